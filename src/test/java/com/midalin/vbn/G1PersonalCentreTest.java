/*
 * Drives the G1 personal centre end to end: from the logged-in home through PersonalCenterActivity
 * to the profile editor, its name, photo, education and works screens, plus SelectBirthDay started
 * on its own with a saved login. Each test gets a fresh backend in setUp, and
 * READ_EXTERNAL_STORAGE is granted so the album path works. Results that a child screen returns
 * for a request are delivered by hand with receiveResult, and state changes are checked both on
 * screen and in the backend's g1_users rows. The album screen is searched by view type and button
 * text with findGrid and findOk rather than by id.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.king.photo.activity.Ybn_AlbumActivity;
import com.king.photo.util.ImageItem;
import com.midalin.vbn.activity.personalcenter.AddJiaoYuBeiJingActivity;
import com.midalin.vbn.activity.personalcenter.EditJiaoYuBeiJingActivity;
import com.midalin.vbn.activity.personalcenter.EditPersonalInfomation;
import com.midalin.vbn.activity.personalcenter.EditUserInfoActivity;
import com.midalin.vbn.activity.personalcenter.PersonalCenterActivity;
import com.midalin.vbn.activity.personalcenter.SelectBirthDay;
import com.midalin.vbn.activity.personalcenter.ZuoPinJiActivity;
import com.midalin.vbn.activity.personalcenter.ZuoPingJiXiangQing;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The oldest generation's personal centre (G1): profile editing and photos; from LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class G1PersonalCentreTest {

    /**
     * Created anew for each test and read by the waitFor lambdas polling g1_users.
     */
    private BackendServer backend;

    /**
     * Starting the backend also clears the G1 statics of an earlier test; the permission grant
     * lets the album read the MediaStore row inserted later.
     */
    @Before
    public void setUp() {
        backend = G1Driver.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Runs after every test so each backend is shut down.
     */
    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Menu -> personal centre -> edit: a new name (user/chginfo), a photo from the album, uploaded, shown back and
     * deleted, and a first education entry, shown on return.
     */
    @Test
    public void actorRenamesAddsAPhotoAndAnEducation() throws Exception {
        FragmentActivity home = (FragmentActivity) G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        home.getSupportFragmentManager().findFragmentById(R.id.left_frame).getView().findViewById(R.id.tv_userCenter).performClick();
        Activity centre = G1Driver.launch(G1Driver.started(PersonalCenterActivity.class));
        // The personal centre shows the seeded ACTOR's name.
        assertEquals("李演员", text(centre, R.id.tv_username));

        centre.findViewById(R.id.rl_edit).performClick();
        // The editor is built with its own ActivityController instead of G1Driver.launch, so the
        // same instance can later be paused, stopped, restarted and resumed; setup creates, starts
        // and resumes it, then settle lets its requests finish.
        ActivityController<EditPersonalInfomation> editing = Robolectric.buildActivity(EditPersonalInfomation.class,
                G1Driver.started(EditPersonalInfomation.class)).setup();
        G1Driver.settle();
        Activity edit = editing.get();
        assertEquals("李演员", text(edit, R.id.tv_username));
        // The work type shown is taken from the seeded row.
        assertEquals("演员", text(edit, R.id.tv_worktype));

        edit.findViewById(R.id.rl_username).performClick();
        // The name screen is started for a result, so it is taken from the result queue rather
        // than the plain started queue.
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(EditUserInfoActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity name = G1Driver.launch(asked.intent);
        ((EditText) name.findViewById(R.id.edt_content)).setText("李小演");
        name.findViewById(R.id.tv_global_right).performClick();
        G1Driver.waitFor("the new name saved", name::isFinishing);
        // Robolectric does not route a finished child's result back by itself; handing over its
        // code and intent makes the editor show the new name.
        shadowOf(edit).receiveResult(asked.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("李小演", text(edit, R.id.tv_username));
        // The backend row now carries the new name, so the change was saved, not only shown.
        assertTrue(backend.rows("g1_users").contains("\"xingming\":\"李小演\""));

        // a photo of the device's album for the first of the "进组照" (shenghuo)
        ContentValues values = new ContentValues();
        // Inserting a MediaStore row gives the album an entry with a DATA path for the picture
        // file.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_0001.jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        Uri picture = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(picture, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        cursor.moveToFirst();
        File file = new File(cursor.getString(0));
        cursor.close();
        // The parent directory of the DATA path may not exist yet, so it is created before
        // writing.
        file.getParentFile().mkdirs();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40 by 30 bitmap compressed to JPEG at quality 90 gives a real decodable image at that
        // path.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(file.toPath(), jpeg.toByteArray());

        GridView photos = (GridView) edit.findViewById(R.id.gv_edituserinfo_jinzuzhao);
        // Position 0 is built fresh with getView and its add cell clicked, which opens the photo
        // source dialog.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.item_grida_add).performClick();
        // The album choice of the dialog opens Ybn_AlbumActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_xiangce).performClick();
        Activity album = G1Driver.launch(G1Driver.started(Ybn_AlbumActivity.class));
        // Picks the first picture of the album's grid, then the confirm button, which finishes the
        // album.
        findGrid(album.getWindow().getDecorView()).performItemClick(null, 0, 0);
        findOk(album.getWindow().getDecorView()).performClick();
        assertTrue(album.isFinishing());
        // Replays leaving and returning to the editor on the same instance, as happens once the
        // album finishes; the waits after it expect the photo to be uploaded.
        editing.pause().stop().restart().start().resume();
        // shenghuo_lj appears in the user's backend row once the upload is saved.
        G1Driver.waitFor("the photo uploaded", () -> backend.rows("g1_users").contains("shenghuo_lj"));
        // Two entries: the uploaded photo at position 0, its path now under the backend's
        // /uploads/g1/, and one other entry that stays after the delete.
        G1Driver.waitFor("the photo shown back", () -> photos.getAdapter().getCount() == 2
                && ((ImageItem) photos.getAdapter().getItem(0)).getImagePath().startsWith(backend.url() + "/uploads/g1/"));

        // its delete button removes it (user/chginfo scshenghuo=1)
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.img_delete).performClick();
        // Deleting must remove shenghuo_lj from the row before the grid is checked to shrink to
        // one entry.
        G1Driver.waitFor("the photo deleted", () -> !backend.rows("g1_users").contains("shenghuo_lj"));
        G1Driver.waitFor("the grid without it", () -> photos.getAdapter().getCount() == 1);

        // no education yet: the list is hidden until the first entry (jiaoyu/tj) comes back
        ListView education = (ListView) edit.findViewById(R.id.lv_editpersonal_jiaoyubeijing);
        // With no education saved, the list is GONE.
        assertEquals(View.GONE, education.getVisibility());
        Activity add = addEducation(edit);
        G1Driver.waitFor("the entry saved", add::isFinishing);
        // The list turns VISIBLE with exactly one entry once the first save comes back.
        G1Driver.waitFor("the list shown", () -> education.getVisibility() == View.VISIBLE && education.getAdapter().getCount() == 1);
    }

    /** An education entry opened for editing is left again by its back button (EditJiaoYuBeiJingActivity). */
    @Test
    public void educationEditIsLeftByItsBackButton() throws Exception {
        Activity edit = openProfileEditor();
        // The add screen's finishing is not awaited here; the list check below waits for the saved
        // entry instead.
        addEducation(edit);
        ListView education = (ListView) edit.findViewById(R.id.lv_editpersonal_jiaoyubeijing);
        G1Driver.waitFor("the list shown", () -> education.getVisibility() == View.VISIBLE && education.getAdapter().getCount() == 1);

        // A click on the first entry opens EditJiaoYuBeiJingActivity for that entry.
        education.performItemClick(null, 0, 0);
        Activity entry = G1Driver.launch(G1Driver.started(EditJiaoYuBeiJingActivity.class));
        // Its back button finishes it without further requests.
        entry.findViewById(R.id.btn_edituserinfo_back).performClick();
        assertTrue(entry.isFinishing());
    }

    /** Works (from the profile editor): a video deleted on its detail screen (17show/sc) is gone from the grid. */
    @Test
    public void videoDeletedOnItsDetailLeavesTheWorks() throws Exception {
        Activity edit = openProfileEditor();
        edit.findViewById(R.id.rl_editpersonal_zuopinji).performClick();
        Activity works = G1Driver.launch(G1Driver.started(ZuoPinJiActivity.class));
        GridView grid = (GridView) works.findViewById(R.id.GV_myshow);
        // The seeded works give two videos in the grid.
        assertEquals(2, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        Activity detail = G1Driver.launch(G1Driver.started(ZuoPingJiXiangQing.class));
        detail.findViewById(R.id.tv_global_right).performClick();
        // The detail's menu offers delete; its choice then asks for confirmation in an
        // AlertDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xiangji).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The detail finishes once the delete succeeds, and the works grid must then drop to one.
        G1Driver.waitFor("the video deleted", detail::isFinishing);
        G1Driver.waitFor("the works without it", () -> grid.getAdapter().getCount() == 1);
    }

    /** SelectBirthDay, from its manifest entry: a birthday saved (user/chginfo shengri) is handed back as the result. */
    @Test
    public void savedBirthdayIsHandedBack() throws Exception {
        // SelectBirthDay is started without going through login, so the login is written into
        // preferences first.
        G1Driver.saveLogin(backend, G1Driver.ACTOR);
        // The content extra is the date the screen starts with and is expected back unchanged.
        Activity birthday = G1Driver.launch(new Intent(RuntimeEnvironment.getApplication(), SelectBirthDay.class)
                .putExtra("content", "1998-09-13"));
        birthday.findViewById(R.id.tv_global_right).performClick();
        G1Driver.waitFor("the birthday saved", birthday::isFinishing);
        // A successful save returns RESULT_OK with the same date in the content extra.
        assertEquals(Activity.RESULT_OK, shadowOf(birthday).getResultCode());
        assertEquals("1998-09-13", shadowOf(birthday).getResultIntent().getStringExtra("content"));
    }

    /** Logs the actor in and opens the profile editor from the menu's personal centre. */
    private static Activity openProfileEditor() throws Exception {
        FragmentActivity home = (FragmentActivity) G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        home.getSupportFragmentManager().findFragmentById(R.id.left_frame).getView().findViewById(R.id.tv_userCenter).performClick();
        Activity centre = G1Driver.launch(G1Driver.started(PersonalCenterActivity.class));
        centre.findViewById(R.id.rl_edit).performClick();
        return G1Driver.launch(G1Driver.started(EditPersonalInfomation.class));
    }

    /** Adds an education entry from the profile editor and saves it; returns the add screen. */
    private static Activity addEducation(Activity edit) throws Exception {
        edit.findViewById(R.id.rl_jiaoyubeijing).performClick();
        Activity add = G1Driver.launch(G1Driver.started(AddJiaoYuBeiJingActivity.class));
        ((EditText) add.findViewById(R.id.et_schoolname)).setText("上海戏剧学院");
        ((EditText) add.findViewById(R.id.et_xueli)).setText("本科");
        ((TextView) add.findViewById(R.id.tv_starttime)).setText("2014-09-01");
        ((TextView) add.findViewById(R.id.tv_endtime)).setText("2018-07-01");
        add.findViewById(R.id.tv_global_right).performClick();
        return add;
    }

    /** The album's picture grid (the stand-in builds its screen in code). */
    private static GridView findGrid(View v) {
        if (v instanceof GridView) return (GridView) v;
        // The instanceof check in the loop condition makes leaves end the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = findGrid(((ViewGroup) v).getChildAt(i));
            if (g != null) return g;
        }
        return null;
    }

    /** The album's "完成" button. */
    private static View findOk(View v) {
        if (v instanceof Button && ((Button) v).getText().toString().startsWith("完成")) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findOk(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }

    /**
     * Reads the text shown in a TextView of the screen as a String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
