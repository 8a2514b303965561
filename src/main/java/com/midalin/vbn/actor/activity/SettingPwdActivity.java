/*
 * Lets the signed-in user change their password: the cached phone number is shown, the old, new
 * and repeated password fields are checked in order, and a signed POST sends the user id with the
 * old and new passwords. The TreeMap built in save() serves both as the request body and as the
 * source from which the success listener caches the new password.
 */
package com.midalin.vbn.actor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.loginandregister.entity.BaseUser;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.Map;
import java.util.TreeMap;

/**
 * 密码修改界面
 */
public class SettingPwdActivity extends BaseActivity{
	
	private TextView  mBack;
	private TextView mTitle;
	private TextView mSettingUseId;
	private EditText	mSettingOldPwd,settingNewPwd,settingNewPwds;
	private Button mSettingSave;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settingpwd);
		if(setNetwork()){
			initView();
			initListener();
		}
	}

	@Override
	public void initView() {
		mBack = (TextView) findViewById(R.id.tvActTitleTitle);
		mTitle = (TextView) findViewById(R.id.tvActTitleTitle);
		mTitle.setText("设置密码");
		mSettingUseId = (TextView) findViewById(R.id.settingUseId);
		mSettingSave = (Button) findViewById(R.id.settingSave);
		mSettingOldPwd = (EditText) findViewById(R.id.settingOldPwd);
		settingNewPwd = (EditText) findViewById(R.id.settingNewPwd);
		settingNewPwds = (EditText) findViewById(R.id.settingNewPwds);
		
		// The account label is filled from the cached "phone" value.
		mSettingUseId.setText(MainApplication.getMainApplication().getAche().getAsString("phone"));
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initListener() {
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingPwdActivity.this.finish();
			}
		});
		mSettingSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
				
			}
		});
	}
	
	public void save(){
		final TreeMap<String,String> map= new TreeMap<String, String>();
		// When no user id is cached, save() does nothing and shows no message.
		if (!ActivityUtil.isEmpty(MainApplication.getMainApplication().getAche().getAsString("id"))) {
			map.put("userId",MainApplication.getMainApplication().getAche().getAsString("id"));
			// Each field is checked in turn, and the first empty one stops the save with its own
			// toast; the match between the two new passwords is checked last.
			if(ActivityUtil.isEmpty(mSettingOldPwd.getText()+"")){
				ActivityUtil.showShortToast(this, "旧密码不能为空");
				return;
			}
			map.put("oldPwd",mSettingOldPwd.getText()+"");
			if(ActivityUtil.isEmpty(settingNewPwd.getText()+"")){
				ActivityUtil.showShortToast(this, "请输入新密码");
				return;
			}
			map.put("newPwd",settingNewPwd.getText()+"");
			if(ActivityUtil.isEmpty(settingNewPwds.getText()+"")){
				ActivityUtil.showShortToast(this, "请再次输入密码");
				return;
			}
			// newPwd is overwritten with the confirmation value; the mismatch check below returns
			// before sending, so any value that gets posted equals both fields.
			map.put("newPwd",settingNewPwds.getText()+"");
			if(!(settingNewPwds.getText()+"").equals(settingNewPwd.getText()+"")){
				ActivityUtil.showShortToast(this, "两次的新密码不一致");
				return;
			}
			
			
			showProgressDialog("修改密码...");
			String url = HttpUrlAdsEnum.BASE_URL + "user/userModifyPassword";
			GsonRequest<BaseUser> request = new GsonRequest<BaseUser>(1,
					url, BaseUser.class, null,
					new Response.Listener<BaseUser>() {

				@Override
				public void onResponse(BaseUser response) {
					closeProgressDialog();
					if (response != null) {
						// On code 200 the screen closes and the new password is cached under
						// "pwd"; the server's message is still shown below.
						if (response.getErrorCode() == 200) {
							response.getErrorMessage();
							finish();
							MainApplication.getMainApplication().getAche().put("pwd", map.get("newPwd"));
						}
						}
					Log.e("设置密码", String.valueOf(response));
					// Any non-empty server message is shown, whether the change succeeded or not.
					if(null !=response && !ActivityUtil.isEmpty(response.getErrorMessage())){
						ActivityUtil.showShortToast(SettingPwdActivity.this, response.getErrorMessage());
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					closeProgressDialog();
					Log.e("设置密码", String.valueOf(error.getMessage()));
					ActivityUtil.showShortToast(SettingPwdActivity.this, "失败");
				}
			}) {
				@Override
				protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
					// params is the same object as map, so sig is computed over userId, oldPwd and
					// newPwd and then added to that map, which is posted with it.
					TreeMap<String, String> params = map;
					params.put("sig", HttpApi.getMD5String(params));
					return params;
				}
				
			};
			request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
			initHttp().add(request);
			
		}
	}
	
}
