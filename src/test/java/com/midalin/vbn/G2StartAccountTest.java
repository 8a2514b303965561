package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.activity.GuidePageActivity;
import com.midalin.vbn.home.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The older Volley generation (G2) from home/activity/WelcomeActivity: first run, guide and home
 * feed; a saved login; log in, register, forgot and change password.
 */
@RunWith(RobolectricTestRunner.class)
public class G2StartAccountTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = G2Driver.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void firstRunShowsGuideThenHomeFeedWhoseItemOpensItsDetail() throws Exception {
        Activity guide = G2Driver.start();
        assertTrue(guide instanceof GuidePageActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vpagerGuide);
        pager.setCurrentItem(2);
        G2Driver.settle();
        View last = null;
        for (int k = 0; k < pager.getChildCount(); k++) {
            View image = pager.getChildAt(k).findViewById(R.id.ivGuide);
            if (image.hasOnClickListeners()) {
                last = image;
            }
        }
        assertNotNull(last);
        last.performClick();

        Activity home = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(home instanceof HomeActivity);
        final ListView feed = (ListView) home.findViewById(R.id.listView);
        G2Driver.waitFor("the feed", () -> feed.getAdapter() != null);
        // carousel, crews, actors, then the newest actors and crews with open roles
        assertEquals(6, feed.getAdapter().getCount());
        feed.setSelection(3);
        G2Driver.settle();
        View newest = feed.getChildAt(3 - feed.getFirstVisiblePosition());
        assertEquals("周远", ((TextView) newest.findViewById(R.id.performerName)).getText().toString());
        newest.findViewById(R.id.recommendPerformer).performClick();
        Intent detail = G2Driver.nextStartedActivity(5000);
        assertEquals(ActorDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
    }
}
