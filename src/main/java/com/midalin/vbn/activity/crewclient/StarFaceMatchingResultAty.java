/*
 * Shows, page by page, the actors the server returns for the star whose name and id arrive in the
 * launching Intent. onCreate reads the extras before it builds the toolbar, because the title uses
 * starName. It then binds the views and, only when setNetwork(true) returns true, sets up the list
 * and the refresh and scroll listeners. The first load and every pull-down go through refresh,
 * which resets pageNo to 0, while scrolling to the end asks for the next page as long as pageNo is
 * below pageCount. Each response either replaces or extends the adapter's contents, and
 * HandleLoadDataResultHelper switches among the list, no-result and error views.
 */
package com.midalin.vbn.activity.crewclient;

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
import com.midalin.vbn.adapter.common.ActorList_RecycleViewAdapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.ActorListModel;
import com.midalin.vbn.modle.httpmodel.ActorsBean;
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
 * 明星脸匹配结果
 * 职责：分页展示与明星脸匹配的艺人列表
 */

public class StarFaceMatchingResultAty extends BaseAtyActionBar {

    /**
     * Extra keys shared by setIntent, which writes them, and getBundle, which reads them back.
     */
    public static final String STARNAME = "starName";
    public static final String STARID = "starId";

    private ModleTitleBar modleToolBar;
    private String starName;  //通过Intent传入的明星的名称
    private int starId;  //通过Intent传入的明星的Id

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;
    @Bind(R.id.lv_star_face_matching_result)
    RecyclerView lv_star_face_matching_result;

    private List<ActorsBean> actorsBeanList;
    private ActorList_RecycleViewAdapter aClient_findActor_filter_list_adapter;
    /**
     * Index of the next page to request; it starts at 0, goes up only after a response that
     * carries data, and is reset only by refresh.
     */
    private int pageNo = 0;
    /**
     * Total pages reported by the last response with data. It stays 0 until that response arrives,
     * so a scroll to the end before then shows the TheEnd footer.
     */
    private int pageCount;
    /**
     * Sent in the request map as a string, while page is sent as an int.
     */
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setToolBar, which builds the title from starName; called earlier, the
        // title would read "null".
        getBundle();
        setToolBar();
        onCreate(savedInstanceState, this, R.layout.aty_star_face_matching_result, modleToolBar);

        // Runs after the layout id has been passed to the base onCreate; every view used below
        // comes from these @Bind fields.
        ButterKnife.bind(this);
        // When setNetwork returns false, the adapter and listeners are never set up and no request
        // is made.
        if (setNetwork(true)) {
            initRecycleView();
            setEvent();
        }
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();
        modleToolBar.setShowLeft(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr("明星脸匹配-" + starName);
    }

    /**
     * Packs the name and id under STARNAME and STARID and starts this activity from the given
     * context.
     */
    public static void setIntent(Context context, String starName, int starId) {
        Intent intent = new Intent(context, StarFaceMatchingResultAty.class);
        Bundle bundle = new Bundle();
        bundle.putString(STARNAME, starName);
        bundle.putInt(STARID, starId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle bundle = getIntent().getExtras();
        // Without extras, starName stays null and starId stays 0, and requests are then sent for
        // id 0.
        if (bundle != null) {
            starName = bundle.getString(STARNAME);
            starId = bundle.getInt(STARID);
            LogUtil.log("明星脸匹配艺人：starName：" + starName);
            LogUtil.log("明星脸匹配艺人：starId：" + starId);
        }
    }

    private void initRecycleView() {
        lv_star_face_matching_result.setLayoutManager(new LinearLayoutManager(this));
        aClient_findActor_filter_list_adapter = new ActorList_RecycleViewAdapter(this,true);
        lv_star_face_matching_result.setAdapter(aClient_findActor_filter_list_adapter);
        initLoadResultView();
    }

    private void initLoadResultView() {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_starFace_noResult_tips));
        // The helper receives the list, the refresh layout and both status panels, so the
        // showOrHideView calls below can switch among them.
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(this, lv_star_face_matching_result, swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
        // A footer click retries the current page without the spinner; failed requests leave
        // pageNo unchanged, so the same page is requested again.
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                queryStarsFaceResultList(false);
            }
        });
    }

    private void queryStarsFaceResultList(final boolean isRefresh) {
        // The spinner is shown only for refreshes; page loads rely on the footer set in
        // onLoadNextPage.
        swipeRefreshLayout.setRefreshing(isRefresh);

        Map<String, Object> map = new HashMap<>();
        // The response handler reads pageNo again to choose between replace and add, so it must
        // still name the page that was requested here.
        map.put("page", pageNo);
        map.put("size", pageSize);
        HttpSender.getInstance().queryStarsFaceResultList(starId, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // Responses that arrive after the activity has started finishing are dropped
                // without touching any view.
                if (StarFaceMatchingResultAty.this == null || StarFaceMatchingResultAty.this.isFinishing()) {
                    return;
                }
                if (object != null) {
                    ActorListModel searchActorListModel = (ActorListModel) object;
                    // A response without data changes neither the list nor pageNo.
                    if (searchActorListModel != null && searchActorListModel.getData() != null) {
                        actorsBeanList = searchActorListModel.getData().getActors();  //明星脸匹配结果艺人
                        pageCount = searchActorListModel.getData().getPageCount();
                        LogUtil.log("明星脸匹配结果艺人 actorsBeanList:" + actorsBeanList);
                        LogUtil.log("明星脸匹配结果艺人 pageCount:" + pageCount);

                        // Example: after refresh, pageNo is 0, so page 0 replaces whatever the
                        // adapter held. Page 1 is then appended, and pageNo becomes 2.
                        if (pageNo == 0) {
                            aClient_findActor_filter_list_adapter.replace(actorsBeanList);
                        } else {
                            aClient_findActor_filter_list_adapter.add(actorsBeanList);
                        }

                        // An empty actor list is reported as no result together with pageNo, while
                        // a success passes no page. pageNo is still incremented below.
                        if (ToolsUtils.isEmptyList(actorsBeanList)) {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                        } else {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                        }
                        pageNo++;
                    } else {
                        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                    }
                }else {
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                }
            }

            // Errors, network failures and timeouts all leave pageNo unchanged, so a retry or a
            // refresh asks for the same page again.
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext, errorMsg);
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
        //设置下拉刷新相关内容
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(mContext, swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // Posting delays the first load until after onCreate returns, when the SwipeRefreshLayout
        // is attached and can show its spinner.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });

        //为Recycleview添加上拉加载命令
        lv_star_face_matching_result.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    //自定义的下拉刷新事件
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        /**
         * A pull-down always restarts from page 0 through refresh.
         */
        @Override
        public void onRefresh() {
            refresh();
        }
    }

    //自定义的上拉加载事件
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // A footer already in Loading means a page request has been started, so repeated
            // scroll callbacks are ignored until its state changes.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_star_face_matching_result);
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            } else {
                LogUtil.log("pageNo:" + pageNo);
                LogUtil.log("pageCount:" + pageCount);
                // Example: with pageCount 3, pages 0, 1 and 2 load; once pageNo reaches 3, the
                // footer switches to TheEnd and no request is sent.
                if (pageNo < pageCount) {
                    RecyclerViewStateUtils.setFooterViewState(StarFaceMatchingResultAty.this, lv_star_face_matching_result, 10, LoadingFooter.State.Loading, null);
                    queryStarsFaceResultList(false);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(StarFaceMatchingResultAty.this, lv_star_face_matching_result, 10, LoadingFooter.State.TheEnd, null);
                }
            }
        }
    };

    /**
     * Called by the initial post and by every pull-down. Resetting pageNo first makes the response
     * replace the adapter's contents instead of appending to them.
     */
    public void refresh() {
        pageNo = 0;
        queryStarsFaceResultList(true);
    }

    /**
     * Clears the bound view fields after the base teardown, through the binder's unbind.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
