package com.midalin.vbn.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtils {

	private DensityUtils() {
	}

	/** dp 转 px，四舍五入 */
	public static int dp2px(Context context, float dpVal) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpVal * scale + 0.5f);
	}
}
