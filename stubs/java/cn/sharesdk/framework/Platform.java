/*
 * Stand-in for a ShareSDK platform (cn.sharesdk.framework.Platform). No network and no platform
 * client: authorize and showUser sign in at once as this device's account on the platform (its id
 * computed from the platform name and ANDROID_ID, kept in getDb()), and report onComplete with that
 * user's fields (id, name, description, profile_image_url, gender) to the listener on the main
 * thread. A share (OnekeyShare) is reported the same way, with the sharing user's fields.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.HashMap;

public class Platform {
    static final int ACTION_AUTHORIZING = 1;
    static final int ACTION_USER_INFOR = 8;
    static final int ACTION_SHARE = 9;

    private final Context context;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    protected Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in; permissions are not asked for, so the argument is not used. */
    public void authorize(String[] permissions) {
        signIn();
        report(listener, ACTION_AUTHORIZING, userFields());
    }

    /** Looks up a user; null (the callers' value) means the signed-in user, who is signed in first. */
    public void showUser(String account) {
        signIn();
        report(listener, ACTION_USER_INFOR, userFields());
    }

    /** Called by OnekeyShare when a share to this platform is done. */
    public void reportShared(PlatformActionListener shareListener, ShareParams params) {
        signIn();
        HashMap<String, Object> res = userFields();
        res.put("text", params.getText());
        report(shareListener, ACTION_SHARE, res);
    }

    /** Called by OnekeyShare when a share to this platform was cancelled. */
    public void reportCancelled(final PlatformActionListener shareListener) {
        if (shareListener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                shareListener.onCancel(Platform.this, ACTION_SHARE);
            }
        });
    }

    private void signIn() {
        String androidId = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String userId = sha1(name + ":" + (androidId == null ? "" : androidId)).substring(0, 16);
        db.setUser(userId, name + "_" + userId.substring(0, 6), "", "");
    }

    private HashMap<String, Object> userFields() {
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", db.getUserId());
        res.put("name", db.getUserName());
        res.put("description", "");
        res.put("profile_image_url", db.getUserIcon());
        res.put("gender", db.getUserGender());
        return res;
    }

    private void report(final PlatformActionListener target, final int action, final HashMap<String, Object> res) {
        if (target == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onComplete(Platform.this, action, res);
            }
        });
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a share sends; the customize callback may change it per platform. */
    public static class ShareParams {
        private String text;

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
