/*
 * Feeds a ViewPager from two parallel lists that are kept as passed, not copied, so changes to the
 * caller's lists show through.
 */
package com.midalin.vbn.director.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 推荐艺人页的ViewPager适配器：第i页是fragments的第i个，标题是titles的第i个（日期）。
 */
public class Recommend_FragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> mFragments;
	private List<String> mTitles;

	public Recommend_FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
		super(fm);
		mFragments = fragments;
		mTitles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments == null ? 0 : mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles may be null or shorter than the fragments; those pages get a null title instead
		// of an IndexOutOfBoundsException.
		return mTitles == null || position >= mTitles.size() ? null : mTitles.get(position);
	}
}
