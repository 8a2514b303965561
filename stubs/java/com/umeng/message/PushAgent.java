/*
 * Stand-in for the Umeng push SDK (com.umeng.message.PushAgent). No network: enable registers
 * at once with a device token computed from the package name and ANDROID_ID, and reports it to
 * the callback on the main thread; aliases and tags are kept in the stand-in's preferences
 * ("umeng_push_stub": registration_id, alias_<type>, tags).
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.message.tag.TagManager;

import java.security.MessageDigest;

public class PushAgent {
    static final String PREFERENCES_NAME = "umeng_push_stub";
    static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS_PREFIX = "alias_";

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TagManager tagManager;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
        this.tagManager = new TagManager(this.context, PREFERENCES_NAME);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** The stand-in logs nothing. */
    public void setDebugMode(boolean debugMode) {
    }

    /** 1 = sound on, 2 = sound off; the stand-in shows no notification of its own. */
    public void setNotificationPlaySound(int mode) {
    }

    /** 1 = lights on, 2 = lights off; the stand-in shows no notification of its own. */
    public void setNotificationPlayLights(int mode) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    /** Registers this device; the token goes to the callback on the main thread. */
    public void enable(final IUmengRegisterCallback callback) {
        final String registrationId = computeRegistrationId();
        preferences(context).edit().putString(KEY_REGISTRATION_ID, registrationId).commit();
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onRegistered(registrationId);
                }
            });
        }
    }

    /** Unregisters this device; the old token goes to the callback on the main thread. */
    public void disable(final IUmengUnregisterCallback callback) {
        final String registrationId = preferences(context).getString(KEY_REGISTRATION_ID, "");
        preferences(context).edit().remove(KEY_REGISTRATION_ID).commit();
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUnregistered(registrationId);
                }
            });
        }
    }

    public boolean isEnabled() {
        return UmengRegistrar.isRegistered(context);
    }

    /** Binds this device to alias for the given alias type (one alias per type). */
    public boolean setAlias(String alias, String aliasType) {
        preferences(context).edit().putString(KEY_ALIAS_PREFIX + aliasType, alias).commit();
        return true;
    }

    /** Removes the alias of that type when it is the one held. */
    public boolean deleteAlias(String alias, String aliasType) {
        SharedPreferences preferences = preferences(context);
        String held = preferences.getString(KEY_ALIAS_PREFIX + aliasType, null);
        if (held != null && held.equals(alias)) {
            preferences.edit().remove(KEY_ALIAS_PREFIX + aliasType).commit();
            return true;
        }
        return false;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    /** 44 hex characters: SHA-1 of package name and ANDROID_ID, then the first 4 of its MD5. */
    private String computeRegistrationId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + ":" + (androidId == null ? "" : androidId);
        return hex("SHA-1", seed) + hex("MD5", seed).substring(0, 4);
    }

    private static String hex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
