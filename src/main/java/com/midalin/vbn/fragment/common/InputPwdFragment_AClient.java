/*
 * Lets a user set a new password once a mobile number and verification code arrive as fragment
 * arguments. newInstance stores them in a Bundle, onCreate copies them into fields, and
 * onCreateView binds the views. A tap on the finish button reaches OnClick, which calls alterPwd.
 * alterPwd checks the inputs in a fixed order, shows a toast for the first check that fails, and
 * sends the request only when every check passes; on success it stores the new credentials and
 * opens the login/register screen. checkIntegrityOfUserInfo and jumpToTargetAty choose a home
 * screen from a login reply's default profession.
 */
package com.midalin.vbn.fragment.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.LoginOrRegisterAty;
import com.midalin.vbn.activity.home.HomeActorClientAty;
import com.midalin.vbn.activity.home.HomeCrewClientAty;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.LoginModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.SaveUserLoginInfoUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputPwdFragment_AClient extends BaseFragment {
	private static final String MOBILE = "mobile";
	private static final String VERIFICATIONCODE = "verificationCode";

	@Bind(R.id.edt_input_newPwd)
	EditText edt_input_newPwd;
	@Bind(R.id.edt_agin_input_newPwd)
	EditText edt_agin_input_newPwd;
	@Bind(R.id.bt_intput_pwd_finish)
	TextView bt_intput_pwd_finish;

	/**
	 * Empty until onCreate copies the arguments; Bundle.getString gives null for a missing key, so
	 * the values alterPwd checks can be null as well as empty.
	 */
	private String mobile = "";
	private String verificationCode = "";

	/**
	 * The values go into the arguments Bundle rather than constructor parameters because the
	 * framework keeps the arguments when it recreates the fragment.
	 */
	public static InputPwdFragment_AClient newInstance(String mobile,
			String verificationCode) {
		InputPwdFragment_AClient fragment = new InputPwdFragment_AClient();
		Bundle args = new Bundle();
		args.putString(MOBILE, mobile);
		args.putString(VERIFICATIONCODE, verificationCode);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			if (bundle != null) {
				mobile = bundle.getString(MOBILE);
				verificationCode = bundle.getString(VERIFICATIONCODE);// smsCode
			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.frag_intput_pwd, container,
				false);
		ButterKnife.bind(this, view);
		return view;
	}

	/*****
	 * 修改密码
	 */
	private void alterPwd() {
		// Both fields are read when the button is tapped, so the check always sees what is on
		// screen at that moment.
		final String newPwd = edt_input_newPwd.getText().toString();
		final String againPwd = edt_agin_input_newPwd.getText().toString();

		// Only the first failing check shows a toast, and no request is sent. For example, "abc"
		// typed twice passes the empty checks but stops at the length check; "abcdef" and "abcdeg"
		// pass the length check and stop at the match check.
		if (ToolsUtils.isEmpty(mobile)) {
			ToastUtil.showToastOnlyOne(getActivity(), getResources()
					.getString(R.string.mobile_empty_tips));
		} else if (ToolsUtils.isEmpty(verificationCode)) {
			ToastUtil.showToastOnlyOne(getActivity(), getResources()
					.getString(R.string.verificationCode_empty_tips));
		} else if (ToolsUtils.isEmpty(newPwd)) {
			ToastUtil.showToastOnlyOne(getActivity(), getResources()
					.getString(R.string.pwd_empty_tips));
		} else if (newPwd.length() < 6) {
			ToastUtil.showToastOnlyOne(getActivity(), getResources()
					.getString(R.string.pwd_less_six));
		} else if (ToolsUtils.isEmpty(againPwd)) {
			ToastUtil.showToastOnlyOne(getActivity(), getResources()
					.getString(R.string.agin_pwd_empty_tips));
		} else if (newPwd.length() < 6) {
			ToastUtil.showToastOnlyOne(getActivity(), getResources()
					.getString(R.string.pwd_less_six));
		} else if (!newPwd.equals(againPwd)) {
			ToastUtil.showToastOnlyOne(getActivity(), getResources()
					.getString(R.string.pwd_disaffinity_tips));
		} else {

			// captcha carries the verification code. againPwd is sent, and it equals newPwd once
			// the checks above have passed.
			Map<String, String> map = new HashMap<>();
			map.put("mobile", mobile);
			map.put("captcha", verificationCode);
			map.put("newPassword", againPwd);

			HttpSender.getInstance().alterPwd(map, new SendCallBack() {
				@Override
				public void onSucceeed(Object object) {
					ToastUtil
							.showToastOnlyOne(getActivity(), "修改密码成功");
					// Stores the mobile with the new password so the saved credentials match the
					// changed account.
					SaveUserLoginInfoUtil.saveLoginInfo(getActivity(), mobile,
							againPwd);
					LoginOrRegisterAty.setIntent(getActivity());
				}

				@Override
				public void onError(String errorMsg) {
					// The server's message is shown exactly as received.
					ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
				}

				@Override
				public void onSocketTimeout() {
				}

				@Override
				public void onNetError() {
				}
			});
		}
	}

	/**************************************************************************
	 ***************************** 拥有演员及宠宠身份信息的注册用户login流程 ************************************
	 *************************************************************************/
	/***检查用户身份信息是否有效***/
	private void checkIntegrityOfUserInfo(LoginModel loginModel) {
		// Expects loginModel.getData() to be non-null. The profession list is walked in order and
		// only the first entry flagged as default is used; a null or empty list leads to no
		// navigation.
		List<LoginModel.DataBean.ProfessionsBean> professionsList = loginModel
				.getData().getProfessions();
		LogUtil.log("获取用户身份信息:professionsList:" + professionsList);
		if (professionsList != null && professionsList.size() != 0) {
			for (int i = 0; i < professionsList.size(); i++) {
				boolean isDefault = professionsList.get(i).isIsDefault();
				if (isDefault) {
					int professionTypeId = professionsList.get(i)
							.getProfessionTypeId();
					LogUtil.log("用户身份类型:professionTypeId:" + professionTypeId);
					jumpToTargetAty(professionTypeId);
					// Returning here stops the loop, so at most one home screen is opened.
					return;
				}
			}
		}
	}

	/*****根据身份类型跳转至用户主页(参考app用户类型)****/
	private void jumpToTargetAty(int professionTypeId) {
		// Any profession type other than these two constants opens nothing.
		switch (professionTypeId) {
		case Constants.PROFESSIONTYPEID_ACTOR:// you're a actor
			HomeActorClientAty.setIntent(getActivity());
			break;
		case Constants.PROFESSIONTYPEID_PUBLISHER:
			// you're a crew
			HomeCrewClientAty.setIntent(getActivity());
			break;
		}
	}

	@OnClick(R.id.bt_intput_pwd_finish)
	public void OnClick(View v) {
		// The id is checked even though only one view is bound here, so more buttons can share
		// this handler.
		switch (v.getId()) {
		case R.id.bt_intput_pwd_finish:
			alterPwd();
			break;
		}
	}

}
