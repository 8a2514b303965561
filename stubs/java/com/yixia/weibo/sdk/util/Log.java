/*
 * Stand-in for the yixia video SDK's log helper (com.yixia.weibo.sdk.util.Log): writes to the
 * Android log.
 */
package com.yixia.weibo.sdk.util;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
