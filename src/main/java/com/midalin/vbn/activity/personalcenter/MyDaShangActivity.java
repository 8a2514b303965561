/*
 * Hosts two fragment pages in a ViewPager, DaShangToOtherFragment at index 0 and
 * DaShangToMeFragment at index 1, under two tab labels. An underline image slides to the selected
 * tab. initViewPager fills pagerItemList, which the adapter reads. initImageView centres the
 * underline in the left half of the screen, and the page change listener animates it between the
 * halves. Tapping a tab label selects its page, which fires the same listener.
 */
package com.midalin.vbn.activity.personalcenter;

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
import com.midalin.vbn.fragment.personalcenter.DaShangToMeFragment;
import com.midalin.vbn.fragment.personalcenter.DaShangToOtherFragment;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MyDaShangActivity extends FragmentActivity {

	// Activity主题文本
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;

	@ViewInject(R.id.tv_dashang_tome)
	private TextView tv_tome;
	@ViewInject(R.id.tv_dashang_toother)
	private TextView tv_toother;

	// 滚动条
	@ViewInject(R.id.image_bottom_line)
	private ImageView cusor;
	// 滚动内容
	@ViewInject(R.id.tab_viewpager)
	private ViewPager mPager;

	private MyAdapter mAdapter;
	List<View> pagers = new ArrayList<View>();
	LayoutInflater mLayoutInflater = null;
	int screenW = 0;

	/**
	 * The order of entries fixes the page index: 0 is the to-other page and 1 the to-me page,
	 * matching onClick.
	 */
	private ArrayList<Fragment> pagerItemList = new ArrayList<Fragment>();

	// /////////滚动动画
	private int offset = 0;// 动画图片偏移量
	private int imgWidth = 0;// 动画图片宽度
	/**
	 * The last selected page, used as the start point of the next slide animation.
	 */
	private int currentPage = 0;// 当前页卡编号

	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashang);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title,
				"我的打赏", null, "");
		mLayoutInflater = LayoutInflater.from(this);
		screenW = this.getWindowManager().getDefaultDisplay().getWidth();

		initViewPager();
		initImageView();
	}

	private void initViewPager() {

		DaShangToOtherFragment page1 = new DaShangToOtherFragment();
		DaShangToMeFragment page2 = new DaShangToMeFragment();
		pagerItemList.add(page1);
		pagerItemList.add(page2);

		mAdapter = new MyAdapter(getSupportFragmentManager());
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(new MyPageChangeListener1());
	}

	private void initImageView() {
		imgWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.btn_line).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Centres the line in the left half: with a screen width of 1080 and imgWidth 200, offset
		// = (540 - 200) / 2 = 170.
		offset = (screenWidth / 2 - imgWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cusor.setImageMatrix(matrix);
	}

	@OnClick({ R.id.tv_dashang_toother, R.id.tv_dashang_tome })
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_dashang_toother:
			mPager.setCurrentItem(0);

			break;
		case R.id.tv_dashang_tome:
			mPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	public class MyAdapter extends FragmentPagerAdapter {
		public MyAdapter(FragmentManager fm) {

			super(fm);
		}

		@Override
		public int getCount() {
			return pagerItemList.size();
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			// getCount returns the list size, so this fallback to the first fragment covers only
			// positions past the end.
			if (position < pagerItemList.size()) {
				fragment = pagerItemList.get(position);
			} else {

				fragment = pagerItemList.get(0);
			}
			// Each fragment is handed an empty argument Bundle.
			Bundle b = new Bundle();

			fragment.setArguments(b);
			return fragment;
		}
	}

	private class MyPageChangeListener1 implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			Animation animation = null;
			// The distance between the line's centred spots in adjacent halves: 170 * 2 + 200 =
			// 540, half of a 1080 screen.
			int one = offset * 2 + imgWidth;// 页卡1 -> 页卡2 偏移量
			// Moves from the current tab's spot to the new one, for example from 0 to 540 when
			// going from page 0 to page 1. The translation is added on top of the matrix offset.
			animation = new TranslateAnimation(one * currentPage, one * arg0, 0,
					0);
			// Updated only after the animation is built, so the next slide starts where this one
			// ends.
			currentPage = arg0;
			animation.setFillAfter(true);// true 图片停在动画结束位置
			// The slide lasts 300 ms.
			animation.setDuration(300);
			cusor.startAnimation(animation);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	}

}
