package com.midalin.vbn.adapter.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的ViewPager的Fragment适配器：addFragment 依次加入每页的Fragment和标题（TabLayout 用标题作tab的文字）。
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

	/** Item ids are unique across adapters, so a pager given a new adapter shows the new fragments instead of reattaching the old ones kept under the same tag. */
	private static long nextItemId = 0;

	private final ViewPager mViewPager;
	private final List<Fragment> mFragments = new ArrayList<Fragment>();
	private final List<String> mTitles = new ArrayList<String>();
	private final List<Long> mItemIds = new ArrayList<Long>();

	/**
	 * @param fm 管理这些Fragment的FragmentManager
	 * @param viewPager 使用这个适配器的ViewPager
	 */
	public FragmentViewPagerAdapter(FragmentManager fm, ViewPager viewPager) {
		super(fm);
		this.mViewPager = viewPager;
	}

	/**
	 * 加入一页
	 */
	public void addFragment(Fragment fragment, String title) {
		mFragments.add(fragment);
		mTitles.add(title);
		synchronized (FragmentViewPagerAdapter.class) {
			mItemIds.add(nextItemId++);
		}
		// A page added after the adapter was set on its pager shows up at once.
		if (mViewPager != null && mViewPager.getAdapter() == this) {
			notifyDataSetChanged();
		}
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return mItemIds.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mTitles.get(position);
	}
}
