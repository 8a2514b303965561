/*
 * Asks for a delete-or-cancel choice in a centred, cancelable dialog built from the
 * delete-experience layout and reports the answer through two optional listeners. showDialog
 * builds a new dialog each time. Either button dismisses the dialog before its listener runs, and
 * an unset listener is skipped.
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

public class DeleteExperienceDialog {
	private Context context;
	private AlertDialog dialog;

	private OnOkClickListener onOkClickListener;
	private OnCancelClickListener onCancelClickListener;

	public DeleteExperienceDialog(Context context) {
		super();
		this.context = context;
	}

	public void showDialog() {
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		// Cancelable, so the back key closes the dialog without calling either listener.
		dialog.setCancelable(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_is_delete_experience);

		// Both dimensions wrap the layout, so the dialog is only as large as its content.
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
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
		// tv_delete is the confirming action, so a delete tap reaches onOkClickListener.
		window.findViewById(R.id.tv_delete).setOnClickListener(new OnClickListener() {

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

	public interface OnDateClickListener {
		public void onclick(String year, String month, String day);
	}
}
