/*
 * Shows a paged list of crews for one publisher whose id and name arrive as intent extras, written
 * by setIntent and read back in getBundle. onCreate reads the extras, builds a toolbar titled with
 * the name, sets the layout and binds the views. It then sets up the list and listeners only when
 * the network check passes. queryCrewInfoList is the single request path: the first posted
 * refresh, pull-to-refresh, the footer retry and the scroll listener all call it. They share
 * pageNo and pageCount to pick the page to ask for and to tell whether more remain, while
 * HandleLoadDataResultHelper switches between the list, empty and error views after each reply.
 */
package com.midalin.vbn.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.CrewList_RecycleViewAdapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.CrewsBean;
import com.midalin.vbn.modle.httpmodel.FirstScreenCrewModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布人详情页面
 */
public class PublisherDetailAty extends BaseAtyActionBar {

    /**
     * The generated view binder assigns these in ButterKnife.bind and sets them back to null in
     * onDestroy, so they can only be used between those two calls.
     */
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;//刷新
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;
    @Bind(R.id.lv_publisherDetail_crewList)
    RecyclerView lv_publisherDetail_crewList;

    private CrewList_RecycleViewAdapter crew_list_adapter_rc;

    private ModleTitleBar modleToolBar;
    private List<CrewsBean> crewsBeanList;
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;

    /**
     * Filled from the intent extras; stays 0 when the activity is started without extras.
     */
    private int publisherId;
    private String publisherName;

    /**
     * Zero-based index of the next page to request; it is reset to 0 on refresh and advanced only
     * after a reply that carries data.
     */
    private int pageNo = 0;
    /**
     * Total number of pages reported by the last successful reply; more pages are requested only
     * while pageNo is below it.
     */
    private int pageCount;
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    /**
     * Extra keys shared by setIntent, which writes them, and getBundle, which reads them.
     */
    public final static String PUBLISERID = "publiserId";
    public final static String PUBLISERNAME = "publiserName";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before setToolBar, because the toolbar title is publisherName.
        getBundle();
        setToolBar();
        // This base-class overload receives modleToolBar, so setToolBar has to run first or it
        // would be passed null.
        onCreate(savedInstanceState, this, R.layout.aty_publisher_detail, modleToolBar);
        ButterKnife.bind(this);
        // When setNetwork returns false, neither the list nor the listeners are set up, so no
        // request is made.
        if (setNetwork(true)) {
            initRecycleView();
            setEvent();
        }
    }
    public static void setIntent(Context activity, int publisherId, String publisherName) {
        Intent intent = new Intent();
        intent.setClass(activity, PublisherDetailAty.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PUBLISERID, publisherId);
        bundle.putString(PUBLISERNAME, publisherName);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys fall back to 0 and an empty title.
            publisherId = bundle.getInt(PUBLISERID, 0);
            publisherName = bundle.getString(PUBLISERNAME, "");
        }
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();
        modleToolBar.setShowLeft(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr(publisherName);
    }

    private void initRecycleView() {
        lv_publisherDetail_crewList.setLayoutManager(new LinearLayoutManager(this));
        crew_list_adapter_rc = new CrewList_RecycleViewAdapter(this);
        lv_publisherDetail_crewList.setAdapter(crew_list_adapter_rc);
        crew_list_adapter_rc.notifyDataSetChanged();
        initLoadResultView();
    }

    private void initLoadResultView() {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_publisherDetail_noResult_tips));
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(this,
                lv_publisherDetail_crewList, swipeRefreshLayout, rl_loadData_error,
                rl_loadData_noResult);

        // Clicking the footer retries the current pageNo without showing the refresh spinner.
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper
                .OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                queryCrewInfoList(false);
            }
        });
    }

    /**
     * 获取人组列表
     */
    private void queryCrewInfoList(final boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
        // The page number at send time is captured so a late reply can be matched. For example, if
        // page 2 is in flight and the user pulls to refresh, pageNo becomes 0; the page-2 reply
        // then fails requestPage == pageNo and is dropped.
        final int requestPage = pageNo;
        Map<String, Object> map = new HashMap<>();
        map.put("publisherId", publisherId);
        map.put("page", pageNo);
        map.put("size", pageSize);

        HttpSender.getInstance().queryCrewInfoList(map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // Once the activity is finishing, or when the page asked for is no longer the
                // current one, the response leaves the views and page state alone.
                if (null != PublisherDetailAty.this && !isFinishing() && requestPage == pageNo) {
                    if (null != object) {
                        FirstScreenCrewModel firstScreenCrewModel = (FirstScreenCrewModel) object;
                        if (null != firstScreenCrewModel && null != firstScreenCrewModel.getData()) {
                            crewsBeanList = firstScreenCrewModel.getData().getCrews();
                            pageCount = firstScreenCrewModel.getData().getPageCount();

                            LogUtil.log("发布人组讯列表 crewsBeanList:" + String.valueOf(crewsBeanList));
                            LogUtil.log("发布人组讯列表 pageCount:" + pageCount);
                            // Page 0 replaces whatever the adapter holds, which is how
                            // pull-to-refresh swaps in new data without clearing first; later
                            // pages are appended.
                            if (pageNo == 0) {
                                crew_list_adapter_rc.replace(crewsBeanList);
                            } else {
                                crew_list_adapter_rc.add(crewsBeanList);
                            }
                            // An empty page still counts as loaded, so pageNo is advanced below in
                            // both branches.
                            if (ToolsUtils.isEmptyList(crewsBeanList)) {
                                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                            } else {
                                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                            }
                            // After page 0 of a result with pageCount 3, pageNo becomes 1, which
                            // is the page the scroll listener asks for next.
                            pageNo++;
                        }
                    } else {
                        // A null reply is shown as no result and does not advance pageNo, so the
                        // same page is asked for again.
                        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext, errorMsg);
                // Error replies leave pageNo unchanged, so a footer retry or the next scroll
                // requests the same page.
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR, pageNo);
            }

            @Override
            public void onNetError() {

                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR, pageNo);
            }

            @Override
            public void onSocketTimeout() {
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT, pageNo);
            }
        });
    }

    @Override
    public void setEvent() {
        super.setEvent();

        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().
                initSwipRefreshLayout(this, swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // Posting runs the first load on the UI thread after onCreate returns, with the spinner
        // already showing.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });

        lv_publisherDetail_crewList.addOnScrollListener(endlessRecyclerOnScrollListener);
    }
    /**
     * Pull-to-refresh resets to page 0 but keeps the old rows until the page-0 reply replaces
     * them.
     */
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            pageNo = 0;
            queryCrewInfoList(true);
        }
    }
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener =
            new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState
                    (lv_publisherDetail_crewList);
            // While the footer shows Loading, a request is already in flight, so further scroll
            // events send nothing.
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
            } else {
                LogUtil.log("pageNo:" + pageNo);
                LogUtil.log("pageCount:" + pageCount);
                // With pageCount 3, pages 0, 1 and 2 load. After page 2, pageNo is 3, this test
                // fails and the footer shows TheEnd.
                if (pageNo < pageCount) {
                    RecyclerViewStateUtils.setFooterViewState(PublisherDetailAty.this, lv_publisherDetail_crewList, 10,
                            LoadingFooter.State.Loading, null);
                    queryCrewInfoList(false);

                } else {
                    //the end
                    RecyclerViewStateUtils.setFooterViewState(PublisherDetailAty.this, lv_publisherDetail_crewList, 10,
                            LoadingFooter.State.TheEnd, null);
                }
            }
        }
    };
    /**
     * Unlike onRefresh, this empties the adapter before asking for page 0, so the old rows
     * disappear at once.
     */
    public void refresh() {
        pageNo = 0;
        crew_list_adapter_rc.clear();
        queryCrewInfoList(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated view binder.
        ButterKnife.unbind(this);
    }
}
