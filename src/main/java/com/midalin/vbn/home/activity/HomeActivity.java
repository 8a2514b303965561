package com.midalin.vbn.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.view.controller.BaseActivity;

/**
 * 主页：启动页、引导页、广告页、登录和资料填写完成后进入这里。
 */
public class HomeActivity extends BaseActivity {

	private TextView mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		mTitle = (TextView) findViewById(R.id.tvActTitleTitle);
	}

	@Override
	public void initData() {
		mTitle.setText(getApplicationInfo().loadLabel(getPackageManager()));
	}

	@Override
	public void initListener() {
	}
}
