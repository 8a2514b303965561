package com.midalin.activity.online;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.midalin.vbn.R;

import de.greenrobot.event.EventBus;

/**
 * The online audition call, opened by the director's and the actor's waiting screens with the
 * other side's AnyChat user id ("UserID") once both are in the room. It opens this user's and the
 * other side's camera and speaker; hanging up, back, the other side leaving the room or a lost
 * link close them again and post "endOnlineAnyChat", on which the waiting screen closes and the
 * audition is marked done.
 */
public class OnLineActivity extends Activity implements AnyChatBaseEvent, View.OnClickListener {

	private AnyChatCoreSDK anyChatSDK;
	private int userID;
	private boolean ended;

	private TextView tvTitle;
	private Button btnEnd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_online);
		userID = Integer.parseInt(getIntent().getStringExtra("UserID"));

		tvTitle = (TextView) findViewById(R.id.anychat_top_title);
		btnEnd = (Button) findViewById(R.id.btn_end);
		tvTitle.setText("在线试戏");
		btnEnd.setOnClickListener(this);

		anyChatSDK = AnyChatCoreSDK.getInstance(this);
		anyChatSDK.SetBaseEvent(this);
		// 打开本地和对方的视频、音频
		anyChatSDK.UserCameraControl(-1, 1);
		anyChatSDK.UserSpeakControl(-1, 1);
		anyChatSDK.UserCameraControl(userID, 1);
		anyChatSDK.UserSpeakControl(userID, 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_end:
			endOnline();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		endOnline();
	}

	/** 结束试戏 */
	private void endOnline() {
		if (ended) {
			return;
		}
		ended = true;
		anyChatSDK.UserCameraControl(userID, 0);
		anyChatSDK.UserSpeakControl(userID, 0);
		anyChatSDK.UserCameraControl(-1, 0);
		anyChatSDK.UserSpeakControl(-1, 0);
		EventBus.getDefault().post("endOnlineAnyChat");
		finish();
	}

	@Override
	protected void onDestroy() {
		anyChatSDK.SetBaseEvent(null);
		super.onDestroy();
	}

	@Override
	public void OnAnyChatConnectMessage(boolean bSuccess) {
	}

	@Override
	public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
	}

	@Override
	public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
	}

	@Override
	public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
	}

	@Override
	public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
		if (dwUserId == userID && !bEnter) {
			Toast.makeText(this, "对方已离开", Toast.LENGTH_SHORT).show();
			endOnline();
		}
	}

	@Override
	public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
		Toast.makeText(this, "网络已断开！", Toast.LENGTH_SHORT).show();
		endOnline();
	}
}
