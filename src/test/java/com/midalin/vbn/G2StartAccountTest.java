/*
 * Robolectric tests that drive the older Volley screens (G2) from the app's first screen through
 * the account flows, against a backend started before each test and stopped after it. The flows
 * are first run with the guide, a saved login that logs in by itself, the advert, logging in,
 * registering as either role, forgot password, changing the password and the login screen's key
 * handling. Each test reaches its screen by clicking through the app and following started
 * intents. It then checks toasts, the app's ACache and the backend's g2_users and g2_sms rows.
 * openLogin builds on openNewestFeedItem. stopAndWaitForDispatchers uses reflection on Volley's
 * RequestQueue to hold the login request back until WelcomeActivity has set its wait flag.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midalin.vbn.actor.activity.ActorPersonalDataActivity;
import com.midalin.vbn.actor.activity.SettingPwdActivity;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.director.activity.DirectorEditorActivity;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.activity.AdvertActivity;
import com.midalin.vbn.home.activity.GuidePageActivity;
import com.midalin.vbn.home.activity.HomeActivity;
import com.midalin.vbn.home.activity.WelcomeActivity;
import com.midalin.vbn.loginandregister.activity.AcotrPerfectInformationPrompt;
import com.midalin.vbn.loginandregister.activity.ForgetPasswordActivity;
import com.midalin.vbn.loginandregister.activity.LoginAcctivity;
import com.midalin.vbn.loginandregister.activity.RegisterPrompt;
import com.midalin.vbn.loginandregister.activity.ResetPassword;
import com.midalin.vbn.loginandregister.activity.SelectRole;
import com.midalin.vbn.modle.ACache;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The older Volley generation (G2) from home/activity/WelcomeActivity: first run, guide and home
 * feed; a saved login; the advert; log in, register, forgot and change password.
 */
@RunWith(RobolectricTestRunner.class)
public class G2StartAccountTest {

    /**
     * A new backend for each test, so the users and text-message rows start from the seeded data
     * only.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Runs before each test, so every test has a backend before it starts the app.
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the next test always starts with a new backend.
        backend.stop();
    }

    @Test
    public void firstRunShowsGuideThenHomeFeedWhoseItemOpensItsDetail() throws Exception {
        // Neither a saved login nor guideSeen is set, so the first screen started is the guide.
        Activity guide = G2Driver.start();
        assertTrue(guide instanceof GuidePageActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vpagerGuide);
        // Moves to the last guide page. Neighbouring pages stay as children, so the loop keeps the
        // image that has a click listener.
        pager.setCurrentItem(2);
        G2Driver.settle();
        View last = null;
        for (int k = 0; k < pager.getChildCount(); k++) {
            View image = pager.getChildAt(k).findViewById(R.id.ivGuide);
            if (image.hasOnClickListeners()) {
                last = image;
            }
        }
        assertNotNull(last);
        last.performClick();

        Activity home = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(home instanceof HomeActivity);
        Activity detail = openNewestFeedItem(home);
        assertTrue(detail instanceof ActorDetailsActivity);
        // The newest feed entry opens the actor with id "3".
        assertEquals("3", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void savedLoginLogsInByItselfAndGoesHomeOnce() throws Exception {
        G2Driver.saveLogin(G2Driver.ACTOR_PHONE, G2Driver.PASSWORD);
        // the order checked here: the wait message is handled before the login answer arrives, so the
        // screen's queue holds the login request until the wait has passed
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class);
        // initHttp is called on the activity before setup to get the screen's queue. Stopping that
        // queue keeps the login request unsent until queue.start().
        RequestQueue queue = welcome.get().initHttp();
        stopAndWaitForDispatchers(queue);
        // setup runs onCreate through onResume, which adds the login request to the stopped queue.
        welcome.setup();
        // The private flag waiteOk is read by reflection and polled until the wait message has
        // been handled.
        Field waited = WelcomeActivity.class.getDeclaredField("waiteOk");
        waited.setAccessible(true);
        G2Driver.waitFor("the wait message", () -> waited.getBoolean(welcome.get()));
        // Restarting the dispatchers sends the held login request.
        queue.start();
        Intent home = G2Driver.nextStartedActivity(10000);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(welcome.get().isFinishing());
        G2Driver.settle();
        // After settling, no second activity was started, which shows that home is opened only
        // once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A saved login fills the cache with the user's id, userType and name.
        ACache cache = MainApplication.getMainApplication().getAche();
        assertEquals("1", cache.getAsString("id"));
        assertEquals("2", cache.getAsString("userType"));
        assertEquals("林晓", cache.getAsString("name"));
    }

    @Test
    public void advertShowsTheStandInsPictureThenGoesHome() throws Exception {
        // Built directly with no saved login, since the advert needs none.
        Activity advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        G2Driver.settle();
        ImageView picture = (ImageView) advert.findViewById(R.id.mTvAdverAdver);
        // The picture loads asynchronously, so its drawable is polled.
        G2Driver.waitFor("the advert's picture", () -> picture.getDrawable() != null);
        // A longer wait, because home opens only after the advert has been shown.
        Intent next = G2Driver.nextStartedActivity(10000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logsInFromThePromptAndAWrongPasswordIsRefused() throws Exception {
        Activity login = openLogin();
        type(login, R.id.editText, G2Driver.ACTOR_PHONE);
        // A password the backend refuses for this phone, which gives the error toast.
        type(login, R.id.editText1, "7654321");
        login.findViewById(R.id.button).performClick();
        G2Driver.settle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // After a refusal the screen stays open, so the same activity can be reused for the second
        // attempt.
        assertFalse(login.isFinishing());

        type(login, R.id.editText1, G2Driver.PASSWORD);
        login.findViewById(R.id.button).performClick();
        // The screen finishes only on success. The cache then holds the actor's id and userType.
        G2Driver.waitFor("the login", login::isFinishing);
        ACache cache = MainApplication.getMainApplication().getAche();
        assertEquals("1", cache.getAsString("id"));
        assertEquals("2", cache.getAsString("userType"));
    }

    @Test
    public void registersAsActorAndAsDirector() throws Exception {
        Activity login = openLogin();
        // The button id chooses the role. R.id.button leads actors to RegisterPrompt, while
        // R.id.button1 leads directors straight to the information prompt.
        Intent actor = register(login, "13700000011", R.id.button);
        assertEquals(RegisterPrompt.class.getName(), actor.getComponent().getClassName());
        G2Driver.launch(actor).findViewById(R.id.linearLayout1).performClick();
        Intent actorPrompt = G2Driver.nextStartedActivity(5000);
        assertEquals(AcotrPerfectInformationPrompt.class.getName(), actorPrompt.getComponent().getClassName());
        // The actor path passes type "1" to the information prompt.
        assertEquals("1", actorPrompt.getStringExtra("type"));
        assertEquals("艺人", user("13700000011").get("type").getAsString());

        // Registering again from the same login activity is possible because it stayed open.
        Intent director = register(login, "13700000012", R.id.button1);
        assertEquals(AcotrPerfectInformationPrompt.class.getName(), director.getComponent().getClassName());
        G2Driver.launch(director).findViewById(R.id.button).performClick();
        assertEquals(DirectorEditorActivity.class.getName(), G2Driver.nextStartedActivity(5000).getComponent().getClassName());
        assertEquals("导演", user("13700000012").get("type").getAsString());
        // The cached id equals the new user's id, so registering leaves that user logged in.
        assertEquals(user("13700000012").get("id").getAsString(), MainApplication.getMainApplication().getAche().getAsString("id"));
    }

    @Test
    public void forgotPasswordSetsANewOneToLogInWith() throws Exception {
        Activity login = openLogin();
        // linearLayout1 on the login screen opens the forgot-password screen.
        login.findViewById(R.id.linearLayout1).performClick();
        Activity forget = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.editText, G2Driver.ACTOR_PHONE);
        // Asks the backend to send a code. settle lets that request finish, so smsCode can find
        // the row.
        forget.findViewById(R.id.textView).performClick();
        G2Driver.settle();
        type(forget, R.id.editText1, smsCode(G2Driver.ACTOR_PHONE));
        // Submits the code, which opens the reset screen.
        forget.findViewById(R.id.button).performClick();

        Activity reset = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(reset instanceof ResetPassword);
        type(reset, R.id.editText, "7777777");
        type(reset, R.id.editText1, "7777777");
        reset.findViewById(R.id.button).performClick();
        // After a reset, the app returns to the login screen, where the new password must work.
        Activity again = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(again instanceof LoginAcctivity);
        type(again, R.id.editText, G2Driver.ACTOR_PHONE);
        type(again, R.id.editText1, "7777777");
        again.findViewById(R.id.button).performClick();
        G2Driver.waitFor("the login", again::isFinishing);
    }

    @Test
    public void changesPasswordFromTheActorsProfile() throws Exception {
        // With a saved login, the user icon on a detail screen opens the user's own page instead
        // of the login popup.
        G2Driver.saveLogin(G2Driver.ACTOR_PHONE, G2Driver.PASSWORD);
        Activity other = openNewestFeedItem(G2Driver.start());
        other.findViewById(R.id.user).performClick();
        Activity mine = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        // The own page is opened with type "user".
        assertEquals("user", mine.getIntent().getStringExtra("type"));
        mine.findViewById(R.id.tvPdHeadEdit).performClick();
        Activity profile = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(profile instanceof ActorPersonalDataActivity);
        profile.findViewById(R.id.layoutActorSetPwd).performClick();
        Activity setting = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(setting instanceof SettingPwdActivity);

        // A wrong old password is tried first, so the refusal toast can be checked before the real
        // change.
        type(setting, R.id.settingOldPwd, "0000000");
        type(setting, R.id.settingNewPwd, "7777777");
        type(setting, R.id.settingNewPwds, "7777777");
        setting.findViewById(R.id.settingSave).performClick();
        G2Driver.settle();
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        type(setting, R.id.settingOldPwd, G2Driver.PASSWORD);
        setting.findViewById(R.id.settingSave).performClick();
        G2Driver.waitFor("the change", setting::isFinishing);
        // The change reaches both the backend row and the app's cached pwd.
        assertEquals("7777777", user(G2Driver.ACTOR_PHONE).get("pwd").getAsString());
        assertEquals("7777777", MainApplication.getMainApplication().getAche().getAsString("pwd"));
    }

    /** The newest entry of the home feed (an actor) opened: its detail screen. */
    private static Activity openNewestFeedItem(Activity home) throws Exception {
        final ListView feed = (ListView) home.findViewById(R.id.listView);
        G2Driver.waitFor("the feed", () -> feed.getAdapter() != null);
        // carousel, crews, actors, then the newest actors and crews with open roles
        assertEquals(6, feed.getAdapter().getCount());
        // setSelection scrolls so that position 3 is laid out. ListView children are only the
        // visible rows, so the child index is the position minus getFirstVisiblePosition.
        feed.setSelection(3);
        G2Driver.settle();
        View newest = feed.getChildAt(3 - feed.getFirstVisiblePosition());
        assertEquals("周远", ((TextView) newest.findViewById(R.id.performerName)).getText().toString());
        // recommendPerformer in that row starts the actor's detail screen.
        newest.findViewById(R.id.recommendPerformer).performClick();
        return G2Driver.launch(G2Driver.nextStartedActivity(5000));
    }

    /** Logged out: home, an actor of the feed, the user icon, the login prompt's button. */
    private static Activity openLogin() throws Exception {
        // Marks the guide as seen, so start goes straight to home, still logged out.
        G2Driver.guideSeen();
        Activity detail = openNewestFeedItem(G2Driver.start());
        detail.findViewById(R.id.user).performClick();
        // When logged out, the user icon shows a PopupWindow outside the activity's view tree. Its
        // button1 leads to the login screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.button1).performClick();
        Activity login = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(login instanceof LoginAcctivity);
        return login;
    }

    /** Register link, sms code (a wrong one refused), password, role; returns the prompt it opens. */
    private Intent register(Activity login, String phone, int roleButton) throws Exception {
        // linearLayout on the login screen opens the register screen.
        login.findViewById(R.id.linearLayout).performClick();
        Activity reg = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        type(reg, R.id.editText, phone);
        // Asks the backend to send a code. settle lets it arrive before smsCode reads it.
        reg.findViewById(R.id.textView).performClick();
        G2Driver.settle();
        String code = smsCode(phone);
        // Picks a code that can only be wrong: if the sent code is "000000", "111111" is typed,
        // and otherwise "000000".
        type(reg, R.id.editText1, code.equals("000000") ? "111111" : "000000");
        reg.findViewById(R.id.button).performClick();
        // After a wrong code, linearLayout1 is visible and no screen was started.
        assertEquals(View.VISIBLE, reg.findViewById(R.id.linearLayout1).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(reg, R.id.editText1, code);
        reg.findViewById(R.id.button).performClick();

        Activity pwd = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(pwd instanceof ResetPassword);
        // The same password twice, as the reset screen used for registering requires.
        type(pwd, R.id.editText, "7654321");
        type(pwd, R.id.editText1, "7654321");
        pwd.findViewById(R.id.button).performClick();
        Activity role = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(role instanceof SelectRole);
        role.findViewById(roleButton).performClick();
        // Returns the intent the role screen starts, which differs by role.
        return G2Driver.nextStartedActivity(5000);
    }

    /** The code the stand-in last sent to the phone by text message. */
    private String smsCode(String phone) {
        // Scans the rows in the order the backend returns them. If no row matches the phone, the
        // test fails with an AssertionError.
        for (JsonElement e : JsonParser.parseString(backend.rows("g2_sms")).getAsJsonArray()) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject().get("code").getAsString();
            }
        }
        throw new AssertionError("no code sent to " + phone);
    }

    private JsonObject user(String phone) {
        // Returns the first g2_users row whose phone matches. A phone without a row fails the
        // test.
        for (JsonElement e : JsonParser.parseString(backend.rows("g2_users")).getAsJsonArray()) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + phone);
    }

    /**
     * Stops a queue and waits until its dispatchers have ended. stop() only interrupts them: one still
     * waking from that interrupt takes a request added now and sends it with the interrupt set, and
     * the call fails as if the network had.
     */
    private static void stopAndWaitForDispatchers(RequestQueue queue) throws Exception {
        queue.stop();
        // Volley keeps one cache dispatcher thread and an array of network dispatcher threads.
        // Both are joined.
        for (String name : new String[] {"mCacheDispatcher", "mDispatchers"}) {
            Field field = RequestQueue.class.getDeclaredField(name);
            field.setAccessible(true);
            Object dispatchers = field.get(queue);
            // Accepts the field whether it holds a single Thread or a Thread array.
            for (Thread dispatcher : dispatchers instanceof Thread ? new Thread[] {(Thread) dispatchers} : (Thread[]) dispatchers) {
                // Waits up to 10 seconds per thread. A dispatcher still alive after that fails the
                // test.
                dispatcher.join(10000);
                assertFalse(dispatcher.isAlive());
            }
        }
    }

    /**
     * setText replaces the field's content, so typing again over an earlier wrong value needs no
     * clearing.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theLoginScreenLeavesTheVolumeKeysToTheSystem() throws Exception {
        Activity login = G2Driver.launch(new Intent(RuntimeEnvironment.getApplication(), LoginAcctivity.class));
        // onKeyDown returns false for volume-up, so the key is left to the system, and the screen
        // must stay open.
        assertFalse(login.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(login.isFinishing());
    }
}
