/*
 * Settings screen that links to password change, privacy settings and the about page, and logs the
 * user out. initView hides entries based on the stored login state, and a single click handler
 * dispatches on the tapped view's id.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.activity.SlidingActivity;
import com.midalin.vbn.activity.friends.SettingPrivateActivity;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 设置中心
 */
public class SettingActivity extends BaseActivity {
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.tv_changePwd)
	private TextView tv_changePwd;
	@ViewInject(R.id.tv_aboutUs)
	private TextView tv_aboutUs;
	@ViewInject(R.id.linear_changePwd)
	private LinearLayout layout_changePwd;
	@ViewInject(R.id.linear_secret)
	private LinearLayout layout_secret;
	@ViewInject(R.id.tv_secret)
	private TextView tv_secret;
	@ViewInject(R.id.btn_quit_login)
	private Button btn_quit_login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settting);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title,
				"设置", tv_global_right, "");
		initView();

	}

	/**
	 * A logged-in third-party user loses only the password entry. A user who is not logged in
	 * loses quit, password and privacy. The about entry stays visible in every case.
	 */
	private void initView() {
		if (SharePreferenceUtil.isLogined(this)) {
			if (SharePreferenceUtil.isThirdLogin(this)) {
				layout_changePwd.setVisibility(View.GONE);
			}
		} else {
			btn_quit_login.setVisibility(View.GONE);
			layout_changePwd.setVisibility(View.GONE);
			layout_secret.setVisibility(View.GONE);
		}
	}

	/**
	 * A single method serves the four annotated views, so any new clickable entry needs both its
	 * id here and a matching case below.
	 */
	@OnClick({ R.id.tv_changePwd, R.id.tv_secret, R.id.tv_aboutUs,
			R.id.btn_quit_login })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_changePwd:
			ActivityUtil.openActivity(this, ChangePasswordActivity.class);
			break;
		case R.id.tv_secret:
			ActivityUtil.openActivity(this, SettingPrivateActivity.class);
			break;
		case R.id.tv_aboutUs:
			ActivityUtil.openActivity(this, AboutUsActivity.class);
			break;
		// Logout starts SlidingActivity before closing the open activities, and only then removes
		// all stored user info.
		case R.id.btn_quit_login:
			ActivityUtil.openActivity(this, SlidingActivity.class);
			ActivityUtil.closeAllActivities();
			SharePreferenceUtil.removeAllUserInfo(this);
			break;
		}

	}
}
