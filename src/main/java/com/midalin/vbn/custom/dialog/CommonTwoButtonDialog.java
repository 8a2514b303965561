/*
 * Shows a confirm dialog with a title and two labelled buttons, sized to nearly the full screen
 * width, and forwards each tap to an optional listener. The one-argument form uses the default
 * labels through the three-argument form, and the two-argument form uses them through the
 * four-argument form. The three-argument form does the same work as the four-argument one with
 * cancelable fixed to true. Each call builds a new AlertDialog and stores it in the dialog field,
 * which the click handlers read when tapped.
 */
package com.midalin.vbn.custom.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.utils.DensityUtils;
import com.midalin.vbn.utils.ScreenUtils;

public class CommonTwoButtonDialog {
	private Context context;
	/**
	 * Title from the latest showDialog call, read only while that call fills tv_tile.
	 */
	private String mTitle;
	private static final String CONFIRM = "确认";
	private static final String CANCEL = "取消";
	private AlertDialog dialog;

	private OnOkClickListener onOkClickListener;
	private OnCancelClickListener onCancelClickListener;

	public CommonTwoButtonDialog(Context context) {
		super();

		this.context = context;
	}

	public void showDialog(String title) {
		showDialog(title, CONFIRM, CANCEL);
	}

	public void showDialog(String title, boolean isCancelable) {
		showDialog(title, CONFIRM, CANCEL, isCancelable);
	}

	/**
	 * isCancelable decides whether the back key can close the dialog; with false the user has to
	 * pick one of the two buttons.
	 */
	public void showDialog(String title, String confirmText, String cancelText, boolean isCancelable) {
		mTitle = title;
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setCancelable(isCancelable);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_common_two_button);

		// Width is the screen width minus DensityUtils.dp2px(context, 40), leaving a margin at the
		// sides; for example a 1080 px screen and a 120 px result give a 960 px wide window, while
		// the height wraps the content.
		window.setLayout(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 40), LayoutParams.WRAP_CONTENT);

		TextView tv_title = (TextView) window.findViewById(R.id.tv_tile);
		tv_title.setText(mTitle);
		TextView tv_confirm = (TextView) window.findViewById(R.id.tv_ok);
		tv_confirm.setText(confirmText);
		TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
		tv_cancel.setText(cancelText);
		// Each button dismisses the dialog before its listener runs; a null listener is skipped,
		// so the tap only closes the dialog.
		window.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (onCancelClickListener != null) {

					onCancelClickListener.onclick();
				}
			}
		});
		window.findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (onOkClickListener != null) {

					onOkClickListener.onclick();
				}
			}
		});
	}

	/**
	 * Same steps as the four-argument form with cancelable always true, so a change to one body
	 * must be copied to the other to keep them in step.
	 */
	public void showDialog(String title, String confirmText, String cancelText) {
		mTitle = title;
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setCancelable(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_common_two_button);

		window.setLayout(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 40), LayoutParams.WRAP_CONTENT);

		TextView tv_title = (TextView) window.findViewById(R.id.tv_tile);
		tv_title.setText(mTitle);
		TextView tv_confirm = (TextView) window.findViewById(R.id.tv_ok);
		tv_confirm.setText(confirmText);
		TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
		tv_cancel.setText(cancelText);
		window.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (onCancelClickListener != null) {

					onCancelClickListener.onclick();
				}
			}
		});
		window.findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (onOkClickListener != null) {

					onOkClickListener.onclick();
				}
			}
		});
	}

	public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
		this.onCancelClickListener = onCancelClickListener;
	}

	public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
		this.onOkClickListener = onOkClickListener;
	}

	public interface OnOkClickListener {
		public void onclick();
	}

	public interface OnCancelClickListener {
		public void onclick();
	}
}
