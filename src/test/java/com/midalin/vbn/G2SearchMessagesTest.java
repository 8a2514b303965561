/*
 * Robolectric tests that drive the older Volley screens (G2) against a backend that is started
 * before each test and stopped after it. Most tests first save a login and start the app through
 * G2Driver, which must reach HomeActivity. They then launch screens, click their views and check
 * three things: the views, the intents started, and the backend's tables, read through
 * backend.rows as JSON arrays. Screens are opened by following the intents they start, so each
 * test depends on the order of its clicks. The one shared state is the backend field, which row()
 * reads.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midalin.vbn.actor.activity.ActorPersonalDataActivity;
import com.midalin.vbn.director.activity.AboutActivity;
import com.midalin.vbn.director.activity.CollectionActivity;
import com.midalin.vbn.director.activity.FeedbackActivity;
import com.midalin.vbn.director.activity.RecommendActorActivity;
import com.midalin.vbn.director.activity.ReleaseActivity;
import com.midalin.vbn.director.activity.SystemMessageActivity;
import com.midalin.vbn.director.entity.ReleaseEntity;
import com.midalin.vbn.face.FaceNewActivity;
import com.midalin.vbn.face.FaceResultCode;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.activity.ApplyActivityAty;
import com.midalin.vbn.home.activity.DirectorDetailsActivity;
import com.midalin.vbn.home.activity.HomeActivity;
import com.midalin.vbn.search.activity.SearchActivity;
import com.midalin.vbn.search.activity.SearchActorActivity;
import com.midalin.vbn.search.activity.SearchDramaActivity;
import com.midalin.vbn.search.activity.SearchPeopleActivity;
import com.midalin.vbn.utils.CheckUpload;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The older Volley generation (G2) after a saved login: a role's daily actor recommendations,
 * favourites, search, face capture, an event and joining it, system messages, feedback, about and
 * the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class G2SearchMessagesTest {

    /**
     * A new backend for each test, so the row counts and indexes used below start from the seeded
     * data plus what the current test writes.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Runs before each test, so every test has a backend to talk to before it starts the app.
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the backend is always stopped before the
        // next test starts its own.
        backend.stop();
    }

    @Test
    public void rolesDailyRecommendationsListItsActorsAndOpeningOneMarksItRead() throws Exception {
        loggedIn(G2Driver.DIRECTOR_PHONE);
        // the director's own page, as the user icon opens it: nothing recommended yet
        Intent own = new Intent(app(), ReleaseActivity.class).putExtra("type", "user").putExtra("objId", "2");
        // Before any recommendation exists, the counter text on the director's own page shows zero
        // for both the total and the unread count.
        assertEquals("共为您推荐0个演员，0个未读", text(G2Driver.launch(own), R.id.tv_push_actor));
        // the role 沈青 of 长风渡 opens its recommendations
        Activity screen = G2Driver.launch(recommendOf(G2Driver.launch(own), "沈青", null));
        assertTrue(screen instanceof RecommendActorActivity);
        assertEquals("《长风渡》\n沈青-推荐演员", screen.getIntent().getStringExtra("title"));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager_recommend);
        // Only page 0 of the pager is inspected below. It holds today's list.
        assertEquals(30, pager.getAdapter().getCount());
        RecyclerView today = (RecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view);
        // The list is filled by an asynchronous request, so it is polled. Asserting straight away
        // would see an empty adapter.
        G2Driver.waitFor("today's actors", () -> today.getAdapter().getItemCount() == 1);
        // the page counts them (today's and the next page's day), and the role shows them unread
        int made = JsonParser.parseString(backend.rows("g2_recommendations")).getAsJsonArray().size();
        Activity page = G2Driver.launch(own);
        assertEquals("共为您推荐" + made + "个演员，" + made + "个未读", text(page, R.id.tv_push_actor));
        // The intent returned here is ignored. The call is made only for its check that the role's
        // number equals made.
        recommendOf(page, "沈青", String.valueOf(made));
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition(0) would return null.
        today.measure(0, 0);
        today.layout(0, 0, 480, 800);
        View row = today.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("林晓", ((TextView) row.findViewById(R.id.tv_actorName)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_unRead).getVisibility());

        // Clicking the row both starts the actor's detail screen and marks the recommendation
        // read. The two are checked separately.
        row.findViewById(R.id.rl_part).performClick();
        Intent detail = G2Driver.nextStartedActivity(5000);
        assertEquals(ActorDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        // The read flag is written by a separate request, so the first row of g2_recommendations
        // is polled until its isRead is "1".
        G2Driver.waitFor("the recommendation read", () -> "1".equals(row("g2_recommendations", 0).get("isRead").getAsString()));
        // Worked example: if made is 2, the relaunched page shows a total of 2 and an unread count
        // of 1.
        assertEquals("共为您推荐" + made + "个演员，" + (made - 1) + "个未读", text(G2Driver.launch(own), R.id.tv_push_actor));
    }

    /** The roles tab of a director's own page: the role's unread count must be count, then its recommend entry is opened. */
    private static Intent recommendOf(Activity page, String role, String count) {
        // Switches the page to its roles tab before that list's adapter is read.
        page.findViewById(R.id.releaseP).performClick();
        ListView roles = (ListView) page.findViewById(R.id.releasePListView);
        for (int k = 0; k < roles.getAdapter().getCount(); k++) {
            // Roles are matched by the entity's name rather than by position, so the seeded order
            // does not matter.
            if (!role.equals(((ReleaseEntity.DataBean.PartManageListBean) roles.getAdapter().getItem(k)).getName())) continue;
            // getView with a null convertView builds a fresh row outside the layout, so its views
            // can be read and clicked even if the ListView never laid that row out.
            View item = roles.getAdapter().getView(k, null, roles);
            TextView num = (TextView) item.findViewById(R.id.tv_recommend_num);
            // When count is null, the number view must be anything but VISIBLE. Otherwise it must
            // be visible and its text must equal count.
            assertEquals(count, num.getVisibility() == View.VISIBLE ? num.getText().toString() : null);
            item.findViewById(R.id.rl_push_recommend).performClick();
            return G2Driver.nextStartedActivity(5000);
        }
        // Reached only when no role of that name is in the adapter, which fails the calling test.
        throw new AssertionError("no role " + role);
    }

    @Test
    public void favouritesShowTheirThreeKindsAndOpenTheirDetail() throws Exception {
        loggedIn("13700000003"); // 周远, whose favourites are seeded
        Activity screen = G2Driver.launch(new Intent(app(), CollectionActivity.class));
        ListView crews = (ListView) screen.findViewById(R.id.listView);
        ListView roles = (ListView) screen.findViewById(R.id.listView1);
        TextView empty = (TextView) screen.findViewById(R.id.textView);
        // The seeded favourites give one crew and one role. The third kind, chosen with button2,
        // has none, so its empty text is shown instead.
        assertEquals(1, crews.getAdapter().getCount());
        assertEquals(1, roles.getAdapter().getCount());
        screen.findViewById(R.id.button2).performClick();
        assertEquals("没有收藏个人", empty.getText().toString());
        // button1 switches back to the roles tab so that its list is visible again before its row
        // is clicked.
        screen.findViewById(R.id.button1).performClick();
        assertEquals(View.VISIBLE, roles.getVisibility());

        // performItemClick with a null view calls the list's item listener for position 0
        // directly, with no layout needed.
        roles.performItemClick(null, 0, 0);
        Intent role = G2Driver.nextStartedActivity(5000);
        assertEquals(DirectorDetailsActivity.class.getName(), role.getComponent().getClassName());
        assertEquals("1", role.getStringExtra("directorId"));
        assertEquals("1", role.getStringExtra("objId"));
    }

    @Test
    public void aRoleTakenOutOfTheFavouritesLeavesItsTabEmptyOnReturn() throws Exception {
        loggedIn("13700000003");
        // Built with an ActivityController instead of G2Driver.launch so that the same instance
        // can later be paused and resumed.
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup();
        G2Driver.settle();
        Activity screen = controller.get();
        ListView roles = (ListView) screen.findViewById(R.id.listView1);
        // The fresh row's holder view takes the role out of the favourites. settle lets that
        // request finish.
        roles.getAdapter().getView(0, null, roles).findViewById(R.id.holder).performClick();
        G2Driver.settle();
        // Pausing and resuming the same instance stands for returning to the screen. The settle
        // after it lets the reload's reply arrive before the tab is read.
        controller.pause().resume();
        G2Driver.settle();
        // The roles tab is chosen again so that the empty text checked below belongs to roles.
        screen.findViewById(R.id.button1).performClick();
        TextView empty = (TextView) screen.findViewById(R.id.textView);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("没有收藏角色", empty.getText().toString());
    }

    @Test
    public void searchActorsByHotLabelAndStarFaceThenCrewsByName() throws Exception {
        // a director searches actors first
        loggedIn(G2Driver.DIRECTOR_PHONE);
        Activity search = G2Driver.launch(new Intent(app(), SearchActivity.class));
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.searchHotFlayout);
        List<String> labels = new ArrayList<>();
        // Chips are collected by their text, so the click below picks its label by its index in
        // this list whatever order the chips come in.
        for (int k = 0; k < hot.getChildCount(); k++) {
            labels.add(((TextView) hot.getChildAt(k)).getText().toString());
        }
        // The hot-label row must hold exactly four chips.
        assertEquals(4, labels.size());
        hot.getChildAt(labels.indexOf("古装")).performClick();
        // Lets the filtered search reply arrive before the result list is counted.
        G2Driver.settle();
        RecyclerView found = (RecyclerView) search.findViewById(R.id.xRecycelCodition);
        assertEquals(1, found.getAdapter().getItemCount());

        // the search button hands the chips on as pairs
        search.findViewById(R.id.searchTitleTvsearch).performClick();
        // The started intent is launched by hand because Robolectric records started activities
        // without creating them.
        Activity people = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(people.getClass().getName(), people instanceof SearchPeopleActivity);
        // The chosen label travels as key=value text in typeString.
        assertEquals("persionLabel=古装", people.getIntent().getStringExtra("typeString"));
        assertEquals(1, ((RecyclerView) people.findViewById(R.id.xRecycelPeople)).getAdapter().getItemCount());

        // Switches to the face tab. Its list of stars loads asynchronously, hence the settle.
        search.findViewById(R.id.tvSearchTabFace).performClick();
        G2Driver.settle();
        RecyclerView faces = (RecyclerView) search.findViewById(R.id.xRecycelFace);
        assertEquals(2, faces.getAdapter().getItemCount());
        // The second star's row starts SearchActorActivity, which lists the actors who look like
        // that star.
        Activity star = G2Driver.launch(clickRow(faces, 1));
        assertTrue(star instanceof SearchActorActivity);
        RecyclerView alike = (RecyclerView) star.findViewById(R.id.xRecycelSearchActor);
        assertEquals(2, alike.getAdapter().getItemCount());
        // nearest first: 周远 (0.79), then 林晓
        Intent first = clickRow(alike, 0);
        // The first, nearest actor's detail intent carries id "3".
        assertEquals("3", first.getStringExtra("id"));

        // crews: the other kind of the title's spinner, then a name
        search.findViewById(R.id.searchTitleTvspinner).performClick();
        // The spinner's choices live in a PopupWindow outside the activity's view tree, so they
        // are reached through Robolectric's latest popup window. Item 1 is the other kind.
        ListView kinds = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pupupwindows_item_list_listviwe);
        kinds.performItemClick(null, 1, 1);
        ((EditText) search.findViewById(R.id.searchTitleEtContent)).setText("长风");
        search.findViewById(R.id.searchTitleTvsearch).performClick();
        Activity crews = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(crews instanceof SearchDramaActivity);
        assertEquals(1, ((RecyclerView) crews.findViewById(R.id.xRecycelDrama)).getAdapter().getItemCount());
        // the crews' type grid (全部 古装 悬疑 ...): 悬疑 finds 夜行者 alone
        ((AdapterView<?>) search.findViewById(R.id.gvSearchLabel)).performItemClick(null, 2, 2);
        G2Driver.settle();
        // This count comes from the search screen's own crews list, not from the
        // SearchDramaActivity launched above.
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.xRecycelDrama)).getAdapter().getItemCount());
    }

    @Test
    public void faceCaptureFromTheProfileUploadsThePhoto() throws Exception {
        // Must come first, so that the camera flow's MediaStore calls reach the provider
        // registered here.
        deviceMediaStore();
        loggedIn(G2Driver.ACTOR_PHONE);
        Activity profile = G2Driver.launch(new Intent(app(), ActorPersonalDataActivity.class));
        profile.findViewById(R.id.btnActorBaseFace).performClick();
        // The profile starts the face screen for a result. started.intent is kept so that the
        // result can be delivered back to the profile later.
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(FaceNewActivity.class.getName(), started.intent.getComponent().getClassName());
        // Built by hand from the started intent, since Robolectric does not create started
        // activities itself.
        Activity face = Robolectric.buildActivity(FaceNewActivity.class, started.intent).setup().get();

        // FaceNewActivity asks for the camera as soon as it is set up.
        Intent camera = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A real JPEG is written to the path in EXTRA_OUTPUT before the result arrives, so the
        // screen reads an actual photo (480x640) rather than a missing file.
        Files.write(Paths.get(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), ActorBackOfficeTest.jpeg(480, 640));
        shadowOf(face).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // After the camera result, the screen asks for a crop with its own output file. That file
        // is filled with a 400x400 image.
        Intent crop = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Files.write(Paths.get(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), ActorBackOfficeTest.jpeg(400, 400));
        // the scan animation runs over and over until the upload ends: frames come as the clock moves
        ShadowChoreographer.setPaused(true);
        shadowOf(face).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The screen finishes only after the upload has ended, so isFinishing is polled.
        G2Driver.waitFor("the upload", face::isFinishing);

        assertEquals(FaceResultCode.FACERESULT_SUCCESS, shadowOf(face).getResultCode());
        String url = shadowOf(face).getResultIntent().getStringExtra("url");
        // The returned URL must point at the files path of the running backend.
        assertTrue(url, url.startsWith(backend.url() + "/yb-api/files/"));
        // Hands the face screen's result to the profile under its original intent, as if the face
        // screen had returned normally.
        shadowOf(profile).receiveResult(started.intent, FaceResultCode.FACERESULT_SUCCESS, shadowOf(face).getResultIntent());
        assertEquals("已完成", ((TextView) profile.findViewById(R.id.btnActorBaseFace)).getText().toString());
    }

    @Test
    public void eventFromTheHomeCarouselIsJoinedOnce() throws Exception {
        // loggedIn returns the home screen, whose feed holds the carousel.
        Activity home = loggedIn(G2Driver.ACTOR_PHONE);
        ListView feed = (ListView) home.findViewById(R.id.listView);
        // The feed arrives asynchronously. Both an adapter and at least one laid-out child are
        // needed before row 0 can be read.
        G2Driver.waitFor("the feed", () -> feed.getAdapter() != null && feed.getChildCount() > 0);
        ViewPager carousel = (ViewPager) feed.getChildAt(0).findViewById(R.id.viewPager);
        carousel.setCurrentItem(0);
        G2Driver.settle();
        View picture = null;
        // A ViewPager keeps neighbouring pages as children too, so the page for item 0 is found by
        // the tag on its picture rather than by child index.
        for (int k = 0; k < carousel.getChildCount(); k++) {
            View v = carousel.getChildAt(k).findViewById(R.id.ivBigImg);
            // Integer.valueOf(0).equals compares the boxed tag and also copes with views that have
            // no tag.
            if (Integer.valueOf(0).equals(v.getTag())) {
                picture = v;
            }
        }
        assertNotNull(picture);
        picture.performClick();
        Activity event = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(event instanceof ApplyActivityAty);
        assertEquals("新人演员选拔季", ((TextView) event.findViewById(R.id.tv_activity_title)).getText().toString());
        assertEquals("第一期", ((TextView) event.findViewById(R.id.tv_activity_phase)).getText().toString());
        assertEquals(2, ((ListView) event.findViewById(R.id.lv_rule)).getAdapter().getCount());

        event.findViewById(R.id.iv_apply).performClick();
        G2Driver.settle();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // Exactly one join row exists after the click.
        assertEquals(1, JsonParser.parseString(backend.rows("g2_activity_users")).getAsJsonArray().size());
        // the login remembers it: the page opens with the button off
        Intent again = new Intent(app(), ApplyActivityAty.class).putExtra("activity_id", "1");
        // Reopening the event with its activity_id shows the join button already unclickable.
        assertTrue(!G2Driver.launch(again).findViewById(R.id.iv_apply).isClickable());
    }

    @Test
    public void systemMessagesFeedbackAboutAndTheUpdateCheck() throws Exception {
        loggedIn(G2Driver.ACTOR_PHONE);
        Activity messages = G2Driver.launch(new Intent(app(), SystemMessageActivity.class));
        ListView list = (ListView) messages.findViewById(R.id.listView);
        // Header and footer views are subtracted, so only message rows are counted.
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        Activity feedback = G2Driver.launch(new Intent(app(), FeedbackActivity.class));
        // With empty content, the click only shows the prompt toast. The screen stays open and
        // nothing is sent.
        feedback.findViewById(R.id.feedBack).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.content)).setText("希望增加按城市筛选");
        feedback.findViewById(R.id.feedBack).performClick();
        // The screen finishes once the feedback has been sent.
        G2Driver.waitFor("the feedback sent", feedback::isFinishing);
        JsonObject sent = row("g2_feedbacks", 0);
        assertEquals("希望增加按城市筛选", sent.get("content").getAsString());
        // userId "1" is the saved actor's id.
        assertEquals("1", sent.get("userId").getAsString());

        Activity about = G2Driver.launch(new Intent(app(), AboutActivity.class));
        assertTrue(((TextView) about.findViewById(R.id.content)).getText().toString().startsWith("一款连接演员与剧组的选角应用"));

        // the built app (3.0.0) is newer than the stand-in's 2.1.0: nothing offered
        int shown = ShadowDialog.getShownDialogs().size();
        new CheckUpload().checkUpdate(about);
        G2Driver.settle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // so is 2.10.0, compared part by part
        PackageInfo installed = app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        // The installed package is reinstalled with a new versionName, so the next update check
        // reads that value.
        installed.versionName = "2.10.0";
        // Compared part by part as numbers, 10 is greater than 1, so 2.10.0 counts as newer and no
        // dialog is added.
        shadowOf(app().getPackageManager()).installPackage(installed);
        new CheckUpload().checkUpdate(about);
        G2Driver.settle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // an older installed app is offered the new version
        installed.versionName = "2.0.5";
        shadowOf(app().getPackageManager()).installPackage(installed);
        new CheckUpload().checkUpdate(about);
        G2Driver.settle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("1. 首页改版\n2. 修复已知问题", ((TextView) offer.findViewById(R.id.tvContentDefaultDialog)).getText().toString());
        // 立即更新 downloads the stand-in's package and asks to install it
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
        offer.findViewById(R.id.btnOkDefaultDialog).performClick();
        // A longer wait, because the package is downloaded before the install intent is started.
        Intent install = G2Driver.nextStartedActivity(10000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the downloaded file, which must not be empty.
        assertTrue(new File(install.getData().getPath()).length() > 0);
        assertTrue(about.isFinishing());
    }

    /** Saved login, started from WelcomeActivity, which logs in by itself and opens the home. */
    private static Activity loggedIn(String phone) throws Exception {
        // The login is saved before start, so the first screen finds the credentials and logs in
        // without input.
        G2Driver.saveLogin(phone, G2Driver.PASSWORD);
        Activity home = G2Driver.start();
        // Fails the calling test unless the saved login reached HomeActivity.
        assertTrue(home instanceof HomeActivity);
        return home;
    }

    /** Lays the list out, clicks a row and returns the screen it starts. */
    private static Intent clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        // The tall 4000-pixel layout binds every row of a short list. Without it,
        // findViewHolderForAdapterPosition would return null for rows off screen.
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return G2Driver.nextStartedActivity(5000);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private JsonObject row(String table, int index) {
        // An instance method because it reads this test's backend. An index beyond the table's
        // rows throws from the JSON array.
        JsonElement rows = JsonParser.parseString(backend.rows(table));
        return rows.getAsJsonArray().get(index).getAsJsonObject();
    }

    /** Registers the device's media store under its authority. */
    private static void deviceMediaStore() {
        // Wraps the provider already registered for external images, so images stored on the
        // device go through it.
        ActorBackOfficeTest.DeviceMediaStore scan = new ActorBackOfficeTest.DeviceMediaStore(
                ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        ProviderInfo info = new ProviderInfo();
        // attachInfo gives the wrapper the MediaStore authority. Registering it under that
        // authority routes MediaStore URIs to it.
        info.authority = MediaStore.AUTHORITY;
        scan.attachInfo(app(), info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, scan);
    }

    private static Application app() {
        // The Application that Robolectric creates for the current test.
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void aCropThatOnlyWritesItsFileShowsThePhoto() throws Exception {
        deviceMediaStore();
        loggedIn(G2Driver.ACTOR_PHONE);
        // Built with no intent and not from the profile, so only the camera and crop flow is
        // exercised.
        Activity face = Robolectric.buildActivity(FaceNewActivity.class).setup().get();
        Intent camera = shadowOf(face).getNextStartedActivityForResult().intent;
        Files.write(Paths.get(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), ActorBackOfficeTest.jpeg(480, 640));
        shadowOf(face).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(face).getNextStartedActivityForResult().intent;
        Files.write(Paths.get(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), ActorBackOfficeTest.jpeg(400, 400));
        ShadowChoreographer.setPaused(true);
        // the crop wrote its file and handed back no intent
        shadowOf(face).receiveResult(crop, Activity.RESULT_OK, null);
        // The photo is shown from the crop's output file even though the result intent is null.
        assertNotNull(((ImageView) face.findViewById(R.id.ivFaceSource)).getDrawable());
        G2Driver.waitFor("the upload", face::isFinishing);
    }

    @Test
    public void aStarTheServerDoesNotKnowShowsItsMessage() throws Exception {
        // No login is saved, and the id "99" is unknown to the backend.
        G2Driver.launch(new Intent(app(), SearchActorActivity.class).putExtra("id", "99").putExtra("name", "某明星"));
        // The toast comes from an asynchronous reply, so it is polled rather than read at once.
        G2Driver.waitFor("the message", () -> "明星不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
