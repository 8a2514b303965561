/*
 * Shows a titled settings screen whose back arrow closes it.
 */
package com.midalin.vbn.director.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.view.controller.BaseActivity;

/**
 * 设置页：由自己的艺人详情、发布页和推荐艺人页右上角的设置按钮打开。
 */
public class SettingsActivity extends BaseActivity {

	private ImageView mBack;
	private TextView mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		initView();
		// initData runs after initView here because it writes into mTitle, which initView looks
		// up; the reverse order would throw a NullPointerException.
		initData();
		initListener();
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.ivActTitleBack);
		mTitle = (TextView) findViewById(R.id.tvActTitleTitle);
	}

	@Override
	public void initData() {
		mTitle.setText("设置");
	}

	@Override
	public void initListener() {
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pops this screen, returning to whichever screen opened it.
				finish();
			}
		});
	}
}
