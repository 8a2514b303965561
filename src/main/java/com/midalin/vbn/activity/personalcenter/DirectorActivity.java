/*
 * Shows three fragment pages (inviting, not started, completed) in a swipeable ViewPager, with
 * three tab labels that jump to a page and an underline image that slides under the selected tab.
 * onCreate binds the views first, then builds the pager and adapter, then positions the underline.
 * The fragments live in pagerItemList, which the inner adapter reads for its count and items. The
 * page-change listener keeps currentPage in step with the pager, so each underline animation
 * starts from the previous tab.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.fragment.personalcenter.DirectorCompletedFragmnet;
import com.midalin.vbn.fragment.personalcenter.DirectorInvitingFragment;
import com.midalin.vbn.fragment.personalcenter.DirectorNotStartedFragment;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 我是导演
 */
public class DirectorActivity extends FragmentActivity {

	/**
	 * Adapter backed by pagerItemList; created in initViewPager.
	 */
	private MyAdapter mAdapter;
	private Context mContext;
	@ViewInject(R.id.tab_viewpager1)
	private ViewPager mPager;

	/**
	 * Never filled in this class; the pager gets its pages from pagerItemList instead.
	 */
	List<View> pagers = new ArrayList<View>();

	LayoutInflater mLayoutInflater = null;
	private View mView;
	int position;
	/**
	 * Screen width in pixels, read in onCreate; onPageSelected divides it by three to get one
	 * tab's width.
	 */
	int screenW = 0;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_director_invite)
	private TextView tv_invite;
	@ViewInject(R.id.tv_director_notstarted)
	private TextView tv_notstarted;
	@ViewInject(R.id.tv_director_completed)
	private TextView tv_completed;
	@ViewInject(R.id.img_under_line)
	private ImageView cusor;
	private ArrayList<Fragment> pagerItemList = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_director);
		// Must run after setContentView so the @ViewInject fields and the @OnClick handler can be
		// bound to views in the layout. Every later use of those fields depends on it.
		ViewUtils.inject(this);
		mLayoutInflater = LayoutInflater.from(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title,
				"我是导演", null, "");
		screenW = getWindowManager().getDefaultDisplay().getWidth();

		initViewPager();
		initImageView();

	}
	
	private int offset = 0;// 动画图片偏移量
	private int imgWidth = 0;// 线的宽度
	/**
	 * Index of the page the underline currently sits under; starts at 0 to match the pager's first
	 * page.
	 */
	private int currentPage = 0;
	private void initImageView(){
		imgWidth = BitmapFactory.decodeResource(this.getResources(), R.drawable.btn_line).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Centres the underline within the first third of the screen. Example: a 1080 px screen
		// and a 200 px line give (360 - 200) / 2 = 80 px of left offset.
		offset = (screenWidth /3 - imgWidth)/2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		// Moves the image through its matrix rather than its layout position; later page changes
		// use a TranslateAnimation on top of this.
		cusor.setImageMatrix(matrix);
	}

	@OnClick({ R.id.tv_director_invite, R.id.tv_director_notstarted,
			R.id.tv_director_completed })
	public void onCLick(View v) {
		switch (v.getId()) {
		case R.id.tv_director_invite:

			// Tab indexes 0 to 2 match the order fragments are added in initViewPager.
			mPager.setCurrentItem(0);
			break;

		case R.id.tv_director_notstarted:
			mPager.setCurrentItem(1);
			break;

		case R.id.tv_director_completed:
			mPager.setCurrentItem(2);
			break;

		default:
			break;
		}
	}
	

	private void initViewPager() {
		DirectorInvitingFragment page1 = new DirectorInvitingFragment();
		DirectorNotStartedFragment page2 = new DirectorNotStartedFragment();
		DirectorCompletedFragmnet page3 = new DirectorCompletedFragmnet();

		pagerItemList.add(page1);
		pagerItemList.add(page2);
		pagerItemList.add(page3);

		mAdapter = new MyAdapter(getSupportFragmentManager());
		// With only three pages, a limit of 3 keeps every fragment alive instead of recreating it
		// on each swipe.
		mPager.setOffscreenPageLimit(3);
		mPager.setAdapter(mAdapter);

		// 设置监听
		mPager.setOnPageChangeListener(new MyPageChangeListener1());
	}

	public class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Three, once initViewPager has filled the list.
			return pagerItemList.size();
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fmt;
			// An out-of-range position falls back to the first fragment instead of throwing.
			if (position < pagerItemList.size()) {
				fmt = pagerItemList.get(position);
			} else {
				fmt = pagerItemList.get(0);
			}
			return fmt;
		}

	}

	private class MyPageChangeListener1 implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			//计算偏移量开始
			int one = screenW / 3;
			// Slides from the old tab's slot to the new one. Example: screenW 1080 gives one =
			// 360, so moving from page 0 to page 2 animates x from 0 to 720. currentPage is
			// updated only after this line, so the start point is still the old page.
			Animation animation = new TranslateAnimation(one* currentPage, one*arg0, 0,0);
			currentPage= arg0;
			// Keeps the underline at the end position after the 300 ms animation, so it stays
			// under the selected tab.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cusor.startAnimation(animation);
			//计算偏移量结束
		}

	}

}
