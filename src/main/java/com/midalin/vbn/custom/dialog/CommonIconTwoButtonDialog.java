/*
 * Shows a centred, cancelable confirm dialog with an optional icon, a title and two labelled
 * buttons, and forwards each button tap to an optional listener. The two-argument showDialog
 * supplies the default confirm and cancel labels and delegates to the four-argument form, which
 * builds a new AlertDialog on each call. Either button dismisses the dialog first and then calls
 * its listener; when that listener is unset the tap only closes the dialog.
 */
package com.midalin.vbn.custom.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;

public class CommonIconTwoButtonDialog {
	private Context context;
	/**
	 * Holds the title from the latest showDialog call; it is only read within that call.
	 */
	private String mTitle;
	private static final String CONFIRM = "确认";
	private static final String CANCEL = "取消";
	private AlertDialog dialog;

	private OnOkClickListener onOkClickListener;
	private OnCancelClickListener onCancelClickListener;

	public CommonIconTwoButtonDialog(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Same as the four-argument form with CONFIRM and CANCEL as the button labels.
	 */
	public void showDialog(Drawable icon, String title) {
		showDialog(icon, title, CONFIRM, CANCEL);
	}

	public void showDialog(Drawable icon, String title, String confirmText, String cancelText) {
		mTitle = title;
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setCancelable(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_common_icon_two_button);

		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		ImageView iv_icon_tip = (ImageView) window.findViewById(R.id.iv_icon_tip);
		// A null icon hides the image with GONE, so it takes no room in the layout; otherwise the
		// image is made visible with the given drawable.
		if (icon != null) {
			iv_icon_tip.setVisibility(View.VISIBLE);
			iv_icon_tip.setImageDrawable(icon);

		} else {
			iv_icon_tip.setVisibility(View.GONE);
		}
		TextView tv_title = (TextView) window.findViewById(R.id.tv_tile);
		tv_title.setText(mTitle);
		TextView tv_confirm = (TextView) window.findViewById(R.id.tv_ok);
		tv_confirm.setText(confirmText);
		TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
		tv_cancel.setText(cancelText);
		// Dismissing before calling the listener means a listener that opens another dialog does
		// so after this one is gone.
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
