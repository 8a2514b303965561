/*
 * Shows a two-page ViewPager of fragments, with a cursor image under the tabs that slides to
 * whichever page is selected. onCreate reads the jzid and daoyan extras and sets the header. It
 * then builds the pager and places the cursor. The cursor's starting offset and the image width
 * are kept in fields, and the page-change listener reuses them to work out how far each slide
 * moves. The adapter serves fragments from pagerItemList, so the order of that list fixes the
 * order of the pages.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Context;
import android.content.Intent;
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
import com.midalin.vbn.fragment.personalcenter.QianYueNotFragmentForProfessional;
import com.midalin.vbn.fragment.personalcenter.QianYueOKFragmentForProfessional;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class QianYueMajorXiangQingActivity extends FragmentActivity{

	/**
	 * The cursor is placed once through its image matrix; after that, only TranslateAnimations
	 * move it.
	 */
	@ViewInject(R.id.cursor)
	private ImageView cusor;
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	@ViewInject(R.id.tab_viewpager)
	private ViewPager mPager;
	private MyAdapter mAdapter;
	List<View> pagers = new ArrayList<View>();
	LayoutInflater mLayoutInflater = null;
	private View mView;
	private Context mContext;
	public Intent mIntent;
	public String mJzid;
	public String mDaoyan;
	int screenW = 0;
	private ArrayList<Fragment> pagerItemList = new ArrayList<Fragment>();
	private int offset =0;//图片偏移量  
	private int imgWidth = 0;//图片宽度  
	/**
	 * Starts at 0 to match the pager's first page. Each animation starts from this value, so it
	 * must always hold the last selected page.
	 */
	private int currentPage = 0;// 当前页卡编号
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qianyue_director_major);
		ViewUtils.inject(this);
		mIntent = getIntent();
		mJzid = mIntent.getStringExtra("jzid");
		mDaoyan = mIntent.getStringExtra("daoyan");
		mLayoutInflater = LayoutInflater.from(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "剧组需求", null, "");
		screenW = getWindowManager().getDefaultDisplay().getWidth();
		initViewPager();
		initImageView();
	}
	private void initViewPager(){
		QianYueNotFragmentForProfessional fragment1 = new QianYueNotFragmentForProfessional();
		QianYueOKFragmentForProfessional fragment2 = new QianYueOKFragmentForProfessional();
		pagerItemList.add(fragment1);
		pagerItemList.add(fragment2);
		mAdapter = new MyAdapter(getSupportFragmentManager());
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(new MyPageChangeListener1());
	}
	private void initImageView(){
		// The cursor width is taken from the btn_line drawable decoded as a bitmap. This only
		// matches the shown cursor if the ImageView displays that same drawable.
		imgWidth = BitmapFactory.decodeResource(getResources(), R.drawable.btn_line).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Centers the cursor inside the left half of the screen. For example, with a 1080 px
		// screen and a 200 px image, offset = (540 - 200) / 2 = 170. An image wider than half the
		// screen makes the offset negative.
		offset = (screenWidth/2 - imgWidth)/2;
		Matrix matrix = new Matrix();  
		// The matrix shift only shows if the layout gives the ImageView a matrix scale type.
		matrix.postTranslate(offset, 0);
		cusor.setImageMatrix(matrix);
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
			Fragment mFragment;
			// Positions past the end fall back to the first fragment. Because getCount returns the
			// list size, the pager does not normally ask for such positions.
			if(position < pagerItemList.size()){
				mFragment = pagerItemList.get(position);
			}else{
				mFragment = pagerItemList.get(0);
			}
			return mFragment;
		}
	}
	private class MyPageChangeListener1 implements ViewPager.OnPageChangeListener {
		/**
		 * The scroll callbacks are empty, so the cursor jumps on selection instead of following a
		 * drag.
		 */
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		public void onPageSelected(int position) {
			//移动动画
			int one = offset *2 +imgWidth;
			// one is the distance between cursor slots: offset on each side plus the image width,
			// which is half the screen. With 170 and 200 that gives 540, so going from page 0 to
			// page 1 animates x from 0 to 540, relative to the matrix position.
			Animation mScaleAnimation = new TranslateAnimation(one * currentPage, one * position, 0, 0);
			// Updated only after the animation is built, because the animation's start point needs
			// the old page.
			currentPage = position;
			//执行动画后停在该位置
			mScaleAnimation.setFillAfter(true);
			//动画时间
			mScaleAnimation.setDuration(300);
			//执行动画
			cusor.startAnimation(mScaleAnimation);
		}
		public void onPageScrollStateChanged(int state) {
		}
	}
}
