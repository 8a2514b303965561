/*
 * Builds the home screen as a SlidingMenu with a left frame holding LoginFragment and a center
 * frame that starts with ViewPageFragment. The live instance is kept in a static field so other
 * code can get a fragment transaction on it through getFragmentTransaction.
 */
package com.midalin.vbn.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.midalin.vbn.R;
import com.midalin.vbn.fragment.centerview.ViewPageFragment;
import com.midalin.vbn.fragment.leftview.LoginFragment;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.slidingmenu.SlidingMenu;

/**
 * 首页：左边菜单 LoginFragment，中间 center_frame 先放 ViewPageFragment（17show），
 * 菜单项由 LoginFragment 通过 getFragmentTransaction 换中间页
 */
public class SlidingActivity extends FragmentActivity {

	private static SlidingActivity instance;

	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored so the static getFragmentTransaction can reach this activity's fragment manager.
		instance = this;
		mSlidingMenu = new SlidingMenu(this);
		FrameLayout left = new FrameLayout(this);
		left.setId(R.id.left_frame);
		FrameLayout center = new FrameLayout(this);
		center.setId(R.id.center_frame);
		center.setBackgroundColor(0xffffffff);
		mSlidingMenu.setLeftView(left);
		mSlidingMenu.setCenterView(center);
		setContentView(mSlidingMenu);
		// On recreation the fragment manager restores the old fragments itself; adding them again
		// would stack duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.left_frame, new LoginFragment())
					.replace(R.id.center_frame, new ViewPageFragment())
					.commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered in onStart and removed in onDestroy, so ActivityUtil tracks it for as long as
		// it exists.
		ActivityUtil.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityUtil.removeActivity(this);
		// Cleared only if no newer SlidingActivity has already replaced it.
		if (instance == this) {
			instance = null;
		}
	}

	/** 打开或关闭左菜单 */
	public void showLeft() {
		mSlidingMenu.showLeftView();
	}

	/** 当前首页的 Fragment 事务（换中间页用） */
	public static FragmentTransaction getFragmentTransaction() {
		// Must only be called while a SlidingActivity exists, because it reads the static
		// instance.
		return instance.getSupportFragmentManager().beginTransaction();
	}
}
