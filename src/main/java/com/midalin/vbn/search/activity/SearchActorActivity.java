/*
 * Shows, in a two-column grid, the people the server returns for one star id, and opens a detail
 * screen when one is tapped. onCreate only sets the layout unless setNetwork() returns true. When
 * it does, initData reads the id and name extras and queues a POST, initView builds the grid over
 * the result list, and initListener wires the back button and item taps. The response listener
 * appends results to that list and hands it to the adapter. onDestroy stops the request queue and
 * clears the list and image cache.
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
import com.midalin.vbn.utils.FontManager;
import com.midalin.vbn.view.controller.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SearchActorActivity extends BaseActivity {

    private ImageView mBack;
    private TextView mTitle;
    private String mName;
    private XRecyclerView mXRecycelSearchActor;
    private XRecycelCoditionAdapter mXRecycelSearchActorAdapter;
    private List<SearchPeopleResultDetail> mXRecycelSearchActorList;
    /**
     * Stays empty when the intent has no extras; whatever it holds is sent as the starId
     * parameter.
     */
    private String starId = "";
    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchactor);
        // When setNetwork() returns false, no views, list, adapter or listeners are set up, which
        // is why onDestroy null-checks each field before using it.
        if (setNetwork()) {
            FontManager.changeFonts(this);
            // initData runs before initView because it creates the list the adapter is built on.
            // Volley delivers the queued response on the main thread only after onCreate returns,
            // so the adapter exists by then.
            initData();
            initView();
            initListener();
        }
    }

    @Override
    public void initView() {
        mBack = (ImageView) findViewById(R.id.ivActTitleBack);

        mTitle = (TextView) findViewById(R.id.tvActTitleTitle);
        mTitle.setText(mName);

        mXRecycelSearchActor = (XRecyclerView) findViewById(R.id.xRecycelSearchActor);
        mXRecycelSearchActorAdapter = new XRecycelCoditionAdapter(this, mXRecycelSearchActorList);
        // Two columns scrolling vertically, not reversed.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        mXRecycelSearchActor.setLayoutManager(mGridLayoutManager);
        mXRecycelSearchActor.setHidRefreshHead();
        mXRecycelSearchActor.setAdapter(mXRecycelSearchActorAdapter);
        mXRecycelSearchActor.setRefreshing(false);
    }

    @Override
    public void initData() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            starId = mBundle.getString("id");
            mName = mBundle.getString("name");
        }
        // A fresh empty list on each call, so earlier results are not carried over.
        mXRecycelSearchActorList = new ArrayList<>();
        getActorData();
    }

    public void getActorData() {
        if (!isConnected()) {
            ActivityUtil.showShortToast(this, "请链接网络");
        } else {
            // The request is sent only when a name was passed in, even though the body carries
            // starId rather than the name. With no name, no dialog opens and the grid stays empty.
            if (!ActivityUtil.isEmpty(mName)) {
                showProgressDialog();
                final String url = HttpUrlAdsEnum.BASE_URL + "sys/getFaceRatioById";
                Response.Listener<SearchPeopleResult> listener = new Response.Listener<SearchPeopleResult>() {
                    @Override
                    public void onResponse(SearchPeopleResult arg0) {
                        closeProgressDialog();
                        // Only errorCode 200 counts as success. Any other code shows the server's
                        // message when there is one; a null result just closes the dialog.
                        if (arg0 != null && arg0.getErrorCode() == 200) {
                            if (arg0.getData() != null) {
                                // Results are appended in server order. setData receives the same
                                // list object the adapter was constructed with.
                                mXRecycelSearchActorList.addAll(arg0.getData());
                                mXRecycelSearchActorAdapter.setData(mXRecycelSearchActorList);
                            }
                        } else {
                            if (arg0 != null && !ActivityUtil.isEmpty(arg0.getErrorMessage())) {
                                ActivityUtil.showShortToast(SearchActorActivity.this, arg0.getErrorMessage());
                            }
                        }
                    }
                };

                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        closeProgressDialog();
                        // On a transport or parse failure the dialog closes and a fixed toast
                        // appears; the list is left unchanged.
                        ActivityUtil.showShortToast(SearchActorActivity.this, "获取数据失败");
                    }
                };

                // method 1 = POST
                GsonRequest<SearchPeopleResult> sitesRequest = new GsonRequest<SearchPeopleResult>(1, url, SearchPeopleResult.class, null, listener, errorListener) {
                    @Override
                    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                        // TreeMap keeps keys sorted, so with both present the map iterates starId
                        // before userId when passed to HttpApi.postMD5String.
                        TreeMap<String, String> map = new TreeMap<String, String>();
                        // userId is added only when the application cache holds a non-empty "id";
                        // otherwise the body carries starId alone.
                        if (!ActivityUtil.isEmpty(MainApplication.getMainApplication().getAche().getAsString("id"))) {
                            map.put("userId", MainApplication.getMainApplication().getAche().getAsString("id"));
                        }
                        map.put("starId", starId);
                        return HttpApi.postMD5String(map);
                    }
                };

                // The queue is created lazily on first use with OkHttpStack as transport, and
                // reused by later calls.
                if (mRequestQueue == null) {
                    mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new OkHttpStack());
                }
                mRequestQueue.add(sitesRequest);
            }
        }
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mXRecycelSearchActorAdapter.setOnItemLisener(new OnItemLisener() {
            @Override
            public void onItem(int position) {
                Bundle mBundle = new Bundle();
                // The type comes from the tapped item itself.
                mBundle.putString("type", mXRecycelSearchActorList.get(position).getType());
                // Prefers the item's id and falls back to objId. When both are empty the bundle
                // carries only type, and the detail screen still opens.
                if (!ActivityUtil.isEmpty(mXRecycelSearchActorList.get(position).getId())) {
                    mBundle.putString("id", mXRecycelSearchActorList.get(position).getId());
                } else if (!ActivityUtil.isEmpty(mXRecycelSearchActorList.get(position).getObjId())){
                    mBundle.putString("id", mXRecycelSearchActorList.get(position).getObjId());
                }
                ActivityUtil.gotoActivity(SearchActorActivity.this, ActorDetailsActivity.class, mBundle);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers and drops the reference, so another request would build a
        // new queue.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        if (mXRecycelSearchActorList != null) {
            mXRecycelSearchActorList.clear();
        }
        if (mXRecycelSearchActorAdapter != null) {
            // Releases images the adapter's loader holds in memory.
            mXRecycelSearchActorAdapter.mImageLoader.clearMemoryCache();
        }
        // Swaps in the activity_networksettings layout after teardown.
        setContentView(R.layout.activity_networksettings);
        System.gc();
    }

}
