/*
 * Composes a post with text, face codes and up to nine pictures, lets the user choose who may see
 * it, and sends it. The picture list is the shared static Bimp.tempSelectBitmap: the camera result
 * here and AlbumActivity add to it, GridAdapter draws it as thumbnails plus an add tile, and
 * onRestart refreshes the grid after either returns. Three toggles (isPublic, isFriends, isSelf)
 * and canSeeList, which is filled from the friend chooser's result, set the scope. sendWeibo does
 * its work inside a TaskManagerFactory task: it compresses each picture and calls info_add, and
 * for friend or self scope it then calls specify with the visible-user list. Each outcome is
 * posted back to the UI thread, where back() runs Bimp.clean and finishes.
 */
package com.midalin.vbn.activity.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.zcore.cache.ImageManager;
import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.activity.friends.FriendChooseActivity;
import com.ceyuim.BaseActivity;
import com.ceyuim.adapter.CeyuWeiboFriendAvatarAdapter;
import com.ceyuim.adapter.FaceAdapter;
import com.ceyuim.bean.BaseBean;
import com.ceyuim.bean.WeiboInfoBean;
import com.ceyuim.model.FriendModel;
import com.ceyuim.ui.ContainsEmojiEditText;
import com.ceyuim.ui.MyGridView;
import com.ceyuim.util.CommonUtils;
import com.ceyuim.util.IMMethods;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;
import com.king.photo.activity.AlbumActivity;
import com.king.photo.util.Bimp;
import com.king.photo.util.FileUtils;
import com.king.photo.util.ImageItem;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 类别：发帖子
 * 
 */
public class CeyuimWeiBoSendActivity extends BaseActivity implements
		OnClickListener {
	
	/**
	 * Tag for this class's log lines.
	 */
	private static final String TAG = "CeyuimWeiBoSendActivity";
	/**
	 * Assigned when the instance is built, so anonymous listeners and the background task use this
	 * field as their Context.
	 */
	private Context mContext = this;
	
	/**
	 * Root view inflated in onCreate; the picture popup is shown against its bottom edge.
	 */
	private View parentView ;
	/**
	 * Screen width read once in initView and passed to the avatar adapter when the friend chooser
	 * returns.
	 */
	private int sWidth;

	private TextView tvTopTitle;
	private ImageView imgTopLeft;
	private Button btnTopRight;

	// 帖子状态
	private boolean isPublic = true;
	/**
	 * The toggle handlers in onClick keep the three scope flags exclusive, but a non-empty friend
	 * choice in onActivityResult sets isPublic and isFriends together, and sendWeibo then sends
	 * is_public=1 and is_friend=1.
	 */
	private boolean isFriends = false;
	private boolean isSelf = false;

	private ContainsEmojiEditText edtContext;
	
	//显示表情图标
	private ImageView imgFace;
	//表情
	private RelativeLayout layoutFace;
	private GridView gvFace;
	/**
	 * True while the face panel is visible; the face icon and the back key read it to decide
	 * whether to hide the panel.
	 */
	private boolean isFaceShow;
	
	//点击编辑框的标志
	private boolean isEditor;
	
	// 限制显示范围
	private ImageView imgVipShow;
	private ImageView imgFriendShow;
	private ImageView imgSelfShow;

	private MyGridView gvImages;
	/**
	 * Picture grid adapter; onRestart calls its update so pictures added elsewhere appear.
	 */
	private GridAdapter adapter;

	/**
	 * Request code for the camera; the friend chooser is matched by result code 210 instead.
	 */
	private static final int TAKE_PICTURE = 1;

	/**
	 * Built in initView with camera, album and cancel buttons; shown when any picture grid cell is
	 * tapped.
	 */
	private PopupWindow pop = null;
	private LinearLayout ll_popup;
	
	
	/**
	 * Post id returned by info_add; it is needed by the follow-up specify call that sets visible
	 * users.
	 */
	private String weibo_id;
	private MyGridView gvAvatars;
	
	private View avatarsLayout;
	/**
	 * Comma-separated ids from the chooser's "ids" extra. sendWeibo puts the current user id in
	 * front for friend scope or replaces it with that id alone for self scope; turning on public
	 * or self, or turning off friends, resets it to "".
	 */
	private String canSeeList;		// 可见列表 ID 列表
	/**
	 * Friends returned by the chooser; only used to fill the avatar grid.
	 */
	private List<FriendModel> friendList;	// @好友列表
	private ImageView iv_at_avatar ;	// @ 搜索按钮
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentView = getLayoutInflater().inflate(R.layout.ceyuim_weibo_send_layout, null);
		setContentView(parentView);
		// initView must run first: initData and addListener use the views it looks up.
		initView();
		initData();
		addListener();

	}

	@SuppressWarnings("deprecation")
	private void  initView() {
		// Kept in sWidth for the avatar adapter.
		sWidth = IMMethods.getScreenWidth(this);
		
		tvTopTitle = (TextView) findViewById(R.id.ceyuim_top_title);
		tvTopTitle.setText("发帖子");

		imgTopLeft = (ImageView) findViewById(R.id.ceyuim_top_left);
		imgTopLeft.setVisibility(View.VISIBLE);

		btnTopRight = (Button) findViewById(R.id.ceyuim_top_right);
		btnTopRight.setText("发布  ");
		btnTopRight.setTextColor(getResources().getColor(R.color.black));
		btnTopRight.setVisibility(View.VISIBLE);

		//表情
		edtContext = (ContainsEmojiEditText) findViewById(R.id.edt_weibo_send_text);
		// Starts with the keyboard hidden; it is shown when the text box is touched.
		IMToolsUtil.hideSoftKeyboard(mContext, edtContext);
		imgFace = (ImageView) findViewById(R.id.img_weibo_send_face_select);
		layoutFace = (RelativeLayout) findViewById(R.id.layout_weibo_send_face);
		gvFace = (GridView) findViewById(R.id.gv_weibo_send_face);
		
		adapter = new GridAdapter(this);
		gvImages = (MyGridView) findViewById(R.id.gv_weibo_send_imgs);
		gvImages.setAdapter(adapter);
		
		imgVipShow = (ImageView) findViewById(R.id.img_weibo_send_setting_1);
		imgFriendShow = (ImageView) findViewById(R.id.img_weibo_send_setting_2);
		imgSelfShow = (ImageView) findViewById(R.id.img_weibo_send_setting_3);
		
		avatarsLayout = findViewById(R.id.ll_weibo_send_at_layout);
		gvAvatars = (MyGridView) findViewById(R.id.gv_weibo_at_avatar);
		// Hidden until the friend chooser returns a non-empty list.
		avatarsLayout.setVisibility(View.GONE);
		iv_at_avatar = (ImageView) findViewById(R.id.img_weibo_send_friend_select);
		iv_at_avatar.setOnClickListener(this);
		
		/*************************popouwindow 设计*************************************/
		pop = new PopupWindow(mContext);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);
		
		RelativeLayout parent = (RelativeLayout) view
				.findViewById(R.id.parent);
		Button bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		// Tapping the popup's backing layout closes it the same way the cancel button does.
		parent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		// photo() starts the camera for a result, handled under TAKE_PICTURE in onActivityResult.
		bt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				photo();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		// AlbumActivity is started without a result; chosen pictures reach this screen through
		// Bimp.tempSelectBitmap, and onRestart redraws the grid.
		bt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mContext, AlbumActivity.class);
				startActivity(intent);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		// Every cell, thumbnails included, opens the popup. Clearing isEditor makes the next back
		// key finish the screen instead of only hiding the keyboard.
		gvImages.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				isEditor = false;
				IMToolsUtil.hideSoftKeyboard(mContext, edtContext);
				pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
			}
		});
	}

	private void initData() {
		// Face grid positions become the codes appended to the text in addListener.
		gvFace.setAdapter(new FaceAdapter(mContext));
	}

	/**
	 * 拍照
	 */
	private void photo() {
		// No output file is passed, so the camera returns a small bitmap in the "data" extra,
		// which onActivityResult reads.
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	private void addListener() {
		imgTopLeft.setOnClickListener(this);
		btnTopRight.setOnClickListener(this);
		imgFace.setOnClickListener(this);
		imgFriendShow.setOnClickListener(this);
		imgVipShow.setOnClickListener(this);
		imgSelfShow.setOnClickListener(this);
		
		// On finger lift it marks editing, closes the face panel and shows the keyboard. Returning
		// false lets the EditText still handle the touch itself.
		edtContext.setOnTouchListener(new OnTouchListener() {
			
			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					isEditor = true;
					isFaceShow = false;
					layoutFace.setVisibility(View.GONE);
					IMToolsUtil.showSoftKeyboard(mContext, edtContext);
				}
				return false;
			}
		});
		
		gvFace.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Appends "[/" + position + "]" to the end of the whole text, whatever the cursor
				// position; tapping face 5 on "hi" gives "hi[/5]".
				String msg = String.valueOf(edtContext.getText());
				msg = msg+"[/"+position+"]";
				edtContext.setText(msg);
				
			}
		});
		
		
	}

	/**
	 * 发微博
	 */
	private void sendWeibo() {
		// Trimmed first, so text made only of spaces counts as empty.
		final String content = edtContext.getText().toString().trim();
		if (content == null || "".equals(content)) {
			Toast.makeText(mContext, "内容不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The progress dialog stays up until a branch of the task stops it on the UI thread;
		// onDestroy also stops it.
		CommonUtils.startDialog(mContext, "发送中...", null);

		// Everything below runs in the task, and each UI change is posted through runOnUiThread.
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {


			@Override
			public void execute() {
				// 微博图片
				byte[] pic1 = null;
				// Slot pic(i+1) is filled only when the list has more than i pictures. With three
				// pictures, pic1 to pic3 get compressed bytes and pic4 to pic9 stay null.
				if(Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size()>0){
					pic1 = ImageManager.instantiate(IMToolsUtil.localDataPath)
							.compressBitmapToBelow100b(
                                    Bimp.tempSelectBitmap.get(0).getBitmap(), true);
					
					// Logs the paths of the first picture only.
					Log.e("weibo", "imagePath="+Bimp.tempSelectBitmap.get(0).imagePath+"                      thumbnailPath="+Bimp.tempSelectBitmap.get(0).thumbnailPath);
				}
				byte[] pic2 = null;
				if(Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size()>1){
					pic2 = ImageManager.instantiate(IMToolsUtil.localDataPath)
							.compressBitmapToBelow100b(
                                    Bimp.tempSelectBitmap.get(1).getBitmap(), true);
				}
				byte[] pic3 = null;
				if(Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size()>2){
					pic3 = ImageManager.instantiate(IMToolsUtil.localDataPath)
							.compressBitmapToBelow100b(
                                    Bimp.tempSelectBitmap.get(2).getBitmap(), true);
				}
				byte[] pic4 = null;
				if(Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size()>3){
					pic4 = ImageManager.instantiate(IMToolsUtil.localDataPath)
							.compressBitmapToBelow100b(
                                    Bimp.tempSelectBitmap.get(3).getBitmap(), true);
				}
				byte[] pic5 = null;
				if(Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size()>4){
					pic5 = ImageManager.instantiate(IMToolsUtil.localDataPath)
							.compressBitmapToBelow100b(
                                    Bimp.tempSelectBitmap.get(4).getBitmap(), true);
				}
				byte[] pic6 = null;
				if(Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size()>5){
					pic6 = ImageManager.instantiate(IMToolsUtil.localDataPath)
							.compressBitmapToBelow100b(
                                    Bimp.tempSelectBitmap.get(5).getBitmap(), true);
				}
				byte[] pic7 = null;
				if(Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size()>6){
					pic7 = ImageManager.instantiate(IMToolsUtil.localDataPath)
							.compressBitmapToBelow100b(
                                    Bimp.tempSelectBitmap.get(6).getBitmap(), true);
				}
				byte[] pic8 = null;
				if(Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size()>7){
					pic8 = ImageManager.instantiate(IMToolsUtil.localDataPath)
							.compressBitmapToBelow100b(
                                    Bimp.tempSelectBitmap.get(7).getBitmap(), true);
				}
				byte[] pic9 = null;
				if(Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size()>8){
					pic9 = ImageManager.instantiate(IMToolsUtil.localDataPath)
							.compressBitmapToBelow100b(
									Bimp.tempSelectBitmap.get(8).getBitmap(), true);
				}

				// 是否公开发帖子
				int is_public = 0;
				if (isPublic) {
					is_public = 1;
				}
				// 是否添加好友即显示 发布给好友 或者 发布自己 都参加第二步 公开添加好友发微博
				int is_friend = 0;
				if (isFriends || isSelf) {
					is_friend = 1;
				}
				// 是否参加微友评论
				int is_discuss = 1;
				// 是否参加微话转发
				int is_forward = 1;
				
//				先发帖子 接着是 好友圈发布 然后是可见人列表
				if (isPublic == false && isSelf == false && (isFriends && canSeeList != null && canSeeList.length() > 0) == false) {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if(isFriends && (canSeeList == null || canSeeList.length() == 0)){
								IMMethods.showMessage(mContext, "至少选择一个好友");
							}else{
								IMMethods.showMessage(mContext, "至少选择一个发布范围");
							}
							
							CommonUtils.stopDialog();
						}
					});
					return;
				}
				
				if( isPublic ==  true || isFriends == true || isSelf == true) {
					// Creates the post with the text, nine picture slots and four flags; the reply
					// string is parsed by weiboInfo.
					String retString = IMNetUtil.info_add(mContext, 
							IMToolsUtil.app_id, 
							IMSharedUtil.getUserId(mContext),
							null, 
							content, 
							pic1, 
							pic2, 
							pic3, 
							pic4, 
							pic5, 
							pic6, 
							pic7, 
							pic8, 
							pic9, 
							is_public, 
							is_friend, 
							is_discuss, 
							is_forward, 
							null);
					Log.e("weibo_add", "发微博"+retString);
					WeiboInfoBean weiboInfo = IMParserJson.weiboInfo(retString);
					// Errcode 0 marks success; a parse failure or any other code goes to the
					// failure branch below.
					if (weiboInfo != null && weiboInfo.getErrcode() == 0) {
						
						weibo_id = weiboInfo.getWeibo_id();
						// An empty id skips the visibility step and is reported as a success.
						if(weibo_id.length() > 0){
							
							// Public-only posts end here; friend or self scope needs a second call
							// to set visible users.
							if(is_friend == 1){
								
								if(isSelf){
									// 设置只有自己能看到
									canSeeList = ""+IMSharedUtil.getUserId(mContext);
									
								} else {
									// Reached when isPublic is also true, since the earlier check
									// would otherwise have stopped. The post already exists, so
									// the screen closes and broadcasts "201" without a toast.
									if(canSeeList == null || canSeeList.length() <= 0){
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												CommonUtils.stopDialog();
												EventBus.getDefault().post("201");
												back();
											}
										});
										return ;
									}
										
								
									// Puts the sender first, e.g. user 7 with "12,34" gives
									// "7,12,34".
									canSeeList = IMSharedUtil.getUserId(mContext)+","+canSeeList;
									canSeeList = canSeeList.substring(0, canSeeList.length());
								}
								
								Log.e(TAG,"可见人列表:" + canSeeList);
								
								 // Sets the visible users for the new post; on failure the post
								 // made by info_add is not removed.
								 retString = IMNetUtil.specify(mContext, 
										IMToolsUtil.app_id, 
										IMSharedUtil.getUserId(mContext),
										weibo_id, 
										canSeeList, 
										null);
								 Log.e(TAG, "可见人发布:" + retString);
								 BaseBean bean =IMParserJson.getBean(BaseBean.class, retString);
								 if(bean == null || bean.getErrcode() != 0){
									 runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											CommonUtils.stopDialog();
											Toast.makeText(mContext, "发布失败", Toast.LENGTH_SHORT).show();
											back();
										}
									});
									 return ;
								 }
								
								
							}
						}
						
						// Success: "201" is posted on the EventBus default bus for its subscribers
						// before the screen closes.
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								CommonUtils.stopDialog();
								Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
								
								EventBus.getDefault().post("201");
								back();
							}
						});
					} else {
						// Failure of the first call also closes the screen, after a failure toast.
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								CommonUtils.stopDialog();
								Toast.makeText(mContext, "发布失败", Toast.LENGTH_SHORT).show();
								back();
							}
						});
					}

				} else {
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							IMMethods.showMessage(mContext, "至少选择一个发布范围");
							CommonUtils.stopDialog();	
						}
					});
				}

			}

			@Override
			public void onTaskNumChanged(int taskNum) {

			}
		});

	}

	@Override
	public void onClick(View v) {

		// Dispatches clicks on the top bar, the face and friend icons and the three scope toggles.
		switch (v.getId()) {
		case R.id.ceyuim_top_left:
			back();
			break;
		case R.id.ceyuim_top_right:
			sendWeibo();
			break;
		// Opening the panel hides the keyboard and clears isEditor, so the next back key closes
		// the panel first.
		case R.id.img_weibo_send_face_select:
			if(isFaceShow){
				isFaceShow = false;
				layoutFace.setVisibility(View.GONE);
			}else{
				isFaceShow = true;
				isEditor = false;
				IMToolsUtil.hideSoftKeyboard(mContext, edtContext);
				layoutFace.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.img_weibo_send_friend_select:	// 跳转到选择好友页面。
			
			// Opens the friend chooser; the "resultCode" extra carries 210, the value
			// onActivityResult tests on resultCode.
			Intent intent = new Intent();
			intent.setClass(mContext, FriendChooseActivity.class);
			intent.putExtra("choose", true);
			intent.putExtra("resultCode", 210);
			intent.putExtra("style", "@");
			startActivityForResult(intent, 210);
			
			break;
		case R.id.img_weibo_send_setting_1:
			// Turning isPublic on turns off isFriends and isSelf and clears canSeeList.
			if(isPublic){
				// Turning public off leaves the other two flags as they are, so all three can end
				// up false, which sendWeibo rejects.
				isPublic = false;
				imgVipShow.setImageResource(R.drawable.btn_circle_switch_normal);
			} else {
				isPublic = true;
				
				// 不能选择 好友 或  只有自己能看到
				canSeeList = "";
				imgVipShow.setImageResource(R.drawable.btn_circle_switch_selected);
				isFriends = false;
				canSeeList = "";
				imgFriendShow.setImageResource(R.drawable.btn_circle_switch_normal);
				isSelf = false;
				imgSelfShow.setImageResource(R.drawable.btn_circle_switch_normal);
			}

			break;
		case R.id.img_weibo_send_setting_2:
			// Turning isFriends off drops the chosen visible list. Turning it on turns off isPublic and
			// isSelf.
			if(isFriends){
				isFriends = false;
				canSeeList = "";
				imgFriendShow.setImageResource(R.drawable.btn_circle_switch_normal);
			}else{
				isFriends = true;
				imgFriendShow.setImageResource(R.drawable.btn_circle_switch_selected);
				isPublic = false;
				imgVipShow.setImageResource(R.drawable.btn_circle_switch_normal);
				// 不能选择 只有自己能看到
				isSelf = false;
				imgSelfShow.setImageResource(R.drawable.btn_circle_switch_normal);
			}

			break;
		case R.id.img_weibo_send_setting_3:
			// Turning isSelf on turns off isPublic and isFriends and clears canSeeList.
			if(isSelf){
				// Turning self off can likewise leave no scope selected.
				isSelf = false;
				imgSelfShow.setImageResource(R.drawable.btn_circle_switch_normal);
			}else{
				isSelf = true;
				imgSelfShow.setImageResource(R.drawable.btn_circle_switch_selected);
				isPublic = false;
				imgVipShow.setImageResource(R.drawable.btn_circle_switch_normal);
				isFriends = false;
				canSeeList = "";
				imgFriendShow.setImageResource(R.drawable.btn_circle_switch_normal);
			}

			break;
		}
	}

	private Bitmap getBitmapFromUri(Uri uri) {
		Bitmap mbitmap = null;
		try {
			Bitmap mbitmap1 = MediaStore.Images.Media.getBitmap(
					this.getContentResolver(), uri);

			// 把得到的图片进行压缩,得到小图片
			mbitmap = ImageManager.instantiate(IMToolsUtil.localDataPath)
					.scale(mbitmap1, 240, 320);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mbitmap;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		// Matched on resultCode, not requestCode: the chooser's result is recognised by code 210.
		if(resultCode == 210){
			//获取可见列表
			canSeeList = data.getStringExtra("ids");
			// Shown first, then hidden again below if no friends came back.
			avatarsLayout.setVisibility(View.VISIBLE);
			
			//获取好友列表
			friendList = (List<FriendModel>) data.getExtras().get("friendList");
			
			Log.e(TAG, "可见好友选择列表id: "+canSeeList);
			Log.e(TAG, "可见好友选择列表 集合: "+ friendList);
			
			// A non-empty friend selection turns on both isPublic and isFriends, and shows the avatar
			// grid.
			if(friendList != null && friendList.size() > 0){
				avatarsLayout.setVisibility(View.VISIBLE);
				
				CeyuWeiboFriendAvatarAdapter adapter = new CeyuWeiboFriendAvatarAdapter(mContext, friendList , sWidth);
				gvAvatars.setAdapter(adapter);
				
				isPublic = true;
				imgVipShow.setImageResource(R.drawable.btn_circle_switch_selected);
				isFriends = true;
				imgFriendShow.setImageResource(R.drawable.btn_circle_switch_selected);
				
			}else{
				avatarsLayout.setVisibility(View.GONE);
			}
			
		}else{
			
			switch (requestCode) {
			case TAKE_PICTURE:
				// A photo is added only with fewer than nine pictures and RESULT_OK; a cancelled
				// capture changes nothing.
				if (Bimp.tempSelectBitmap.size() < 9 && resultCode == RESULT_OK) {
					// File name is the current time in milliseconds; the recorded path is SDPATH
					// plus that name plus ".PNG".
					String fileName = String.valueOf(System.currentTimeMillis());
					Bitmap bm = (Bitmap) data.getExtras().get("data");
					FileUtils.saveBitmap(bm, fileName);

					ImageItem takePhoto = new ImageItem();
					takePhoto.setBitmap(bm);
					takePhoto.setImagePath(FileUtils.SDPATH + fileName
							+ ".PNG");
					// Adds to the shared list; the grid picks it up when onRestart calls
					// adapter.update.
					Bimp.tempSelectBitmap.add(takePhoto);
				}
				break;
			}
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled in layers: close the face panel, else hide the keyboard, else leave.
		// Returning true stops the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(isFaceShow){
				isFaceShow = false;
				layoutFace.setVisibility(View.GONE);
			} else if(isEditor){
				isEditor = false;
				IMToolsUtil.hideSoftKeyboard(mContext, edtContext);
			} else {
				back();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any progress dialog still shown, such as when the screen closes during a send.
		CommonUtils.stopDialog();
	}
	
	@Override
	protected void onRestart() {
		// Redraws the picture grid after the album or camera screen returns.
		adapter.update();
		super.onRestart();
	}


	private void back() {

		// Each exit through back() calls Bimp.clean before finish, including every result of
		// sendWeibo that closes the screen.
		Bimp.clean();
		finish();
	}

	/**
	 * Draws the shared picture list, with one add tile after the last picture.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int selectedPosition = -1;
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void update() {
			loading();
		}

		@Override
		public int getCount() {
			// n pictures give n+1 cells, with the add tile last: three pictures give four cells.
			// At nine the add tile is dropped.
			if (Bimp.tempSelectBitmap.size() == 9) {
				return 9;
			}
			return (Bimp.tempSelectBitmap.size() + 1);
		}

		@Override
		public Object getItem(int arg0) {

			return Bimp.tempSelectBitmap.get(arg0);
		}
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}
		public int getSelectedPosition() {
			return selectedPosition;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida, parent,false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Cell side is (screen width minus 80 dp) divided by 5; if dip2px returns 240 on a
			// 1080-pixel screen, (1080-240)/5 = 168 pixels.
			int imgWidth = (IMMethods.getScreenWidth(CeyuimWeiBoSendActivity.this) 
					- IMToolsUtil.dip2px(CeyuimWeiBoSendActivity.this, 80)) / 5;
			holder.image.setLayoutParams(new LayoutParams(imgWidth, imgWidth));
			
			// The position just past the last picture is the add tile, drawn centred without
			// scaling.
			if (position == Bimp.tempSelectBitmap.size()) {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						getResources(), R.drawable.add_pic));
				holder.image.setScaleType(ScaleType.CENTER);
				if (position == 9) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				// Thumbnails are cropped to fill the square cell.
				holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position)
						.getBitmap());
				holder.image.setScaleType(ScaleType.CENTER_CROP);
			}
			return convertView;
		}
		
		public class ViewHolder {
			public ImageView image;
		}
		/**
		 * Built with no Looper argument, so it handles messages on the thread that created the
		 * adapter, which is initView's thread. Message 1 refreshes the outer adapter field.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					adapter.notifyDataSetChanged();
					break;
				}
				super.handleMessage(msg);
			}
		};
		/**
		 * Sends message 1 from a short-lived thread, and the handler then refreshes the grid on
		 * its own thread.
		 */
		public void loading() {
			new Thread(new Runnable() {
				public void run() {

					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);

				}
			}).start();
		}
	}

	
}
