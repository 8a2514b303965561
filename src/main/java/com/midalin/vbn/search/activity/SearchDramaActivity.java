/*
 * Searches the server for entries matching a name and optional filter pairs, lists them
 * vertically, and opens a director detail screen for a tapped row. onCreate calls initView first,
 * so the adapter, list view and empty-state text exist before initData reads the name and
 * typeString extras and getData queues a POST. The response listener switches between the list and
 * the empty text through isEmptyOfGetData. It appends results to the list the adapter was built
 * over and refreshes with notifyDataSetChanged. onDestroy stops the queue and clears the list and
 * the adapter's image cache.
 */
package com.midalin.vbn.search.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.com.jcodecraeer.xrecyclerview.OnItemLisener;
import com.midalin.vbn.com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.midalin.vbn.constant.HttpUrlAdsEnum;
import com.midalin.vbn.home.activity.DirectorDetailsActivity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.http.OkHttpStack;
import com.midalin.vbn.model.SearchDramaResult;
import com.midalin.vbn.model.SearchDramaResultDetail;
import com.midalin.vbn.search.activity.adapter.XRecycelDramaAdapter;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.Toast_Util;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SearchDramaActivity extends BaseActivity{
	private XRecyclerView mXRecycelDrama;
	private XRecycelDramaAdapter mXRecycelDramaAdapter;
	/**
	 * Created at declaration, so the adapter built in initView and the response listener share
	 * this one list object from the start.
	 */
	private List<SearchDramaResultDetail> mXRecycelDramaList = new ArrayList<>();
	private ImageView mBack;
	private TextView tv_searchdrama_empty;
	/**
	 * typeString starts as "" and name as null until the extras are read.
	 */
	private String typeString = "", name;
	private RequestQueue mRequestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchdrama);
		initView();
		initData();
		initListener();
	}
	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.ivActTitleBack);
		mXRecycelDrama = (XRecyclerView) findViewById(R.id.xRecycelDrama);
		mXRecycelDramaAdapter = new XRecycelDramaAdapter(this, mXRecycelDramaList);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mXRecycelDrama.setLayoutManager(mLayoutManager);
		mXRecycelDrama.setHidRefreshHead();
		mXRecycelDrama.setAdapter(mXRecycelDramaAdapter);
		mXRecycelDrama.setRefreshing(false);
		tv_searchdrama_empty = (TextView) findViewById(R.id.tv_searchdrama_empty);
	}
	@Override
	public void initData() {
		Bundle mBundle = getIntent().getExtras();
		if (mBundle != null) {
			name = mBundle.getString("name");
			typeString = mBundle.getString("typeString");
		}
		getData();
	}
	@Override
	public void initListener() {
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mXRecycelDramaAdapter.setOnItemLisener(new OnItemLisener() {
			@Override
			public void onItem(int position) {
				Bundle mBundle = new Bundle();
				// The type sent is always "1", whatever row was tapped.
				mBundle.putString("type", "1");
				// A row with an empty id shows a toast and stays on this screen instead of opening
				// the detail view.
				if (!ActivityUtil.isEmpty(mXRecycelDramaList.get(position).getId())) {
					mBundle.putString("directorId", mXRecycelDramaList.get(position).getId());
					ActivityUtil.gotoActivity(SearchDramaActivity.this, DirectorDetailsActivity.class, mBundle);
				} else {
					ActivityUtil.showShortToast(SearchDramaActivity.this, "数据异常，请重新搜索");
				}
			}
		});
	}
	private void getData() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
		} else {
			// The dialog opened here is closed by whichever listener fires.
			showProgressDialog();
			final String url =  HttpUrlAdsEnum.BASE_URL + "sys/searchPart";
			Response.Listener<SearchDramaResult> listener = new Response.Listener<SearchDramaResult>() {
				@Override
				public void onResponse(SearchDramaResult arg0) {
					closeProgressDialog();
					if (arg0 != null && arg0.getErrorCode() == 200) {
						if (arg0.getData() != null) {
							// The list is made visible before items are added.
							isEmptyOfGetData(false);
							mXRecycelDramaList.addAll(arg0.getData());
							// notifyDataSetChanged is enough here because the adapter holds the
							// same list object that was just appended to.
							mXRecycelDramaAdapter.notifyDataSetChanged();
						} else {
							// A 200 response without data shows the empty text and hides the list.
							isEmptyOfGetData(true);
						}
					} else {
						// A non-200 response with an empty message changes neither the views nor
						// the list, and shows no toast.
						if (arg0 != null && !ActivityUtil.isEmpty(arg0.getErrorMessage())) {
							isEmptyOfGetData(true);
							Toast_Util.showToast(SearchDramaActivity.this, arg0.getErrorMessage(), false);
						}
					}
				}
			};
			
			Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					closeProgressDialog();
					// A failed request shows the load-error string but leaves the empty text and
					// list visibility as they were.
					Toast_Util.showToast(SearchDramaActivity.this, getResources().getString(R.string.loadData_error), false);
				}
			};
			
			// method 1 = POST
			GsonRequest<SearchDramaResult> sitesRequest = new GsonRequest<SearchDramaResult>(1, url, SearchDramaResult.class, null, listener, errorListener) {
				@Override
				protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
					TreeMap<String, String> map = new TreeMap<String, String>();
					// userId is included only when the cached "id" is non-empty.
					if (!ActivityUtil.isEmpty(MainApplication.getMainApplication().getAche().getAsString("id"))) {
						map.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
					}
					// name is sent only when non-empty, so a search may rely on typeString pairs
					// alone.
					if (!ActivityUtil.isEmpty(name)) {
						map.put("name", name);
					}
					// typeString holds "key=value" pairs separated by ';'
					if (!ActivityUtil.isEmpty(typeString)) {
						// For "type=2;area=3" this adds type→2 and area→3. "a=b=c" splits into
						// three parts and is skipped, and "k=" splits into one part because
						// trailing empties are dropped. A parsed key equal to name or userId
						// replaces the value set above.
						String[] str = typeString.split(";");
						for (int i = 0; i< str.length; i++) {
							String[] tmp= str[i].split("=");
							if (tmp.length == 2) {
								map.put(tmp[0], tmp[1]);
							}
						}
					}
					// The TreeMap hands postMD5String its keys in sorted order.
					return HttpApi.postMD5String(map);
				}
			};
			
			// The queue is created lazily and reused by later calls.
			if (mRequestQueue == null) {
				mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new OkHttpStack());
			}
			mRequestQueue.add(sitesRequest);
		}
	}
	/**
	 * Exactly one of the empty text and the list is visible: true shows the text, false shows the
	 * list.
	 */
	private void isEmptyOfGetData(boolean isEmpty) {
		if (isEmpty) {
			tv_searchdrama_empty.setVisibility(View.VISIBLE);
			mXRecycelDrama.setVisibility(View.GONE);
		} else {
			tv_searchdrama_empty.setVisibility(View.GONE);
			mXRecycelDrama.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		if (mXRecycelDramaList != null) {
			mXRecycelDramaList.clear();
		}
		if (mXRecycelDramaAdapter != null) {
			mXRecycelDramaAdapter.mImageLoader.clearMemoryCache();
		}
		// Swaps in the activity_networksettings layout after teardown.
		setContentView(R.layout.activity_networksettings);
		System.gc();
	}
}
