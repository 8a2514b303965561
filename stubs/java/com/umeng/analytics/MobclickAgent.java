/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). No network: it only
 * keeps the settings it is given and counts sessions from the screens' resume and pause calls.
 */
package com.umeng.analytics;

public class MobclickAgent {
    private static long sessionContinueMillis = 30000L;

    /** A return to the app within this time continues the same session. */
    public static void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
    }

    private static long pausedAt;
    private static int sessions;

    /** A screen comes to the front: a new session starts unless the last pause was within the continue time. */
    public static void onResume(android.content.Context context) {
        long now = System.currentTimeMillis();
        if (sessions == 0 || now - pausedAt > sessionContinueMillis) {
            sessions++;
        }
    }

    /** A screen leaves the front; the time is kept to decide whether the next resume continues the session. */
    public static void onPause(android.content.Context context) {
        pausedAt = System.currentTimeMillis();
    }
}
