/*
 * Shared helpers. All preference reads and writes go to one private file, vbn_config; the login
 * keys, IS_FIRST_IN and the rest live there, and writes use apply(). It also holds null and blank
 * checks, network and keyboard helpers, regex checks for phone and email, and screen size fields
 * that initScreen fills.
 */
package com.midalin.vbn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具：空判断、SharedPreferences 读写、网络、屏幕、版本
 */
public class ToolsUtils {

    /**
     * The one preference file behind every getter, setter and clear.
     */
    private static final String PREFERENCES_NAME = "vbn_config";

    /** 屏幕宽度（px），initScreen 之后有值 */
    public static int WIDTH_SCREEN;
    /** 屏幕高度（px），initScreen 之后有值 */
    public static int HEIGHT_SCREEN;

    public static boolean isEmpty(CharSequence str) {
        // Whitespace-only text counts as empty, so "  " gives true.
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getInt(String str) {
        try {
            // The input is trimmed, so " 12 " gives 12. Null, non-numeric or out-of-range input
            // gives 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void saveIntOfSharedPreferences(Context context, String key, int value) {
        // apply() updates the in-memory values at once and writes to disk later, so an immediate
        // read in the same process sees the new value.
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getIntOfSharedPreferences(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    public static void saveBooleanOfSharedPreferences(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanOfSharedPreferences(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void saveStringOfSharedPreferences(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getStringOfSharedPreferences(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    /** 清除保存的所有配置（退出登录） */
    public static void clear(Context context) {
        // This also removes IS_FIRST_IN, so getIsFirstIn reports true again afterwards.
        preferences(context).edit().clear().apply();
    }

    /** 第一次打开应用：还没看过引导页 */
    public static boolean getIsFirstIn(Context context) {
        // true until setIsFirstIn has stored false.
        return preferences(context).getBoolean("IS_FIRST_IN", true);
    }

    public static void setIsFirstIn(Context context) {
        preferences(context).edit().putBoolean("IS_FIRST_IN", false).apply();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network counts as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void initScreen(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The static fields stay 0 until this has been called.
        WIDTH_SCREEN = metrics.widthPixels;
        HEIGHT_SCREEN = metrics.heightPixels;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** 应用版本名，如 "1.0.0" */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns "" if the package cannot be found.
            return "";
        }
    }

    public static boolean isMobileNO(String mobile) {
        // Requires exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /** days 天前的日期，格式 yyyy-MM-dd */
    public static String getDayDateByDaysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries across months and years. days 0 gives today, and a negative days gives
        // a future date.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
