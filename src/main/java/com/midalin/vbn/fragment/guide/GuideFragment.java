/*
 * Hosts the guide pager and a jump button. onCreateView inflates fg_guide, refreshUI finds the
 * button and ViewPager and builds the pages, then reg wires the button, so refreshUI has to run
 * first or mBtnJump is still null. The pager shows GuideOneFragment, GuideTwoFragment and
 * GuideFourFragment in that order, and the jump button opens SlidingActivity.
 */
package com.midalin.vbn.fragment.guide;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.SlidingActivity;
import com.midalin.vbn.adapter.MyFragmentPagerAdapter;
import com.midalin.vbn.fragment.BaseFragment;
import com.midalin.vbn.utils.ActivityUtil;

import java.util.ArrayList;

public class GuideFragment extends BaseFragment implements View.OnClickListener{
	String TAG = GuideFragment.class.getSimpleName();
	View mV;
	private Button mBtnJump;
	ViewPager mPager;
	MyFragmentPagerAdapter mAdapter;
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mV = inflater.inflate(R.layout.fg_guide, null);
		refreshUI();
		reg();
		return mV;
	}
	public void refreshUI() {
		mBtnJump = (Button) mV.findViewById(R.id.btn_guide_jump);
		mPager = (ViewPager) mV.findViewById(R.id.pager);
		initView();
	}
	private void reg(){
		mBtnJump.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_guide_jump:
			ActivityUtil.openActivity(getActivity(), SlidingActivity.class);
			break;
		default:
			break;
		}
	}
	private void initView() {
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new GuideOneFragment());
		fragments.add(new GuideTwoFragment());
		fragments.add(new GuideFourFragment());
		// Uses the child fragment manager because the pages live inside this fragment's view
		// rather than directly in the activity.
		mAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
		mPager.setAdapter(mAdapter);
		// Opens on page 0, which is GuideOneFragment.
		mPager.setCurrentItem(0);
	}
	
}
