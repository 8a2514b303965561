/*
 * Builds the find-people screen as a ViewPager whose adapter gets a one-element list holding a new
 * FindPeopleByStarFaceFragment, with the child fragment manager owning that page.
 */
package com.midalin.vbn.fragment.centerview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.MyFragmentPagerAdapter;
import com.midalin.vbn.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 找人(右侧入口): 用ViewPager装找人的页面, 现在只有按星脸找人一页。
 */
public class FindPeopleViewPageFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_findpeople_viewpager, container, false);
		// Passing this requires the fragment to be a View.OnTouchListener, which it can only get
		// from BaseFragment since this class declares no interface.
		mView.setOnTouchListener(this);
		ViewPager mPager = (ViewPager) mView.findViewById(R.id.vp_findpeople);
		ArrayList<Fragment> pages = new ArrayList<Fragment>();
		pages.add(new FindPeopleByStarFaceFragment());
		// getChildFragmentManager ties the page fragments to this fragment's lifecycle, not to the
		// activity's manager.
		mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), pages));
		return mView;
	}
}
