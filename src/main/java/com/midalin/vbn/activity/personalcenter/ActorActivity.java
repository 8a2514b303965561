/*
 * Shows three fragment pages for the actor's items, split into not confirmed, not started and
 * completed, in a ViewPager with a tab row above it. Tapping a tab label only changes the pager
 * page, and the page-change listener then slides the underline cursor. So tab taps and swipes
 * share one animation path. The cursor is first centred under the first tab by a matrix offset,
 * and each later move is computed from screenW divided by three and the last selected page kept in
 * currentPage.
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
import com.midalin.vbn.fragment.personalcenter.ActorCompletedFragment;
import com.midalin.vbn.fragment.personalcenter.ActorNotConfirmFragment;
import com.midalin.vbn.fragment.personalcenter.ActorNotStartedFragment;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class ActorActivity extends FragmentActivity{
	@ViewInject(R.id.tv_actor_notconfirm)
	private TextView tv_notconfirm;
	@ViewInject(R.id.tv_actor_notstarted)
	private TextView tv_notstarted;
	@ViewInject(R.id.tv_actor_completed)
	private TextView tv_completed;
	@ViewInject(R.id.img_under_line2)
	private ImageView cusor;
	@ViewInject(R.id.tab_viewpager2)
	private ViewPager mPager;
	
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	private Context mContext;
	private MyAdapter mAdapter ;
	private View mView;
	List<View> pagers = new ArrayList<View>();
	LayoutInflater mLayoutInflater = null;				
	int screenW = 0;
	private ArrayList<Fragment> pagerItemList = new ArrayList<Fragment>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_actor);
		ViewUtils.inject(this);
		
		ActivityUtil.setHeader(this, 
				tv_global_left, 
				null, 
				tv_global_title, 
				"我是演员", 
				null,
				"");
		mLayoutInflater = LayoutInflater.from(this);
		// Read before initViewPager because the page listener uses it to size each cursor step.
		screenW = getWindowManager().getDefaultDisplay().getWidth(); 
		initViewPager();
		initImageView();
		
	}
	int position;
	@OnClick({R.id.tv_actor_notconfirm,R.id.tv_actor_notstarted,R.id.tv_actor_completed})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.tv_actor_notconfirm:
			mPager.setCurrentItem(0);
			break;
		case R.id.tv_actor_notstarted:
			mPager.setCurrentItem(1);
			break;
		case R.id.tv_actor_completed:
			mPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}
	
	private int offset=0;   
	private int imgWidth =  0;
	/**
	 * Index of the tab the cursor sits under; it is the starting point of the next animation.
	 */
	private int currentPage=0;
	
	private void initImageView() {
		// The underline image's own bitmap width, used to centre it inside a tab.
		imgWidth = BitmapFactory.decodeResource(getResources(), R.drawable.btn_line).getWidth();
		
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int screenWidth = dm.widthPixels;
	    
		// Each tab is screenWidth/3 wide. For example, screenWidth 720 and a 120 px line give a
		// tab of 240 and an offset of (240-120)/2 = 60.
		offset = (screenWidth/3 - imgWidth)/2;    
		// The matrix shifts the line inside its ImageView, which takes effect only when the
		// ImageView's scale type is MATRIX.
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
	    cusor.setImageMatrix(matrix);
	    
	}
	
	
	private void initViewPager() {
		ActorNotConfirmFragment page1 = new ActorNotConfirmFragment();
		ActorNotStartedFragment page2 = new ActorNotStartedFragment();
		ActorCompletedFragment page3 = new ActorCompletedFragment();
		pagerItemList.add(page1);
		pagerItemList.add(page2);
		pagerItemList.add(page3);
		
		mAdapter = new MyAdapter(getSupportFragmentManager());
		// A limit of 3 pages on each side keeps all three fragments alive, so none is recreated
		// while swiping.
		mPager.setOffscreenPageLimit(3);
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(new MyPageChangeListener1());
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
			// Any position past the list falls back to the first fragment.
			if (position < pagerItemList.size()) { 
				fragment = pagerItemList.get(position);
			} else {
				
				fragment = pagerItemList.get(0);
			}
			return fragment;
		}

		
	}
	private class MyPageChangeListener1 implements ViewPager.OnPageChangeListener {
		
        @Override  
        public void onPageSelected(int position) {  
        	
            Animation animation = null;  
            // One step is one tab width: 240 with the numbers above.
            int one = screenW / 3;//移动一页的偏移量,比如1->2,或者2->3  
            
            // Offsets are measured from the first tab, so moving from page 0 to page 2 with a step
            // of 240 animates from 0 to 480; fillAfter keeps the cursor at the end point.
            animation = new TranslateAnimation(one * currentPage, one * position, 0, 0);
            // Updated after the animation is built because the start value needs the previous
            // page.
            currentPage = position;  
            animation.setFillAfter(true);// True:图片停在动画结束位置  
            animation.setDuration(300);  
            cusor.startAnimation(animation);  
        }		

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		
    }  
}
