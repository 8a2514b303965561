/*
 * Shows a crew-requirements screen whose pager holds a single ActorFragment, with a header right
 * button that opens an add screen. onCreate injects the views and reads the crew id from the
 * "bean" extra into jzid, then builds the pager. The adapter passes jzid to its fragment as the
 * "jzid" argument each time getItem runs. The add button picks its target from currentPage and
 * passes the same jzid on.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.fragment.personalcenter.ActorFragment;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class XuQiuXiangQingActivity extends FragmentActivity{
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	@ViewInject(R.id.tv_global_right)
	public TextView tv_global_right;
	
	@ViewInject(R.id.tv_xuqiu_actor)                                // 演员tab按钮
	private TextView tv_actor;
	
	@ViewInject(R.id.tab_viewpager)
	private ViewPager mPager;                                        // viewpage
	List<View> pagers = new ArrayList<View>(); 
	LayoutInflater mLayoutInflater = null;
	private MyAdapter mAdapter;
	private Context mContext;
	
	int screenW = 0; 
	private ArrayList<Fragment> pagerItemList = new ArrayList<Fragment>();
	
	
	private int offset = 0;
	private int imgWidth = 0;
	private int currentPage = 0;                                       // 当前页编号
	
	private String jzid;
	int position;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuqiuxiangqing);
		// Must run after setContentView, because it finds the @ViewInject fields in the inflated
		// layout; the setHeader call below needs those fields already set.
		ViewUtils.inject(this);
		mLayoutInflater = LayoutInflater.from(this); 
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "剧组需求", tv_global_right, "| 添加");
		// Assumes the launching intent carries extras; with none, getExtras() returns null and
		// this line throws. jzid is set before initViewPager so the adapter can read it.
		jzid = getIntent().getExtras().getString("bean");
		
		tv_global_right.setTextColor(Color.GRAY);
		screenW = getWindowManager().getDefaultDisplay().getWidth();
		initViewPager();
		initImageView();
	}
	
	
	@OnClick({ R.id.tv_global_right })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_global_right:                               // 添加按钮
			// Page 0 opens AddActorActivity and page 1 opens AddMajorActivity, each getting jzid
			// under "jzid"; any other value opens nothing.
			if(currentPage == 0){
				Bundle b = new Bundle();
				b.putString("jzid", jzid);
				ActivityUtil.openActivity(this, AddActorActivity.class,b);
			}else if(currentPage == 1){
				Bundle b = new Bundle();
				b.putString("jzid", jzid);
				ActivityUtil.openActivity(this, AddMajorActivity.class, b);
			}
			
			break;
		}
	}
	
	
	private void initImageView() {
	}
	
	//初始化viewpager
	private void initViewPager() {
		ActorFragment page1 = new ActorFragment();
		pagerItemList.add(page1);
		mContext = this;
		// The adapter reads pagerItemList directly, so the list is filled before setAdapter; with
		// the one fragment added above, getCount returns 1.
		mAdapter = new MyAdapter(getSupportFragmentManager());
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(new MyPageChangeListener1());
	}
	
	
	//切换fragment
	public class MyAdapter extends FragmentPagerAdapter {
		
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return pagerItemList.size();
		}

		@Override
		public Fragment getItem(int position) {                    //获取fragment
			Fragment fragment = null;
			// A position past the end of the list falls back to the first fragment, so with one
			// fragment every position returns page1.
			if (position < pagerItemList.size()) {
				fragment = pagerItemList.get(position);
			} else {
				fragment = pagerItemList.get(0);
			}
			// The arguments are rebuilt on every call, so the fragment gets whatever jzid holds
			// when the pager asks for it.
			Bundle b = new Bundle();
			b.putString("jzid", jzid );
			fragment.setArguments(b);
			return fragment;
		}
	}
	
	//viewpager监听器
	private class MyPageChangeListener1 implements ViewPager.OnPageChangeListener{
		
		@Override
		public void onPageSelected(int position) {
	 	}
	
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
	
	
}
