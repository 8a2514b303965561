/*
 * Inflates the fg_guide_one layout as the first guide page and, through SharePreferenceUtil, sets
 * the first-run flag to true.
 */
package com.midalin.vbn.fragment.guide;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.midalin.vbn.R;
import com.midalin.vbn.fragment.BaseFragment;
import com.midalin.vbn.util.SharePreferenceUtil;

public class GuideOneFragment extends BaseFragment {
	String TAG = GuideOneFragment.class.getSimpleName();
	View mV;
	private MediaController mController;  
	private String mPath;
	private VideoView video;
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mV = inflater.inflate(R.layout.fg_guide_one, null);
		// Runs on each view creation, so returning to this page sets the flag to true again;
		// GuideFragment makes this the pager's opening page.
		SharePreferenceUtil.setIsFirst(getActivity(), true);
		
		return mV;
	}
	
}
