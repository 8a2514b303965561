/*
 * Drives the G1 login, the sliding home and its settings screens end to end under Robolectric;
 * each test gets a fresh backend from G1Driver.startBackend in setUp and stops it in tearDown. A
 * test either logs in through G1Driver.login, which returns the launched SlidingActivity, or
 * launches LoginActivity itself and submits the form. Later screens are reached by clicking a
 * view, taking the next started intent and launching it. Results are read from
 * SharePreferenceUtil, the latest toast and the backend's rows, and each click that sends a
 * request is followed by settle or waitFor so its answer lands before the next assertion.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.midalin.vbn.activity.SlidingActivity;
import com.midalin.vbn.activity.login.ForgetPasswordActivity;
import com.midalin.vbn.activity.login.LoginActivity;
import com.midalin.vbn.activity.personalcenter.AboutUsActivity;
import com.midalin.vbn.activity.personalcenter.ChangePasswordActivity;
import com.midalin.vbn.activity.personalcenter.SettingActivity;
import com.midalin.vbn.fragment.centerview.FindPeopleByStarFaceFragment;
import com.midalin.vbn.fragment.centerview.ViewPageFragment;
import com.midalin.vbn.fragment.leftview.LoginFragment;
import com.midalin.vbn.util.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The oldest generation's way in (G1): log in, the sliding home, settings; from LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class G1LoginHomeTest {

    /**
     * Created anew for each test; the lambdas passed to waitFor read it to poll sentCaptcha and
     * rows.
     */
    private BackendServer backend;
    /**
     * The application context, the one SharePreferenceUtil reads the saved login from.
     */
    private Context context;

    /**
     * startBackend first clears the G1 statics an earlier test left (preferences holder, dialog,
     * IM adapter, EventBus, activity list, ChatService), so no login or screen carries over
     * between tests.
     */
    @Before
    public void setUp() {
        backend = G1Driver.startBackend();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs after every test, passed or failed, so each backend is shut down.
     */
    @After
    public void tearDown() {
        backend.stop();
    }

    /** Mobile and password -> user/login, 17show/scjyx -> the home, with the login saved (the password as a hash). */
    @Test
    public void directorLogsInToTheHome() throws Exception {
        // login fails with AssertionError unless the next started intent names SlidingActivity
        // within 10 000 ms.
        Activity home = G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD);

        assertTrue(home instanceof SlidingActivity);
        assertTrue(SharePreferenceUtil.isLogined(context));
        // The expected id, session and name are those of the seeded g1_users row for DIRECTOR.
        assertEquals("1001", SharePreferenceUtil.getU_id(context));
        assertEquals("a1001f3c9e", SharePreferenceUtil.getU_oauth(context));
        assertEquals("张导演", SharePreferenceUtil.getU_name(context));
        // The sex is checked only on a real login, because G1Driver.saveLogin never writes it.
        assertEquals("男", SharePreferenceUtil.getU_sex(context));
        // the password itself is not kept, only its hash
        assertNotNull(SharePreferenceUtil.getU_password(context));
        // Only checks that the stored value is present and differs from the typed password; the
        // hash itself is not pinned.
        assertNotEquals(G1Driver.PASSWORD, SharePreferenceUtil.getU_password(context));
    }

    /** An empty password says so; a wrong password and a wrong reset code are refused with their codes; nothing is saved or changed. */
    @Test
    public void wrongPasswordAndWrongResetCodeAreRefused() throws Exception {
        // Launched directly rather than through login, so nothing is saved before the attempts
        // below.
        Activity login = G1Driver.launch(new Intent(context, LoginActivity.class));
        // An empty password gives the toast checked next; the same screen is reused for the
        // wrong-password attempt.
        G1Driver.submitLogin(login, G1Driver.ACTOR, "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        G1Driver.submitLogin(login, G1Driver.ACTOR, "654321");

        // The refusal toast carries the backend's return code, 4 for a wrong password.
        assertEquals("操作失败（返回码 4）", ShadowToast.getTextOfLatestToast());
        // Null means the failed login started no screen, the home included.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(SharePreferenceUtil.isLogined(context));

        // The forgot-password link must start ForgetPasswordActivity within 5000 ms; a null intent
        // would fail on getComponent.
        login.findViewById(R.id.tv_forgetPassword).performClick();
        Intent next = AppDriver.nextStartedActivity(5000);
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        Activity forget = G1Driver.launch(next);
        ((EditText) forget.findViewById(R.id.edt_phone)).setText(G1Driver.ACTOR);
        forget.findViewById(R.id.tv_getIdentifyCode).performClick();
        // waitFor spins the main looper until the backend has recorded a code for this mobile,
        // then settles, so the code request's answer has landed on the screen.
        G1Driver.waitFor("the reset code", () -> backend.sentCaptcha(G1Driver.ACTOR) != null);
        // Picks a code certain to differ from the sent one: if 000000 was sent, 111111 is typed;
        // otherwise 000000.
        String wrong = backend.sentCaptcha(G1Driver.ACTOR).equals("000000") ? "111111" : "000000";
        ((EditText) forget.findViewById(R.id.edt_identifyCode)).setText(wrong);
        ((EditText) forget.findViewById(R.id.edt_password)).setText("654321");
        forget.findViewById(R.id.btn_commit).performClick();
        G1Driver.settle();

        // A wrong reset code is refused with return code 5.
        assertEquals("操作失败（返回码 5）", ShadowToast.getTextOfLatestToast());
        // The refused reset leaves the screen open instead of finishing it.
        assertFalse(forget.isFinishing());
        // The seeded row still holds the original password before the name field, so the refused
        // reset changed nothing; the match depends on the field order of the rows JSON.
        assertTrue(backend.rows("g1_users").contains("\"pwd\":\"123456\",\"xingming\":\"李演员\""));
    }

    /** A login that cannot reach the server closes its wait dialog and says so; nothing is saved. */
    @Test
    public void loginThatCannotReachTheServerSaysSo() throws Exception {
        // Launched while the backend still runs, so the screen's own start-up requests are
        // answered.
        Activity login = G1Driver.launch(new Intent(context, LoginActivity.class));
        backend.stop();
        G1Driver.submitLogin(login, G1Driver.ACTOR, G1Driver.PASSWORD);
        // The failure toast is polled for instead of asserted right after submitLogin, so the test
        // does not depend on it arriving within settle's quiet window.
        G1Driver.waitFor("the failure", () -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // The wait dialog shown for the request must be dismissed again on failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(SharePreferenceUtil.isLogined(context));
    }

    /** The home shows 17show in the centre and the user in the menu; menu entries swap the centre. */
    @Test
    public void menuEntriesSwapTheCentrePage() throws Exception {
        // Cast to FragmentActivity because the menu and centre are support fragments in left_frame
        // and center_frame.
        FragmentActivity home = (FragmentActivity) G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        assertTrue(centre(home) instanceof ViewPageFragment);
        Fragment menu = home.getSupportFragmentManager().findFragmentById(R.id.left_frame);
        assertTrue(menu instanceof LoginFragment);
        // The menu's name comes from the logged-in ACTOR's seeded row.
        assertEquals("李演员", ((TextView) menu.getView().findViewById(R.id.tv_username)).getText().toString());

        // Each menu click is followed by settle so the new centre page's requests finish before
        // centre is checked.
        menu.getView().findViewById(R.id.tv_findpeople).performClick();
        G1Driver.settle();
        assertTrue(centre(home) instanceof FindPeopleByStarFaceFragment);

        // Going back to the first entry restores the ViewPageFragment.
        menu.getView().findViewById(R.id.tv_17show).performClick();
        G1Driver.settle();
        assertTrue(centre(home) instanceof ViewPageFragment);
    }

    /** Settings -> about us, change password with a reset code, log out; the new password logs in. */
    @Test
    public void settingsChangePasswordAndLogOut() throws Exception {
        FragmentActivity home = (FragmentActivity) G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        View menu = home.getSupportFragmentManager().findFragmentById(R.id.left_frame).getView();
        // started asserts that the next screen started is SettingActivity and returns its intent
        // for launch.
        menu.findViewById(R.id.linear_setting).performClick();
        Activity settings = G1Driver.launch(G1Driver.started(SettingActivity.class));

        settings.findViewById(R.id.tv_aboutUs).performClick();
        Activity about = G1Driver.launch(G1Driver.started(AboutUsActivity.class));
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_global_title)).getText().toString());

        // settings stays alive after the about screen, so its change-password entry can still be
        // clicked.
        settings.findViewById(R.id.tv_changePwd).performClick();
        Activity change = G1Driver.launch(G1Driver.started(ChangePasswordActivity.class));
        ((EditText) change.findViewById(R.id.edt_phone)).setText(G1Driver.ACTOR);
        change.findViewById(R.id.tv_getIdentifyCode).performClick();
        // The code is read back from the backend, so the correct one is typed this time.
        G1Driver.waitFor("the reset code", () -> backend.sentCaptcha(G1Driver.ACTOR) != null);
        ((EditText) change.findViewById(R.id.edt_identifyCode)).setText(backend.sentCaptcha(G1Driver.ACTOR));
        ((EditText) change.findViewById(R.id.edt_password)).setText("654321");
        change.findViewById(R.id.btn_commit).performClick();
        // The screen finishing is the sign that the change succeeded; the success toast is checked
        // after.
        G1Driver.waitFor("the change", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Logging out is checked without settle: the login flag is cleared and the home finishing
        // is asserted right after the click.
        settings.findViewById(R.id.btn_quit_login).performClick();
        assertFalse(SharePreferenceUtil.isLogined(context));
        assertTrue(home.isFinishing());
        // A fresh, logged-out SlidingActivity is started; its menu offers btn_to_login instead of
        // the user's entries.
        FragmentActivity loggedOut = (FragmentActivity) G1Driver.launch(G1Driver.started(SlidingActivity.class));
        loggedOut.getSupportFragmentManager().findFragmentById(R.id.left_frame).getView()
                .findViewById(R.id.btn_to_login).performClick();
        Activity login = G1Driver.launch(G1Driver.started(LoginActivity.class));
        // The new password 654321 must now log in, proving the change reached the backend.
        G1Driver.submitLogin(login, G1Driver.ACTOR, "654321");
        // Waits up to 5000 ms for the home; if nothing starts, getComponent on null fails the
        // test.
        assertEquals(SlidingActivity.class.getName(), AppDriver.nextStartedActivity(5000).getComponent().getClassName());
        assertTrue(SharePreferenceUtil.isLogined(context));
    }

    /** Once the reset code's answer is back, the code can be asked for again (ChangePasswordActivity). */
    @Test
    public void changePasswordCodeCanBeAskedForAgain() throws Exception {
        FragmentActivity home = (FragmentActivity) G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        home.getSupportFragmentManager().findFragmentById(R.id.left_frame).getView().findViewById(R.id.linear_setting).performClick();
        Activity settings = G1Driver.launch(G1Driver.started(SettingActivity.class));
        settings.findViewById(R.id.tv_changePwd).performClick();
        Activity change = G1Driver.launch(G1Driver.started(ChangePasswordActivity.class));
        ((EditText) change.findViewById(R.id.edt_phone)).setText(G1Driver.ACTOR);
        change.findViewById(R.id.tv_getIdentifyCode).performClick();
        G1Driver.waitFor("the reset code", () -> backend.sentCaptcha(G1Driver.ACTOR) != null);
        // After the code request's answer, tv_getIdentifyCode must be clickable again.
        assertTrue(change.findViewById(R.id.tv_getIdentifyCode).isClickable());
    }

    /**
     * The fragment currently in center_frame, which the menu entries replace.
     */
    private static Fragment centre(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.center_frame);
    }
}
