/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). No network: it only
 * keeps the settings it is given.
 */
package com.umeng.analytics;

public class MobclickAgent {
    private static long sessionContinueMillis = 30000L;

    /** A return to the app within this time continues the same session. */
    public static void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
    }
}
