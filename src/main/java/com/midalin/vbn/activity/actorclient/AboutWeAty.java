/*
 * Shows the app introduction screen under a title bar, with the version from ToolsUtils.getVersion
 * prefixed by "V", so 2.1 shows as "V2.1". setIntent is the launcher.
 */
package com.midalin.vbn.activity.actorclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.utils.ToolsUtils;

/**
 * 关于我们：应用介绍和当前版本号
 */
public class AboutWeAty extends BaseAtyActionBar {

	private ModleTitleBar modleToolBar;
	private TextView tv_aboutWe_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setToolBar must run first. It builds modleToolBar, which the four-argument onCreate
		// below receives and which would otherwise be passed as null.
		setToolBar();
		onCreate(savedInstanceState, this, R.layout.aty_about_we, modleToolBar);
		tv_aboutWe_version = (TextView) findViewById(R.id.tv_aboutWe_version);
		tv_aboutWe_version.setText("V" + ToolsUtils.getVersion(mContext));
	}

	public static void setIntent(Activity activity) {
		Intent intent = new Intent(activity, AboutWeAty.class);
		activity.startActivity(intent);
	}

	@Override
	protected void setToolBar() {
		super.setToolBar();
		modleToolBar = new ModleTitleBar();
		modleToolBar.setShowLeft(true);
		modleToolBar.setShowTitle(true);
		modleToolBar.setTitleStr(mContext.getResources().getString(R.string.aboutWe));
	}
}
