/*
 * Builds a two-page find screen. onCreateView inflates the layout, binds the tab strip and pager,
 * then fills them so the activity page and the crew page are reached through tabs that stay in
 * step with swipes. onDestroyView releases the bound views.
 */
package com.midalin.vbn.fragment.crewclient;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.FragmentViewPagerAdapter;
import com.midalin.vbn.fragment.common.FindActivityFragment;
import com.midalin.vbn.utils.Constants;

public class FindFragment_CClient extends Fragment {

    /**
     * Handed to FindActivityFragment.newInstance in initViewPager as the terminal type for the
     * activity page.
     */
    private int typeId = Constants.TERMINAL_CREWCLIENT;
    public static FindFragment_CClient newInstance() {
        FindFragment_CClient fragment = new FindFragment_CClient();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private static final String TAB_ACTIVITY = "活动";
    private static final String TAB_CREW = "剧组";

    @Bind(R.id.tablayout_actorClient_find)
    TabLayout tablayout_actorClient_find;
    @Bind(R.id.viewpager_actorClient_find)
    ViewPager viewpager_actorClient_find;

    public FindFragment_CClient() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_aclient_find_fragment, container, false);
        ButterKnife.bind(this, view);

        // Both steps use the bound views, so they must follow ButterKnife.bind.
        initTabLayout();
        initViewPager();

        return view;
    }

    private void initTabLayout() {
        tablayout_actorClient_find.removeAllTabs();

        tablayout_actorClient_find.addTab(tablayout_actorClient_find.newTab().setText(TAB_ACTIVITY));
        tablayout_actorClient_find.addTab(tablayout_actorClient_find.newTab().setText(TAB_CREW));
    }

    private  void initViewPager() {
        // The child fragment manager is used because the pages live inside this fragment.
        FragmentViewPagerAdapter pAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), viewpager_actorClient_find);
        // Page order sets tab order: index 0 is the activity page and index 1 the crew page, each
        // given the same constant used for its tab in initTabLayout.
        pAdapter.addFragment(FindActivityFragment.newInstance(typeId), TAB_ACTIVITY);
        pAdapter.addFragment(FindCrewFragment.newInstance(), TAB_CREW);

        viewpager_actorClient_find.setAdapter(pAdapter);
        // setupWithViewPager links tab taps and swipes both ways and rebuilds the tabs from the
        // adapter, replacing those added in initTabLayout; setTabsFromPagerAdapter rebuilds them
        // again from the same adapter.
        tablayout_actorClient_find.setupWithViewPager(viewpager_actorClient_find);
        tablayout_actorClient_find.setTabsFromPagerAdapter(pAdapter);
        // MODE_FIXED spreads the two tabs across the width instead of letting them scroll.
        tablayout_actorClient_find.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, nulling the view fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }
}
