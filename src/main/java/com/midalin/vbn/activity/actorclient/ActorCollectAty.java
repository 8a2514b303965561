/*
 * Shows collected items in four tabs. A TabLayout and a ViewPager are filled with the same four
 * titles, each page is backed by its own fragment, and the tab strip is then linked to the pager.
 * onCreate builds the title bar model and passes it with the layout to the base class, then binds
 * views. It builds the tabs and pages only when setNetwork(false) returns true.
 */
package com.midalin.vbn.activity.actorclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.FragmentViewPagerAdapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.fragment.actorclient.ActorCollectActorFragment;
import com.midalin.vbn.fragment.actorclient.ActorCollectBrokerFragment;
import com.midalin.vbn.fragment.actorclient.ActorCollectCrewFragment;
import com.midalin.vbn.fragment.actorclient.ActorCollectRolesFragment;
import com.midalin.vbn.modle.ModleTitleBar;

/*
 * 演员收藏页面
 */
public class ActorCollectAty extends BaseAtyActionBar {
    /**
     * Title bar settings built by setToolBar. onCreate calls setToolBar before the four-argument
     * onCreate so that this field is not still null when it is handed over.
     */
    private ModleTitleBar modleToolBar;

    /**
     * Tab titles, reused as page titles in initViewPager so that tab order and page order match.
     */
    private static final String TAB_CREW = "剧组";
    private static final String TAB_PART = "角色";
    private static final String TAB_ACTOR = "艺人";
    private static final String TAB_BROKER = "经纪人";

    @Bind(R.id.iv_return)
    ImageButton iv_return;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tablayout_actorCollect)
    TabLayout tablayout_actorCollect;
    @Bind(R.id.viewpager_actorCollect)
    ViewPager viewpager_actorCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBar();
        onCreate(savedInstanceState, this, R.layout.aty_actor_collect, modleToolBar);
        ButterKnife.bind(this);
        if (setNetwork(false)) {
            initTabLayout();
            initViewPager();
        }
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();
        modleToolBar.setShowLeft(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr(mContext.getResources().getString(R.string.collect));
    }

    /**
     * Starts this screen from the given activity with an explicit intent and no extras.
     */
    public static void setIntent(Activity act) {
        Intent it = new Intent();
        it.setClass(act, ActorCollectAty.class);
        act.startActivity(it);
    }

    /*
     *  初始化TabLayout
     */
    private void initTabLayout() {
        // Clears any earlier tabs so that a second call does not add the four titles twice.
        tablayout_actorCollect.removeAllTabs();
        tablayout_actorCollect.addTab(tablayout_actorCollect.newTab().setText(TAB_CREW));

        tablayout_actorCollect.addTab(tablayout_actorCollect.newTab().setText(TAB_PART));
        tablayout_actorCollect.addTab(tablayout_actorCollect.newTab().setText(TAB_ACTOR));
        tablayout_actorCollect.addTab(tablayout_actorCollect.newTab().setText(TAB_BROKER));

    }

    private void initViewPager() {
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewpager_actorCollect);
        adapter.addFragment(ActorCollectCrewFragment.newInstance(), TAB_CREW);
        adapter.addFragment(ActorCollectRolesFragment.newInstance(), TAB_PART);
        adapter.addFragment(ActorCollectActorFragment.newInstance(), TAB_ACTOR);
        adapter.addFragment(ActorCollectBrokerFragment.newInstance(), TAB_BROKER);
        viewpager_actorCollect.setAdapter(adapter);
        // Once linked, tapping a tab switches the page and swiping moves the selected tab.
        // MODE_FIXED keeps all four tabs on screen at once instead of a scrolling strip.
        tablayout_actorCollect.setupWithViewPager(viewpager_actorCollect);
        tablayout_actorCollect.setTabsFromPagerAdapter(adapter);
        tablayout_actorCollect.setTabMode(TabLayout.MODE_FIXED);
    }

}
