/*
 * Robolectric tests that drive the app's screens as a user would and then check both the screen
 * text and the rows the in-process backend stored. A fresh backend is started before each test and
 * stopped after it. Navigation goes through open and next: a view is clicked, the next started
 * intent is taken from AppDriver, and G1Driver launches it. Lists are awaited by list or plainList
 * before rows are read, and dialogs are answered by confirm, which settles pending work. Stored
 * state is read back from server.rows as JSON strings, and zhuangtai parses the g1_toudi table.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.midalin.vbn.fragment.personalcenter.DirectorNotStartedFragment;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The oldest generation's crews, submissions, offers and online audition, from the home's
 * menu after logging in, against the G1 stand-in API with the seeded director (1001) and actor (1002).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class G1CrewsOffersTest {

    /**
     * Set afresh in setUp before every test, so roles closed or statuses changed by one test do
     * not carry into the next.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // The backend must be running before any G1Driver.login call in a test.
        server = G1Driver.startBackend();
    }

    @After
    public void tearDown() {
        // Stopping it here lets the next test's startBackend begin from the seeded data again.
        server.stop();
    }

    /** My crews, a crew's roles, a role's detail closed for résumés, the résumés sent to the crew, a role added. */
    @Test
    public void directorSeesCrewRolesAndResumes() throws Exception {
        // login hands back the home screen already launched, so its views can be clicked at once.
        Activity home = G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD);
        Activity myCrews = open(home.findViewById(R.id.tv_my_juzu));
        // The count label is filled after the screen opens, so the test polls it rather than
        // reading it straight away.
        G1Driver.waitFor("crew count", () -> text(myCrews, R.id.tv_myjuzu_count).equals("我的建组需求(1)"));

        Activity crews = open(myCrews.findViewById(R.id.rl_myjuzu_xuqiu));
        // row clicks the first data row after the pull header and returns the crew screen that the
        // click starts.
        Activity crew = row(crews, R.id.lv_creategroup, 0);
        assertEquals("春天的故事", text(crew, R.id.et_juzuxq_title));
        // Adapter position 1 is built directly with getView rather than taken from the laid-out
        // list; its look view is clicked on this built row.
        View role = ((ListView) crew.findViewById(R.id.listview_juzuxq_actors)).getAdapter().getView(1, null, null);
        assertEquals("女二号", ((TextView) role.findViewById(R.id.item_addjuzu_listactorset_name)).getText().toString());

        Activity detail = open(role.findViewById(R.id.item_addjuzu_listactorset_look));
        assertEquals("女二号", text(detail, R.id.tv_xuqiu_actor_title));
        assertEquals("开放", text(detail, R.id.tv_xuqiu_actor_status));
        assertEquals("投简历人数(4)", text(detail, R.id.tv_actor_jianli));
        // While the role is open, this tap asks for confirmation, and the positive answer closes
        // it.
        detail.findViewById(R.id.linearLayout1_set).performClick();
        confirm(AlertDialog.BUTTON_POSITIVE);
        G1Driver.waitFor("role closed", () -> text(detail, R.id.tv_xuqiu_actor_status).equals("已关闭"));
        // The raw table string must hold zhuangtai 3 after closing; directorReopensAClosedRole
        // checks that it is gone again after reopening.
        assertTrue(server.rows("g1_zhaoyanyuan").contains("\"zhuangtai\":\"3\""));

        Activity resumes = open(detail.findViewById(R.id.rl_jianlixiangqing));
        ListView list = list(resumes, R.id.lv_user_toujianli);
        // Header views are counted by the adapter, so they are subtracted; the 4 left matches the
        // number on tv_actor_jianli.
        assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount());

        // The crew screen opened earlier is still usable, and its title-bar right view starts the
        // edit screen.
        Activity edit = open(crew.findViewById(R.id.tv_global_right));
        // The edit form loads the crew asynchronously; once the location shows, the form is ready
        // for adding a role.
        G1Driver.waitFor("crew loaded", () -> text(edit, R.id.et_editJuzu_didian).equals("北京"));
        Activity add = open(edit.findViewById(R.id.btn_editJuzu_addactors));
        ((TextView) add.findViewById(R.id.et_addactor_biaoti)).setText("男三号");
        add.findViewById(R.id.rl_addactor_selectsex).performClick();
        // The latest dialog is the one the previous click opened; clicking its button_nan sets the
        // sex before saving.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_nan).performClick();
        ((TextView) add.findViewById(R.id.et_addactor_xuqiu)).setText("31岁-40岁"); // the age group picker's answer
        ((TextView) add.findViewById(R.id.et_addactor_didian)).setText("反派");
        // Saving sends the role to the server, and the add screen finishes itself afterwards,
        // which is why isFinishing is polled next.
        add.findViewById(R.id.tv_addactor_add).performClick();
        G1Driver.waitFor("role added", add::isFinishing);
        // contains on the raw JSON needs these four fields adjacent and in this order in the
        // stored row, including the values typed into the form.
        assertTrue(server.rows("g1_zhaoyanyuan").contains("\"title\":\"男三号\",\"cont\":\"反派\",\"type\":\"0\",\"juese\":\"1\""));
    }

    /** A role's detail shows the role's gender; closed for résumés, it is opened again by a second tap (ActorXiangqingActivity). */
    @Test
    public void directorReopensAClosedRole() throws Exception {
        Activity home = G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD);
        // Chained opens go home, then my crews, then the crews list, then the first crew.
        Activity crew = row(open(open(home.findViewById(R.id.tv_my_juzu)).findViewById(R.id.rl_myjuzu_xuqiu)), R.id.lv_creategroup, 0);
        View role = ((ListView) crew.findViewById(R.id.listview_juzuxq_actors)).getAdapter().getView(1, null, null);
        Activity detail = open(role.findViewById(R.id.item_addjuzu_listactorset_look));
        assertEquals("女", text(detail, R.id.tv_xuqiu_actor_gender));   // the role's, not the director's own
        detail.findViewById(R.id.linearLayout1_set).performClick();
        confirm(AlertDialog.BUTTON_POSITIVE);
        // Read without polling, because confirm has already settled the work the positive button
        // started.
        assertEquals("已关闭", text(detail, R.id.tv_xuqiu_actor_status));

        detail.findViewById(R.id.linearLayout1_set).performClick();
        // The second tap on the closed role shows a different question, checked through the latest
        // alert's message.
        assertEquals("是否开放简历投递?", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm(AlertDialog.BUTTON_POSITIVE);
        assertEquals("开放", text(detail, R.id.tv_xuqiu_actor_status));
        // Reopening clears the closed status from the stored role row.
        assertFalse(server.rows("g1_zhaoyanyuan").contains("\"zhuangtai\":\"3\""));
    }

    /** The competition invitation the director sent shows in his list and in the actor's. */
    @Test
    public void invitationShowsOnBothSides() throws Exception {
        Activity home = G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD);
        Activity tougao = open(open(home.findViewById(R.id.tv_my_juzu)).findViewById(R.id.rl_myjuzu_tougao));
        // rowView builds row 0 of the sent list without clicking it, just to read the name and
        // crew.
        View sent = rowView(list(open(tougao.findViewById(R.id.tv_myjuzu_tougao_director)), R.id.lv_tougao_director), 0);
        assertEquals("李演员", ((TextView) sent.findViewById(R.id.tv_tougao_name)).getText().toString());
        assertEquals("春天的故事", ((TextView) sent.findViewById(R.id.tv_tougao_juzu)).getText().toString());

        // Logging in as the actor on the same device replaces the director's session, and home is
        // reused for the new screen.
        home = G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        tougao = open(open(home.findViewById(R.id.tv_my_juzu)).findViewById(R.id.rl_myjuzu_tougao));
        View got = rowView(list(open(tougao.findViewById(R.id.tv_myjuzu_tougao_actor)), R.id.lv_tougao_actor), 0);
        assertEquals("张导演", ((TextView) got.findViewById(R.id.tv_tougao_name)).getText().toString());
    }

    /** The actor confirms the director's offer (toudi/xg 13); the director sees it among the signed. */
    @Test
    public void offerConfirmedShowsForDirector() throws Exception {
        Activity home = G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        Activity contracts = open(open(home.findViewById(R.id.tv_userCenter)).findViewById(R.id.tv_myQianYue));
        Activity received = open(contracts.findViewById(R.id.tv_qianyue_actor));
        // These offer lists have no pull header, so plainList only waits for the view and at least
        // one row.
        View offer = rowView(plainList(received, R.id.lv_qianyue_actor_notconfirm), 0);
        assertEquals("女二号", ((TextView) offer.findViewById(R.id.tv_qianyue_director_actor_xuqiu)).getText().toString());
        offer.findViewById(R.id.tv_getOffer).performClick();
        // The negative button is the one that sends the confirmation, as the status check on the
        // next line shows.
        confirm(AlertDialog.BUTTON_NEGATIVE);
        // Toudi 2 is stored with status 13 once the actor confirms.
        assertEquals("13", zhuangtai("2"));

        home = G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD);
        contracts = open(open(home.findViewById(R.id.tv_userCenter)).findViewById(R.id.tv_myQianYue));
        Activity director = open(contracts.findViewById(R.id.tv_qianyue_director));
        View crew = rowView(plainList(director, R.id.lv_list_qianyue_director), 0);
        // The crew row's count text changes with the newly signed actor.
        assertEquals("1 / 2", ((TextView) crew.findViewById(R.id.tv_qianyue_actornum)).getText().toString());
        Activity actors = open(crew.findViewById(R.id.tv_qianyue_lookactor));
        View signed = rowView(plainList(actors, R.id.lv_qianyue_director_actor_ok), 0);
        assertEquals("李演员", ((TextView) signed.findViewById(R.id.tv_qianyue_director_actor_name)).getText().toString());
    }

    /** A confirmation the server refuses (the session has ended) leaves the offer unconfirmed in the list. */
    @Test
    public void offerWhoseConfirmationIsRefusedStaysInTheList() throws Exception {
        Activity home = G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        Activity contracts = open(open(home.findViewById(R.id.tv_userCenter)).findViewById(R.id.tv_myQianYue));
        ListView offers = plainList(open(contracts.findViewById(R.id.tv_qianyue_actor)), R.id.lv_qianyue_actor_notconfirm);
        // The row count taken before the refused attempt is compared afterwards.
        int count = offers.getAdapter().getCount();
        // Overwriting the saved token makes the server refuse the next request, which surfaces as
        // the return-code toast checked below.
        SharePreferenceUtil.setU_oauth(RuntimeEnvironment.getApplication(), "ended");
        rowView(offers, 0).findViewById(R.id.tv_getOffer).performClick();
        confirm(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("操作失败（返回码 2）", ShadowToast.getTextOfLatestToast());
        assertEquals(count, offers.getAdapter().getCount());
        // The status is still 11, so the refused confirmation stored nothing.
        assertEquals("11", zhuangtai("2"));
    }

    /**
     * The actor accepts the audition invitation (toudi/xg 7); the director starts the online audition,
     * the push relay brings the invitation to the actor (JPushReceiver opens ActorWaitingActivity), the actor
     * accepts, the answer reaches the director's waiting screen, both are in the call; hanging up marks it done (8),
     * which the actor's completed list shows.
     * One device plays both sides: the saved login (and with it the push alias) changes hands.
     */
    @Test
    public void onlineAuditionOverThePushRelay() throws Exception {
        Activity home = G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        Activity shixi = open(open(home.findViewById(R.id.tv_my_juzu)).findViewById(R.id.rl_myjuzu_shixi));
        Activity actor = open(shixi.findViewById(R.id.tv_shixi_actor));
        rowView(list(actor, R.id.lv_list_director_invite1), 0).findViewById(R.id.tv_shixi_actor_directorjlq).performClick();
        // The accept dialog is the latest one; btn_admit sends the acceptance, and settle lets the
        // request finish before toudi 3 is checked for 7.
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_admit).performClick();
        G1Driver.settle();
        assertEquals("7", zhuangtai("3"));

        home = G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD);
        shixi = open(open(home.findViewById(R.id.tv_my_juzu)).findViewById(R.id.rl_myjuzu_shixi));
        Activity director = open(shixi.findViewById(R.id.tv_shixi_director));
        // The director screen hosts fragments; the not-started list lives inside the
        // DirectorNotStartedFragment's view, found by scanning the fragment manager, so that
        // fragment must be present.
        View notStarted = null;
        for (Fragment f : ((FragmentActivity) director).getSupportFragmentManager().getFragments())
            if (f instanceof DirectorNotStartedFragment) notStarted = f.getView();
        // tv_shixi_begin starts the audition and opens the director's waiting screen, kept so its
        // finishing can be checked later.
        Activity directorWaiting = open(rowView(list(notStarted, R.id.lv_list_director_invite), 0).findViewById(R.id.tv_shixi_begin));
        // The backend records the push message addressed to alias 1002, the seeded actor's id,
        // before any device receives it.
        G1Driver.waitFor("invitation sent", () -> server.rows("jpush_messages").contains("\"alias\":\"1002\""));

        // Saving the actor's login moves the push alias to the actor, so the relayed invitation
        // arrives and starts the waiting screen that next picks up.
        G1Driver.saveLogin(server, G1Driver.ACTOR);
        Activity actorWaiting = next();
        assertEquals("来自张导演在线试戏邀请", text(actorWaiting, R.id.anychat_top_title));
        actorWaiting.findViewById(R.id.btn_accept).performClick();
        // Accepting starts the actor's call screen.
        Activity actorCall = next();
        assertEquals("在线试戏", text(actorCall, R.id.anychat_top_title));

        // Switching back to the director delivers the actor's answer, so the director's waiting
        // screen starts its own call screen.
        G1Driver.saveLogin(server, G1Driver.DIRECTOR);
        Activity directorCall = next();
        directorCall.findViewById(R.id.btn_end).performClick();
        // Ending the call finishes the waiting screen and sets toudi 3 to 8 asynchronously, so
        // both are polled together.
        G1Driver.waitFor("audition done", () -> directorWaiting.isFinishing()
                && "8".equals(zhuangtai("3")));

        G1Driver.saveLogin(server, G1Driver.ACTOR);
        // The shixi screen opened under the director's login is reused to open the actor view
        // again under the actor's login.
        actor = open(shixi.findViewById(R.id.tv_shixi_actor));
        actor.findViewById(R.id.tv_actor_completed).performClick();
        // Switching to the completed tab loads its list, so settle runs before the list is read.
        G1Driver.settle();
        ListView completed = list(actor, R.id.lv_list_director_completed2);
        assertEquals(1, completed.getAdapter().getCount() - completed.getHeaderViewsCount());
    }

    /** The actor refuses the invitation; the director's waiting screen is told, the actor's closes. */
    @Test
    public void actorRefusesTheAudition() throws Exception {
        Activity home = G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD);
        Activity shixi = open(open(home.findViewById(R.id.tv_my_juzu)).findViewById(R.id.rl_myjuzu_shixi));
        Activity director = open(shixi.findViewById(R.id.tv_shixi_director));
        View notStarted = null;
        for (Fragment f : ((FragmentActivity) director).getSupportFragmentManager().getFragments())
            if (f instanceof DirectorNotStartedFragment) notStarted = f.getView();
        // Only the toast matters on the director's side here, so its waiting screen is not kept.
        open(rowView(list(notStarted, R.id.lv_list_director_invite), 0).findViewById(R.id.tv_shixi_begin));
        G1Driver.waitFor("invitation sent", () -> server.rows("jpush_messages").contains("\"alias\":\"1002\""));

        G1Driver.saveLogin(server, G1Driver.ACTOR);
        Activity actorWaiting = next();
        actorWaiting.findViewById(R.id.btn_refuse).performClick();
        G1Driver.waitFor("actor's screen closed", actorWaiting::isFinishing);
        // The refusal is shown to the director only once the saved login is the director's again;
        // waitFor polls the latest toast until it matches.
        G1Driver.saveLogin(server, G1Driver.DIRECTOR);
        G1Driver.waitFor("director told", () -> "对方拒绝在线试戏".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- helpers

    /** The status of a stored toudi. */
    private String zhuangtai(String tdid) {
        // The whole g1_toudi table is parsed as one JSON array and scanned row by row for the
        // matching tdid.
        for (JsonElement e : JsonParser.parseString(server.rows("g1_toudi")).getAsJsonArray())
            if (tdid.equals(e.getAsJsonObject().get("tdid").getAsString())) return e.getAsJsonObject().get("zhuangtai").getAsString();
        // Returns null when no row has that tdid, so assertEquals against a status string fails
        // instead of throwing.
        return null;
    }

    /** Clicks a view and opens the screen it starts. */
    private static Activity open(View view) throws Exception {
        // The click must come first, so that next finds the intent it started.
        view.performClick();
        return next();
    }

    private static Activity next() throws Exception {
        // Waits up to 10000 for the next started intent, and the assertion fails when none comes.
        Intent intent = AppDriver.nextStartedActivity(10000);
        assertNotNull("no screen started", intent);
        // G1Driver turns the intent into a launched activity that the test can click through.
        return G1Driver.launch(intent);
    }

    private static ListView list(Activity a, int ptrId) throws Exception {
        // The search starts from the whole window's decor view.
        return list(a.getWindow().getDecorView(), ptrId);
    }

    /** The list of a pull-to-refresh view under root, once its rows are there. */
    private static ListView list(View root, int ptrId) throws Exception {
        // The pull-to-refresh view with id ptrId wraps a ListView with android.R.id.list, which is
        // looked up inside it.
        ListView list = (ListView) root.findViewById(ptrId).findViewById(android.R.id.list);
        // Rows exist only when the adapter holds more items than headers, so at least one data row
        // is present.
        G1Driver.waitFor("list rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        list.measure(0, 0);
        // Measuring and laying the list out at 1080 by 1920 gives it a size, so rows can be
        // positioned and clicked.
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A plain list, once its rows are there. */
    private static ListView plainList(Activity a, int id) throws Exception {
        // The view itself is awaited first, because the cast and adapter checks below need it to
        // exist.
        G1Driver.waitFor("list", () -> a.findViewById(id) != null);
        ListView list = (ListView) a.findViewById(id);
        G1Driver.waitFor("list rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /** Row i (after any header) of a list, as its adapter shows it. */
    private static View rowView(ListView list, int i) {
        // Shifts i past the headers: with one header, i 0 asks the adapter for position 1.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    /** Clicks row i (the first after the pull header) of a pull-to-refresh list and opens the screen it starts. */
    private static Activity row(Activity a, int ptrId, int i) throws Exception {
        ListView list = list(a, ptrId);
        int position = i + list.getHeaderViewsCount();
        // A null view still fires the list's item click listener, with the shifted position and
        // that position's id.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        return next();
    }

    private static void confirm(int which) {
        // The latest dialog is cast to AlertDialog, so the call is made only after a tap that
        // opened an alert.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.getButton(which).performClick();
        // settle runs the work the button started, so callers can read the updated views directly.
        G1Driver.settle();
    }

    private static String text(Activity a, int id) {
        // Throws when the id is not found on the activity or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
