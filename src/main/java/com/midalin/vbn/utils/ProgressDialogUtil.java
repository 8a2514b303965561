/*
 * Shows a loading dialog through one static field shared by every caller, so only one dialog is
 * tracked at a time. Each show overload cancels the tracked dialog, creates a new one with
 * LoadingDialog, sets a message that falls back to a default when empty, and shows it, ignoring
 * errors from cancel and show. closeProgressDialog cancels the dialog and forgets it.
 */
package com.midalin.vbn.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.midalin.vbn.custom.dialog.LoadingDialog;

/**
 * 加载进度条
 * 
 */
public class ProgressDialogUtil {
	private Activity mActivity;
	/**
	 * The dialog currently tracked; each show replaces it and close clears it.
	 */
	private static ProgressDialog progressDialog;

	public static ProgressDialog showProgressDialog(final Activity activity) {

		if (null != progressDialog) {
			try {
				progressDialog.cancel();
				progressDialog = null;
			} catch (Exception e) {
			}
		}
		progressDialog = LoadingDialog.createDialog(activity);
		progressDialog.setMessage("加载中...");
		try {
			// A failure to show is ignored, and the dialog is still returned and tracked.
			progressDialog.show();
		} catch (Exception e) {

		}
		progressDialog.setCancelable(true);
		return progressDialog;
	}

	public static ProgressDialog showProgressDialog(final Activity activity,
			String msg) {
		if (null != progressDialog) {
			try {
				progressDialog.cancel();
				progressDialog = null;
			} catch (Exception e) {
			}
		}
		progressDialog = LoadingDialog.createDialog(activity);
		if (TextUtils.isEmpty(msg)) {
			progressDialog.setMessage("加载中...");
		} else {
			progressDialog.setMessage(msg);
		}
		try {
			progressDialog.show();
		} catch (Exception e) {

		}
		progressDialog.setCancelable(true);
		return progressDialog;
	}

	public static ProgressDialog showProgressDialog(final Activity activity,
			String title_name, String msg, boolean cancel) {
		if (null != progressDialog) {
			try {
				progressDialog.cancel();
				progressDialog = null;
			} catch (Exception e) {
			}
		}
		progressDialog=LoadingDialog.createDialog(activity);
		// Unlike the other overloads, this one takes cancelability from its argument and sets it
		// before showing.
		progressDialog.setCancelable(cancel);
		if (TextUtils.isEmpty(msg)) {
			progressDialog.setMessage("加载中...");
		} else {
			progressDialog.setMessage(msg);
		}
		progressDialog.setTitle(title_name);
		try {
			progressDialog.show();
		} catch (Exception e) {

		}
		return progressDialog;
	}

	public static void closeProgressDialog(Activity context) {
		// Skipped when the activity is null. The reference then stays until the next
		// show cancels it.
		if (progressDialog != null && context != null) {
			try {
				progressDialog.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
			progressDialog = null;
		}
	}
}
