/*
 * Stand-in for com.ceyuim.util.CommonUtils (the com.ceyuim IM / weibo library, not served). Written from
 * the app's calls: one shared waiting dialog. startDialog shows it with a message (replacing one still
 * open); stopDialog closes it and may be called from any thread, also when none is open.
 */
package com.ceyuim.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public class CommonUtils {

    private static ProgressDialog dialog;

    public static void startDialog(final Context context, final String message,
            final DialogInterface.OnCancelListener cancelListener) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                dialog = new ProgressDialog(context);
                dialog.setMessage(message);
                dialog.setCancelable(cancelListener != null);
                dialog.setOnCancelListener(cancelListener);
                dialog.show();
            }
        });
    }

    public static void stopDialog() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the window is already gone with its activity
            }
            dialog = null;
        }
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
