/*
 * Shows the screen reached after an actor account is created and offers two ways on. The next
 * button opens FaceNewActivity with type register, and the layout opens
 * AcotrPerfectInformationPrompt with type "1". The back icon only finishes this activity.
 */
package com.midalin.vbn.loginandregister.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.midalin.vbn.R;
import com.midalin.vbn.face.FaceNewActivity;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.FontManager;
import com.midalin.vbn.view.controller.BaseActivity;

/**
 * 注册成功提示页面
 */
public class RegisterPrompt extends BaseActivity {

	private Button mNext;
	private LinearLayout mLinearLayout1;
	private ImageView ivActTitleBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_prompt);
		FontManager.changeFonts(this);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		mLinearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
		mNext = (Button) findViewById(R.id.next);
		ivActTitleBack = (ImageView) findViewById(R.id.ivActTitleBack);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
		ivActTitleBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RegisterPrompt.this.finish();
			}
		});
		// The type value tells FaceNewActivity it was reached from registration; no other data is
		// passed.
		mNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("type", "register");
				ActivityUtil.gotoActivity(RegisterPrompt.this,
						FaceNewActivity.class, bundle);
			}
		});

		mLinearLayout1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// 0导演 1演员
				bundle.putString("type", "1");
				ActivityUtil.gotoActivity(RegisterPrompt.this,
						AcotrPerfectInformationPrompt.class, bundle);
			}
		});
	}
}
