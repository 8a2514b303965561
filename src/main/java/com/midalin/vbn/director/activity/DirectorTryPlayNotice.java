/*
 * Shows two invitation lists for the signed-in user, each filled by a POST to
 * artist/getInviteList: mListView with type 1 through postHttp, and mListView1 with type 0 through
 * postHttp1. Only one list and its marker image are visible at a time. The intent extras, the two
 * tab layouts and pull-to-refresh decide which request runs. Each successful response replaces
 * that list's adapter, then marks the entry whose invite id equals inviteId by setting its on/off
 * flag and scrolling to it; for the type 0 list with no inviteId, the first entry is marked
 * instead. The status field is shared by both lists and decides whether a response also ends a
 * load-more.
 */
package com.midalin.vbn.director.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.custom.view.XListView;
import com.midalin.vbn.director.adapter.DiectorTryPlayNoticeAdapter;
import com.midalin.vbn.director.adapter.PerformerTryPlayNoticeAdapter;
import com.midalin.vbn.director.entity.DirectoiAuditionEntity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.Map;
import java.util.TreeMap;

/**
 * 试戏通知
 * 
 */
public class DirectorTryPlayNotice extends BaseActivity implements
		View.OnClickListener {

	private IntentFilter dynamic_filter = null;
	public static final String REFRESH_ACTION = "com.midalin.vbn.refresh_directiortryplaynotice";
	private BroadcastReceiver dynamicReceiver;

	private ImageView mBack;
	private XListView mListView, mListView1;
	/**
	 * "1" means a refresh and "2" a load-more. The list listeners set it, and both response
	 * handlers read it to decide whether stopLoadMore must be called.
	 */
	private String status = "1";
	private DirectoiAuditionEntity directoiAuditionEntity;
	private DirectoiAuditionEntity directoiAuditionEntity1;
	/**
	 * inviteId comes from the launch extras and selects which entry a response marks and scrolls
	 * to. A tab click clears it.
	 */
	private String inviteId, inviteType;
	/**
	 * Self reference handed to both adapters. It is assigned in initData, so it is null until
	 * then.
	 */
	private DirectorTryPlayNotice directorTryPlayNotice;
	private ImageView imageView, imageView1;
	private TextView textView, textView1, textView2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_performer_try_play_notice);
		// When setNetwork() returns false, no views are bound and no listener is set, so nothing
		// else on this screen runs.
		if (!setNetwork()) {
			return;
		}
		initView();
		initData();
		initListener();
	}
	
	@Override
	public void initView() {
		mListView = (XListView) findViewById(R.id.listView);
		mListView1 = (XListView) findViewById(R.id.listView1);
		mListView1.setPullRefreshEnable(false);
		mListView1.setPullLoadEnable(true);
		findViewById(R.id.linearLayout1).setOnClickListener(this);
		findViewById(R.id.linearLayout2).setOnClickListener(this);
		mBack = (ImageView) findViewById(R.id.search);
		mBack.setImageDrawable(getResources().getDrawable(R.drawable.return_iv));
		findViewById(R.id.user).setVisibility(View.GONE);

		imageView = (ImageView) findViewById(R.id.imageView);
		imageView1 = (ImageView) findViewById(R.id.imageView1);

		textView = (TextView) findViewById(R.id.title);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);

	}
	
	@Override
	public void initData() {
		textView.setText("我发布的角色");
		textView1.setText("申请试戏的");
		textView2.setText("我邀请试戏的");
		// Assigned before any request is sent, so the adapters built in the responses never
		// receive a null reference.
		directorTryPlayNotice=this;
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true);
		mListView.setSelected(true);

		mListView1.setPullRefreshEnable(true);
		mListView1.setPullLoadEnable(true);
		mListView1.setSelected(true);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			inviteId = bundle.getString("inviteId");
			inviteType = bundle.getString("inviteType");
			// Only "0" opens the type 0 list. Any other value, including a missing one (null),
			// opens the type 1 list; for example, "1" runs postHttp.
			if ("0".equals(inviteType)) {
				imageView1.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.GONE);
				mListView1.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				postHttp1(false);
			} else {
				imageView.setVisibility(View.VISIBLE);
				imageView1.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				mListView1.setVisibility(View.GONE);
				postHttp(false);
			}
		} else {
			// With no extras, inviteId stays null and the type 1 list is loaded with the layout's
			// default visibility.
			postHttp(false);
		}
	}
	
	@Override
	public void initListener() {
		mListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Resetting to "1" keeps the response from calling stopLoadMore.
				status = "1";
				postHttp(true);
			}

			@Override
			public void onLoadMore() {
				// Only records the mode and sends no request. The next response that arrives while
				// status is still "2", such as one started from a tab, calls stopLoadMore.
				status = "2";
			}

			@Override
			public void onLeftSlip() {

			}

			@Override
			public void onRightSlip() {

			}

		});
		mListView1.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				status = "1";
				postHttp1(true);
			}

			@Override
			public void onLoadMore() {
				status = "2";
			}

			@Override
			public void onLeftSlip() {

			}

			@Override
			public void onRightSlip() {

			}

		});

		mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearLayout1:
			// Clearing inviteId drops the preselection from the launch intent, so the type 1 list
			// marks nothing.
			inviteId = null;
			imageView.setVisibility(View.VISIBLE);
			imageView1.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			mListView1.setVisibility(View.GONE);
			postHttp(false);
			break;
		case R.id.linearLayout2:
			// With inviteId null, the type 0 response marks its first entry instead of a matching
			// one.
			inviteId = null;
			imageView1.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
			mListView1.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			postHttp1(false);
			break;
		}

	}

	/**
	 * Loads the type 1 invitation list into mListView. isFresh is true only for pull-to-refresh;
	 * then the progress dialog is skipped and stopRefresh ends the list's refresh state.
	 */
	public void postHttp(final boolean isFresh) {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
			return;
		}
		if (!isFresh) {
			showProgressDialog();
		}
		// The request method value 1 matches Volley's POST, so the map from getParams is sent as
		// the form body.
		String url = HttpUrlAdsEnum.TEST_URL.toString() + "artist/getInviteList";
		GsonRequest<DirectoiAuditionEntity> request = new GsonRequest<DirectoiAuditionEntity>(
				1, url, DirectoiAuditionEntity.class, null,
				new Response.Listener<DirectoiAuditionEntity>() {
					@Override
					public void onResponse(final DirectoiAuditionEntity t) {
						Log.i("ActorAuditionEntity", t.toString());
						closeProgressDialog(); 
						mListView.stopRefresh();
						// A non-200 code or null data returns silently. The previous adapter and
						// data stay on screen.
						if (t.getErrorCode() != 200) {
							return;
						}
						if (t.getData() == null) {
							return;
						}
						directoiAuditionEntity = t;
						// A new adapter is built on every response, and pageNo is always "1", so
						// each load replaces the list with the first page.
						final PerformerTryPlayNoticeAdapter mAdapter = new PerformerTryPlayNoticeAdapter(
								DirectorTryPlayNotice.this, t, initHttp(),
								getScreenWidth(), directorTryPlayNotice);
						mListView.setAdapter(mAdapter);
						// Each index whose invite id equals inviteId is flagged and scrolled to.
						// For example, inviteId "42" matching index 3 sets that entry's flag and
						// calls setSelection(3). With inviteId null, nothing is flagged.
						for (int i = 0; i < t.getData().size(); i++) {
							if (inviteId != null
									&& inviteId.equals(t.getData().get(i)
											.getInviteTry().getId())) {
								t.getData().get(i).getInviteTry()
										.setOnOff(true);
								mAdapter.notifyDataSetChanged();
								mListView.setSelection(i);
							}
						}
						mListView.stopRefresh();
						if (!"1".equals(status)) {
							mListView.stopLoadMore();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						closeProgressDialog();
						mListView.stopRefresh();
						Log.d("VolleyError", arg0.toString());
					}
				}) {

			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				// A TreeMap keeps the keys sorted (pageNo, type, userId) when they are passed to
				// HttpApi.postMD5String.
				TreeMap<String, String> mTreeMap = new TreeMap<String, String>();
				// userId is read from the application cache under "id" at the moment Volley builds
				// the body.
				mTreeMap.put("userId", MainApplication.getMainApplication()
						.getAche().getAsString("id"));
				mTreeMap.put("pageNo", "1");
				mTreeMap.put("type", "1");
				Map<String, String> params = HttpApi.postMD5String(mTreeMap);
				return params;
			}
		};
		int MY_SOCKET_TIMEOUT_MS = 10 * 1000;
		// Volley's DefaultRetryPolicy allows one retry, with a 10 s first timeout. A 1.0
		// multiplier grows the timeout by its own size on retry, giving 20 s.
		request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
		initHttp().add(request);
	}

	/**
	 * Same flow as postHttp but for type 0 into mListView1, with a DiectorTryPlayNoticeAdapter.
	 */
	public void postHttp1(final boolean isFresh) {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
			return;
		}
		if (!isFresh) {
			showProgressDialog();
		}
		String url = HttpUrlAdsEnum.TEST_URL.toString() + "artist/getInviteList";
		GsonRequest<DirectoiAuditionEntity> request = new GsonRequest<DirectoiAuditionEntity>(
				1, url, DirectoiAuditionEntity.class, null,
				new Response.Listener<DirectoiAuditionEntity>() {
					@Override
					public void onResponse(DirectoiAuditionEntity t) {
						Log.i("ActorAuditionEntity", t.toString());
						closeProgressDialog();
						mListView1.stopRefresh();
						// Unlike postHttp, a failed or empty result shows the server's error
						// message in a long toast.
						if (t.getErrorCode() != 200 || t.getData() == null) {
							ActivityUtil.showLongToast(
									DirectorTryPlayNotice.this,
									t.getErrorMessage());
							return;
						}
						directoiAuditionEntity1 = t;
						DiectorTryPlayNoticeAdapter mAdapter = new DiectorTryPlayNoticeAdapter(
								DirectorTryPlayNotice.this, t, initHttp(),
								getScreenWidth(), directorTryPlayNotice);
						mListView1.setAdapter(mAdapter);
						mListView1.stopRefresh();

						for (int i = 0; i < t.getData().size(); i++) {
							// With no inviteId, only index 0 is flagged and the loop stops without
							// scrolling. Empty data skips the loop entirely.
							if (inviteId == null) {
								t.getData().get(0).getInviteTry()
										.setOnOff(true);
								mAdapter.notifyDataSetChanged();
								break;
							} else if (inviteId
									.equals(t.getData().get(i).getInviteTry()
											.getId())) {
								t.getData().get(i).getInviteTry()
										.setOnOff(true);
								mAdapter.notifyDataSetChanged();
								mListView1.setSelection(i);
							}
						}

						// A refresh response only logs. Any other status ends the load-more state.
						if ("1".equals(status)) {
							Log.e("mListView1", status);
						} else {
							mListView1.stopLoadMore();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						closeProgressDialog();
						mListView1.stopRefresh();
						Log.d("VolleyError", arg0.toString());
					}
				}) {

			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				TreeMap<String, String> mTreeMap = new TreeMap<String, String>();
				mTreeMap.put("userId", MainApplication.getMainApplication()
						.getAche().getAsString("id"));
				mTreeMap.put("pageNo", "1");
				// Type "0" is the only field that differs from postHttp's request.
				mTreeMap.put("type","0");
				Map<String, String> params = HttpApi.postMD5String(mTreeMap);
				return params;
			}
		};
		int MY_SOCKET_TIMEOUT_MS = 10 * 1000;
		request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f));
		initHttp().add(request);
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		setContentView(R.layout.activity_networksettings);
		System.gc();
	}
}
