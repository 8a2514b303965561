/*
 * A process-wide singleton for the older screens. It forwards cache requests to MyApplication and
 * closes every screen that ActivityUtil tracks.
 */
package com.midalin.vbn.application;

import com.midalin.vbn.modle.ACache;
import com.midalin.vbn.utils.ActivityUtil;

/**
 * 老版本界面的应用入口：应用本身是 MyApplication（清单里登记的那个），这里取它的缓存，exitApp 关闭记下的界面
 */
public class MainApplication {

	/**
	 * The singleton is created eagerly when the class loads, so getMainApplication never returns
	 * null.
	 */
	private static final MainApplication mainApplication = new MainApplication();

	public static MainApplication getMainApplication() {
		return mainApplication;
	}

	public ACache getAche() {
		// Asks MyApplication again on every call and keeps no cache reference of its own.
		return MyApplication.getMyApplication().getAche();
	}

	/**
	 * 退出应用：关闭所有打开的界面
	 */
	public void exitApp() {
		ActivityUtil.popAllAcStack();
	}
}
