/*
 * Shows a centred, content-sized dialog built from the call-actor layout and turns taps on its two
 * rows into callbacks. A caller builds it with a Context, registers the video and call listeners
 * through the setters, then calls showDialog. Each tap first dismisses the dialog and only then
 * runs the matching listener.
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

public class CallAcotorDialog {
	private Context context;
	private OnVideoWithActorClickListener onVideoWithActorClickListener;
	private OnCallActorClickListener onCallActorClickListener;
	private AlertDialog dialog;

	public CallAcotorDialog(Context context) {
		super();

		this.context = context;
	}

	public void showDialog() {
		dialog = new AlertDialog.Builder(context).create();
		// Captured so each click handler dismisses the dialog it was attached to, even if a later
		// showDialog call replaces the field.
		final AlertDialog shown = dialog;
		// show() comes before setContentView because the AlertDialog fills its window when first
		// shown, and setting the layout afterwards replaces that content.
		dialog.show();
		dialog.setCancelable(true);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_call_actor);

		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		window.findViewById(R.id.rl_actorDetail_videoWithActor).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (dialog != null) {
					shown.dismiss();
				}
				// The video listener is called directly, so it must be registered before the user
				// can tap this row.
				onVideoWithActorClickListener.onclick();
			}
		});
		window.findViewById(R.id.rl_actorDetail_call_Actor_phone).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					shown.dismiss();
				}
				onCallActorClickListener.onclick();
			}
		});
	}

	public void setOnVideoWithActorClickListener(OnVideoWithActorClickListener onVideoWithActorClickListener) {
		this.onVideoWithActorClickListener = onVideoWithActorClickListener;
	}

	public void setOnCallActorClickListener(OnCallActorClickListener onCallActorClickListener) {
		this.onCallActorClickListener = onCallActorClickListener;
	}

	public interface OnCallActorClickListener {
		public void onclick();
	}

	public interface OnVideoWithActorClickListener {
		public void onclick();
	}

	public interface OnDateClickListener {
		public void onclick(String year, String month, String day);
	}
}
