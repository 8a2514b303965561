/*
 * Stand-in for com.ceyuim.util.IMSharedUtil (the com.ceyuim IM / weibo library, not served). Written from
 * the app's calls: the IM user's settings kept in the app's SharedPreferences file "ceyuim_im".
 */
package com.ceyuim.util;

import android.content.Context;
import android.content.SharedPreferences;

public class IMSharedUtil {

    private static final String FILE = "ceyuim_im";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("user_id", "");
    }

    public static void setUserId(Context context, String userId) {
        put(context, "user_id", userId);
    }

    public static String getUserSessionId(Context context) {
        return prefs(context).getString("user_session_id", "");
    }

    public static void setUserSessionId(Context context, String sessionId) {
        put(context, "user_session_id", sessionId);
    }

    public static String getAvatar(Context context) {
        return prefs(context).getString("avatar", "");
    }

    public static void setAvaTar(Context context, String avatar) {
        put(context, "avatar", avatar);
    }

    /** The last friend list answer (JSON), kept so the list shows before the next refresh. */
    public static String getFriendsList(Context context) {
        return prefs(context).getString("friends_list_" + getUserId(context), null);
    }

    public static void setFriendsList(Context context, String json) {
        put(context, "friends_list_" + getUserId(context), json);
    }

    /** Whether a new message plays a sound; on until switched off. */
    public static boolean getMSetSound(Context context) {
        return prefs(context).getBoolean("m_set_sound", true);
    }

    /** Whether a new message vibrates; on until switched off. */
    public static boolean getMSetShake(Context context) {
        return prefs(context).getBoolean("m_set_shake", true);
    }
}
