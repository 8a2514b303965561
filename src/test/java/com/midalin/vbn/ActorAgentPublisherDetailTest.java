/*
 * Drives the app's screens in Robolectric against a backend that is started before each test and
 * stopped after it. Each test checks both the views shown and the rows the backend stored. Tests
 * reach a screen through the crew home as a user would, then assert on widgets, toasts, dialogs
 * and the next started activity. waitFor idles the main looper until a condition holds,
 * findInLists scrolls RecyclerViews so off-screen rows can be found, and count filters a backend
 * table by field values.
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
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midalin.vbn.activity.actorclient.ActorDetailAty;
import com.midalin.vbn.activity.actorclient.BrowserActorPhotoAty;
import com.midalin.vbn.activity.common.AgentDetailAty;
import com.midalin.vbn.activity.common.LoginOrRegisterAty;
import com.midalin.vbn.activity.common.PublisherDetailAty;
import com.midalin.vbn.activity.common.ReportAty;
import com.midalin.vbn.modle.ShareModel;
import com.midalin.vbn.utils.ToolsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Actor detail (data, photos, invite, call, favourite, share, report), agent detail and publisher detail,
 * reached from the crew home against the stand-in backend. A tall screen keeps the lists' rows laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ActorAgentPublisherDetailTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void actorDetailShowsTheBackendDataAndAnInvitationIsStored() throws Exception {
        Activity detail = openActorDetailAsCrew("张晨");

        assertEquals("张晨", text(detail, R.id.tv_actorDetail_actorName));
        waitFor(() -> find(detail.getWindow().getDecorView(), "上海"));
        ((ViewPager) detail.findViewById(R.id.viewpager_actorDetail)).setCurrentItem(3);
        waitFor(() -> findInLists(detail.getWindow().getDecorView(), "江湖令"));
        View invite = detail.findViewById(R.id.tv_actorDetail_invitedActor);
        invite.performClick();
        waitFor(() -> count("jobs", "opId", 3, "seekerId", 102, "hunterId", 201, "status", 3) == 1);
        // the reloaded detail now offers the call: the actor's number is open, so it is dialled
        waitFor(() -> detail.findViewById(R.id.tv_actorDetail_callActor).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, invite.getVisibility());
        detail.findViewById(R.id.tv_actorDetail_callActor).performClick();
        Intent call = AppDriver.nextStartedActivity(5000);
        assertEquals("tel:13800000005", call.getDataString());
    }

    @Test
    public void hiddenNumberShowsTheCannotCallTips() throws Exception {
        Activity detail = openActorDetailAsCrew("林小雨");
        View call = detail.findViewById(R.id.tv_actorDetail_callActor);
        assertEquals(View.VISIBLE, call.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_actorDetail_invitedActor).getVisibility());

        call.performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertEquals(detail.getString(R.string.callActorButUnOpenMoileTips), ((TextView) tips.findViewById(R.id.tv_tips1)).getText().toString());
        // Pending main-thread work runs first, so a start that happens later would also be caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void favouriteIsStoredAndRemoved() throws Exception {
        Activity detail = openActorDetailAsCrew("张晨");
        View collect = detail.findViewById(R.id.iv_actorDetail_collect);

        collect.performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count("favorites", "professionId", 201, "categoryId", 15, "identifier", 102));
        collect.performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count("favorites", "professionId", 201, "categoryId", 15, "identifier", 102));
    }

    @Test
    public void photosOpenInTheBrowser() throws Exception {
        Activity detail = openActorDetailAsCrew("林小雨");
        ((ViewPager) detail.findViewById(R.id.viewpager_actorDetail)).setCurrentItem(1);
        // Page 1 holds the photos. The wait lasts until the RecyclerView has laid out exactly two
        // rows, so the second row's view holder exists.
        RecyclerView photos = waitFor(() -> {
            RecyclerView list = (RecyclerView) detail.findViewById(R.id.lv_actorDetail_photo);
            return list != null && list.getChildCount() == 2 ? list : null;
        });
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = AppDriver.nextStartedActivity(5000);
        assertEquals(BrowserActorPhotoAty.class.getName(), next.getComponent().getClassName());
        // The browser, opened on the tapped photo, shows its position out of the total.
        assertEquals("2/2", text(AppDriver.launch(next), R.id.page_text));
    }

    @Test
    public void sharingReachesTheListener() throws Exception {
        Activity detail = openActorDetailAsCrew("张晨");
        detail.findViewById(R.id.iv_actorDetail_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // Taps the share option with this id. The toast names the platform, the dialog closes, and
        // ShareModel.url records the shared address.
        share.findViewById(R.id.layoutWeiinShareDialog).performClick();

        waitFor(() -> "WEIXIN 分享成功啦".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(share.isShowing());
        // The message argument prints the actual url if the suffix check fails.
        assertTrue(ShareModel.url, ShareModel.url.endsWith("#actor-detail?id=102"));
    }

    @Test
    public void reportOfATagIsStored() throws Exception {
        Activity report = openReportOf("张晨");
        View tag = waitFor(() -> find(report.getWindow().getDecorView(), "骚扰广告"));
        // Choosing a tag reports at once. The report screen finishes, and one feedbacks row holds
        // the listed field values.
        tag.performClick();

        assertTrue(AppDriver.waitUntilFinished(report, 5000));
        assertEquals(1, count("feedbacks", "professionId", 201, "tagId", 102, "categoryId", 15, "identifier", 102));
    }

    @Test
    public void reportOfAnOtherReasonNeedsItsText() throws Exception {
        Activity report = openReportOf("张晨");
        waitFor(() -> find(report.getWindow().getDecorView(), "其他原因")).performClick();
        View commit = report.findViewById(R.id.tv_report_other_commit);
        assertTrue(commit.isShown());

        // An empty reason is refused with a toast and the screen stays open. With text entered, it
        // finishes and stores tagId 0 with that content.
        commit.performClick();
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.edt_report_other)).setText("冒用他人照片");
        commit.performClick();
        assertTrue(AppDriver.waitUntilFinished(report, 5000));
        assertEquals(1, count("feedbacks", "tagId", 0, "content", "冒用他人照片", "identifier", 102));
    }

    @Test
    public void agentDetailListsItsActors() throws Exception {
        Activity agent = openAgentDetail();

        // Waits for an actor row and checks the header fields. Opening that row must start the
        // actor detail with id 103.
        View row = waitFor(() -> findInLists(agent.getWindow().getDecorView(), "赵敏"));
        assertEquals("陈静", text(agent, R.id.toolbar_title));
        assertEquals("星海经纪", text(agent, R.id.tv_agentDetail_company));
        assertEquals("2", text(agent, R.id.tv_agentDetail_actorsNum));
        findInLists(agent.getWindow().getDecorView(), "李浩");
        rowOf(row).performClick();
        Intent actor = AppDriver.nextStartedActivity(5000);
        assertEquals(ActorDetailAty.class.getName(), actor.getComponent().getClassName());
        assertEquals(103, actor.getIntExtra(ActorDetailAty.ACTORID, 0));
    }

    @Test
    public void scrollingToTheEndOfAnAgentsActorsLoadsTheNextPage() throws Exception {
        // The backend is restarted on a modified copy of its data: ten clones of one actor with
        // ids 401 to 410 and new names.
        backend.stop();
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/server/backend-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray professions = root.getAsJsonArray("professions");
        JsonObject signed = professions.get(3).getAsJsonObject(); // 李浩, signed to the agent
        for (int k = 1; k <= 10; k++) {
            JsonObject actor = signed.deepCopy();
            actor.addProperty("professionId", 400 + k);
            actor.addProperty("professionName", "新人" + k);
            professions.add(actor);
        }
        File data = File.createTempFile("backend-data", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        // The property is set only while the backend starts and is cleared in finally, so later
        // starts use the default file.
        System.setProperty("vbn.backend.data", data.getPath());
        try {
            backend = AppDriver.startBackend();
        } finally {
            System.clearProperty("vbn.backend.data");
        }

        Activity agent = openAgentDetail();
        waitFor(() -> findInLists(agent.getWindow().getDecorView(), "新人1"));
        assertNull(find(agent.getWindow().getDecorView(), "赵敏")); // a page holds ten
        RecyclerView list = (RecyclerView) agent.findViewById(R.id.lv_agentDetail_actors);
        // Swiping to the end of the list should load the second page, which brings in the
        // remaining original actor.
        ActorCrewsRolesTest.swipeUp(list);
        waitFor(() -> findInLists(agent.getWindow().getDecorView(), "赵敏"));
    }

    @Test
    public void publisherDetailListsItsCrews() throws Exception {
        Activity home = AppDriver.startLoggedIn("13800000004", "123456", 201);
        // setIntent starts the publisher screen from home, and the started intent is then launched
        // as an activity.
        PublisherDetailAty.setIntent(home, 201, "王志远");
        Activity publisher = AppDriver.launch(AppDriver.nextStartedActivity(5000));

        // Each crew name is searched for through the lists, scrolling them as needed.
        for (String crew : new String[] {"长安月", "追光者", "迷雾森林"}) {
            waitFor(() -> findInLists(publisher.getWindow().getDecorView(), crew));
        }
    }

    @Test
    public void userNoLongerLoggedInIsSentToLoginInsteadOfFavouring() throws Exception {
        Activity detail = openActorDetailAsCrew("张晨");
        // Earlier starts are cleared so nextStartedActivity returns the one the click triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Only the stored login flag is changed. The screen must recheck it on click and send the
        // user to login without storing a favourite.
        ToolsUtils.saveBooleanOfSharedPreferences(detail, "ISLOGIN", false);

        detail.findViewById(R.id.iv_actorDetail_collect).performClick();
        Intent next = AppDriver.nextStartedActivity(5000);
        assertEquals(LoginOrRegisterAty.class.getName(), next.getComponent().getClassName());
        assertEquals(0, count("favorites", "identifier", 102));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in as the crew user and taps the actor of that name in the home's actor list. */
    private Activity openActorDetailAsCrew(String actorName) throws Exception {
        Activity home = AppDriver.startLoggedIn("13800000004", "123456", 201);
        rowOf(waitFor(() -> findInLists(home.getWindow().getDecorView(), actorName))).performClick();
        Intent next = AppDriver.nextStartedActivity(5000);
        assertEquals(ActorDetailAty.class.getName(), next.getComponent().getClassName());
        Activity detail = AppDriver.launch(next);
        // The detail showing the actor's name is taken as the sign that it has loaded.
        waitFor(() -> actorName.equals(text(detail, R.id.tv_actorDetail_actorName)));
        return detail;
    }

    /** Logs in as the crew user and taps the second actor carousel of the crew home, which features the agent. */
    private static Activity openAgentDetail() throws Exception {
        Activity home = AppDriver.startLoggedIn("13800000004", "123456", 201);
        ViewPager carousel = waitFor(() -> {
            ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager_crewclient_crew_header);
            // Waits until the carousel has an adapter with two pages.
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 2 ? pager : null;
        });
        carousel.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < carousel.getChildCount(); i++) {
            // ViewPager keeps neighbouring pages as children, so the page shown is the child whose
            // left edge equals the current scroll offset.
            if (carousel.getChildAt(i).getLeft() == carousel.getScrollX()) {
                carousel.getChildAt(i).findViewById(R.id.home_actor_viewPager_item_image).performClick();
            }
        }
        Intent next = AppDriver.nextStartedActivity(5000);
        assertEquals(AgentDetailAty.class.getName(), next.getComponent().getClassName());
        return AppDriver.launch(next);
    }

    private Activity openReportOf(String actorName) throws Exception {
        openActorDetailAsCrew(actorName).findViewById(R.id.iv_actorDetail_report).performClick();
        Intent next = AppDriver.nextStartedActivity(5000);
        assertEquals(ReportAty.class.getName(), next.getComponent().getClassName());
        return AppDriver.launch(next);
    }

    /** Stored rows of a backend table whose fields have the given values. */
    private int count(String table, Object... keyValues) {
        int n = 0;
        // keyValues alternate field name and value, and values are compared as strings, so 201
        // matches a number or text field. A missing or null field keeps the row from counting.
        for (JsonElement row : JsonParser.parseString(backend.rows(table)).getAsJsonArray()) {
            JsonObject o = row.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                JsonElement value = o.get((String) keyValues[i]);
                all &= value != null && !value.isJsonNull() && value.getAsString().equals(String.valueOf(keyValues[i + 1]));
            }
            n += all ? 1 : 0;
        }
        return n;
    }

    private static View rowOf(View view) {
        // Climbs to the direct child of the enclosing RecyclerView, so the view must sit inside
        // one.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown TextView with this text, scrolling the screen's lists to each of their rows in turn. */
    private static TextView findInLists(View root, String text) {
        TextView found = find(root, text);
        for (RecyclerView list : lists(root, new ArrayList<RecyclerView>())) {
            // Scrolls each list through every position, idling after each so rows bind, and stops
            // once the text is shown. Lists are left at the last position tried.
            for (int i = 0; found == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                found = find(root, text);
            }
        }
        return found;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> into) {
        // A shown RecyclerView is collected without searching inside it, so lists nested in its
        // rows are skipped.
        if (view instanceof RecyclerView && view.isShown()) {
            into.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The shown TextView with exactly this text, or null. */
    private static TextView find(View view, String text) {
        // The search is depth-first in child order, so when the text appears twice the first match
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition gives a value other than null or false. */
    private static <T> T waitFor(Callable<T> condition) throws Exception {
        // The limit is ten seconds, polling every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            // Any non-null value other than Boolean false counts, so callers can return either a
            // view or a boolean. settle runs before the value is returned.
            if (value != null && !Boolean.FALSE.equals(value)) {
                AppDriver.settle();
                return value;
            }
            // Once the deadline passes, the test fails with the message timed out.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void actorVideosThatCannotBeLoadedShowTheErrorLayout() throws Exception {
        Activity detail = openActorDetailAsCrew("张晨");
        // With the backend stopped, the video request fails once page 2 is selected.
        backend.stop();
        ((ViewPager) detail.findViewById(R.id.viewpager_actorDetail)).setCurrentItem(2);
        // The error layout is searched for within the list's parent container.
        View videos = (View) waitFor(() -> detail.<View>findViewById(R.id.lv_actorDetail_video)).getParent();
        // Pending work is settled so the failed load has updated the layout.
        AppDriver.settle();
        assertEquals(View.VISIBLE, videos.findViewById(R.id.rl_loadData_error).getVisibility());
    }
}
