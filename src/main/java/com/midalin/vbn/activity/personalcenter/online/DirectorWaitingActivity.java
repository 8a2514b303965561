/*
 * Runs the director's side of an online audition: it logs into the AnyChat video SDK, enters a
 * room numbered after the director's own user id, then posts an invitation push for the actor to a
 * message server. The single bottom button both starts and stops dialing, and its current text
 * stands in as the dialing state. Replies come back as EventBus strings: an acceptance opens
 * OnLineActivity with the actor's chat id, while an end message relays the audition id and closes
 * this screen. Network-loss broadcasts and SDK link-close callbacks both route to logOut.
 */
package com.midalin.vbn.activity.personalcenter.online;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.midalin.activity.online.OnLineActivity;
import com.midalin.activity.online.bean.AnyChatOnlineBean;
import com.midalin.vbn.R;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.ceyuim.bean.BaseBean;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.ImageManager2;
import com.example.config.ConfigEntity;
import com.example.config.ConfigService;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class DirectorWaitingActivity extends Activity implements
		AnyChatBaseEvent, View.OnClickListener {
	/**
	 * The button's text is the dial state: onClick compares the trimmed text with TIPS_START, so
	 * changing either label changes which branch runs.
	 */
	private final String TIPS_START = "开始拨号";
	private final String TIPS_STOP = "停止拨号";
	private TextView tvUserName, tvTitle;
	private ImageView imgHead;

	private Button btnBottom;
	private ImageLoader imageLoader;
	// ----------- anychat SDK -------------
	private String mStrIP = "demo.anychat.cn";
	/**
	 * mStrName and mSRoomID are defaults only; initData overwrites both from stored preferences
	 * before anyChatLogin runs.
	 */
	private String mStrName = "导演";
	private int mSPort = 8906; // 端口号
	private int mSRoomID = 20; // 房间号
	public AnyChatCoreSDK anyChatSDK;
	private boolean isLogin;
	/**
	 * Set from the successful login callback and sent to the server as any_chat_user_id, so the
	 * actor can reach this director.
	 */
	private int anyChatUserId;

	// ----------- anychat SDK -------------
	private Context mContext;
	private String actorName, actorAvatar, actorId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_online_director_waiting);
		isLogin = false;
		mContext = this;
		EventBus.getDefault().register(this);
		InitSDK();
		// initView must precede initData, addListener and anyChatLogin, which all touch imgHead,
		// the title views or btnBottom.
		initView();
		initData();
		addListener();
		ApplyVideoConfig();
		registerBoradcastReceiver();
		anyChatLogin();
	}

	private void initData() {
		// The room number is the director's own user id, so a stored id "57" gives room 57; a
		// non-numeric id makes parseInt throw and onCreate fails.
		mSRoomID = Integer.parseInt(SharePreferenceUtil.getU_id(mContext));
		mStrName = SharePreferenceUtil.getU_name(mContext);
		actorId = getIntent().getStringExtra("actor_id");
		actorName = getIntent().getStringExtra("actor_name");
		actorAvatar = getIntent().getStringExtra("actor_avatar");
		tdid = getIntent().getStringExtra("tdid");
		// Missing extras fall back to a blank name and an empty avatar URL, so the title and name
		// views never show "null".
		actorName = actorName == null ? " " : actorName;
		actorAvatar = actorAvatar == null ? "" : actorAvatar;
		imageLoader = ImageLoaderHelper.getImageLoader(mContext);
		imageLoader.displayImage(actorAvatar, imgHead,
				ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_header),
				ImageManager2.getImageLoadingListenerRound());
		String tip="与" + actorName + "在线试戏";
		tvTitle.setText(tip);
		tvUserName.setText(actorName);
	}

	private void initView() {
		imgHead = (ImageView) findViewById(R.id.img_avatar);
		btnBottom = (Button) findViewById(R.id.btn_back);
		tvUserName = (TextView) findViewById(R.id.tv_username);
		tvTitle = (TextView) findViewById(R.id.anychat_top_title);

	}

	private void addListener() {
		btnBottom.setOnClickListener(this);
	}

	/**
	 * 登录
	 */
	private void anyChatLogin() {
		// The button reads as stopping and stays disabled until OnAnyChatLoginMessage re-enables
		// it, which blocks a second click while the connection is pending.
		btnBottom.setText(TIPS_STOP);
		btnBottom.setEnabled(false);
		// -------- anychat ---------
		// 连接服务器
		anyChatSDK.Connect(mStrIP, mSPort);
		// 身份验证
		anyChatSDK.Login(mStrName, "");
		// -------- anychat ---------
	}

	private void InitSDK() {
		// The guard keeps a repeat call from replacing the SDK instance or re-running its
		// initialisation.
		if (anyChatSDK == null) {
			anyChatSDK = AnyChatCoreSDK.getInstance(this);
			anyChatSDK.SetBaseEvent(this);
			anyChatSDK.InitSDK(Build.VERSION.SDK_INT, 0);
			AnyChatCoreSDK.SetSDKOptionInt(98, 1);
		}
	}

	private void ApplyVideoConfig() {
		ConfigEntity configEntity = ConfigService.LoadConfig(this);
		// Bitrate, quality, frame rate, resolution and preset are pushed only in custom mode 1;
		// the options after the block are set in every mode.
		if (configEntity.mConfigMode == 1) // 自定义视频参数
		{
			AnyChatCoreSDK.SetSDKOptionInt(30,
					configEntity.mVideoBitrate);
			AnyChatCoreSDK.SetSDKOptionInt(31,
					configEntity.mVideoQuality);
			AnyChatCoreSDK.SetSDKOptionInt(33,
					configEntity.mVideoFps);
			// This option is set to four times the frame rate, so a 15 fps config yields 60.
			AnyChatCoreSDK.SetSDKOptionInt(32,
					configEntity.mVideoFps * 4);
			AnyChatCoreSDK.SetSDKOptionInt(38,
					configEntity.mResolutionWidth);
			AnyChatCoreSDK.SetSDKOptionInt(39,
					configEntity.mResolutionHeight);
			AnyChatCoreSDK.SetSDKOptionInt(
					34,
					configEntity.mVideoPreset);
		}
		AnyChatCoreSDK.SetSDKOptionInt(35,
				configEntity.mConfigMode);
		AnyChatCoreSDK.SetSDKOptionInt(40,
				configEntity.mEnableP2P);
		AnyChatCoreSDK.SetSDKOptionInt(
				92,
				configEntity.mVideoOverlay);
		AnyChatCoreSDK.SetSDKOptionInt(
				3,
				configEntity.mEnableAEC);
		AnyChatCoreSDK
				.SetSDKOptionInt(
						18,
						configEntity.mUseHWCodec);
		AnyChatCoreSDK
		.SetSDKOptionInt(
				94,
				configEntity.mVideoRotateMode);
		
		AnyChatCoreSDK
		.SetSDKOptionInt(
				96,
				configEntity.mFixColorDeviation);
		
		AnyChatCoreSDK
		.SetSDKOptionInt(
				84,
				configEntity.mVideoShowGPURender);
		
		AnyChatCoreSDK
		.SetSDKOptionInt(
				98,
				configEntity.mVideoAutoRotation);
	}

	@Override
	protected void onDestroy() {
		// The SDK is torn down in the order leave room, log out, release, and the receiver
		// registered in onCreate is unregistered before the activity ends.
		anyChatSDK.LeaveRoom(-1);
		anyChatSDK.Logout();
		anyChatSDK.Release();
		unregisterReceiver(mBroadcastReceiver);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reattaches this activity as the SDK's base event handler when it returns to the front,
		// so login and link-close callbacks reach it again.
		anyChatSDK.SetBaseEvent(this);
	}

	@Override
	public void OnAnyChatConnectMessage(boolean bSuccess) {

	}

	@Override
	public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
		// Error code 0 means login succeeded: the room is entered, the button is enabled, and the
		// invitation is sent at once without another click.
		if (dwErrorCode == 0) {
			LogUtil.d("anyChatOnline", "登录成功" + dwUserId);
			int sHourseID = Integer.valueOf(mSRoomID);
			anyChatSDK.EnterRoom(sHourseID, "");
			anyChatUserId = dwUserId;
			isLogin = true;
			btnBottom.setEnabled(true);
			send(1);
		} else {
			isLogin = false;
			// On failure the button returns to the start label, so the next click goes through
			// anyChatLogin again.
			btnBottom.setText(TIPS_START);
			btnBottom.setEnabled(true);
		}
	}

	@Override
	public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
	}

	@Override
	public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {

	}

	@Override
	public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {

	}

	@Override
	public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
		// A dropped link resets the same state as a network-loss broadcast.
		logOut();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// A start label means not dialing: a logged-in session only re-sends the invitation,
			// otherwise a full login runs. Any other label stops dialing and sends the cancel
			// message only while logged in.
			if (TIPS_START.equals(btnBottom.getText().toString().trim())) {
				if (isLogin) {
					send(1);
				} else {
					anyChatLogin();
				}
			} else {
				btnBottom.setText(TIPS_START);
				if (isLogin) {
					send(2);
				}
			}
			break;

		default:
			break;
		}

	}

	// 广播接收器
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			// Only the custom "VideoActivity" action is handled; the filter registers no other
			// action.
			if (action.equals("VideoActivity")) {
				Toast.makeText(DirectorWaitingActivity.this, "网络已断开！", Toast.LENGTH_SHORT)
						.show();
				logOut();
			}
		}
	};

	/**
	 * 注册一个监听网络变化的广播
	 */
	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("VideoActivity");
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	private void startOnLine(String userId) {
		Intent intent = new Intent();
		LogUtil.e("anyChatOnline", "startOnLine   roomId="+mSRoomID+"    userId="+userId);
		intent.putExtra("UserID", userId);
		intent.setClass(DirectorWaitingActivity.this, OnLineActivity.class);
		startActivity(intent);
		// Resets the label so that returning from the call shows the start state.
		btnBottom.setText(TIPS_START);
	}

	/**
	 * Leaves the room and logs out but keeps the SDK instance, so a later anyChatLogin can
	 * reconnect without running InitSDK again.
	 */
	private void logOut() {
		isLogin = false;
		btnBottom.setText(TIPS_START);
		anyChatSDK.LeaveRoom(-1);
		anyChatSDK.Logout();
	}

	private String tdid;

	private void send(final int is_accept) {
		// Nothing is posted when the stored chat id equals -1; otherwise the fields below form one
		// push request.
		if (anyChatUserId != -1) {
			Map<String, Object> m = new HashMap<String, Object>();
			m.put("is_accept", is_accept + "");
			m.put("user_id", SharePreferenceUtil.getU_id(mContext));
			m.put("user_name", SharePreferenceUtil.getU_name(mContext));
			m.put("user_avatar", SharePreferenceUtil.getU_avatar(mContext));
			m.put("any_chat_user_id", anyChatUserId + "");
			// The actor id is used as the push alias, so the message is addressed to that actor's
			// device.
			m.put("to_director", "2");
			m.put("jpush_alias", actorId);
			m.put("content",is_accept == 1 ? "您有一个新的在线试戏邀请" : "导演已停止试戏");
			HttpUtil.getHttpUrl(
					"http://203.0.113.10:82/jpush/message",m);
			HttpUtil.post(
					mContext,
					null,
					"http://203.0.113.10:82/jpush/message",
					m,
					new RequestCallBack<Object>() {
						@Override
						public void onFailure(HttpException error,
								String msg) {
						}

						@Override
						public void onSuccess(
								ResponseInfo<Object> responseInfo) {
							String jsonData = responseInfo.result
									.toString();
							LogUtil.d("anyChatOnline", "" + jsonData);
							BaseBean bean = IMParserJson.base(jsonData);
							// For an invitation, only errcode 0 keeps the stop label; a missing or
							// failed response returns the button to start.
							if (is_accept == 1) {
								if (bean != null && bean.getErrcode() == 0) {
									btnBottom.setText(TIPS_STOP);
								} else {
									btnBottom.setText(TIPS_START);
								}
							}else{
								// Any successful response to a stop request closes the screen,
								// whatever its errcode.
								finish();
							}
						}
					});
		}
	}

	public void onEventMainThread(String msg) {
		LogUtil.d("anyChatOnline", "Director msg=" + msg);
		// The marker "#@anyChatMsg" is 12 characters long, so requiring a length over 12
		// guarantees a non-empty JSON payload after the substring.
		if (null != msg && msg.startsWith("#@anyChatMsg") && msg.length() > 12) {
			String json = msg.substring(12);
			if (json != null) {
				AnyChatOnlineBean bean = IMParserJson.getBean(
						AnyChatOnlineBean.class, json);
				// Accept 1 means the actor took the call and its cid becomes the target user id; 2
				// means a refusal; any other value is ignored.
				if (bean.getAccept() == 1) {
					startOnLine(bean.getCid() + "");
				} else if (bean.getAccept() == 2) {
					Toast.makeText(mContext, "对方拒绝在线试戏",
							Toast.LENGTH_SHORT).show();
				}
			}
		}else if("endOnlineAnyChat".equals(msg)){
			// Forwards the end signal with this audition's tdid attached, so other subscribers can
			// tell which session ended.
			EventBus.getDefault().post("endOnlineAnyChat#"+tdid);
			finish();
		}
	}
}
