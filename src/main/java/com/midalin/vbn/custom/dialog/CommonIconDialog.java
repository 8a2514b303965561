/*
 * Shows a non-cancelable message dialog with a happy or unhappy icon that closes itself after
 * about two seconds. showDialog builds and shows the dialog, fills the icon and text, then starts
 * a TimeCount. The timer copies the dialog field when it is constructed, so it must be created
 * after the field is assigned.
 */
package com.midalin.vbn.custom.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;

public class CommonIconDialog {
	private Context context;
	private AlertDialog dialog;

	public CommonIconDialog(Context context) {
		super();

		this.context = context;
	}

	public void showDialog(String msg, boolean isHappy) {

		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		// With cancelable false the back key cannot close it, so the timer is what dismisses it.
		dialog.setCancelable(false);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.dialog_common_no_button);

		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		ImageView iv_tips = (ImageView) window.findViewById(R.id.iv_tip);
		TextView tv_tips1 = (TextView) window.findViewById(R.id.tv_tips1);
		if (!isHappy) {
			iv_tips.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_unhappy));
		} else {

			iv_tips.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_happy));
		}
		tv_tips1.setText(msg);
		// Total 2000 ms with a 1000 ms interval: onTick does nothing, and onFinish fires about 2 s
		// after start to dismiss the dialog.
		TimeCount timer = new TimeCount(2000, 1000);

		timer.start();
	}

	/**
	 * Keeps the dialog that was current when the timer was created and closes that one when it
	 * fires.
	 */
	public class TimeCount extends CountDownTimer {
		private final AlertDialog timedDialog = dialog;

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			//计时完毕时触发
			if (timedDialog != null && timedDialog.isShowing()) {
				timedDialog.dismiss();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
}
