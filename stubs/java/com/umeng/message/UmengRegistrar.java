/*
 * Stand-in for the Umeng push SDK (com.umeng.message.UmengRegistrar): reads the registration
 * state PushAgent keeps in the stand-in's preferences.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    /** The device token given at registration, or "" when not registered. */
    public static String getRegistrationId(Context context) {
        return PushAgent.preferences(context).getString(PushAgent.KEY_REGISTRATION_ID, "");
    }

    public static boolean isRegistered(Context context) {
        return getRegistrationId(context).length() > 0;
    }
}
