/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.utils.Log): the library's logger,
 * writing to android.util.Log while LOG is true.
 */
package com.umeng.socialize.utils;

public class Log {
    public static boolean LOG = false;

    public static void d(String tag, String msg) {
        if (LOG) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG) {
            android.util.Log.e(tag, msg);
        }
    }
}
