/*
 * Final registration step: the user picks actor or director, and the activity sends phone,
 * password and role to the server to create the account. phone and pwd come from the extras that
 * ResetPassword sends. On success the new user's id and phone are stored in the application cache,
 * and the chosen role picks the next screen: RegisterPrompt for an actor, or
 * AcotrPerfectInformationPrompt with type "0" for a director.
 */
package com.midalin.vbn.loginandregister.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.loginandregister.entity.RegisterEntity;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.FontManager;
import com.midalin.vbn.utils.HandleVersionSDKUtil;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.TreeMap;

/**
 * 选择角色
 */
public class SelectRole extends BaseActivity implements View.OnClickListener {

	private Button button;
	private Button button1;
	public RequestQueue mQueue;
	private String phone;
	/**
	 * button is the actor choice and button1 the director choice; both share this activity's
	 * onClick.
	 */
	private Button bt_actor, bt_director;
	private String pwd;
	private String type;
	private RelativeLayout mTitleLayout;
	private ImageView mReturnIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_role);
		FontManager.changeFonts(this);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		bt_actor = (Button) findViewById(R.id.button);
		bt_director = (Button) findViewById(R.id.button1);
		bt_actor.setOnClickListener(this);// 演员
		bt_director.setOnClickListener(this);// 导演

	}

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		// Expects extras with phone and pwd; they are sent unchanged in every registration
		// request.
		phone = bundle.getString("phone");
		pwd = bundle.getString("pwd");
		mQueue = initHttp();
		setTitle();
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button:
			// The request is sent first and the chosen button's background is switched right
			// after, whatever the request's outcome turns out to be.
			userRegister("actor");
			changeRoleBg(true);
			break;
		case R.id.button1:
			userRegister("director");
			changeRoleBg(false);
			break;
		default:
			break;
		}
	}

	/**
	 * Gives the chosen button round1 and the other round6, so the two buttons always show opposite
	 * backgrounds.
	 */
	private void changeRoleBg(boolean actor) {
		if (actor) {
			HandleVersionSDKUtil.setBackgroundDrawable(bt_actor,
					getResources().getDrawable(R.drawable.round1));
			HandleVersionSDKUtil.setBackgroundDrawable(bt_director,
					getResources().getDrawable(R.drawable.round6));
		} else {
			HandleVersionSDKUtil.setBackgroundDrawable(bt_actor,
					getResources().getDrawable(R.drawable.round6));
			HandleVersionSDKUtil.setBackgroundDrawable(bt_director,
					getResources().getDrawable(R.drawable.round1));
		}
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
				SelectRole.this.finish();
			}
		});
	}

	/**
	 * The type parameter, not the type field, is what the request and the success listener use.
	 */
	private void userRegister(final String type) {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
		} else {
			showProgressDialog();
			TreeMap<String, String> treeMap = new TreeMap<String, String>();
			treeMap.put("phone", phone);
			treeMap.put("pwd", pwd);
			// Keys are phone, pwd and type; TreeMap hands them to HttpApi.getMD5String in that
			// sorted order.
			treeMap.put("type", type);
			String url = HttpUrlAdsEnum.TEST_URL.toString()
					+ "user/userAppReg?" + HttpApi.getMD5String(treeMap);
			GsonRequest<RegisterEntity> frequest = new GsonRequest<RegisterEntity>(
					url, RegisterEntity.class,
					new Response.Listener<RegisterEntity>() {

						@Override
						public void onResponse(RegisterEntity response) {
							Log.i("response", response.toString());
							closeProgressDialog();
							// Only error code 200 counts as success; any other code shows the
							// server's message and leaves the user here to pick again.
							if (response.getErrorCode() == 200) {
								// Cache keys "id" and "phone" hold the created user's values from
								// the response data.
								MainApplication
										.getMainApplication()
										.getAche()
										.put("id", response.getData().getId());
								MainApplication
										.getMainApplication()
										.getAche()
										.put("phone",
												response.getData().getPhone());
								// "actor" opens RegisterPrompt with no bundle; any other type,
								// here only "director", opens the information screen with "0", the
								// director code.
								if ("actor".equals(type)) {// 演员
									ActivityUtil.gotoActivity(SelectRole.this,
											RegisterPrompt.class, null);
								} else {
									Bundle bundle = new Bundle();
									bundle.putString("type", "0");
									ActivityUtil
											.gotoActivity(
													SelectRole.this,
													AcotrPerfectInformationPrompt.class,
													bundle);
								}
							} else {
								ActivityUtil.showShortToast(SelectRole.this,
										response.getErrorMessage());
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.i("error", error.toString());
							// The dialog is closed on both paths, so a failed request does not
							// leave it showing.
							closeProgressDialog();
							ActivityUtil.showShortToast(SelectRole.this,
									"网络连接错误");
						}
					});
			// Ten-second timeout, at most one retry.
			frequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
			mQueue.add(frequest);
		}
	}
}
