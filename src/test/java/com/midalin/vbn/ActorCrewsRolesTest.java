/*
 * Drives the actor side of the app under Robolectric against a local backend, checking both what
 * the lists show and what the backend records afterwards. Each test logs in through
 * AppDriver.startLoggedIn, or runs the welcome screen without a login. It then follows the intents
 * the app fires with nextStartedActivity and launch, and reads lists through rows and row, which
 * lay a RecyclerView out tall enough to bind every row. Data from other users is posted straight
 * to the backend before the app starts, and results are read back with get. Every wait runs the
 * main looper through waitFor until its condition holds or ten seconds pass.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.vbn.activity.actorclient.AllNewPartsAty;
import com.midalin.vbn.activity.actorclient.CrewDetailAty;
import com.midalin.vbn.activity.actorclient.FilterCrewAty;
import com.midalin.vbn.activity.common.LoginOrRegisterAty;
import com.midalin.vbn.activity.common.WebViewActvity;
import com.midalin.vbn.activity.guide.WelcomeActivity;
import com.midalin.vbn.custom.wheel.widget.WheelView;
import com.midalin.vbn.modle.httpmodel.TagsBean;
import com.midalin.vbn.utils.InitialInformationUtil;
import com.midalin.vbn.utils.ToolsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Actor side: the crew list and its filter, new roles and applying, a crew's detail, discover. */
@RunWith(RobolectricTestRunner.class)
public class ActorCrewsRolesTest {

    /**
     * The current test's server; startBackend also sets the vbn.backend property, so it must exist
     * before any screen is built.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Port 0 lets the server take a free port, so each test gets its own server instance.
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so a failed test never leaves a server running for
        // the next one.
        backend.stop();
    }

    @Test
    public void crewListShowsTheCrewsAndFiltersThem() throws Exception {
        // Profession 101 is the same id that appears in the backend paths checked below, such as
        // actors/101.
        Activity home = AppDriver.startLoggedIn("13800000002", "123456", 101);
        RecyclerView crews = view(home, R.id.home_actor_lv);
        // Header rows have no crew-name view and are skipped, so this counts crews only; row
        // positions still count the header, which is why row 3 is the third crew.
        assertEquals("[迷雾森林, 追光者, 长安月]", rows(crews, R.id.home_actor_crewList_item_crewName, 3).toString());

        // The type tab does not filter in place; it starts FilterCrewAty, which is launched from
        // the intent it fires.
        home.findViewById(R.id.home_actor_tab_tv_teleplay).performClick();
        Activity filter = AppDriver.launch(AppDriver.nextStartedActivity(1000));
        assertEquals(FilterCrewAty.class, filter.getClass());
        RecyclerView filtered = view(filter, R.id.homeActor_filteCrew_lv);
        assertEquals("[长安月]", rows(filtered, R.id.home_actor_crewList_item_crewName, 1).toString());

        filter.findViewById(R.id.rb_homeActor_filteCrew_tagTheme).performClick();
        pickInPopup(3, "悬疑");
        // Waiting for the no-result layout proves the new answer has arrived; rows with a count of
        // 0 could not tell a reloaded empty list from one not yet bound.
        waitFor(() -> filter.findViewById(R.id.rl_loadData_noResult).getVisibility() == View.VISIBLE);
        assertEquals(0, filtered.getAdapter().getItemCount());

        filter.findViewById(R.id.rb_homeActor_filteCrew_tagTheme).performClick();
        pickInPopup(3, "古装");
        assertEquals("[长安月]", rows(filtered, R.id.home_actor_crewList_item_crewName, 1).toString());
        // The theme button's own text changes to the chosen tag.
        assertEquals("古装", ((TextView) filter.findViewById(R.id.rb_homeActor_filteCrew_tagTheme)).getText().toString());
    }

    @Test
    public void actorAppliesForANewRole() throws Exception {
        // Posted in this order, the two roles come back newest first, as the next assertion
        // expects.
        newRole("摄影助理");
        newRole("模特");
        RecyclerView roles = view(openNewRoles(AppDriver.startLoggedIn("13800000002", "123456", 101)), R.id.lv_aClient_all_parts);
        // only the roles created today: the seeded ones are older
        assertEquals("[模特, 摄影助理]", rows(roles, R.id.tv_aClient_all_parts_lv_item_partName, 2).toString());

        // Position 1 is the second row, 摄影助理: this list has no header row, as the backend check
        // below confirms.
        row(roles, 1).findViewById(R.id.tv_aClient_all_parts_lv_item_apply).performClick();
        // Success shows in the tip dialog rather than as a toast, so waitForTip reads the latest
        // dialog.
        waitForTip(roles.getContext().getString(R.string.apply_part_success_tips));
        assertEquals("[申请, 已申请]", rows(roles, R.id.tv_aClient_all_parts_lv_item_apply, 2).toString());
        // Once applied, the button stops taking clicks, so this list cannot send the same
        // application twice.
        assertFalse(row(roles, 1).findViewById(R.id.tv_aClient_all_parts_lv_item_apply).isClickable());
        assertTrue(get("job/jobs/actors/101/applications").contains("\"roleName\":\"摄影助理\""));
    }

    @Test
    public void secondApplicationForARoleIsRefused() throws Exception {
        newRole("摄影助理");
        RecyclerView roles = view(openNewRoles(AppDriver.startLoggedIn("13800000002", "123456", 101)), R.id.lv_aClient_all_parts);
        // Only waits until the one new role is bound, before row() is used on it.
        rows(roles, R.id.tv_aClient_all_parts_lv_item_partName, 1);

        // The role's info area opens its crew's detail, crew 1002, which newRole posts to.
        row(roles, 0).findViewById(R.id.ll_crew_detail_partInfo).performClick();
        Activity detail = AppDriver.launch(AppDriver.nextStartedActivity(1000));
        RecyclerView detailRoles = openRolesTab(detail);
        // The crew's two seeded roles come first and the new role last, at position 2.
        assertEquals("[小林, 老板, 摄影助理]", rows(detailRoles, R.id.tv_crew_detail_partInfo_partName, 3).toString());
        row(detailRoles, 2).findViewById(R.id.tv_crew_detail_partInfo_apply).performClick();
        waitForTip(detail.getString(R.string.apply_part_success_tips));
        assertEquals("[申请, 申请, 已申请]", rows(detailRoles, R.id.tv_crew_detail_partInfo_apply, 3).toString());
        detail.finish();

        // The new-roles list was loaded before the application was made in the detail, so its
        // button still reads 申请 and sends again; the backend's refusal comes back as a toast and
        // the button keeps its text.
        row(roles, 0).findViewById(R.id.tv_aClient_all_parts_lv_item_apply).performClick();
        // The earlier success used a dialog, not a toast, so the first toast to appear is this
        // refusal.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("您已申请过该角色", ShadowToast.getTextOfLatestToast());
        assertEquals("[申请]", rows(roles, R.id.tv_aClient_all_parts_lv_item_apply, 1).toString());
    }

    @Test
    public void applyingWithoutLoginOpensTheLogin() throws Exception {
        // Marks the guide as seen without saving a login, so the welcome screen leads on to the
        // home as a visitor.
        ToolsUtils.setIsFirstIn(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        newRole("摄影助理");
        // Uses the same ten-second wait that startLoggedIn gives the welcome screen.
        RecyclerView roles = view(openNewRoles(AppDriver.launch(AppDriver.nextStartedActivity(10000))), R.id.lv_aClient_all_parts);
        rows(roles, R.id.tv_aClient_all_parts_lv_item_partName, 1);

        row(roles, 0).findViewById(R.id.tv_aClient_all_parts_lv_item_apply).performClick();
        Intent login = AppDriver.nextStartedActivity(1000);
        assertEquals(LoginOrRegisterAty.class.getName(), login.getComponent().getClassName());
        // The tap only opened the login, so the backend holds no application for 101.
        assertFalse(get("job/jobs/actors/101/applications").contains("摄影助理"));
    }

    @Test
    public void crewDetailShowsItsRolesAndFavouritesARole() throws Exception {
        Activity home = AppDriver.startLoggedIn("13800000002", "123456", 101);
        RecyclerView crews = view(home, R.id.home_actor_lv);
        rows(crews, R.id.home_actor_crewList_item_crewName, 3);
        // Position 2 is the second crew, 追光者, because position 0 is the list header.
        row(crews, 2).performClick();
        Activity detail = AppDriver.launch(AppDriver.nextStartedActivity(1000));
        assertEquals(CrewDetailAty.class, detail.getClass());
        TextView crewName = view(detail, R.id.tv_crew_detail_crewName);
        assertEquals("追光者", crewName.getText().toString());

        RecyclerView roles = openRolesTab(detail);
        assertEquals("[小林, 老板]", rows(roles, R.id.tv_crew_detail_partInfo_partName, 2).toString());
        // The first role's button already reads 取消收藏, so only the second role is tapped to become
        // a favourite.
        assertEquals("[取消收藏, 收藏此角色]", rows(roles, R.id.tv_crew_detail_partInfo_collectPart, 2).toString());
        row(roles, 1).findViewById(R.id.rl_crew_detail_partInfo_collectPart).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[取消收藏, 取消收藏]", rows(roles, R.id.tv_crew_detail_partInfo_collectPart, 2).toString());
        assertTrue(get("user/users/professions/101/favorites/roles").contains("老板"));

        detail.findViewById(R.id.iv_crewDetail_collect).performClick();
        // The crew favourite's toast has the same text as the role's, so counting toasts tells the
        // second one from the first.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(get("user/users/professions/101/favorites/crews").contains("追光者"));
    }

    @Test
    public void aCrewsEventOpensWithItsTitleWhenItsEntryIsTapped() throws Exception {
        Activity home = AppDriver.startLoggedIn("13800000002", "123456", 101);
        RecyclerView crews = view(home, R.id.home_actor_lv);
        rows(crews, R.id.home_actor_crewList_item_crewName, 3);
        row(crews, 3).performClick(); // 长安月, which has an event
        Activity detail = AppDriver.launch(AppDriver.nextStartedActivity(1000));
        View entry = view(detail, R.id.layout_crew_detail_activity);
        // The event entry exists in the layout from the start but turns visible only once the
        // detail's data has arrived.
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        // Returns null once 200 ms of looping pass with no intent.
        assertNull(AppDriver.nextStartedActivity(200)); // not before the tap

        entry.performClick();
        Intent page = AppDriver.nextStartedActivity(1000);
        assertEquals(WebViewActvity.class.getName(), page.getComponent().getClassName());
        TextView title = view(AppDriver.launch(page), R.id.toolbar_title);
        assertEquals("新人演员选拔季", title.getText().toString());
    }

    @Test
    public void discoverListsEventsAndActors() throws Exception {
        Activity home = AppDriver.startLoggedIn("13800000002", "123456", 101);
        // Discover is a tab of the same home activity, so no new screen is started.
        home.findViewById(R.id.home_actor_tv_tab_find).performClick();
        RecyclerView events = view(home, R.id.lv_actorClient_findActivity);
        assertEquals("[新人演员选拔季]", rows(events, R.id.tv_actorClient_fingaty_lv_item_activitiesName, 1).toString());

        ((TabLayout) home.findViewById(R.id.tablayout_actorClient_find)).getTabAt(1).select();
        RecyclerView actors = view(home, R.id.lv_aClient_findActor);
        assertEquals("[李浩, 赵敏, 张晨]", rows(actors, R.id.tv_aClient_fa_fliter_lv_item_actorName, 3).toString());

        row(events, 0).performClick();
        Intent page = AppDriver.nextStartedActivity(1000);
        assertEquals(WebViewActvity.class.getName(), page.getComponent().getClassName());
        WebView web = view(AppDriver.launch(page), R.id.webview_disclaimer);
        // The page URL is built from the backend address, BackendServer.PREFIX, the event id 1,
        // and the logged-in actor's profession 101.
        assertEquals(backend.url() + BackendServer.PREFIX + "activity/activities/1/page?id=1&professionId=101", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void scrollingToTheEndOfTheCrewsLoadsTheNextPage() throws Exception {
        // Ten crews by publisher 201, added to the three seeded ones, make 13 in all.
        for (int k = 1; k <= 10; k++) {
            post("content/crews", "publisherId=201&typeId=1&crewName=" + URLEncoder.encode("新剧" + k, "UTF-8"));
        }
        Activity home = AppDriver.startLoggedIn("13800000002", "123456", 101);
        RecyclerView crews = view(home, R.id.home_actor_lv);
        // The first answer fills ten rows, newest first, so 新剧10 sits at the top and 新剧1 at index
        // 9.
        assertEquals("新剧10", rows(crews, R.id.home_actor_crewList_item_crewName, 10).get(0));

        swipeUp(crews);
        List<String> all = rows(crews, R.id.home_actor_crewList_item_crewName, 13);
        // After the next page lands, index 9 is still 新剧1, and indexes 10 to 12 hold the three
        // seeded crews from the second page.
        assertEquals("[新剧1, 迷雾森林, 追光者, 长安月]", all.subList(9, 13).toString());
    }

    /** Opens the new roles from the header of the crew list on the actor home. */
    private static Activity openNewRoles(Activity home) throws Exception {
        // Waits for the crews to load first, since the header row is bound only once the list has
        // data.
        rows(view(home, R.id.home_actor_lv), R.id.home_actor_crewList_item_crewName, 3);
        // Position 0 is the list header, which carries the link to today's new roles.
        row(view(home, R.id.home_actor_lv), 0).findViewById(R.id.tv_aClient_crewFrg_todayNewParts).performClick();
        Activity parts = AppDriver.launch(AppDriver.nextStartedActivity(1000));
        assertEquals(AllNewPartsAty.class, parts.getClass());
        return parts;
    }

    /** Selects the roles tab of a crew's detail, once the detail has arrived, and returns its list. */
    private static RecyclerView openRolesTab(Activity detail) {
        ViewPager pager = view(detail, R.id.viewpager_crewDetail);
        // The roles tab is selected only once the pager has an adapter, so the tab switch has
        // pages to move between.
        waitFor(() -> pager.getAdapter() != null);
        ((TabLayout) detail.findViewById(R.id.tablayout_crewDetail)).getTabAt(1).select();
        return view(detail, R.id.crew_detail_partInfo_lv);
    }

    /** Drags a list up to its end, as a finger does, and lets go. */
    static void swipeUp(RecyclerView list) {
        // Only 1000 px high, unlike layOut's 20000, so the rows overflow the list and it can
        // scroll and reach its end.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        long t = SystemClock.uptimeMillis();
        // Each entry holds ms after the down, the action, and y. It goes down near the bottom at
        // 990, moves to 900 to pass the touch slop, then jumps to -20000, far past the content,
        // holds there and lifts at 2000 ms.
        int[][] moves = {{0, MotionEvent.ACTION_DOWN, 990}, {10, MotionEvent.ACTION_MOVE, 900}, {20, MotionEvent.ACTION_MOVE, -20000},
                {1000, MotionEvent.ACTION_MOVE, -20000}, {2000, MotionEvent.ACTION_UP, -20000}};
        for (int[] move : moves) {
            // The arguments are down time, event time, action, x, y and meta state; x stays at 500
            // throughout.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + move[0], move[1], 500, move[2], 0));
        }
    }

    /** A role created today on the crew 追光者, as the crew's app publishes it. */
    private void newRole(String name) throws Exception {
        // Only the role name varies; the other fields are fixed values, and the text fields are
        // URL-encoded as UTF-8 to match the declared form type.
        post("content/crews/1002/roles", "gender=3&roleLevelTags=81&ageTags=33&roleName=" + URLEncoder.encode(name, "UTF-8")
                + "&roleIntro=" + URLEncoder.encode("新角色", "UTF-8"));
    }

    /** Sends a form to the stand-in backend, as another user's app would. */
    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + BackendServer.PREFIX + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // HttpURLConnection throws on an error status, and the test also fails unless the answer
        // contains the quoted "0000".
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"0000\""));
    }

    /** An answer of the stand-in backend, read directly. */
    private String get(String path) throws Exception {
        // The try block closes the stream even when reading fails.
        try (InputStream in = new URL(backend.url() + BackendServer.PREFIX + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The texts of the rows of a list once it shows the given number of them. */
    private static List<String> rows(RecyclerView list, int textId, int count) {
        List<String> out = new ArrayList<>();
        // The list is laid out again on every pass, so rows that arrived since the last pass get
        // bound.
        waitFor(() -> {
            layOut(list);
            // Cleared each pass, so out holds only the last pass's texts when the wait ends.
            out.clear();
            for (int k = 0; k < list.getChildCount(); k++) {
                View text = list.getChildAt(k).findViewById(textId);
                if (text != null) {
                    out.add(((TextView) text).getText().toString());
                }
            }
            // Equality is exact: a list showing more rows than expected keeps waiting until the
            // ten-second timeout fails the test.
            return out.size() == count;
        });
        return out;
    }

    /** The row of a list at an adapter position (headers count). */
    private static View row(RecyclerView list, int position) {
        // Laying out first binds the holder; findViewHolderForAdapterPosition returns null for an
        // unbound position, and the next step would then throw.
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays a list out tall enough to hold all its rows. */
    private static void layOut(RecyclerView list) {
        // At 20000 px, all the rows these tests expect (13 at most) fit, so every child exists at
        // once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** A view of the screen, once the screen shows it. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity screen, int id) {
        // Waits because some views appear only after fragments or data are added; the unchecked
        // cast fails at the caller if the view is of another type.
        waitFor(() -> screen.findViewById(id) != null);
        return (T) screen.findViewById(id);
    }

    /** Waits until the tip dialog shows the text. */
    private static void waitForTip(String text) {
        waitFor(() -> {
            // No dialog may have been shown yet, so a null dialog counts as not ready.
            Dialog dialog = ShadowDialog.getLatestDialog();
            View tip = dialog == null ? null : dialog.findViewById(R.id.tv_tips1);
            return tip != null && text.equals(((TextView) tip).getText().toString());
        });
    }

    /** Turns the wheel of the open popup to the tag (of the cached tag list type) and presses its OK button. */
    private static void pickInPopup(int tagListType, String tag) {
        // The popup is the one opened by the click just before this call.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The wheel shows this cached list, so a tag's index here is its wheel position; a tag
        // missing from the list ends the loop with an IndexOutOfBoundsException.
        List<TagsBean> tags = InitialInformationUtil.getInstance().getTagsBeanList(tagListType, true);
        int index = 0;
        while (!tags.get(index).getName().equals(tag)) {
            index++;
        }
        ((WheelView) popup.getContentView().findViewById(R.id.wheelview_one_one)).setCurrentItem(index);
        // The wheel's choice takes effect only when OK is pressed.
        popup.getContentView().findViewById(R.id.bt_wheelview_one_ok).performClick();
    }

    /**
     * Wraps the driver's checked exception so that lambdas in the tests need no throws clause.
     */
    private static void waitFor(Callable<Boolean> condition) {
        try {
            AppDriver.waitFor("the condition", condition);
        } catch (Exception e) {
            // A timeout from AppDriver is an AssertionError, which is not an Exception, so it
            // passes through unwrapped; only failures of the condition itself end up here.
            throw new AssertionError(e);
        }
    }

    @Test
    public void discoverShowsTheFirstActorCarouselsTitleAtOnce() throws Exception {
        Activity home = AppDriver.startLoggedIn("13800000002", "123456", 101);
        home.findViewById(R.id.home_actor_tv_tab_find).performClick();
        ((TabLayout) view(home, R.id.tablayout_actorClient_find)).getTabAt(1).select();
        RecyclerView actors = view(home, R.id.lv_aClient_findActor);
        rows(actors, R.id.tv_aClient_fa_fliter_lv_item_actorName, 3);
        // Row 0 of the actors list is the carousel header; its title is checked just after the
        // actors' rows arrive, not after the carousel turns.
        assertEquals("本周新人", ((TextView) row(actors, 0).findViewById(R.id.tv_app_courserInfo)).getText().toString());
    }

    @Test
    public void aCrewsDetailShowsTheAssistantDirectorsMobile() throws Exception {
        Activity home = AppDriver.startLoggedIn("13800000002", "123456", 101);
        RecyclerView crews = view(home, R.id.home_actor_lv);
        rows(crews, R.id.home_actor_crewList_item_crewName, 3);
        row(crews, 3).performClick(); // 长安月, whose assistant director left a mobile
        Activity detail = AppDriver.launch(AppDriver.nextStartedActivity(1000));
        TextView mobile = view(detail, R.id.tv_crew_detail_mobile);
        // The number arrives with the detail's data, so the test waits for the text rather than
        // reading it once.
        waitFor(() -> "13800000014".equals(mobile.getText().toString()));
        // Both the mobile row and its divider must show together once a number is present.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_mobile1).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.line_mobile).getVisibility());
    }
}
