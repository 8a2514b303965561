/*
 * Stand-in for com.ceyuim.util.IMToolsUtil (the com.ceyuim IM / weibo library, not served). Written from
 * the app's calls: the library's constants (application id, IM server, local cache folder, broadcast
 * actions, messages) and small helpers for sizes, times and the soft keyboard.
 */
package com.ceyuim.util;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class IMToolsUtil {

    /** Application id the IM server knows this app by. */
    public static final String app_id = "1";

    /** The IM server; its files (avatars, chat pictures, voice) are relative paths below it. */
    public static final String serverUrl = "http://203.0.113.10:82/";

    /** Folder of the library's downloaded files; ends with a separator. */
    public static final String localDataPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/ceyuim/";

    /** Broadcast sent when new chat messages have been stored. */
    public static final String message_action = "com.ceyuim.action.MESSAGE";

    /** Broadcast sent when new order (LD talk) messages have been stored. */
    public static final String ld_message_action = "com.ceyuim.action.LD_MESSAGE";

    public static final String connect_error = "网络连接失败，请稍后再试";

    public static final String data_null = "暂无数据";

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A time as seconds since 1970, as text. Takes "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd HH:mm") and
     * passes a number through; gives "0" for anything else.
     */
    public static String str2stemp(String time) {
        if (time == null) {
            return "0";
        }
        String t = time.trim();
        if (t.matches("\\d+")) {
            return t.length() > 10 ? String.valueOf(Long.parseLong(t) / 1000) : t;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(t);
                return String.valueOf(date.getTime() / 1000);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return "0";
    }

    /**
     * A time stamp (seconds, as text) written for Chinese readers. Style 1: the full date and time
     * ("2016年05月03日 14:05"); other styles: the clock time for today, "昨天" for yesterday, the month
     * and day within the year and the date before that.
     */
    public static String fmttoCN(String stamp, int style) {
        long seconds;
        try {
            seconds = Long.parseLong(stamp.trim());
        } catch (RuntimeException e) {
            return stamp == null ? "" : stamp;
        }
        Date date = new Date(seconds * 1000);
        if (style == 1) {
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(date);
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            }
            if (days == 1) {
                return "昨天";
            }
            return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
