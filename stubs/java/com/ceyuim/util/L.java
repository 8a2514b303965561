/*
 * Stand-in for com.ceyuim.util.L (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: log lines through android.util.Log.
 */
package com.ceyuim.util;

import android.util.Log;

public class L {

    private static final String TAG = "ceyuim";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
