/*
 * Inflates the fg_guide_two layout as a static guide page with no listeners or state;
 * GuideFragment places it second in its pager.
 */
package com.midalin.vbn.fragment.guide;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalin.vbn.R;
import com.midalin.vbn.fragment.BaseFragment;

public class GuideTwoFragment extends BaseFragment{
	String TAG = GuideTwoFragment.class.getSimpleName();
	View mV;
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mV = inflater.inflate(R.layout.fg_guide_two, null);
		return mV;
	}
	
}
