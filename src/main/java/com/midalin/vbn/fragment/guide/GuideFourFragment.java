/*
 * Shows the fg_guide_fourth layout as a guide page whose two buttons open the login or register
 * screen. onCreateView inflates the layout, has xUtils fill the @ViewInject button fields from it,
 * then reg makes this fragment their click listener, and onClick routes each click by view id.
 */
package com.midalin.vbn.fragment.guide;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.login.LoginActivity;
import com.midalin.vbn.loginandregister.activity.RegisterActivity;
import com.midalin.vbn.fragment.BaseFragment;
import com.midalin.vbn.utils.ActivityUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class GuideFourFragment extends BaseFragment implements View.OnClickListener{
	String TAG = GuideFourFragment.class.getSimpleName();
	View mV;
	@ViewInject(R.id.btn_guide_three_login)Button mBtnLogin;
	@ViewInject(R.id.btn_guide_three_register)Button mBtnRegister;
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mV = inflater.inflate(R.layout.fg_guide_fourth, null);
		// Must run before reg(), since both button fields stay null until injection binds them
		// from mV.
		ViewUtils.inject(this, mV);
		reg();
		return mV;
	}
	private void reg(){
		mBtnLogin.setOnClickListener(this);
		mBtnRegister.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Any id other than the two buttons falls to default and does nothing.
		switch (v.getId()) {
		case R.id.btn_guide_three_login:
			ActivityUtil.openActivity(getActivity(), LoginActivity.class);
			break;
		case R.id.btn_guide_three_register:
			ActivityUtil.openActivity(getActivity(), RegisterActivity.class);
			break;
		default:
			break;
		}
	}
	
}
