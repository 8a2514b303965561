/*
 * Robolectric tests that drive the crew-side screens against a backend server started before each
 * test and stopped after it. Each test logs in as the crew account "13800000004", taps views, and
 * follows each started activity through next, which checks the activity class and launches it.
 * Lists are read through shown, which keeps running the main looper until the list's refresh
 * spinner has stopped and the expected number of rows carry the text view. All waiting goes
 * through settle, which moves the main looper's clock on by 50 ms at a time.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.midalin.vbn.activity.actorclient.ActorDetailAty;
import com.midalin.vbn.activity.actorclient.FilterCrewAty;
import com.midalin.vbn.activity.actorclient.FindActorFilterAty;
import com.midalin.vbn.activity.crewclient.StarFaceMatchingAty;
import com.midalin.vbn.activity.crewclient.StarFaceMatchingResultAty;
import com.midalin.vbn.custom.wheel.widget.WheelView;
import com.midalin.vbn.fragment.crewclient.FindCrewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** Crew side: the actor list of the crew home, the actor filter, finding crews, star-face matching. */
@RunWith(RobolectricTestRunner.class)
public class CrewSideBrowseTest {

    /**
     * Set in setUp and stopped in tearDown. anUnreachableBackendShowsTheErrorView also stops it
     * partway through.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // A new server for every test; the screens each test opens load their data from this
        // instance.
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        settle(); // lets ButterKnife's click debouncing enable clicks again for the next test
        // Stopped after settle, so work the last screen posted to the main looper still runs while
        // the server is up.
        backend.stop();
    }

    @Test
    public void crewHomeListsTheActors() throws Exception {
        // actorTab logs in and returns the view of the crew home's actor fragment.
        View tab = actorTab();
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.lv_crewclient_actorList);

        // The count 4 makes shown wait until four rows show a name, not just the first answer.
        assertEquals(Arrays.asList("李浩", "赵敏", "张晨", "林小雨"), shown(list, R.id.tv_aClient_fa_fliter_lv_item_actorName, 4));
    }

    @Test
    public void matureActorsNarrowedByAPersonalityTag() throws Exception {
        // Opens FindActorFilterAty; next fails if a different activity is started.
        actorTab().findViewById(R.id.tv_crewclient_matureActorPart).performClick();
        Activity filter = next(FindActorFilterAty.class);
        RecyclerView list = (RecyclerView) filter.findViewById(R.id.lv_aClient_findactor_fliter);
        // Only two of the four home actors appear in the mature list.
        assertEquals(Arrays.asList("李浩", "张晨"), shown(list, R.id.tv_aClient_fa_fliter_lv_item_actorName, 2));

        // Opens the personality tag popup; choose then works on whatever popup the application
        // shadow saw last.
        filter.findViewById(R.id.tv_actorClient_findActor_filter_personalityLabel).performClick();
        choose(4); // the wheel lists 不限, then the character tags in order: 活泼 文静 阳光 高冷 幽默

        // Index 4 counts from 不限 at 0: 活泼 1, 文静 2, 阳光 3, 高冷 4, so the label shows 高冷.
        assertEquals("高冷", ((TextView) filter.findViewById(R.id.tv_actorClient_findActor_filter_personalityLabel)).getText().toString());
        // Of the two mature actors, only 张晨 keeps the list after the tag is set.
        assertEquals(Arrays.asList("张晨"), shown(list, R.id.tv_aClient_fa_fliter_lv_item_actorName, 1));
    }

    @Test
    public void findCrewsAndFilterThemByType() throws Exception {
        // Logs in directly instead of through actorTab because the test needs the home activity
        // itself, not the actor tab.
        Activity home = AppDriver.startLoggedIn("13800000004", "123456", 201);
        home.findViewById(R.id.home_crew_tv_tab_find).performClick();
        // Lets the tab switch and its fragment transaction run before the TabLayout is looked up.
        settle();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tablayout_actorClient_find);
        tabs.getTabAt(1).select();
        settle();
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager_actorClient_find);
        // Assumes getItem(1) hands back the fragment the pager shows, since its view is read next.
        FindCrewFragment crews = (FindCrewFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView list = (RecyclerView) crews.getView().findViewById(R.id.lv_find_crew);
        assertEquals(Arrays.asList("迷雾森林", "追光者", "长安月"), shown(list, R.id.home_actor_crewList_item_crewName, 3));

        // The crew type tabs sit in the list's header view, not in the activity layout.
        header(list).findViewById(R.id.home_actor_tab_tv_films).performClick();
        Activity filter = next(FilterCrewAty.class);
        RecyclerView filtered = (RecyclerView) filter.findViewById(R.id.homeActor_filteCrew_lv);
        // Only one of the three crews matches the films type.
        assertEquals(Arrays.asList("迷雾森林"), shown(filtered, R.id.home_actor_crewList_item_crewName, 1));
    }

    @Test
    public void aStarOpensItsMatchingActors() throws Exception {
        RecyclerView actors = (RecyclerView) actorTab().findViewById(R.id.lv_crewclient_actorList);
        // The star-face matching entry is in the header of the actor list.
        header(actors).findViewById(R.id.tv_crewclient_starFaceMatching).performClick();
        Activity stars = next(StarFaceMatchingAty.class);
        RecyclerView starList = (RecyclerView) stars.findViewById(R.id.lv_star_face_matching_lv);
        assertEquals(Arrays.asList("苏婉", "陆川"), shown(starList, R.id.tv_star_face_matching_lv_item_starName, 2));

        // Row 0 is 苏婉, the first star shown above.
        starList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity result = next(StarFaceMatchingResultAty.class);
        RecyclerView matches = (RecyclerView) result.findViewById(R.id.lv_star_face_matching_result);
        assertEquals(Arrays.asList("林小雨", "赵敏"), shown(matches, R.id.tv_aClient_fa_fliter_lv_item_actorName, 2));
        // The similarity texts come in the same row order as the names above.
        assertEquals(Arrays.asList("匹配度87%", "匹配度72%"), shown(matches, R.id.tv_star_face_matching_similarity, 2));

        // texts scrolled the list to its last row, so row 0's view holder may be gone until the
        // list scrolls back.
        matches.scrollToPosition(0);
        settle();
        // The click is on the item_actor child inside the row, not on the row itself.
        matches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_actor).performClick();
        // The detail intent is only checked, never launched.
        Intent detail = AppDriver.nextStartedActivity(5000);
        assertEquals(ActorDetailAty.class.getName(), detail.getComponent().getClassName());
        // The first match carries the actor id 101 in its extra.
        assertEquals(101, detail.getIntExtra(ActorDetailAty.ACTORID, 0));
    }

    @Test
    public void aFilterMatchingNobodyShowsNoResultUntilTheLabelsAreCleared() throws Exception {
        actorTab().findViewById(R.id.tv_crewclient_matureActorPart).performClick();
        Activity filter = next(FindActorFilterAty.class);
        RecyclerView list = (RecyclerView) filter.findViewById(R.id.lv_aClient_findactor_fliter);
        // Two mature actors before any label is set.
        assertEquals(2, shown(list, R.id.tv_aClient_fa_fliter_lv_item_actorName, 2).size());

        filter.findViewById(R.id.tv_actorClient_findActor_filter_agesLabel).performClick();
        choose(2); // 不限, 儿童, 少年: no mature actor is a teenager
        // With a count of 0, shown returns as soon as the spinner stops and no row shows a name.
        assertEquals(Arrays.asList(), shown(list, R.id.tv_aClient_fa_fliter_lv_item_actorName, 0));
        assertEquals(View.GONE, list.getVisibility());
        // An empty result hides the list and shows the no-result view instead.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.rl_loadData_noResult).getVisibility());

        // The clear icon resets every label and reloads the unfiltered list.
        filter.findViewById(R.id.iv_right_clear_selected).performClick();
        assertEquals(Arrays.asList("李浩", "张晨"), shown(list, R.id.tv_aClient_fa_fliter_lv_item_actorName, 2));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, filter.findViewById(R.id.rl_loadData_noResult).getVisibility());
        // The age label falls back to its default string once cleared.
        assertEquals(filter.getString(R.string.age), ((TextView) filter.findViewById(R.id.tv_actorClient_findActor_filter_agesLabel)).getText().toString());
    }

    @Test
    public void starTabsChooseHotStarsOrOneGender() throws Exception {
        RecyclerView actors = (RecyclerView) actorTab().findViewById(R.id.lv_crewclient_actorList);
        header(actors).findViewById(R.id.tv_crewclient_starFaceMatching).performClick();
        Activity stars = next(StarFaceMatchingAty.class);
        RecyclerView list = (RecyclerView) stars.findViewById(R.id.lv_star_face_matching_lv);
        // The hot stars tab shows two stars at first.
        assertEquals(2, shown(list, R.id.tv_star_face_matching_lv_item_starName, 2).size());

        // The male tab narrows the list to one star.
        stars.findViewById(R.id.rb_star_face_matching_manActor).performClick();
        assertEquals(Arrays.asList("陆川"), shown(list, R.id.tv_star_face_matching_lv_item_starName, 1));
        // The female tab shows 白露, who is not in the hot list, so a gender tab is more than a
        // filter of the hot stars.
        stars.findViewById(R.id.rb_star_face_matching_womanActor).performClick();
        assertEquals(Arrays.asList("苏婉", "白露"), shown(list, R.id.tv_star_face_matching_lv_item_starName, 2));
    }

    @Test
    public void anUnreachableBackendShowsTheErrorView() throws Exception {
        // The tab is opened first so the home loads its list while the server is still up.
        View tab = actorTab();
        // Stopping the server here makes the filter screen's request fail.
        backend.stop();
        tab.findViewById(R.id.tv_crewclient_allActor).performClick();
        Activity filter = next(FindActorFilterAty.class);
        View error = filter.findViewById(R.id.rl_loadData_error);
        // Polls at most 200 times, each a 20 ms sleep plus 50 ms of looper time: about 4 s of real
        // time and 10 s of looper time before giving up.
        for (int k = 0; k < 200 && error.getVisibility() != View.VISIBLE; k++) {
            Thread.sleep(20);
            settle();
        }

        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, filter.findViewById(R.id.lv_aClient_findactor_fliter).getVisibility());
        // The failed request also shows the netError string as a toast.
        assertEquals(filter.getString(R.string.netError), ShadowToast.getTextOfLatestToast());
    }

    /** The crew home's actor tab, with a saved crew login. */
    private static View actorTab() throws Exception {
        // The cast to FragmentActivity gives access to the support fragment manager, where the
        // actor tab is found by its tag.
        FragmentActivity home = (FragmentActivity) AppDriver.startLoggedIn("13800000004", "123456", 201);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("crewFragmentActor");
        return tab.getView();
    }

    private static Activity next(Class<? extends Activity> type) throws Exception {
        // Waits up to 5000 ms for the next started activity.
        Intent intent = AppDriver.nextStartedActivity(5000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Launches the activity from the intent, so the caller gets a live screen to tap on.
        return AppDriver.launch(intent);
    }

    private static View header(RecyclerView list) {
        // Only works for lists whose adapter is a HeaderAndFooterRecyclerViewAdapter.
        return ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getHeaderView();
    }

    /** Picks the wheel row at index in the open tag popup and confirms it. */
    private static void choose(int index) {
        // Takes the latest popup window, so the tag popup must be the last one shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) pop.getContentView().findViewById(R.id.wheelview_one_one)).setCurrentItem(index);
        // The OK button applies the wheel row that setCurrentItem selected.
        pop.getContentView().findViewById(R.id.bt_wheelview_one_ok).performClick();
    }

    private static void settle() {
        // Advances the main looper clock by 50 ms and runs every task due by then, including
        // delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Runs the main looper until the list's answer is in (its refresh spinner stopped) and the rows
     * with view id number count, then returns the text of that view in each row, scrolling through
     * the list.
     */
    private static List<String> shown(RecyclerView list, int id, int count) throws InterruptedException {
        // Assumes the list's direct parent is a SwipeRefreshLayout; any other parent fails the
        // cast.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // A 10-second deadline on the wall clock; after it the last texts are returned as they
        // are, so the caller's assert shows what the list held.
        long end = System.currentTimeMillis() + 10000;
        settle();
        List<String> out = texts(list, id);
        // Loops while the spinner runs or the row count differs; with count 2, a list still
        // refreshing with two rows keeps looping until the spinner stops.
        while ((refresh.isRefreshing() || out.size() != count) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            settle();
            out = texts(list, id);
        }
        return out;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Walks every adapter position, header and footer included, since getItemCount counts them
        // too.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Scrolls to each position first so its view holder exists; an off-screen row has
            // none.
            list.scrollToPosition(p);
            settle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(p);
            TextView text = row == null ? null : (TextView) row.itemView.findViewById(id);
            // Positions with no holder, or no view of that id, add nothing, so the result can be
            // shorter than the adapter count.
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }
}
