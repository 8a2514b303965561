/*
 * Resets a password in two network steps that share state through the step_one and step_two
 * fields. Tapping the get-code view checks the phone number and calls getIdentifyCodeFromNet,
 * which posts user/fgtpwda and keeps the reply in step_one. The commit button runs updatePwd,
 * which validates phone, code and password, then posts user/fgtpwdb carrying step_one's sid, so
 * the code request should finish first. A reply with rst "0" stores the login flag, password,
 * phone and returned usrid in shared preferences on a background thread and closes the screen.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.RegisterBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ChangePasswordActivity extends BaseActivity {
	/**
	 * Own Context reference, set to this in onCreate. The preference-writing thread in updatePwd
	 * reads it.
	 */
	private Context mContext;
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.tv_global_right)
	public TextView tv_global_right;
	@ViewInject(R.id.edt_phone)
	private EditText edt_phone;
	@ViewInject(R.id.tv_getIdentifyCode)
	private TextView tv_getIdentifyCode;
	@ViewInject(R.id.edt_identifyCode)
	private EditText edt_identifyCode;
	@ViewInject(R.id.edt_password)
	private EditText edt_password;// 密码
	@ViewInject(R.id.tv_show_password)
	private TextView tv_show_password; // 密码显示隐藏
	@ViewInject(R.id.tv_changePwd)
	private TextView tv_changePwd;
	@ViewInject(R.id.btn_commit)
	private Button btn_commit;

	String base64Pwd;
	private boolean unCheck;
	/**
	 * Both start as freshly constructed beans, so step_one.getSid() can be called even before any
	 * code request has finished. Each reply replaces the whole bean.
	 */
	private RegisterBean step_one = new RegisterBean();
	private RegisterBean step_two = new RegisterBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		ViewUtils.inject(this);
		mContext = this;
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title, "修改密码", tv_global_right, "");
	}

	@OnClick({ 2131361931, 2131361931, 2131361933, 2131361934 })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_getIdentifyCode:
			String phone = getPhoneNumber();
			if (!TextUtil.isNotNull(phone)) {
				LogUtil.showMsg("手机号不能为空");
			} else if (!TextUtil.verifyPhoneNumber(phone)) {
				LogUtil.showMsg("手机号不合法");
			} else {
				getIdentifyCodeFromNet();
				// The view stops taking clicks and is relabelled while the request runs. Both
				// callbacks in getIdentifyCodeFromNet make it clickable again with the retry
				// label.
				tv_getIdentifyCode.setClickable(false);
				tv_getIdentifyCode.setTextColor(Color.WHITE);
				tv_getIdentifyCode.setText("正在获取验证码");
			}
			break;

		case R.id.tv_show_password:
			ActivityUtil.togglePasswordShow(edt_password);
			break;
		case R.id.btn_commit:
			updatePwd();
			break;
		default:
			break;
		}
	}

	/**
	 * 更改密码
	 */
	private void updatePwd() {
		// Checks run in this order: phone present, phone format, code present, password present,
		// password length. The first failure reports through LogUtil.showMsg and returns without
		// sending anything.
		final String phone =  getPhoneNumber();
		if (!TextUtil.isNotNull(phone)) {
			LogUtil.showMsg("手机号不能为空");
			return;
		} else if (!TextUtil.verifyPhoneNumber(phone)) {
			LogUtil.showMsg("手机号不合法");
			return;
		}
		String code = getIdentifyCode();
		if (!TextUtil.isNotNull(code)) {
			LogUtil.showMsg("验证码不能为空");
			return;
		}
		final String pwd = getPassword();
		if (!TextUtil.isNotNull(pwd)) {
			LogUtil.showMsg("密码不能为空");
			return;
		} else if ((pwd.length() > 12 || pwd.length() < 6)) {
			LogUtil.showMsg("请输入6到12位密码");
			return;
		}
		MyMap m = new MyMap("user", "fgtpwdb");
		
		// The same Base64 value fills both npwd and rpwd, so the two always match.
		String npwd = TextUtil.CCEncodeBase64(pwd);
		m.put("mob", phone);
		m.put("sid", step_one.getSid());
		m.put("rid", code);
		m.put("npwd", npwd);
		m.put("rpwd", npwd);

		String url = "http://203.0.113.10:81/ybnapi.php";
		HttpUtil.getHttpUrl(url, m);
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_UPDATING, url, m,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						String str = arg0.result.toString();
						Gson gson = new Gson();
						MyProgressDialog.dimessDialog();
						step_two = gson.fromJson(str, RegisterBean.class);
						ActivityUtil.identifyJsonCode(step_two.getRst());
						if (step_two.getRst().equals("0")) {
							ToastUtils.showMessage("修改成功");
							// Preferences are written on a separate thread, and finish() runs
							// without waiting for it. The unencoded password is the value stored.
							new Thread(){
								public void run(){
									SharePreferenceUtil.setLogin(mContext, true);
									SharePreferenceUtil.setU_password(mContext, pwd);
									SharePreferenceUtil.setU_phone(mContext, phone);
									SharePreferenceUtil.setU_id(mContext, step_two.getUsrid());
								}
							}.start();
							finish();
						}
						

					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
						// Only transport failures reach this callback. A reply with a non-zero rst
						// is handled in onSuccess and leaves the screen open without this message.
						ToastUtils.showMessage("修改失败，请检查网络");
					}
				});
	}

	private void getIdentifyCodeFromNet() {
		String phone = getPhoneNumber();
		if (!TextUtil.isNotNull(phone)) {
			LogUtil.showMsg("手机号不能为空");

		} else if (!TextUtil.verifyPhoneNumber(phone)) {
			LogUtil.showMsg("手机号不合法");

		} else {
			String url = "http://203.0.113.10:81/ybnapi.php";
			MyMap m = new MyMap("user", "fgtpwda");
			m.put("mob", phone);
			TextUtil.decodeMap(m);
			HttpUtil.getHttpUrl(url, m);
			HttpUtil.post(this, MyProgressDialog.MSGType.IS_GETCODE, url, m,new RequestCallBack<Object>() {

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					MyProgressDialog.dimessDialog();
					ToastUtils.showMessage("onfailure");
					tv_getIdentifyCode.setClickable(true);
					tv_getIdentifyCode.setText("重新获取验证码");
				}

				@Override
				public void onSuccess(ResponseInfo<Object> arg0) {
					MyProgressDialog.dimessDialog();
					tv_getIdentifyCode.setClickable(true);
					tv_getIdentifyCode.setText("重新获取验证码");
					String json_str = arg0.result.toString();
					Gson gson = new Gson();
					// Replacing step_one here is what gives updatePwd the sid to send. A later
					// code request overwrites it again.
					step_one = gson.fromJson(json_str, RegisterBean.class);
					ActivityUtil.identifyJsonCode(step_one.getRst());
					if (step_one.getRst().equals("0")) {
						step_one.getRid();
					}
				}
			});
		}
	}

	/**
	 * The three getters trim their input, so surrounding spaces never count toward validation or
	 * toward the values sent.
	 */
	private String getPhoneNumber() {
		return edt_phone.getText().toString().trim();
	}

	private String getPassword() {
		return edt_password.getText().toString().trim();
	}

	private String getIdentifyCode() {
		return edt_identifyCode.getText().toString().trim();
	}
}
