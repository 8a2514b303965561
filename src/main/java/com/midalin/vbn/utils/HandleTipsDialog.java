package com.midalin.vbn.utils;

import android.content.Context;

import com.midalin.vbn.custom.dialog.CommonDialog;
import com.midalin.vbn.custom.dialog.CommonIconDialog;

/**
 * 对话框管理
 */

public class HandleTipsDialog {
    private int FLAG_DISMISS = 1;   // 待关闭Dailog 标志
    private boolean flag = true;

    /**
     * 显示提示信息
     *
     * @param context
     * @param message
     */
    public static void showCommonDialog(Context context, String message) {
        // A new dialog is built on every call, and no reference to it is kept.
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.showDialog(message);
    }

    /**
     * 显示带图标的提示
     * @param context
     * @param message
     * @param isHappy true--开心哦   false--伤心哦
     */
    public static void showCommonIconDialog(Context context, String message, boolean isHappy) {
        // isHappy selects the icon style, as described above.
        CommonIconDialog commonDialog = new CommonIconDialog(context);
        commonDialog.showDialog(message,isHappy);
    }
}
