/*
 * Drives the app's mine-tab screens under Robolectric against a local backend, checking both what
 * the screens show and the rows the backend stores. setUp writes an amended copy of the seed JSON
 * to a temp file, hands its path over through the vbn.backend.data system property and starts the
 * backend, so each test begins from the same data; tearDown stops it and clears the property.
 * Tests log in through AppDriver, reach a screen with openFromMine or crewMine, act on views, then
 * run the main looper with idle or until before asserting, because answers from the backend arrive
 * as posted messages. Shared helpers read dialog tips, text views and shared preferences.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midalin.vbn.activity.actorclient.AboutWeAty;
import com.midalin.vbn.activity.common.AlterPasswordAty;
import com.midalin.vbn.activity.common.ChooseIdentityAty;
import com.midalin.vbn.activity.common.FeedbackAty;
import com.midalin.vbn.activity.common.IdentityAuthenticateAty;
import com.midalin.vbn.activity.common.LoginOrRegisterAty;
import com.midalin.vbn.activity.common.SettingAty;
import com.midalin.vbn.activity.home.HomeActorClientAty;
import com.midalin.vbn.activity.crewclient.FillPublisherInfoAty;
import com.midalin.vbn.activity.home.HomeCrewClientAty;
import com.midalin.vbn.application.MyApplication;
import com.midalin.vbn.custom.popwindow.AddOnePicturePop;
import com.midalin.vbn.utils.DataCleanManager;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.message.UmengRegistrar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import backend.BackendServer;

/** The mine tab: identity authentication, switching identity, feedback, about, log out; settings and password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MineSettingsTest {

    /**
     * Mobiles of seeded accounts, all logging in with PWD, which user() also writes as the
     * password; NEW_PUBLISHER and CARDED_PUBLISHER are the users seed() adds as userId 5 and 6.
     */
    private static final String ACTOR = "13800000002", ACTOR2 = "13800000005", NEW_PUBLISHER = "13800000006",
            CARDED_PUBLISHER = "13800000007", PWD = "123456";

    /**
     * A new instance per test; rows() returns a table as JSON text, which the tests match by
     * substring, so those checks depend on the backend's field order.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The property is set before the backend starts so the start can see the amended seed file
        // rather than the plain one.
        System.setProperty("vbn.backend.data", seed());
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        // Stopping first and then clearing the property leaves no data path behind for later test
        // classes in the same JVM.
        backend.stop();
        System.clearProperty("vbn.backend.data");
    }

    @Test
    public void switchingIdentityOpensTheOtherHome() throws Exception {
        Activity home = AppDriver.startLoggedIn(ACTOR, PWD, 101);
        Activity choose = openFromMine(home, R.id.rl_mine_aclient_changeID);
        assertTrue(choose instanceof ChooseIdentityAty);
        choose.findViewById(R.id.tv_chooseIdentity_publisher).performClick();
        // Waits up to 10000 ms because the home opens only after the switch has gone through the
        // backend.
        Intent next = AppDriver.nextStartedActivity(10000);
        assertEquals(HomeCrewClientAty.class.getName(), next.getComponent().getClassName());
        // prefs() falls back to -1, so a key that was never written fails here as -1 rather than
        // passing by chance.
        assertEquals(4, prefs("DEFAULT_PROFESSIONTYPEID"));
        assertEquals(202, prefs("DEFAULT_PROFESSIONID"));
        assertTrue(choose.isFinishing());
        assertTrue(backend.rows("professions").contains("\"professionId\":202,\"userId\":1,\"professionTypeId\":4,\"isDefault\":true"));
        // The push alias moves to the new profession id, read from the preferences file the push
        // library writes to.
        assertEquals("202", choose.getSharedPreferences("umeng_push_stub", 0).getString("alias_publisherId", null)); // pushes now reach the publisher
    }

    @Test
    public void anAgentsMineTabCountsTheAgentsActors() throws Exception {
        Activity home = AppDriver.startLoggedIn("13800000003", PWD, 301);
        home.findViewById(R.id.home_actor_tv_tab_mine).performClick();
        // The row exists only once the mine fragment is inflated and its text only once the
        // profile answer arrives, so both are checked before comparing.
        until(() -> home.findViewById(R.id.tv_mine_agent_company) != null && "星海经纪".equals(text(home, R.id.tv_mine_agent_company)));
        assertEquals("2", text(home, R.id.tv_mine_agent_actorNum)); // 赵敏 and 李浩
    }

    @Test
    public void anAuthenticationWithTwoPhotosIsStored() throws Exception {
        // User 5 holds profession 203 and has no ID card on file, so the badge offers the form.
        Activity home = crewMine(NEW_PUBLISHER, 203);
        home.findViewById(R.id.tv_mine_crew_authentication).performClick();
        Activity form = AppDriver.launch(AppDriver.nextStartedActivity(5000));
        assertTrue(form instanceof IdentityAuthenticateAty);

        ((EditText) form.findViewById(R.id.edt_id_authenticate_realName)).setText("周明");
        type(form, R.id.edt_id_authenticate_ID, "11010119900307002X");
        // The two widths, 60 and 80, make the two JPEGs differ, so an upload with front and back
        // swapped fails the array checks below.
        byte[] front = pickPhoto(form, R.id.rl_id_authenticate_ID_front_side, 60);
        byte[] back = pickPhoto(form, R.id.rl_id_authenticate_ID_reverse_side, 80);
        // The add hint on the front side hides once a cropped photo is shown there.
        assertEquals(View.GONE, form.findViewById(R.id.tv_id_authenticate_ID_front_side_add).getVisibility());
        form.findViewById(R.id.tv_id_authenticate_commit).performClick();

        until(() -> backend.rows("verifications").contains("周明"));
        String stored = backend.rows("verifications");
        assertTrue(stored, stored.contains("\"professionId\":203") && stored.contains("\"idcard\":\"11010119900307002X\""));
        // The seed has no verifications (the next test sees "[]"), so the single stored row is at
        // index 0.
        JsonObject verification = JsonParser.parseString(stored).getAsJsonArray().get(0).getAsJsonObject();
        // The row keeps image ids; image() downloads each one, proving the bytes returned by the
        // crop reached the backend unchanged.
        assertArrayEquals(front, image(verification.get("idCardFront").getAsInt()));
        assertArrayEquals(back, image(verification.get("idCardBack").getAsInt()));
        until(() -> "申请审核成功，请耐心等待审核结果".equals(tip()));
        assertTrue(backend.rows("professions").contains("\"professionId\":203,\"userId\":5,\"professionTypeId\":4,\"isDefault\":true,\"professionName\":\"周明\""));
    }

    @Test
    public void anIncompleteFormIsNotSentAndTheIdNumberTakesOnlyDigitsAndAFinalX() throws Exception {
        Activity home = crewMine(NEW_PUBLISHER, 203);
        home.findViewById(R.id.tv_mine_crew_authentication).performClick();
        Activity form = AppDriver.launch(AppDriver.nextStartedActivity(5000));

        // Traced per character: 1,1,0,1 kept, a dropped, 0 kept, X dropped as it is not the 18th
        // character, 1 kept, giving "110101".
        type(form, R.id.edt_id_authenticate_ID, "1101a0X1");
        assertEquals("110101", text(form, R.id.edt_id_authenticate_ID)); // a letter, and an X before the 18th place, are dropped
        // Appending 1,9,9,0,0,3,0,7,0,0,2 brings the number to 17 characters, X is kept as the
        // 18th, and the final 9 is dropped since the number is full.
        type(form, R.id.edt_id_authenticate_ID, "19900307002X9");
        assertEquals("11010119900307002X", text(form, R.id.edt_id_authenticate_ID)); // the X as 18th, then no more
        // The name is still empty, so the first check to fail is the real name.
        form.findViewById(R.id.tv_id_authenticate_commit).performClick();
        assertEquals("请填写真实姓名，否则无法通过认证", tip());
        ((EditText) form.findViewById(R.id.edt_id_authenticate_realName)).setText("周明");
        pickPhoto(form, R.id.rl_id_authenticate_ID_front_side, 60);
        form.findViewById(R.id.tv_id_authenticate_commit).performClick();
        assertEquals("请上传身份证反面照，否则无法通过认证", tip());
        // Runs anything the clicks posted, so an unwanted request would have reached the backend
        // before the table is checked.
        idle();
        assertEquals("[]", backend.rows("verifications"));
        // With nothing sent, the back key only shows a confirm dialog; its OK button is what
        // finishes the screen.
        form.onBackPressed(); // nothing sent yet: leaving asks first
        assertFalse(form.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void aPublisherWithTheIdCardOnFileIsSentForReviewWithoutTheForm() throws Exception {
        // User 6 is seeded with a real name and ID number, so tapping the badge applies straight
        // away.
        Activity home = crewMine(CARDED_PUBLISHER, 204);
        home.findViewById(R.id.tv_mine_crew_authentication).performClick();

        // The badge switches to the authenticating text and stops taking clicks once the
        // application is stored.
        until(() -> home.getString(R.string.authenticating).equals(text(home, R.id.tv_mine_crew_authentication)));
        assertFalse(home.findViewById(R.id.tv_mine_crew_authentication).isClickable());
        // No activity was started, so the form was never opened.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String stored = backend.rows("verifications");
        assertTrue(stored, stored.contains("\"professionId\":204,\"realName\":\"吴刚\",\"idcard\":\"110101198803030033\""));
    }

    @Test
    public void choosingTheCurrentIdentityOnlyClosesAndOneNotHeldIsRegistered() throws Exception {
        // ACTOR2 logs in with the actor profession 102 and holds no publisher profession.
        Activity home = AppDriver.startLoggedIn(ACTOR2, PWD, 102);
        Activity choose = openFromMine(home, R.id.rl_mine_aclient_changeID);
        // Picking the identity already in use only finishes the chooser and starts nothing.
        choose.findViewById(R.id.tv_chooseIdentity_actor).performClick();
        assertTrue(choose.isFinishing());
        choose = openFromMine(home, R.id.rl_mine_aclient_changeID);
        choose.findViewById(R.id.tv_chooseIdentity_publisher).performClick();
        // With no publisher profession held, picking publisher opens the form to register one.
        assertEquals(FillPublisherInfoAty.class.getName(), AppDriver.nextStartedActivity(1000).getComponent().getClassName());
        // The default type stays 2 because no identity switch took place.
        assertEquals(2, prefs("DEFAULT_PROFESSIONTYPEID"));
    }

    @Test
    public void feedbackIsStoredAboutShowsTheVersionAndLoggingOutReturnsToTheLogin() throws Exception {
        Activity home = AppDriver.startLoggedIn(ACTOR, PWD, 101);
        Activity feedback = openFromMine(home, R.id.rl_mine_aclient_feedback);
        assertTrue(feedback instanceof FeedbackAty);
        feedback.findViewById(R.id.tv_feedback_commit).performClick();
        // An empty feedback is refused with a toast, not with a tip dialog.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("筛选能否加上身高");
        feedback.findViewById(R.id.tv_feedback_commit).performClick();
        // The feedback screen finishes itself once the backend has stored the entry, within 10000
        // ms.
        assertTrue(AppDriver.waitUntilFinished(feedback, 10000));
        assertTrue(backend.rows("feedbacks"), backend.rows("feedbacks").contains("\"professionId\":101,\"tagId\":0,\"content\":\"筛选能否加上身高\""));

        Activity about = openFromMine(home, R.id.rl_mine_aclient_aboutWe);
        assertTrue(about instanceof AboutWeAty);
        assertEquals("V3.0.0", text(about, R.id.tv_aboutWe_version));

        home.findViewById(R.id.rl_mine_aclient_logout).performClick();
        Intent login = AppDriver.nextStartedActivity(1000);
        assertEquals(LoginOrRegisterAty.class.getName(), login.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(LoginUtil.getInstance().isLogin(RuntimeEnvironment.getApplication()));
        // Logging out also clears the stored password to the empty string.
        assertEquals("", ToolsUtils.getStringOfSharedPreferences(RuntimeEnvironment.getApplication(), "PASSWORD", ""));
    }

    @Test
    public void aPasswordChangeWorksAndAWrongOldPasswordIsRefused() throws Exception {
        Activity setting = openFromMine(AppDriver.startLoggedIn(ACTOR, PWD, 101), R.id.rl_mine_aclient_setting);
        assertTrue(setting instanceof SettingAty);
        setting.findViewById(R.id.tv_mine_resetPwd).performClick();
        Activity alter = AppDriver.launch(AppDriver.nextStartedActivity(1000));
        assertTrue(alter instanceof AlterPasswordAty);

        // The mismatch is caught before any request and shown as a tip dialog.
        fillPasswords(alter, PWD, "654321", "654320");
        assertEquals(alter.getString(R.string.two_newPwd_do_not_match), tip());
        // The old password is checked by the backend, whose refusal comes back as a toast; the
        // stored row still holds the seeded password.
        fillPasswords(alter, "111111", "654321", "654321");
        until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.rows("users").contains("\"mobile\":\"13800000002\",\"password\":\"123456\""));

        // On success the app returns to the login screen and keeps the new password in
        // preferences.
        fillPasswords(alter, PWD, "654321", "654321");
        Intent login = AppDriver.nextStartedActivity(10000);
        assertEquals(LoginOrRegisterAty.class.getName(), login.getComponent().getClassName());
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", ToolsUtils.getStringOfSharedPreferences(RuntimeEnvironment.getApplication(), "PASSWORD", ""));
        assertTrue(backend.rows("users").contains("\"mobile\":\"13800000002\",\"password\":\"654321\""));
    }

    @Test
    public void aRepeatedNewPasswordWithATrailingSpaceIsRefused() throws Exception {
        Activity setting = openFromMine(AppDriver.startLoggedIn(ACTOR, PWD, 101), R.id.rl_mine_aclient_setting);
        setting.findViewById(R.id.tv_mine_resetPwd).performClick();
        Activity alter = AppDriver.launch(AppDriver.nextStartedActivity(1000));

        // The trailing space is not trimmed, so "654321" and "654321 " count as different.
        fillPasswords(alter, PWD, "654321", "654321 ");
        assertEquals(alter.getString(R.string.two_newPwd_do_not_match), tip());
        // No screen is started within 500 ms, and the stored password is unchanged.
        assertNull(AppDriver.nextStartedActivity(500));
        assertTrue(backend.rows("users").contains("\"mobile\":\"13800000002\",\"password\":\"123456\""));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        Activity setting = openFromMine(AppDriver.startLoggedIn(ACTOR, PWD, 101), R.id.rl_mine_aclient_setting);
        // The image cache lives in the folder that Universal Image Loader's StorageUtils gives for
        // "seekactor".
        File cache = StorageUtils.getOwnCacheDirectory(setting.getApplicationContext(), "seekactor");
        File picture = new File(cache, "picasso/poster.jpg");
        picture.getParentFile().mkdirs();
        // A 2048-byte file in a subfolder, so the clear must go into nested folders to bring the
        // size to 0.
        Files.write(picture.toPath(), new byte[2048]);
        // A second file in the app's own cache dir, which the clear must empty as well.
        Files.write(new File(setting.getCacheDir(), "page.tmp").toPath(), new byte[512]);

        setting.findViewById(R.id.tv_mine_clearCache).performClick();
        until(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, DataCleanManager.getFolderSize(cache));
        assertEquals(0, setting.getCacheDir().listFiles().length);
    }

    @Test
    public void pushSwitchesAreKeptAndReadAtTheNextStart() throws Exception {
        Activity setting = openFromMine(AppDriver.startLoggedIn(ACTOR, PWD, 101), R.id.rl_mine_aclient_setting);
        Switch push = (Switch) setting.findViewById(R.id.switch_notification);
        Switch sound = (Switch) setting.findViewById(R.id.switch_sound);
        assertTrue(push.isChecked() && sound.isChecked());
        assertTrue(UmengRegistrar.isRegistered(setting));

        setting.findViewById(R.id.rl_switch_notification).performClick();
        // Tapping the row only opens the confirm dialog; the switch stays on until OK is pressed.
        assertTrue(push.isChecked()); // turning push off asks first
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle();
        // Turning sound off takes effect at once, with no dialog.
        setting.findViewById(R.id.rl_switch_sound).performClick();
        idle();
        assertFalse(push.isChecked() || sound.isChecked());
        assertFalse(UmengRegistrar.isRegistered(setting));
        // The default passed is true, so reading false proves false was written.
        assertFalse(ToolsUtils.getBooleanOfSharedPreferences(setting, "isOpen_pushvoice", true));

        // Calling initpush again re-reads the stored switches, so push stays unregistered and the
        // sound setting stays off.
        MyApplication.getMyApplication().initpush(); // as the next start of the app
        idle();
        assertFalse(UmengRegistrar.isRegistered(setting));
        assertFalse(ToolsUtils.getBooleanOfSharedPreferences(setting, "isOpen_pushvoice", true));

        // Turning push back on needs no confirmation and registers again.
        setting.findViewById(R.id.rl_switch_notification).performClick(); // on again, without asking
        idle();
        assertTrue(push.isChecked());
        assertTrue(UmengRegistrar.isRegistered(setting));
    }

    @Test
    public void tappingThePushSwitchItselfAsksBeforeTurningPushOff() throws Exception {
        Activity setting = openFromMine(AppDriver.startLoggedIn(ACTOR, PWD, 101), R.id.rl_mine_aclient_setting);
        Switch push = (Switch) setting.findViewById(R.id.switch_notification);
        // A real down and up touch 50 ms apart at (1,1) goes through the Switch's own touch
        // handling rather than the row's click listener.
        long t = SystemClock.uptimeMillis();
        push.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        push.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertTrue(push.isChecked()); // turning push off asks first
        // The default passed is false, so true shows the stored setting is untouched while the
        // dialog is open.
        assertTrue(ToolsUtils.getBooleanOfSharedPreferences(setting, "isOpen_push", false));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        idle();
        assertFalse(push.isChecked());
        // The default passed is true, so false shows the off state was written after OK.
        assertFalse(ToolsUtils.getBooleanOfSharedPreferences(setting, "isOpen_push", true));
    }

    // ------------------------------------------------------------------ helpers

    /** Clicks the mine tab of the home, then a row of the mine fragment, and returns the screen it opens. */
    private static Activity openFromMine(Activity home, int rowId) throws Exception {
        // The mine tab has a different id on the actor and crew homes, chosen by the home's class.
        home.findViewById(home instanceof HomeActorClientAty ? R.id.home_actor_tv_tab_mine : R.id.home_crew_tv_tab_mine).performClick();
        until(() -> home.findViewById(rowId) != null);
        // Runs pending work on the looper so the row's click listener is in place before the
        // click.
        idle();
        home.findViewById(rowId).performClick();
        // Launches the intent the row started, waiting up to 5000 ms for it.
        return AppDriver.launch(AppDriver.nextStartedActivity(5000));
    }

    /** The crew home of a publisher, on the mine tab with the authentication badge offering to apply. */
    private static Activity crewMine(String mobile, int professionId) throws Exception {
        Activity home = AppDriver.startLoggedIn(mobile, PWD, professionId);
        home.findViewById(R.id.home_crew_tv_tab_mine).performClick();
        // The badge shows the apply text only once the profile answer is in and no application
        // exists.
        until(() -> home.getString(R.string.authenticateByRealName).equals(text(home, R.id.tv_mine_crew_authentication)));
        return home;
    }

    /** An image the stand-in backend keeps, as the app loads it. */
    private byte[] image(int id) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Fetches over HTTP from the backend's URL, PREFIX and the images path followed by the id.
        try (InputStream in = new URL(backend.url() + BackendServer.PREFIX + "resource/images/" + id).openStream()) {
            byte[] buffer = new byte[4096];
            // Copies until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Picks a photo for one side of the ID card (gallery in the popup, then the crop, as the system apps answer); its bytes. */
    private static byte[] pickPhoto(Activity form, int sideId, int width) throws Exception {
        idle(); // ButterKnife takes the next click once the looper has run
        form.findViewById(sideId).performClick();
        idle();
        // The popup is reached through the static mPopWindow field of AddOnePicturePop; item 1
        // chooses the gallery.
        ListView options = (ListView) AddOnePicturePop.mPopWindow.getContentView().findViewById(R.id.listView);
        options.performItemClick(null, 1, 1); // 相册
        ShadowActivity screen = shadowOf(form);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = File.createTempFile("idcard", ".jpg");
        // A blank width-by-32 RGB image written as JPEG, so its size depends on the width.
        ImageIO.write(new BufferedImage(width, 32, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Answers the gallery pick with the file's URI, which makes the screen start the crop
        // next.
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the picked file to the crop's output path, as a crop app would, so the cropped
        // bytes equal the picked ones.
        Files.copy(photo.toPath(), Paths.get(output.getPath()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The crop result carries no data; the screen reads the image from its output path.
        screen.receiveResult(crop.intent, Activity.RESULT_OK, null);
        idle();
        // Returns the picked file's bytes for comparing with what the backend stores.
        return Files.readAllBytes(photo.toPath());
    }

    /** Types the text one character at a time, as a keyboard does (the input filters see each one). */
    private static void type(Activity screen, int id, String text) {
        EditText field = (EditText) screen.findViewById(id);
        // Appending one character at a time makes the input filters judge each character against
        // what is already there, unlike one setText call.
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    /**
     * Fills the three password fields, taps finish, then runs the looper so the tip dialog or
     * request is posted.
     */
    private static void fillPasswords(Activity alter, String old, String password, String again) {
        ((EditText) alter.findViewById(R.id.edt_resetPwd_input_oldPwd)).setText(old);
        ((EditText) alter.findViewById(R.id.edt_resetPwd_input_newPwd)).setText(password);
        ((EditText) alter.findViewById(R.id.edt_resetPwd_agin_input_newPwd)).setText(again);
        alter.findViewById(R.id.bt_resetPwd_intput_pwd_finish).performClick();
        idle();
    }

    private static String tip() {
        // The latest dialog may be one left over from an earlier step; null comes back when there
        // is no dialog or it has no tv_tips1 view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View tip = dialog == null ? null : dialog.findViewById(R.id.tv_tips1);
        return tip == null ? null : ((TextView) tip).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Returns null for a view that is not in the layout yet.
        View v = screen.findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static int prefs(String key) {
        // -1 marks a key that was never written.
        return ToolsUtils.getIntOfSharedPreferences(RuntimeEnvironment.getApplication(), key, -1);
    }

    /** The seed data plus a publisher identity of the first actor and a new publisher who is not authenticated yet. */
    private static String seed() throws Exception {
        // The seed file is read relative to the working directory.
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/server/backend-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray professions = root.getAsJsonArray("professions");
        JsonObject publisher = null;
        for (int k = 0; k < professions.size(); k++)
            if (professions.get(k).getAsJsonObject().get("professionId").getAsInt() == 201) publisher = professions.get(k).getAsJsonObject();
        // A second, non-default publisher profession for user 1, the one the switching test makes
        // default.
        professions.add(publisher(publisher, 202, 1, false, "林小雨"));
        // Professions 203 and 204 are the defaults of the added users 5 and 6.
        professions.add(publisher(publisher, 203, 5, true, "周明"));
        professions.add(publisher(publisher, 204, 6, true, "吴刚"));
        root.getAsJsonArray("users").add(user(5, NEW_PUBLISHER, null, null));
        // User 6 has a real name and ID card on file; user 5 has neither.
        root.getAsJsonArray("users").add(user(6, CARDED_PUBLISHER, "吴刚", "110101198803030033"));
        File file = File.createTempFile("backend-data", ".json");
        // The temp file is removed when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    private static JsonObject user(int id, String mobile, String realName, String idcard) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        user.addProperty("mobile", mobile);
        user.addProperty("password", PWD);
        // realName is written only together with an ID number, so a null idcard leaves both out.
        if (idcard != null) {
            user.addProperty("realName", realName);
            user.addProperty("idcard", idcard);
        }
        return user;
    }

    private static JsonObject publisher(JsonObject model, int id, int userId, boolean isDefault, String name) {
        // Deep-copied so the model entry in the seed stays as it was and each copy can be changed
        // on its own.
        JsonObject o = model.deepCopy();
        o.addProperty("professionId", id);
        o.addProperty("userId", userId);
        o.addProperty("isDefault", isDefault);
        o.addProperty("professionName", name);
        o.addProperty("professionStatusId", 3);
        return o;
    }

    private static void idle() {
        // Runs every task that is due on the main looper, including answers and clicks posted
        // there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (where the answers arrive) until the condition holds. */
    private static void until(Callable<Boolean> condition) throws Exception {
        AppDriver.waitFor("the condition", condition);
    }
}
