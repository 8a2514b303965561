/*
 * Shows the detail screen of one post and lets the user act on it: like or unlike, collect or
 * uncollect, comment, forward, share and report. onCreate sets up the image loader and views,
 * reads the post id from the intent, then calls getWeiboDetails. That method fetches the post on a
 * data task and fills the screen on the UI thread with header, text, up to nine pictures, liker
 * avatars, comments and collection state. Each user action sends one network call on its own task
 * and posts the result back with runOnUiThread. On success it reloads through getWeiboDetails,
 * which replaces the shared bean field. Touches outside a focused EditText hide the keyboard, and
 * the back key or the top-left button posts "201" on the EventBus before finishing.
 */
package com.midalin.vbn.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.adapter.WeiBoDetailAvatarAdapter;
import com.midalin.vbn.adapter.WeiBoDetailCommentAdapter;
import com.midalin.vbn.adapter.WeiBoPicGridviewAdapter;
import com.midalin.vbn.util.ShareSDKManager;
import com.ceyuim.BaseActivity;
import com.ceyuim.PhotoView_Weibo_Activity;
import com.ceyuim.ReportActivity;
import com.ceyuim.bean.BaseBean;
import com.ceyuim.bean.CommentInfoBean;
import com.ceyuim.bean.WeiboDetailBean;
import com.ceyuim.model.LikeModel;
import com.ceyuim.ui.ContainsEmojiEditText;
import com.ceyuim.ui.FaceTextView;
import com.ceyuim.ui.MyListView;
import com.ceyuim.util.CommonUtils;
import com.ceyuim.util.IMMethods;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;
import com.ceyuim.util.ImageLoaderHelper;
import com.ceyuim.util.L;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @desc 微博详情
 * @FileName CeyuimWeiboDetailsActivity.java
 */
public class CeyuimWeiboDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Tag passed to every L.e call in this class.
	 */
	private static final String TAG = "CeyuimWeiboDetailsActivity";

	/**
	 * Context
	 */
	private Context mContext = this;

	/**
	 * 接收到的微博id
	 */
	private String weibo_id;

	/**
	 * 上个页面的activity
	 */
	private String activitys;

	/**
	 * 微博详情实体
	 */
	private WeiboDetailBean bean;

	/**
	 * 顶部有关view
	 */
	private View viewTop;

	/**
	 * 顶部返回键
	 */
	private ImageView btnTopLeft;

	/**
	 * 转发按钮
	 */
	private Button btnTopRight;

	/**
	 * 顶部文字
	 */
	private TextView tvTopTitle;

	/**
	 * 发表微博用户头像
	 */
	private ImageView imgWeiboDetailsAvatar;

	/**
	 * 发表微博用户昵称
	 */
	private TextView tvWeiboDetailsName;

	/**
	 * 图片list集合
	 */
	private List<String> picList;

	/**
	 * 图片填充适配器
	 */
	private WeiBoPicGridviewAdapter adapter_picList;

	/**
	 * 图片展示
	 */
	private GridView gvWeiboDetailsPic;

	/**
	 * 收藏
	 */
	private TextView tvCollection;

	/**
	 * 开始弹幕
	 */
	private TextView tvDanmu;

	/**
	 * 发表微博时间
	 */
	private TextView tvWeiboDetailsTime;

	/**
	 * 发表微博的内容
	 */
	private FaceTextView tvWeiboDetailsContext;

	/**
	 * 赞按钮图片
	 */
	private ImageView imgWeiboDetailsZan;

	/**
	 * 赞图片gridview
	 */
	private GridView gvWeiboDetailsAvatars;

	/**
	 * 赞数量
	 */
	private TextView tvWeiboDetailsZanNum;

	/**
	 * 评论listview
	 */
	private ListView lvWeiboDetailsPinglun;

	/**
	 * 评论列表适配器
	 */
	private WeiBoDetailCommentAdapter adapter_commentList;

	/**
	 * 赞 点击area
	 */
	private RelativeLayout layoutWeiboDetailsZan;

	/**
	 * 赞数量区域
	 */
	private LinearLayout layoutWeiboDetailsZanNum;

	/**
	 * 底部评论按钮
	 */
	private Button btnCommont;

	/**
	 * 手机的高宽
	 */
	private int sWidth, sHeight;

	/**
	 * 赞状态
	 */
	private int is_like = -1;
	private int isLike = -1;
	/**
	 * 判断是否转发成功
	 */
	private int isForward = -1;

	/**
	 * 动画定时器
	 */
	private Timer mTimer;

	/**
	 * 定时器任务
	 */
	private TimerTask mTask;

	/**
	 * 控制弹幕显示的变量
	 */
	private boolean isShowDanmu = true;

	/**
	 * Handler核心,判断是否第一次加载
	 */
	private boolean isFirst = true;

	/**
	 * EditText
	 */
	private ContainsEmojiEditText etComment;

	/**
	 * 底部举报图片
	 */
	private ImageView imgReport;

	/**
	 * 外面scrollview
	 */
	private ScrollView scrollView;

	/**
	 * The order matters: getWeiboDetails reads weibo_id, which initData sets, and it writes into
	 * views that initView looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guoan_weibo_details);

		initImageLoader();

		initView();

		initData();

		getWeiboDetails();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Stops the timer thread, if one was made, so it does not outlive the screen.
	 */
	@Override
	protected void onDestroy() {
		// mTimer is only created in getWeiboDetails, when the post has comments and danmu is still
		// enabled, so it can be null here.
		if (mTimer != null) {
			mTimer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * On ACTION_DOWN the keyboard is hidden when the tap falls outside the focused EditText, and
	 * the event is still dispatched normally so the tapped view gets it. Every other action goes
	 * straight to the window, and onTouchEvent runs only when no view consumed it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, event)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			// Returning super's result on every ACTION_DOWN means hiding the keyboard never
			// swallows the tap.
			return super.dispatchTouchEvent(event);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(event)) {
			return true;
		}
		return onTouchEvent(event);
	}

	/**
	 * Builds the focused view's rectangle from getLocationInWindow plus its width and height, then
	 * tests the touch point against it with strict bounds, so a touch exactly on an edge counts as
	 * outside. Example: an EditText at (20, 800) sized 600x100 covers x 21..619 and y 801..899. A
	 * tap at (300, 850) returns false and the keyboard stays open; a tap at (300, 500) returns
	 * true. A null focus or a focus that is not an EditText returns false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 初始化UIL
	 */
	private void initImageLoader() {
		// Assigns whatever ImageLoaderHelper returns for the current field value, which is still
		// null on this first call; getWeiboDetails later needs this loader.
		mImageLoader = ImageLoaderHelper.getImageLoader(this.mContext,
				mImageLoader);
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		// sWidth is passed to both the picture adapter and the liker avatar adapter so they can
		// size their cells.
		sWidth = IMMethods.getScreenWidth(this);
		sHeight = IMMethods.getScreenHeight(this);

		// The title, back and forward controls are looked up inside the included top bar view
		// rather than across the whole window.
		viewTop = findViewById(R.id.view_weibo_details_top);

		tvTopTitle = (TextView) viewTop.findViewById(R.id.ceyuim_top_title);
		tvTopTitle.setText("帖子详情");

		btnTopLeft = (ImageView) viewTop.findViewById(R.id.ceyuim_top_left);
		btnTopLeft.setVisibility(View.VISIBLE);
		btnTopLeft.setOnClickListener(this);

		// The top-right button is a second way to forward; onClick routes it and
		// tv_weibo_detail_forward to the same forward().
		btnTopRight = (Button) viewTop.findViewById(R.id.ceyuim_top_right);
		btnTopRight.setText("|   转发");
		btnTopRight.setVisibility(View.VISIBLE);
		btnTopRight.setOnClickListener(this);

		imgWeiboDetailsAvatar = (ImageView) findViewById(R.id.img_weibo_details_avatar);
		tvWeiboDetailsName = (TextView) findViewById(R.id.tv_weibo_details_name);
		tvWeiboDetailsTime = (TextView) findViewById(R.id.tv_weibo_details_time);
		tvWeiboDetailsContext = (FaceTextView) findViewById(R.id.tv_weibo_details_context);
		gvWeiboDetailsPic = (GridView) findViewById(R.id.gv_weibo_details_pics);
		layoutWeiboDetailsZan = (RelativeLayout) findViewById(R.id.layout_weibo_details_zan);
		layoutWeiboDetailsZanNum = (LinearLayout) findViewById(R.id.layout_weibo_details_zanNum);
		gvWeiboDetailsAvatars = (GridView) findViewById(R.id.gv_weibo_details_avatar);
		imgWeiboDetailsZan = (ImageView) findViewById(R.id.img_weibo_details_zan);
		tvWeiboDetailsZanNum = (TextView) findViewById(R.id.tv_weibo_details_zanNum);
		imgWeiboDetailsZan.setOnClickListener(this);
		lvWeiboDetailsPinglun = (MyListView) findViewById(R.id.lv_weibo_details_comments);

		// Opens the photo viewer with the full picture list and the tapped index. The grid has no
		// adapter until details load, so picList is set by the time an item can be tapped.
		gvWeiboDetailsPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent_pic = new Intent(mContext,
						PhotoView_Weibo_Activity.class);
				intent_pic.putExtra("pic_list", (Serializable) picList);
				intent_pic.putExtra("pic_index", position);
				startActivity(intent_pic);
			}
		});

		tvDanmu = (TextView) findViewById(R.id.tv_start_danmu);
		tvCollection = (TextView) findViewById(R.id.tv_weibo_detail_store);

		// Forward and share are only click targets, so they are kept as locals.
		View tvForward = findViewById(R.id.tv_weibo_detail_forward);
		View tvShare = findViewById(R.id.tv_weibo_detail_share);

		tvForward.setOnClickListener(this);
		tvShare.setOnClickListener(this);
		tvDanmu.setOnClickListener(this);
		tvCollection.setOnClickListener(this);

		etComment = (ContainsEmojiEditText) findViewById(R.id.et_comment_content);
		btnCommont = (Button) findViewById(R.id.btn_comment);
		btnCommont.setOnClickListener(this);

		imgReport = (ImageView) findViewById(R.id.img_weibo_detail_reort);
		imgReport.setOnClickListener(this);

		scrollView = (ScrollView) findViewById(R.id.sl_weibo_detail);
	}

	/**
	 * 设置数据
	 */
	private void initData() {
		// getExtras() must be non-null: the starting intent has to carry extras, with "weibo_id"
		// holding the post to load.
		activitys = getIntent().getExtras().getString("activity");
		weibo_id = getIntent().getExtras().getString("weibo_id");
		L.e(TAG, "未带转发微博页面：" + weibo_id);
	}

	/**
	 * 获取服务器数据
	 */
	private void getWeiboDetails() {

		// A blocking "please wait" dialog is shown here and dismissed from the worker thread once
		// the request returns, whatever the result.
		CommonUtils.startDialog(mContext, "请稍候...", null);

		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {
				// Requests the post as seen by the current user id, so the reply's collection flag
				// and like list reflect that user.
				String json = IMNetUtil.info_detail(mContext, IMToolsUtil.app_id,
						IMSharedUtil.getUserId(mContext), weibo_id, null);
				CommonUtils.stopDialog();
				L.e(TAG, "微博详情jsonData: " + json);
				// bean is replaced on the worker thread before the UI update runs. While it is
				// null, onClick ignores every button except back and comment.
				bean = IMParserJson.weiboDetail(json);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// A null parse or a non-zero errcode only shows a "no data" message and
						// leaves the previously shown content in place.
						if (bean != null) {
							if (bean.getErrcode() == 0) {

								// 动画定时器
								if ((bean.getComment_num() > 0) && isShowDanmu) {
									if (mTimer == null) {
										mTimer = new Timer();
									}
									tvDanmu.setBackgroundResource(R.drawable.danmu);
								} else {
									isShowDanmu = false;
									tvDanmu.setBackgroundResource(R.drawable.icon_danmu_grey);
									if (mTask != null) {
										mTask.cancel();
									}
									mTask = null;
								}

								// The avatar URL goes through the app-side helper's addHttpUrl,
								// while the round display options come from the ceyuim helper of
								// the same name.
								mImageLoader.displayImage(com.midalin.vbn.util.ImageLoaderHelper
										.addHttpUrl(bean.getAvatar()),
										imgWeiboDetailsAvatar,
										ImageLoaderHelper
										.getRoundImageOptions());

								tvWeiboDetailsName.setText(bean.getU_name());

								tvWeiboDetailsTime
								.setText(bean.getPublish_time());

								// Text is only set when non-empty, so a reload with empty content
								// keeps whatever text was shown before.
								if ((bean.getContent() != null)
										&& (!(bean.getContent().equals("")))) {
									tvWeiboDetailsContext.setText(bean
											.getContent());
								}

								// Rebuilds the list from pic1 to pic9 in order, skipping null or
								// empty slots. Example: only pic1 and pic3 set gives a list of
								// two, with pic3 at index 1, which is the index the viewer
								// receives when that cell is tapped.
								picList = new ArrayList<String>();

								if ((bean.getPic1() != null)
										&& (!(bean.getPic1().equals("")))) {
									picList.add(bean.getPic1());
								}
								if ((bean.getPic2() != null)
										&& (!(bean.getPic2().equals("")))) {
									picList.add(bean.getPic2());
								}
								if ((bean.getPic3() != null)
										&& (!(bean.getPic3().equals("")))) {
									picList.add(bean.getPic3());
								}
								if ((bean.getPic4() != null)
										&& (!(bean.getPic4().equals("")))) {
									picList.add(bean.getPic4());
								}
								if ((bean.getPic5() != null)
										&& (!(bean.getPic5().equals("")))) {
									picList.add(bean.getPic5());
								}
								if ((bean.getPic6() != null)
										&& (!(bean.getPic6().equals("")))) {
									picList.add(bean.getPic6());
								}
								if ((bean.getPic7() != null)
										&& (!(bean.getPic7().equals("")))) {
									picList.add(bean.getPic7());
								}
								if ((bean.getPic8() != null)
										&& (!(bean.getPic8().equals("")))) {
									picList.add(bean.getPic8());
								}
								if ((bean.getPic9() != null)
										&& (!(bean.getPic9().equals("")))) {
									picList.add(bean.getPic9());
								}
								// A fresh adapter is made on every load, because picList is a new
								// object each time.
								adapter_picList = new WeiBoPicGridviewAdapter(
										mContext, picList, sWidth);
								gvWeiboDetailsPic.setAdapter(adapter_picList);

								// With at least one liker, the screen shows the count as "赞N" and
								// the avatar grid. It then decides is_like by scanning for the
								// current user id. Example: with three likers where the second
								// matches, is_like becomes 1 and the loop stops at i = 1.
								if ((bean.getLike() != null)
										&& (bean.getLike().size() > 0)) {

									tvWeiboDetailsZanNum.setText("赞"
											+ bean.getLike().size());
									gvWeiboDetailsAvatars
									.setVisibility(View.VISIBLE);
									WeiBoDetailAvatarAdapter adapter_avatarList = new WeiBoDetailAvatarAdapter(
											mContext, bean.getLike(), sWidth);
									gvWeiboDetailsAvatars
									.setAdapter(adapter_avatarList);

									is_like = 0;
									for (int i = 0; i < bean.getLike().size(); i++) {
										String userId = IMSharedUtil.getUserId(mContext);
										if (userId.equals(((LikeModel) bean.getLike().get(i))
												.getU_id())) {
											is_like = 1;
											break;
										}
									}
									// The computed state overwrites the bean's is_like, so the
									// like toggle in onClick follows the like list rather than the
									// server's flag.
									if (is_like == 1) {
										L.e("weibo", "赞过");
										bean.setIs_like(1);
										imgWeiboDetailsZan
										.setImageResource(R.drawable.icon_circle_zan);
									} else {
										L.e("weibo", "没赞过");
										imgWeiboDetailsZan
										.setImageResource(R.drawable.icon_circle_zan_cancle);
										bean.setIs_like(0);
									}
								} else {
									L.e("weibo", "没赞过");
									imgWeiboDetailsZan
									.setImageResource(R.drawable.icon_circle_zan_cancle);
									tvWeiboDetailsZanNum.setText(null);
									gvWeiboDetailsAvatars
									.setVisibility(View.GONE);
								}

								// The comment adapter is only replaced when the list is non-empty;
								// an empty reply leaves the previous adapter showing.
								if ((bean.getComment() != null)
										&& (bean.getComment().size() > 0)) {

									adapter_commentList = new WeiBoDetailCommentAdapter(
											mContext, bean.getComment());
									lvWeiboDetailsPinglun
									.setAdapter(adapter_commentList);
								}

								// Only a value of exactly 1 counts as collected, and onClick uses
								// the same test to choose between cancelStore and addStore.
								if (bean.getIs_collection() == 1) {
									tvCollection
									.setBackgroundResource(R.drawable.favourite);
								} else {
									tvCollection
									.setBackgroundResource(R.drawable.icon_favourite_grey);
								}

							} else {
								IMMethods.showMessage(mContext,
										"没有获取到数据");
							}
						} else {
							IMMethods.showMessage(mContext, "没有获取到数据");
						}

					}

				});
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Back and comment stay usable before details load; every other handler below dereferences
		// bean and would fail without it.
		if (bean == null && v.getId() != R.id.ceyuim_top_left
				&& v.getId() != R.id.btn_comment) {
			return;
		}
		switch (v.getId()) {

		// 顶部返回按钮，评论，转发，分享按钮
		case R.id.ceyuim_top_left:
			returnBack();
			break;
		case R.id.tv_weibo_detail_store:

			// Chooses between the add and the remove call from the flag of the last load; the
			// reload after success refreshes that flag.
			if (bean.getIs_collection() == 1) {
				cancelStore();
			} else {
				addStore();
			}
			break;
		case R.id.tv_weibo_detail_forward:
			// 转发
			forward();
			break;

		case R.id.ceyuim_top_right:
			// 转发
			forward();
			break;

		// The shared text is the author's name, "说: " and the post content, joined as is, so a
		// null content shows as "null".
		case R.id.tv_weibo_detail_share:
			// 分享
			ShareSDKManager.newInstance().initShareSdkForWeibo(mContext,
					bean.getU_name() + "说: " +bean.getContent());
			break;

		case R.id.btn_comment:
			// The text is trimmed before the emptiness check, so whitespace-only input is rejected
			// with a message and no request is sent.
			String comment = etComment.getText().toString().trim();
			if ((comment != null) && (comment.length() > 0)) {
				commont();
			} else {
				IMMethods.showMessage(mContext, "评论内容不能为空");
			}
			break;

		case R.id.img_weibo_detail_reort:
			// 底部举报
			Intent intent = new Intent(mContext, ReportActivity.class);
			// The report screen receives the post author's id under "rep_user".
			intent.putExtra("rep_user", bean.getU_id());
			startActivity(intent);
			break;

		case R.id.img_weibo_details_zan:
			// 赞和取消赞
			if (bean.getIs_like() == 1) {
				getZanNo();
			} else {
				getZanYes(); // 赞
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Hands the forwarding screen the post id, the pictures, the author name and the content, and
	 * tags itself as the caller under "activity".
	 */
	private void forward() {
		Intent intent = new Intent(mContext, CeyuimWeiboForwardingActivity.class);
		intent.putExtra("weibo_id", weibo_id);
		intent.putExtra("pic_list", (Serializable) picList);
		intent.putExtra("user_name", bean.getU_name());
		intent.putExtra("weibo_context", bean.getContent());
		intent.putExtra("activity", "CeyuimWeiboDetailsActivity");
		startActivity(intent);
	}

	/**
	 * add_Store is called with "1" here and with "2" in cancelStore, the same endpoint for adding
	 * and removing. On success the icon changes at once, and getWeiboDetails then reloads so
	 * is_collection in bean matches the server.
	 */
	private void addStore() {
		CommonUtils.startDialog(mContext, "请稍候...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			// The parsed reply is kept as a field of the task so the inner Runnable can read it
			// without a final local.
			private BaseBean bean_zan;

			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {
				String u_id = IMSharedUtil.getUserId(mContext);
				String json_store = IMNetUtil.add_Store(mContext, u_id, weibo_id, null,
						"1");
				CommonUtils.stopDialog();
				bean_zan = IMParserJson.base(json_store);
				L.e(TAG, "添加收藏：" + json_store);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (bean_zan != null && bean_zan.getErrcode() == 0) {
							IMMethods.showMessage(mContext, "收藏成功");
							tvCollection.setBackgroundResource(R.drawable.favourite);
							getWeiboDetails();
						} else {
							IMMethods.showMessage(mContext, "收藏失败，请稍后再试");
						}
					}
				});
			}
		});
	}

	/**
	 * Mirror of addStore that sends "2"; on success it greys the icon and reloads.
	 */
	private void cancelStore() {
		CommonUtils.startDialog(mContext, "请稍候...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			private BaseBean bean_zan;

			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {
				String u_id = IMSharedUtil.getUserId(mContext);
				String json_store = IMNetUtil.add_Store(mContext, u_id, weibo_id, null,
						"2");
				CommonUtils.stopDialog();
				bean_zan = IMParserJson.base(json_store);
				L.e(TAG, "取消收藏：" + json_store);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (bean_zan != null && bean_zan.getErrcode() == 0) {
							IMMethods.showMessage(mContext, "取消收藏成功");
							tvCollection
							.setBackgroundResource(R.drawable.icon_favourite_grey);
							getWeiboDetails();
						} else {
							IMMethods.showMessage(mContext, "取消收藏失败，请稍后再试");
						}
					}
				});
			}
		});
	}

	/**
	 * Posts the trimmed input as a comment on this post. On success it clears the input and
	 * reloads, so the new comment appears through getWeiboDetails rather than being added locally.
	 */
	private void commont() {
		CommonUtils.startDialog(mContext, "请稍候...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {
				String json = IMNetUtil.comment_add(mContext, IMToolsUtil.app_id,
						IMSharedUtil.getUserId(mContext), weibo_id, etComment
						.getText().toString().trim(), null);
				CommonUtils.stopDialog();
				L.e("jsonData", "发布评论" + json);
				// This local bean shadows the activity's field, so the comment reply never
				// replaces the loaded post details.
				final CommentInfoBean bean = IMParserJson.commentInfo(json);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (bean != null && bean.getErrcode() == 0) {
							Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT)
							.show();
							etComment.setText("");
							getWeiboDetails();
						} else {
							Toast.makeText(mContext, "评论失败，请稍后再试",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

			}
		});

	}

	/**
	 * 返回时发送通知的方法
	 */
	private void returnBack() {
		// Both the top-left button and the back key come through here, so the "201" event is
		// posted on either exit path before the screen closes.
		EventBus.getDefault().post("201");

		finish();
	}

	/**
	 * Unlike the other actions, no progress dialog is shown. On success the icon and bean's
	 * is_like switch to liked at once, and the reload then recomputes the state from the like
	 * list.
	 */
	private void getZanYes() {
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {
				String u_id = IMSharedUtil.getUserId(mContext);
				String json_zan = IMNetUtil.info_like(mContext, IMToolsUtil.app_id, u_id, weibo_id,
						null);
				final BaseBean bean_zan = IMParserJson.base(json_zan);
				L.e(TAG, "微博赞：" + json_zan);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (bean_zan != null) {
							if (bean_zan.getErrcode() == 0) {
								IMMethods.showMessage(mContext, "赞成功 +1");

								imgWeiboDetailsZan
								.setImageResource(R.drawable.icon_circle_zan);
								isLike = 0;
								bean.setIs_like(1);
								getWeiboDetails();
							} else {
								IMMethods.showMessage(mContext, "赞失败");
							}
						} else {
							IMMethods.showMessage(mContext, "赞失败");
						}
					}
				});

			}
		});

	}

	/**
	 * Mirror of getZanYes that uses info_like_no. On success it shows the unliked icon and sets
	 * is_like to 0 before reloading.
	 */
	private void getZanNo() {
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {

			@Override
			public void onTaskNumChanged(int taskNum) {

			}

			@Override
			public void execute() {
				String u_id = IMSharedUtil.getUserId(mContext);
				String json_zan = IMNetUtil.info_like_no(mContext, IMToolsUtil.app_id, u_id,
						weibo_id, null);
				final BaseBean bean_quxiaozan = IMParserJson.base(json_zan);
				L.e(TAG, "微博取消赞：" + json_zan);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (bean_quxiaozan != null) {
							if (bean_quxiaozan.getErrcode() == 0) {
								IMMethods.showMessage(mContext, "取消赞成功 -1");

								imgWeiboDetailsZan
								.setImageResource(R.drawable.icon_circle_zan_cancle);
								isLike = 0;
								bean.setIs_like(0);
								getWeiboDetails();
							} else {
								IMMethods.showMessage(mContext, "取消赞失败");
							}
						} else {
							IMMethods.showMessage(mContext, "取消赞失败");
						}
					}
				});

			}
		});

	}

	/**
	 * For request 100, the screen reloads unless the returned "is_comment" is -1; for request 101,
	 * the returned "isForward" is stored. Both branches assume data and its extras are non-null.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 封装着属性的Bundle
		if (requestCode == 100) {
			Bundle bundle = data.getExtras();
			int is_comment = bundle.getInt("is_comment");
			if (is_comment != -1) {
				getWeiboDetails();
			}
		} else if (requestCode == 101) {
			Bundle bundle = data.getExtras();
			isForward = bundle.getInt("isForward");
			L.e(TAG, "-1返回 还是 0转发成功   :" + isForward);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// returnBack already posts the event and calls finish, and the key is then still
			// passed to super.
			returnBack();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 设置定时事件及定时滚动
	 */
	private Handler handler = new Handler() {

		// msg.what is taken as a comment position. The first message records the on-screen y of
		// each visible comment row. Each message then scrolls so that row's recorded y sits one
		// scroll-view height above the new scroll offset. Example: comment_num 5 and what 7 select
		// index 2; with that row at y 1500 and a height of 1000, the call is scrollTo(0, 500).
		@Override
		public void handleMessage(Message msg) {

			int position = msg.what; // 获取消息中的指定标记

			if (isFirst) {
				positions = new int[lvWeiboDetailsPinglun.getChildCount()];
				for (int j = 0; j < lvWeiboDetailsPinglun.getChildCount(); j++) {
					// Rows are picked by j modulo the comment count, so j wraps back to row 0 once
					// it reaches comment_num.
					View view = lvWeiboDetailsPinglun.getChildAt(j
							% bean.getComment_num());
					int[] xy = new int[2];
					view.getLocationOnScreen(xy);
					positions[j] = xy[1];
				}
				isFirst = false;
			}
			scrollView.scrollTo(
					0,
					positions[position % bean.getComment_num()]
							- scrollView.getHeight());
		}

		// Filled only on the first message, because isFirst then becomes false; later reloads do
		// not refresh these offsets.
		private int[] positions;
	};

	/**
	 * Set in initImageLoader and used by getWeiboDetails to load the author's avatar.
	 */
	private ImageLoader mImageLoader;
}
