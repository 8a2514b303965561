/*
 * Stand-in for com.ceyuim.util.IMMethods (the com.ceyuim IM / weibo library, not served). Written from the
 * app's calls: a short toast and the screen's size in pixels.
 */
package com.ceyuim.util;

import android.content.Context;
import android.widget.Toast;

public class IMMethods {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
