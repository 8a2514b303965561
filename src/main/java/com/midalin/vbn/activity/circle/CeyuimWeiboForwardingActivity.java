/*
 * Screen for forwarding a weibo post with added text and a chosen visibility. initData fills the
 * header from the intent extras, and the picture grid from the "pic_list" extra. Three switch
 * buttons set isHuiyuan, isFriends and isSelf: turning one on turns the other two off, and turning
 * one off leaves all three off. The confirm button stores the typed text in context and calls
 * getForWardInfo. That method sends the forward request as a task and posts its results back with
 * runOnUiThread. Every exit goes through getReturnBack, which sets a result for the calling screen
 * and finishes.
 */
package com.midalin.vbn.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.ceyuim.BaseActivity;
import com.midalin.vbn.adapter.WeiBoPicGridviewAdapter;
import com.ceyuim.bean.BaseBean;
import com.ceyuim.bean.WeiboInfoBean;
import com.ceyuim.util.IMMethods;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;

import java.util.List;

public class CeyuimWeiboForwardingActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG = "CeyuimWeiboDetailsActivity";
	/**
	 * Kept so the anonymous task and Runnable classes below can pass this Activity as a Context.
	 */
	private Context mContext = CeyuimWeiboForwardingActivity.this;
	
	private TextView tvTopTitle,tvForWordUserName,tvFroWordWeiboContext;
	private ImageView btnTopLeft;
	private Button btnTopRight,btnHuiyuan,btnFriends,btnSelf;
	private EditText edtForWordContext;
	private List<String> picList;
	
	private GridView gvForWordUserPic;
	private View viewTop;
	
	private int sWidth;
	
	/**
	 * context holds the text typed for the forward; onClick sets it before getForWardInfo, and the
	 * task later reads it.
	 */
	private String userName,weiboContext,context;
	
	/**
	 * Both values are recomputed from the three switch flags inside the task before each request,
	 * so these starting values are never sent. isHuiyuan starts true, so with no switch touched
	 * the forward goes out with is_public 1 and is_friend 0.
	 */
	private int is_public = 1,is_friend = 1;
	private boolean isHuiyuan = true,isFriends,isSelf;
	
	private Intent intent;
	private String activitys;
	
	/**
	 * One of these two values goes into the result intent under "isForward": 0 after a successful
	 * forward, -1 for any cancel or back exit.
	 */
	private static final int ISFORWARD_YES = 0,ISFORWARD_NO = -1;
	private int isForward = ISFORWARD_NO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ceyuim_weibo_forwarding_layout);
		
		// initView must run first, because initData writes into the views it finds and passes the
		// screen width it measures to the grid adapter.
		initView();
		initData();
	}
	

	private void initView(){
		sWidth = IMMethods.getScreenWidth(this);
		
		viewTop = findViewById(R.id.view_weibo_forword_top);
		
		tvTopTitle = (TextView)viewTop.findViewById(R.id.ceyuim_top_title);
		tvTopTitle.setText("转发");
		btnTopLeft = (ImageView)viewTop.findViewById(R.id.ceyuim_top_left);
		btnTopLeft.setVisibility(View.VISIBLE);
		btnTopRight = (Button)viewTop.findViewById(R.id.ceyuim_top_right);
		btnTopRight.setText("|   确定");
		btnTopRight.setVisibility(View.VISIBLE);
		
		edtForWordContext = (EditText)findViewById(R.id.edt_weibo_forword_context);
		tvForWordUserName = (TextView)findViewById(R.id.tv_weibo_forword_username);
		tvFroWordWeiboContext = (TextView)findViewById(R.id.tv_weibo_forword_usercontext);
		gvForWordUserPic = (GridView)findViewById(R.id.gv_weibo_forword_pic);
		
		btnHuiyuan = (Button)findViewById(R.id.btn_weibo_forword_setting_1);
		btnFriends = (Button)findViewById(R.id.btn_weibo_forword_setting_2);
		btnSelf = (Button)findViewById(R.id.btn_weibo_forword_setting_3);
		
		btnSelf.setOnClickListener(this);
		btnTopLeft.setOnClickListener(this);
		btnTopRight.setOnClickListener(this);
		btnHuiyuan.setOnClickListener(this);
		btnFriends.setOnClickListener(this);
	}
	
	private void initData(){
		// Every value comes from the launching intent; "activity" decides the result code in
		// getReturnBack. The unchecked cast expects "pic_list" to hold a List of String.
		activitys = getIntent().getExtras().getString("activity");
		userName = getIntent().getExtras().getString("user_name");
		weiboContext = getIntent().getExtras().getString("weibo_context");
		picList = (List<String>) getIntent().getExtras().get("pic_list");
		tvForWordUserName.setText(userName+":");
		tvFroWordWeiboContext.setText(weiboContext);
		
		WeiBoPicGridviewAdapter adapter = new WeiBoPicGridviewAdapter(mContext, picList, sWidth);
		gvForWordUserPic.setAdapter(adapter);
	}
	

	/**转发微博
	 */
	private void getForWardInfo(){
		// UI work inside execute is done only through runOnUiThread, so toasts and finish run on
		// the main thread.
		TaskManagerFactory.createImageTaskManager().addTask(new ITask() {
			
			@Override
			public void onTaskNumChanged(int arg0) {
			}
			
			@Override
			public void execute() {
				String u_id = IMSharedUtil.getUserId(mContext);
				// The post to forward is read from the intent only when the task runs, not in
				// initData.
				final String forward_weibo_id = getIntent().getExtras().getString("weibo_id");
				Log.e(TAG,"要转发的微博id ："+forward_weibo_id);

				// Worked example: with only isSelf on, is_public becomes 0 and is_friend 0, and
				// then the isSelf check sets is_friend back to 1.
				if(isHuiyuan){
					is_public = 1;
				} else {
					is_public = 0;
				}
				if(isFriends){
					is_friend = 1;
				} else {
					is_friend = 0;
				}
				if(isSelf){
					is_friend = 1;
				}
				Log.e(TAG,"会员可见（0否，1是）："+is_public);
				Log.e(TAG,"好友可见（0否，1是）："+is_friend);
				
				// Both flags are sent as 1 on every request from this screen.
				int forward = 1,isdiscuss = 1;
				String json = IMNetUtil.info_forward(mContext, IMToolsUtil.app_id, u_id, forward_weibo_id, context, is_public, is_friend, isdiscuss, forward, null);
				Log.e(TAG, "转发微博json" +json );
				final WeiboInfoBean bean = IMParserJson.weiboInfo(json);
				// A null bean means the reply could not be parsed; an errcode other than 0 shows
				// the server's err_info. In both cases the screen stays open, so the user can
				// press confirm again.
				if(bean != null){
					if(bean.getErrcode() == 0){
						//处理转发为设定可见成功，直接返回上一个界面
						if(isSelf){
							// Second request, made only when isSelf is on: it uses the weibo_id of
							// the newly created forward and passes the current user id in both
							// user slots. The screen closes only if this call also returns errcode
							// 0; otherwise "发布失败" is shown and the first forward stays in place.
							json = IMNetUtil.specify(mContext, IMToolsUtil.app_id, 
									IMSharedUtil.getUserId(mContext), 
									bean.getWeibo_id(), IMSharedUtil.getUserId(mContext), null);
							Log.e(TAG, "可见人发布:"+json);
							final BaseBean bean_showFriend = IMParserJson.getBean(BaseBean.class, json);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if(bean_showFriend != null && bean_showFriend.getErrcode() == 0){
										IMMethods.showMessage(mContext, "转发成功");
										getReturnBack(ISFORWARD_YES);
									} else {
										IMMethods.showMessage(mContext, "发布失败");
									}
								}
							});
						} else {
							// With isSelf off, one successful request is enough to report success
							// and return ISFORWARD_YES.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									IMMethods.showMessage(mContext, "转发成功");
									getReturnBack(ISFORWARD_YES);
								}
							});
						}
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								IMMethods.showMessage(mContext, ""+bean.getErr_info());
							}
						});
					}
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							IMMethods.showMessage(mContext, "没有获取到数据");
						}
					});
				}
			}
		});
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ceyuim_top_left:
			getReturnBack(ISFORWARD_NO);
			break;
		case R.id.ceyuim_top_right:
			// Empty text shows a prompt and sends nothing. Whitespace-only text is not empty, so
			// it passes.
			context = edtForWordContext.getText().toString();
			if(context.equals("") || context == null){
				IMMethods.showMessage(mContext, "请填写转发内容");
			} else {
				// The keyboard is hidden before the request starts; the button stays active while
				// the task runs.
				IMToolsUtil.hideSoftKeyboard(mContext, edtForWordContext);
				getForWardInfo();
			}
			break;
		case R.id.btn_weibo_forword_setting_1:
			// An on switch is only turned off here, which can leave all three switches off. In
			// that case the forward is sent with is_public 0 and is_friend 0.
			if(isHuiyuan){
				isHuiyuan = false;
				Drawable drawable= this.getResources().getDrawable(
						R.drawable.btn_circle_switch_normal);
				// setCompoundDrawables draws using the bounds already on the Drawable, so bounds
				// are set to its intrinsic size first; without them the icon would not show at its
				// size.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				btnHuiyuan.setCompoundDrawables(null, null, drawable, null);
			} else {
				// Turning this switch on clears the other two flags and their icons, so at most
				// one option is on after any click.
				isHuiyuan = true;
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.btn_circle_switch_selected);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				btnHuiyuan.setCompoundDrawables(null, null, drawable, null);
				
				isFriends = false;
				Drawable _drawable= this.getResources().getDrawable(
						R.drawable.btn_circle_switch_normal);
				_drawable.setBounds(0, 0, _drawable.getIntrinsicWidth(),
						_drawable.getIntrinsicHeight());
				btnFriends.setCompoundDrawables(null, null, _drawable, null);
				
				isSelf = false;
				Drawable _drawable2 = this.getResources().getDrawable(
						R.drawable.btn_circle_switch_normal);
				_drawable2.setBounds(0, 0, _drawable2.getIntrinsicWidth(),
						_drawable2.getIntrinsicHeight());
				btnSelf.setCompoundDrawables(null, null, _drawable2, null);
			}
			break;
		case R.id.btn_weibo_forword_setting_2:
			if(isFriends){
				isFriends = false;
				Drawable drawable= this.getResources().getDrawable(
						R.drawable.btn_circle_switch_normal);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				btnFriends.setCompoundDrawables(null, null, drawable, null);
			} else {
				// Same exclusive rule: switching on friends-only clears the member and self
				// switches.
				isFriends = true;
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.btn_circle_switch_selected);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				btnFriends.setCompoundDrawables(null, null, drawable, null);
				isHuiyuan = false;
				Drawable _drawable= this.getResources().getDrawable(
						R.drawable.btn_circle_switch_normal);
				_drawable.setBounds(0, 0, _drawable.getIntrinsicWidth(),
						_drawable.getIntrinsicHeight());
				btnHuiyuan.setCompoundDrawables(null, null, _drawable, null);
				
				isSelf = false;
				Drawable _drawable2 = this.getResources().getDrawable(
						R.drawable.btn_circle_switch_normal);
				_drawable2.setBounds(0, 0, _drawable2.getIntrinsicWidth(),
						_drawable2.getIntrinsicHeight());
				btnSelf.setCompoundDrawables(null, null, _drawable2, null);
			}
			break;
		case R.id.btn_weibo_forword_setting_3:
			if(isSelf){
				isSelf = false;
				Drawable drawable= this.getResources().getDrawable(
						R.drawable.btn_circle_switch_normal);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				btnSelf.setCompoundDrawables(null, null, drawable, null);
			} else {
				// Switching on self clears the other two switches. In the task this sets is_friend
				// to 1 and adds the follow-up specify call.
				isSelf = true;
				Drawable drawable = this.getResources().getDrawable(
						R.drawable.btn_circle_switch_selected);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				btnSelf.setCompoundDrawables(null, null, drawable, null);
				isHuiyuan = false;
				Drawable _drawable= this.getResources().getDrawable(
						R.drawable.btn_circle_switch_normal);
				_drawable.setBounds(0, 0, _drawable.getIntrinsicWidth(),
						_drawable.getIntrinsicHeight());
				btnHuiyuan.setCompoundDrawables(null, null, _drawable, null);
				isFriends = false;
				Drawable _drawable2 = this.getResources().getDrawable(
						R.drawable.btn_circle_switch_normal);
				_drawable2.setBounds(0, 0, _drawable2.getIntrinsicWidth(),
						_drawable2.getIntrinsicHeight());
				btnFriends.setCompoundDrawables(null, null, _drawable2, null);
			}
			break;
		default:
			break;
		}
		
	}
	
	
	/**
	 * The result code depends on which screen started this one: 0x66 for
	 * "CeyuimWeiboDetails_ForWardActivity" and 0x65 for "CeyuimWeiboDetailsActivity". For any
	 * other value setResult is not called, so the caller gets the default canceled result. finish
	 * always runs.
	 */
	private void getReturnBack(int isforward){
		isForward = isforward;
		intent = new Intent();
		intent.putExtra("isForward", isForward);
		if(activitys.equals("CeyuimWeiboDetails_ForWardActivity")){
			setResult(0x66, intent);
		} else if(activitys.equals("CeyuimWeiboDetailsActivity")){
			setResult(0x65, intent);
		}
		this.finish();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so that it returns the ISFORWARD_NO result through
		// getReturnBack rather than the default back handling; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			getReturnBack(ISFORWARD_NO);
		    return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
