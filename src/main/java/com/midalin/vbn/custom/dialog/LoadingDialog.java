/*
 * Keeps one app-wide ProgressDialog in static fields and offers static calls to create, show,
 * cancel and query it. show and createDialog cancel any showing dialog before making a new one for
 * the given activity. They also record that activity so cancle can check it before closing.
 * Constructing an instance only records the activity.
 */
package com.midalin.vbn.custom.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

public class LoadingDialog {
	private static Window window;
	private static ProgressDialog dialog;
	private static Activity mActivity;

	/** 
	 * @param mActivity 你的当前Activity 
	 */
	public LoadingDialog(Activity mActivity) {
		LoadingDialog.mActivity = mActivity;
	}

	/** 
	 * @param mActivity 
	 *            调用时候的Activitiy 
	 * @return ProgressDialog 返回ProgressDialog 可以操作这个dialog 
	 *         可以设置其他属性
	 */
	public static ProgressDialog createDialog(Activity mActivity) {
		if (dialog != null) {
			if (mActivity == null || mActivity.isFinishing()) {
				return null;
			}

			if (dialog.isShowing()) {
				dialog.cancel();
			}
		}
		dialog = new ProgressDialog(mActivity);
		LoadingDialog.mActivity = mActivity;
		return dialog;
	}

	/** 
	 * @param mActivity 
	 *            显示dialog时候的Activity 
	 * @param text 
	 *            要加载的文本 
	 * @param cancelable 
	 *            是否能按手机返回键取消dialog 
	 */
	public static ProgressDialog show(Activity mActivity, String text, boolean cancelable) {
		if (dialog != null) {
			// When a previous dialog exists, a null or finishing activity returns null and leaves
			// the old dialog untouched; on the very first call the activity is not checked.
			if (mActivity == null || mActivity.isFinishing()) {
				return null;
			}

			if (dialog.isShowing()) {
				dialog.cancel();
			}
		}
		dialog = new ProgressDialog(mActivity);
		LoadingDialog.mActivity = mActivity;
		// TextUtils.isEmpty covers both null and "", so either gets the default loading message.
		if (TextUtils.isEmpty(text)) {
			dialog.setMessage("加载中...");

		} else {
			dialog.setMessage(text);

		}
		dialog.setCancelable(cancelable);
		dialog.show();
		return dialog;
	}

	public static ProgressDialog show(Activity mActivity) {
		// Empty text and false give the default message and a dialog the back key cannot close.
		return show(mActivity, "", false);
	}

	public static ProgressDialog show(Activity mActivity, boolean isCancel) {
		return show(mActivity, "", isCancel);
	}

	/**
	 * The constructor, createDialog() and show() set mActivity. This does nothing when that
	 * activity is missing or finishing.
	 */
	public static void cancle() {
		Log.e("mActivity", "mActivity:" + mActivity);
		if (mActivity != null && !mActivity.isFinishing() && isShow()) {
			dialog.cancel();
		}
	}

	public static boolean isShow() {
		if (dialog != null) {
			return dialog.isShowing();
		}
		return false;
	}

}
