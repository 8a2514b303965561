/*
 * Stand-in for the yixia video SDK's toast helper (com.yixia.weibo.sdk.util.ToastUtils).
 */
package com.yixia.weibo.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
