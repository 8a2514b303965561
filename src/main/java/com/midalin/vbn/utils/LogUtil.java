/*
 * Wraps android.util.Log behind the public DEBUG switch. When DEBUG is false, every method does
 * nothing, including the toasts. toastMsg also logs the text under the "vbn" tag and shows a toast
 * only once MyApplication.mContext is set.
 */
package com.midalin.vbn.utils;

import android.util.Log;
import android.widget.Toast;

import com.midalin.vbn.application.MyApplication;

/**
 * 日志输出；showMsg、toastMsg 在调试时也弹出提示
 */
public class LogUtil {

    /**
     * Public and not final, so it can be switched while the app runs; each call checks the current
     * value.
     */
    public static boolean DEBUG = true;
    private static final String TAG = "vbn";

    public static void log(String msg) {
        if (DEBUG) {
            // String.valueOf turns null into "null", which Log would otherwise reject.
            Log.i(TAG, String.valueOf(msg));
        }
    }

    /** level：0 debug，1 info，2 warn，其它 error */
    public static void log(String tag, String msg, int level) {
        if (!DEBUG) {
            return;
        }
        switch (level) {
            case 0:
                Log.d(tag, msg);
                break;
            case 1:
                Log.i(tag, msg);
                break;
            case 2:
                Log.w(tag, msg);
                break;
            default:
                Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void showMsg(String msg) {
        toastMsg(msg);
    }

    public static void toastMsg(String msg) {
        log(msg);
        // No toast is shown before the application context has been set.
        if (DEBUG && MyApplication.mContext != null) {
            Toast.makeText(MyApplication.mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
