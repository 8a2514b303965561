/*
 * Fixed screen telling the user that identity verification has passed; its only action is the back
 * arrow, which closes it.
 */
package com.midalin.vbn.actor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.view.controller.BaseActivity;

/**
 * 身份认证已通过（isAuthenticate为"2"时打开）：提示认证已通过。
 */
public class AuthenticationDoneActivity extends BaseActivity {

	private ImageView mBack;
	private TextView mTitle;
	private TextView mState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication_done);
		// initView must run before initData and initListener, which use the three views it looks
		// up.
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.ivActTitleBack);
		mTitle = (TextView) findViewById(R.id.tvActTitleTitle);
		mState = (TextView) findViewById(R.id.tvAuthenticationState);
	}

	@Override
	public void initData() {
		// Uses the same view ids as AuthenticationDoingActivity; only the layout and the state
		// text differ.
		mTitle.setText("身份认证");
		mState.setText("身份认证已通过");
	}

	@Override
	public void initListener() {
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
