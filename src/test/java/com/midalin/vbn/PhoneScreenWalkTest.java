/*
 * Walks the app by touch from the welcome screen through the guide, home, sign-in, a crew's
 * detail, every home tab and settings, against a backend started before each test and stopped
 * after it. Each step touches a view with real down and up events through its root view, then next
 * checks the class of the screen that was started and launches it. After each screen appears,
 * assertUsable walks its view tree and fails on the first control or text that has no size, lies
 * off the window, or is covered by another clickable view. Both touch and the tree check use the
 * same hit test, touchTarget, so they agree on which view a tap reaches.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.midalin.vbn.activity.actorclient.CrewDetailAty;
import com.midalin.vbn.activity.common.LoginOrRegisterAty;
import com.midalin.vbn.activity.common.SettingAty;
import com.midalin.vbn.activity.guide.GuideActivity;
import com.midalin.vbn.activity.guide.WelcomeActivity;
import com.midalin.vbn.activity.home.HomeActorClientAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The way in from the first screen by touch on a phone of 360 by 740 dp, drawn with native graphics:
 * every control and text on the way has a size, lies on the screen and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenWalkTest {

    /**
     * One server per test: setUp starts it and tearDown stops it, so no state carries from one
     * test into the next.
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
    public void guideHomeSignInCrewTabsAndSettingsAreUsableByTouch() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Activity guide = next(GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.viewpagerGuide);
        // Passing false moves to the page at once, so no scroll animation is still running when
        // the screen is checked.
        pages.setCurrentItem(2, false); // the swipe to the last page
        AppDriver.settle();
        assertUsable(guide);
        // Takes the pager's last child as the page just shown and touches its guide image, which
        // should start the home screen.
        touch(pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.ivGuide));

        Activity home = next(HomeActorClientAty.class);
        // The home screen shows a dialog when it starts, and it would cover the home screen's
        // controls during the usability check.
        dismissDialog();
        assertUsable(home);
        touch(home.findViewById(R.id.home_actor_tv_tab_find));
        assertUsable(home);
        // The test is not signed in yet, so touching this tab is expected to open the sign-in
        // screen rather than a tab.
        touch(home.findViewById(R.id.home_actor_tv_tab_mine));

        Activity login = next(LoginOrRegisterAty.class);
        assertUsable(login);
        ((TextView) login.findViewById(R.id.edt_login_userName)).setText("13800000002");
        ((TextView) login.findViewById(R.id.edt_login_passWord)).setText("123456");
        touch(login.findViewById(R.id.bt_login_go));

        // A successful sign-in returns to a new home screen, which shows its start dialog again.
        home = next(HomeActorClientAty.class);
        dismissDialog();
        RecyclerView crews = home.findViewById(R.id.home_actor_lv);
        ((LinearLayoutManager) crews.getLayoutManager()).scrollToPositionWithOffset(1, 0); // below the header
        // Lets the list lay out after the scroll; otherwise findViewByPosition can return null for
        // a row not yet placed.
        AppDriver.settle();
        touch(crews.getLayoutManager().findViewByPosition(1));
        Activity crew = next(CrewDetailAty.class);
        assertUsable(crew);
        // Finishing the detail screen leaves the earlier home instance, which the loop below keeps
        // touching.
        crew.finish();
        for (int tab : new int[] {R.id.home_actor_tv_tab_edit, R.id.home_actor_tv_tab_news, R.id.home_actor_tv_tab_mine}) {
            touch(home.findViewById(tab));
            assertUsable(home);
        }
        // The settings entry is on the mine tab, which the loop leaves selected as its last step.
        touch(home.findViewById(R.id.rl_mine_aclient_setting));
        assertUsable(next(SettingAty.class));
    }

    /** Answers the dialog that a home shows at its start (the update offer) by touching 取消. */
    private static void dismissDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an earlier screen or already be closed, so only one
        // still showing is answered.
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            assertUsable(window);
            // button2 is the negative button of a platform alert dialog.
            touch(window.findViewById(android.R.id.button2));
            assertFalse(dialog.isShowing());
        }
    }

    private static Activity next(Class<? extends Activity> screen) throws Exception {
        Intent intent = AppDriver.nextStartedActivity(10000);
        // A missing intent is compared as null, so the failure names the expected screen instead
        // of throwing a NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return AppDriver.launch(intent);
    }

    /** A tap at the view's centre, sent to its window as the screen would send it; the view must take it. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap point is the view's centre in window coordinates, using integer division: a view
        // at 40,100 sized 200 by 48 is tapped at 140,124.
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        View window = view.getRootView();
        // The hit test runs before any event is sent, so a covered view fails with the name of the
        // view that would have taken the tap.
        assertReached(window, view, x, y);
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down event by 50 ms at the same point, well inside the
        // long-press timeout, so it reads as a plain tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Running the main looper lets the click that the view posts on the up event execute
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.settle();
    }

    private static void assertUsable(Activity screen) {
        assertUsable(screen.getWindow().getDecorView());
    }

    /**
     * Every shown control (a view that takes clicks) and every shown text of the window: not 0 px, its
     * centre on the window unless a list, pager or scroll view holds it, and the first to take a touch there.
     */
    private static void assertUsable(View window) {
        // The root serves as both the bounds and the start of the walk, so a dialog's decor view
        // is measured against its own window, not the activity's.
        check(window.getRootView(), window.getRootView());
    }

    private static void check(View window, View view) {
        // isShown is false when this view or any ancestor is not visible, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // The && binds first: a view counts as a control if it has a click listener, or if it is
        // clickable and has an id.
        boolean control = view.hasOnClickListeners() || view.isClickable() && view.getId() != View.NO_ID;
        boolean text = view instanceof TextView && ((TextView) view).length() > 0;
        if (control || text) {
            String name = name(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                fail(name + " is 0 px: " + view.getWidth() + "x" + view.getHeight());
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int x = at[0] + view.getWidth() / 2;
            int y = at[1] + view.getHeight() / 2;
            boolean scrolled = scrolled(view);
            // The centre must fall in the half-open range 0 to the window's width and 0 to its
            // height. Views inside scrolling containers are exempt, because they may be
            // legitimately scrolled away.
            if (!scrolled && !(x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight())) {
                fail(name + " is off the screen at " + at[0] + "," + at[1]);
            }
            // A control in a scrolling container is hit-tested only when its centre lies inside
            // every ancestor's bounds, i.e. in the part currently on screen.
            if (control && (!scrolled || shown(view, x, y))) {
                assertReached(window, view, x, y);
            }
        }
        // Children are checked even below a control, so a text inside a button is checked too.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(window, group.getChildAt(i));
            }
        }
    }

    private static void assertReached(View window, View view, int x, int y) {
        View hit = touchTarget(window, x, y);
        // within walks up from the hit view, so the tap counts when it lands on the control itself
        // or on a clickable view inside it.
        if (hit == null || !within(hit, view)) {
            fail(name(view) + " is not reached by a touch: " + (hit == null ? "nothing" : name(hit)) + " takes it");
        }
    }

    /** The view that a touch at x, y reaches first: the topmost clickable one, as touch dispatch goes. */
    private static View touchTarget(View view, int x, int y) {
        // Both INVISIBLE and GONE views stop the search, since neither takes touches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The bounds are half-open: a 100 px wide view at x 0 takes x 0 to 99, not x 100.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched from last to first because, in the default drawing order,
            // later children are drawn on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = touchTarget(group.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // When no child under the point takes the touch, this view answers for itself; a
        // non-clickable view returns null so the search goes on in its parent's earlier children.
        return view.isClickable() || view.hasOnClickListeners() ? view : null;
    }

    /** Whether a list, pager or scroll view holds the view. */
    private static boolean scrolled(View view) {
        // The walk stops at the first parent that is not a View, which is the window's root.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof AbsListView || parent instanceof ScrollView || parent instanceof HorizontalScrollView
                    || parent instanceof ViewPager || parent instanceof RecyclerView) {
                return true;
            }
        }
        return false;
    }

    /** Whether x, y lies in the part of the window that the view's parents show (the rest is scrolled away). */
    private static boolean shown(View view, int x, int y) {
        int[] at = new int[2];
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            View p = (View) parent;
            p.getLocationInWindow(at);
            // getLocationInWindow already includes each ancestor's scroll, so one bounds test per
            // ancestor covers parts scrolled out of view.
            if (x < at[0] || y < at[1] || x >= at[0] + p.getWidth() || y >= at[1] + p.getHeight()) {
                return false;
            }
        }
        return true;
    }

    private static boolean within(View view, View ancestor) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        // A view without an id gets an empty id part, so its name ends with a space after the
        // class name.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + " " + id;
    }
}
