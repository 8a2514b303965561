/*
 * Collects feedback text and an optional phone number, then posts them with the user id to
 * user/feedBack. The click handler fills the shared mTreeMap and calls postHttp. postHttp builds
 * the Volley request, whose getParams adds userId to that same map when the request is sent. Any
 * server response is shown as a toast and closes the screen. A network error only dismisses the
 * progress dialog and leaves the input in place for another try.
 */
package com.midalin.vbn.director.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
 * 用户反馈
 * 
 */
public class FeedbackActivity extends BaseActivity {

	private RelativeLayout mTitleLayout;
	private ImageView mReturnIv;

	private EditText content, phone;
	private Button feedBack;
	/**
	 * One map for the activity's lifetime. Entries from an earlier click stay until they are
	 * overwritten or removed.
	 */
	private TreeMap<String, String> mTreeMap = new TreeMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		if (!setNetwork()) {
			return;
		}
		initView();
		initData();
		initListener();
	}
	
	@Override
	public void initView() {
		content = (EditText) findViewById(R.id.content);
		phone = (EditText) findViewById(R.id.phone);
		feedBack = (Button) findViewById(R.id.feedBack);
	}
	
	@Override
	public void initData() {
		setTitle();
	}
	
	@Override
	public void initListener() {
		feedBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Content is trimmed first, so text of only spaces counts as empty and shows the
				// prompt toast instead.
				if (!content.getText().toString().trim().isEmpty()) {
					mTreeMap.put("content", content.getText().toString()
							.trim());
					if (!phone.getText().toString().trim().isEmpty()) {
						mTreeMap.put("phone", phone.getText().toString()
								.trim());
					} else {
						// Removing the key keeps a phone number from an earlier failed attempt
						// from being sent with this one.
						mTreeMap.remove("phone");
					}
					postHttp();
				} else {
					ActivityUtil.showLongToast(FeedbackActivity.this, "请填写反馈内容");
				}
			}
		});
	}

	/**
	 * Sets up the shared header with the back icon, which finishes the activity, and hides the
	 * user icon.
	 */
	private void setTitle() {
		mTitleLayout = (RelativeLayout) findViewById(R.id.homeLayout);
		mReturnIv = (ImageView) findViewById(R.id.search);
		findViewById(R.id.user).setVisibility(View.GONE);
		mReturnIv.setImageDrawable(getResources().getDrawable(
				R.drawable.return_iv));
		mReturnIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Sends the current contents of mTreeMap. It returns with a toast when there is no connection.
	 */
	private void postHttp() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
			return;
		}
		showProgressDialog();
		String url = HttpUrlAdsEnum.TEST_URL.toString() + "user/feedBack";
		GsonRequest<BaseUser> request = new GsonRequest<BaseUser>(
				1, url, BaseUser.class, null,
				new Response.Listener<BaseUser>() {
					@Override
					public void onResponse(final BaseUser t) {
						// The error code is not checked, so the server's message is shown and the
						// screen closes whether or not the submission succeeded.
						closeProgressDialog();
						Log.d("response", t.toString());
						ActivityUtil.showShortToast(FeedbackActivity.this,
								t.getErrorMessage());
						finish();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						closeProgressDialog();
						Log.d("VolleyError", arg0.toString());
					}
				}) {

			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {

				// userId is written into the shared map itself, so it stays there and is
				// overwritten on each send.
				mTreeMap.put("userId", MainApplication.getMainApplication()
						.getAche().getAsString("id"));
				Map<String, String> params = HttpApi.postMD5String(mTreeMap);
				return params;
			}
		};
		int MY_SOCKET_TIMEOUT_MS = 10 * 1000;
		// One retry: 10 s for the first attempt, then 20 s, because Volley adds timeout × 1.0 on
		// retry.
		request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
		initHttp().add(request);
	}
}
