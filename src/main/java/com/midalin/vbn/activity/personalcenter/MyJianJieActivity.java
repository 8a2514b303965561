/*
 * Lets the signed-in user view and edit their profile text. On creation it sets up the header with
 * a save action on the right and loads the current text from the server into the edit box. Tapping
 * save posts the trimmed text back to the server. The screen closes only when the server's result
 * code is "0". Both requests send the stored user id and auth value taken from
 * SharePreferenceUtil.
 */
package com.midalin.vbn.activity.personalcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.login.UserBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

public class MyJianJieActivity extends BaseActivity {

	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.tv_global_right)
	private TextView tv_global_right;
	@ViewInject(R.id.et_myjianjie)
	private EditText et_jianjie;
	/**
	 * Starts as an empty bean and is replaced by the parsed server reply once the load request
	 * succeeds.
	 */
	private UserBean userInfo = new UserBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ViewUtils.inject, because injection looks up the annotated
		// views in it.
		setContentView(R.layout.activity_myjianjie);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title,
				"我的简介", tv_global_right, "保存");
		getDataFromNet();
		tv_global_right.setTextColor(Color.BLACK);
	}

	/**
	 * Requests the user's info and, when the result code is "0", puts its mycontent value into the
	 * edit box. Any other code is passed to ActivityUtil.identifyJsonCode and leaves the box as
	 * the layout left it.
	 */
	private void getDataFromNet() {
		HashMap<String, Object> m = new MyMap("user", "getinfo");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {
					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						String json_str = arg0.result.toString();
						userInfo = new Gson().fromJson(json_str,
								UserBean.class);
						// The dialog is dismissed before the result code is checked, so it closes
						// on every successful reply whatever its code.
						MyProgressDialog.dimessDialog();
						ActivityUtil.identifyJsonCode(userInfo.getRst());
						if (userInfo.getRst().equals("0")) {
							et_jianjie.setText(userInfo.getMycontent());
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
						// The library's failure message is shown as a short toast, so the user can
						// see why the text did not load.
						Toast.makeText(mContext, arg1, Toast.LENGTH_SHORT).show();
					}
				});
	}

	@OnClick({ R.id.tv_global_right })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_global_right:
			postInformation();
			break;
		}
	}

	/**
	 * 提交信息到服务器
	 */
	private void postInformation() {
		MyMap m = new MyMap("user", "chginfo");
		// Surrounding whitespace is removed, so input such as "  hi  " is saved as "hi" and blank
		// input is saved as an empty string.
		String jianjie = et_jianjie.getText().toString().trim();
		String auid = SharePreferenceUtil.getU_oauth(mContext);
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", auid);
		m.put("mycontent", jianjie);
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_UPDATING, "http://203.0.113.10:81/ybnapi.php", m,
				new RequestCallBack<Object>() {
					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						UserBean fromJson = new Gson().fromJson(arg0.result
								.toString(), UserBean.class);
						ActivityUtil.identifyJsonCode(fromJson.getRst());
						MyProgressDialog.dimessDialog();
						if (fromJson.getRst().equals("0")) {
							// Closing only on code "0" keeps the edited text on screen after any
							// rejected save.
							finish();
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// On failure the dialog is closed and the activity stays open, so the user
						// can tap save again.
						MyProgressDialog.dimessDialog();
					}
				});
	}

}
