/*
 * Shows a text description fetched from the server in one TextView, under a title bar whose button
 * closes the screen. onCreate sets the layout and, only when setNetwork() returns true, runs
 * initView, initData and initListener in that order. initData sets up the title bar and then posts
 * to the sys/getAppDescribe endpoint. The response callback hides the progress dialog and either
 * fills the text view or toasts the server's message.
 */
package com.midalin.vbn.director.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.face.FaceNewEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;

/**
 * @Description: 主题说明
 */
public class AboutActivity extends BaseActivity {

	private TextView content;
	private ImageView mReturnIv;//返回按钮
	private RelativeLayout mTitleLayout; //顶部头部
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// When setNetwork() returns false, no view is looked up and no request is sent, so content
		// stays null.
		if(setNetwork()){
			// initView must run before initData, because the response callback writes into
			// content.
			initView();
			initData();
			initListener();
		}
	}
	@Override
	public void initView() {
		content=(TextView)findViewById(R.id.content);
	}

	@Override
	public void initData() {
		
		setTitle();
		postHttp();
		
	}

	@Override
	public void initListener() {
		
	}
	/**
	 * 设置标题栏
	 */
	private void setTitle() {
		mTitleLayout = (RelativeLayout) findViewById(R.id.homeLayout);
		// The view with id search is reused as the back button: its image is replaced and a click
		// finishes the activity, while the user view is hidden.
		mReturnIv = (ImageView) findViewById(R.id.search);
		findViewById(R.id.user).setVisibility(View.GONE);
		mReturnIv.setImageDrawable(getResources().getDrawable(R.drawable.return_iv));
		mReturnIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AboutActivity.this.finish();
			}
		});

	}
	
	
	/**
	 * 网络请求获取信息
	 */
	private void postHttp() {
		// With no connection only a toast is shown and no progress dialog is opened, so nothing is
		// left to close.
		if(!isConnected()){
			ActivityUtil.showShortToast(this, "请链接网络");
		}else{
		showProgressDialog();
		String url=HttpUrlAdsEnum.TEST_URL.toString()+"sys/getAppDescribe";
		Class<FaceNewEntity> cls = FaceNewEntity.class;// 对应的实体类
		// 1 = POST
		GsonRequest<FaceNewEntity> request = new GsonRequest<FaceNewEntity>(
				1,url
				, cls, null,
				new Response.Listener<FaceNewEntity>() {

					@Override
					public void onResponse(FaceNewEntity response) {
						closeProgressDialog();
						// Text is shown only for code 200 with non-null data; any other code, or
						// 200 with null data, falls through to a toast of the server's message.
						if(response.getErrorCode()==200&&response.getData()!=null){
							content.setText(response.getData());
						}else{
							ActivityUtil.showLongToast(AboutActivity.this,response.getErrorMessage());
						}
						
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.d("VolleyError", error.toString());
						// The dialog is also closed on failure, so it never outlives the request.
						closeProgressDialog();
						ActivityUtil.showShortToast(AboutActivity.this, "网络连接错误");
					}
				});
		// Each attempt times out after 10000 ms with one retry and multiplier 1.0, so the retry
		// also waits 10000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1,
				1.0f));
		initHttp().add(request);
		}
	}
}
