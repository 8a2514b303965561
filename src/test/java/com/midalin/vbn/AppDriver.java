package com.midalin.vbn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.midalin.vbn.activity.guide.WelcomeActivity;
import com.midalin.vbn.http.OkHttpClientUtils;
import com.midalin.vbn.http.retrofit.OKHttpFactory;
import com.midalin.vbn.utils.ToolsUtils;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import okhttp3.Dispatcher;

/**
 * Runs the app under Robolectric against the stand-in backend: starts the backend on a free port,
 * points the app's OkHttp clients at it (vbn.backend), and follows the screens the app opens.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** A fresh stand-in backend, seeded from stubs/server/backend-data.json. */
    public static BackendServer startBackend() {
        BackendServer server = BackendServer.start(0);
        System.setProperty("vbn.backend", server.url());
        return server;
    }

    /** A login saved as the app saves it, with the guide already seen: the next start logs in by itself. */
    public static void saveLogin(String mobile, String password, int professionId) {
        Context context = RuntimeEnvironment.getApplication();
        ToolsUtils.setIsFirstIn(context);
        ToolsUtils.saveStringOfSharedPreferences(context, "MOBILE", mobile);
        ToolsUtils.saveStringOfSharedPreferences(context, "PASSWORD", password);
        ToolsUtils.saveIntOfSharedPreferences(context, "DEFAULT_PROFESSIONID", professionId);
    }

    /** Starts the app with a saved login and returns the home screen that the automatic login opens. */
    public static Activity startLoggedIn(String mobile, String password, int professionId) throws Exception {
        saveLogin(mobile, password, professionId);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        return launch(nextStartedActivity(10000));
    }

    /** Runs the main looper (where the answers arrive) until the app starts another screen. */
    public static Intent nextStartedActivity(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null || System.currentTimeMillis() > end) {
                return intent;
            }
            sleep();
        }
    }

    /** Runs the main looper until the activity finishes or the time is up. */
    public static boolean waitUntilFinished(Activity activity, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        return activity.isFinishing();
    }

    /** Creates, starts and resumes the screen that an intent names, as the system would. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        return launch(intent, AppDriver::settle);
    }

    /** As {@link #launch(Intent)}, then lets the screen's requests settle as the given settle tells. */
    static Activity launch(Intent intent, Runnable settle) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle.run();
        return activity;
    }

    /** Runs the main looper until the condition holds, then lets the app's pending answers land. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        waitFor(what, condition, AppDriver::settle);
    }

    /** As {@link #waitFor(String, Callable)}, the pending answers let land by the given settle. */
    static void waitFor(String what, Callable<Boolean> condition, Runnable settle) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            frame();
            if (condition.call()) {
                settle.run();
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            sleep();
        }
    }

    /**
     * Runs the main looper until the app's requests (API calls and image downloads) have all
     * answered, so that no late answer of this screen lands in the next step.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            frame();
            sleep();
        } while ((busy(OKHttpFactory.INSTANCE.getOkHttpClient().dispatcher())
                || busy(OkHttpClientUtils.getOkHttpSingletonInstance().dispatcher()))
                && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until busy has stayed false for quietFrames frames in a row (or the time is
     * up), for the older generations, whose requests and image loads pass through more than OkHttp.
     */
    static void settleQuiet(int quietFrames, long timeoutMillis, BooleanSupplier busy) {
        long end = System.currentTimeMillis() + timeoutMillis;
        int quiet = 0;
        while (quiet < quietFrames && System.currentTimeMillis() < end) {
            frame();
            sleep();
            quiet = busy.getAsBoolean() ? 0 : quiet + 1;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main looper's clock moves on with the wall clock, so the app's delayed messages come due. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static boolean busy(Dispatcher dispatcher) {
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0;
    }

    static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
