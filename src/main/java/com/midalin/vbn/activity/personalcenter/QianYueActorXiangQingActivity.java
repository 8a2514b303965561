/*
 * Shows the same two-tab layout with a sliding underline for one crew's signing details, using the
 * pages QianYueNotFragment and QianYueOKFragment. onCreate first keeps the Intent's "jzid" and
 * "daoyan" extras in the public fields mJzid and mDaoyan, then builds the pager and positions the
 * underline. pagerItemList feeds MyAdapter, and initImageView sets offset and imgWidth, which
 * onPageSelected uses together with currentPage to slide the underline between tabs.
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
import com.midalin.vbn.fragment.personalcenter.QianYueNotFragment;
import com.midalin.vbn.fragment.personalcenter.QianYueOKFragment;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/*签约详情--->>演员
 */
public class QianYueActorXiangQingActivity extends FragmentActivity {

	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.tab_viewpager)
    private ViewPager mPager;
	@ViewInject(R.id.cursor)
    private ImageView cusor;
	
	List<View> pagers = new ArrayList<View>();
	LayoutInflater mLayoutInflater = null;
	int screenW = 0;
	private View mView;
	private Context mContext;
	int position;
	private MyAdapter mAdapter;
	/**
	 * Tab order: QianYueNotFragment at index 0, QianYueOKFragment at index 1; MyAdapter reads this
	 * list for both count and pages.
	 */
	private ArrayList<Fragment> pagerItemList = new ArrayList<Fragment>();
	private int offset = 0;
    private int imgWidth = 0;
    private int currentPage = 0;
    private Intent mIntent;
    public String mJzid;
    public String mDaoyan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qianyue_director_actor);
		mIntent = getIntent();  //获得Intent
		// getStringExtra gives null when a key was not set; QianYueDirectorActivity sends both
		// values as strings made with String.valueOf.
		mJzid = mIntent.getStringExtra("jzid"); //剧组ID
		mDaoyan = mIntent.getStringExtra("daoyan");//导演ID
		// The extras are read before the pager is built, so mJzid and mDaoyan are already set when
		// the fragments are created. Injection itself must come after setContentView.
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "签约详情", null, "");
		screenW = this.getWindowManager().getDefaultDisplay().getWidth();
		initViewPager();
		initImageView();
	}
	
	private void initViewPager() {
		QianYueNotFragment page1 = new QianYueNotFragment();
		QianYueOKFragment page2 = new QianYueOKFragment();
		
		pagerItemList.add(page1);
		pagerItemList.add(page2);
		mAdapter = new MyAdapter(getSupportFragmentManager());
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(new MyPageChangeListener1());
		
	}

	private class MyPageChangeListener1 implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Each tab slot is 2 * offset + imgWidth wide. For example, a 1080 px screen and a 120
			// px bitmap give offset 210 and a slot of 540, so selecting page 1 from page 0 moves
			// the line from 0 to 540.
			int one = offset * 2 + imgWidth;
			Animation animation = new TranslateAnimation(currentPage * one, one * position,
					0, 0);
			// Updated only after the old index has supplied the animation's start x.
			currentPage = position;
			// Without fill-after the underline would jump back to its matrix position once the 300
			// ms slide ends.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cusor.startAnimation(animation);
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
			// An out-of-range position returns the first page rather than throwing.
			if (position < pagerItemList.size()) {
				fragment = pagerItemList.get(position);
			} else {
				fragment = pagerItemList.get(0);
			}
			return fragment;
		}
	}
	
	/**
	 * 
	 * 初始化Imageview 
	 */
	private void initImageView() {
        imgWidth = BitmapFactory.decodeResource(getResources(), R.drawable.btn_line).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

 
        // Centres the bitmap within half the screen, which is one slot for two tabs;
        // onPageSelected moves in multiples of that slot from this starting margin.
        offset = (screenWidth/2 - imgWidth)/2;
       
        Matrix matrix = new Matrix();
        // The matrix holds only the resting offset; slides are added on top of it by the
        // animations.
        matrix.postTranslate(offset, 0);
        cusor.setImageMatrix(matrix);
    }
}
