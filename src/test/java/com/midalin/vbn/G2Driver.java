package com.midalin.vbn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.home.activity.WelcomeActivity;
import com.midalin.vbn.http.OkHttpClientUtils;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the older Volley generation (G2) under Robolectric against the stand-in backend that
 * AppDriver.startBackend starts (the G2 API under /yb-api/; vbn.backend points the app's OkHttp
 * clients at it, and Volley sends through http/OkHttpStack over that client), starts from
 * home/activity/WelcomeActivity and waits until Volley's queues and the image loads have settled.
 */
public final class G2Driver {

    /** Seeded G2 users (stubs/server/backend-data.json, g2_users). */
    public static final String ACTOR_PHONE = "13700000001";
    public static final String DIRECTOR_PHONE = "13700000002";
    public static final String PASSWORD = "1234567";

    private G2Driver() {
    }

    /** The guide already seen ("Opened" preferences, as GuidePageActivity writes it). */
    public static void guideSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Opened", Context.MODE_PRIVATE)
                .edit().putBoolean("isOpened", true).commit();
    }

    /** A G2 login saved as LoginAcctivity and WelcomeActivity save it (ACache phone, pwd), guide seen. */
    public static void saveLogin(String phone, String pwd) {
        guideSeen();
        MainApplication.getMainApplication().getAche().put("phone", phone);
        MainApplication.getMainApplication().getAche().put("pwd", pwd);
    }

    /** Starts home/activity/WelcomeActivity and returns the screen it opens (guide or home). */
    public static Activity start() throws Exception {
        // a new start: screens the previous ones asked for are not the start's
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = nextStartedActivity(10000);
        if (next == null) {
            throw new AssertionError("WelcomeActivity opened no screen");
        }
        return launch(next);
    }

    /** Runs the main looper (where Volley delivers) until the app starts another screen. */
    public static Intent nextStartedActivity(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            AppDriver.frame();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null || System.currentTimeMillis() > end) {
                return intent;
            }
            AppDriver.sleep();
        }
    }

    /** Creates, starts and resumes the screen an intent names, then lets its requests settle. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        return AppDriver.launch(intent, G2Driver::settle);
    }

    /** Runs the main looper until the condition holds, then lets the pending answers land. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        AppDriver.waitFor(what, condition, G2Driver::settle);
    }

    /**
     * Runs the main looper until no Volley dispatcher and no image loader thread is at work and the
     * OkHttp client has no call, for several frames in a row.
     */
    public static void settle() {
        AppDriver.settleQuiet(5, 15000, G2Driver::busy);
    }

    private static boolean busy() {
        if (AppDriver.busy(OkHttpClientUtils.getOkHttpSingletonInstance().dispatcher())) {
            return true;
        }
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        Thread[] threads = new Thread[root.activeCount() + 64];
        int count = root.enumerate(threads, true);
        for (int k = 0; k < count; k++) {
            Thread t = threads[k];
            boolean worker = t instanceof NetworkDispatcher || t instanceof CacheDispatcher
                    || t.getName().startsWith("uil-pool") || t.getName().startsWith("AsyncTask");
            Thread.State state = t.getState();
            if (worker && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }
}
