package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.midalin.vbn.director.activity.ReportActivity;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.activity.DirectorDetailsActivity;
import com.midalin.vbn.home.activity.HomeActivity;
import com.midalin.vbn.home.waterfall.MultiColumnListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The older Volley generation (G2), actor and director screens (jobs 42-47), each reached from
 * home/activity/WelcomeActivity with a saved G2 login.
 */
@RunWith(RobolectricTestRunner.class)
public class G2ActorDirectorTest {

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
    public void actorDetailShowsPhotosFavouritesSharesAndReports() throws Exception {
        G2Driver.saveLogin(G2Driver.DIRECTOR_PHONE, G2Driver.PASSWORD);
        Activity detail = openFeedItem(G2Driver.start(), 4);
        assertTrue(detail instanceof ActorDetailsActivity);
        assertEquals("林晓", text(detail, R.id.tvPdHeadName));
        detail.findViewById(R.id.pdPhoto).performClick();
        G2Driver.settle();
        assertEquals(2, ((MultiColumnListView) detail.findViewById(R.id.multiColumnListView)).getAdapter().getCount());

        detail.findViewById(R.id.collect).performClick();
        G2Driver.settle();
        assertEquals(1, rows("g2_favorites").size());
        detail.findViewById(R.id.collect).performClick();
        G2Driver.settle();
        assertEquals(0, rows("g2_favorites").size());

        detail.findViewById(R.id.share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.getWindow().findViewById(R.id.layoutWeiinShareDialog).performClick();
        G2Driver.settle();

        detail.findViewById(R.id.inform).performClick();
        Activity report = G2Driver.launch(G2Driver.nextStartedActivity(5000));
        assertTrue(report instanceof ReportActivity);
        ((EditText) report.findViewById(R.id.etReportReason)).setText("资料不实");
        report.findViewById(R.id.btnReportSend).performClick();
        G2Driver.waitFor("the report", report::isFinishing);
        JsonObject sent = rows("g2_feedbacks").get(0).getAsJsonObject();
        assertEquals("2", sent.get("userId").getAsString());
        assertTrue(sent.get("content").getAsString().contains("资料不实"));
    }

    @Test
    public void crewDetailIsFavouritedAndSignedUpFor() throws Exception {
        G2Driver.saveLogin(G2Driver.ACTOR_PHONE, G2Driver.PASSWORD);
        Activity detail = openFeedItem(G2Driver.start(), 5);
        assertTrue(detail instanceof DirectorDetailsActivity);
        assertEquals("《长风渡》  剧组", text(detail, R.id.textView28));
        ListView roles = (ListView) detail.findViewById(R.id.hListView);
        // header, the crew's three roles, footer
        assertEquals(5, roles.getAdapter().getCount());

        detail.findViewById(R.id.imageView).performClick();
        G2Driver.settle();
        JsonObject favourite = rows("g2_favorites").get(0).getAsJsonObject();
        assertEquals("director", favourite.get("objType").getAsString());
        assertEquals(1, favourite.get("objId").getAsInt());

        detail.findViewById(R.id.tvSignDirectorDetail).performClick();
        G2Driver.settle();
        JsonObject invite = rows("g2_invites").get(0).getAsJsonObject();
        assertEquals(1, invite.get("sendId").getAsInt());
        assertEquals(2, invite.get("receiveId").getAsInt());
        assertEquals("2101", invite.getAsJsonArray("history").get(0).getAsJsonObject().get("code").getAsString());
        detail.findViewById(R.id.tvSignDirectorDetail).performClick();
        G2Driver.settle();
        assertEquals(1, rows("g2_invites").size());
    }

    /** The home feed's entry at position opened: its detail screen. */
    private static Activity openFeedItem(Activity home, int position) throws Exception {
        assertTrue(home instanceof HomeActivity);
        final ListView feed = (ListView) home.findViewById(R.id.listView);
        G2Driver.waitFor("the feed", () -> feed.getAdapter() != null);
        feed.setSelection(position);
        G2Driver.settle();
        View item = feed.getChildAt(position - feed.getFirstVisiblePosition());
        View click = item.findViewById(R.id.recommendPerformer);
        if (click == null) {
            click = item.findViewById(R.id.recommendTheaterGroup);
        }
        click.performClick();
        return G2Driver.launch(G2Driver.nextStartedActivity(5000));
    }

    private JsonArray rows(String table) {
        return JsonParser.parseString(backend.rows(table)).getAsJsonArray();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
