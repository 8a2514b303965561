/*
 * Runs WelcomeActivity under Robolectric against a backend from AppDriver and checks which screen
 * it starts next and what it leaves in the cache and shared preferences. A test may save a login
 * through AppDriver.saveLogin before the activity is built, then waits for the next started
 * intent. setUp starts a new backend and takes the application context, and tearDown stops the
 * backend.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.midalin.vbn.activity.guide.GuideActivity;
import com.midalin.vbn.activity.guide.WelcomeActivity;
import com.midalin.vbn.activity.home.HomeActorClientAty;
import com.midalin.vbn.activity.home.HomeCrewClientAty;
import com.midalin.vbn.application.MyApplication;
import com.midalin.vbn.utils.ToolsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The start: splash, initial information, automatic login, then the guide or a home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void firstRunCachesInitialInformationAndOpensTheGuide() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The wait is long because the start runs several backend requests before any screen is
        // opened.
        Intent next = AppDriver.nextStartedActivity(10000);

        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The cached initial information is checked for one category text, which shows that the
        // fetched answer was stored.
        String cached = MyApplication.getMyApplication().getAche().getAsString("initial_information");
        assertTrue(cached, cached.contains("网络电影"));
        // Launching the guide checks that the next screen also opens without error.
        AppDriver.launch(next);
    }

    @Test
    public void savedCrewLoginOpensTheCrewHome() throws Exception {
        AppDriver.saveLogin("13800000004", "123456", 201);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = AppDriver.nextStartedActivity(10000);

        assertEquals(HomeCrewClientAty.class.getName(), next.getComponent().getClassName());
        // Logging in with profession 201 leaves type 4 as the default profession type.
        assertEquals(4, ToolsUtils.getIntOfSharedPreferences(context, "DEFAULT_PROFESSIONTYPEID", 0));
        assertTrue(ToolsUtils.getBooleanOfSharedPreferences(context, "ISLOGIN", false));
        AppDriver.launch(next);
    }

    @Test
    public void wrongSavedPasswordLogsOutAndFallsBackToTheActorHome() throws Exception {
        AppDriver.saveLogin("13800000004", "wrong-password", 201);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = AppDriver.nextStartedActivity(10000);

        assertEquals(HomeActorClientAty.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so reading false means the logout wrote the flag.
        assertFalse(ToolsUtils.getBooleanOfSharedPreferences(context, "ISLOGIN", true));
        // The default passed is -1, so reading 0 means the profession id was reset and not just
        // left missing.
        assertEquals(0, ToolsUtils.getIntOfSharedPreferences(context, "DEFAULT_PROFESSIONID", -1));
    }
}
