/*
 * Shows a centred, cancelable dialog that displays one message in the common layout's text view;
 * each showDialog call creates and shows a fresh dialog and replaces the stored one.
 */
package com.midalin.vbn.custom.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.midalin.vbn.R;

public class CommonDialog {
	private Context context;
	private AlertDialog dialog;

	public CommonDialog(Context context) {
		super();

		this.context = context;
	}

	public void showDialog(String msg) {

		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setCancelable(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_common);

		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView tv_tips1 = (TextView) window.findViewById(R.id.tv_tips1);

		// The text is set only after setContentView, since tv_tips1 exists in the window only once
		// the layout is installed.
		tv_tips1.setText(msg);
	}
}
