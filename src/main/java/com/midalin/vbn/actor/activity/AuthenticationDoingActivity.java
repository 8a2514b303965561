/*
 * Fixed screen telling the user that identity documents were submitted and are under review; the
 * back arrow closes it.
 */
package com.midalin.vbn.actor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.view.controller.BaseActivity;

/**
 * 身份认证审核中（isAuthenticate为"1"时打开）：提示认证资料已提交、正在审核。
 */
public class AuthenticationDoingActivity extends BaseActivity {

	private ImageView mBack;
	private TextView mTitle;
	private TextView mState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication_doing);
		// initView must come first, because initData and initListener use the views it finds and
		// would otherwise hit null fields.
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
		// Both texts are fixed, and nothing is fetched here.
		mTitle.setText("身份认证");
		mState.setText("认证资料已提交，正在审核中");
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
