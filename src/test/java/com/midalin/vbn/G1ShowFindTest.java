/*
 * Drives the G1 home's four centre pages end to end: find equipment, find work, find people by
 * star face, and the video show with its categories, competitions and upload. Each test logs in as
 * the seeded ACTOR or DIRECTOR, switches the centre page from the menu, then follows screens by
 * taking the next started intent from the caller's shadow and launching it through
 * G1Driver.launch. Money, resumes, invitations and videos are checked in the backend's rows after
 * the requests settle. Small helpers click list rows in two ways (an item click on the
 * AdapterView, or a click on the row view itself), count rows without the pull header, and find
 * views by text.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midalin.vbn.activity._17show.ClassedDetailActivity;
import com.midalin.vbn.activity._17show.SearchActivity;
import com.midalin.vbn.activity.findequipment.SeeAllShopsActivity;
import com.midalin.vbn.activity.findequipment.SeePhotosCollectionActivity;
import com.midalin.vbn.activity.findequipment.ShopInfoActivity;
import com.midalin.vbn.activity.findequipment.ShopSquadActivity;
import com.midalin.vbn.activity.findpeople.DetialActivity;
import com.midalin.vbn.activity.findpeople.InvitepricticeActivity;
import com.midalin.vbn.activity.findpeople.PersonDetailActivity;
import com.midalin.vbn.activity.findpeople.SimlarActorActivity;
import com.midalin.vbn.activity.findpeople.ThirdActivity;
import com.midalin.vbn.activity.findwork.FindworkDetailActivity;
import com.midalin.vbn.bean._17show.Video;
import com.midalin.vbn.service.UploadService2;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import backend.BackendServer;

/**
 * The oldest generation's (G1) 17show, find people, find work and find equipment:
 * from LoginActivity to the sliding home, whose left menu swaps the centre page.
 */
@RunWith(RobolectricTestRunner.class)
public class G1ShowFindTest {

    /**
     * Created anew for each test; coins and the waitFor lambdas read its rows.
     */
    private BackendServer backend;

    /**
     * Starting the backend also clears the G1 statics left by an earlier test.
     */
    @Before
    public void setUp() {
        backend = G1Driver.startBackend();
    }

    /**
     * Runs after every test so each backend is shut down.
     */
    @After
    public void tearDown() {
        backend.stop();
    }

    /** Categories from the pop-up filter the goods; a goods item, its shop's goods and pictures; a search by name. */
    @Test
    public void actorFindsEquipmentByCategoryShopAndName() throws Exception {
        Activity home = G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        home.findViewById(R.id.tv_find_equipment).performClick();
        G1Driver.settle();
        // Four seeded goods rows are listed before any filter; rows does not count the pull
        // header.
        assertEquals(4, rows(home, R.id.lv_my_order_goods));

        // The title's right button opens the category pop-up, fetched as the app's latest
        // PopupWindow.
        home.findViewById(R.id.tv_global_Right).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // Choosing the first parent category fills the right list with its two children.
        clickItem((ListView) pop.getContentView().findViewById(R.id.leftListView), 0);
        ListView children = (ListView) pop.getContentView().findViewById(R.id.rightListView);
        assertEquals(2, children.getAdapter().getCount());
        // Choosing the second child filters the goods down to one row after settle.
        clickItem(children, 1);
        G1Driver.settle();
        assertEquals(1, rows(home, R.id.lv_my_order_goods));
        // The refreshable ListView inside the pull-to-refresh wrapper; its header views come
        // first.
        ListView goods = ((PullToRefreshListView) home.findViewById(R.id.lv_my_order_goods)).getRefreshableView();

        // Position getHeaderViewsCount is the first goods row; its view is built fresh and
        // clicked, since the row's own listener opens the goods item.
        goods.getAdapter().getView(goods.getHeaderViewsCount(), null, goods).performClick();
        // The shadow's queue is read without waiting, so the intent must already be there when the
        // click returns.
        Activity info = G1Driver.launch(shadowOf(home).getNextStartedActivity());
        assertTrue(info instanceof ShopInfoActivity);
        // Shop name and price come from the goods item's details request.
        assertEquals("商家：光影器材行", text(info, R.id.textView1_merchants_name));
        assertEquals("商品价格：200.00", text(info, R.id.textView2_shop_price));

        // Both buttons are pressed on the same goods screen; each started intent is taken from its
        // queue in turn.
        info.findViewById(R.id.see_all_shops).performClick();
        Activity shop = G1Driver.launch(shadowOf(info).getNextStartedActivity());
        assertTrue(shop instanceof SeeAllShopsActivity);
        assertEquals("光影器材行", text(shop, R.id.tv_see_title));
        // The shop's other goods: two rows, the header not counted.
        assertEquals(2, rows(shop, R.id.lv_my_order_goods_1));

        info.findViewById(R.id.button1_see_photos).performClick();
        Activity photos = G1Driver.launch(shadowOf(info).getNextStartedActivity());
        assertTrue(photos instanceof SeePhotosCollectionActivity);
        assertEquals(1, rows(photos, R.id.lv_goods_image));

        ((TextView) home.findViewById(R.id.textView1_keyword)).setText("唐装");
        home.findViewById(R.id.button1_find_equipment).performClick();
        Activity squad = G1Driver.launch(shadowOf(home).getNextStartedActivity());
        assertTrue(squad instanceof ShopSquadActivity);
        assertEquals(1, rows(squad, R.id.lv_shop_squad_goods));
        ListView found = ((PullToRefreshListView) squad.findViewById(R.id.lv_shop_squad_goods)).getRefreshableView();
        View row = found.getAdapter().getView(found.getHeaderViewsCount(), null, found);
        // The one row found shows the searched name.
        assertEquals("唐装", ((TextView) row.findViewById(R.id.textView1_shop_name)).getText().toString());
    }

    /** A goods item whose details could not be loaded stays open when its buttons are tapped. */
    @Test
    public void goodsItemWhoseDetailsFailedToLoadIgnoresItsButtons() throws Exception {
        Activity home = G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        home.findViewById(R.id.tv_find_equipment).performClick();
        G1Driver.settle();
        ListView goods = ((PullToRefreshListView) home.findViewById(R.id.lv_my_order_goods)).getRefreshableView();
        // The backend is stopped only after the list has loaded, so only the goods item's details
        // request fails.
        backend.stop();
        goods.getAdapter().getView(goods.getHeaderViewsCount(), null, goods).performClick();
        Activity info = G1Driver.launch(shadowOf(home).getNextStartedActivity());
        // The failed details request shows its failure toast.
        assertEquals("请求数据失败", ShadowToast.getTextOfLatestToast());

        info.findViewById(R.id.see_all_shops).performClick();
        info.findViewById(R.id.button1_see_photos).performClick();
        // With no details loaded, neither button starts a screen.
        assertEquals(null, shadowOf(info).getNextStartedActivity());
    }

    /** The calls of every crew; one call's detail; a résumé sent once, a second time refused. */
    @Test
    public void actorFindsWorkAndSendsAResumeOnce() throws Exception {
        Activity home = G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        home.findViewById(R.id.tv_findwork).performClick();
        G1Driver.settle();
        ListView calls = (ListView) home.findViewById(R.id.lv_findwork);
        // Two seeded calls are listed.
        assertEquals(2, calls.getAdapter().getCount());
        // Each item is a String joining two fields with " - ".
        assertEquals("春天的故事 - 沈青", calls.getAdapter().getItem(0));

        clickItem(calls, 0);
        Activity detail = G1Driver.launch(shadowOf(home).getNextStartedActivity());
        // The detail's texts come from the first call's data.
        assertTrue(detail instanceof FindworkDetailActivity);
        assertEquals("春天的故事", text(detail, R.id.tv_dabiaoti));
        assertEquals("女", text(detail, R.id.tv_RoleGender));
        assertEquals("与男主有三场对手戏", text(detail, R.id.tv_DramaTask));
        assertEquals("将门之女，英气果敢", text(detail, R.id.tv_PersonStory));

        sendResume(detail);
        // The first send succeeds and the backend stores a g1_toudi row for usr 1002.
        assertEquals("成功请求数据投简历", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.rows("g1_toudi").contains("\"usr\":\"1002\""));
        sendResume(detail);
        // Sending again for the same call is refused with its own toast.
        assertEquals("投简历失败,不可重复投递", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the send button, confirms with the AlertDialog's positive button, then settles so the
     * answer's toast is in place.
     */
    private static void sendResume(Activity detail) {
        detail.findViewById(R.id.rl_toudijianli).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        G1Driver.settle();
    }

    /**
     * A star's look-alikes; one's profile, paid for to see the contact page; an invitation to
     * audition for one of the director's calls, at a time picked.
     */
    @Test
    public void directorFindsAnActorByStarFaceAndInvitesHer() throws Exception {
        Activity home = G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD);
        home.findViewById(R.id.tv_findpeople).performClick();
        G1Driver.settle();
        AdapterView<?> stars = ((PullToRefreshGridView) home.findViewById(R.id.gv_findStarFace)).getRefreshableView();
        // Two stars are listed; the first one has a single look-alike.
        assertEquals(2, stars.getAdapter().getCount());
        clickItem(stars, 0);
        Activity alike = G1Driver.launch(shadowOf(home).getNextStartedActivity());
        assertTrue(alike instanceof SimlarActorActivity);
        AdapterView<?> people = ((PullToRefreshGridView) alike.findViewById(R.id.gv_findsimlar)).getRefreshableView();
        assertEquals(1, people.getAdapter().getCount());

        clickItem(people, 0);
        Activity person = G1Driver.launch(shadowOf(alike).getNextStartedActivity());
        assertTrue(person instanceof PersonDetailActivity);
        // DIRECTOR's balance is read before paying, so the change can be compared afterwards.
        int coins = coins("1001");
        person.findViewById(R.id.ll_bottom).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay dialog's confirm button is found by its label, as the dialog is searched with
        // withText.
        withText(pay.getWindow().getDecorView(), "确定").performClick();
        G1Driver.settle();
        // Paying takes exactly 160 from DIRECTOR's balance, and the contact page opens after it.
        assertEquals(coins - 160, coins("1001"));
        Activity contact = G1Driver.launch(shadowOf(person).getNextStartedActivity());
        assertTrue(contact instanceof DetialActivity);
        assertEquals("李演员", text(contact, R.id.nicheng));

        contact.findViewById(R.id.btn_shixi).performClick();
        Activity invite = G1Driver.launch(shadowOf(contact).getNextStartedActivity());
        assertTrue(invite instanceof InvitepricticeActivity);
        invite.findViewById(R.id.rl_weixuanze).performClick();
        G1Driver.settle();
        // The crew choice is started for a result, so it is taken from the result queue.
        Intent toCrews = shadowOf(invite).getNextStartedActivityForResult().intent;
        Activity crews = G1Driver.launch(toCrews);
        // clickRow fires the row view's own click listener to pick the first crew, then next_step
        // opens the roles for a result.
        clickRow((ListView) crews.findViewById(R.id.listViewDialog), 0);
        crews.findViewById(R.id.next_step).performClick();
        Intent toRoles = shadowOf(crews).getNextStartedActivityForResult().intent;
        Activity roles = G1Driver.launch(toRoles);
        assertTrue(roles instanceof ThirdActivity);
        clickRow((ListView) roles.findViewById(R.id.listViewDialog), 0);
        roles.findViewById(R.id.finish).performClick();
        // Results are handed back by hand, innermost first: the roles' intent to crews, then
        // crews' intent to invite, each with result code 200.
        shadowOf(crews).receiveResult(toRoles, 200, shadowOf(roles).getResultIntent());
        shadowOf(invite).receiveResult(toCrews, 200, shadowOf(crews).getResultIntent());
        // The invite screen now shows the picked role.
        assertEquals("沈青", text(invite, R.id.tv_js));

        invite.findViewById(R.id.selecttime).performClick();
        PopupWindow time = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The time pop-up is confirmed with the time it opens with.
        time.getContentView().findViewById(R.id.tv_confirm).performClick();
        invite.findViewById(R.id.tv_enter).performClick();
        G1Driver.settle();
        assertEquals("成功请求数据", ShadowToast.getTextOfLatestToast());
        String toudi = backend.rows("g1_toudi");
        // The invitation is stored in g1_toudi for usr 1002 with zhuangtai 4; the whole rows
        // string is the failure message.
        assertTrue(toudi, toudi.contains("\"usr\":\"1002\"") && toudi.contains("\"zhuangtai\":\"4\""));
    }

    /**
     * Recommended videos, the categories and the competitions; a competition entry recorded,
     * previewed, titled and uploaded (progress in the upload manager), then listed among the user's
     * competition videos and played from the stand-in.
     */
    @Test
    public void actorUploadsACompetitionVideoAndPlaysIt() throws Exception {
        Activity home = G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        // The show page is the home's default centre and lists two recommended videos.
        assertEquals(2, ((AdapterView<?>) home.findViewById(R.id.recommend_gv)).getAdapter().getCount());
        home.findViewById(R.id.showRight).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.tv_classed).performClick();
        // The categories grid may not exist or have an adapter until its page has loaded, so both
        // are polled.
        G1Driver.waitFor("the categories", () -> home.findViewById(R.id.classed_gv) != null
                && ((PullToRefreshGridView) home.findViewById(R.id.classed_gv)).getRefreshableView().getAdapter() != null);
        AdapterView<?> classes = ((PullToRefreshGridView) home.findViewById(R.id.classed_gv)).getRefreshableView();
        // Six categories; the first opens ClassedDetailActivity with two videos.
        assertEquals(6, classes.getAdapter().getCount());
        clickItem(classes, 0);
        Activity classed = G1Driver.launch(shadowOf(home).getNextStartedActivity());
        assertTrue(classed instanceof ClassedDetailActivity);
        assertEquals(2, ((PullToRefreshGridView) classed.findViewById(R.id.classed_detail_gv)).getRefreshableView().getAdapter().getCount());

        home.findViewById(R.id.tv_select_show).performClick();
        AdapterView<?> shows = (AdapterView<?>) home.findViewById(R.id.select_show_gv);
        // The competitions grid is polled until its adapter is set.
        G1Driver.waitFor("the competitions", () -> shows.getAdapter() != null);
        clickItem(shows, 0);
        Activity show = G1Driver.launch(shadowOf(home).getNextStartedActivity());
        assertEquals("沈青", text(show, R.id.tex_ompetition_title));
        AdapterView<?> entries = ((PullToRefreshGridView) show.findViewById(R.id.gv_select_show_gv)).getRefreshableView();
        assertEquals(2, entries.getAdapter().getCount());

        // The add button of the first entry asks for the recorder, started only once the shadow
        // camera below is set.
        entries.getAdapter().getView(0, null, entries).findViewById(R.id.img_add_video).performClick();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Robolectric reports no camera by default; a back camera and a 480P profile are
        // registered before the recorder opens.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_480P, 2, 2, 2000000, 30, 720, 480, 3, 96000, 44100, 1));
        Activity recorder = G1Driver.launch(shadowOf(show).getNextStartedActivity());
        SurfaceView camera = (SurfaceView) recorder.findViewById(R.id.sv_recorder);
        // Robolectric never creates the surface, so every registered callback is told by hand that
        // it exists.
        for (SurfaceHolder.Callback c : shadowOf(camera).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(camera.getHolder());
        // The first click starts recording and the second stops it, which starts the preview
        // screen.
        recorder.findViewById(R.id.tv_record).performClick();
        recorder.findViewById(R.id.tv_record).performClick();
        Intent preview = shadowOf(recorder).getNextStartedActivity();
        File recorded = new File(((Video) preview.getExtras().getSerializable("video")).getPath());
        // Nothing is really recorded, so known bytes are written to the video's path; the same
        // bytes are compared when played back from the backend.
        Files.write(recorded.toPath(), "recorded video".getBytes(StandardCharsets.UTF_8));
        Activity player = G1Driver.launch(preview);
        VideoView playing = (VideoView) player.findViewById(R.id.vv_play);
        // The preview starts playing as soon as it opens.
        assertEquals(ShadowVideoView.START, shadowOf(playing).getCurrentVideoState());
        player.findViewById(R.id.tv_global_right).performClick();
        Activity release = G1Driver.launch(shadowOf(player).getNextStartedActivity());
        ((EditText) release.findViewById(R.id.et_video_title)).setText("我的沈青");

        // The upload manager is opened before release is pressed, so its grid is already on screen
        // while the upload runs and is checked after it.
        home.findViewById(R.id.tv_userCenter).performClick();
        Activity centre = G1Driver.launch(shadowOf(home).getNextStartedActivity());
        centre.findViewById(R.id.tv_upload).performClick();
        Activity uploads = G1Driver.launch(shadowOf(centre).getNextStartedActivity());
        release.findViewById(R.id.tv_global_right).performClick();
        // Robolectric does not run started services; UploadService2 is built from its newest start
        // intent and given startId 1.
        Robolectric.buildService(UploadService2.class, startedService(UploadService2.class)).create().startCommand(0, 1);
        // The upload is done once g1_videos holds the typed title.
        G1Driver.waitFor("the upload", () -> backend.rows("g1_videos").contains("我的沈青"));
        assertTrue(((AdapterView<?>) uploads.findViewById(R.id.gridView1_upload)).getAdapter().getCount() > 0);

        centre.findViewById(R.id.tv_myShow).performClick();
        Activity mine = G1Driver.launch(shadowOf(centre).getNextStartedActivity());
        AdapterView<?> myVideos = (AdapterView<?>) mine.findViewById(R.id.GV_myshow);
        // The user's competition videos now number two, the first opening the new upload.
        assertEquals(2, myVideos.getAdapter().getCount());
        clickItem(myVideos, 0);
        Activity detail = G1Driver.launch(shadowOf(mine).getNextStartedActivity());
        assertEquals("我的沈青", text(detail, R.id.tv_video_title));
        detail.findViewById(R.id.img_video).performClick();
        VideoView video = (VideoView) detail.findViewById(R.id.video_view);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // The player's URI points at the backend, which must serve back exactly the bytes written
        // after recording.
        try (InputStream served = new URL(shadowOf(video).getVideoURIString()).openStream()) {
            assertEquals("recorded video", new String(served.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A G1 user's balance (ybn_money) as the stand-in keeps it. */
    private int coins(String usrid) {
        for (JsonElement u : JsonParser.parseString(backend.rows("g1_users")).getAsJsonArray()) {
            if (usrid.equals(u.getAsJsonObject().get("usrid").getAsString())) return u.getAsJsonObject().get("ybn_money").getAsInt();
        }
        throw new AssertionError("no user " + usrid);
    }

    /**
     * Passes the row view, position and id, so item listeners get the same arguments as a real
     * tap.
     */
    private static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /** The newest start of that service (Robolectric keeps every start in one queue; the menu starts ChatService). */
    private static Intent startedService(Class<?> type) {
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }

    /** The rows of a pull-to-refresh list, its pull header (a row of the ListView) not counted. */
    private static int rows(Activity a, int id) {
        // The adapter count minus header views; a single seeded item with one header gives 1.
        ListView list = ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /**
     * Clicks the row view itself, for rows whose listener is set on the view rather than on the
     * list.
     */
    private static void clickRow(AdapterView<?> list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one exactly; null if
     * none.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Reads the text shown in a TextView of the screen as a String.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Passes as long as onStartCommand with a null intent, flags 0 and startId 2 throws nothing.
     */
    @Test
    public void uploadServiceRestartedByTheSystemWithoutAnIntentKeepsRunning() {
        // a sticky service whose process was killed is started again with a null intent
        Robolectric.buildService(UploadService2.class).create().get().onStartCommand(null, 0, 2);
    }
}
