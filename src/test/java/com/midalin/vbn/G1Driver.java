package com.midalin.vbn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.ceyuim.db.IMDBAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midalin.vbn.activity.SlidingActivity;
import com.midalin.vbn.activity.login.LoginActivity;
import com.midalin.vbn.http.OkHttpClientUtils;
import com.midalin.vbn.service.ChatService;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.widget.MyProgressDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import cn.sharesdk.framework.ShareSDK;
import de.greenrobot.event.EventBus;

/**
 * Runs the oldest generation (G1, xUtils screens) under Robolectric against the stand-in backend,
 * whose /ybnapi.php and /interface.php serve the G1 API: starts the backend (vbn.backend points the
 * app's OkHttp client at it, which xUtils' HttpUtils, the image loader and the IM library send
 * through), clears the G1 singletons a previous test left behind, logs in on LoginActivity or saves
 * a login as G1 saves it (util/SharePreferenceUtil), and waits until requests and image loads settle.
 */
public final class G1Driver {

    /** Seeded G1 users (stubs/server/backend-data.json, g1_users). */
    public static final String DIRECTOR = "13900000001";
    public static final String ACTOR = "13900000002";
    public static final String PASSWORD = "123456";

    private G1Driver() {
    }

    /** A fresh stand-in backend; the G1 statics of an earlier test cleared first. */
    public static BackendServer startBackend() {
        set(SharePreferenceUtil.class, "mShareP", null);
        set(MyProgressDialog.class, "mDialog", null);
        set(IMDBAdapter.class, "instance", null);
        set(EventBus.class, "defaultInstance", null);
        ActivityUtil.activityList.clear();
        ChatService.mService = null;
        ShareSDK.stopSDK(null);
        return AppDriver.startBackend();
    }

    /** Opens LoginActivity, logs in with mobile and password and returns the home it opens (SlidingActivity). */
    public static Activity login(String mobile, String password) throws Exception {
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        submitLogin(login, mobile, password);
        Intent home = AppDriver.nextStartedActivity(10000);
        if (home == null || !SlidingActivity.class.getName().equals(home.getComponent().getClassName())) {
            throw new AssertionError("login did not open the home: " + home);
        }
        return launch(home);
    }

    /** Types mobile and password on a LoginActivity and presses the login button. */
    public static void submitLogin(Activity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.edt_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        settle();
    }

    /**
     * Saves the login of a seeded user as LoginActivity saves it (id, session, mobile, password, name,
     * logged in), for screens that are started from their manifest entry.
     */
    public static void saveLogin(BackendServer server, String mobile) {
        Context context = RuntimeEnvironment.getApplication();
        for (JsonElement e : JsonParser.parseString(server.rows("g1_users")).getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            if (!u.has("mobile") || !mobile.equals(u.get("mobile").getAsString())) continue;
            SharePreferenceUtil.setU_id(context, u.get("usrid").getAsString());
            SharePreferenceUtil.setU_oauth(context, u.get("auid").getAsString());
            SharePreferenceUtil.setU_phone(context, mobile);
            SharePreferenceUtil.setU_password(context, u.get("pwd").getAsString());
            SharePreferenceUtil.setU_name(context, u.get("xingming").getAsString());
            SharePreferenceUtil.setLogin(context, true);
            SharePreferenceUtil.setThirdLoging(context, false);
            return;
        }
        throw new IllegalArgumentException("no G1 user " + mobile);
    }

    /** The next screen the app starts, which must be this one. */
    public static Intent started(Class<? extends Activity> screen) {
        Intent next = AppDriver.nextStartedActivity(5000);
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Creates, starts and resumes the screen an intent names, then lets its requests settle. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        return AppDriver.launch(intent, G1Driver::settle);
    }

    /** Runs the main looper until the condition holds, then lets the pending answers land. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        AppDriver.waitFor(what, condition, G1Driver::settle);
    }

    /**
     * Runs the main looper until the OkHttp client that xUtils, the image loader and the IM library
     * send through has stayed idle for a while (an image load reaches it only after the loader's own
     * queue), so that no late answer of this screen lands in the next step.
     */
    public static void settle() {
        AppDriver.settleQuiet(8, 10000, () -> AppDriver.busy(OkHttpClientUtils.getOkHttpSingletonInstance().dispatcher()));
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
