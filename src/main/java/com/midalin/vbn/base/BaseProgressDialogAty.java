/*
 * Base activity that, on create, logs the screen resolution and adds itself to ActivityUtil's
 * activity stack, and manages one loading ProgressDialog. The show overloads build a dialog
 * through LoadingDialog, set its message (null or empty input gets the default loading text) and
 * hand show() to runOnUiThread, so the dialog is shown on the UI thread whichever thread calls
 * them. The cancelable flag and title are set on the calling thread straight away.
 * closeProgressDialog cancels and clears the dialog unless the activity is finishing, and
 * onDestroy cancels whatever is still held.
 */
package com.midalin.vbn.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.midalin.vbn.custom.dialog.LoadingDialog;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ScreenUtils;

public class BaseProgressDialogAty extends BaseNetworkActivity{

	/**
	 * Shared by all show calls, the posted runnables, closeProgressDialog and onDestroy.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs after super.onCreate so this activity is set up before ScreenUtils reads it; the
		// next line logs ScreenUtils.RESOLUTION right after getResolution(this).
		initResolution();

		// Registers this activity in ActivityUtil's stack once per creation.
		ActivityUtil.addAcStack(this);
	}

	private void initResolution() {
		ScreenUtils.getResolution(this);
		LogUtil.log("公共参数--RESOLUTION:" + ScreenUtils.RESOLUTION);
	}

	/**
	 * 显示ProgressDialog(默认文字：加载中...)
	 * 
	 * @return
	 */
	public ProgressDialog showProgressDialog() {
		if (progressDialog != null) {
			try {
				// An old dialog is only cancelled and dropped while it is showing; one that is not
				// showing stays referenced until the assignment below replaces it.
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog = null;
				}
			} catch (Exception e) {
			}
		}

		progressDialog = LoadingDialog.createDialog(this);
		if (progressDialog != null) {
			progressDialog.setMessage("加载中...");
			try {
				// The runnable reads the field when it runs, not when it is posted, so a close or
				// another show call made before it runs changes which dialog, if any, is shown.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (progressDialog != null) {
							progressDialog.show();
						}

					}
				});
			} catch (Exception e) {
			}
			progressDialog.setCancelable(true);
		}
		return progressDialog;
	}

	/**
	 * 显示ProgressDialog
	 * 
	 * @param msg
	 *            ProgressDialog显示文字
	 * 
	 * @return
	 */
	public ProgressDialog showProgressDialog(String msg) {
		if (progressDialog != null) {
			try {
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog = null;
				}
			} catch (Exception e) {
			}
		}

		progressDialog = LoadingDialog.createDialog(this);
		if (TextUtils.isEmpty(msg)) {
			progressDialog.setMessage("加载中...");
		} else {
			progressDialog.setMessage(msg);
		}

		try {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (progressDialog != null) {
						progressDialog.show();
					}

				}
			});
		} catch (Exception e) {

		}
		progressDialog.setCancelable(true);
		return progressDialog;
	}

	public ProgressDialog showProgressDialog(String title, String msg,
			boolean isCancelable) {
		if (progressDialog != null) {
			try {
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
					progressDialog = null;
				}
			} catch (Exception e) {
			}
		}

		progressDialog = LoadingDialog.createDialog(this);
		// The cancelable flag is set before show here, unlike the other two overloads.
		progressDialog.setCancelable(isCancelable);
		if (TextUtils.isEmpty(msg)) {
			progressDialog.setMessage("加载中...");
		} else {
			progressDialog.setMessage(msg);
		}
		// A null title is passed through to setTitle unchanged.
		progressDialog.setTitle(title);

		try {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (progressDialog != null) {
						progressDialog.show();
					}

				}
			});
		} catch (Exception e) {
		}
		return progressDialog;

	}

	/**
	 * 关闭ProgressDialog
	 */
	public void closeProgressDialog() {
		// When the activity is finishing nothing is cancelled, and the dialog is left for
		// onDestroy.
		if (progressDialog != null && this != null && !this.isFinishing()) {
			try {
				progressDialog.cancel();
				progressDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Cancel the dialog, shown or still pending, before the activity is destroyed.
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
		super.onDestroy();
	}
}
