/*
 * Shows toasts for the old screens. The showMessage variants use the application context, so they
 * need no caller context. showToast hands off to ToastUtil.
 */
package com.midalin.vbn.util;

import android.content.Context;
import android.widget.Toast;

import com.midalin.vbn.application.MyApplication;
import com.midalin.vbn.utils.ToastUtil;

/**
 * 老版本界面的提示：showMessage 不需要 Context，用应用的 Context 显示
 */
public class ToastUtils {

	public static void showMessage(String msg) {
		// MyApplication.mContext must already be set when this runs.
		Toast.makeText(MyApplication.mContext, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showMessageL(String msg) {
		Toast.makeText(MyApplication.mContext, msg, Toast.LENGTH_LONG).show();
	}

	public static void showToast(Context context, String msg) {
		ToastUtil.showToast(context, msg);
	}
}
