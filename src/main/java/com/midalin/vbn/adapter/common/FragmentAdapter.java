/*
 * Serves a ViewPager one page per Fragment in a caller-supplied list, and hands back the very
 * instances that list holds.
 */
package com.midalin.vbn.adapter.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器：每页是列表中的一个Fragment。
 */
public class FragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list gives zero pages. getItem would then never be asked for a page.
		return fragments == null ? 0 : fragments.size();
	}
}
