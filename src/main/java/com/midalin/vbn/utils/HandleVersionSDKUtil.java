/*
 * Sets a view's background through the call that suits the running Android version.
 */
package com.midalin.vbn.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

/**
 * 按系统版本选择可用的 API
 */
public class HandleVersionSDKUtil {

	/** 设置 View 背景：API 16 及以上用 setBackground，以下用 setBackgroundDrawable */
	@SuppressWarnings("deprecation")
	public static void setBackgroundDrawable(View view, Drawable drawable) {
		// setBackground exists only from API 16 (JELLY_BEAN), and older devices need the
		// deprecated method.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.setBackground(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}
}
