/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface). Setting the alias
 * needs no network: setAliasAndTags keeps the alias and tags it was given in the stand-in's preferences
 * ("jpush_stub": alias, tags; "" clears the alias, null leaves it as it was) and reports the result
 * code to the callback on the main thread: 0 done, 6001 nothing to set (alias and tags both null),
 * 6004 alias longer than 40 bytes.
 * Delivery: the push cloud is the stand-in server named by the system property vbn.backend (without it
 * there is none and nothing arrives). Once an alias is set, a background thread asks it every half second
 * for the messages kept for the alias (GET /jpush/receive?alias=) and hands each to the app as JPush hands a
 * custom message: a broadcast ACTION_MESSAGE_RECEIVED to the app's package, with EXTRA_MSG_ID,
 * EXTRA_MESSAGE (the text) and EXTRA_EXTRA (the sender's fields as a JSON object).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.midalin.vbn.http.OkHttpClientUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    static final String PREFERENCES_NAME = "jpush_stub";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final int MAX_ALIAS_BYTES = 40;

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        final int code = store(context, alias, tags);
        if (code == 0) {
            listen(context);
        }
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

    private static volatile Context appContext;
    private static Thread receiver;

    private static synchronized void listen(Context context) {
        appContext = context.getApplicationContext();
        if (receiver != null) {
            return;
        }
        receiver = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(500);
                        receive(appContext);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        // the push cloud is not reachable now: ask again later
                    }
                }
            }
        }, "jpush-stub-receiver");
        receiver.setDaemon(true);
        receiver.start();
    }

    private static void receive(Context context) throws Exception {
        String cloud = System.getProperty("vbn.backend");
        String alias = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(KEY_ALIAS, null);
        if (cloud == null || cloud.length() == 0 || alias == null) {
            return;
        }
        Request request = new Request.Builder()
                .url(cloud.replaceAll("/+$", "") + "/jpush/receive?alias=" + URLEncoder.encode(alias, "UTF-8")).build();
        String body;
        Response response = OkHttpClientUtils.getOkHttpSingletonInstance().newCall(request).execute();
        try {
            body = response.body().string();
        } finally {
            response.close();
        }
        JSONArray messages = new JSONObject(body).optJSONArray("message");
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject m = messages.getJSONObject(i);
            Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_MSG_ID, m.optString("msg_id"));
            intent.putExtra(EXTRA_MESSAGE, m.optString("content"));
            JSONObject extras = m.optJSONObject("extras");
            intent.putExtra(EXTRA_EXTRA, extras == null ? "{}" : extras.toString());
            context.sendBroadcast(intent);
        }
    }
}
