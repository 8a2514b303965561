/*
 * Offers record and upload choices in a centred dialog and reports the chosen one to the caller.
 * showDialog builds a new AlertDialog each time, stores it in the dialog field, and wires each row
 * so that a tap dismisses the dialog and then calls its listener. Both listeners are called
 * without a null check, so they must be set before the dialog is shown.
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

import com.midalin.vbn.R;

public class ChooseOrRecordVedioDialog {
	private Context context;
	private OnRecordVideoClickListener onRecordVideoClickListener;
	private OnUploadVideoClickListener onUploadVideoClickListener;
	private AlertDialog dialog;

	public ChooseOrRecordVedioDialog(Context context) {
		super();

		this.context = context;
	}

	public void showDialog() {
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setCancelable(true);
		// Clearing both flags lets the window take focus and work with the input method;
		// SOFT_INPUT_STATE_VISIBLE then asks for the keyboard when it gains focus.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_record_or_choose_vedio);

		// WRAP_CONTENT on both axes sizes the window to the layout instead of the default dialog
		// width.
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		window.findViewById(R.id.rl_record_video).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (dialog != null) {
					dialog.dismiss();
				}
				onRecordVideoClickListener.onclick();
			}
		});
		window.findViewById(R.id.rl_upload_video).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				onUploadVideoClickListener.onclick();
			}
		});
	}

	public void setOnRecordVideoClickListener(OnRecordVideoClickListener onRecordVideoClickListener) {
		this.onRecordVideoClickListener = onRecordVideoClickListener;
	}

	public void setOnUploadVideoClickListener(OnUploadVideoClickListener onUploadVideoClickListener) {
		this.onUploadVideoClickListener = onUploadVideoClickListener;
	}

	public interface OnRecordVideoClickListener {
		public void onclick();
	}

	public interface OnUploadVideoClickListener {
		public void onclick();
	}
}
