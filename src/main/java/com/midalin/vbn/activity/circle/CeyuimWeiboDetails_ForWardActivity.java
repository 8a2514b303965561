/*
 * Shows a post that forwards another post, with the post's own author, time and text from a server
 * detail request and the quoted original's author, text and up to nine pictures from a model
 * passed in the launching Intent. onCreate binds the views, reads the Intent extras and then calls
 * getWeibodetails_forward, which runs the request on a task-manager worker and applies the parsed
 * bean on the UI thread. Like, unlike, comment, add-collection and remove-collection each send
 * their own background request and, on success, call getWeibodetails_forward again so the page is
 * redrawn from fresh server data. The shared fields bean and picList are filled only by a
 * successful load, so the like, share, collection and report clicks check bean for null and do
 * nothing until then.
 */
package com.midalin.vbn.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.ceyuim.model.WeiBoForWardModel;
import com.ceyuim.ui.ContainsEmojiEditText;
import com.ceyuim.ui.FaceTextView;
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
 * 
 * 微博转发详情
 * 
 */
public class CeyuimWeiboDetails_ForWardActivity extends BaseActivity implements
		View.OnClickListener {
	/** 日志标识 */
	private static final String TAG = CeyuimWeiboDetails_ForWardActivity.class
			.getSimpleName();

	/**
	 * Kept as a field so the anonymous tasks, runnables and listeners below can reach the activity
	 * as a Context.
	 */
	private Context mContext = this;
	// 控件
	private View viewTop;
	private TextView tvTopTitle;
	private ImageView btnTopLeft;
	private Button btnTopRight;

	private ImageView imgWeibodetails_forwardAvatar;// 头像
	private TextView tvWeibodetails_forwardName;// 用户名
	private TextView tvWeibodetails_forwardTime;// 发布时间
	private FaceTextView tvWeibodetails_forwardContext;// 文本内容
	private LinearLayout layoutWeibodetails_forward_pic_all;// 最底层布局
	private ImageView imgWeibodetails_forwardAvatar1;// 头像
	private TextView tvWeibodetails_forwardName1;// 用户名
	private FaceTextView tvWeibodetails_forwardContext1;// 文本内容
	private GridView gvWeibodetails_forwardPic1;// 图片grid
	private ImageView imgWeibodetails_forwardZan;
	private TextView tvWeibodetails_forwardZanNum;
	private GridView gvWeibodetails_forwardAvatars;
	private ListView lvWeibodetails_forwardPinglun;
	private ContainsEmojiEditText etComment;
	private Button btnCommont;
	private TextView tvDanmu;
	private TextView tvCollection;// 收藏
	private ImageView imgReport;// 举报
	private ScrollView scrollView;

	// 属性
	private String weibo_id;// 微博id
	/**
	 * Recomputed on each load that has a non-empty like list: reset to 0, then set to 1 if the
	 * stored user id appears among the likers; a load with no likes leaves it unchanged.
	 */
	private int is_like = -1;// 是否点过赞（总）
	/**
	 * Written after a like or unlike succeeds and by request 103 in onActivityResult.
	 */
	private int isLike = -1;// 是否点过赞（本页）
	/**
	 * Filled from the isForward extra returned for requests 102 and 103.
	 */
	private int isForward = -1;// 是否要转发
	private String forWard_id;// 源微博id

	private Intent intent;// 传值用的intent
	private ImageLoader mImageLoader; // 图片加载实例
	private int sWidth;// 屏幕宽度

	private boolean isShowDanmu = true;
	private WeiboDetailBean bean;
	private WeiBoForWardModel weiboForward;
	private WeiBoPicGridviewAdapter adapter_picList;// 图片数据
	private List<String> picList;
	private WeiBoDetailCommentAdapter adapter_commentList;// 评论数据

	private TimerTask mTask;
	private Timer mTimer;
	/**
	 * Gates the one-time capture of comment row positions in the scrolling handler; once false,
	 * the stored positions are reused.
	 */
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ceyuim_weibo_details_forward_layout);
		// Order matters: the load's UI callback writes into views bound by initView and reads
		// weiboForward and weibo_id set by initData, so both must run before
		// getWeibodetails_forward.
		initImageLoader();
		initView();
		initData();
		getWeibodetails_forward();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops any scheduled task from running after the activity is gone.
		if (mTimer != null) {
			mTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a finger-down, the keyboard is hidden when the focused view is an EditText and the
		// touch lands outside it; the event is still dispatched normally afterwards.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Returns true only when v is an EditText and the touch is outside its bounds in window
	 * coordinates; e.g. a box at left 20, top 1500, 600 wide and 100 high covers x in (20,620) and
	 * y in (1500,1600), so a tap at (300,1550) returns false and one at (300,400) returns true.
	 * Bounds are strict, so a touch exactly on an edge counts as outside.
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
	 * Opens the forwarding screen for the quoted original, sending its id, author and text, not
	 * this post's id; picList stays null until the first load succeeds.
	 */
	public void forward() {
		intent = new Intent(mContext, CeyuimWeiboForwardingActivity.class);
		// 添加数据
		intent.putExtra("weibo_id", weiboForward.getWeibo_id());
		intent.putExtra("pic_list", (Serializable) picList);
		intent.putExtra("user_name", weiboForward.getU_name());
		intent.putExtra("weibo_context", weiboForward.getContent());
		intent.putExtra("activity", "CeyuimWeiboDetails_ForWardActivity");
		// 打开activity
		startActivity(intent);
	}

	/**
	 * 初始化UniversalImageLoader
	 */
	private void initImageLoader() {
		// Obtains the image loader later used for both round avatars.
		mImageLoader = ImageLoaderHelper.getImageLoader(mContext, mImageLoader);
	}

	@SuppressWarnings("deprecation")
	private void initView() {

		// 微博图片的宽度
		sWidth = IMMethods.getScreenWidth(this);
		viewTop = findViewById(R.id.view_weibo_details_forward_top);
		tvTopTitle = (TextView) viewTop.findViewById(R.id.ceyuim_top_title);
		tvTopTitle.setText("帖子详情");
		// 向左按钮
		btnTopLeft = (ImageView) viewTop.findViewById(R.id.ceyuim_top_left);
		btnTopRight = (Button) viewTop.findViewById(R.id.ceyuim_top_right);
		btnTopRight.setVisibility(View.VISIBLE);
		btnTopRight.setText("|   转发");
		btnTopRight.setVisibility(View.VISIBLE);
		btnTopRight.setOnClickListener(this);

		imgWeibodetails_forwardAvatar = (ImageView) findViewById(R.id.img_weibo_details_forward_avatar);
		tvWeibodetails_forwardName = (TextView) findViewById(R.id.tv_weibo_details_forward_name);
		tvWeibodetails_forwardTime = (TextView) findViewById(R.id.tv_weibo_details_forward_time);
		tvWeibodetails_forwardContext = (FaceTextView) findViewById(R.id.tv_weibo_details_forward_context);
		layoutWeibodetails_forward_pic_all = (LinearLayout) findViewById(R.id.layout_weibo_details_forward_all);
		imgWeibodetails_forwardAvatar1 = (ImageView) findViewById(R.id.img_weibo_details_forward_avatar1);
		tvWeibodetails_forwardName1 = (TextView) findViewById(R.id.tv_weibo_details_forward_name1);
		tvWeibodetails_forwardContext1 = (FaceTextView) findViewById(R.id.tv_weibo_details_forward_context1);
		gvWeibodetails_forwardPic1 = (GridView) findViewById(R.id.gv_weibo_details_forward_pic1);
		// A tap opens the photo viewer with the whole picture list and the tapped index; positions
		// line up because the grid adapter is built from the same picList.
		gvWeibodetails_forwardPic1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent_pic = new Intent(mContext, PhotoView_Weibo_Activity.class);
				intent_pic.putExtra("pic_list", (Serializable) picList);
				intent_pic.putExtra("pic_index", position);
				startActivity(intent_pic);
			}
		});
		gvWeibodetails_forwardAvatars = (GridView) findViewById(R.id.gv_weibo_details_forward_avatar);
		imgWeibodetails_forwardZan = (ImageView) findViewById(R.id.img_weibo_details_forward_zan);
		tvWeibodetails_forwardZanNum = (TextView) findViewById(R.id.tv_weibo_details_forward_zanNum);
		imgWeibodetails_forwardZan.setOnClickListener(this);
		lvWeibodetails_forwardPinglun = (ListView) findViewById(R.id.lv_weibo_details_forward_pinluninfo);
		etComment = (ContainsEmojiEditText) findViewById(R.id.et_comment_content);
		btnCommont = (Button) findViewById(R.id.btn_comment);
		btnCommont.setOnClickListener(this);
		tvDanmu = (TextView) findViewById(R.id.tv_start_danmu);
		tvCollection = (TextView) findViewById(R.id.tv_weibo_detail_store);
		// The bottom forward and share entries are only bound to this activity's onClick, not kept
		// as fields.
		findViewById(R.id.tv_weibo_detail_forward).setOnClickListener(this);
		findViewById(R.id.tv_weibo_detail_share).setOnClickListener(this);
		tvDanmu.setOnClickListener(this);
		tvCollection.setOnClickListener(this);
		layoutWeibodetails_forward_pic_all.setOnClickListener(this);
		btnTopLeft.setOnClickListener(this);
		imgReport = (ImageView) findViewById(R.id.img_weibo_detail_forward_reort);
		imgReport.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.sl_weibo_detail);
	}

	private void initData() {
		// 获取值
		Bundle bundle = getIntent().getExtras();
		// Id of this post; the detail, comment, like and collection requests all use it.
		weibo_id = bundle.getString("weibo_id");
		// The launcher must supply a WeiBoForWardModel under this key; without it the next line
		// throws, since the model is dereferenced directly.
		weiboForward = (WeiBoForWardModel) getIntent().getExtras()
				.get("weibo_forward");
		forWard_id = weiboForward.getWeibo_id();
		Log.e(TAG, "要转发的微博信息：" + weiboForward);
	}

	private void getWeibodetails_forward() {
		// The dialog is opened here on the UI thread and closed on the worker as soon as the
		// network call returns, before parsing.
		CommonUtils.startDialog(mContext, "请稍候...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			public void execute() {
				// Blocking request, safe here only because execute runs on the task manager's
				// worker rather than the UI thread.
				String json = IMNetUtil.info_detail(mContext, IMToolsUtil.app_id,
						IMSharedUtil.getUserId(mContext), weibo_id,
						null);
				CommonUtils.stopDialog();
				Log.e(TAG, "微博详情jsonData: " + json);
				bean = IMParserJson.weiboDetail(json);
				// View changes are posted back to the UI thread, where Android requires views to
				// be touched.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Three outcomes: no parsed bean shows a generic message, a nonzero
						// errcode shows the server's err_info, and zero fills the page.
						if (bean != null) {
							if (bean.getErrcode() == 0) {
								if (bean.getComment_num() > 0) {
								}
								mImageLoader.displayImage(com.midalin.vbn.util.ImageLoaderHelper.addHttpUrl(bean
										.getAvatar()),
										imgWeibodetails_forwardAvatar,
										ImageLoaderHelper
												.getRoundImageOptions());
								tvWeibodetails_forwardName.setText(bean
										.getU_name());
								tvWeibodetails_forwardTime.setText(bean
										.getPublish_time());
								// Null or empty content leaves whatever text the view already had
								// instead of clearing it.
								if (bean.getContent() != null
										&& !bean.getContent().equals("")) {
									tvWeibodetails_forwardContext.setText(bean
											.getContent());
								}
								// 引用微博信息
								Log.e(TAG, "要转发的微博信息-头像：" + "http://203.0.113.10:82/" + weiboForward.getAvatar());
								if (weiboForward.getAvatar() != null
										&& !weiboForward.getAvatar().equals("")) {
									mImageLoader.displayImage(com.midalin.vbn.util.ImageLoaderHelper
											.addHttpUrl(weiboForward.getAvatar()),
											imgWeibodetails_forwardAvatar1,
											ImageLoaderHelper
													.getRoundImageOptions());
								}
								tvWeibodetails_forwardName1.setText(weiboForward
										.getU_name());
								if (weiboForward.getContent() != null
										&& !weiboForward.getContent().equals("")) {
									tvWeibodetails_forwardContext1
											.setText(weiboForward.getContent());
								}
								// 图片
								picList = new ArrayList<String>();
								if (weiboForward.getPic1() != null
										&& !weiboForward.getPic1().equals("")) {
									picList.add(weiboForward.getPic1());
								}
								if (weiboForward.getPic2() != null
										&& !weiboForward.getPic2().equals("")) {
									picList.add(weiboForward.getPic2());
								}
								if (weiboForward.getPic3() != null
										&& !weiboForward.getPic3().equals("")) {
									picList.add(weiboForward.getPic3());
								}
								if (weiboForward.getPic4() != null
										&& !weiboForward.getPic4().equals("")) {
									picList.add(weiboForward.getPic4());
								}
								if (weiboForward.getPic5() != null
										&& !weiboForward.getPic5().equals("")) {
									picList.add(weiboForward.getPic5());
								}
								if (weiboForward.getPic6() != null
										&& !weiboForward.getPic6().equals("")) {
									picList.add(weiboForward.getPic6());
								}
								if (weiboForward.getPic7() != null
										&& !weiboForward.getPic7().equals("")) {
									picList.add(weiboForward.getPic7());
								}
								if (weiboForward.getPic8() != null
										&& !weiboForward.getPic8().equals("")) {
									picList.add(weiboForward.getPic8());
								}
								if (weiboForward.getPic9() != null
										&& !weiboForward.getPic9().equals("")) {
									picList.add(weiboForward.getPic9());
								}
								// GONE rather than INVISIBLE, so a post without pictures leaves no
								// empty gap.
								if (picList != null && picList.size() > 0) {
									gvWeibodetails_forwardPic1
											.setVisibility(View.VISIBLE);
									adapter_picList = new WeiBoPicGridviewAdapter(
											mContext, picList, sWidth);
									gvWeibodetails_forwardPic1
											.setAdapter(adapter_picList);
								} else {
									gvWeibodetails_forwardPic1
											.setVisibility(View.GONE);
								}
								// 赞列表
								if (bean.getLike() != null
										&& bean.getLike().size() > 0) {
									// The count shown is the size of the like list itself, e.g.
									// three likers give "赞3".
									tvWeibodetails_forwardZanNum.setText("赞"
											+ bean.getLike().size());
									gvWeibodetails_forwardAvatars
											.setVisibility(View.VISIBLE);
									WeiBoDetailAvatarAdapter adapter_avatarList;
									adapter_avatarList = new WeiBoDetailAvatarAdapter(
											mContext, bean.getLike(), sWidth);
									gvWeibodetails_forwardAvatars
											.setAdapter(adapter_avatarList);
									// 设置是否点过赞
									is_like = 0;
									for (int i = 0; i < bean.getLike().size(); i++) {
										if (IMSharedUtil.getUserId(mContext).equals(
												((LikeModel) bean.getLike().get(i)).getU_id())) {
											is_like = 1;
											break;
										}
									}
									if (is_like == 1) {
										imgWeibodetails_forwardZan
												.setImageResource(R.drawable.icon_circle_zan);
										bean.setIs_like(1);
									} else {
										imgWeibodetails_forwardZan
												.setImageResource(R.drawable.icon_circle_zan_cancle);
										bean.setIs_like(0);
									}
								} else {// 没有赞
									// With no likers the avatar row is INVISIBLE, keeping its
									// space, and bean keeps the is_like value parsed from the
									// server.
									imgWeibodetails_forwardZan
											.setImageResource(R.drawable.icon_circle_zan_cancle);
									tvWeibodetails_forwardZanNum.setText(null);
									gvWeibodetails_forwardAvatars
											.setVisibility(View.INVISIBLE);
								}
								// 评论列表
								WeiBoDetailCommentAdapter adapter_commentList;
								// The adapter is replaced only when comments exist; an empty list
								// leaves any earlier adapter on screen.
								if (bean.getComment() != null
										&& bean.getComment().size() > 0) {
									adapter_commentList = new WeiBoDetailCommentAdapter(
											mContext, bean.getComment());
									lvWeibodetails_forwardPinglun
											.setAdapter(adapter_commentList);
								}
								// The server flag decides the collection icon: 1 shows the filled
								// one, anything else the grey one.
								if (bean.getIs_collection() == 1) {
									tvCollection
											.setBackgroundResource(R.drawable.favourite);
								} else {
									tvCollection
											.setBackgroundResource(R.drawable.icon_favourite_grey);
								}
							} else {
								IMMethods.showMessage(mContext,
										bean.getErr_info());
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
		// Dispatches every registered click by view id; views bound to this listener with no
		// matching case do nothing.
		switch (v.getId()) {
		// 返回
		case R.id.ceyuim_top_left:
			returnBack();
			break;
		// 赞
		case R.id.img_weibo_details_forward_zan:
			if (bean == null) {
				break;
			}
			// The choice rests on bean's is_like, which a load derives from the like list and a
			// like or unlike success updates.
			if (bean.getIs_like() == 1) {
				getZanNo();
			} else {
				getZanYes();
			}
			break;
		case R.id.btn_comment:
			// 发布评论
			String comment = etComment.getText().toString().trim();
			if (comment != null && comment.length() > 0) {
				sendComment();
			} else {
				IMMethods.showMessage(mContext, "评论内容不能为空");
			}
			break;
		// 转发
		case R.id.tv_weibo_detail_forward:
			// Same request as forward(), for the bottom forward entry.
			intent = new Intent(mContext, CeyuimWeiboForwardingActivity.class);
			// 添加数据
			intent.putExtra("weibo_id", weiboForward.getWeibo_id());
			intent.putExtra("pic_list", (Serializable) picList);
			intent.putExtra("user_name", weiboForward.getU_name());
			intent.putExtra("weibo_context", weiboForward.getContent());
			intent.putExtra("activity", "CeyuimWeiboDetails_ForWardActivity");
			// 打开activity
			startActivity(intent);
			break;
		case R.id.ceyuim_top_right:
			forward();
			break;
		case R.id.tv_weibo_detail_share:
			if (bean == null) {
				break;
			}
			// Shares the text as author name, "说: ", then content.
			ShareSDKManager.newInstance().initShareSdkForWeibo(mContext,
					bean.getU_name() +"说: " +bean.getContent());
			break;
		case R.id.tv_start_danmu:
			break;
		case R.id.tv_weibo_detail_store:
			if (bean == null) {
				break;
			}
			if (bean.getIs_collection() == 1) {// 是否收藏：0=未收藏，1=已收藏
				cancelStore();
			} else {
				addStore();
			}
			break;
		// 举报
		case R.id.img_weibo_detail_forward_reort:
			if (bean == null) {
				break;
			}
			Intent intent = new Intent(mContext, ReportActivity.class);
			// Passes the id of this post's author to the report screen.
			intent.putExtra("rep_user", bean.getU_id());// 用户ID
			startActivity(intent);
			break;
		}
	}

	// 发布评论
	private void sendComment() {
		// The text is read again from the input on the worker when the task runs, not taken from
		// the check made in onClick.
		CommonUtils.startDialog(mContext, "请稍候...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void execute() {
				// 发布评论
				String jsonData = IMNetUtil.comment_add(mContext,
						IMToolsUtil.app_id, IMSharedUtil.getUserId(mContext),
						weibo_id, etComment
								.getText().toString().trim(), null);
				CommonUtils.stopDialog();
				L.e("jsonData", "发布评论" + jsonData);
				// This local bean shadows the page's bean field; only its errcode is read.
				final CommentInfoBean bean = IMParserJson.commentInfo(jsonData);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (bean != null && bean.getErrcode() == 0) {// 成功
							Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT)
									.show();
							// On success the input is cleared and the page reloaded so the new
							// comment shows in the list.
							etComment.setText("");
							getWeibodetails_forward();
						} else {// 失败
							Toast.makeText(mContext, "评论失败，请稍后再试",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			public void onTaskNumChanged(int taskNum) {}
		});
	}

	/**
	 * 收藏
	 */
	private void addStore() {
		CommonUtils.startDialog(mContext, "请稍候...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			public void execute() {
				String u_id = IMSharedUtil.getUserId(mContext);
				// 发数据
				String json_store = IMNetUtil.add_Store(mContext, u_id,
						weibo_id, null, "1");
				CommonUtils.stopDialog();
				// 解析数据
				final BaseBean bean_zan = IMParserJson.base(json_store);
				Log.e(TAG, "添加收藏：" + json_store);
				runOnUiThread(new Runnable() {// 设置数据
					@Override
					public void run() {
						if (bean_zan != null && bean_zan.getErrcode() == 0) {
							IMMethods.showMessage(mContext, "收藏成功");
							// The icon is switched at once, and the reload that follows sets it
							// again from the server flag.
							tvCollection
									.setBackgroundResource(R.drawable.favourite);
							getWeibodetails_forward();
						} else {
							IMMethods.showMessage(mContext, "收藏失败，请稍后再试");
						}

					}
				});
			}

			@Override
			public void onTaskNumChanged(int taskNum) {
			}
		});
	}

	/**
	 * 取消收藏
	 */
	private void cancelStore() {
		CommonUtils.startDialog(mContext, "请稍候...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			public void execute() {
				String u_id = IMSharedUtil.getUserId(mContext);
				// 发数据
				String json_store = IMNetUtil.add_Store(mContext, u_id,
						weibo_id, null, "2");
				CommonUtils.stopDialog();
				// 解析数据
				final BaseBean bean_zan = IMParserJson.base(json_store);
				Log.e(TAG, "取消收藏：" + json_store);
				runOnUiThread(new Runnable() {// 设置数据
					@Override
					public void run() {
						if (bean_zan != null && bean_zan.getErrcode() == 0) {
							IMMethods.showMessage(mContext, "取消收藏成功");
							// Switched at once, then confirmed by the reload that follows.
							tvCollection
									.setBackgroundResource(R.drawable.icon_favourite_grey);
							getWeibodetails_forward();
						} else {
							IMMethods.showMessage(mContext, "取消收藏失败，请稍后再试");
						}

					}
				});
			}

			@Override
			public void onTaskNumChanged(int taskNum) {
			}
		});
	}

	/**
	 * 设置微博是否被点赞
	 */
	private void getZanYes() {
		// Unlike the other requests, like and unlike show no progress dialog.
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			@Override
			public void onTaskNumChanged(int taskNum) {
			}

			public void execute() {
				String u_id = IMSharedUtil.getUserId(mContext);
				// 发数据
				String json_zan = IMNetUtil.info_like(mContext,
						IMToolsUtil.app_id, u_id, weibo_id, null);
				// 解析数据
				final BaseBean bean_zan = IMParserJson.base(json_zan);
				Log.e(TAG, "微博赞：" + json_zan);
				runOnUiThread(new Runnable() {// 设置数据
					@Override
					public void run() {
						if (bean_zan != null && bean_zan.getErrcode() == 0) {
							IMMethods.showMessage(mContext, "赞成功 +1");
							imgWeibodetails_forwardZan
									.setImageResource(R.drawable.icon_circle_zan);
							// Updating bean right away makes a second tap before the reload
							// finishes go to unlike.
							isLike = 1;
							bean.setIs_like(1);
							getWeibodetails_forward();
						} else {
							IMMethods.showMessage(mContext, "赞失败,请稍后再试");
						}
					}
				});
			}
		});
	}

	private void getZanNo() {
		// Mirror of getZanYes using the unlike request; on success it also hides the soft
		// keyboard.
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			public void onTaskNumChanged(int taskNum) {
			};

			@Override
			public void execute() {
				String u_id = IMSharedUtil.getUserId(mContext);
				// 发数据
				String json_zan = IMNetUtil.info_like_no(mContext,
						IMToolsUtil.app_id, u_id, weibo_id, null);
				// 解析数据
				final BaseBean bean_quxiaozan = IMParserJson.base(json_zan);
				Log.e(TAG, "微博取消赞：" + json_zan);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (bean_quxiaozan != null
								&& bean_quxiaozan.getErrcode() == 0) {
							IMMethods.showMessage(mContext, "取消赞成功 -1");
							imgWeibodetails_forwardZan
									.setImageResource(R.drawable.icon_circle_zan_cancle);
							isLike = 0;
							// Updating bean right away makes a second tap before the reload
							// finishes go to like.
							bean.setIs_like(0);
							getWeibodetails_forward();
							IMToolsUtil.hideSoftKeyboard(mContext,
									imgWeibodetails_forwardZan);
						} else {
							IMMethods.showMessage(mContext, "取消赞失败,请稍后再试");
						}
					}
				});
			}
		});
	}

	// 评论跳转过来用
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 reloads the page unless the returned is_comment is -1; requests 102 and 103
		// only store flags. Each branch reads extras straight from data, so the called screen is
		// expected to return an Intent with extras.
		if (requestCode == 100) {
			int is_comment = data.getExtras().getInt("is_comment");
			if (is_comment != -1) {
				getWeibodetails_forward();
			}
		} else if (requestCode == 102) {// 被转发的微博
			isForward = data.getExtras().getInt("isForward");
			Log.e(TAG, "-1返回 还是 0转发成功   :" + isForward);
		} else if (requestCode == 103) {// 转发的微博
			isForward = data.getExtras().getInt("isForward");
			isLike = data.getExtras().getInt("isLike");
		}
	}

	private void returnBack() {
		// Every exit path posts the string "201" on the default EventBus so String subscribers
		// learn this page is closing, then finishes.
		EventBus.getDefault().post("201");
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key so the default handling does not run after
		// returnBack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 按消息序号将评论列表滚动到对应评论的位置
	private Handler handler = new Handler() {
		// Screen Y of each comment row, captured once on the first message.
		private int[] positions;
		public void handleMessage(Message msg) {
			int position = msg.what;
			// Only children currently laid out are measured, and index i is reduced modulo
			// comment_num; e.g. comment_num 3 and rows at y 800, 950 and 1100 fill [800, 950,
			// 1100].
			if (isFirst) {
				positions = new int[lvWeibodetails_forwardPinglun.getChildCount()];
				for (int i = 0; i < lvWeibodetails_forwardPinglun.getChildCount(); i++) {
					View view = lvWeibodetails_forwardPinglun
							.getChildAt(i % bean.getComment_num());
					int[] location = new int[2];
					view.getLocationOnScreen(location);
					positions[i] = location[1];
				}
				isFirst = false;
			}

			// msg.what is reduced modulo comment_num, so with the rows above what 4 picks index 1
			// and scrolls to 950 minus the scroll view's height, bringing that row to about the
			// bottom edge of the visible area.
			scrollView.scrollTo(
					0,
					positions[position % bean.getComment_num()]
							- scrollView.getHeight());
		}
	};

}
