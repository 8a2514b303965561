/*
 * Resets a forgotten password in two requests to one endpoint, both sent with the user/fgtpwda
 * action. Tapping the code link checks the phone number, posts it, keeps the parsed reply in
 * step_one and starts a background countdown that sends one handler message per second to relabel
 * the link and later re-enable it. Submitting checks the phone, the code and a 6 to 12 character
 * password, then posts them with the sid taken from step_one. A reply whose rst is "0" closes the
 * screen, saves the login state and opens the personal information editor.
 */
package com.midalin.vbn.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.activity.personalcenter.EditPersonalInfomation;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.RegisterBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ForgetPasswordActivity extends BaseActivity {
	@ViewInject(R.id.tv_show_password)
	private TextView tv_show_password;
	@ViewInject(R.id.edt_phone)
	private EditText edt_phone;
	@ViewInject(R.id.edt_identifyCode)
	private EditText edt_identifyCode;
	@ViewInject(R.id.edt_password)
	private EditText edt_password;
	@ViewInject(R.id.btn_commit)
	private Button btn_commit;
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.tv_getIdentifyCode)
	private TextView tv_getIdentifyCode;

	private Context mContext;
	/**
	 * Holds the code request's reply and supplies the sid for the reset; it is replaced only when
	 * that request succeeds, so a reset sent before then carries the sid of a fresh RegisterBean.
	 */
	private RegisterBean step_one = new RegisterBean();
	/**
	 * Holds the reset reply; the background thread that saves the user id reads it again.
	 */
	private RegisterBean step_two = new RegisterBean();
	/** 是否已发送验证码 */
	private boolean haveSendIdentifyCode;
	/** 验证码的秒数 */
	private int identify_code_time = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		ViewUtils.inject(this);
		mContext = this;
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title,
				"忘记密码", tv_global_right, "");
		initView();
	}

	@OnClick({ 2131361929, 2131361930, 2131361932, 2131361931, 2131361933, 2131361934 })
	public void onClick(View v) {
		// Any id other than the three handled cases falls through to default and is ignored.
		switch (v.getId()) {
		case R.id.tv_getIdentifyCode:
			getIdentifyCodeFromNet();
			break;
		case R.id.tv_show_password:
			ActivityUtil.togglePasswordShow(edt_password);
			break;
		case R.id.btn_commit:
			commit();
			break;

		default:
			break;
		}
	}

	private void initView() {
		edt_phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/** 提交新密码 */
	private void commit() {
		String phone = getPhoneNumber();
		if (!TextUtil.isNotNull(phone)) {
			LogUtil.showMsg("手机号码不能为空");
			return;
		}
		if (!TextUtil.verifyPhoneNumber(phone)) {
			LogUtil.showMsg("手机号码不正确");
			return;
		}

		final String code = getIdentifyCode();
		if (!TextUtil.isNotNull(code)) {
			LogUtil.showMsg("手机号码不能为空");
			return;
		}

		final String pwd = getPassword();
		if (!TextUtil.isNotNull(pwd)) {
			LogUtil.showMsg("密码不能为空");
			return;
		}
		// Length is measured on the trimmed text, so 6 to 12 characters inclusive pass: "abc12"
		// (5) and any 13-character entry are rejected.
		if (pwd.length() > 12 || pwd.length() < 6) {
			LogUtil.showMsg("请输入6到12位密码");
			return;
		}
		// mob:手机号
		// sid:收到的会话ID
		// rid:验证码
		// npwd:用户输入的新密码（base64加密处理，用户登录时密码也提交做base64加密处理）
		// rpwd:确认新密码（base64加密处理，用户登录时密码也提交做base64加密处理）

		MyMap m = new MyMap("user", "fgtpwda");
		m.put("mob", phone);
		m.put("sid", step_one.getSid());
		m.put("rid", code);
		// The password is encoded once and the same value goes out as both new and confirmed
		// password, so the two always match.
		String base64Pwd = TextUtil.CCEncodeBase64(pwd);
		m.put("npwd", base64Pwd);
		m.put("rpwd", base64Pwd);
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_UPDATING, "http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<Object> info) {
						String json_str = info.result.toString();
						step_two = new Gson().fromJson(json_str,
								RegisterBean.class);
						MyProgressDialog.dimessDialog();
						ActivityUtil.identifyJsonCode(step_two.getRst());
						// Only "0" ends the flow; any other rst leaves this screen open with its
						// fields filled.
						if (step_two.getRst().equals("0")) {
							finish();
							// The preference writes run on a new thread and the editor opens
							// without waiting for them; the stored password is the trimmed plain
							// text, not the base64 form sent to the server.
							new Thread() {
								public void run() {
									SharePreferenceUtil.setLogin(mContext,
											true);
									SharePreferenceUtil.setU_password(mContext,
											pwd);
									SharePreferenceUtil.setU_phone(mContext,
											phone);
									SharePreferenceUtil.setU_id(mContext,
											step_two.getUsrid());
								};
							}.start();

							ActivityUtil.openActivity(mContext,
									EditPersonalInfomation.class);
						}
					}
				});
	}

	/** 从服务器获取验证码 */
	private void getIdentifyCodeFromNet() {
		if (haveSendIdentifyCode) {
			return;
		}
		final String phone = getPhoneNumber();
		if (!TextUtil.isNotNull(phone)) {
			LogUtil.showMsg("手机号码不能为空");
			return;
		}
		if (!TextUtil.verifyPhoneNumber(phone)) {
			LogUtil.showMsg("手机号码不正确");
			return;
		}

		String url = "http://203.0.113.10:81/ybnapi.php";

		MyMap m = new MyMap("user", "fgtpwda");
		m.put("mob", phone);

		HttpUtil.getHttpUrl(url, m);
		// The flag and the unclickable link block repeat requests until the handler ends the
		// countdown, even if the post below fails.
		haveSendIdentifyCode = true;
		tv_getIdentifyCode.setClickable(false);
		//开始倒计时
		 new Thread(new Runnable() {
				@Override
				public void run() {
		while (identify_code_time>=0) {
		try {
		haveSendIdentifyCode =true;
		identify_code_time--;
		Thread.sleep(1000); 
		mHandler.sendEmptyMessage(identify_code_time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		}
		} }).start();
		
		HttpUtil.post(this, null, url, m,
				new RequestCallBack<Object>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
						LogUtil.showMsg("获取验证码失败");
						// Dropping the count to 0 lets the thread reach -1 within a couple of
						// ticks, so the handler re-enables the link early.
						identify_code_time = 0;
					}

					@Override
					public void onSuccess(ResponseInfo<Object> info) {
						final String json_str = info.result.toString();
						// The reply is kept whatever its rst, so commit uses its sid even when
						// identifyJsonCode reported an error.
						step_one = new Gson().fromJson(json_str, RegisterBean.class);
						
						
						MyProgressDialog.dimessDialog();
						ActivityUtil.identifyJsonCode(step_one.getRst());
					}
				});
		
		
	}

	/** 获得电话号码 */
	private String getPhoneNumber() {
		return edt_phone.getText().toString().trim();
	}

	/** 获得密码号码 */
	private String getPassword() {
		return edt_password.getText().toString().trim();
	}

	/** 获得校验的验证码 */
	private String getIdentifyCode() {
		return edt_identifyCode.getText().toString().trim();
	}
	
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// msg.what carries the seconds left as counted by the thread, not a message type.
			int time = msg.what;
			if (time<0) {//计时完毕
				tv_getIdentifyCode.setText("获取验证码");
				tv_getIdentifyCode.setClickable(true);
				// Resetting the count and the flag on the main thread is what lets the next tap
				// start a new 60-second countdown.
				identify_code_time = 60;
				haveSendIdentifyCode = false;
			}else {
				tv_getIdentifyCode.setText(time + "s");
			}
		};
	};
	
}
