/*
 * Runs Robolectric tests that drive the older actor and director screens end to end against a
 * backend started for each test, then check the views or the rows the backend stored. Each test
 * saves a login through G2Driver and starts the app. It then clicks through the screens, using
 * G2Driver.nextStartedActivity to take each started intent and G2Driver.launch to build the screen
 * it names. settle or waitFor let replies arrive before any assertion. Results going back to a
 * calling screen are handed over by relay. Popups, dialogs and pickers are driven through the
 * shadows of the latest popup window, dialog or activity-for-result, and rows and row read the
 * backend's tables back as JSON.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midalin.vbn.actor.activity.ActorAddRoleActivity;
import com.midalin.vbn.actor.activity.ActorApplyActivity;
import com.midalin.vbn.actor.activity.ActorAuthenticationActivity;
import com.midalin.vbn.actor.activity.ActorPersonalDataActivity;
import com.midalin.vbn.actor.activity.ActorTryPlayNotice;
import com.midalin.vbn.actor.activity.MirrorNoticeActivity;
import com.midalin.vbn.constant.VideoUploadType;
import com.midalin.vbn.custom.wheel.widget.WheelView;
import com.midalin.vbn.director.activity.AddPartManageActivity;
import com.midalin.vbn.director.activity.DirectorEditorActivity;
import com.midalin.vbn.director.activity.DirectorMessageActivity;
import com.midalin.vbn.director.activity.ReleaseActivity;
import com.midalin.vbn.director.activity.ReportActivity;
import com.midalin.vbn.director.activity.DirectorTryPlayNotice;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.activity.DirectorDetailsActivity;
import com.midalin.vbn.home.activity.HomeActivity;
import com.midalin.vbn.home.waterfall.MultiColumnListView;
import com.midalin.vbn.utils.MD5util;
import com.midalin.vbn.video.upload.VideoUploadActivity;
import com.midalin.vbn.videoCalls.activity.CallsWaitActivity;
import com.midalin.vbn.videoCalls.activity.ChatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The older Volley generation (G2), actor and director screens, each reached from
 * home/activity/WelcomeActivity with a saved G2 login.
 */
@RunWith(RobolectricTestRunner.class)
public class G2ActorDirectorTest {

    /**
     * The backend for the running test and the only source of the table rows checked below; every
     * read goes through rows, which fetches a new snapshot each time.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // JUnit runs this before every test, so each test gets its own backend. Assertions that
        // read a table's first row, such as the first invite or feedback, rely on that table
        // holding no rows from an earlier test.
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        // Stops this test's backend so the next test's setUp can start its own.
        backend.stop();
    }

    @Test
    public void actorDetailShowsPhotosFavouritesSharesAndReports() throws Exception {
        // The director logs in. Later asserts treat the director as user 2 (his favourites, his
        // feedback and his user row all use id 2).
        G2Driver.saveLogin(G2Driver.DIRECTOR_PHONE, G2Driver.PASSWORD);
        // Feed position 4 holds an actor entry here. openFeedItem clicks the entry's performer or
        // crew view, whichever that row has.
        Activity detail = openFeedItem(G2Driver.start(), 4);
        assertTrue(detail instanceof ActorDetailsActivity);
        assertEquals("林晓", text(detail, R.id.tvPdHeadName));
        // Switching to the photos tab fills the waterfall list from a reply, so settle must come
        // before the count is read.
        detail.findViewById(R.id.pdPhoto).performClick();
        G2Driver.settle();
        assertEquals(2, ((MultiColumnListView) detail.findViewById(R.id.multiColumnListView)).getAdapter().getCount());

        // The same collect button both adds and removes. The first click takes user 2's favourites
        // from 0 to 1, and the second brings them back to 0.
        detail.findViewById(R.id.collect).performClick();
        G2Driver.settle();
        assertEquals(1, favouritesOf(2));
        detail.findViewById(R.id.collect).performClick();
        G2Driver.settle();
        assertEquals(0, favouritesOf(2));

        // The share dialog is the newest dialog. Clicking its share layout is checked only in that
        // settle runs through without failing, since no assertion follows.
        detail.findViewById(R.id.share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.getWindow().findViewById(R.id.layoutWeiinShareDialog).performClick();
        G2Driver.settle();

        detail.findViewById(R.id.inform).performClick();
        // The report button starts a new screen instead of a dialog. The started intent is taken
        // and built into a live activity before its views are used.
        Activity report = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(report instanceof ReportActivity);
        ((EditText) report.findViewById(R.id.etReportReason)).setText("资料不实");
        report.findViewById(R.id.btnReportSend).performClick();
        // The report screen finishing is what marks the send as done, so the feedback row is read
        // only after that.
        G2Driver.waitFor("the report", report::isFinishing);
        // The first feedbacks row is this report. The sender is user 2, and the reported object is
        // artist 1, the actor whose detail was open.
        JsonObject sent = rows("g2_feedbacks").get(0).getAsJsonObject();
        assertEquals("2", sent.get("userId").getAsString());
        assertTrue(sent.get("content").getAsString().contains("资料不实"));
        assertEquals("artist", sent.get("objType").getAsString());
        assertEquals("1", sent.get("objId").getAsString());
    }

    @Test
    public void crewDetailIsFavouritedAndSignedUpFor() throws Exception {
        // The actor logs in this time and opens feed position 5, a crew entry.
        G2Driver.saveLogin(G2Driver.ACTOR_PHONE, G2Driver.PASSWORD);
        Activity detail = openFeedItem(G2Driver.start(), 5);
        assertTrue(detail instanceof DirectorDetailsActivity);
        assertEquals("《长风渡》  剧组", text(detail, R.id.textView28));
        // The roles list has a header and a footer, so its adapter count includes both.
        ListView roles = (ListView) detail.findViewById(R.id.hListView);
        // header, the crew's three roles, footer
        assertEquals(5, roles.getAdapter().getCount());

        // On the crew detail, imageView is the favourite control. The row it adds is found at the
        // last index of all favourites: with 3 favourites in the table, favouritesOf(-1) - 1 gives
        // index 2.
        detail.findViewById(R.id.imageView).performClick();
        G2Driver.settle();
        JsonObject favourite = rows("g2_favorites").get(favouritesOf(-1) - 1).getAsJsonObject();
        assertEquals("director", favourite.get("objType").getAsString());
        assertEquals(1, favourite.get("objId").getAsInt());

        // Signing up to the crew stores one invite sent by user 1 to user 2, whose history starts
        // with code 2101.
        detail.findViewById(R.id.tvSignDirectorDetail).performClick();
        G2Driver.settle();
        JsonObject invite = rows("g2_invites").get(0).getAsJsonObject();
        assertEquals(1, invite.get("sendId").getAsInt());
        assertEquals(2, invite.get("receiveId").getAsInt());
        assertEquals("2101", invite.getAsJsonArray("history").get(0).getAsJsonObject().get("code").getAsString());
        // A second sign-up click must not store a second invite, so the table still holds exactly
        // one row.
        detail.findViewById(R.id.tvSignDirectorDetail).performClick();
        G2Driver.settle();
        assertEquals(1, rows("g2_invites").size());
    }

    @Test
    public void actorEditsProfileBigPhotoRolesAndSendsIdentity() throws Exception {
        // The actor's own page is reached from the feed through the user icon; see openOwnPage.
        G2Driver.saveLogin(G2Driver.ACTOR_PHONE, G2Driver.PASSWORD);
        Activity mine = openOwnPage();
        mine.findViewById(R.id.tvPdHeadEdit).performClick();
        Activity profile = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(profile instanceof ActorPersonalDataActivity);
        // The school field starts with the seeded value, which proves the profile was loaded
        // before it is edited.
        assertEquals("北京电影学院", text(profile, R.id.etTextViewSchool));
        ((EditText) profile.findViewById(R.id.etTextViewSchool)).setText("中央戏剧学院");
        // the labels 不限 清新 古装 阳光 ..., the seeded 清新 and 古装 marked: 阳光 added; the heights 160 165 168 170 175 ...
        ((AdapterView<?>) profile.findViewById(R.id.myGvActorLable)).performItemClick(null, 3, 3);
        // The height picker is a dialog with a wheel. Item 4 of the heights listed above (160,
        // 165, 168, 170, 175) is 175, which the stored height and the own page's summary line both
        // check.
        profile.findViewById(R.id.layoutHeight).performClick();
        Window heights = ShadowDialog.getLatestDialog().getWindow();
        ((WheelView) heights.findViewById(R.id.wheelview_one_one)).setCurrentItem(4);
        heights.findViewById(R.id.bt_wheelview_one_ok).performClick();
        // The save button is looked up inside actorpersonalView, so the tvActTitleNext found is
        // the one in this layout's title bar.
        profile.findViewById(R.id.actorpersonalView).findViewById(R.id.tvActTitleNext).performClick();
        G2Driver.settle();
        // If the screen did not finish, the message shows the latest toast, which is how the app
        // reports a refused save.
        assertTrue(ShadowToast.getTextOfLatestToast(), profile.isFinishing());
        assertEquals("中央戏剧学院", row("g2_artists", "objId", 1).get("school").getAsString());
        // Labels are stored as one string, each followed by ";". The two seeded labels come first
        // and the added one last.
        assertEquals("清新;古装;阳光;", row("g2_artists", "objId", 1).get("persionLabel").getAsString());
        assertEquals("175", row("g2_artists", "objId", 1).get("height").getAsString());
        // The profile's result is handed back to the own page, which must refresh its label and
        // its combined sex, height, weight and year line from it.
        relay(profile, mine);
        G2Driver.settle();
        assertEquals("阳光", text(mine, R.id.button3));
        assertEquals("女 175 48 1998", text(mine, R.id.textView));

        // a photo (after the entry that adds one): made the big picture, then deleted
        mine.findViewById(R.id.pdPhoto).performClick();
        G2Driver.settle();
        MultiColumnListView photos = (MultiColumnListView) mine.findViewById(R.id.multiColumnListView);
        // Position 1 is the first real photo, because position 0 is the entry that adds one.
        photos.performItemClick(null, 1, 1);
        Activity photo = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        // Entry 0 of the photo's popup makes the photo the big picture. The artist's titlePage
        // then becomes the backend URL followed by that photo's stored path.
        pick(photo, R.id.tvActTitleNext, 0);
        G2Driver.waitFor("the big picture", photo::isFinishing);
        assertEquals(backend.url() + row("g2_photos", "id", 1).get("imgAdd").getAsString(), row("g2_artists", "objId", 1).get("titlePage").getAsString());
        photos.performItemClick(null, 1, 1);
        photo = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        // Entry 1 of the same popup deletes the photo, which leaves one photo row.
        pick(photo, R.id.tvActTitleNext, 1);
        G2Driver.waitFor("the photo deleted", photo::isFinishing);
        assertEquals(1, rows("g2_photos").size());
        // two pictures chosen at once (the picker's broadcast) are two photos
        ArrayList<String> pictures = new ArrayList<>();
        // Two separate JPEG files are written so the broadcast carries a list of two paths.
        for (int k = 0; k < 2; k++) {
            File file = File.createTempFile("photo", ".jpg");
            Files.write(file.toPath(), ActorBackOfficeTest.jpeg(40, 30));
            pictures.add(file.getPath());
        }
        // The action string and the list extra mimic the picture picker's broadcast, which the own
        // page listens for.
        mine.sendBroadcast(new Intent("lNc_imageSelectedAction").putStringArrayListExtra("list", pictures));
        // The count of 4 traced: 1 adding entry + 1 photo left after the delete + 2 new photos.
        G2Driver.waitFor("the two photos shown", () -> photos.getAdapter().getCount() == 4);
        // Each new photo must be stored as its own row with a single path, not as paths joined by
        // ";".
        for (JsonElement p : rows("g2_photos"))
            assertFalse(p.getAsJsonObject().get("imgAdd").getAsString().contains(";"));

        // a role played
        mine.findViewById(R.id.pdPlayRole).performClick();
        G2Driver.settle();
        ListView roles = (ListView) mine.findViewById(R.id.playRoleLisView);
        // The roles tab's first row carries the add button, which opens the screen for adding a
        // role played.
        roles.getAdapter().getView(0, null, roles).findViewById(R.id.ivAddPlayRole).performClick();
        Activity role = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(role instanceof ActorAddRoleActivity);
        ((EditText) role.findViewById(R.id.etActorRoleCrewName)).setText("北方");
        ((EditText) role.findViewById(R.id.etActorRoleActorName)).setText("阿青");
        role.findViewById(R.id.btAddRole).performClick();
        G2Driver.waitFor("the role added", role::isFinishing);
        // Index 1 is the row just added, after the one that was there before.
        assertEquals("阿青", rows("g2_part_shows").get(1).getAsJsonObject().get("partName").getAsString());

        // identity: both sides of the ID card photographed and uploaded, then sent
        mine.findViewById(R.id.tvPdHeadAuthentication).performClick();
        Activity identity = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(identity instanceof ActorAuthenticationActivity);
        // Each side of the card goes through the same popup, album, crop and upload sequence in
        // photograph, and each must end with a success toast.
        photograph(identity, R.id.btnActorIdCardPositive);
        photograph(identity, R.id.btnActorIdCardNegative);
        ((EditText) identity.findViewById(R.id.etActorName)).setText("林晓");
        ((EditText) identity.findViewById(R.id.etActorIdcard)).setText("110101199805120021");
        ((EditText) identity.findViewById(R.id.etActorCompany)).setText("星河影业");
        ((EditText) identity.findViewById(R.id.etActorPosition)).setText("演员");
        // Sending marks the artist as authenticated ("1") and stores the front card picture's
        // uploaded path.
        identity.findViewById(R.id.btnActorCommit).performClick();
        G2Driver.waitFor("the identity sent", identity::isFinishing);
        JsonObject artist = row("g2_artists", "objId", 1);
        assertEquals("1", artist.get("isAuthenticate").getAsString());
        assertTrue(artist.get("cardPageFront").getAsString().contains("/yb-api/files/"));
    }

    /** An agent typed for a save that was refused, then cleared before the next save, is not stored. */
    @Test
    public void profileAgentClearedAfterARefusedSaveIsNotStored() throws Exception {
        G2Driver.saveLogin(G2Driver.ACTOR_PHONE, G2Driver.PASSWORD);
        Activity mine = openOwnPage();
        mine.findViewById(R.id.tvPdHeadEdit).performClick();
        Activity profile = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        // The agent field is kept so it can be typed into before the first save and emptied before
        // the second.
        EditText agent = (EditText) profile.findViewById(R.id.tvTextViewAgent);
        AdapterView<?> labels = (AdapterView<?>) profile.findViewById(R.id.myGvActorLable);
        // the agent typed, the seeded labels 清新 and 古装 unmarked: the save is refused
        agent.setText("张经纪");
        // Positions 1 and 2 are the two seeded labels, so these clicks unmark both and leave no
        // label chosen.
        labels.performItemClick(null, 1, 1);
        labels.performItemClick(null, 2, 2);
        profile.findViewById(R.id.actorpersonalView).findViewById(R.id.tvActTitleNext).performClick();
        // The refusal toast is read without settle: the check runs on the click itself, before
        // anything is sent.
        assertEquals("个性标签不能为空", ShadowToast.getTextOfLatestToast());
        // the agent cleared, 清新 marked again: saved
        agent.setText("");
        // One seeded label is marked again so the second save passes the label check while the
        // agent is empty.
        labels.performItemClick(null, 1, 1);
        profile.findViewById(R.id.actorpersonalView).findViewById(R.id.tvActTitleNext).performClick();
        G2Driver.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), profile.isFinishing());
        assertEquals("清新;", row("g2_artists", "objId", 1).get("persionLabel").getAsString());
        // The stored agent must be the emptied value, not the text typed before the refused save.
        assertEquals("", row("g2_artists", "objId", 1).get("middleMan").getAsString());
    }

    @Test
    public void actorUploadsPinsAndDeletesVideosAndAppliesForARoleWithOne() throws Exception {
        G2Driver.saveLogin(G2Driver.ACTOR_PHONE, G2Driver.PASSWORD);
        Activity mine = openOwnPage();
        // The videos tab is opened and settled first so its list exists when chooseVideo's
        // broadcast arrives.
        mine.findViewById(R.id.pdVideo).performClick();
        G2Driver.settle();

        // a video chosen (the chooser's broadcast), given a title and uploaded
        Activity upload = chooseVideo(mine);
        assertTrue(upload instanceof VideoUploadActivity);
        ((EditText) upload.findViewById(R.id.etVideoUploadTitle)).setText("现代独白");
        upload.findViewById(R.id.tvActTitleNext).performClick();
        G2Driver.waitFor("the upload", upload::isFinishing);
        // Index 1 is the uploaded video, after the one seeded row.
        JsonObject added = rows("g2_videos").get(1).getAsJsonObject();
        assertEquals("现代独白", added.get("name").getAsString());
        // The upload screen returns the video's id in its result intent, and the backend row must
        // hold the same id.
        assertEquals(shadowOf(upload).getResultIntent().getStringExtra("videoId"), added.get("videoId").getAsString());
        assertTrue(added.get("imgAdd").getAsString().contains("/yb-api/files/"));

        // the seeded video played, pinned, then deleted
        ListView videos = (ListView) mine.findViewById(R.id.videoListView);
        // Position 1 of the video list is the seeded video, whose player screen shows its name.
        videos.getAdapter().getView(1, null, videos).findViewById(R.id.rLayoutPdVideo).performClick();
        Activity played = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertEquals("试镜片段", text(played, R.id.tvVideoNameActorPlayedVedio));
        // The player's popup is opened from its user button: entry 0 pins the video (top becomes
        // "1") and entry 1 deletes it.
        pick(played, R.id.user, 0);
        G2Driver.waitFor("the pin", played::isFinishing);
        assertEquals("1", row("g2_videos", "id", 1).get("top").getAsString());
        videos.getAdapter().getView(1, null, videos).findViewById(R.id.rLayoutPdVideo).performClick();
        played = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        pick(played, R.id.user, 1);
        G2Driver.waitFor("the delete", played::isFinishing);
        // After the seeded video is deleted, only the uploaded one is left.
        assertEquals(1, rows("g2_videos").size());

        // a role of a crew applied for with a video
        mine.finish();
        Activity crew = openFeedItem(G2Driver.start(), 5);
        ListView roles = (ListView) crew.findViewById(R.id.hListView);
        // Position 1 is the first role under the list's header. Its apply button starts the
        // application screen.
        roles.getAdapter().getView(1, null, roles).findViewById(R.id.tvRoleApply).performClick();
        G2Driver.settle();
        Intent toApply = G2Driver.nextStartedActivity(5000);
        Activity apply = G2Driver.launch(toApply);
        assertTrue(apply instanceof ActorApplyActivity);
        // This click starts a screen of its own. Its intent is taken and dropped so that
        // chooseVideo's loop only sees the intents the video broadcast starts.
        apply.findViewById(R.id.layoutUploadActorApply).performClick();
        G2Driver.nextStartedActivity(5000);
        // Because the chooser is the application screen, chooseVideo waits for the upload intent
        // marked isVideo "1".
        Activity applyUpload = chooseVideo(apply);
        applyUpload.findViewById(R.id.tvActTitleNext).performClick();
        G2Driver.waitFor("the application's video", applyUpload::isFinishing);
        // The upload's result goes to the application screen, which finishes with it. Its own
        // result then goes to the crew detail, which sends the application.
        relay(applyUpload, apply);
        assertTrue(apply.isFinishing());
        relay(apply, crew);
        G2Driver.settle();
        JsonObject invite = rows("g2_invites").get(0).getAsJsonObject();
        // The invite names role 1 and carries the video id the upload screen returned.
        assertEquals(1, invite.get("partId").getAsInt());
        assertEquals(shadowOf(applyUpload).getResultIntent().getStringExtra("videoId"), invite.get("videoId").getAsString());
    }

    /** A video recorded for an application while the screen is made again (the camera turns it) is still uploaded. */
    @Test
    public void applicationVideoRecordedAcrossARecreationIsUploaded() throws Exception {
        // the device's media store, which answers the scan a camera request asks for and takes the
        // recording's entry (Robolectric's own store refuses the _data column)
        ActorBackOfficeTest.DeviceMediaStore media = new ActorBackOfficeTest.DeviceMediaStore(ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
            // The insert is passed on without the file path column, so the recording's entry is
            // kept under the rest of its values.
            @Override
            public Uri insert(Uri uri, ContentValues values) {
                values.remove(MediaStore.MediaColumns.DATA);
                return super.insert(uri, values);
            }
        };
        // The provider is given the application context and the media store authority before it is
        // registered, so the resolver can route media store URIs to it.
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        G2Driver.saveLogin(G2Driver.ACTOR_PHONE, G2Driver.PASSWORD);
        Activity crew = openFeedItem(G2Driver.start(), 5);
        ListView roles = (ListView) crew.findViewById(R.id.hListView);
        roles.getAdapter().getView(1, null, roles).findViewById(R.id.tvRoleApply).performClick();
        G2Driver.settle();
        // The application screen is built through an ActivityController instead of
        // G2Driver.launch, so the test can recreate it later.
        ActivityController<ActorApplyActivity> applying = Robolectric.buildActivity(ActorApplyActivity.class, G2Driver.nextStartedActivity(5000)).setup();
        applying.get().findViewById(R.id.layoutCameraActorApply).performClick();
        // The camera is started for a result, and its intent carries the output URI the recording
        // must be written to.
        Intent camera = shadowOf(applying.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        // The screen is recreated while the camera is away. The new instance must still know the
        // output file when the result comes back.
        applying.recreate();
        // No camera runs, so the test writes 4096 zero bytes to the requested output path in its
        // place.
        File video = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(video.toPath(), new byte[4096]);
        // applying.get() now returns the recreated instance, so the result reaches the instance
        // that did not start the camera.
        shadowOf(applying.get()).callOnActivityResult(VideoUploadType.VIDEO_UPLOAD_FILE, Activity.RESULT_OK, null);
        Intent upload = G2Driver.nextStartedActivity(5000);
        assertEquals(VideoUploadActivity.class.getName(), upload.getComponent().getClassName());
        // The upload intent must name the same file the camera was told to write.
        assertEquals(video.getPath(), upload.getStringExtra("file"));
    }

    @Test
    public void directorEditsProfilePublishesACrewAddsARoleAndStopsRecruiting() throws Exception {
        G2Driver.saveLogin(G2Driver.DIRECTOR_PHONE, G2Driver.PASSWORD);
        Activity mine = openOwnPage();
        // For the director, the own page is the release screen, which lists the two crews seeded
        // for him.
        assertTrue(mine instanceof ReleaseActivity);
        ListView crews = (ListView) mine.findViewById(R.id.releaseTGListView);
        assertEquals(2, crews.getAdapter().getCount());

        mine.findViewById(R.id.imageView1).performClick();
        Activity editor = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(editor instanceof DirectorEditorActivity);
        ((EditText) editor.findViewById(R.id.editText1)).setText("王大导");
        editor.findViewById(R.id.button).performClick();
        G2Driver.waitFor("the profile saved", editor::isFinishing);
        assertEquals("王大导", row("g2_users", "id", 2).get("name").getAsString());

        // a crew with one role published
        mine.findViewById(R.id.linearLayout20).performClick();
        Activity publish = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(publish instanceof DirectorMessageActivity);
        fillCrew(publish, "王大导");
        // The crew form's fields are set directly on the activity, so these ids resolve to the
        // first role form.
        type(publish, R.id.editText_partName, "山神");
        type(publish, R.id.textView_partSex, "男");
        type(publish, R.id.textView_ageGroup, "30-35");
        type(publish, R.id.editText_partIntroduction, "守山之神。");
        publish.findViewById(R.id.bt_release).performClick();
        G2Driver.waitFor("the crew published", publish::isFinishing);
        // The new crew gets id 3 and cId "2". Its role gets objId 5, with playId 3 linking it to
        // the new crew.
        JsonObject crew = row("g2_crews", "id", 3);
        assertEquals("山海", crew.get("name").getAsString());
        assertEquals("2", crew.get("cId").getAsString());
        assertEquals("山神", row("g2_roles", "objId", 5).get("name").getAsString());
        assertEquals(3, row("g2_roles", "objId", 5).get("playId").getAsInt());
        // published without a poster, it opens from the director's own list
        ListView own = (ListView) openOwnPage().findViewById(R.id.releaseTGListView);
        own.performItemClick(null, 0, 0);
        Activity published = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(published instanceof DirectorDetailsActivity);
        assertEquals("《山海》  剧组", text(published, R.id.textView28));

        // the crews as listed before: 夜行者 (recruiting stopped) and 长风渡; a role added to 长风渡,
        // then its recruiting stopped
        crews.getAdapter().getView(0, null, crews).findViewById(R.id.add).performClick();
        assertEquals("该剧组已经停止招募了", ShadowToast.getTextOfLatestToast());
        crews.getAdapter().getView(1, null, crews).findViewById(R.id.add).performClick();
        Activity part = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(part instanceof AddPartManageActivity);
        type(part, R.id.editText_partName, "樵夫");
        type(part, R.id.textView_partSex, "男");
        type(part, R.id.textView_ageGroup, "40-45");
        type(part, R.id.editText_partIntroduction, "山中樵夫。");
        // On this screen the save control is the view with id textView.
        part.findViewById(R.id.textView).performClick();
        G2Driver.waitFor("the role added", part::isFinishing);
        assertEquals("樵夫", row("g2_roles", "objId", 6).get("name").getAsString());
        // Stopping entry 1 sets recuitStatus "1" on crew 1 and on role 6, the role just added to
        // it.
        crews.getAdapter().getView(1, null, crews).findViewById(R.id.stop).performClick();
        G2Driver.settle();
        assertEquals("1", row("g2_crews", "id", 1).get("recuitStatus").getAsString());
        assertEquals("1", row("g2_roles", "objId", 6).get("recuitStatus").getAsString());
    }

    @Test
    public void aRolesPictureIsSentAfterAFirstTryWithoutAName() throws Exception {
        G2Driver.saveLogin(G2Driver.DIRECTOR_PHONE, G2Driver.PASSWORD);
        ListView crews = (ListView) openOwnPage().findViewById(R.id.releaseTGListView);
        crews.getAdapter().getView(1, null, crews).findViewById(R.id.add).performClick();
        Activity part = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(part instanceof AddPartManageActivity);
        // The role form here is the whole window, so the decor view is passed as the form that
        // holds the picture button.
        rolePicture(part, part.getWindow().getDecorView());
        part.findViewById(R.id.textView).performClick();
        // The first save has a picture but no name, so the name toast must appear without anything
        // being stored.
        assertEquals("角色名不能为空", ShadowToast.getTextOfLatestToast());
        type(part, R.id.editText_partName, "樵夫");
        type(part, R.id.textView_partSex, "男");
        type(part, R.id.textView_ageGroup, "40-45");
        type(part, R.id.editText_partIntroduction, "山中樵夫。");
        part.findViewById(R.id.textView).performClick();
        G2Driver.waitFor("the role added", part::isFinishing);
        // The newest role row must hold the name and the picture uploaded before the refused save.
        JsonObject role = rows("g2_roles").get(rows("g2_roles").size() - 1).getAsJsonObject();
        assertEquals("樵夫", role.get("name").getAsString());
        JsonElement title = role.get("titlePage");
        assertTrue(title != null && !title.isJsonNull() && title.getAsString().contains("files/"));
    }

    @Test
    public void aCrewFieldEmptiedAfterAWrongEmailIsNotSent() throws Exception {
        G2Driver.saveLogin(G2Driver.DIRECTOR_PHONE, G2Driver.PASSWORD);
        Activity publish = openCrewForm();
        // The crew count before the try. A refused publish must leave it unchanged, and the later
        // publish adds the row at this index: with 2 crews before, the new crew is at index 2.
        int crews = rows("g2_crews").size();
        type(publish, R.id.editText_shootAddres, "横店");
        // "wang" lacks an "@", and the publish with it must store no crew.
        type(publish, R.id.editText_assistant_directorEmail, "wang");
        publish.findViewById(R.id.bt_release).performClick();
        G2Driver.settle();
        assertEquals(crews, rows("g2_crews").size());
        // the place emptied and the email mended: the crew goes without a place
        type(publish, R.id.editText_shootAddres, "");
        type(publish, R.id.editText_assistant_directorEmail, "wang@example.com");
        publish.findViewById(R.id.bt_release).performClick();
        G2Driver.waitFor("the crew published", publish::isFinishing);
        JsonObject crew = rows("g2_crews").get(crews).getAsJsonObject();
        assertEquals("wang@example.com", crew.get("email").getAsString());
        assertFalse(crew.has("shotLocation"));
    }

    @Test
    public void eachRoleOfANewCrewIsSentItsOwnPicture() throws Exception {
        G2Driver.saveLogin(G2Driver.DIRECTOR_PHONE, G2Driver.PASSWORD);
        Activity publish = openCrewForm();
        ViewGroup forms = (ViewGroup) publish.findViewById(R.id.linearLayout10);
        // Child 0 of linearLayout10 is the first role form. Each button1 click adds one more form,
        // which becomes the next child.
        role(forms.getChildAt(0), "山神");
        rolePicture(publish, forms.getChildAt(0));
        publish.findViewById(R.id.button1).performClick();
        role(forms.getChildAt(1), "樵夫");
        publish.findViewById(R.id.button1).performClick();
        role(forms.getChildAt(2), "山鬼");
        // Only the first and third forms get pictures. The second must be stored with no picture,
        // and the third's path must differ from the first's.
        rolePicture(publish, forms.getChildAt(2));
        publish.findViewById(R.id.bt_release).performClick();
        G2Driver.waitFor("the crew published", publish::isFinishing);
        JsonArray roles = rows("g2_roles");
        // The three newest role rows are the three forms, in order.
        JsonObject first = roles.get(roles.size() - 3).getAsJsonObject();
        JsonObject second = roles.get(roles.size() - 2).getAsJsonObject();
        JsonObject third = roles.get(roles.size() - 1).getAsJsonObject();
        assertEquals("樵夫", second.get("name").getAsString());
        assertFalse(second.has("titlePage") && !second.get("titlePage").getAsString().isEmpty());
        assertTrue(third.get("titlePage").getAsString().contains("/yb-api/files/"));
        assertFalse(third.get("titlePage").getAsString().equals(first.get("titlePage").getAsString()));
    }

    @Test
    public void aSexChosenForTheFirstRoleAfterAnotherIsAddedGoesToTheFirst() throws Exception {
        G2Driver.saveLogin(G2Driver.DIRECTOR_PHONE, G2Driver.PASSWORD);
        Activity publish = openCrewForm();
        // A second role form is added before the first form's sex is chosen.
        publish.findViewById(R.id.button1).performClick();
        ViewGroup forms = (ViewGroup) publish.findViewById(R.id.linearLayout10);
        // The sex picker is opened from the first form's row. Item 1 of its wheel gives the value
        // the form's sex field must then show.
        forms.getChildAt(0).findViewById(R.id.linearLayout21).performClick();
        Window picker = ShadowDialog.getLatestDialog().getWindow();
        ((WheelView) picker.findViewById(R.id.wheelview_one_one)).setCurrentItem(1);
        picker.findViewById(R.id.bt_wheelview_one_ok).performClick();
        assertEquals("女", ((TextView) forms.getChildAt(0).findViewById(R.id.textView_partSex)).getText().toString());
        publish.findViewById(R.id.bt_release).performClick();
        G2Driver.waitFor("the crew published", publish::isFinishing);
        JsonArray roles = rows("g2_roles");
        // The newest role row must carry the sex that was chosen on the first form.
        assertEquals("女", roles.get(roles.size() - 1).getAsJsonObject().get("sex").getAsString());
    }

    @Test
    public void invitationMovesOnThroughAVideoCallAndTheActorsNoticesAndAnsweredCall() throws Exception {
        // the director invites 周远 from his detail
        G2Driver.saveLogin(G2Driver.DIRECTOR_PHONE, G2Driver.PASSWORD);
        // Feed position 3 is an actor entry; the director's invitation button on it stores an
        // invite whose history starts with code 1000.
        Activity actor = openFeedItem(G2Driver.start(), 3);
        actor.findViewById(R.id.invitation).performClick();
        G2Driver.settle();
        Activity invitations = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(invitations instanceof DirectorTryPlayNotice);
        assertEquals("1000", history(0).get(0).getAsJsonObject().get("code").getAsString());
        ListView invited = (ListView) invitations.findViewById(R.id.listView1);
        // The invitations list has header or footer views, so the wrapped adapter is unwrapped to
        // count and build only the real rows.
        Adapter rows = ((HeaderViewListAdapter) invited.getAdapter()).getWrappedAdapter();
        assertEquals(1, rows.getCount());

        // a video call from the invitation: the room named by artist/getChatRoom is entered
        rows.getView(0, null, invited).findViewById(R.id.button25).performClick();
        G2Driver.settle();
        Activity chat = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(chat instanceof ChatActivity);
        assertEquals(MD5util.MD5Encode("23"), text(chat, R.id.tvChatRoom));
        assertEquals(MD5util.MD5Encode("23"), rows("g2_chat_rooms").get(0).getAsJsonObject().get("chatRoom").getAsString());
        assertEquals("视频通话 · 等待对方加入", text(chat, R.id.tvChatState));
        // the other side enters the room, as the video-call SDK reports it: the invitation moves on
        ((AnyChatBaseEvent) chat).OnAnyChatUserAtRoomMessage(7, true);
        G2Driver.settle();
        assertEquals("视频通话 · 通话中", text(chat, R.id.tvChatState));
        assertEquals("1331", history(0).get(1).getAsJsonObject().get("code").getAsString());
        chat.findViewById(R.id.btnChatHangUp).performClick();
        assertTrue(chat.isFinishing());

        // 周远's notices (the screen Android starts): opened, read, then one deleted
        G2Driver.saveLogin("13700000003", G2Driver.PASSWORD);
        G2Driver.start();
        Activity notices = Robolectric.buildActivity(MirrorNoticeActivity.class).setup().get();
        ListView list = (ListView) notices.findViewById(R.id.xlvListMirrorNotice);
        // The wait is for more than two adapter entries. This count is taken on the list's own
        // adapter, so any header and footer views are counted too.
        G2Driver.waitFor("the notices", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // The first real notice sits right after the header views, so its position is the header
        // count.
        int first = list.getHeaderViewsCount();
        // The notice item is turned into JSON through Gson, so its id can be read without using
        // its class.
        JsonObject newest = (JsonObject) JsonParser.parseString(new Gson().toJson(list.getAdapter().getItem(first)));
        list.performItemClick(null, first, first);
        Activity tryPlay = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(tryPlay instanceof ActorTryPlayNotice);
        assertEquals("1", row("g2_notices", "id", newest.get("id").getAsInt()).get("isRead").getAsString());

        // the actor refuses the invitation, with a reason
        ListView came = (ListView) tryPlay.findViewById(R.id.listView1);
        Adapter cameRows = ((HeaderViewListAdapter) came.getAdapter()).getWrappedAdapter();
        assertEquals(1, cameRows.getCount());
        // The refuse button opens a popup window, and button1 inside it confirms the refusal,
        // which adds history code 2102.
        cameRows.getView(0, null, came).findViewById(R.id.button20).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.button1).performClick();
        G2Driver.settle();
        JsonObject refused = history(0).get(2).getAsJsonObject();
        assertEquals("2102", refused.get("code").getAsString());

        // 周远 answers a call to the same room (the waiting screen, as Android starts it)
        Intent call = new Intent(RuntimeEnvironment.getApplication(), CallsWaitActivity.class).putExtra("photo", "")
                .putExtra("bigPhoto", "").putExtra("name", "王导").putExtra("msg", "邀请您视频通话").putExtra("room", MD5util.MD5Encode("23"));
        Activity waiting = Robolectric.buildActivity(CallsWaitActivity.class, call).setup().get();
        assertEquals("王导", text(waiting, R.id.tvNameCallsWait));
        // Answering opens the chat screen for that room, which waits for the other side before any
        // call starts.
        waiting.findViewById(R.id.btnEnsureCallsWait).performClick();
        Activity answered = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertEquals(MD5util.MD5Encode("23"), text(answered, R.id.tvChatRoom));
        assertEquals("视频通话 · 等待对方加入", text(answered, R.id.tvChatState));
        answered.findViewById(R.id.btnChatHangUp).performClick();

        int count = rows("g2_notices").size();
        // The long click is fired through the listener on the still-open notices list. The confirm
        // dialog's positive button then deletes the notice, so the table loses exactly one row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, first, first);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        G2Driver.settle();
        assertEquals(count - 1, rows("g2_notices").size());
    }

    /**
     * The status history of the invite at that index, oldest code first.
     */
    private JsonArray history(int invite) {
        return rows("g2_invites").get(invite).getAsJsonObject().getAsJsonArray("history");
    }

    /** The home feed's entry at position opened: its detail screen. */
    private static Activity openFeedItem(Activity home, int position) throws Exception {
        assertTrue(home instanceof HomeActivity);
        final ListView feed = (ListView) home.findViewById(R.id.listView);
        G2Driver.waitFor("the feed", () -> feed.getAdapter() != null);
        // The row is scrolled to and settled so it is laid out. Its child index is its position
        // minus the first visible one: position 5 with position 3 first visible gives child 2.
        feed.setSelection(position);
        G2Driver.settle();
        View item = feed.getChildAt(position - feed.getFirstVisiblePosition());
        // Actor rows have a recommendPerformer view and crew rows a recommendTheaterGroup view, so
        // the one that is found is clicked.
        View click = item.findViewById(R.id.recommendPerformer);
        if (click == null) {
            click = item.findViewById(R.id.recommendTheaterGroup);
        }
        click.performClick();
        return G2Driver.launch(G2Driver.nextStartedActivity(5000));
    }

    /** A video file chosen as the media chooser reports it (its broadcast); returns the upload screen it opens. */
    private static Activity chooseVideo(Activity chooser) throws Exception {
        // The video file holds 4096 zero bytes. Its size, duration and frame come from the shadow
        // retriever's table, keyed by the file's path.
        File video = File.createTempFile("video", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        // a 64x48 video of two seconds: its thumbnail is the frame in the middle
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame time is in microseconds, so 1000000 is 1 second: the middle of the 2000 ms
        // duration.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000000, frame);
        ArrayList<String> list = new ArrayList<>();
        list.add(video.getPath());
        chooser.sendBroadcast(new Intent("lNc_videoSelectedAction").putStringArrayListExtra("list", list));
        // every screen still registered hears the broadcast; the one that chose opens this upload
        // (ActorApplyActivity asks for an id only, isVideo "1")
        Intent upload;
        // Started intents are skipped until one's isVideo marker matches the chooser. For the own
        // page the loop stops at the first intent not marked "1". For the application screen it
        // stops at the first intent marked "1".
        do {
            upload = G2Driver.nextStartedActivity(5000);
        } while ("1".equals(upload.getStringExtra("isVideo")) != chooser instanceof ActorApplyActivity);
        return G2Driver.launch(upload);
    }

    /** Hands a finished screen's result to the screen that started it, as Android does. */
    private static void relay(Activity from, Activity to) {
        // The result is matched on the intent the target started, taken as the source screen's own
        // intent, together with the code and data the source set.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The own page's crew form, its required fields filled. */
    private static Activity openCrewForm() throws Exception {
        // The crew form is reached from a new own page, so it works for whichever login is saved.
        openOwnPage().findViewById(R.id.linearLayout20).performClick();
        Activity publish = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        fillCrew(publish, "王导");
        // linearLayout10 is searched for the role fields, which reaches the first role form inside
        // it.
        role(publish.findViewById(R.id.linearLayout10), "山神");
        return publish;
    }

    /** Fills a role form of the crew form. */
    /** Fills the crew form's required crew fields, the director as given. */
    private static void fillCrew(Activity publish, String director) {
        // Sets the crew fields the form needs, as plain text on its views, so no picker has to be
        // opened.
        type(publish, R.id.editText_crewName, "山海");
        type(publish, R.id.textView_theme, "剧情");
        type(publish, R.id.textView_flimType, "古装");
        type(publish, R.id.textView_playPlatform, "卫视");
        type(publish, R.id.textView_bootTime, "2026-03-01");
        type(publish, R.id.textView_recruitStartTime, "2026-01-01");
        type(publish, R.id.textView_recruitEndTime, "2026-02-01");
        type(publish, R.id.editText_shootCycle, "90");
        type(publish, R.id.editText_director, director);
    }

    /**
     * Sets a role form's name, sex, age range and introduction. The introduction is the name
     * followed by "。", so each role's text differs.
     */
    private static void role(View form, String name) {
        ((TextView) form.findViewById(R.id.editText_partName)).setText(name);
        ((TextView) form.findViewById(R.id.textView_partSex)).setText("男");
        ((TextView) form.findViewById(R.id.textView_ageGroup)).setText("30-35");
        ((TextView) form.findViewById(R.id.editText_partIntroduction)).setText(name + "。");
    }

    /** A picture picked from the album for a role form's picture button, then uploaded. */
    private static void rolePicture(Activity activity, View form) throws Exception {
        // The picture button starts the album for a result. The picture file is then written and
        // handed back as that result's URI.
        form.findViewById(R.id.button11).performClick();
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        File file = File.createTempFile("role", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult album = screen.getNextStartedActivityForResult();
        screen.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload counts as done on the success toast. The toasts are reset after it so a later
        // check cannot read this one.
        G2Driver.waitFor("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Home, the newest actor of the feed, the user icon: the logged-in user's own page. */
    private static Activity openOwnPage() throws Exception {
        // Feed position 3 is an actor detail, and its user icon opens the saved login's own page.
        Activity other = openFeedItem(G2Driver.start(), 3);
        other.findViewById(R.id.user).performClick();
        return G2Driver.launch(G2Driver.nextStartedActivity(5000));
    }

    /** Opens a ShowPup selection by its button and picks the entry at position. */
    private static void pick(Activity activity, int button, int position) {
        activity.findViewById(button).performClick();
        // The popup is found as the application's latest popup window, and its list is clicked by
        // position.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        list.performItemClick(null, position, position);
        G2Driver.settle();
    }

    /** Picks the album for an image button; a picture is chosen and cropped, then uploaded. */
    private static void photograph(Activity activity, int button) throws Exception {
        // Entry 0 of the image button's popup starts the album. The album result then starts a
        // crop, whose result carries the bitmap in "data".
        pick(activity, button, 0);
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        File file = File.createTempFile("idcard", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult album = screen.getNextStartedActivityForResult();
        screen.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // The wait ends on any toast starting with "上传", and the next line then requires the
        // success text. An upload that fails with such a toast then fails on the assertion without
        // waiting out the timeout.
        G2Driver.waitFor("the upload", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("上传"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    /**
     * Returns the first row whose key, read as an int, equals id, and fails with the table and id
     * if none does. This works for keys stored as numbers or as numeric strings.
     */
    private JsonObject row(String table, String key, int id) {
        for (JsonElement e : rows(table)) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + table + " " + id);
    }

    /** The favourites a user keeps (-1: everyone's). */
    private int favouritesOf(int userId) {
        int n = 0;
        for (JsonElement f : rows("g2_favorites"))
            if (userId < 0 || f.getAsJsonObject().get("userId").getAsInt() == userId) n++;
        return n;
    }

    private JsonArray rows(String table) {
        // The backend's rows come as JSON text and are parsed on every call, so each call sees the
        // table as it is at that moment.
        return JsonParser.parseString(backend.rows(table)).getAsJsonArray();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aRoleWhoseRecruitingEndedCannotBeAppliedFor() throws Exception {
        G2Driver.saveLogin(G2Driver.ACTOR_PHONE, G2Driver.PASSWORD);
        Activity detail = openFeedItem(G2Driver.start(), 5);
        assertTrue(detail instanceof DirectorDetailsActivity);
        ListView roles = (ListView) detail.findViewById(R.id.hListView);
        // header, 沈青, 陆远, 老管家 (recruiting ended), footer
        View closed = roles.getAdapter().getView(3, null, roles);
        assertEquals("老管家", ((TextView) closed.findViewById(R.id.textView30)).getText().toString());
        TextView apply = (TextView) closed.findViewById(R.id.tvRoleApply);
        assertEquals("招募已终止", apply.getText().toString());
        // Its apply control shows the ended text and must not take clicks.
        assertFalse(apply.isClickable());
    }

    @Test
    public void similarRoleOnACrewDetailOpensItsOwnCrew() throws Exception {
        G2Driver.saveLogin(G2Driver.DIRECTOR_PHONE, G2Driver.PASSWORD);
        ((ListView) openOwnPage().findViewById(R.id.releaseTGListView)).performItemClick(null, 0, 0);
        Activity detail = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertEquals("《夜行者》  剧组", text(detail, R.id.textView28));
        RecyclerView similar = (RecyclerView) detail.findViewById(R.id.recyclerView);
        // The similar roles' first holder is created and bound by hand, and its item view is
        // clicked to open that role's crew.
        RecyclerView.ViewHolder role = similar.getAdapter().createViewHolder(similar, 0);
        similar.getAdapter().bindViewHolder(role, 0);
        role.itemView.performClick();
        Activity other = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertEquals("《长风渡》  剧组", text(other, R.id.textView28));
    }

    @Test
    public void aVideoWhoseFrameCannotBeReadStillOpensTheUploadScreen() throws Exception {
        // File.createTempFile leaves the file empty, and no metadata or frame is registered for
        // its path, so the upload screen must open without a thumbnail.
        File video = File.createTempFile("video", ".mp4");
        Activity upload = G2Driver.launch(new Intent(RuntimeEnvironment.getApplication(), VideoUploadActivity.class).putExtra("file", video.getPath()));
        assertFalse(upload.isFinishing());
    }
}
