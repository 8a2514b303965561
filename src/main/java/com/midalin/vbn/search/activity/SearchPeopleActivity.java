/*
 * Searches the server for people matching a name and optional filter pairs, shows them in a
 * two-column grid, and opens a detail screen for a tapped person. onCreate runs initData first,
 * which creates the result list and queues a POST built from the name and typeString extras;
 * initView then builds the adapter over that list and the empty-state text. Volley delivers the
 * response on the main thread after onCreate returns. There the listener switches between grid and
 * empty text via isEmptyOfGetData and passes the appended list to the adapter. onDestroy stops the
 * queue and clears the list and image cache.
 */
package com.midalin.vbn.search.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.http.GsonRequest;
import com.midalin.vbn.http.HttpApi;
import com.midalin.vbn.http.OkHttpStack;
import com.midalin.vbn.model.SearchPeopleResult;
import com.midalin.vbn.model.SearchPeopleResultDetail;
import com.midalin.vbn.search.activity.adapter.XRecycelCoditionAdapter;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.Toast_Util;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SearchPeopleActivity extends BaseActivity {
	private XRecyclerView mXRecycelPeople;
	private XRecycelCoditionAdapter mXRecycelPeopleAdapter;
	/**
	 * Created in initData before initView hands it to the adapter, so both work on the same list.
	 */
	private List<SearchPeopleResultDetail> mXRecycelPeopleList;
	private ImageView mBack;
	private TextView tv_searchpeople_empty;
	private String typeString = "", name;
	private RequestQueue mRequestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchpeople);
		initData();
		initView();
		initListener();
	}

	@Override
	public void initView() {
		mBack = (ImageView) findViewById(R.id.ivActTitleBack);
		mXRecycelPeople = (XRecyclerView) findViewById(R.id.xRecycelPeople);
		mXRecycelPeopleAdapter = new XRecycelCoditionAdapter(this, mXRecycelPeopleList);
		// Two columns scrolling vertically, not reversed.
		GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
		mXRecycelPeople.setLayoutManager(mGridLayoutManager);
		mXRecycelPeople.setHidRefreshHead();
		mXRecycelPeople.setAdapter(mXRecycelPeopleAdapter);
		mXRecycelPeople.setRefreshing(false);
		
		tv_searchpeople_empty = (TextView) findViewById(R.id.tv_searchpeople_empty);
	}

	@Override
	public void initData() {
		Bundle mBundle = getIntent().getExtras();
		if (mBundle != null) {
			name = mBundle.getString("name");
			typeString = mBundle.getString("typeString");
		}
		// A fresh empty list, created before the adapter that wraps it.
		mXRecycelPeopleList = new ArrayList<>();
		getSearchPeopleData();
	}

	@Override
	public void initListener() {
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mXRecycelPeopleAdapter.setOnItemLisener(new OnItemLisener() {
			@Override
			public void onItem(int position) {
				Bundle mBundle = new Bundle();
				// Prefers the item's id and falls back to objId. When both are empty a toast
				// appears and the method returns without opening the detail screen.
				if (!ActivityUtil.isEmpty(mXRecycelPeopleList.get(position).getId())) {
					mBundle.putString("id", mXRecycelPeopleList.get(position).getId());
				} else {
					if (!ActivityUtil.isEmpty(mXRecycelPeopleList.get(position).getObjId())){
						mBundle.putString("id", mXRecycelPeopleList.get(position).getObjId());
					} else {
						ActivityUtil.showShortToast(SearchPeopleActivity.this, "数据异常，请重新搜索");
						return;
					}
				}
				ActivityUtil.gotoActivity(SearchPeopleActivity.this, ActorDetailsActivity.class, mBundle);
			}
		});
	}
	
	public void getSearchPeopleData() {
		if (!isConnected()) {
			ActivityUtil.showShortToast(this, "请链接网络");
		} else {
			// The dialog opened here is closed by whichever listener fires.
			showProgressDialog();
			final String url =  HttpUrlAdsEnum.BASE_URL + "sys/searchArtist";
			Response.Listener<SearchPeopleResult> listener = new Response.Listener<SearchPeopleResult>() {
				@Override
				public void onResponse(SearchPeopleResult arg0) {
					closeProgressDialog();
					if (arg0 != null && arg0.getErrorCode() == 200) {
						if (arg0.getData() != null) {
							// The grid is made visible before items are added.
							isEmptyOfGetData(false);
							mXRecycelPeopleList.addAll(arg0.getData());
							// setData receives the same list the adapter was constructed with, now
							// holding the appended results.
							mXRecycelPeopleAdapter.setData(mXRecycelPeopleList);
						} else {
							// A 200 response without data shows the empty text and hides the grid.
							isEmptyOfGetData(true);
						}
					} else {
						// A non-200 response with an empty message leaves views and list untouched
						// and shows no toast.
						if (arg0 != null && !ActivityUtil.isEmpty(arg0.getErrorMessage())) {
							isEmptyOfGetData(true);
							Toast_Util.showToast(SearchPeopleActivity.this, arg0.getErrorMessage(), false);
						}
					}
				}
			};
			
			Response.ErrorListener errorListener = new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					closeProgressDialog();
					// A failed request shows the load-error string; the empty text is not shown.
					Toast_Util.showToast(SearchPeopleActivity.this, getResources().getString(R.string.loadData_error), false);
				}
			};
			
			// method 1 = POST
			GsonRequest<SearchPeopleResult> sitesRequest = new GsonRequest<SearchPeopleResult>(1, url, SearchPeopleResult.class, null, listener, errorListener) {
				@Override
				protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
					// TreeMap keeps the keys sorted when the map is handed to
					// HttpApi.postMD5String.
					TreeMap<String, String> map = new TreeMap<String, String>();
					// userId is added only when the application cache holds a non-empty "id".
					if (!ActivityUtil.isEmpty(MainApplication.getMainApplication().getAche().getAsString("id"))) {
						map.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
					}
					// name is sent only when non-empty.
					if (!ActivityUtil.isEmpty(name)) {
						map.put("name", name);
					}
					// typeString holds "key=value" pairs separated by ';'
					if (!ActivityUtil.isEmpty(typeString)) {
						// For "role=1;sex=0" this adds role→1 and sex→0. "a=b=c" and "k=" do not
						// split into exactly two parts and are skipped. A parsed key of name or
						// userId overrides the value put above.
						String[] str = typeString.split(";");
						for (int i = 0; i< str.length; i++) {
							String[] tmp= str[i].split("=");
							if (tmp.length == 2) {
								map.put(tmp[0], tmp[1]);
							}
						}
					}
					return HttpApi.postMD5String(map);
				}
			};
			// The queue is created lazily with OkHttpStack and reused by later calls.
			if (mRequestQueue == null) {
				mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new OkHttpStack());
			}
			mRequestQueue.add(sitesRequest);
		}
	}
	
	/**
	 * Exactly one of the empty text and the grid is visible: true shows the text, false shows the
	 * grid.
	 */
	private void isEmptyOfGetData(boolean isEmpty) {
		if (isEmpty) {
			tv_searchpeople_empty.setVisibility(View.VISIBLE);
			mXRecycelPeople.setVisibility(View.GONE);
		} else {
			tv_searchpeople_empty.setVisibility(View.GONE);
			mXRecycelPeople.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRequestQueue != null) {
			// Stops the dispatchers and drops the reference, so a later request would build a new
			// queue.
			mRequestQueue.stop();
			mRequestQueue = null;
		}
		if (mXRecycelPeopleList != null) {
			mXRecycelPeopleList.clear();
		}
		if (mXRecycelPeopleAdapter != null) {
			mXRecycelPeopleAdapter.mImageLoader.clearMemoryCache();
		}
		// Swaps in the activity_networksettings layout after teardown.
		setContentView(R.layout.activity_networksettings);
		System.gc();
	}

}
