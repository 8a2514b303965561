/*
 * Keeps one app-wide modal progress dialog in static fields. show builds a non-cancelable,
 * centered dialog with an image loaded through Glide and a line of text, setProgressText changes
 * that text, and cancle closes the dialog and clears every reference. Because all state is static,
 * a second show replaces the first dialog, and every instance shares the same fields.
 */
package com.midalin.vbn.custom.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midalin.vbn.R;

public class WaitDialog {

	private static AlertDialog dialog;
	private static Activity mActivity;
	private static Window window;
	private static ImageView mIvUploadImage;
	private static TextView tvUploadImage;

	public WaitDialog(Activity mActivity) {
		super();
		// The constructor records the activity that cancle() checks; show() replaces it with its
		// own activity.
		WaitDialog.mActivity = mActivity;
	}

	// 弹框
	public static void show(Activity mActivity) {
		// The old dialog is dismissed only if the new activity is still running; otherwise the
		// reference is just replaced.
		if (dialog != null) {
			if (mActivity != null) {
				if (!mActivity.isFinishing()) {
					dialog.dismiss();
				}
			}
		}
		WaitDialog.mActivity = mActivity;
		dialog = new AlertDialog.Builder(mActivity).create();
		// Back presses and outside taps cannot close it, so it stays until cancle or the next
		// show.
		dialog.setCancelable(false);
		dialog.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setContentView(R.layout.progress_upload_image);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mIvUploadImage = (ImageView) window.findViewById(R.id.ivUploadImage);
		tvUploadImage = (TextView) window.findViewById(R.id.tvUploadImage);
		Glide.with(mActivity).load(Integer.valueOf(R.mipmap.jd)).into(mIvUploadImage);
		dialog.show();

	}

	// 设置弹框文字
	public static void setProgressText(String progressText) {
		// Only works after show(), which looks up the text view, and before cancle().
		if (tvUploadImage != null) {
			tvUploadImage.setText(progressText);
		}
	}

	// 取消弹框
	public static void cancle() {
		// Checks the activity most recently passed to show() or the constructor.
		if (mActivity != null) {
			if (!mActivity.isFinishing()) {
				dialog.cancel();
			} else if (dialog != null && dialog.getWindow().getDecorView().getWindowToken() != null) {
				dialog.dismiss();
			}
			// Fields are cleared only when an activity was recorded; with none, this method does
			// nothing.
			dialog = null;
			window = null;
			mIvUploadImage = null;
			tvUploadImage = null;
			mActivity = null;
		}
	}
}
