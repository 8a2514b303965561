/*
 * Drives the search screen and the favourites screen through Robolectric against a backend that
 * AppDriver starts on seed data extended by seedWithExtras. Each test logs in through AppDriver,
 * opens a screen from the crew home by a click or a static starter, then types, clicks and runs
 * the main looper until a SwipeRefreshLayout stops refreshing or some other condition holds. It
 * then checks view visibility, history tags, list counts and the class of the next started
 * activity. setUp must set the data property before the backend starts, and tearDown stops the
 * backend and clears the property.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midalin.vbn.activity.actorclient.ActorCollectAty;
import com.midalin.vbn.activity.actorclient.ActorDetailAty;
import com.midalin.vbn.activity.actorclient.CrewDetailAty;
import com.midalin.vbn.activity.common.AgentDetailAty;
import com.midalin.vbn.activity.common.SearchActorAty;
import com.midalin.vbn.activity.common.SearchCrewAty;
import com.midalin.vbn.fragment.actorclient.ActorCollectRolesFragment;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Search with its history (SearchAty, SearchActorAty, SearchCrewAty) and the favourites (ActorCollectAty
 * with its four tabs), from the crew home of publisher 13800000004 (professionId 201).
 * The stand-in's data is the seed plus two actors named with 雨, two crews named with 月, and the
 * publisher's favourite crew 1001 and role 2003, so that "look all" and every tab have something.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFavouritesTest {

    /**
     * A new server for each test, started in setUp; the failed-search test stops it early, and
     * tearDown still calls stop on it afterwards.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // ButterKnife's click guard is static; a test that ended right after a click leaves it shut.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // setAccessible lets the write go through whatever the field's access modifier is.
        enabled.setAccessible(true);
        // The receiver is null because the field is static.
        enabled.set(null, true);
        // The value is the path of a temporary file, not JSON, and it is set before startBackend
        // so the server started there sees the extra rows.
        System.setProperty("vbn.backend.data", seedWithExtras());
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Cleared so the property does not carry over to other tests that start a backend in the
        // same JVM.
        System.clearProperty("vbn.backend.data");
    }

    @Test
    public void searchFindsTheActorAndKeepsTheQueryInHistoryAfterReopening() throws Exception {
        Activity home = AppDriver.startLoggedIn("13800000004", "123456", 201);
        Activity search = openSearch(home);
        // Before any query has been run, the no-history label is the visible state.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_searchHistory).getVisibility());

        search(search, "小雨");
        ListView actors = (ListView) search.findViewById(R.id.lv_aClient_search_actor_layout);
        // The narrower query matches exactly one actor, while the single character 雨 used in
        // another test matches three.
        assertEquals(1, actors.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so the row can be read and clicked
        // without the ListView laying it out.
        View row = actors.getAdapter().getView(0, null, actors);
        assertEquals("林小雨", text(row, R.id.tv_aClient_fa_fliter_lv_item_actorName));
        click(row);
        // The detail intent is only checked and never launched, so the search screen stays the one
        // under test.
        Intent detail = AppDriver.nextStartedActivity(2000);
        assertEquals(ActorDetailAty.class.getName(), detail.getComponent().getClassName());

        click(search.findViewById(R.id.iv_aclient_search_return));
        assertTrue(search.isFinishing());
        // A second search screen is opened from the same home, which shows the query was stored
        // and not just left in the old screen's views.
        Activity again = openSearch(home);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_search_history).getVisibility());
        assertEquals(list("小雨"), historyTags(again));
    }

    @Test
    public void emptyQueryIsRefusedAndAnUnmatchedQueryShowsNoResult() throws Exception {
        Activity search = openSearch(AppDriver.startLoggedIn("13800000004", "123456", 201));

        click(search.findViewById(R.id.iv_aclient_search_gosearch));
        // With an empty box the search icon only shows a toast, and the history state does not
        // change.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_searchHistory).getVisibility());

        // The keyboard's search key runs the same search as the icon.
        EditText box = (EditText) search.findViewById(R.id.edt_aclient_search);
        box.setText("无此人");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An unmatched query ends with the no-result view shown and the results container hidden.
        waitFor(() -> search.findViewById(R.id.tv_no_searchResult).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.search_aclient_container).getVisibility());
    }

    @Test
    public void repeatedQueriesAreStoredOnceWithoutBlanksAndAHistoryTagSearchesAgain() throws Exception {
        Activity search = openSearch(AppDriver.startLoggedIn("13800000004", "123456", 201));
        // The first two queries differ only by a space, so once blanks are dropped they are one
        // entry; with 追光 that gives 2 tags rather than 3.
        search(search, "陈 静");
        search(search, "陈静");
        search(search, "追光");
        // The tags are read only after clearing, because the history shows again once the box is
        // empty.
        clear(search);
        List<String> tags = historyTags(search);
        assertEquals(2, tags.size());
        assertTrue(tags.toString(), tags.contains("陈静") && tags.contains("追光"));

        ViewGroup flow = (ViewGroup) search.findViewById(R.id.flowLayout_searchHistory);
        // indexOf gives the child index only when each tag child yields exactly one text, which is
        // what historyTags returns per child.
        click(flow.getChildAt(tags.indexOf("陈静")));
        waitFor(() -> search.findViewById(R.id.search_aclient_container).getVisibility() == View.VISIBLE);
        // Tapping a tag puts its text back in the box and runs the search again.
        assertEquals("陈静", ((EditText) search.findViewById(R.id.edt_aclient_search)).getText().toString());
        RecyclerView agents = (RecyclerView) search.findViewById(R.id.lv_aclient_search);
        assertEquals("陈静", text(agents, R.id.tv_aClient_search_actor_lv_item_brokerName));
        // The click goes to the parent of the name view, which is the agent row itself.
        click((View) agents.findViewById(R.id.tv_aClient_search_actor_lv_item_brokerName).getParent());
        assertEquals(AgentDetailAty.class.getName(), AppDriver.nextStartedActivity(2000).getComponent().getClassName());

        clear(search);
        click(search.findViewById(R.id.tv_clear_searchHistory));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_searchHistory).getVisibility());
        // After clearing, both the label and an empty tag list confirm that nothing is left.
        assertEquals(0, historyTags(search).size());
    }

    @Test
    public void moreThanTwoActorsOrCrewsOpenTheFullResultScreens() throws Exception {
        Activity search = openSearch(AppDriver.startLoggedIn("13800000004", "123456", 201));
        // 雨 matches three actors, more than two, so the actors' look-all link shows; no crew
        // matches, so the crew header stays hidden.
        search(search, "雨");
        View actorsAll = search.findViewById(R.id.tv_aClient_search_actor_lookAll);
        assertEquals(View.VISIBLE, actorsAll.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.layout_header_crew).getVisibility());
        click(actorsAll);
        // launch turns the started intent into a running activity, so the full-result screen makes
        // its own request.
        Activity allActors = AppDriver.launch(AppDriver.nextStartedActivity(2000));
        assertEquals(SearchActorAty.class, allActors.getClass());
        RecyclerView actors = (RecyclerView) allActors.findViewById(R.id.lv_aClient_search_actor);
        // The full screen fetches again, and it must hold all three matches, not just the ones
        // shown on the search screen.
        waitFor(() -> actors.getAdapter().getItemCount() == 3);
        click(actors.getChildAt(0));
        assertEquals(ActorDetailAty.class.getName(), AppDriver.nextStartedActivity(2000).getComponent().getClassName());

        // The same search screen is reused; 月 matches three crews, the seeded one plus the two
        // added in seedWithExtras.
        search(search, "月");
        View crewsAll = search.findViewById(R.id.tv_aClient_search_crew_lookAll);
        assertEquals(View.VISIBLE, crewsAll.getVisibility());
        click(crewsAll);
        Activity allCrews = AppDriver.launch(AppDriver.nextStartedActivity(2000));
        assertEquals(SearchCrewAty.class, allCrews.getClass());
        RecyclerView crews = (RecyclerView) allCrews.findViewById(R.id.lv_aClient_search_crew);
        waitFor(() -> crews.getAdapter().getItemCount() == 3);
        click(crews.getChildAt(0));
        assertEquals(CrewDetailAty.class.getName(), AppDriver.nextStartedActivity(2000).getComponent().getClassName());
    }

    @Test
    public void aFailedSearchShowsTheErrorViewButKeepsTheQueryInHistory() throws Exception {
        Activity search = openSearch(AppDriver.startLoggedIn("13800000004", "123456", 201));
        // With the server stopped the request fails; tearDown calls stop on it once more.
        backend.stop();
        search(search, "长安");
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_loadData_error).getVisibility());
        clear(search);
        // The query is in the history even though no answer came back.
        assertEquals(list("长安"), historyTags(search));
    }

    @Test
    public void favouritesListShowsWhatWasFavouritedAndLosesARemovedItem() throws Exception {
        Activity home = AppDriver.startLoggedIn("13800000004", "123456", 201);
        Activity favourites = openFavourites(home);
        // Tab 2 is the actors page; the data holds one favourite actor there.
        RecyclerView actors = showTab(favourites, 2, R.id.lv_actorCollect_actor);
        assertEquals(1, actors.getAdapter().getItemCount());
        assertEquals("林小雨", text(actors, R.id.tv_aClient_fa_fliter_lv_item_actorName));
        click(actors.getChildAt(0));
        Intent detail = AppDriver.nextStartedActivity(2000);
        assertEquals(ActorDetailAty.class.getName(), detail.getComponent().getClassName());

        // The actor's detail screen removes the favourite with this call (professionId, category 15, actorId).
        final boolean[] removed = {false};
        // Done turns each failure callback into an AssertionError, and only onSucceeed sets the
        // flag.
        HttpSender.getInstance().deleteMyCollection(201, 15, 101, new Done() {
            @Override
            public void onSucceeed(Object object) {
                // A one-element array is used because the anonymous class can only capture an
                // effectively final local.
                removed[0] = true;
            }
        });
        waitFor(() -> removed[0]);

        favourites.finish();
        // The finished screen is replaced by a new one, which fetches the list again after the
        // delete.
        Activity again = openFavourites(home);
        RecyclerView none = showTab(again, 2, R.id.lv_actorCollect_actor);
        assertEquals(0, none.getAdapter().getItemCount());
        // page walks up from the list to the pager's direct child, so the no-result view checked
        // is the one on tab 2 and not on another page.
        assertEquals(View.VISIBLE, page(none, again.findViewById(R.id.viewpager_actorCollect))
                .findViewById(R.id.rl_loadData_noResult).getVisibility());
    }

    @Test
    public void eachFavouritesTabListsItsOwnKind() throws Exception {
        Activity favourites = openFavourites(AppDriver.startLoggedIn("13800000004", "123456", 201));
        // Tab 0 holds crews, 1 roles and 3 agents, and each has exactly one favourite in the data.
        RecyclerView crews = showTab(favourites, 0, R.id.lv_actorCollect_crew);
        assertEquals(1, crews.getAdapter().getItemCount());
        assertEquals("长安月", text(crews, R.id.home_actor_crewList_item_crewName));
        RecyclerView roles = showTab(favourites, 1, R.id.lv_actorCollect_part);
        assertEquals(1, roles.getAdapter().getItemCount());
        // The role row is checked through texts, which gathers every TextView under it, so no
        // single view id is needed.
        assertTrue(texts(roles).contains("小林"));
        RecyclerView agents = showTab(favourites, 3, R.id.lv_actorCollect_broker);
        assertEquals(1, agents.getAdapter().getItemCount());
        assertEquals("陈静", text(agents, R.id.tv_aClient_search_actor_lv_item_brokerName));
        // the roles page's own starter opens the screen that holds it
        ActorCollectRolesFragment.setIntent(favourites, null);
        assertEquals(ActorCollectAty.class.getName(), AppDriver.nextStartedActivity(2000).getComponent().getClassName());
    }

    // ---------------------------------------------------------------- helpers

    private static Activity openSearch(Activity home) throws Exception {
        // The search icon on the crew home starts the search screen; launch then creates it from
        // the started intent.
        click(home.findViewById(R.id.tv_crewclient_search));
        return AppDriver.launch(AppDriver.nextStartedActivity(2000));
    }

    private static Activity openFavourites(Activity home) throws Exception {
        // The Mine tab's "my favourites" row opens the screen this way.
        ActorCollectAty.setIntent(home);
        return AppDriver.launch(AppDriver.nextStartedActivity(2000));
    }

    /** Selects a tab and waits until its page has loaded its list. */
    private static RecyclerView showTab(Activity favourites, int tab, int listId) throws Exception {
        ((TabLayout) favourites.findViewById(R.id.tablayout_actorCollect)).getTabAt(tab).select();
        // The list may not exist until its page is created after selection, so the wait checks for
        // null first; the cast requires that the list's direct parent is a SwipeRefreshLayout.
        waitFor(() -> favourites.findViewById(listId) != null
                && !((SwipeRefreshLayout) favourites.findViewById(listId).getParent()).isRefreshing());
        return (RecyclerView) favourites.findViewById(listId);
    }

    /** The tab page that holds a view. */
    private static View page(View v, View pager) {
        while (v.getParent() != pager) v = (View) v.getParent();
        // v must lie inside pager; otherwise the walk climbs past the root and fails on a null
        // parent.
        return v;
    }

    /** Taps a view and runs the main looper, where ButterKnife's click guard is released again. */
    private static void click(View v) {
        v.performClick();
        // idle runs the tasks posted to the main looper, including any answer handlers that are
        // due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the query and taps the search icon, then waits for the answer. */
    private static void search(Activity search, String query) throws Exception {
        ((EditText) search.findViewById(R.id.edt_aclient_search)).setText(query);
        click(search.findViewById(R.id.iv_aclient_search_gosearch));
        View swipe = search.findViewById(R.id.swipeRefreshLayout);
        // The spinner is looked up once and polled until the request has finished.
        waitFor(() -> !((SwipeRefreshLayout) swipe).isRefreshing());
    }

    /** The clear icon empties the box, which brings the history back. */
    private static void clear(Activity search) {
        click(search.findViewById(R.id.iv_aclient_search_clear));
    }

    private static List<String> historyTags(Activity search) {
        ViewGroup flow = (ViewGroup) search.findViewById(R.id.flowLayout_searchHistory);
        List<String> out = new ArrayList<>();
        // Each tag child adds all of its texts, in order.
        for (int k = 0; k < flow.getChildCount(); k++) out.addAll(texts(flow.getChildAt(k)));
        return out;
    }

    private static String text(View root, int id) {
        View v = root.findViewById(id);
        // Gives a clear failure when the id is missing, rather than a NullPointerException on the
        // cast.
        assertNotNull(v);
        return ((TextView) v).getText().toString();
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Depth-first, parents before children: a TextView adds its own text and a ViewGroup adds
        // the texts of its children.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) out.addAll(texts(((ViewGroup) v).getChildAt(k)));
        return out;
    }

    private static List<String> list(String... s) {
        List<String> out = new ArrayList<>();
        for (String x : s) out.add(x);
        return out;
    }

    /** Runs the main looper (where the answers arrive) until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Delegates to AppDriver with a fixed label for its failure message.
        AppDriver.waitFor("the condition", condition);
    }

    /**
     * The three failure callbacks throw, and each caller supplies only the success callback.
     */
    private abstract static class Done implements SendCallBack {
        @Override
        public void onError(String errorMsg) {
            throw new AssertionError(errorMsg);
        }

        @Override
        public void onNetError() {
            throw new AssertionError("net error");
        }

        @Override
        public void onSocketTimeout() {
            throw new AssertionError("timeout");
        }
    }

    /** The seed data plus the rows this class needs, in a temporary file for vbn.backend.data. */
    private static String seedWithExtras() throws Exception {
        // The path is resolved against the working directory of the test run.
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/server/backend-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray professions = root.getAsJsonArray("professions");
        JsonObject model = null;
        for (int k = 0; k < professions.size(); k++)
            if (professions.get(k).getAsJsonObject().get("professionId").getAsInt() == 103) model = professions.get(k).getAsJsonObject();
        // The copies keep every field of the template except the id and a name that contains 雨.
        professions.add(copy(model, "professionId", 105, "professionName", "雨桐"));
        professions.add(copy(model, "professionId", 106, "professionName", "雨晴"));
        JsonArray crews = root.getAsJsonArray("crews");
        // The first crew is the template for the two added crews, whose names contain 月.
        JsonObject crew = crews.get(0).getAsJsonObject();
        crews.add(copy(crew, "crewId", 1004, "crewName", "月光"));
        crews.add(copy(crew, "crewId", 1005, "crewName", "明月"));
        JsonArray favourites = root.getAsJsonArray("favorites");
        // favourite takes the category first and the identifier second; both rows are stored under
        // profession 201, the one the tests log in with.
        favourites.add(favourite(27, 1001));
        favourites.add(favourite(29, 2003));
        File file = File.createTempFile("backend-data", ".json");
        // The file is removed only when the JVM exits, so it stays readable for the whole test.
        file.deleteOnExit();
        Files.write(file.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    private static JsonObject copy(JsonObject model, String idKey, int id, String nameKey, String name) {
        // deepCopy leaves the template row in the array unchanged when the id and name are
        // overwritten.
        JsonObject o = model.deepCopy();
        o.addProperty(idKey, id);
        o.addProperty(nameKey, name);
        return o;
    }

    private static JsonObject favourite(int category, int id) {
        JsonObject f = new JsonObject();
        f.addProperty("professionId", 201);
        f.addProperty("categoryId", category);
        f.addProperty("identifier", id);
        return f;
    }
}
