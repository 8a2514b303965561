/*
 * Hosts the actor client's Find screen as two tabs, activities and actors, backed by child
 * fragments. Each onCreateView inflates a new layout, binds it, adds the tabs and then builds a
 * pager that holds a FindActivityFragment and a FindActorFragment. The TabLayout is then linked to
 * the ViewPager so that choosing a tab and swiping pages stay in step. onDestroyView unbinds the
 * view fields.
 */
package com.midalin.vbn.fragment.actorclient;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.FragmentViewPagerAdapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.fragment.common.FindActivityFragment;
import com.midalin.vbn.utils.Constants;

/**
 * 演员端发现TabHost
 */
public class FindFragment_AClient extends BaseFragment {
	/**
	 * Each title is used both as tab text and as the page title given to the adapter.
	 */
	private final static String TAB_ACTIVITY = "活动";
	private final static String TAB_ACTOR = "艺人";
	@Bind(R.id.tablayout_actorClient_find)
	TabLayout tablayout_actorClient_find;
	@Bind(R.id.viewpager_actorClient_find)
	ViewPager viewpager_actorClient_find;
	/**
	 * Passed to FindActivityFragment so the activities page knows it is shown on the actor client.
	 */
	private int typeId = Constants.TERMINAL_ACTORCLIENT;

    public static FindFragment_AClient newInstance() {
        FindFragment_AClient fragment = new FindFragment_AClient();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.frag_aclient_find_fragment, container, false);
		ButterKnife.bind(this, view);
		initTabLayout();
		initViewPager();
        return view;
    }

	/**
	 * 初始化TabLayout
	 */
     private void initTabLayout() {
       // Clears any tabs first, so tabs are not added twice when the view is rebuilt.
       tablayout_actorClient_find.removeAllTabs();
       tablayout_actorClient_find.addTab(tablayout_actorClient_find.newTab().setText(TAB_ACTIVITY));
       tablayout_actorClient_find.addTab(tablayout_actorClient_find.newTab().setText(TAB_ACTOR));
	}

	/**
	 * 初始化viewpage
	 */
     private void initViewPager() {
    	// The child fragment manager makes the pages nested fragments, tied to this fragment's
    	// lifecycle.
    	FragmentViewPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), viewpager_actorClient_find);
    	pagerAdapter.addFragment(FindActivityFragment.newInstance(typeId),TAB_ACTIVITY);
		pagerAdapter.addFragment(FindActorFragment.newInstance(),TAB_ACTOR);
		viewpager_actorClient_find.setAdapter(pagerAdapter);
		// With a limit of 1 and two pages, the page not in view is kept alive and not destroyed on
		// each swipe.
		viewpager_actorClient_find.setOffscreenPageLimit(1);
		// setupWithViewPager rebuilds the tabs from the adapter's page titles and links tab
		// selection to the pager.
		tablayout_actorClient_find.setupWithViewPager(viewpager_actorClient_find);
		tablayout_actorClient_find.setTabsFromPagerAdapter(pagerAdapter);
		tablayout_actorClient_find.setTabMode(TabLayout.MODE_FIXED);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound fields; the next onCreateView inflates and binds a new view.
		ButterKnife.unbind(this);
	}

}
