/*
 * A Robolectric test of the oldest generation's account and tip screens, with a backend from
 * G1Driver started and stopped around each test. The test logs in as the director, opens his
 * account from the personal centre, and shows two tip dialogs built directly over the account
 * screen: one refused for too large an amount, one accepted. It then checks the balances in the
 * backend's g1_users rows and the first row of the director's tips given and the actor's tips
 * received. centre logs in and opens the personal centre; firstRow reads the visible tips page.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.activity.personalcenter.MyAccountActivity;
import com.midalin.vbn.activity.personalcenter.MyDaShangActivity;
import com.midalin.vbn.activity.personalcenter.PersonalCenterActivity;
import com.midalin.vbn.view.dialog.MainPopMenuDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The oldest generation's account and tips (G1): balance, a tip from the director to the actor, both lists. */
@RunWith(RobolectricTestRunner.class)
public class G1AccountTipsTest {

    /**
     * Set in setUp and stopped in tearDown.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Started anew for every test.
        backend = G1Driver.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The director's account shows his balance; a tip to the actor (the tip dialogs, which no screen
     * opens, shown over it) moves the coins, one beyond the balance is refused; the tip is in both users' lists.
     */
    @Test
    public void directorTipsTheActor() throws Exception {
        // centre logs in as the director and opens his personal centre.
        Activity centre = centre(G1Driver.DIRECTOR);
        centre.findViewById(R.id.textView1_MyAccount).performClick();
        Activity account = G1Driver.launch(G1Driver.started(MyAccountActivity.class));
        // The director's starting balance is 200.
        assertEquals("200", text(account.findViewById(R.id.tv_my_account_balance)));

        // The class from the dashang package, not the imported view.dialog MainPopMenuDialog,
        // built with the same arguments as the second dialog.
        Dialog tooMuch = new com.midalin.vbn.view.dashang.MainPopMenuDialog(account, 1002, 0);
        tooMuch.show();
        G1Driver.settle();
        ((EditText) tooMuch.findViewById(R.id.editText1_dashang_number)).setText("500");
        // 500 is more than the 200 balance.
        tooMuch.findViewById(R.id.button1_now_dashang).performClick();
        G1Driver.settle();
        // The backend refuses the tip with return code 9, and the dialog shows that code in the
        // toast.
        assertEquals("操作失败（返回码 9）", ShadowToast.getTextOfLatestToast());
        // A refused tip leaves the dialog open.
        assertTrue(tooMuch.isShowing());
        // Closes the refused dialog before the second one is shown.
        tooMuch.findViewById(R.id.imageView3_close).performClick();

        Dialog tip = new MainPopMenuDialog(account, 1002, 0);
        tip.show();
        G1Driver.settle();
        // This dialog also shows the 200 balance.
        assertEquals("200", text(tip.findViewById(R.id.textView2_ybnmoney)));
        ((EditText) tip.findViewById(R.id.editText1_dashang_number)).setText("30");
        tip.findViewById(R.id.button1_now_dashang).performClick();
        // The dialog closes only once the tip is accepted.
        G1Driver.waitFor("the tip", () -> !tip.isShowing());
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        // 200 less the 30 tipped leaves 170 for the director.
        assertTrue(backend.rows("g1_users").contains("\"ybn_money\":\"170\""));
        // The actor's row holds 50 after the tip.
        assertTrue(backend.rows("g1_users").contains("\"ybn_money\":\"50\""));

        centre.findViewById(R.id.tv_mydashang).performClick();
        Activity given = G1Driver.launch(G1Driver.started(MyDaShangActivity.class));
        // The director's list of tips given names the actor and the amount.
        assertEquals("李演员 30", firstRow(given));

        Activity actorCentre = centre(G1Driver.ACTOR);
        actorCentre.findViewById(R.id.tv_mydashang).performClick();
        Activity received = G1Driver.launch(G1Driver.started(MyDaShangActivity.class));
        // Switches to the received page; firstRow reads whichever page is visible.
        received.findViewById(R.id.tv_dashang_tome).performClick();
        G1Driver.settle();
        assertEquals("张导演 30", firstRow(received));
        // The tip is also stored as a row in g1_tips.
        assertFalse(backend.rows("g1_tips").isEmpty());
    }

    /** Logs in on LoginActivity and opens the personal centre from the sliding menu. */
    private static Activity centre(String mobile) throws Exception {
        // Logs in on LoginActivity and casts the home to FragmentActivity to reach its fragments.
        FragmentActivity home = (FragmentActivity) G1Driver.login(mobile, G1Driver.PASSWORD);
        // The sliding menu is the fragment in left_frame, and its user centre entry opens
        // PersonalCenterActivity.
        home.getSupportFragmentManager().findFragmentById(R.id.left_frame).getView().findViewById(R.id.tv_userCenter).performClick();
        return G1Driver.launch(G1Driver.started(PersonalCenterActivity.class));
    }

    /** Name and amount of the first tip on the tips page shown. */
    private static String firstRow(Activity tips) {
        ListView list = null;
        // The last page whose user-visible hint is set wins; if none is set, list stays null.
        for (Fragment page : ((FragmentActivity) tips).getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) list = (ListView) page.getView().findViewById(R.id.lv_dashang);
        }
        // getView with a null convertView builds a new row, so no layout pass is needed to read
        // it.
        View row = list.getAdapter().getView(0, null, list);
        return text(row.findViewById(R.id.tv_dashang_name)) + " " + text(row.findViewById(R.id.tv_dashang_money));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
