/*
 * Main screen that, on creation, binds the title and list views, sets the title to the
 * application's label and sends one POST for the home data. The request goes through Volley as a
 * GsonRequest typed to HomeEntity. On success a new HomeAdapter is built from the whole response
 * and set on the list; otherwise a toast shows the error.
 */
package com.midalin.vbn.home.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.home.adapter.HomeAdapter;
import com.midalin.vbn.home.entity.HomeEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.Map;
import java.util.TreeMap;

/**
 * 主页：启动页、引导页、广告页、登录和资料填写完成后进入这里。
 * 首页数据（sys/getHomeData）用 HomeAdapter 显示：轮播图、找剧组、找演员、新人和新剧推送
 */
public class HomeActivity extends BaseActivity {

	private TextView mTitle;
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// initView must run before initData, because initData writes mTitle and the response
		// handler later uses mListView.
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		mTitle = (TextView) findViewById(R.id.tvActTitleTitle);
		mListView = (ListView) findViewById(R.id.listView);
	}

	@Override
	public void initData() {
		mTitle.setText(getApplicationInfo().loadLabel(getPackageManager()));
		getData();
	}

	@Override
	public void initListener() {
	}

	private void getData() {
		// With no connection only a toast is shown and nothing retries later, so the list stays
		// empty until the activity is created again.
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
			return;
		}
		String url = HttpUrlAdsEnum.BASE_URL + "sys/getHomeData";
		GsonRequest<HomeEntity> request = new GsonRequest<HomeEntity>(Request.Method.POST, url, HomeEntity.class, null,
				new Response.Listener<HomeEntity>() {
					@Override
					public void onResponse(HomeEntity response) {
						// Success needs errorCode 200 and non-null data; the lists inside data are
						// not checked here.
						if (response.getErrorCode() == 200 && response.getData() != null) {
							// The adapter is given the list view itself and the screen height in
							// pixels along with the response.
							mListView.setAdapter(new HomeAdapter(response, HomeActivity.this, mListView,
									getResources().getDisplayMetrics().heightPixels));
						} else {
							ActivityUtil.showShortToast(HomeActivity.this, response.getErrorMessage());
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ActivityUtil.showShortToast(HomeActivity.this, "网络连接错误");
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				// An empty TreeMap, so no fields of this request's own; the sorted map goes to
				// HttpApi.postMD5String, and Volley sends the returned map as the POST parameters.
				return HttpApi.postMD5String(new TreeMap<String, String>());
			}
		};
		// 10 second initial timeout and one retry, so at most two attempts; with backoff
		// multiplier 1.0 Volley adds the full timeout again, giving the second attempt 20 seconds.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
		initHttp().add(request);
	}
}
