/*
 * Gives fragments a shared base that holds at most one loading ProgressDialog at a time in a
 * private field. Each showProgressDialog overload cancels any dialog already held, builds a new
 * one through LoadingDialog against the host activity, sets the message (falling back to the
 * default loading text when none is given) and shows it, ignoring any exception from show.
 * closeProgressDialog cancels and clears the dialog only while the host activity exists and is not
 * finishing, and onDestroyView dismisses whatever dialog is still held.
 */
package com.midalin.vbn.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.midalin.vbn.custom.dialog.LoadingDialog;

public class BaseFragment extends Fragment {
	/**
	 * The single dialog this fragment tracks; each show call replaces it, and it returns to null
	 * after a successful cancel.
	 */
	private ProgressDialog progressDialog;

	public BaseFragment() {
	}

	public void findViewById() {

	}

	public void setEvent() {

	}

	/**
	 * 显示ProgressDialog(默认文字：加载中...)
	 * 
	 * @return
	 */
	public ProgressDialog showProgressDialog() {
		if (progressDialog != null) {
			try {
				progressDialog.cancel();
				progressDialog = null;
			} catch (Exception e) {
			}
		}

		progressDialog = LoadingDialog.createDialog(getActivity());
		if (progressDialog != null) {
			progressDialog.setMessage("加载中...");
			try {
				progressDialog.show();
			} catch (Exception e) {
			}
			// Set after show, so the back key can dismiss the dialog the user already sees.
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
				progressDialog.cancel();
				progressDialog = null;
			} catch (Exception e) {
			}
		}

		progressDialog = LoadingDialog.createDialog(getActivity());
		// Null and empty messages both fall back to the default loading text.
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

	public ProgressDialog showProgressDialog(String title, String msg,
			boolean isCancelable) {
		if (progressDialog != null) {
			try {
				progressDialog.cancel();
				progressDialog = null;
			} catch (Exception e) {
			}
		}

		progressDialog = LoadingDialog.createDialog(getActivity());
		progressDialog.setCancelable(isCancelable);
		if (TextUtils.isEmpty(msg)) {
			progressDialog.setMessage("加载中...");
		} else {
			progressDialog.setMessage(msg);
		}
		progressDialog.setTitle(title);

		try {
			progressDialog.show();
		} catch (Exception e) {
		}
		return progressDialog;

	}

	/**
	 * 关闭ProgressDialog
	 */
	public void closeProgressDialog() {
		// Does nothing when the fragment has no activity or the activity is finishing; the field
		// then keeps the old dialog for onDestroyView to dismiss.
		if (progressDialog != null && getActivity() != null
				&& !getActivity().isFinishing()) {
			try {
				progressDialog.cancel();
				progressDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Dismisses without clearing the field, so a later show call will cancel this same
		// instance first.
		if (progressDialog != null)
			progressDialog.dismiss();
		super.onDestroyView();
	}
}
