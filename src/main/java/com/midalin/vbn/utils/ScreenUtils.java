/*
 * Reads screen metrics from the WindowManager's default display. RESOLUTION stays "" until
 * getResolution has run once.
 */
package com.midalin.vbn.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸；RESOLUTION 为公共请求头 resolution 的值（宽*高，像素），getResolution 之后有值
 */
public class ScreenUtils {

	public static String RESOLUTION = "";

	private ScreenUtils() {
	}

	private static DisplayMetrics getDisplayMetrics(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics;
	}

	/** 屏幕宽度（px） */
	public static int getScreenWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	/** 屏幕分辨率 "宽*高"，同时存入 RESOLUTION */
	public static String getResolution(Context context) {
		DisplayMetrics metrics = getDisplayMetrics(context);
		// For example, a 1080x1920 screen gives "1080*1920".
		RESOLUTION = metrics.widthPixels + "*" + metrics.heightPixels;
		return RESOLUTION;
	}
}
