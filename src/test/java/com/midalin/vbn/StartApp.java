package com.midalin.vbn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The start command (see README): creates MyApplication, launches the manifest's launcher activity
 * (or the entry that the system property vbn.start names)
 * against the stand-in backend, follows the screens the app opens by itself and prints each one.
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = AppDriver.startBackend();
        try {
            Context app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getSuperclass().getName());
            // vbn.start names an older generation's entry (e.g. com.midalin.vbn.home.activity.WelcomeActivity)
            String entry = System.getProperty("vbn.start");
            Intent intent = entry == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, entry);
            for (int hop = 0; intent != null && hop < 5; hop++) {
                Activity screen = AppDriver.launch(intent);
                System.out.println("Screen shown: " + screen.getClass().getName());
                intent = AppDriver.nextStartedActivity(15000);
            }
        } finally {
            server.stop();
        }
    }
}
