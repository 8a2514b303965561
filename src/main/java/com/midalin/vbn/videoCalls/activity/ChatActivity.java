package com.midalin.vbn.videoCalls.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.videoCalls.VideoCallBackLisener;
import com.midalin.vbn.view.controller.BaseActivity;

/**
 * 视频通话页：进入聊天室room，显示聊天室和通话方式，挂断关闭页面。
 */
public class ChatActivity extends BaseActivity {

	private static final String EXTRA_USER_ID = "userId";
	private static final String EXTRA_ROOM = "room";
	private static final String EXTRA_KEY = "key";
	private static final String EXTRA_VIDEO = "video";
	private static final String EXTRA_MUTE_VOICE = "muteVoice";
	private static final String EXTRA_MUTE_VIDEO = "muteVideo";

	private TextView mRoom;
	private TextView mState;
	private Button mHangUp;
	private String mRoomName;
	private boolean mVideo;
	private boolean mMuteVoice;
	private boolean mMuteVideo;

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
		initView();
		initListener();
	}

	@Override
	public void initView() {
		mRoom = (TextView) findViewById(R.id.tvChatRoom);
		mState = (TextView) findViewById(R.id.tvChatState);
		mHangUp = (Button) findViewById(R.id.btnChatHangUp);
		mRoom.setText(mRoomName);
		String state = mVideo ? "视频通话" : "语音通话";
		if (mMuteVoice) {
			state += " · 已静音";
		}
		if (mVideo && mMuteVideo) {
			state += " · 已关闭摄像头";
		}
		mState.setText(state);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		mRoomName = intent.getStringExtra(EXTRA_ROOM);
		mVideo = intent.getBooleanExtra(EXTRA_VIDEO, true);
		mMuteVoice = intent.getBooleanExtra(EXTRA_MUTE_VOICE, false);
		mMuteVideo = intent.getBooleanExtra(EXTRA_MUTE_VIDEO, false);
	}

	@Override
	public void initListener() {
		mHangUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
