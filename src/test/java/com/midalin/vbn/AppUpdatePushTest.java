package com.midalin.vbn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midalin.vbn.activity.actorclient.PushRolesToActorAty;
import com.midalin.vbn.activity.common.LoginOrRegisterAty;
import com.midalin.vbn.utils.ToolsUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** The update check of the home screens (getVersions, the dialog, the download) and a tapped push notification. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdatePushTest {

    private static final String ACTOR = "13800000002", CREW = "13800000004", PWD = "123456";
    private static final byte[] APK = "PK\u0003\u0004 new version of the app".getBytes(StandardCharsets.ISO_8859_1);

    private BackendServer backend;
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("vbn.backend.data");
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndItsPackageIsDownloadedForInstalling() throws Exception {
        startBackend("3.2.0", 4);
        Activity home = AppDriver.startLoggedIn(ACTOR, PWD, 101);
        AlertDialog offer = updateDialog();
        assertTrue(shadowOf(offer).getMessage().toString().contains("1. 新增实名认证"));

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = AppDriver.nextStartedActivity(10000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(APK, Files.readAllBytes(Paths.get(install.getData().getPath())));
        assertFalse(home.isFinishing());
    }

    @Test
    public void aVersionWithoutItsPackageInstallsNothingAndReportsTheFailedDownload() throws Exception {
        startBackend("3.2.0", 4, false);
        AppDriver.startLoggedIn(ACTOR, PWD, 101);
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        until(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "选角APP下载失败".equals(String.valueOf(n.tickerText))));
        assertNull(AppDriver.nextStartedActivity(200));
    }

    @Test
    public void aForcedUpdateCannotBeSkipped() throws Exception {
        startBackend("3.2.0", 5);
        Activity home = AppDriver.startLoggedIn(CREW, PWD, 201);
        AlertDialog offer = updateDialog();
        assertFalse(shadowOf(offer).isCancelable());

        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(home.isFinishing()); // "取消" leaves the app
    }

    @Test
    public void anOptionalUpdateCanBePutOffAndTheSameVersionOffersNone() throws Exception {
        startBackend("3.2.0", 4);
        Activity home = AppDriver.startLoggedIn(ACTOR, PWD, 101);
        AlertDialog offer = updateDialog();
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(offer.isShowing());
        assertFalse(home.isFinishing());
        backend.stop();

        startBackend("3.0.0", 5); // the version the app has
        AppDriver.startLoggedIn(ACTOR, PWD, 101);
        AppDriver.nextStartedActivity(1000); // the answer arrives
        assertNull(shownUpdateDialog());
    }

    @Test
    public void aPushWithType301OpensThePushedRolesScreen() throws Exception {
        startBackend("3.0.0", 3);
        AppDriver.startLoggedIn(ACTOR, PWD, 101);
        assertEquals("101", app.getSharedPreferences("umeng_push_stub", Context.MODE_PRIVATE).getString("alias_actorId", null));

        tapNotification("301");
        Intent pushed = AppDriver.nextStartedActivity(1000);
        assertEquals(PushRolesToActorAty.class.getName(), pushed.getComponent().getClassName());
        assertEquals(2, ToolsUtils.getIntOfSharedPreferences(app, "DEFAULT_PROFESSIONTYPEID", 0));
    }

    @Test
    public void aPushWhileLoggedOutOpensTheLoginFirstAndThenThePushedRoles() throws Exception {
        startBackend("3.0.0", 3);
        tapNotification("301");
        Activity login = AppDriver.launch(AppDriver.nextStartedActivity(1000));
        assertTrue(login instanceof LoginOrRegisterAty);

        ((EditText) login.findViewById(R.id.edt_login_userName)).setText(ACTOR);
        ((EditText) login.findViewById(R.id.edt_login_passWord)).setText(PWD);
        idle();
        login.findViewById(R.id.bt_login_go).performClick();
        Intent pushed = AppDriver.nextStartedActivity(10000);
        assertEquals(PushRolesToActorAty.class.getName(), pushed.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(101, ToolsUtils.getIntOfSharedPreferences(app, "DEFAULT_PROFESSIONID", 0));
    }

    // ------------------------------------------------------------------ helpers

    /** Hands the message to the click handler the app set on the push SDK, as a tap on the notification does. */
    private void tapNotification(String category) {
        UMessage message = new UMessage();
        message.extra = new HashMap<>();
        message.extra.put("category", category);
        UmengNotificationClickHandler handler = ReflectionHelpers.getField(PushAgent.getInstance(app), "notificationClickHandler");
        handler.launchApp(app, message);
    }

    /** The update dialog, once the version answer has reached the home screen. */
    private static AlertDialog updateDialog() throws Exception {
        until(() -> shownUpdateDialog() != null);
        return shownUpdateDialog();
    }

    private static AlertDialog shownUpdateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof AlertDialog && dialog.isShowing() && "软件升级".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle())))
                return (AlertDialog) dialog;
        return null;
    }

    /** The stand-in backend with the app version kept in its data set to this one, and its package. */
    private void startBackend(String version, int updateStatus) throws Exception {
        startBackend(version, updateStatus, true);
    }

    private void startBackend(String version, int updateStatus, boolean withPackage) throws Exception {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/server/backend-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject v = root.getAsJsonArray("versions").get(0).getAsJsonObject();
        v.addProperty("version", version);
        v.addProperty("updateStatus", updateStatus);
        v.addProperty("newVersionInfo", "1. 新增实名认证");
        File apk = File.createTempFile("vbn", ".apk");
        apk.deleteOnExit();
        Files.write(apk.toPath(), APK);
        if (withPackage) {
            v.addProperty("packagePath", apk.getPath());
        }
        File data = File.createTempFile("backend-data", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("vbn.backend.data", data.getPath());
        backend = AppDriver.startBackend();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void until(Callable<Boolean> condition) throws Exception {
        AppDriver.waitFor("the condition", condition);
    }
}
