package com.midalin.vbn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.home.activity.WelcomeActivity;
import com.midalin.vbn.http.OkHttpClientUtils;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import okhttp3.Dispatcher;

/**
 * Runs the older Volley generation (G2) under Robolectric against the stand-in backend: starts the
 * backend on a free port (the G2 API under /yb-api/), points the app's OkHttp clients at it
 * (vbn.backend; Volley sends through http/OkHttpStack over that client), starts from
 * home/activity/WelcomeActivity and waits until Volley's queues and the image loads have settled.
 */
public final class G2Driver {

    /** Seeded G2 users (stubs/server/backend-data.json, g2_users). */
    public static final String ACTOR_PHONE = "13700000001";
    public static final String DIRECTOR_PHONE = "13700000002";
    public static final String PASSWORD = "1234567";

    private G2Driver() {
    }

    public static BackendServer startBackend() {
        return AppDriver.startBackend();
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
            frame();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null || System.currentTimeMillis() > end) {
                return intent;
            }
            sleep();
        }
    }

    /** Creates, starts and resumes the screen an intent names, then lets its requests settle. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until the condition holds, then lets the pending answers land. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            frame();
            sleep();
        }
        settle();
    }

    /**
     * Runs the main looper until no Volley dispatcher and no image loader thread is at work and the
     * OkHttp client has no call, for several frames in a row.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            frame();
            sleep();
            quiet = busy() ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean busy() {
        Dispatcher okhttp = OkHttpClientUtils.getOkHttpSingletonInstance().dispatcher();
        if (okhttp.runningCallsCount() + okhttp.queuedCallsCount() > 0) {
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

    /** The main looper's clock moves on with the wall clock, so delayed messages come due. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
