/*
 * Shows a paged list of who viewed the user, with pull-to-refresh and loading more at the bottom.
 * onCreate binds the views; if setNetwork(true) returns true, it sets up the list and events.
 * setEvent starts an immediate refresh, which resets pageNo to 0 and calls querySeen. Scrolling to
 * the end calls querySeen again while pageNo is below the server's pageCount. pageNo, pageCount
 * and the adapter are shared between the scroll listener and the request callbacks.
 * HandleLoadDataResultHelper switches between the list, the error view and the no-result view.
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
import com.midalin.vbn.adapter.common.News_WhoLookMe_List_Adapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.WhoLookMeListModel;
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
 *	功能描述： 谁看过我
 *
 */

public class NewsWhoLookMeAty extends BaseAtyActionBar {

    private News_WhoLookMe_List_Adapter news_whoLookMe_list_adapter;

    private HandleLoadDataResultHelper mHandleLoadDataResultHelper; // 加载数据结果快捷转化类

    private ModleTitleBar modleToolBar;
    /**
     * The zero-based page to request next. It is advanced after each response that has data and
     * reset to 0 by refresh.
     */
    private int pageNo = 0; // 页码数
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST); // 每页条数
    /**
     * Taken from each response. Loading more stops once pageNo is no longer below it.
     */
    private int pageCount = 0; // 总页数
    private String filterTypeName;
    public static final String FILTER_TYPENAME = "filterTypeName";

    /**
     * Puts filterTypeName into the extras under FILTER_TYPENAME, which getBundle reads back.
     */
    public static void setIntent(Context context, String filterTypeName) {
        Intent intent = new Intent(context, NewsWhoLookMeAty.class);
        Bundle bundle = new Bundle();
        bundle.putString(FILTER_TYPENAME, filterTypeName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The list and its listeners are set up only when setNetwork(true) returns true. Otherwise no
     * request is ever made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundle();
        setToolBar();
        onCreate(savedInstanceState, this, R.layout.aty_aclient_news_wholookme, modleToolBar);
        ButterKnife.bind(this);
        if (setNetwork(true)) {
            initRecycleView();
            setEvent();
        }
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filterTypeName = bundle.getString(FILTER_TYPENAME);
        }
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();
        modleToolBar.setShowLeft(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr("谁看过我");
    }

    /**
     * The adapter has to be attached before any response arrives, because the callback calls
     * replace or add on it.
     */
    private void initRecycleView() {
        lv_aclient_news_whoLookMe.setLayoutManager(new LinearLayoutManager(this));
        news_whoLookMe_list_adapter = new News_WhoLookMe_List_Adapter(this);
        lv_aclient_news_whoLookMe.setAdapter(news_whoLookMe_list_adapter);
        initLoadResultView();
    }

    /**
     * @@@@@@@@@@@@@@@@@@@@@@@@@@@@@ error_hint @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
     */
    @Bind(R.id.lv_aclient_news_whoLookMe)
    RecyclerView lv_aclient_news_whoLookMe;

    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;

    /**
     * Tapping the footer retries querySeen(false) with the current pageNo, so a failed page is
     * requested again.
     */
    private void initLoadResultView() {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_whoLookMeNews_noResult_tips));
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(this, lv_aclient_news_whoLookMe,
                swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);

        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                querySeen(false);

            }
        });
    }

    /**
     * 请求数据
     *
     * @param swipedRefresh 是否是刷新
     */
    private void querySeen(boolean swipedRefresh) {
        // The refresh spinner shows only when the call comes from pull-to-refresh.
        swipeRefreshLayout.setRefreshing(swipedRefresh);
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);
        map.put("size", pageSize);
        int professionId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONID", 0);
        HttpSender.getInstance().querySeen(professionId, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // Skips the update when the activity is finishing, for example after onDestroy has
                // unbound the views.
                if(NewsWhoLookMeAty.this ==null||NewsWhoLookMeAty.this.isFinishing()){
                    return;
                }
                if (object != null) {
                    WhoLookMeListModel whoLookMeListModel = (WhoLookMeListModel) object;
                    if (whoLookMeListModel != null && whoLookMeListModel.getData() != null) {
                        List<WhoLookMeListModel.DataBean.SeensBean> seensBeanList = whoLookMeListModel.getData().getSeens();
                        pageCount = whoLookMeListModel.getData().getPageCount();
                        LogUtil.log("誰看過我 seensBeanList:" + seensBeanList);
                        LogUtil.log("誰看過我 pageCount:" + pageCount);
                        // Example: refresh with pageNo 0 replaces the list, and pageNo becomes 1.
                        // With pageCount 3, scrolling to the end requests page 1 and appends it,
                        // making pageNo 2. Then page 2 is appended, making pageNo 3. At that point
                        // the scroll listener shows TheEnd instead of requesting again.
                        if (pageNo == 0) { // 进行lisview数据添加
                            news_whoLookMe_list_adapter.replace(seensBeanList);
                        } else {
                            news_whoLookMe_list_adapter.add(seensBeanList);
                        }
                        // 判断列表是否有数据显示 (3: 无结果, 1: 隐藏全部提示)
                        if (ToolsUtils.isEmptyList(seensBeanList)) {
                            // pageNo is passed so the helper can treat an empty first page
                            // differently from an empty later page.
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                        } else {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                        }
                        // This is reached for an empty list too, so an empty page still advances
                        // the counter.
                        pageNo++; // 页码自增1
                    }
                } else {
                    // A null response is treated as no result for the current page.
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                }

            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext, errorMsg);
                // pageNo is not advanced on failure, so a footer-click retry asks for the same
                // page again.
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

    /**
     * The post call delays the first refresh until the layout has been posted, so
     * setRefreshing(true) takes effect and the spinner is visible.
     */
    @Override
    public void setEvent() {
        if(NewsWhoLookMeAty.this ==null||NewsWhoLookMeAty.this.isFinishing()){
            return ;
        }
        super.setEvent();

        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(this, swipeRefreshLayout);
        //下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        //刷新表示设置为true
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });
        //滚动底部加载更多数据事件监听
        lv_aclient_news_whoLookMe.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    // 滚动底部加载更多数据事件监听
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {

        // Called when the list is scrolled to its end. It requests the next page, or marks the
        // footer TheEnd when none is left.
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            //通过getFooterViewState判断当底部加载更多时候状态处于非是Loading状态才开始读取加载
            //避免多次重复加载
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_aclient_news_whoLookMe);
            // While the footer is in the Loading state, further scroll events are ignored, so one
            // page is not requested twice.
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:" + pageCount);
            //当当前最大的页码数小于数据总页码数则加载数据
            if (pageNo < pageCount) {
                //设置状态为加载中Loading状态
                RecyclerViewStateUtils.setFooterViewState(NewsWhoLookMeAty.this, lv_aclient_news_whoLookMe, 10, LoadingFooter.State.Loading, null);
                querySeen(false);
            } else {
                RecyclerViewStateUtils.setFooterViewState(NewsWhoLookMeAty.this, lv_aclient_news_whoLookMe, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    /**
     * 下拉刷新监听
     *
     */
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            refresh();
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        pageNo = 0;
        querySeen(true);
    }


    /**
     * After unbind the view fields are null. The isFinishing check in onSucceeed keeps late
     * responses from using them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
