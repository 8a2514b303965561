/*
 * This page runs a call through the AnyChat SDK as a chain of callbacks. enterRoom connects, a
 * successful connect logs in, a successful login enters the room, and another user entering marks
 * the call active and notifies the caller's listener. A failure at any step only writes the failed
 * stage into the state line. leaveRoom, used both by hang-up and by onDestroy, releases the SDK
 * and sets mAnyChat to null, and every callback that uses mAnyChat returns early once it is null.
 * The listener lives in a static field, set by launch and cleared in onDestroy.
 */
package com.midalin.vbn.videoCalls.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.midalin.vbn.R;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.videoCalls.VideoCallBackLisener;
import com.midalin.vbn.view.controller.BaseActivity;

/**
 * 视频通话页：经AnyChat连接、登录并进入聊天室room，显示聊天室和通话状态；对方进入时通知发起方的回调，
 * 对方离开或挂断时退出聊天室并关闭页面。
 */
public class ChatActivity extends BaseActivity implements AnyChatBaseEvent {

	private static final String EXTRA_USER_ID = "userId";
	private static final String EXTRA_ROOM = "room";
	private static final String EXTRA_KEY = "key";
	private static final String EXTRA_VIDEO = "video";
	private static final String EXTRA_MUTE_VOICE = "muteVoice";
	private static final String EXTRA_MUTE_VIDEO = "muteVideo";
	/** 音视频服务器 */
	private static final String SERVER = "demo.anychat.cn";
	private static final int PORT = 8906;

	/** 发起方的回调：Intent带不了，launch时记下，页面关闭时清除 */
	private static VideoCallBackLisener sLisener;

	private TextView mRoom;
	private TextView mState;
	private Button mHangUp;
	private String mRoomName;
	private boolean mVideo;
	private boolean mMuteVoice;
	private boolean mMuteVideo;
	private long mUserId;
	private String mKey;
	private String mCallState;
	private AnyChatCoreSDK mAnyChat;

	/**
	 * 打开通话页
	 *
	 * @param activity  发起的页面
	 * @param userId    本端的通话用户号
	 * @param room      聊天室
	 * @param key       聊天室密钥，可为null
	 * @param video     是否视频通话
	 * @param muteVoice 是否关闭本端声音
	 * @param muteVideo 是否关闭本端画面
	 * @param lisener   对方加入的回调，可为null
	 */
	public static void launch(Activity activity, long userId, String room, String key, boolean video,
			boolean muteVoice, boolean muteVideo, VideoCallBackLisener lisener) {
		sLisener = lisener;
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra(EXTRA_USER_ID, userId);
		intent.putExtra(EXTRA_ROOM, room);
		intent.putExtra(EXTRA_KEY, key);
		intent.putExtra(EXTRA_VIDEO, video);
		intent.putExtra(EXTRA_MUTE_VOICE, muteVoice);
		intent.putExtra(EXTRA_MUTE_VIDEO, muteVideo);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_chat);
		initData();
		// initView builds its texts from the extras, so initData must run first, and enterRoom
		// writes to mState, so initView comes before it.
		initView();
		initListener();
		enterRoom();
	}

	@Override
	public void initView() {
		mRoom = (TextView) findViewById(R.id.tvChatRoom);
		mState = (TextView) findViewById(R.id.tvChatState);
		mHangUp = (Button) findViewById(R.id.btnChatHangUp);
		mRoom.setText(mRoomName);
		// This base text is kept in mCallState, and each later stage is appended to it, for
		// example "语音通话 · 已静音 · 正在连接".
		String state = mVideo ? "视频通话" : "语音通话";
		if (mMuteVoice) {
			state += " · 已静音";
		}
		if (mVideo && mMuteVideo) {
			state += " · 已关闭摄像头";
		}
		mCallState = state;
		mState.setText(state);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		mUserId = intent.getLongExtra(EXTRA_USER_ID, 0);
		mRoomName = intent.getStringExtra(EXTRA_ROOM);
		mKey = intent.getStringExtra(EXTRA_KEY);
		// A missing extra makes the call a video call.
		mVideo = intent.getBooleanExtra(EXTRA_VIDEO, true);
		mMuteVoice = intent.getBooleanExtra(EXTRA_MUTE_VOICE, false);
		mMuteVideo = intent.getBooleanExtra(EXTRA_MUTE_VIDEO, false);
	}

	@Override
	public void initListener() {
		mHangUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hangUp();
			}
		});
	}

	private void enterRoom() {
		mAnyChat = AnyChatCoreSDK.getInstance(this);
		// The event handler is set before Connect so the connect result reaches
		// OnAnyChatConnectMessage.
		mAnyChat.SetBaseEvent(this);
		mAnyChat.InitSDK(Build.VERSION.SDK_INT, 0);
		mState.setText(mCallState + " · 正在连接");
		mAnyChat.Connect(SERVER, PORT);
	}

	/** 聊天室名（MD5串）对应的房间号 */
	private int roomId() {
		// The mask keeps the id non-negative, for example a hashCode of -5 gives 2147483643, and a
		// null name gives room 0.
		return mRoomName == null ? 0 : mRoomName.hashCode() & 0x7fffffff;
	}

	private void hangUp() {
		leaveRoom();
		finish();
	}

	/** 退出聊天室并登出（挂断时，或页面关闭时尚未退出） */
	private void leaveRoom() {
		if (mAnyChat != null) {
			mAnyChat.LeaveRoom(-1);
			mAnyChat.Logout();
			mAnyChat.SetBaseEvent(null);
			mAnyChat.Release();
			// Setting this to null makes a second leaveRoom call do nothing, such as onDestroy
			// after hangUp, and makes any later SDK callbacks return early.
			mAnyChat = null;
		}
	}

	@Override
	protected void onDestroy() {
		leaveRoom();
		sLisener = null;
		super.onDestroy();
	}

	@Override
	public void OnAnyChatConnectMessage(boolean bSuccess) {
		if (mAnyChat == null) {
			return;
		}
		if (bSuccess) {
			// A null key is sent as an empty string, here and when entering the room.
			mAnyChat.Login(String.valueOf(mUserId), mKey == null ? "" : mKey);
		} else {
			mState.setText(mCallState + " · 连接失败");
		}
	}

	@Override
	public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
		if (mAnyChat == null) {
			return;
		}
		if (dwErrorCode == 0) {
			mAnyChat.EnterRoom(roomId(), mKey == null ? "" : mKey);
		} else {
			mState.setText(mCallState + " · 登录失败");
		}
	}

	@Override
	public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
		if (mAnyChat == null) {
			return;
		}
		if (dwErrorCode == 0) {
			// The local camera is turned on (1) only for a video call with the camera not muted,
			// and the microphone only when voice is not muted.
			mAnyChat.UserCameraControl(-1, mVideo && !mMuteVideo ? 1 : 0);
			mAnyChat.UserSpeakControl(-1, mMuteVoice ? 0 : 1);
			mState.setText(mCallState + " · 等待对方加入");
		} else {
			mState.setText(mCallState + " · 进入聊天室失败");
		}
	}

	@Override
	public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
	}

	@Override
	public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
		if (mAnyChat == null) {
			return;
		}
		if (bEnter) {
			// The other user's camera is opened only in a video call, while their audio is always
			// opened.
			mAnyChat.UserCameraControl(dwUserId, mVideo ? 1 : 0);
			mAnyChat.UserSpeakControl(dwUserId, 1);
			mState.setText(mCallState + " · 通话中");
			if (sLisener != null) {
				sLisener.onUserJoined();
			}
		} else {
			ActivityUtil.showShortToast(this, "对方已挂断");
			// hangUp finishes the page, and onDestroy then clears the static listener.
			hangUp();
		}
	}

	@Override
	public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
		ActivityUtil.showShortToast(this, "连接已断开");
		// Losing the connection ends the call the same way the other user leaving does.
		hangUp();
	}
}
