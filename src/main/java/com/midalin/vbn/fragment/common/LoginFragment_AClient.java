/*
 * Logs a user in with the mobile number and password typed on screen; OnClick either runs login or
 * opens the forget-password screen. login checks that both fields are non-empty, shows a progress
 * dialog and posts the pair through HttpSender. When a reply arrives, the callback saves the
 * credentials and the reply. It then either finishes a pending push-triggered flow, by notifying
 * the static callbacks that are waiting and closing the activity, or passes the reply to
 * LoginUtil, which sends the user to profile filling or to the home screen. Every failure path
 * calls LoginUtil.loginError and closes the dialog.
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
import com.midalin.vbn.activity.actorclient.PushRolesToActorAty;
import com.midalin.vbn.activity.common.ForgetPwdAty;
import com.midalin.vbn.activity.home.HomeCrewClientAty;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.LoginModel;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.LoginUtil;
import com.midalin.vbn.utils.PushManager;
import com.midalin.vbn.utils.SaveUserLoginInfoUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment_AClient extends BaseFragment {
	/**
	 * This is the argument key that newInstance writes and onCreate reads back into
	 * isNeedChangeId.
	 */
	public static final String KEY_ISNEED_CHANGEID = "isNeed_changeid";
	@Bind(R.id.edt_login_userName)
	EditText edt_login_userName;
	@Bind(R.id.edt_login_passWord)
	EditText edt_login_passWord;
	@Bind(R.id.tv_login_forget_pwd)
	TextView tv_login_forget_pwd;
	@Bind(R.id.bt_login_go)
	TextView bt_login_go;
	/**
	 * Captured when login starts; the callback saves these values instead of reading the edit
	 * texts again.
	 */
	private String mobile;
	private String pwd;

	private boolean isNeedChangeId;// 是否需要更改身份标志
	private LoginModel loginModel;// 存储信息
	private int userId;// 用户ID

	public static LoginFragment_AClient newInstance(boolean isNeedChangeId) {
		LoginFragment_AClient fragment = new LoginFragment_AClient();
		Bundle bundle = new Bundle();
		bundle.putBoolean(KEY_ISNEED_CHANGEID, isNeedChangeId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			isNeedChangeId = getArguments().getBoolean(KEY_ISNEED_CHANGEID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.frag_login, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	/************************
	 * 登录
	 ***************************************/
	private void login() {
		mobile = edt_login_userName.getText().toString();
		pwd = edt_login_passWord.getText().toString();

		if (ToolsUtils.isEmpty(mobile)) {
			ToastUtil.showToastOnlyOne(getActivity(), getResources()
					.getString(R.string.mobile_empty_tips));
		} else if (ToolsUtils.isEmpty(pwd)) {
			ToastUtil.showToastOnlyOne(getActivity(), getResources()
					.getString(R.string.pwd_empty_tips));
		} else {
			// The dialog opens just before the request, and each callback path closes it.
			showProgressDialog("正在登录...");
			Map<String, Object> map = new HashMap<>();
			map.put("mobile", mobile);
			map.put("password", pwd);

			HttpSender.getInstance().login(map, new SendCallBack() {
				@Override
				public void onSucceeed(Object object) {
					// The dialog is closed first so it is dismissed even when the activity is gone
					// and the method returns early.
					closeProgressDialog();

					// The reply can come after the screen was left, when there is no activity.
					if (getActivity() == null) {
						return;
					}

					// A null reply, or a reply with no data, goes to the same error path as a
					// failed request.
					if (object != null) {
						loginModel = (LoginModel) object;

						if (loginModel != null && loginModel.getData() != null) {
							ToastUtil.showToastOnlyOne(getActivity(),
									"登录成功");

							// 保存在本地
							SaveUserLoginInfoUtil.saveLoginInfo(getActivity(),
									mobile, pwd, loginModel);

							/*** 推送消息跳转 的为 true 不然 为false ***/

							// 判断是否是推送消息跳转过来的
							boolean isPush = ToolsUtils.getBooleanOfSharedPreferences(
									getActivity(), "is_push",
									false);
							// The push flag is reset to false right away, so the next login takes
							// the normal route.
							if (isPush) {// 允许推送过来的
								// 当为true的时候,表示从消息推送过来的
								ToolsUtils.saveBooleanOfSharedPreferences(
										getActivity(), "is_push",
										false);
								LogUtil.log("IS_PUSH");
								// Each of the three static callbacks is checked on its own. Any
								// callback that is set gets the profession info saved, receives
								// callBack(true), and is then cleared so it fires only once. If
								// several are set, getDefaultProfessionInfo runs once for each.
								if (PushRolesToActorAty.loginCallbackInterface != null) {
									// 登录成功,保存用户身份信息
									LoginUtil.getInstance()
											.getDefaultProfessionInfo(
													getActivity(), loginModel);
									PushRolesToActorAty.loginCallbackInterface
											.callBack(true);
									PushRolesToActorAty.loginCallbackInterface = null;
								}
								if (HomeCrewClientAty.loginCallbackInterface != null) {
									// 登录成功,保存用户身份信息
									LoginUtil.getInstance()
											.getDefaultProfessionInfo(
													getActivity(), loginModel);
									HomeCrewClientAty.loginCallbackInterface
											.callBack(true);
									HomeCrewClientAty.loginCallbackInterface = null;
								}
								if (PushManager.loginCallbackInterface != null) {
									// 登录成功,保存用户身份信息
									LoginUtil.getInstance()
											.getDefaultProfessionInfo(
													getActivity(), loginModel);
									PushManager.loginCallbackInterface
											.callBack(true);
									PushManager.loginCallbackInterface = null;
								}

								// The hosting activity is closed whether or not any callback was
								// waiting.
								getActivity().finish();
							} else {
								// 登录
								LoginUtil
										.getInstance()
										.afterCheckPrefessionInfoJumpToFillOrHome(
												getActivity(), loginModel);
							}
						} else {
							ToastUtil.showToastOnlyOne(getActivity(), "登录返回信息异常");
							// 登录错误,后续处理
							LoginUtil.getInstance().loginError(getActivity());
							closeProgressDialog();
						}

					} else {
						ToastUtil.showToastOnlyOne(getActivity(), "登录返回信息异常");
						// 登录错误,后续处理
						LoginUtil.getInstance().loginError(getActivity());
						closeProgressDialog();
					}
				}

				@Override
				public void onError(String errorMsg) {
					// The same guard as in onSucceeed: the reply may arrive after the activity is
					// gone.
					if (getActivity() == null) {
						return;
					}
					// 登录错误,后续处理
					LoginUtil.getInstance().loginError(getActivity());
					ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
					closeProgressDialog();
				}

				@Override
				public void onSocketTimeout() {
					// Timeout and network failures show no toast, unlike onError, which shows the
					// server message.
					if (getActivity() == null) {
						return;
					}
					// 登录错误,后续处理
					LoginUtil.getInstance().loginError(getActivity());
					closeProgressDialog();
				}

				@Override
				public void onNetError() {
					if (getActivity() == null) {
						return;
					}
					// 登录错误,后续处理
					LoginUtil.getInstance().loginError(getActivity());
					closeProgressDialog();
				}
			});
		}
	}

	@OnClick({ R.id.bt_login_go, R.id.tv_login_forget_pwd })
	public void OnClick(View v) {
		// One handler serves both bound ids, chosen by the id of the clicked view.
		switch (v.getId()) {
		case R.id.bt_login_go:
			login();
			break;
		// The forget-password link opens ForgetPwdAty without reading or checking the input
		// fields.
		case R.id.tv_login_forget_pwd:
			ForgetPwdAty.setIntent(getActivity(), null);
			break;
		}
	}

}
