/*
 * Screen showing the crew-client user guide layout under a title bar with a back button and a
 * title. setIntent starts it from any Activity. onCreate builds the title bar before handing it,
 * with the layout, to the base class.
 */
package com.midalin.vbn.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.modle.ModleTitleBar;

public class UserStrategyOfCrewClientAty extends BaseAtyActionBar {

	private ModleTitleBar modleToolBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede the four-argument onCreate, which receives modleToolBar and would otherwise
		// get null.
		setToolBar();
		onCreate(savedInstanceState, this, R.layout.aty_user_strategy_crewclient, modleToolBar);
		ButterKnife.bind(this);
	}

	public static void setIntent(Activity con) {
		Intent intent = new Intent();
		intent.setClass(con, UserStrategyOfCrewClientAty.class);
		con.startActivity(intent);
	}

	@Override
	protected void setToolBar() {
		super.setToolBar();
		modleToolBar = new ModleTitleBar();
		modleToolBar.setShowLeft(true);
		modleToolBar.setShowTitle(true);
		modleToolBar.setTitleStr(mContext.getResources().getString(R.string.userStrategyOfCrewClient));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);// 释放注解上下文
	}

}
