/*
 * Shows a process-wide loading popup, an inflated progress layout centered over a given view. A
 * caller first obtains the instance through getInstance with its context, then calls the static
 * showProgress and dimess, which both act on that shared instance.
 */
package com.midalin.vbn.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.midalin.vbn.R;

/**
 * 自定义圆圈进度条
 */
public class MyCircleProgress extends BasePopupWindow {
	private View mView;
	/**
	 * Shared by the static show and dismiss methods; it is replaced whenever getInstance is given
	 * a different context.
	 */
	private static MyCircleProgress mInstance;

	/**
	 * Created with double-checked locking, and created again when a call passes a different
	 * context than the current instance holds.
	 */
	public static MyCircleProgress getInstance(Context context) {
		// The context is compared by identity against the one the layout was inflated with.
		if (mInstance == null || mInstance.mView.getContext() != context) {
			synchronized (MyCircleProgress.class) {
				if (mInstance == null || mInstance.mView.getContext() != context) {
					mInstance = new MyCircleProgress(context);
				}
			}
		}

		return mInstance;
	}

	private MyCircleProgress() {

	}

	private MyCircleProgress(Context context) {
		mView = LayoutInflater.from(context).inflate(
				R.layout.view_mycircle_progress, null);
		// Focusable and not closed by outside touches, so it stays up until dimess is called.
		setFocusable(true);
		setOutsideTouchable(false);
		setContentView(mView);
	}

	public static void showProgress(View view) {
		// Requires an earlier getInstance call, because mInstance is null until then.
		mInstance.showAtLocation(view, Gravity.CENTER, 0, 0);

	}

	public static void dimess() {
		if (mInstance != null) {
			mInstance.dismiss();
		}
	}
}
