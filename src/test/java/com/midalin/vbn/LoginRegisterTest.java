/*
 * Drives the app's log-in, registration and password-reset screens under Robolectric against a
 * backend that setUp starts for each test and tearDown stops. Every flow begins at the welcome
 * screen with the guide marked as seen. It follows the started intents to the actor home, and that
 * home's "mine" tab leads to the login screen. From there the test types into fields and clicks
 * views, then checks toasts, dialogs, the next started screen, the shared preferences the app
 * saved, and what the backend recorded. The helpers chain: registerUpToThePassword feeds
 * registerUpToTheIdentityChoice, which feeds registerAsActorUpToTheCover. click idles the main
 * looper after each tap, so posted answers run before the next step reads the screen.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.vbn.activity.actorclient.ChooseCoverPhotoResultAty;
import com.midalin.vbn.activity.actorclient.FaceRecognitionAty;
import com.midalin.vbn.activity.common.ChooseIdentityAty;
import com.midalin.vbn.activity.common.ForgetPwdAty;
import com.midalin.vbn.activity.common.InputPwdAty;
import com.midalin.vbn.activity.common.LoginOrRegisterAty;
import com.midalin.vbn.activity.crewclient.FillPublisherInfoAty;
import com.midalin.vbn.activity.guide.WelcomeActivity;
import com.midalin.vbn.activity.home.HomeActorClientAty;
import com.midalin.vbn.activity.home.HomeCrewClientAty;
import com.midalin.vbn.application.MyApplication;
import com.midalin.vbn.loginandregister.activity.DisclaimerActvity;
import com.midalin.vbn.utils.ToolsUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * Log in, register with an identity, forgot password: from the actor home that a logged-out start
 * opens, whose "mine" tab asks for a login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    /**
     * Mobile used for every registration here; the forgot-password code request refuses it as
     * unregistered.
     */
    private static final String NEW_MOBILE = "13900000009";

    /**
     * Started in setUp and stopped in tearDown; tests also query it directly for the code it sent
     * and for the registered actor.
     */
    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
        // The Robolectric application, used to resolve string resources and to read the shared
        // preferences the app writes.
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // JUnit runs @After after a failing test as well, so the backend is stopped however the
        // test ends.
        backend.stop();
    }

    @Test
    public void crewLogsInToTheCrewHome() throws Exception {
        Activity login = openLoginScreen();
        // logIn hands back the intent of the screen the login starts, and expect checks it targets
        // the crew home; the saved profession id 201 and ISLOGIN true show that the login reply
        // was stored.
        Intent next = expect(HomeCrewClientAty.class, logIn(login, "13800000004", "123456"));

        assertTrue(login.isFinishing());
        assertEquals(201, ToolsUtils.getIntOfSharedPreferences(context, "DEFAULT_PROFESSIONID", 0));
        assertTrue(ToolsUtils.getBooleanOfSharedPreferences(context, "ISLOGIN", false));
        // Creating the crew home checks it can start from the state the login left behind.
        AppDriver.launch(next);
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheBackendMessageForAWrongPassword() throws Exception {
        Activity login = openLoginScreen();
        // With both fields empty the mobile check fires first; once the mobile is filled, the next
        // click reaches the password check.
        click(login, R.id.bt_login_go);
        assertEquals(context.getString(R.string.mobile_empty_tips), ShadowToast.getTextOfLatestToast());
        type(login, R.id.edt_login_userName, "13800000004");
        click(login, R.id.bt_login_go);
        assertEquals(context.getString(R.string.pwd_empty_tips), ShadowToast.getTextOfLatestToast());

        // A wrong password starts no screen, so logIn returns null; the toast carries the
        // backend's own message text rather than a string resource.
        assertNull(logIn(login, "13800000004", "654321"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginWhoseReplyComesAfterTheScreenWasLeftChangesNothing() throws Exception {
        // Built with a controller instead of AppDriver.launch so the test can drive the lifecycle
        // itself.
        ActivityController<LoginOrRegisterAty> screen = Robolectric.buildActivity(LoginOrRegisterAty.class,
                new Intent(context, LoginOrRegisterAty.class)).setup();
        type(screen.get(), R.id.edt_login_userName, "13800000004");
        type(screen.get(), R.id.edt_login_passWord, "123456");
        screen.get().findViewById(R.id.bt_login_go).performClick();
        // The screen is destroyed right after the click, before the reply can reach it; the later
        // 3000 ms wait must then see no started screen, and ISLOGIN must stay false.
        screen.pause().stop().destroy();

        assertNull(AppDriver.nextStartedActivity(3000));
        assertFalse(ToolsUtils.getBooleanOfSharedPreferences(context, "ISLOGIN", false));
    }

    @Test
    public void registerAsPublisherReachesTheCrewHome() throws Exception {
        Activity identity = registerUpToTheIdentityChoice();
        click(identity, R.id.tv_chooseIdentity_publisher);
        Activity fill = AppDriver.launch(expect(FillPublisherInfoAty.class, AppDriver.nextStartedActivity(1000)));
        type(fill, R.id.edt_fill_publisherInfo_publisherName, "新锐影业");
        click(fill, R.id.tv_fill_publisherInfo_finish);
        // Finishing without a gender shows a dialog whose first tip line holds the gender-empty
        // message.
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips1);
        assertEquals(context.getString(R.string.publisherGender_empty_tips), tip.getText().toString());
        click(fill, R.id.tv_fill_publisherInfo_publisherSex);
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // OK on the wheel popup takes the wheel's current value without scrolling it, which is
        // enough to fill the gender.
        sex.getContentView().findViewById(R.id.bt_wheelview_one_ok).performClick();
        click(fill, R.id.tv_fill_publisherInfo_finish);
        // the automatic login with the new identity opens the crew home
        Intent next = expect(HomeCrewClientAty.class, AppDriver.nextStartedActivity(10000));

        assertTrue(ToolsUtils.getBooleanOfSharedPreferences(context, "ISLOGIN", false));
        // Type 4 saved after the automatic login, and the typed publisher name inside the cached
        // user_information text, show the new identity became the current one.
        assertEquals(4, ToolsUtils.getIntOfSharedPreferences(context, "DEFAULT_PROFESSIONTYPEID", 0));
        assertTrue(MyApplication.getMyApplication().getAche().getAsString("user_information").contains("新锐影业"));
        AppDriver.launch(next);
    }

    @Test
    public void registerAsActorUploadsTheCroppedCoverThenOpensFaceCapture() throws Exception {
        File picked = new File(context.getCacheDir(), "picked.jpg");
        // A blank 342×212 JPEG in the cache directory serves as the gallery pick; only the fact
        // that it is a readable image file matters.
        ImageIO.write(new BufferedImage(342, 212, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        Activity cover = registerAsActorUpToTheCover(picked);
        // The id the backend gave the uploaded cover, read from the cover screen's intent before
        // moving on.
        int imageId = cover.getIntent().getIntExtra("IMGID", 0);
        click(cover, R.id.tv_addCoverPhoto_result_next);

        expect(FaceRecognitionAty.class, AppDriver.nextStartedActivity(10000));
        // the automatic login before the face screen found the new identity
        assertTrue(ToolsUtils.getBooleanOfSharedPreferences(context, "ISLOGIN", false));
        String actor = registeredActor();
        // The backend's actor must carry imageUrl = backend url + PREFIX + "resource/images/" +
        // that id; for example, id 7 ends in ".../resource/images/7". The actor text is the
        // assertion message, so a failure prints it.
        assertTrue(actor, actor.contains("\"imageUrl\":\"" + backend.url() + BackendServer.PREFIX + "resource/images/" + imageId + "\""));
    }

    @Test
    public void aCoverUploadedAgainIsTheOneRegistered() throws Exception {
        File picked = new File(context.getCacheDir(), "picked.jpg");
        ImageIO.write(new BufferedImage(342, 212, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        Activity cover = registerAsActorUpToTheCover(picked);
        // Id of the first upload, compared against below to detect the second one.
        int firstId = cover.getIntent().getIntExtra("IMGID", 0);

        click(cover, R.id.tv_addCoverPhoto_result_re_upload);
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // Re-upload opens the same chooser popup as the identity screen, and item 1 leads to the
        // gallery pick.
        shadowOf(choices).performItemClick(1); // 相册
        pickAndCrop(cover, picked);
        // The second upload counts as done once actor_cover_img differs from firstId; using
        // firstId as the default keeps a missing key from passing early.
        AppDriver.waitFor("the second upload", () -> ToolsUtils.getIntOfSharedPreferences(context, "actor_cover_img", firstId) != firstId);
        int secondId = ToolsUtils.getIntOfSharedPreferences(context, "actor_cover_img", 0);
        click(cover, R.id.tv_addCoverPhoto_result_next);

        expect(FaceRecognitionAty.class, AppDriver.nextStartedActivity(10000));
        String actor = registeredActor();
        // The registered cover must be the second id, not the first, so the later upload replaced
        // the earlier one.
        assertTrue(actor, actor.contains("\"imageUrl\":\"" + backend.url() + BackendServer.PREFIX + "resource/images/" + secondId + "\""));
    }

    /** Registers up to the identity choice, chooses the actor and the gallery: the cover screen of that picture. */
    private Activity registerAsActorUpToTheCover(File picked) throws Exception {
        // Choosing the actor identity opens the chooser popup instead of starting a screen
        // directly.
        Activity identity = registerUpToTheIdentityChoice();
        click(identity, R.id.tv_chooseIdentity_actor);
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        shadowOf(choices).performItemClick(1); // 相册
        pickAndCrop(identity, picked);
        return AppDriver.launch(expect(ChooseCoverPhotoResultAty.class, AppDriver.nextStartedActivity(10000)));
    }

    /** The actor just registered (the saved profession id), as the backend answers for it. */
    private String registeredActor() throws Exception {
        // The profession id the automatic login saved is the actor id in the backend URL.
        int actorId = ToolsUtils.getIntOfSharedPreferences(context, "DEFAULT_PROFESSIONID", 0);
        URL actorUrl = new URL(backend.url() + BackendServer.PREFIX + "user/users/professions/actors/" + actorId);
        // The "\A" delimiter makes Scanner return the whole response body as one token.
        return new Scanner(actorUrl.openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Answers the gallery pick with the file and the system cropper by writing it where the app asked. */
    private static void pickAndCrop(Activity screen, File picked) throws Exception {
        Intent pick = AppDriver.nextStartedActivity(1000);
        // The gallery request must be ACTION_PICK; the result hands back the picked file as a file
        // URI in the data.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = AppDriver.nextStartedActivity(1000);
        // EXTRA_OUTPUT of the crop request is where the app will read the cropped image; copying
        // the picked file there plays the cropper's part, and REPLACE_EXISTING lets the copy
        // overwrite a file already at that path.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picked.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result carries no data, because the app reads the image from the output path it
        // chose.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void registerRefusesARepeatedPasswordWithATrailingSpace() throws Exception {
        Activity inputPwd = registerUpToThePassword();
        type(inputPwd, R.id.edt_input_newPwd, "abcdef");
        // Only a trailing space differs, so the app compares the two entries without trimming
        // them; the 500 ms wait must see no started screen.
        type(inputPwd, R.id.edt_agin_input_newPwd, "abcdef ");
        click(inputPwd, R.id.bt_intput_pwd_finish);
        assertEquals(context.getString(R.string.pwd_disaffinity_tips), ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStartedActivity(500));
    }

    @Test
    public void forgotPasswordThenTheNewPasswordLogsInAndTheOldFails() throws Exception {
        Activity login = openLoginScreen();
        click(login, R.id.tv_login_forget_pwd);
        Activity forget = AppDriver.launch(expect(ForgetPwdAty.class, AppDriver.nextStartedActivity(1000)));
        type(forget, R.id.edt_forgetPwd_mobile, "13800000002");
        // requestCode returns the code the backend recorded as sent, which is typed straight into
        // the field.
        type(forget, R.id.edt_forgetPwd_verificationCode, requestCode(forget, R.id.tv_forgetPwd_request_verificationCode, "13800000002"));
        click(forget, R.id.bt_forgetPwd_next);

        // ForgetPwdAty itself now shows the new-password fields; the wrong-code test checks they
        // are absent before the code is accepted.
        type(forget, R.id.edt_input_newPwd, "654321");
        type(forget, R.id.edt_agin_input_newPwd, "654321");
        click(forget, R.id.bt_intput_pwd_finish);
        // A finished reset starts the login screen again, where the old and new passwords are
        // tried.
        Activity again = AppDriver.launch(expect(LoginOrRegisterAty.class, AppDriver.nextStartedActivity(10000)));

        assertNull(logIn(again, "13800000002", "123456"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        expect(HomeActorClientAty.class, logIn(again, "13800000002", "654321"));
        // 101 is the profession id saved for this mobile, showing the new password logged in as
        // the actor.
        assertEquals(101, ToolsUtils.getIntOfSharedPreferences(context, "DEFAULT_PROFESSIONID", 0));
    }

    @Test
    public void codeRequestsShowTheBackendRefusalForATakenOrAnUnknownMobile() throws Exception {
        Activity login = openLoginScreen();
        click(login, R.id.rl_tab_register);
        type(login, R.id.edt_register_mobile, "13800000004");
        // A taken mobile gets no code, so requestCode returns null, and the toast shows the
        // backend's refusal.
        assertNull(requestCode(login, R.id.tv_register_request_verificationCode, "13800000004"));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        // The forgot link is still reachable on the same login screen while its register tab is
        // showing.
        click(login, R.id.tv_login_forget_pwd);
        Activity forget = AppDriver.launch(expect(ForgetPwdAty.class, AppDriver.nextStartedActivity(1000)));
        type(forget, R.id.edt_forgetPwd_mobile, NEW_MOBILE);
        assertNull(requestCode(forget, R.id.tv_forgetPwd_request_verificationCode, NEW_MOBILE));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeOrUnequalPasswordsStopThePasswordReset() throws Exception {
        Activity login = openLoginScreen();
        click(login, R.id.tv_login_forget_pwd);
        Activity forget = AppDriver.launch(expect(ForgetPwdAty.class, AppDriver.nextStartedActivity(1000)));
        type(forget, R.id.edt_forgetPwd_mobile, "13800000002");
        String code = requestCode(forget, R.id.tv_forgetPwd_request_verificationCode, "13800000002");
        // Picks a code sure to differ from the real one: 000001 if the sent code is 000000,
        // otherwise 000000.
        type(forget, R.id.edt_forgetPwd_verificationCode, code.equals("000000") ? "000001" : "000000");
        click(forget, R.id.bt_forgetPwd_next);
        assertEquals(context.getString(R.string.verificationCode_error_tips), ShadowToast.getTextOfLatestToast());
        // The absent new-password field shows the screen did not move past the code step.
        assertNull(forget.findViewById(R.id.edt_input_newPwd));

        type(forget, R.id.edt_forgetPwd_verificationCode, code);
        click(forget, R.id.bt_forgetPwd_next);
        // Only the first field is filled, and the five-character password is refused by the length
        // check before any comparison of the two fields.
        type(forget, R.id.edt_input_newPwd, "abcde");
        click(forget, R.id.bt_intput_pwd_finish);
        assertEquals(context.getString(R.string.pwd_less_six), ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edt_input_newPwd, "654321");
        type(forget, R.id.edt_agin_input_newPwd, "654322");
        click(forget, R.id.bt_intput_pwd_finish);
        assertEquals(context.getString(R.string.pwd_disaffinity_tips), ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStartedActivity(500));
        assertEquals(code, backend.sentCaptcha("13800000002")); // still unused: no reset was sent
    }

    /** Register tab (its disclaimer link first): mobile, code, password; the app then asks for an identity. */
    private Activity registerUpToTheIdentityChoice() throws Exception {
        // Both fields match here, unlike the trailing-space case, so the finish goes on to the
        // identity choice.
        Activity inputPwd = registerUpToThePassword();
        type(inputPwd, R.id.edt_input_newPwd, "abcdef");
        type(inputPwd, R.id.edt_agin_input_newPwd, "abcdef");
        click(inputPwd, R.id.bt_intput_pwd_finish);
        return AppDriver.launch(expect(ChooseIdentityAty.class, AppDriver.nextStartedActivity(10000)));
    }

    /** Registers the new mobile with its code, the disclaimer read on the way: the password screen. */
    private Activity registerUpToThePassword() throws Exception {
        Activity login = openLoginScreen();
        click(login, R.id.rl_tab_register);
        click(login, R.id.tv_disclaimer);
        // The disclaimer screen is opened and created, then the test keeps using the same login
        // activity.
        AppDriver.launch(expect(DisclaimerActvity.class, AppDriver.nextStartedActivity(1000)));

        type(login, R.id.edt_register_mobile, NEW_MOBILE);
        String code = requestCode(login, R.id.tv_register_request_verificationCode, NEW_MOBILE);
        type(login, R.id.edt_register_verificationCode, code);
        click(login, R.id.bt_register_go);
        return AppDriver.launch(expect(InputPwdAty.class, AppDriver.nextStartedActivity(1000)));
    }

    /** A logged-out start (guide seen) opens the actor home; its "mine" tab asks for a login. */
    private Activity openLoginScreen() throws Exception {
        // Marks the guide as seen, so the welcome screen goes to the home instead of the guide.
        ToolsUtils.setIsFirstIn(context);
        // setup runs create, start and resume; the welcome screen then starts the actor home.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent homeIntent = expect(HomeActorClientAty.class, AppDriver.nextStartedActivity(10000));
        Activity home = AppDriver.launch(homeIntent);
        click(home, R.id.home_actor_tv_tab_mine);
        Activity login = AppDriver.launch(expect(LoginOrRegisterAty.class, AppDriver.nextStartedActivity(1000)));
        // Runs what the login screen posted while starting, before the caller types into it.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    private static Intent logIn(Activity login, String mobile, String password) {
        type(login, R.id.edt_login_userName, mobile);
        type(login, R.id.edt_login_passWord, password);
        click(login, R.id.bt_login_go);
        // Null when no screen starts within the wait, which is how the failing-login assertions
        // detect a refusal.
        return AppDriver.nextStartedActivity(3000);
    }

    /** Taps "get code" once; the code the text message carries, or null. */
    private String requestCode(Activity screen, int button, String mobile) {
        click(screen, button);
        // Toast text right after the click; a different toast later marks the backend's reply.
        String shown = ShadowToast.getTextOfLatestToast();
        long end = System.currentTimeMillis() + 5000;
        // Loops until the backend records a code, a new toast replaces the one seen after the
        // click, or 5 s pass; String.valueOf turns a null toast into "null" so the comparison
        // cannot throw.
        while (backend.sentCaptcha(mobile) == null && String.valueOf(shown).equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end) {
            // Used here only as a short 50 ms wait between polls.
            AppDriver.nextStartedActivity(50);
        }
        AppDriver.nextStartedActivity(200); // the answer reaches the screen on the main looper
        // Null when the backend refused to send a code.
        return backend.sentCaptcha(mobile);
    }

    private static Intent expect(Class<?> screen, Intent intent) {
        assertNotNull("no screen opened, expected " + screen.getSimpleName(), intent);
        // Compares class names, so an intent for another screen fails and shows both names.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps a view and runs the main looper, where ButterKnife re-arms its clicks. */
    private static void click(Activity activity, int id) {
        // Taps only one view per call; the looper idle that follows runs the work that tap posted.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly with no key events, which also fires the field's text watchers.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
