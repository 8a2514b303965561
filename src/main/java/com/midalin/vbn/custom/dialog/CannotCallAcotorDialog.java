/*
 * Shows a centred, cancelable tip dialog from the cannot-call layout with no click handling of its
 * own, so the user closes it with the back key.
 */
package com.midalin.vbn.custom.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import com.midalin.vbn.R;

public class CannotCallAcotorDialog {
	private Context context;

	private AlertDialog dialog;

	public CannotCallAcotorDialog(Context context) {
		super();

		this.context = context;
	}

	public void showDialog() {
		dialog = new AlertDialog.Builder(context).create();
		// Shown before its layout is set, because AlertDialog fills its window on first show and
		// the later setContentView replaces that content.
		dialog.show();
		dialog.setCancelable(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_can_not_call_actor_tips);

		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

	}
}
