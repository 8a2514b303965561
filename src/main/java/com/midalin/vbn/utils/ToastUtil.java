/*
 * The showToastOnlyOne methods reuse one static Toast built on the application context and only
 * replace its text and duration. The showToast methods create a new Toast on each call with the
 * given context.
 */
package com.midalin.vbn.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtil {

    /**
     * Shared by both showToastOnlyOne overloads and bound to the application context.
     */
    private static Toast toast;

    /** 同一时间只显示一个 Toast，新的提示替换旧的 */
    public static void showToastOnlyOne(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // Updating the existing toast replaces its message instead of queueing a second toast.
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showToastOnlyOne(Context context, String msg, boolean isLong) {
        if (toast == null) {
            // It is created as short, but the duration set below still applies isLong on the first
            // call.
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg, boolean isLong) {
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
