/*
 * Unlike ToastUtil, each single-toast call cancels the previous toast and creates a new one,
 * placed at the center or near the bottom of the screen.
 */
package com.midalin.vbn.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 提示；isLong 为 true 时显示时间长（Toast.LENGTH_LONG）
 */
public class Toast_Util {

	/** showToastOnlyOne / showBottomToastOnlyOne 共用的一个 Toast：新提示替换正在显示的 */
	private static Toast onlyOneToast;

	public static void showToast(Context context, String msg, boolean isLong) {
		Toast.makeText(context, msg, duration(isLong)).show();
	}

	/**
	 * 同一时间只显示一个提示，居中
	 */
	public static void showToastOnlyOne(Context context, String msg, boolean isLong) {
		showOnlyOne(context, msg, isLong, Gravity.CENTER);
	}

	/**
	 * 同一时间只显示一个提示，在屏幕底部
	 */
	public static void showBottomToastOnlyOne(Context context, String msg, boolean isLong) {
		showOnlyOne(context, msg, isLong, Gravity.BOTTOM);
	}

	private static void showOnlyOne(Context context, String msg, boolean isLong, int gravity) {
		if (onlyOneToast != null) {
			// Cancelling first makes the new message show right away instead of waiting behind the
			// old one.
			onlyOneToast.cancel();
		}
		onlyOneToast = Toast.makeText(context.getApplicationContext(), msg, duration(isLong));
		// Gravity is always centered horizontally. Only BOTTOM gets a 100 px vertical offset, so
		// BOTTOM becomes BOTTOM|CENTER_HORIZONTAL at y 100, while CENTER uses 0.
		onlyOneToast.setGravity(gravity | Gravity.CENTER_HORIZONTAL, 0, gravity == Gravity.BOTTOM ? 100 : 0);
		onlyOneToast.show();
	}

	private static int duration(boolean isLong) {
		return isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
	}
}
