/*
 * Robolectric tests that drive the actor's edit tab through its real screens against a backend
 * server that is started before each test and stopped after it. Each test logs an actor in, clicks
 * views, answers the screens the app starts for a result, and then checks two things: what the
 * views show and what the backend holds. The backend is read either through the app's own request
 * or as raw stored rows. Private helpers stand in for the user and the device: clicks and frames
 * run the main looper, row and header scroll lists to find views, launchNext and startedForResult
 * take the app's started intents, and deviceMedia and deviceVideo put files into the media store
 * that setUp wraps and registers.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.dorviria.library_photopicker.PhotoPickerActivity;
import com.midalin.vbn.activity.actorclient.FaceCaptureResultAty;
import com.midalin.vbn.activity.actorclient.FaceRecognitionAty;
import com.midalin.vbn.activity.actorclient.FaceRecognitionSuccessAty;
import com.midalin.vbn.custom.wheel.widget.WheelView;
import com.midalin.vbn.fragment.actorclient.EditActorBasicInfoFragment;
import com.midalin.vbn.fragment.actorclient.EditActorPerformExperienceFragment;
import com.midalin.vbn.fragment.actorclient.EditActorPhotoFragment;
import com.midalin.vbn.fragment.actorclient.EditActorVideoFragment;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.ActorBasicInfoModel;
import com.midalin.vbn.video.activity.IjkVideoActicity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

/** The actor's back office (the home's edit tab): profile and schedule, experiences, photos, videos, face. */
@RunWith(RobolectricTestRunner.class)
public class ActorBackOfficeTest {

    /**
     * A new server is started before each test and stopped after it; besides answering the app, it
     * lets tests read its stored rows as JSON arrays through rows(...).
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
        // Grants the storage-read permission up front, so app code that checks it finds it granted
        // and no permission prompt interrupts the picker or the video pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Wraps Robolectric's own media store provider, so inserts and queries still reach it
        // while the wrapper answers the extra scan call itself.
        DeviceMediaStore media = new DeviceMediaStore(ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // attachInfo gives the wrapper a context and the media authority, and it also runs
        // onCreate; this must happen before the wrapper is registered and used.
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        // Registering under the media authority routes every media store request made through the
        // content resolver, including call("scan_file", ...), to the wrapper instead of the plain
        // provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
    }

    @After
    public void tearDown() {
        // Stopping the server here keeps one test's server from outliving it and answering the
        // next test's requests.
        backend.stop();
    }

    @Test
    public void profileEditIsStoredAndShownAgain() throws Exception {
        FragmentActivity home = openEditTab();
        View basic = page(home, EditActorBasicInfoFragment.class).getView();
        EditText name = (EditText) basic.findViewById(R.id.edt_editActorInfo_actorName);
        // The seeded profile of actor 101 starts with this name and with the mobile number hidden,
        // and the test changes both.
        assertEquals("林小雨", name.getText().toString());
        assertTrue(((RadioButton) basic.findViewById(R.id.rb_editActorInfo_basicInfo_hideActorInfo)).isChecked());

        name.setText("林晓雨");
        ((EditText) basic.findViewById(R.id.edt_editActorInfo_basicInfo_height)).setText("168");
        ((EditText) basic.findViewById(R.id.edt_editActorInfo_basicInfo_graduatedSchool)).setText("中央戏剧学院");
        // The save sends the form, and success shows as a tip dialog with the saved text rather
        // than as a toast, so the wait polls the latest dialog's tip view.
        click(basic.findViewById(R.id.tv_editActorInfo_basicInfo_save));
        waitFor("the save", () -> "保存成功".equals(latestDialogText(R.id.tv_tips1)));
        // mobile made public at once, schedule switched off after the confirmation
        click(basic.findViewById(R.id.rb_editActorInfo_basicInfo_publicActorInfo));
        // Switching the schedule off first asks for confirmation in a dialog; only its OK button
        // sends the change.
        click(home.findViewById(R.id.rb_editActorInfo_noSchedule));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        // Both switches are checked on the server through a fresh request, so the wait ends only
        // once both requests have been stored.
        waitFor("the switches", () -> actorInfo(101).isIsOpen() && !actorInfo(101).isIsScheduled());

        // A second login builds a new home whose pages load from the backend, so the asserts below
        // see what was stored, not what the first home's views still hold.
        FragmentActivity again = openEditTab();
        basic = page(again, EditActorBasicInfoFragment.class).getView();
        assertEquals("林晓雨", ((EditText) basic.findViewById(R.id.edt_editActorInfo_actorName)).getText().toString());
        assertEquals("168", ((EditText) basic.findViewById(R.id.edt_editActorInfo_basicInfo_height)).getText().toString());
        assertEquals("中央戏剧学院", ((EditText) basic.findViewById(R.id.edt_editActorInfo_basicInfo_graduatedSchool)).getText().toString());
        assertTrue(((RadioButton) basic.findViewById(R.id.rb_editActorInfo_basicInfo_publicActorInfo)).isChecked());
        // The edit tab's header outside the pages shows the name too, and it must follow the
        // stored value.
        assertEquals("林晓雨", ((TextView) again.findViewById(R.id.tv_editActorInfo_actorName)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_editActorInfo_noSchedule)).isChecked());
    }

    @Test
    public void aSaveKeepsTheHiddenMobileTheScheduleAndAFractionalWeight() throws Exception {
        View basic = page(openEditTab(), EditActorBasicInfoFragment.class).getView();
        EditText weight = (EditText) basic.findViewById(R.id.edt_editActorInfo_basicInfo_weight);
        // The seeded weight shows as a whole number; the test enters a value with one decimal
        // place.
        assertEquals("48", weight.getText().toString());
        weight.setText("49.5");
        click(basic.findViewById(R.id.tv_editActorInfo_basicInfo_save));
        waitFor("the save", () -> "保存成功".equals(latestDialogText(R.id.tv_tips1)));
        ActorBasicInfoModel.DataBean saved = actorInfo(101);
        // The backend keeps weight in thousandths: 49.5 entered becomes 49500 stored, and the
        // reopened page turns it back into "49.5".
        assertEquals(49500, saved.getWeight());
        // The save sends the whole profile, so the hidden mobile and the schedule that the form
        // did not touch must come back unchanged.
        assertFalse(saved.isIsOpen());
        assertTrue(saved.isIsScheduled());

        basic = page(openEditTab(), EditActorBasicInfoFragment.class).getView();
        assertEquals("49.5", ((EditText) basic.findViewById(R.id.edt_editActorInfo_basicInfo_weight)).getText().toString());
    }

    @Test
    public void anEditKeepsItsRoleLevelAndANewAddStartsWithNothingChosen() throws Exception {
        // Tab 3 of the edit pages holds the experience list; its first adapter item is the header
        // with the add button.
        RecyclerView list = (RecyclerView) showPage(openEditTab(), 3, EditActorPerformExperienceFragment.class)
                .findViewById(R.id.lv_editActor_experience);
        // The list fills asynchronously, so the test waits for a seeded experience before it uses
        // the header.
        waitFor("the experiences", () -> row(list, R.id.tv_lv_item_actor_perfrom_filmName, "夏日微风") != null);
        click(header(list, R.id.tv_editActor_experience_add));
        // The form is kept in a variable: the year, type and role pickers open popups of their
        // own, which become the latest popup, so the form is reached through this reference
        // afterwards.
        View pop = latestPopup();
        click(pop.findViewById(R.id.rb_actor_perfrom_year));
        // The year wheel starts at 1900, so index 2024 - 1900 = 124 selects 2024, as the next
        // test's year column confirms.
        pick(latestPopup(), 2024 - 1900);
        click(pop.findViewById(R.id.rb_actor_perfrom_filmTheme));
        pick(latestPopup(), 0);
        click(pop.findViewById(R.id.rb_actor_perfrom_line_positon));
        pick(latestPopup(), 0); // 主角
        ((EditText) pop.findViewById(R.id.edt_actor_perfrom_filmName)).setText("山海情缘");
        ((EditText) pop.findViewById(R.id.edt_actor_perfrom_partName)).setText("阿月");
        click(pop.findViewById(R.id.tv_actor_perfrom_release));
        // The release sends the experience and the list reloads; the new film name appearing in a
        // row shows the round trip finished.
        waitFor("the new experience", () -> row(list, R.id.tv_lv_item_actor_perfrom_filmName, "山海情缘") != null);

        click(header(list, R.id.tv_editActor_experience_add));
        // A second add opens a fresh form: nothing has been chosen on its wheels, so it lacks a
        // year.
        pop = latestPopup();
        ((EditText) pop.findViewById(R.id.edt_actor_perfrom_filmName)).setText("无名");
        ((EditText) pop.findViewById(R.id.edt_actor_perfrom_partName)).setText("无名");
        click(pop.findViewById(R.id.tv_actor_perfrom_release));
        // The missing year is rejected before anything is sent, so the toast is checked at once
        // without a wait.
        assertEquals("年份不能为空", ShadowToast.getTextOfLatestToast());
        // Cancelling closes the form, and the final row count shows that nothing was stored for
        // it.
        click(pop.findViewById(R.id.tv_actor_perfrom_cancel));

        // 青春纪事 is a supporting role (配角, 82): an edit of its role name keeps that
        click(row(list, R.id.tv_lv_item_actor_perfrom_filmName, "青春纪事"));
        // A row tap opens the same form, filled with that row's experience, for an edit.
        pop = latestPopup();
        ((EditText) pop.findViewById(R.id.edt_actor_perfrom_partName)).setText("苏晴晴");
        click(pop.findViewById(R.id.tv_actor_perfrom_release));
        // The row whose role name became the new text shows that the edit has reached the server
        // and the list has reloaded.
        waitFor("the changed experience", () -> row(list, R.id.tv_lv_item_actor_perfrom_partName, "苏晴晴") != null);
        // The backend's stored rows are read directly; the edited experience is the first of them.
        JsonArray stored = new JsonParser().parse(backend.rows("experiences")).getAsJsonArray();
        assertEquals("苏晴晴", stored.get(0).getAsJsonObject().get("roleName").getAsString());
        // The edit sent only a new role name, yet the stored role level must still be the one the
        // row had before.
        assertEquals(82, stored.get(0).getAsJsonObject().get("roleLevelId").getAsInt());
        assertEquals(4, stored.size()); // the three seeded and 山海情缘; no 无名
    }

    @Test
    public void experienceIsAddedAndDeleted() throws Exception {
        FragmentActivity home = openEditTab();
        RecyclerView list = (RecyclerView) showPage(home, 3, EditActorPerformExperienceFragment.class)
                .findViewById(R.id.lv_editActor_experience);
        waitFor("the experiences", () -> row(list, R.id.tv_lv_item_actor_perfrom_filmName, "夏日微风") != null);

        click(header(list, R.id.tv_editActor_experience_add));
        View pop = latestPopup();
        click(pop.findViewById(R.id.rb_actor_perfrom_year));
        pick(latestPopup(), 2024 - 1900);
        click(pop.findViewById(R.id.rb_actor_perfrom_filmTheme));
        // Index 1 of the type wheel is the TV-series entry, which the new row's type column must
        // show.
        pick(latestPopup(), 1); // 电视剧
        ((EditText) pop.findViewById(R.id.edt_actor_perfrom_filmName)).setText("山海情缘");
        ((EditText) pop.findViewById(R.id.edt_actor_perfrom_partName)).setText("阿月");
        ((EditText) pop.findViewById(R.id.edt_actor_perfrom_director)).setText("周岚");
        click(pop.findViewById(R.id.tv_actor_perfrom_release));
        waitFor("the new experience", () -> row(list, R.id.tv_lv_item_actor_perfrom_filmName, "山海情缘") != null);
        View added = row(list, R.id.tv_lv_item_actor_perfrom_filmName, "山海情缘");
        // The row's year, type and director columns must show what was chosen and typed in the
        // form.
        assertEquals("2024", text(added, R.id.tv_lv_item_actor_perfrom_year));
        assertEquals("电视剧", text(added, R.id.tv_lv_item_actor_perfrom_filmTheme));
        assertEquals("周岚", text(added, R.id.tv_lv_item_actor_perfrom_director));
        // The adapter count includes one header, so 3 rows means the two earlier experiences plus
        // the new one.
        assertEquals(3, list.getAdapter().getItemCount() - 1);

        click(added.findViewById(R.id.tv_lv_item_actor_perfrom_delete));
        // The deletion waits for the confirmation dialog's OK button; the toast confirms it once
        // the server has answered.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor("the deletion", () -> row(list, R.id.tv_lv_item_actor_perfrom_filmName, "山海情缘") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // the server kept both changes: a new edit tab lists the two first experiences only
        RecyclerView again = (RecyclerView) showPage(openEditTab(), 3, EditActorPerformExperienceFragment.class)
                .findViewById(R.id.lv_editActor_experience);
        waitFor("the experiences again", () -> row(again, R.id.tv_lv_item_actor_perfrom_filmName, "夏日微风") != null);
        // After reopening, only the two earlier experiences remain, so both the add and the delete
        // were stored.
        assertEquals(2, again.getAdapter().getItemCount() - 1);
    }

    @Test
    public void experiencesScrolledToTheEndBringTheNextPage() throws Exception {
        // The edit tab is opened first so actor 101 is logged in before the nine experiences go
        // out through the app's own sender.
        openEditTab();
        for (int i = 1; i <= 9; i++) {
            Map<String, Object> experience = new HashMap<>();
            experience.put("crewName", "剧目" + i);
            experience.put("roleName", "角色" + i);
            // The shared helper's result must be null for each of the nine requests.
            assertNull(MessagesTest.send(cb -> HttpSender.getInstance().editActorExperience(101, 0, experience, cb)));
        }

        RecyclerView list = (RecyclerView) showPage(openEditTab(), 3, EditActorPerformExperienceFragment.class)
                .findViewById(R.id.lv_editActor_experience);
        // The inner adapter counts experience rows only, without the header the wrapping adapter
        // adds.
        RecyclerView.Adapter rows = ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        // Worked count: two seeded experiences plus nine sent here make eleven; the first page
        // holds ten of them.
        waitFor("the first page", () -> rows.getItemCount() == 10);
        // Scrolling to the last adapter position reaches the end of the list, which asks for the
        // next page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the second page", () -> rows.getItemCount() > 10);
        // The second page adds the one remaining experience, making eleven rows in total.
        assertEquals(11, rows.getItemCount());
    }

    @Test
    public void pickedPhotoIsUploadedAndSetAsCover() throws Exception {
        // One 800 by 600 photo is put into the device's media store before the picker reads it.
        deviceMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "IMG_0001.jpg", jpeg(800, 600));
        FragmentActivity home = openEditTab();
        RecyclerView list = (RecyclerView) showPage(home, 1, EditActorPhotoFragment.class).findViewById(R.id.lv_editActor_photo);
        // The list starts with two seeded photos plus its header.
        waitFor("the photos", () -> list.getAdapter().getItemCount() - 1 == 2);

        click(header(list, R.id.tv_editActor_photo_add));
        // Robolectric records the picker intent without starting it, so the test builds the picker
        // activity from that very intent.
        Intent pick = startedForResult(home);
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gv_picker_photos);
        assertEquals(2, grid.getAdapter().getCount()); // the camera, then the device's picture
        // Position 1 is the device picture, because position 0 is the camera entry.
        grid.performItemClick(null, 1, 1);
        click(picker.findViewById(R.id.tv_picker_commit));
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed to home, as the system would deliver
        // them.
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("the uploaded photo", () -> list.getAdapter().getItemCount() - 1 == 3);

        // the new photo, last in the list, becomes the cover: it is downloaded, cropped and uploaded
        list.scrollToPosition(3);
        // A frame lays out the rows the scroll brought into sight, so the view holder at position
        // 3 exists.
        frame();
        click(list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_editActor_photo_setCover));
        Intent crop = startedForResult(home);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request points at a file that must already hold the downloaded photo.
        assertTrue(new File(crop.getData().getPath()).length() > 0);
        // Writes a 320 by 205 JPEG into the crop request's output file, as a crop app would,
        // before reporting success.
        Files.write(Paths.get(((Uri) crop.getParcelableExtra("output")).getPath()), jpeg(320, 205));
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor("the cover", () -> "设置封面成功".equals(ShadowToast.getTextOfLatestToast()));

        ActorBasicInfoModel.DataBean actor = actorInfo(101);
        assertEquals(3, actor.getPhotoNum());
        // the picked photo and then its cropped copy were the last two images stored: the copy is the cover
        JsonArray images = new JsonParser().parse(backend.rows("images")).getAsJsonArray();
        // The newest stored image's id is the last element's id, and the cover address must end
        // with it.
        int newest = images.get(images.size() - 1).getAsJsonObject().get("id").getAsInt();
        assertTrue(actor.getImageUrl(), actor.getImageUrl().endsWith("/resource/images/" + newest));
    }

    @Test
    public void uploadedVideoShowsInTheListAndOpensInThePlayer() throws Exception {
        // A video with known size, length and middle frame is put into the media store for the
        // pick.
        Uri video = deviceVideo("VID_0001.mp4");
        FragmentActivity home = openEditTab();
        RecyclerView list = (RecyclerView) showPage(home, 2, EditActorVideoFragment.class).findViewById(R.id.lv_editActor_video);
        waitFor("the videos", () -> list.getAdapter().getItemCount() - 1 == 1);

        click(header(list, R.id.rl_editActorInfo_add_movie_clips));
        Intent pick = startedForResult(home);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick is answered with the media store address of that video.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(video));
        waitFor("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        Dialog upload = ShadowDialog.getLatestDialog();
        // When the upload finishes, the dialog shows 100% and its button reads as a confirmation;
        // clicking it closes the dialog.
        assertEquals("100%", text(upload.getWindow().getDecorView(), R.id.tv_uploadProgress));
        assertEquals("确认", text(upload.getWindow().getDecorView(), R.id.tv_cancel));
        click(upload.findViewById(R.id.tv_cancel));
        waitFor("the new video in the list", () -> list.getAdapter().getItemCount() - 1 == 2);

        // the new video is shown, then the older one is deleted: the new one moves up and still plays itself
        list.scrollToPosition(2);
        // Each scroll is followed by a frame, so both rows are laid out and bound in turn.
        frame();
        list.scrollToPosition(1);
        frame();
        // Position 1 holds the older video; the new one, at position 2, moves up to 1 once the
        // older one is deleted.
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_videoDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor("the older video's deletion", () -> list.getAdapter().getItemCount() - 1 == 1);
        // The frame lets the list rebind after the deletion before the remaining row is clicked.
        frame();
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivPlayVideo));
        Activity player = launchNext(IjkVideoActicity.class);
        String vid = player.getIntent().getStringExtra("value");
        // The player's value must be word characters, then 22 lowercase hex digits, an underscore
        // and one word character; the value itself is the failure message.
        assertTrue(vid, vid.matches("\\w*[0-9a-f]{22}_\\w"));
        SeekBar progress = (SeekBar) player.findViewById(R.id.sb_mediaController_progress);
        // Playback runs to its end when the seek bar's progress reaches its maximum.
        waitFor("the end of the video", () -> progress.getProgress() == progress.getMax());
        // The loading view is hidden only once the player is prepared.
        assertEquals(View.GONE, player.findViewById(R.id.loadingprogress).getVisibility()); // prepared
        assertEquals(View.GONE, player.findViewById(R.id.logo).getVisibility());
    }

    @Test
    public void facePhotoIsStoredAndTheSuccessScreenShows() throws Exception {
        FragmentActivity home = openEditTab();
        View basic = page(home, EditActorBasicInfoFragment.class).getView();
        // Before any capture, the label for an already captured face is hidden.
        assertEquals(View.GONE, basic.findViewById(R.id.tv_editActorInfo_basicInfo_hasGather).getVisibility());
        click(basic.findViewById(R.id.tv_editActorInfo_basicInfo_gather));
        Activity recognition = launchNext(FaceRecognitionAty.class);

        click(recognition.findViewById(R.id.tv_faceRecognition_start));
        Intent camera = startedForResult(recognition);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is written into the file named by the camera request's output extra, as a
        // camera app would write it.
        Files.write(Paths.get(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), jpeg(480, 640));
        shadowOf(recognition).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The recognition screen finishes as soon as the camera result arrives and hands over to
        // the capture result screen.
        assertTrue(recognition.isFinishing());
        Activity capture = launchNext(FaceCaptureResultAty.class);

        // after the scan animation the photo is uploaded and stored as the actor's face
        Activity success = launchNext(FaceRecognitionSuccessAty.class);
        assertTrue(capture.isFinishing());
        // The success screen must show the captured face in its image view.
        assertTrue(((ImageView) success.findViewById(R.id.iv_face_me)).getDrawable() != null);
        assertTrue(actorInfo(101).isFaceChecked());
        // The basic page of the first home, still held here, updates after success: the done label
        // appears and the capture button is hidden.
        assertEquals(View.VISIBLE, basic.findViewById(R.id.tv_editActorInfo_basicInfo_hasGather).getVisibility());
        assertEquals(View.GONE, basic.findViewById(R.id.tv_editActorInfo_basicInfo_gather).getVisibility());
    }

    @Test
    public void profileWithoutANameIsNotSaved() throws Exception {
        View basic = page(openEditTab(), EditActorBasicInfoFragment.class).getView();
        ((EditText) basic.findViewById(R.id.edt_editActorInfo_actorName)).setText("");
        click(basic.findViewById(R.id.tv_editActorInfo_basicInfo_save));
        // An empty name is rejected locally with a tip dialog, so it is checked at once.
        assertEquals("姓名不能为空", latestDialogText(R.id.tv_tips1));
        // The stored name is still the seeded one, so nothing was sent.
        assertEquals("林小雨", actorInfo(101).getActorName());
    }

    @Test
    public void scheduleAndMobileSwitchesFollowTheConfirmations() throws Exception {
        FragmentActivity home = openEditTab();
        click(home.findViewById(R.id.rb_editActorInfo_noSchedule));
        // Cancelling the confirmation puts the radio back on the schedule option and sends
        // nothing.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(((RadioButton) home.findViewById(R.id.rb_editActorInfo_hasSchedule)).isChecked());
        assertTrue(actorInfo(101).isIsScheduled());

        View basic = page(home, EditActorBasicInfoFragment.class).getView();
        click(basic.findViewById(R.id.rb_editActorInfo_basicInfo_publicActorInfo));
        // Making the mobile public needs no confirmation; the request goes out on the click.
        waitFor("the public mobile", () -> actorInfo(101).isIsOpen());
        click(basic.findViewById(R.id.rb_editActorInfo_basicInfo_hideActorInfo));
        // Hiding it waits for the dialog, so the server still has it public until OK is pressed.
        assertTrue(actorInfo(101).isIsOpen()); // not before the confirmation
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor("the hidden mobile", () -> !actorInfo(101).isIsOpen());
    }

    @Test
    public void certifiedActorCannotChangeNameBirthdayOrGender() throws Exception {
        // Actor 102 is a certified actor logged in with other credentials; the test opens the edit
        // tab by hand the same way openEditTab does.
        FragmentActivity home = (FragmentActivity) AppDriver.startLoggedIn("13800000005", "123456", 102);
        click(home.findViewById(R.id.home_actor_tv_tab_edit));
        waitFor("the edit pages", () -> page(home, EditActorBasicInfoFragment.class) != null
                && page(home, EditActorBasicInfoFragment.class).getView() != null);
        View basic = page(home, EditActorBasicInfoFragment.class).getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_editActorInfo_hasAudit).getVisibility());
        // For a certified actor the name cannot be edited: the edit box is hidden and a text view
        // shows the name.
        assertEquals(View.GONE, basic.findViewById(R.id.edt_editActorInfo_actorName).getVisibility());
        assertEquals("张晨", text(basic, R.id.tv_editActorInfo_actorName));
        // Birthday and gender cannot be tapped, so their pickers cannot open.
        assertFalse(basic.findViewById(R.id.tv_editActorInfo_basicInfo_birthday).isClickable());
        assertFalse(basic.findViewById(R.id.tv_editActorInfo_basicInfo_actorSex).isClickable());
    }

    @Test
    public void experienceNeedsAFilmNameAndAnExistingOneIsEdited() throws Exception {
        RecyclerView list = (RecyclerView) showPage(openEditTab(), 3, EditActorPerformExperienceFragment.class)
                .findViewById(R.id.lv_editActor_experience);
        waitFor("the experiences", () -> row(list, R.id.tv_lv_item_actor_perfrom_filmName, "夏日微风") != null);
        click(header(list, R.id.tv_editActor_experience_add));
        View pop = latestPopup();
        click(pop.findViewById(R.id.rb_actor_perfrom_year));
        // By the same base of 1900, index 120 selects 2020.
        pick(latestPopup(), 120);
        click(pop.findViewById(R.id.rb_actor_perfrom_filmTheme));
        pick(latestPopup(), 0);
        click(pop.findViewById(R.id.tv_actor_perfrom_release));
        // The film name is checked before sending, so a form with a year and a type but no film
        // name gives this toast at once.
        assertEquals("影片名不能为空", ShadowToast.getTextOfLatestToast());
        click(pop.findViewById(R.id.tv_actor_perfrom_cancel));
        // The count of experiences on the server is still 2 after the cancel.
        assertEquals(2, actorInfo(101).getPartshowNum());

        // a tap on a row opens it for editing; the release changes it in place
        click(row(list, R.id.tv_lv_item_actor_perfrom_filmName, "夏日微风"));
        pop = latestPopup();
        // The edit form comes filled with the row's stored role name.
        assertEquals("小夏", ((EditText) pop.findViewById(R.id.edt_actor_perfrom_partName)).getText().toString());
        ((EditText) pop.findViewById(R.id.edt_actor_perfrom_partName)).setText("夏夏");
        click(pop.findViewById(R.id.tv_actor_perfrom_release));
        waitFor("the changed experience", () -> row(list, R.id.tv_lv_item_actor_perfrom_partName, "夏夏") != null);
        assertEquals("夏日微风", text(row(list, R.id.tv_lv_item_actor_perfrom_partName, "夏夏"), R.id.tv_lv_item_actor_perfrom_filmName));
        // The edit changed the row in place: the count stays at two, with no new row added.
        assertEquals(2, list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void pickerTakesNoMorePhotosThanAsked() throws Exception {
        deviceMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "IMG_0001.jpg", jpeg(80, 60));
        deviceMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "IMG_0002.jpg", jpeg(80, 60));
        FragmentActivity home = openEditTab();
        RecyclerView list = (RecyclerView) showPage(home, 1, EditActorPhotoFragment.class).findViewById(R.id.lv_editActor_photo);
        click(header(list, R.id.tv_editActor_photo_add));
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, startedForResult(home)).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gv_picker_photos);
        // Item 1 is the first device photo (item 0 is the camera); its path is what the result
        // must carry.
        String first = (String) grid.getAdapter().getItem(1);
        grid.performItemClick(null, 1, 1);
        // A second photo exceeds the limit of one set by the request, so it is refused with a
        // toast.
        grid.performItemClick(null, 2, 2);
        assertEquals("最多只能选择1张照片", ShadowToast.getTextOfLatestToast());
        click(picker.findViewById(R.id.tv_picker_commit));
        // The result holds only the first picked path.
        assertEquals(Collections.singletonList(first),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT));
    }

    @Test
    public void deletedPhotoAndVideoAreGoneFromTheListsAndTheServer() throws Exception {
        FragmentActivity home = openEditTab();
        RecyclerView photos = (RecyclerView) showPage(home, 1, EditActorPhotoFragment.class).findViewById(R.id.lv_editActor_photo);
        waitFor("the photos", () -> photos.getAdapter().getItemCount() - 1 == 2);
        frame();
        // Position 1 is the first photo, just below the header.
        click(photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_editActor_photo_deletephoto));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor("the photo's deletion", () -> photos.getAdapter().getItemCount() - 1 == 1);

        RecyclerView videos = (RecyclerView) showPage(home, 2, EditActorVideoFragment.class).findViewById(R.id.lv_editActor_video);
        waitFor("the videos", () -> videos.getAdapter().getItemCount() - 1 == 1);
        frame();
        // Position 1 is the only video; deleting it leaves zero rows below the header.
        click(videos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_videoDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor("the video's deletion", () -> videos.getAdapter().getItemCount() - 1 == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        ActorBasicInfoModel.DataBean actor = actorInfo(101);
        // The server's counts follow the lists: two photos became one, and one video became none.
        assertEquals(1, actor.getPhotoNum());
        assertEquals(0, actor.getVideoNum());
    }

    @Test
    public void failedFaceUploadShowsNoSuccessScreen() throws Exception {
        FragmentActivity home = openEditTab();
        click(page(home, EditActorBasicInfoFragment.class).getView().findViewById(R.id.tv_editActorInfo_basicInfo_gather));
        Activity recognition = launchNext(FaceRecognitionAty.class);
        click(recognition.findViewById(R.id.tv_faceRecognition_start));
        // the camera reports success but leaves the photo file empty
        shadowOf(recognition).receiveResult(startedForResult(recognition), Activity.RESULT_OK, new Intent());
        Activity capture = launchNext(FaceCaptureResultAty.class);
        // The capture screen fails the upload and finishes on its own.
        waitFor("the failure", () -> capture.isFinishing());
        assertEquals("人脸识别失败,请重试", ShadowToast.getTextOfLatestToast());
        // Drains every started intent, waiting each time with a limit of 500 passed to AppDriver
        // until none is left, and asserts that none opens the success screen; intents without a
        // component compare as null.
        for (Intent started; (started = AppDriver.nextStartedActivity(500)) != null; ) {
            assertNotEquals(FaceRecognitionSuccessAty.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
        // The server still has no face stored for the actor.
        assertFalse(actorInfo(101).isFaceChecked());
    }

    /** Logs the actor in, opens the home's edit tab and waits for its four pages. */
    private FragmentActivity openEditTab() throws Exception {
        // Every call logs actor 101 in again and returns a new home activity.
        FragmentActivity home = (FragmentActivity) AppDriver.startLoggedIn("13800000002", "123456", 101);
        home.findViewById(R.id.home_actor_tv_tab_edit).performClick();
        // Only the basic page is awaited here; the other pages are reached through showPage.
        waitFor("the edit pages", () -> page(home, EditActorBasicInfoFragment.class) != null
                && page(home, EditActorBasicInfoFragment.class).getView() != null);
        return home;
    }

    /** Selects a tab of the edit pages and returns the view of the page it shows. */
    private static View showPage(FragmentActivity home, int tab, Class<? extends Fragment> type) throws Exception {
        ((TabLayout) home.findViewById(R.id.tablayout_editActorInfo)).getTabAt(tab).select();
        // Selecting a tab may attach its fragment or create its view later, so the wait covers
        // both.
        waitFor("page " + tab, () -> page(home, type) != null && page(home, type).getView() != null);
        return page(home, type).getView();
    }

    /** The row of a list whose view {@code id} has the text, scrolled into sight; null when no row has it. */
    private static View row(RecyclerView list, int id, String text) {
        // A RecyclerView holds views only for rows in sight, so each position from the last to the
        // first is scrolled into sight and laid out by a frame before the children on screen are
        // searched.
        for (int position = list.getAdapter().getItemCount() - 1; position >= 0; position--) {
            list.scrollToPosition(position);
            frame();
            for (int i = 0; i < list.getChildCount(); i++) {
                View view = list.getChildAt(i).findViewById(id);
                // The instanceof test also passes over children that lack the view, since
                // findViewById gives null for them.
                if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                    // The row's root child is returned, so callers can click it or find its other
                    // columns.
                    return list.getChildAt(i);
                }
            }
        }
        // When no row matches, the list is left scrolled to the top.
        return null;
    }

    /** A view of the list's header, scrolled into sight. */
    private static View header(RecyclerView list, int id) {
        // The header is adapter position 0, so it is brought into sight and laid out before it is
        // searched.
        list.scrollToPosition(0);
        frame();
        return list.findViewById(id);
    }

    private static String text(View parent, int id) {
        // The view must be a TextView; any other view fails the cast.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View latestPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup must still be showing; a closed form fails here, not later on a stale
        // view.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Turns a one-column picker to the entry and confirms. */
    private static void pick(View picker, int index) {
        ((WheelView) picker.findViewById(R.id.wheelview_one_one)).setCurrentItem(index);
        // The OK button applies the wheel's current item and closes the picker.
        click(picker.findViewById(R.id.bt_wheelview_one_ok));
    }

    /** Launches the next screen of the type that the app starts, passing over the others it started before. */
    private static Activity launchNext(Class<? extends Activity> type) throws Exception {
        while (true) {
            // Takes started intents one by one, with a wait of 10000 passed to AppDriver; a null
            // means no more were started in time.
            Intent intent = AppDriver.nextStartedActivity(10000);
            if (intent == null) {
                // fail throws, so a null intent never reaches the component check below.
                fail(type.getSimpleName() + " was not started");
            }
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                // Intents of other types are passed over and lost, so a later call cannot see
                // them.
                return AppDriver.launch(intent);
            }
        }
    }

    /** The screen the app last started for a result, once it is started. */
    private static Intent startedForResult(Activity activity) throws Exception {
        // The one-element array lets the lambda store the entry it took.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor("a screen started for a result", () -> {
            // screens started without asking for a result (request code -1) are passed over
            while ((started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null && started[0].requestCode == -1) {
            }
            // A null means nothing started for a result yet, so the wait goes on polling.
            return started[0] != null;
        });
        // The entry is taken from the shadow's queue, so the same start cannot be returned twice.
        return started[0].intent;
    }

    /** A new entry of the device's media store with the content, as a camera app saves one. */
    private static Uri deviceMedia(Uri collection, String name, byte[] content) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // The MIME type follows the name: ".mp4" names are stored as MP4 video, all others as JPEG
        // images.
        values.put(MediaStore.MediaColumns.MIME_TYPE, name.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
        // The store gives back the new entry's address, and it also chooses the file path behind
        // it.
        Uri item = RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
        File file = fileOf(item);
        // The folders of that path may not exist yet, so they are made before the write.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return item;
    }

    /** The file behind a media store entry. */
    /** A 600 KB video stored on the device, and what the device's media framework reads from its file: its size, length and a frame from the middle. */
    private static Uri deviceVideo(String name) throws IOException {
        // 600 * 1024 = 614400 bytes of content.
        byte[] bytes = new byte[600 * 1024];
        // The fixed seed makes the content the same on every run.
        new Random(11).nextBytes(bytes);
        Uri video = deviceMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, bytes);
        String path = fileOf(video).getPath();
        // The retriever shadow answers for this path with a 64 by 48 size and a length of 10000
        // ms.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        // Frame times are in microseconds: 5000000 is 5 s, the middle of the 10 s length.
        ShadowMediaMetadataRetriever.addFrame(path, 5000000, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        return video;
    }

    private static File fileOf(Uri item) {
        // Reads the path that the media store keeps for the entry in its DATA column.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(item, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // The entry must exist; an address with no row fails here.
        assertTrue(cursor.moveToFirst());
        File file = new File(cursor.getString(0));
        cursor.close();
        return file;
    }

    /** A photo as a camera takes it. */
    static byte[] jpeg(int width, int height) throws IOException {
        // An RGB image starts black; the top half is filled with orange, so for 800 by 600, rows 0
        // to 299 are orange.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.ORANGE);
        g.fillRect(0, 0, width, height / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO's JPEG writer encodes the image; the bytes are what the camera, the picker and
        // the crop results carry.
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The actor's profile as the backend has it now, read through the app's own request. */
    private static ActorBasicInfoModel.DataBean actorInfo(int actorId) throws Exception {
        // The one-element array lets the callback hand its answer out to the wait.
        ActorBasicInfoModel[] answer = new ActorBasicInfoModel[1];
        // Only a success fills the answer; the other callbacks leave it null, so the wait below
        // succeeds only after a successful reply.
        HttpSender.getInstance().queryActorBasicInfo(actorId, null, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                answer[0] = (ActorBasicInfoModel) object;
            }

            @Override
            public void onNetError() {
            }

            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onSocketTimeout() {
            }
        });
        waitFor("the actor's profile", () -> answer[0] != null);
        // Callers get the profile's data part, not the whole reply.
        return answer[0].getData();
    }

    /**
     * The device's media store: Robolectric's, which also answers the scan that the system asks for
     * when a camera request names a file to write; the answer keeps the file's own address.
     */
    static class DeviceMediaStore extends ContentProvider {
        /**
         * Robolectric's own media store provider, to which every call other than the scan is
         * passed.
         */
        private final ContentProvider store;

        DeviceMediaStore(ContentProvider store) {
            this.store = store;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The scan answer is built here: the bundle's stream extra holds the scanned file's
            // own file address.
            if ("scan_file".equals(method)) {
                Bundle scanned = new Bundle();
                scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
                return scanned;
            }
            // Any other method goes to the wrapped store unchanged.
            return store.call(method, arg, extras);
        }

        @Override
        public boolean onCreate() {
            // Nothing to set up, because the wrapped store already exists; returning true reports
            // the provider as ready.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Queries, inserts, updates and deletes all pass straight to the wrapped store, so
            // entries inserted through the resolver can be read back.
            return store.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return store.getType(uri);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return store.insert(uri, values);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return store.delete(uri, selection, selectionArgs);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return store.update(uri, values, selection, selectionArgs);
        }
    }

    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type in the support fragment manager, or null when
        // none is attached yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** A click as the user makes it; the binders' click listeners take one click per frame. */
    private static void click(View view) {
        // performClick is true only when a click listener handled the click, so a view without one
        // fails the test.
        assertTrue(view.performClick());
        // Idling the main looper runs the work the click posted, such as dialogs, popups and
        // started screens, before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestDialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog was shown, when the latest one is closed, or when it lacks the
        // view; callers compare with the text on the left, so null is simply no match.
        View view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Runs the main looper for a frame: layouts, posted work. */
    private static void frame() {
        // Advances the main looper's clock by 20 ms, so layouts and work posted with short delays
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private interface Condition {
        /**
         * Unlike a plain supplier, this may throw checked exceptions, so conditions can make
         * requests such as actorInfo.
         */
        boolean holds() throws Exception;
    }

    private static void waitFor(String what, Condition condition) throws Exception {
        // The polling itself is left to AppDriver; the text names what was awaited.
        AppDriver.waitFor(what, condition::holds);
    }

    @Test
    public void aDecimalWeightIsStoredAsEntered() throws Exception {
        View basic = page(openEditTab(), EditActorBasicInfoFragment.class).getView();
        ((EditText) basic.findViewById(R.id.edt_editActorInfo_basicInfo_weight)).setText("64.2");
        click(basic.findViewById(R.id.tv_editActorInfo_basicInfo_save));
        waitFor("the save", () -> "保存成功".equals(latestDialogText(R.id.tv_tips1)));
        assertEquals(64200, actorInfo(101).getWeight());
    }

    @Test
    public void deletingTheOnlyVideoOffersTheIntroVideoSlotAgain() throws Exception {
        RecyclerView videos = (RecyclerView) showPage(openEditTab(), 2, EditActorVideoFragment.class).findViewById(R.id.lv_editActor_video);
        waitFor("the videos", () -> videos.getAdapter().getItemCount() - 1 == 1);
        // While a video exists, the header's slot for an intro video is hidden.
        assertEquals(View.GONE, header(videos, R.id.rl_editActorInfo_add_intro_vedio).getVisibility());
        click(videos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_videoDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor("the video's deletion", () -> videos.getAdapter().getItemCount() - 1 == 0);
        // Once the only video is gone, the slot is shown again.
        assertEquals(View.VISIBLE, header(videos, R.id.rl_editActorInfo_add_intro_vedio).getVisibility());
    }

    @Test
    public void videoPickedAsAFileIsUploaded() throws Exception {
        // The pick will carry the file's own file address rather than its media store address.
        Uri video = Uri.fromFile(fileOf(deviceVideo("VID_0002.mp4")));
        // The player shadow is told this source lasts 10000 ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.toString()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        FragmentActivity home = openEditTab();
        RecyclerView list = (RecyclerView) showPage(home, 2, EditActorVideoFragment.class).findViewById(R.id.lv_editActor_video);
        waitFor("the videos", () -> list.getAdapter().getItemCount() - 1 == 1);

        // a file manager answers the pick with a file:// address
        click(header(list, R.id.rl_editActorInfo_add_movie_clips));
        // The started pick is answered at once with the file address.
        shadowOf(home).receiveResult(startedForResult(home), Activity.RESULT_OK, new Intent().setData(video));
        waitFor("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
