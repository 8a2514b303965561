/*
 * Serves two flows chosen by the "type" extra. In register mode it collects a new password and
 * passes it, with the phone, to SelectRole. In any other mode it sends the phone and new password
 * to the server to reset the password. setEditTextHint sets registerOrReset from the extra, and
 * the button handler branches on it. initView must run before initData, because setting the hints
 * needs the two fields.
 */
package com.midalin.vbn.loginandregister.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.loginandregister.entity.BaseUser;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.FontManager;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.TreeMap;

/**
 * 设置密码
 * 
 */
public class ResetPassword extends BaseActivity {

	private Button mButton;
	private EditText editText;
	private EditText editText1;
	/**
	 * Set only by setEditTextHint: true when the extra type is exactly "register", false for
	 * anything else, including null.
	 */
	private boolean registerOrReset;// true注册
	public RequestQueue mQueue;
	private RelativeLayout mTitleLayout;
	private ImageView mReturnIv;

	/**
	 * Phone number from the extras, used by both branches.
	 */
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		FontManager.changeFonts(this);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		mButton = (Button) findViewById(R.id.button);
		editText = (EditText) findViewById(R.id.editText);
		editText1 = (EditText) findViewById(R.id.editText1);
	}

	@Override
	public void initData() {
		// Expects extras with "type" and "phone", as RegisterActivity sends them.
		Bundle bundle = getIntent().getExtras();
		Log.i("bundle", bundle.getString("type"));
		setEditTextHint(bundle.getString("type"));
		phone = bundle.getString("phone");
		mQueue = initHttp();
		setTitle();
	}

	@Override
	public void initListener() {
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Register mode needs both trimmed entries to be equal and at least 6 characters
				// long, so "12345" is refused. The password goes on to SelectRole; no request is
				// sent here.
				if (registerOrReset) {
					if (editText.getText().toString().trim()
							.equals(editText1.getText().toString().trim())) {
						if (editText.getText().toString().trim().length() >= 6) {
							Bundle bundle = new Bundle();
							bundle.putString("pwd",
									editText.getText().toString().trim());
							bundle.putString("phone", phone);
							ActivityUtil.gotoActivity(ResetPassword.this,
									SelectRole.class, bundle);
						}else {
							ActivityUtil.showShortToast(ResetPassword.this, "密码不能小于六位");
						}
					} else {
						ActivityUtil.showShortToast(ResetPassword.this,
								"两次密码不一置");
					}
				} else {
					// Reset mode checks only that the two trimmed entries match before calling
					// userRegister.
					if (editText.getText().toString().trim()
							.equals(editText1.getText().toString().trim())) {
						userRegister();
					} else {
						ActivityUtil.showShortToast(ResetPassword.this,
								"两次密码不一置");
					}
				}
			}
		});
	}

	// 设置标题
	private void setTitle() {
		mTitleLayout = (RelativeLayout) findViewById(R.id.homeLayout);
		mReturnIv = (ImageView) findViewById(R.id.search);
		findViewById(R.id.user).setVisibility(View.GONE);
		mReturnIv.setImageDrawable(getResources().getDrawable(
				R.drawable.return_iv));

		// Other versions get zero top padding.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// 判断android版本大于等于4.4而且小于5.0的情况
			mTitleLayout.setPadding(0, 50, 0, 0);
		} else {
			mTitleLayout.setPadding(0, 0, 0, 0);
		}

		mReturnIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ResetPassword.this.finish();
			}
		});
	}

	private void userRegister() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
		} else {
			// The dialog is closed in both the success and the error listener.
			showProgressDialog("注册中...");
			TreeMap<String, String> treeMap = new TreeMap<String, String>();
			treeMap.put("phone", phone);
			// Keys are phone and pwd; TreeMap hands them to HttpApi.getMD5String in sorted order.
			treeMap.put("pwd", editText.getText().toString().trim());
			String url = HttpUrlAdsEnum.TEST_URL.toString()
					+ "user/userResetPwd?" + HttpApi.getMD5String(treeMap);
			GsonRequest<BaseUser> frequest = new GsonRequest<BaseUser>(url,
					BaseUser.class, new Response.Listener<BaseUser>() {

						@Override
						public void onResponse(BaseUser response) {
							Log.i("response", response.toString());
							closeProgressDialog();
							// Only error code 200 opens the login screen; any other code shows the
							// server's message and keeps the user on this screen.
							if (response.getErrorCode() == 200) {
								ActivityUtil.gotoActivity(ResetPassword.this,
										LoginAcctivity.class, null);
							} else {
								ActivityUtil.showShortToast(ResetPassword.this,
										response.getErrorMessage());
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.i("error", error.toString());
							closeProgressDialog();
							ActivityUtil.showShortToast(ResetPassword.this,
									"网络连接错误");
						}
					});
			// Ten-second timeout, at most one retry.
			frequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
			mQueue.add(frequest);
		}
	}

	private void setEditTextHint(String type) {
		// Comparing from the literal sends a missing type into reset mode instead of throwing.
		if ("register".equals(type)) {
			registerOrReset = true;
			editText.setHint("设置密码");
		} else {
			registerOrReset = false;
			editText.setHint("重新设置密码");
		}
		editText1.setHint("再次输入一次密码");
	}
}
