/*
 * Robolectric tests of the oldest generation's circle, friends, groups, chat and privacy flows,
 * with two users, director and actor, logging in by turn. Each test logs in through G1Driver,
 * opens a screen from the home's left menu with menu, taps its views, and follows each started
 * activity with next and G1Driver.launch; its assertions read the screens and the backend's rows.
 * Activity results are handed back by hand in pickFirstFriend, and started services are run by
 * runChatService, which shares the service controller and start count with tearDown. row lays out
 * a list before reading a child, so rows can be read and clicked.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midalin.vbn.activity.circle.CeyuimWeiBoSendActivity;
import com.midalin.vbn.activity.circle.CeyuimWeiboDetailsActivity;
import com.midalin.vbn.activity.circle.CeyuimWeiboForwardingActivity;
import com.midalin.vbn.activity.friends.FriendChooseActivity;
import com.midalin.vbn.activity.friends.FriendRequestActivity;
import com.midalin.vbn.activity.friends.FriendSearchResultActivity;
import com.midalin.vbn.activity.friends.SettingPrivateActivity;
import com.midalin.vbn.activity.message.ChatActivity;
import com.midalin.vbn.activity.message.QunInfoActivity;
import com.midalin.vbn.fragment.circle.CircleFragment;
import com.midalin.vbn.fragment.friends.FriendsFragment;
import com.midalin.vbn.fragment.message.MessageFragment;
import com.midalin.vbn.service.ChatService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** The oldest generation's circle, friends, groups, chat and privacy (IM stand-in), with users 1001 and 1002. */
@RunWith(RobolectricTestRunner.class)
public class G1CircleChatTest {

    /**
     * Set in setUp and stopped in tearDown.
     */
    private BackendServer backend;
    /**
     * Created by the first runChatService call of a test and destroyed in tearDown; stays null in
     * tests that never run the service.
     */
    private ServiceController<ChatService> service;
    /**
     * Start ids across all runChatService calls of one test, so the first start gets 1, the next
     * 2, and so on.
     */
    private int starts;

    @Before
    public void setUp() {
        backend = G1Driver.startBackend();
    }

    @After
    public void tearDown() {
        // Only destroyed when a test ran the service.
        if (service != null) service.destroy();
        backend.stop();
    }

    @Test
    public void postIsLikedCommentedCollectedAndForwardedByTheOtherUserThenDeleted() throws Exception {
        // menu taps the left menu item and returns the fragment in center_frame, here the circle.
        CircleFragment circle = (CircleFragment) menu(G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD), R.id.ll_left_menu_circle);
        // The right tab of the circle opens the send screen.
        circle.mtvTabRight.performClick();
        Activity send = G1Driver.launch(next());
        assertTrue(send instanceof CeyuimWeiBoSendActivity);
        type(send, R.id.edt_weibo_send_text, "今天开机");
        GridView pictures = (GridView) send.findViewById(R.id.gv_weibo_send_imgs);
        // Tapping grid cell 0 opens the picture popup; its camera entry starts the camera intent
        // taken next.
        pictures.performItemClick(row(pictures, 0), 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        Intent camera = next();
        // The camera intent is not run; receiveResult feeds back a 40 by 30 bitmap in the "data"
        // extra.
        shadowOf(send).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        send.findViewById(R.id.ceyuim_top_right).performClick();
        // The send screen finishes once the post is stored.
        G1Driver.waitFor("the post", send::isFinishing);
        // The newest post is in row 0, and it has one picture.
        assertEquals("今天开机", text(row(feed(circle), 0), R.id.tv_circle_item_context));
        assertEquals(1, ((GridView) row(feed(circle), 0).findViewById(R.id.gv_circle_item_pic)).getAdapter().getCount());
        circle.mtvTabRight.performClick();
        send = G1Driver.launch(next());
        type(send, R.id.edt_weibo_send_text, "只给自己看");
        // Picks the third visibility setting before the post is sent.
        send.findViewById(R.id.img_weibo_send_setting_3).performClick();
        send.findViewById(R.id.ceyuim_top_right).performClick();
        G1Driver.waitFor("the private post", send::isFinishing);
        // The director's own feed shows the post that only he sees.
        assertEquals("只给自己看", text(row(feed(circle), 0), R.id.tv_circle_item_context));

        // Now the actor opens the circle.
        circle = (CircleFragment) menu(G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD), R.id.ll_left_menu_circle);
        ListView feed = feed(circle);
        // rows leaves out the pull header, so 2 means two posts.
        assertEquals(2, rows(feed));
        row(feed, 0).findViewById(R.id.img_circle_item_zan).performClick();
        G1Driver.settle();
        // The like count of the post goes from none to "1".
        assertEquals("1", text(row(feed, 0), R.id.tv_circle_item_zan));
        // a tap on the list row opens the tapped post too
        feed.performItemClick(row(feed, 0), feed.getHeaderViewsCount(), 0);
        Activity tapped = G1Driver.launch(next());
        // The detail screen shows the same text as the tapped row.
        assertEquals(text(row(feed, 0), R.id.tv_circle_item_context), text(tapped.getWindow().getDecorView(), R.id.tv_weibo_details_context));
        // Tapping the whole-item layout also opens the post's details.
        row(feed, 0).findViewById(R.id.layout_circle_item_all).performClick();
        Activity detail = G1Driver.launch(next());
        assertTrue(detail instanceof CeyuimWeiboDetailsActivity);
        type(detail, R.id.et_comment_content, "我来试镜");
        detail.findViewById(R.id.btn_comment).performClick();
        G1Driver.settle();
        // The store entry collects the post for the actor.
        detail.findViewById(R.id.tv_weibo_detail_store).performClick();
        G1Driver.settle();
        // The forward entry opens the forwarding screen.
        detail.findViewById(R.id.tv_weibo_detail_forward).performClick();
        Activity forward = G1Driver.launch(next());
        assertTrue(forward instanceof CeyuimWeiboForwardingActivity);
        type(forward, R.id.edt_weibo_forword_context, "转给大家");
        forward.findViewById(R.id.ceyuim_top_right).performClick();
        G1Driver.waitFor("the forward", forward::isFinishing);
        // The collect row for post 2 and user 1002 is in the backend.
        assertTrue(backend.rows("im_collects").contains("{\"weibo_id\":2,\"u_id\":1002,"));

        circle = (CircleFragment) menu(G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD), R.id.ll_left_menu_circle);
        feed = feed(circle);
        // After the actor's forward, the director's feed holds four posts.
        assertEquals(4, rows(feed));
        assertEquals("转给大家", text(row(feed, 0), R.id.tv_circle_item_context));
        // The forward shows its own text and the text of the post it forwards.
        assertEquals("今天开机", text(row(feed, 0), R.id.tv_circle_item_forward_context));
        // Row 2 is the post the actor liked and commented on.
        assertEquals("1", text(row(feed, 2), R.id.tv_circle_item_zan));
        assertEquals("1", text(row(feed, 2), R.id.tv_circle_item_pinglun));
        row(feed, 2).findViewById(R.id.iv_circle_item_shanchu).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        G1Driver.settle();
        // The deleted post leaves three posts.
        assertEquals(3, rows(feed));
    }

    @Test
    public void chatReachesTheOtherUserThroughTheHeartbeatOneToOneAndInANewGroup() throws Exception {
        Activity home = G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD);
        // Runs the services the login started so the chat service is created before chatting.
        runChatService();
        FriendsFragment friends = (FriendsFragment) menu(home, R.id.ll_left_menu_friends);
        ListView list = (ListView) friends.getView().findViewById(R.id.lv_friend_list);
        assertEquals("李演员", text(row(list, 0), R.id.tv_friend_list_item_userName));
        // The first friend is 李演员; tapping the row opens ChatActivity.
        list.performItemClick(row(list, 0), 0, 0);
        Activity chat = G1Driver.launch(next());
        assertTrue(chat instanceof ChatActivity);
        type(chat, R.id.et_chat_content, "明天来试镜");
        chat.findViewById(R.id.btn_chat_send).performClick();
        G1Driver.settle();

        // The friends' right tab opens FriendChooseActivity for a new group.
        friends.mtvTabRight.performClick();
        Activity choose = G1Driver.launch(next());
        assertTrue(choose instanceof FriendChooseActivity);
        ListView contacts = (ListView) choose.findViewById(R.id.lvContact);
        // Ticks the first contact, then names the group and creates it with the top-right button.
        row(contacts, 0).findViewById(R.id.contactitem_chooice).performClick();
        type(choose, R.id.friend_top_input, "试镜组");
        choose.findViewById(R.id.ceyuim_top_right).performClick();
        G1Driver.waitFor("the new group", choose::isFinishing);
        ListView groups = (ListView) friends.getView().findViewById(R.id.lv_friend_group);
        // The group list is filled once the answer arrives, so this waits for exactly one group.
        G1Driver.waitFor("the group list", () -> groups.getAdapter() != null && groups.getAdapter().getCount() == 1);
        groups.performItemClick(row(groups, 0), 0, 0);
        Activity groupChat = G1Driver.launch(next());
        type(groupChat, R.id.et_chat_content, "大家好");
        groupChat.findViewById(R.id.btn_chat_send).performClick();
        G1Driver.settle();
        // The group chat's top-right button opens the group info screen.
        groupChat.findViewById(R.id.ceyuim_top_right).performClick();
        Activity groupInfo = G1Driver.launch(next());
        GridView grid = (GridView) groupInfo.findViewById(R.id.qun_list);
        // After the tap on tile 3, the jian_friend view of tile 1 removes a member.
        row(grid, 3).performClick();
        row(grid, 1).findViewById(R.id.imageview_jian_friend).performClick();
        // The grid drops to 3 tiles, and the backend group keeps only 1001.
        G1Driver.waitFor("the removal", () -> grid.getAdapter().getCount() == 3);
        assertTrue(backend.rows("im_groups").contains("\"members\":[1001]"));
        // Tile 1 now starts FriendChooseActivity; pickFirstFriend puts the first friend back into
        // the group.
        row(grid, 1).performClick();
        pickFirstFriend(groupInfo);
        assertTrue(backend.rows("im_groups").contains("\"members\":[1001,1002]"));

        // The actor logs in on the same test's application.
        home = G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        // The controller already exists, so this run only calls startCommand with the next start
        // id.
        runChatService();
        MessageFragment messages = (MessageFragment) menu(home, R.id.ll_left_menu_msg);
        ListView talks = (ListView) messages.getView().findViewById(R.id.chatlast_list_message);
        // Waits for both conversations, the one-to-one chat and the group.
        G1Driver.waitFor("both chats", () -> talks.getAdapter() != null && talks.getAdapter().getCount() == 2);
        // The order of the two conversations is not fixed: if row 0 is 试镜组, grp is 0 and row 1 is
        // the one-to-one chat.
        int grp = "试镜组".equals(text(row(talks, 0), R.id.chat_name)) ? 0 : 1;
        assertEquals("明天来试镜", text(row(talks, 1 - grp), R.id.chat_content));
        // The group's last message is prefixed with its sender's name.
        assertEquals("张导演: 大家好", text(row(talks, grp), R.id.chat_content));
        talks.performItemClick(row(talks, grp), grp, 0);
        groupChat = G1Driver.launch(next());
        groupChat.findViewById(R.id.ceyuim_top_right).performClick();
        Activity group = G1Driver.launch(next());
        assertTrue(group instanceof QunInfoActivity);
        GridView members = (GridView) group.findViewById(R.id.qun_list);
        // Members are listed director first, then actor.
        assertEquals("张导演", text(row(members, 0), R.id.main_grid_name));
        assertEquals("李演员", text(row(members, 1), R.id.main_grid_name));
        // Leaving the group finishes the screen and leaves only 1001 as a member.
        group.findViewById(R.id.qun_tui).performClick();
        G1Driver.waitFor("leaving the group", group::isFinishing);
        assertTrue(backend.rows("im_groups").contains("\"members\":[1001]"));
    }

    @Test
    public void privacySettingsHideMeFromNameSearchHideTheOtherUsersPostsAndRefuseHisMessages() throws Exception {
        Activity home = G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        Activity privacy = privacy(home);
        CheckBox searchable = (CheckBox) privacy.findViewById(R.id.cb_setting_private_searchme);
        // Searchability is on at first; the click turns it off.
        assertTrue(searchable.isChecked());
        searchable.performClick();
        G1Driver.settle();
        // Opens the list of friends whose posts are hidden; pickFriendInto adds the first friend.
        privacy.findViewById(R.id.rl_setting_private_notsee).performClick();
        Activity notSee = pickFriendInto(G1Driver.launch(next()));
        assertEquals("张导演", text(row((GridView) notSee.findViewById(R.id.gv_weibo_black), 0), R.id.text_view_name));
        // With the director's posts hidden, the actor's feed is empty.
        assertEquals(0, rows(feed((CircleFragment) menu(home, R.id.ll_left_menu_circle))));

        FriendsFragment friends = (FriendsFragment) menu(G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD), R.id.ll_left_menu_friends);
        type(friends.getView(), R.id.edt_search_text, "李演员");
        friends.getView().findViewById(R.id.btn_search_button).performClick();
        G1Driver.settle();
        // With searchability off, the director's name search finds no one and only shows a toast.
        assertEquals("按照关键词[李演员]没有搜索到适合的好友", ShadowToast.getTextOfLatestToast());

        privacy = privacy(G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD));
        // Adds the director to the actor's blacklist through the same pick flow.
        privacy.findViewById(R.id.rl_setting_private_heilist).performClick();
        pickFriendInto(G1Driver.launch(next()));
        friends = (FriendsFragment) menu(G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD), R.id.ll_left_menu_friends);
        ListView list = (ListView) friends.getView().findViewById(R.id.lv_friend_list);
        list.performItemClick(row(list, 0), 0, 0);
        Activity chat = G1Driver.launch(next());
        type(chat, R.id.et_chat_content, "在吗");
        chat.findViewById(R.id.btn_chat_send).performClick();
        G1Driver.settle();
        // The blacklisted director's message is not stored: im_messages is an empty JSON list.
        assertEquals("[]", backend.rows("im_messages"));
    }

    @Test
    public void removedFriendIsFoundByMobileAskedAgainAndAccepts() throws Exception {
        FriendsFragment friends = (FriendsFragment) menu(G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD), R.id.ll_left_menu_friends);
        ListView list = (ListView) friends.getView().findViewById(R.id.lv_friend_list);
        // The delete view of the friend row asks for a confirmation first.
        row(list, 0).findViewById(R.id.rl_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        G1Driver.settle();
        // The deleted friend leaves the director's list empty.
        assertEquals(0, list.getAdapter().getCount());
        // A search by mobile finds the user even after the friendship was deleted.
        type(friends.getView(), R.id.edt_search_text, "13900000002");
        friends.getView().findViewById(R.id.btn_search_button).performClick();
        G1Driver.settle();
        Activity found = G1Driver.launch(next());
        assertTrue(found instanceof FriendSearchResultActivity);
        ListView results = (ListView) found.findViewById(R.id.lv_friend_search_res);
        assertEquals("李演员", text(row(results, 0), R.id.tv_friend_list_item_userName));
        row(results, 0).performClick();
        Activity user = G1Driver.launch(next());
        // The actor's profile shows the type 演员.
        assertEquals("演员", text(user.getWindow().getDecorView(), R.id.tv_userinfo_details_user_type));
        user.findViewById(R.id.btn_userinfo_details_add_friend).performClick();
        Activity ask = G1Driver.launch(next());
        // The request form has no ids to find: it is the first child of the content view, with its
        // text field at index 1 and its send button at index 2.
        ViewGroup form = (ViewGroup) ((ViewGroup) ask.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("我是张导演");
        form.getChildAt(2).performClick();
        // The request screen finishes once the request is sent.
        G1Driver.waitFor("the request", ask::isFinishing);

        friends = (FriendsFragment) menu(G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD), R.id.ll_left_menu_friends);
        type(friends.getView(), R.id.edt_search_text, "13900000001");
        friends.getView().findViewById(R.id.btn_search_button).performClick();
        G1Driver.settle();
        // The actor finds the director by mobile the same way; the screens opened here are not
        // kept.
        row((ListView) G1Driver.launch(next()).findViewById(R.id.lv_friend_search_res), 0).performClick();
        // The director's profile shows the type 专业演员.
        assertEquals("专业演员", text(G1Driver.launch(next()).getWindow().getDecorView(), R.id.tv_userinfo_details_user_type));
        // layout_apply opens the friend requests.
        friends.getView().findViewById(R.id.layout_apply).performClick();
        Activity requests = G1Driver.launch(next());
        assertTrue(requests instanceof FriendRequestActivity);
        View request = row((ListView) requests.findViewById(R.id.request_list), 0);
        // The request row shows the remark typed by the director, after the 申请验证 prefix.
        assertEquals("申请验证：我是张导演", text(request, R.id.tv_new_friend_remark));
        request.findViewById(R.id.img_user_newfriend_agree).performClick();
        G1Driver.settle();
        // count gives the occurrences of f_uid in the friend rows, and two occurrences are
        // expected once the actor accepts.
        assertEquals(2, count(backend.rows("im_friends"), "f_uid"));
    }

    /** Settings, then privacy, from the home's menu. */
    private static Activity privacy(Activity home) throws Exception {
        // The home's setting entry opens settings, whose secret entry opens privacy.
        home.findViewById(R.id.linear_setting).performClick();
        G1Driver.launch(next()).findViewById(R.id.tv_secret).performClick();
        Activity privacy = G1Driver.launch(next());
        assertTrue(privacy instanceof SettingPrivateActivity);
        return privacy;
    }

    /** On a list screen whose "add" tile (first) opens FriendChooseActivity: picks the first friend and hands him back. */
    private static Activity pickFriendInto(Activity list) throws Exception {
        // Both the hidden-posts list and the blacklist use the gv_weibo_black grid.
        GridView grid = (GridView) list.findViewById(R.id.gv_weibo_black);
        // The head image of tile 0 is the add tile, which starts FriendChooseActivity.
        row(grid, 0).findViewById(R.id.img_head).performClick();
        pickFirstFriend(list);
        return list;
    }

    /** On the FriendChooseActivity the caller started: picks the first friend and hands him back. */
    private static void pickFirstFriend(Activity caller) throws Exception {
        // The chooser's intent is kept to be passed as the request when its result is handed back.
        Intent request = next();
        Activity choose = G1Driver.launch(request);
        ListView contacts = (ListView) choose.findViewById(R.id.lvContact);
        row(contacts, 0).findViewById(R.id.contactitem_chooice).performClick();
        choose.findViewById(R.id.friend_bottom_create).performClick();
        // Robolectric does not hand back the result of a launched activity, so the chooser's
        // result code and intent are delivered to the caller here.
        shadowOf(caller).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // Lets the caller's result handling and its requests run.
        G1Driver.settle();
    }

    /** Runs the service the app started (ChatService) as Android does: created once, then each start. */
    private void runChatService() {
        // Runs posted work first, so startService calls made after the login have happened.
        G1Driver.settle();
        Intent start;
        // Takes every started service intent in turn until none is left; each call consumes one.
        while ((start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // The service is created once, from the first intent.
            if (service == null) service = Robolectric.buildService(ChatService.class, start).create();
            // The start id keeps growing across calls, and the flags are 0.
            service.withIntent(start).startCommand(0, ++starts);
        }
    }

    private static Fragment menu(Activity home, int item) throws Exception {
        home.findViewById(item).performClick();
        G1Driver.settle();
        // The menu item's fragment is shown in center_frame.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.center_frame);
    }

    private static ListView feed(CircleFragment circle) {
        // The inner ListView of the pull-to-refresh list, whose header rows include the pull
        // header.
        return ((PullToRefreshListView) circle.getView().findViewById(R.id.ptrlv_fg_circle)).getRefreshableView();
    }

    /** The rows of a list, a pull-to-refresh list's pull header (a row of the ListView) not counted. */
    private static int rows(ListView list) {
        // The adapter's count includes header rows: a count of 3 with 1 header gives 2 posts.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** The row's view as the list shows it (position counted after a list's header rows). */
    private static View row(AbsListView list, int position) {
        // Callers pass positions counted after the header rows; the offset turns them into the
        // list's own positions.
        if (list instanceof ListView) position += ((ListView) list).getHeaderViewsCount();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // A 1080-pixel width and up to 20000 pixels of height let the list lay out many rows as
        // children before one is read.
        list.layout(0, 0, 1080, 20000);
        // Children are indexed from the first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Falls back to a new row from the adapter, which is not a child of the list.
        return row != null ? row : list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static int count(String text, String word) {
        // The limit of -1 keeps trailing empty parts: "xf_uid" splits into "x" and "", giving 1;
        // "af_uidbf_uid" gives 2.
        return text.split(word, -1).length - 1;
    }

    private static Intent next() {
        // Consumes the next started activity intent, or returns null when none was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Deleting the only conversation shows the "no messages" placeholder instead of an empty list (MessageFragment). */
    @Test
    public void deletingTheLastConversationShowsThePlaceholder() throws Exception {
        Activity home = G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD);
        runChatService();
        FriendsFragment friends = (FriendsFragment) menu(home, R.id.ll_left_menu_friends);
        ListView list = (ListView) friends.getView().findViewById(R.id.lv_friend_list);
        // The first friend row opens the one-to-one chat.
        list.performItemClick(row(list, 0), 0, 0);
        Activity chat = G1Driver.launch(next());
        type(chat, R.id.et_chat_content, "明天来试镜");
        chat.findViewById(R.id.btn_chat_send).performClick();
        // Sending leaves one conversation for the actor to see.
        G1Driver.settle();

        home = G1Driver.login(G1Driver.ACTOR, G1Driver.PASSWORD);
        runChatService();
        MessageFragment messages = (MessageFragment) menu(home, R.id.ll_left_menu_msg);
        ListView talks = (ListView) messages.getView().findViewById(R.id.chatlast_list_message);
        // Waits for the single conversation to arrive.
        G1Driver.waitFor("the chat", () -> talks.getAdapter() != null && talks.getAdapter().getCount() == 1);
        // The right holder view of the row asks to delete the conversation.
        row(talks, 0).findViewById(R.id.right_holder).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        G1Driver.waitFor("the placeholder", () -> messages.getView().findViewById(R.id.textView_noneview).getVisibility() == View.VISIBLE);
        // The list is hidden while the placeholder shows.
        assertEquals(View.GONE, talks.getVisibility());
    }

    @Test
    public void aTapThatMovesAFewPixelsOnAFriendRowOpensTheChat() throws Exception {
        FriendsFragment friends = (FriendsFragment) menu(G1Driver.login(G1Driver.DIRECTOR, G1Driver.PASSWORD), R.id.ll_left_menu_friends);
        ListView list = (ListView) friends.getView().findViewById(R.id.lv_friend_list);
        // row lays the list out first, so the row has a real position and size.
        View row = row(list, 0);
        // The middle of the row, in the list's coordinates.
        float x = row.getWidth() / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves 2 pixels, far less than the usual touch slop, so the gesture still counts as a
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + 2, y, 0));
        // Runs the main looper for a second so the tap's posted tasks, and the click, can run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent chat = next();
        // A null intent is compared as null, so the failure shows that no activity was started.
        assertEquals(ChatActivity.class.getName(), chat == null ? null : chat.getComponent().getClassName());
    }
}
