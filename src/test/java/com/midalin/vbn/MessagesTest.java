/*
 * Exercises the message centre of the actor and crew homes under Robolectric, against a backend
 * that setUp starts for each test. Tests log in through AppDriver.startLoggedIn with a mobile, a
 * password and a profession id, and can prepare backend state by calling HttpSender directly
 * through send. They then open a news row with openFromNewsTab and read RecyclerView rows once
 * loadedList has waited for the swipe refresh to stop. A tap on a row changes state on the
 * backend, and a later login as the other side checks that the change shows on its lists. Answers
 * land on the main looper, so each read after an action goes through until, which runs that
 * looper.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.midalin.vbn.activity.actorclient.NewsInviteMeAty;
import com.midalin.vbn.activity.actorclient.NewsMyApplyAty;
import com.midalin.vbn.activity.actorclient.PushRolesToActorAty;
import com.midalin.vbn.activity.common.NewsSystemAty;
import com.midalin.vbn.activity.common.NewsSystemDetailAty;
import com.midalin.vbn.activity.common.NewsWhoLookMeAty;
import com.midalin.vbn.activity.common.UserStrategyOfActorClientAty;
import com.midalin.vbn.activity.crewclient.NewsApplyPartAty;
import com.midalin.vbn.activity.crewclient.NewsMyInvitedAty;
import com.midalin.vbn.activity.home.HomeActorClientAty;
import com.midalin.vbn.activity.home.HomeCrewClientAty;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.utils.PushManager;
import com.midalin.vbn.utils.ToolsUtils;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** The message centre of both sides: invitations, applications, who viewed me, system messages, pushed roles. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Two actor mobiles, one crew mobile and the shared password; the tests pair them with
     * profession ids 101 and 102 for the actors and 201 for the crew.
     */
    private static final String ACTOR = "13800000002", ACTOR2 = "13800000005", CREW = "13800000004", PWD = "123456";

    /**
     * Started before each test and stopped after it, whether the test passes or fails.
     */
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
    public void invitationFromACrewIsAcceptedByTheActorAndShowsAsCallableOnTheCrewsList() throws Exception {
        AppDriver.startLoggedIn(CREW, PWD, 201);
        // The crew invites actor 102 directly through HttpSender; send returns null on success.
        assertEquals(null, send(cb -> HttpSender.getInstance().inivitedActorOrApplyRoles(invitation(102), cb)));

        Activity inviteMe = openFromNewsTab(AppDriver.startLoggedIn(ACTOR2, PWD, 102), R.id.rl_aclient_inviteMe);
        assertTrue(inviteMe instanceof NewsInviteMeAty);
        RecyclerView list = loadedList(inviteMe, R.id.lv_aclient_news_inviteMe);
        assertEquals("王志远", text(row(list, 0), R.id.tv_aclient_news_inviteMe_item_publisherName));
        row(list, 0).findViewById(R.id.tv_aclient_news_inviteMe_item_accept).performClick();
        // The status text changes only after the accept reply arrives on the main looper, hence
        // the wait.
        until(() -> "已接受".equals(text(row(list, 0), R.id.tv_aclient_news_inviteMe_item_status)));

        Activity invited = openFromNewsTab(AppDriver.startLoggedIn(CREW, PWD, 201), R.id.rl_crew_myInvited);
        assertTrue(invited instanceof NewsMyInvitedAty);
        // The crew's invited screen reuses the actor-side list id; two invitations show before
        // filtering.
        assertEquals(2, loadedList(invited, R.id.lv_aclient_news_inviteMe).getAdapter().getItemCount());
        invited.findViewById(R.id.rl_crew_news_applyPart_onlyShowActor).performClick(); // only the callable (accepted) ones
        RecyclerView callable = loadedList(invited, R.id.lv_aclient_news_inviteMe);
        // After the only-callable filter, the single remaining row is the invitation accepted
        // above.
        assertEquals(1, callable.getAdapter().getItemCount());
        assertEquals("张晨", text(row(callable, 0), R.id.tv_crew_news_invited_actorName));
    }

    @Test
    public void applicationForAPushedRoleShowsOnTheActorsAndTheCrewsLists() throws Exception {
        Activity home = AppDriver.startLoggedIn(ACTOR, PWD, 101);
        Activity myApply = openFromNewsTab(home, R.id.rl_aclient_myApply);
        assertTrue(myApply instanceof NewsMyApplyAty);
        // The actor has no applications yet, while the pushed-roles badge shows 2.
        assertEquals(0, loadedList(myApply, R.id.lv_aclient_news_myApply).getAdapter().getItemCount());
        assertEquals("2", text(myApply.getWindow().getDecorView(), R.id.tv_pushNews));

        // The pushed-roles layout opens PushRolesToActorAty with its role list.
        Activity pushed = open(myApply.findViewById(R.id.layout_pushNews));
        assertTrue(pushed instanceof PushRolesToActorAty);
        RecyclerView roles = loadedList(pushed, R.id.lv_aClient_all_parts);
        assertEquals("小林", text(row(roles, 0), R.id.tv_aClient_all_parts_lv_item_partName));
        row(roles, 0).findViewById(R.id.tv_aClient_all_parts_lv_item_apply).performClick();
        // The apply button's own text turns into the applied label once the reply arrives.
        until(() -> "已申请".equals(text(row(roles, 0), R.id.tv_aClient_all_parts_lv_item_apply)));

        // Opening the row again loads the list anew, so the new application comes from the
        // backend.
        myApply = openFromNewsTab(home, R.id.rl_aclient_myApply);
        RecyclerView mine = loadedList(myApply, R.id.lv_aclient_news_myApply);
        assertEquals("小林", text(row(mine, 0), R.id.tv_aclient_news_myApply_partName));
        assertEquals("已申请", text(row(mine, 0), R.id.tv_aclient_news_myApply_applyStatus));

        // The crew's applications screen shows the same application, with the applicant and the
        // role.
        Activity received = openFromNewsTab(AppDriver.startLoggedIn(CREW, PWD, 201), R.id.rl_crew_actorApply);
        assertTrue(received instanceof NewsApplyPartAty);
        RecyclerView applicants = loadedList(received, R.id.lv_crew_news_applyPart);
        assertEquals("林小雨", text(row(applicants, 0), R.id.tv_crew_news_applyPart_actorName));
        assertEquals("小林", text(row(applicants, 0), R.id.tv_crew_news_applyPart_actorApplyPartName));
    }

    @Test
    public void whoViewedMeListsTheCrewThatOpenedTheActor() throws Exception {
        AppDriver.startLoggedIn(CREW, PWD, 201);
        Map<String, Object> from = new HashMap<>();
        // Querying the actor with fromId 201 is what records the crew as a viewer.
        from.put("fromId", 201); // as the actor detail screen asks for an actor
        // Asked as the logged-in crew, before switching to the actor whose viewers are listed.
        assertEquals(null, send(cb -> HttpSender.getInstance().queryActorBasicInfo(102, from, cb)));

        Activity home = AppDriver.startLoggedIn(ACTOR2, PWD, 102);
        Activity whoLooked = openFromNewsTab(home, R.id.rl_aclient_whoLookMe);
        assertTrue(whoLooked instanceof NewsWhoLookMeAty);
        RecyclerView viewers = loadedList(whoLooked, R.id.lv_aclient_news_whoLookMe);
        // Exactly one viewer row; its second line names the crew's latest published production.
        assertEquals(1, viewers.getAdapter().getItemCount());
        assertEquals("王志远", text(row(viewers, 0), R.id.tv_aclient_news_whoLookMe_item_name));
        assertEquals("最新发布剧组：迷雾森林", text(row(viewers, 0), R.id.tv_aclient_news_whoLookMe_item_other));
    }

    @Test
    public void systemMessageOpensAndIsDeletedAndTheGuideOpens() throws Exception {
        Activity home = AppDriver.startLoggedIn(ACTOR, PWD, 101);
        Activity system = openFromNewsTab(home, R.id.rl_aclient_systemNews);
        assertTrue(system instanceof NewsSystemAty);
        RecyclerView notices = loadedList(system, R.id.lv_aclient_news_system);
        assertEquals(2, notices.getAdapter().getItemCount());
        // Two notices, and the first row is the one opened and then deleted below.
        assertEquals("资料审核提醒", text(row(notices, 0), R.id.tv_aclient_news_sysytem_item_title));

        Activity detail = open(row(notices, 0));
        assertTrue(detail instanceof NewsSystemDetailAty);
        // The detail content arrives after the screen opens, so the test waits for its text.
        until(() -> text(detail.getWindow().getDecorView(), R.id.tv_aclient_news_sysytem_detail_content).startsWith("您的艺人资料"));

        // The long-click asks for confirmation in a dialog; idle lets the dialog appear before it
        // is read.
        row(notices, 0).performLongClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick(); // the confirmation
        // After the delete only the other notice stays, now as row 0.
        until(() -> notices.getAdapter().getItemCount() == 1);
        assertEquals("欢迎使用", text(row(notices, 0), R.id.tv_aclient_news_sysytem_item_title));
        system = openFromNewsTab(home, R.id.rl_aclient_systemNews);
        // Reopening reloads the list from the backend, so the delete held there and not only on
        // screen.
        assertEquals(1, loadedList(system, R.id.lv_aclient_news_system).getAdapter().getItemCount());

        assertTrue(open(system.findViewById(R.id.rl_aclient_news_system_use_strategy)) instanceof UserStrategyOfActorClientAty);
    }

    @Test
    public void pushedRolesSwitchAPublisherToItsActorIdentityAndAPushForActorsSwitchesBackToTheCrewHome() throws Exception {
        // the publisher also has an actor identity (registering makes it the default; the publisher one is chosen again)
        Map<String, Object> actor = new HashMap<>();
        // Type 2 with gender 3 is sent for user 2 before any login; changeProfessionsTypeId(2, 4)
        // then makes type 4 the default again.
        actor.put("professionTypeId", 2);
        actor.put("gender", 3);
        assertEquals(null, send(cb -> HttpSender.getInstance().registerProfessionInfo(2, actor, cb)));
        assertEquals(null, send(cb -> HttpSender.getInstance().changeProfessionsTypeId(2, 4, cb)));
        AppDriver.startLoggedIn(CREW, PWD, 201);

        // startAct switches the default type to 2 before opening the pushed-roles screen, as the
        // assertion on DEFAULT_PROFESSIONTYPEID checks.
        PushManager.startAct(RuntimeEnvironment.getApplication(), push("301")); // roles recommended to the actor
        Activity pushed = AppDriver.launch(AppDriver.nextStartedActivity(10000));
        assertTrue(pushed instanceof PushRolesToActorAty);
        assertEquals(2, prefs("DEFAULT_PROFESSIONTYPEID"));
        RecyclerView roles = loadedList(pushed, R.id.lv_aClient_all_parts);
        assertEquals(2, roles.getAdapter().getItemCount());
        // Two roles are pushed; the second row carries the named role.
        assertEquals("沈月", text(row(roles, 1), R.id.tv_aClient_all_parts_lv_item_partName));

        PushManager.startAct(RuntimeEnvironment.getApplication(), push("161")); // actors recommended to a role
        // Category 161 starts the crew home and restores type 4 with profession id 201.
        Intent crewHome = AppDriver.nextStartedActivity(10000);
        assertEquals(HomeCrewClientAty.class.getName(), crewHome.getComponent().getClassName());
        assertEquals(4, prefs("DEFAULT_PROFESSIONTYPEID"));
        assertEquals(201, prefs("DEFAULT_PROFESSIONID"));
    }

    @Test
    public void badgesCountWhatIsWaitingAndAnAcceptedInvitationLeavesTheCountWhenTheTabShowsAgain() throws Exception {
        Activity home = AppDriver.startLoggedIn(ACTOR, PWD, 101);
        Activity inviteMe = openFromNewsTab(home, R.id.rl_aclient_inviteMe);
        // The badges fill in once the counts arrive; waiting on the invite badge ensures the
        // others are set too.
        until(() -> "1".equals(text(home.getWindow().getDecorView(), R.id.tv_aclient_inviteMe_newsNum))); // the counts have arrived
        // A badge with nothing waiting is hidden with INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_aclient_myApply_newsNum).getVisibility());
        assertEquals("1", text(home.getWindow().getDecorView(), R.id.tv_aclient_inviteMe_newsNum));
        assertEquals("2", text(home.getWindow().getDecorView(), R.id.tv_aclient_whoLookMe_newsNum));
        assertEquals("2", text(home.getWindow().getDecorView(), R.id.tv_aclient_systemNews_newsNum));
        RecyclerView list = loadedList(inviteMe, R.id.lv_aclient_news_inviteMe);
        // Waiting for the viewers line makes sure the screen's header request has finished before
        // the accept.
        until(() -> "2人看过您".equals(text(inviteMe.getWindow().getDecorView(), R.id.tv_aclient_news_inviteMe_looked_totalNum)));
        row(list, 0).findViewById(R.id.tv_aclient_news_inviteMe_item_accept).performClick();
        until(() -> "已接受".equals(text(row(list, 0), R.id.tv_aclient_news_inviteMe_item_status)));
        // Finishing the screen and switching to the crew tab and back makes the news tab show
        // again, which reloads the counts.
        inviteMe.finish();
        home.findViewById(R.id.home_actor_tv_tab_crew).performClick();
        idle();
        home.findViewById(R.id.home_actor_tv_tab_news).performClick();
        // With its one invitation accepted, the invite badge is hidden.
        until(() -> home.findViewById(R.id.tv_aclient_inviteMe_newsNum).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void applicationTheCrewFindsUnsuitableShowsRegretAndOnlyReadOnesPassTheReadFilter() throws Exception {
        Activity myApply = openFromNewsTab(AppDriver.startLoggedIn(ACTOR2, PWD, 102), R.id.rl_aclient_myApply);
        RecyclerView mine = loadedList(myApply, R.id.lv_aclient_news_myApply);
        assertEquals("已申请", text(row(mine, 0), R.id.tv_aclient_news_myApply_applyStatus));
        myApply.findViewById(R.id.rl_aclient_news_myApply_haveReviewed).performClick();
        // While the application is only applied, the reviewed filter shows no rows.
        assertEquals(0, loadedList(myApply, R.id.lv_aclient_news_myApply).getAdapter().getItemCount());

        Activity received = openFromNewsTab(AppDriver.startLoggedIn(CREW, PWD, 201), R.id.rl_crew_actorApply);
        RecyclerView applicants = loadedList(received, R.id.lv_crew_news_applyPart);
        assertEquals("张晨", text(row(applicants, 0), R.id.tv_crew_news_applyPart_actorName));
        row(applicants, 0).findViewById(R.id.tv_crew_news_applyPart_unsuitable).performClick();
        // Marking a row unsuitable hides its contact button; the wait covers the reply.
        until(() -> row(applicants, 0).findViewById(R.id.tv_crew_news_applyPart_contactActor).getVisibility() == View.GONE);

        myApply = openFromNewsTab(AppDriver.startLoggedIn(ACTOR2, PWD, 102), R.id.rl_aclient_myApply);
        mine = loadedList(myApply, R.id.lv_aclient_news_myApply);
        // The actor's row now shows the regret status, and the reviewed filter includes it.
        assertEquals("很遗憾", text(row(mine, 0), R.id.tv_aclient_news_myApply_applyStatus));
        myApply.findViewById(R.id.rl_aclient_news_myApply_haveReviewed).performClick();
        assertEquals(1, loadedList(myApply, R.id.lv_aclient_news_myApply).getAdapter().getItemCount());
    }

    @Test
    public void anApplicationFoundUnsuitableCannotBeTappedUnsuitableAgain() throws Exception {
        Activity received = openFromNewsTab(AppDriver.startLoggedIn(CREW, PWD, 201), R.id.rl_crew_actorApply);
        RecyclerView applicants = loadedList(received, R.id.lv_crew_news_applyPart);
        row(applicants, 0).findViewById(R.id.tv_crew_news_applyPart_unsuitable).performClick();
        until(() -> row(applicants, 0).findViewById(R.id.tv_crew_news_applyPart_contactActor).getVisibility() == View.GONE);
        // Once unsuitable, the button is no longer clickable, so a second tap cannot send again.
        assertFalse(row(applicants, 0).findViewById(R.id.tv_crew_news_applyPart_unsuitable).isClickable());
    }

    @Test
    public void acceptanceThatLandsAfterTheListWasFilteredIsKeptWithoutTouchingTheList() throws Exception {
        Activity inviteMe = openFromNewsTab(AppDriver.startLoggedIn(ACTOR, PWD, 101), R.id.rl_aclient_inviteMe);
        RecyclerView list = loadedList(inviteMe, R.id.lv_aclient_news_inviteMe);
        row(list, 0).findViewById(R.id.tv_aclient_news_inviteMe_item_accept).performClick();
        // The filter is chosen before the accept reply arrives, so the reply lands while a
        // filtered list is shown.
        inviteMe.findViewById(R.id.rl_aclient_news_inviteMe_noAccept).performClick(); // before the answer
        assertEquals(0, loadedList(inviteMe, R.id.lv_aclient_news_inviteMe).getAdapter().getItemCount());
        inviteMe.findViewById(R.id.rl_aclient_news_inviteMe_haveAccept).performClick();
        // The accepted invitation is counted under the accepted filter, not the not-accepted one.
        assertEquals(1, loadedList(inviteMe, R.id.lv_aclient_news_inviteMe).getAdapter().getItemCount());
    }

    @Test
    public void crewReachesAClosedPhoneOnlyAfterAcceptanceAndAShieldedCrewCannotInviteAgain() throws Exception {
        Activity invited = openFromNewsTab(AppDriver.startLoggedIn(CREW, PWD, 201), R.id.rl_crew_myInvited);
        View linXiaoyu = row(loadedList(invited, R.id.lv_aclient_news_inviteMe), 0);
        assertEquals("林小雨", text(linXiaoyu, R.id.tv_crew_news_invited_actorName));
        // Before the actor accepts, the crew's contact button for that actor is not clickable.
        assertFalse(linXiaoyu.findViewById(R.id.tv_crew_news_invited_contactActor).isClickable());

        Activity inviteMe = openFromNewsTab(AppDriver.startLoggedIn(ACTOR, PWD, 101), R.id.rl_aclient_inviteMe);
        RecyclerView list = loadedList(inviteMe, R.id.lv_aclient_news_inviteMe);
        row(list, 0).findViewById(R.id.tv_aclient_news_inviteMe_item_accept).performClick();
        // Accepting makes the actor's contact button visible.
        until(() -> row(list, 0).findViewById(R.id.tv_aclient_news_inviteMe_item_contact).getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.tv_aclient_news_inviteMe_item_contact).performClick();
        // peekNextStartedActivity waits without consuming the intent; getNextStartedActivity then
        // takes it and checks the dial data is the crew's mobile.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("tel:13800000004", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        row(list, 0).findViewById(R.id.tv_aclient_news_inviteMe_item_shield).performClick();
        // Shielding changes the status text; the filters then place the row under shielded only.
        until(() -> "已屏蔽".equals(text(row(list, 0), R.id.tv_aclient_news_inviteMe_item_status)));
        inviteMe.findViewById(R.id.rl_aclient_news_inviteMe_noAccept).performClick();
        assertEquals(0, loadedList(inviteMe, R.id.lv_aclient_news_inviteMe).getAdapter().getItemCount());
        inviteMe.findViewById(R.id.rl_aclient_news_inviteMe_haveShield).performClick();
        assertEquals(1, loadedList(inviteMe, R.id.lv_aclient_news_inviteMe).getAdapter().getItemCount());
        // a new invitation of the crew, as the actor detail screen sends it
        assertEquals("对方已屏蔽您的邀请", send(cb -> HttpSender.getInstance().inivitedActorOrApplyRoles(invitation(101), cb)));
    }

    // ------------------------------------------------------------------ helpers

    /** Clicks the news tab of the home, then a row of the news fragment, and returns the screen it opens. */
    private static Activity openFromNewsTab(Activity home, int rowId) throws Exception {
        // The tab id depends on which home is given, actor or crew.
        home.findViewById(home instanceof HomeActorClientAty ? R.id.home_actor_tv_tab_news : R.id.home_crew_tv_tab_news).performClick();
        // The row exists only once the news fragment has been attached.
        until(() -> home.findViewById(rowId) != null);
        // Lets the fragment finish setting up, including its click listeners, before the tap.
        idle();
        home.findViewById(rowId).performClick();
        // Launches the started intent so its screen can be read.
        return AppDriver.launch(AppDriver.nextStartedActivity(5000));
    }

    /** The screen's list once its first answer has arrived. */
    private static RecyclerView loadedList(Activity screen, int listId) throws Exception {
        RecyclerView rv = (RecyclerView) screen.findViewById(listId);
        // A list counts as loaded once the screen's swipe layout stops refreshing.
        until(() -> !((SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Exact 1080×1920 measure and layout make the RecyclerView bind its rows; without a layout
        // it holds no view holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // Only laid-out rows have holders, so a missing one fails with the position and the
        // adapter's item count.
        assertNotNull("no row " + position + " of " + rv.getAdapter().getItemCount(), holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static UMessage push(String category) {
        // Only extra.category is set, and that value alone chooses the screen in these tests.
        UMessage message = new UMessage();
        message.extra = new HashMap<>();
        message.extra.put("category", category);
        return message;
    }

    private static int prefs(String key) {
        // -1 as the default keeps a missing key apart from any stored id.
        return ToolsUtils.getIntOfSharedPreferences(RuntimeEnvironment.getApplication(), key, -1);
    }

    /** Clicks a view and returns the screen it starts. */
    private static Activity open(View view) throws Exception {
        view.performClick();
        return AppDriver.launch(AppDriver.nextStartedActivity(5000));
    }

    private static Map<String, Object> invitation(int actorId) {
        Map<String, Object> job = new HashMap<>();
        // seekerIds is the invited actor and hunterId the crew's profession id 201; opId is passed
        // as given.
        job.put("seekerIds", actorId);
        job.put("hunterId", 201);
        job.put("opId", 3);
        return job;
    }

    /**
     * Lets a lambda pass the callback to one HttpSender call.
     */
    interface Request {
        void send(SendCallBack callBack);
    }

    /** Sends a request through the app's HttpSender and returns the error message, or null on success. */
    static String send(Request request) throws Exception {
        // A one-element array so the anonymous callback can write the outcome; "pending" means no
        // callback has run yet.
        final String[] result = {"pending"};
        request.send(new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // Success clears the result to null, which also ends the wait.
                result[0] = null;
            }

            @Override
            public void onError(String errorMsg) {
                result[0] = errorMsg;
            }

            @Override
            public void onNetError() {
                // Network errors and timeouts become fixed strings, so any failure ends the wait
                // with a message.
                result[0] = "net";
            }

            @Override
            public void onSocketTimeout() {
                result[0] = "timeout";
            }
        });
        // Runs the looper until any of the four callbacks has written a result.
        until(() -> !"pending".equals(result[0]));
        return result[0];
    }

    private static void idle() {
        // Runs the tasks posted to the main looper without waiting for new ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (where the answers arrive) until the condition holds. */
    private static void until(Callable<Boolean> condition) throws Exception {
        AppDriver.waitFor("the condition", condition);
    }
}
