/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface). No network:
 * setAliasAndTags keeps the alias and tags it was given in the stand-in's preferences
 * ("jpush_stub": alias, tags; "" clears the alias, null leaves it as it was) and reports the result
 * code to the callback on the main thread: 0 done, 6001 nothing to set (alias and tags both null),
 * 6004 alias longer than 40 bytes.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    static final String PREFERENCES_NAME = "jpush_stub";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final int MAX_ALIAS_BYTES = 40;

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        final int code = store(context, alias, tags);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, tags);
            }
        });
    }

    private static int store(Context context, String alias, Set<String> tags) {
        if (alias == null && tags == null) {
            return 6001;
        }
        if (alias != null && alias.getBytes(Charset.forName("UTF-8")).length > MAX_ALIAS_BYTES) {
            return 6004;
        }
        SharedPreferences.Editor editor = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        if (alias != null) {
            if (alias.length() == 0) {
                editor.remove(KEY_ALIAS);
            } else {
                editor.putString(KEY_ALIAS, alias);
            }
        }
        if (tags != null) {
            editor.putStringSet(KEY_TAGS, new HashSet<String>(tags));
        }
        editor.commit();
        return 0;
    }
}
