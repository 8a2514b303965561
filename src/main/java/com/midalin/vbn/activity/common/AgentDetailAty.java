/*
 * Shows one agent's details and a paged list of that agent's actors, loaded from the server one
 * page at a time. onCreate reads the agent id from the intent extras and binds the views. When
 * setNetwork(true) allows it, onCreate also sets up the list and its load result helper, and
 * setEvent starts the first load. queryAgentDetails is the single request path: pull-to-refresh
 * and refresh reset pageNo to 0, while the scroll listener and the footer click ask for the next
 * page. The callback and the scroll listener share pageNo and pageCount to decide whether to
 * replace the list, append to it or stop.
 */
package com.midalin.vbn.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.ActorList_RecycleViewAdapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.ActorsBean;
import com.midalin.vbn.modle.httpmodel.AgentDetailModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentDetailAty extends BaseAtyActionBar {



    /**
     * Extra key constant; getBundle reads only AGENTID, and the displayed name is taken from the
     * server response in getAgentInfo.
     */
    public static final String AGENTNAME = "agentName";

    /**
     * Key under which setIntent stores the agent id and getBundle reads it back.
     */
    public static final String AGENTID = "agentId";
    @Bind(R.id.iv_return)
    ImageButton iv_return;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;

    @Bind(R.id.tv_agentDetail_company)
    TextView tv_agentDetail_company;
    @Bind(R.id.tv_agentDetail_actorsNum)
    TextView tv_agentDetail_actorsNum;
    @Bind(R.id.lv_agentDetail_actors)
    RecyclerView lv_agentDetail_actors;


    private String agentName;
    /**
     * Stays 0 when the activity is started without extras, because getBundle only assigns it when
     * extras exist.
     */
    private int agentId;


    private ActorList_RecycleViewAdapter aClient_findActor_filter_list_adapter;
    private AgentDetailModel agentDetailModel;//当前经纪人详情对象
    private List<ActorsBean> actorsBeanList;//当前经纪人下面的演员列表

    private ModleTitleBar modleToolBar;
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;

    /**
     * Index of the next page to request; a response that arrives while it is 0 replaces the list,
     * and every response that carries data increments it.
     */
    private int pageNo = 0;//底部加载更多时使用的，起始为0
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);//每一页的数量，底部加载更多时使用的
    /**
     * Total page count from the last response, e.g. 3 allows requests for pages 0, 1 and 2 before
     * the end footer appears.
     */
    private int pageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_agent_detail);

        getBundle();
        setToolBar();
        // Binding must come before initRecycleView and setEvent, both of which use the bound
        // views.
        ButterKnife.bind(this);

        // The adapter, scroll and refresh listeners and the first load are all set up only when
        // this returns true.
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
        // agentName has not been assigned at this point; the visible title is written later by
        // getAgentInfo into toolbarTitle.
        modleToolBar.setTitleStr(agentName);
    }

    /**
     * Opens this screen for the given agent, passing only the id as an int extra.
     */
    public static void setIntent(Context context, int agentId) {
        Intent intent = new Intent(context, AgentDetailAty.class);
        Bundle bundle = new Bundle();
        bundle.putInt(AGENTID, agentId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            agentId = bundle.getInt(AGENTID);
            LogUtil.log("经纪人id：" + "agentId：" + agentId);
        }
    }


    /**
     * Only the return button is wired to this handler, and it closes the screen.
     */
    @OnClick(R.id.iv_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Each page later reaches the adapter through replace or add; the result helper needs the list
     * to exist, so it is created last.
     */
    private void initRecycleView() {
        lv_agentDetail_actors.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        aClient_findActor_filter_list_adapter = new ActorList_RecycleViewAdapter(this);
        lv_agentDetail_actors.setAdapter(aClient_findActor_filter_list_adapter);
        initLoadResultView();
    }

    private void initLoadResultView() {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_agentDetail_noResult_tips));
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(this, lv_agentDetail_actors, swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
        // A footer click asks again for the current pageNo without the refresh spinner; failed
        // loads leave pageNo unchanged, so this retries the same page.
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                queryAgentDetails(false);
            }
        });
    }

    /**
     * Requests page pageNo of size pageSize for agentId; isRefresh only sets the spinner, while
     * replace or append is decided from pageNo when the answer arrives.
     */
    private void queryAgentDetails(boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);
        map.put("size", pageSize);
        HttpSender.getInstance().queryAgentDetails(agentId, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // Responses that arrive once the activity is finishing are dropped, so no view is
                // updated.
                if (AgentDetailAty.this == null || (AgentDetailAty.this != null && AgentDetailAty.this.isFinishing())) {
                    return;
                }
                if (object != null) {
                    agentDetailModel = (AgentDetailModel) object;
                    if (agentDetailModel != null && agentDetailModel.getData() != null) {
                        actorsBeanList = agentDetailModel.getData().getActors();
                        // pageCount is overwritten by every response that carries data, so the
                        // scroll listener always compares against the latest total.
                        pageCount = agentDetailModel.getData().getPageCount();
                        LogUtil.log("经纪人详情 actorsBeanList:" + String.valueOf(actorsBeanList));
                        // Page 0 also fills the header and replaces the adapter content, so a
                        // refresh discards any pages appended before it.
                        if (pageNo == 0) {
                            getAgentInfo();//填充 该经纪人包含的 演技者数量和公司，以及 该经纪人的姓名
                            aClient_findActor_filter_list_adapter.replace(actorsBeanList);
                        } else {
                            aClient_findActor_filter_list_adapter.add(actorsBeanList);

                        }


                        // An empty page shows the no-result state, and the current pageNo is
                        // passed along with that state.
                        if (ToolsUtils.isEmptyList(actorsBeanList)) {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                        } else {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                        }
                        // Advances even after an empty page; with pageCount 2, page 0 leads to
                        // pageNo 1, page 1 to pageNo 2, and the next end-of-list event shows
                        // TheEnd.
                        pageNo++;
                    } else {
                        // No data means pageNo stays the same, so the next attempt asks for the
                        // same page again.
                        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                    }
                } else {
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                }

            }

            @Override
            public void onError(String errorMsg) {
                // Errors also leave pageNo unchanged, so a retry requests the failed page.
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

    /**
     * 填充 该经纪人包含的 演技者数量和公司，以及 该经纪人的姓名
     */
    private void getAgentInfo() {
        // Called only for page 0 after the caller has checked that getData() is not null.
        AgentDetailModel.DataBean.AgentBean agentBean = agentDetailModel.getData().getAgent();
        if (agentBean != null) {
            int showActorCount = agentBean.getShowActorCount();
            String agentCompany = agentBean.getCompany();
            agentName = agentBean.getName();
            toolbarTitle.setText(agentName);
            // A count of 0 or less hides the number rather than showing it.
            if (showActorCount > 0) {
                tv_agentDetail_actorsNum.setText(String.valueOf(showActorCount));
                tv_agentDetail_actorsNum.setVisibility(View.VISIBLE);
            } else {
                tv_agentDetail_actorsNum.setVisibility(View.GONE);
            }

            // An empty company hides its field, and a non-empty one is shown again, so a refresh
            // can change either way.
            if (ToolsUtils.isEmpty(agentCompany)) {
                tv_agentDetail_company.setVisibility(View.GONE);
            } else {
                tv_agentDetail_company.setVisibility(View.VISIBLE);
                tv_agentDetail_company.setText(agentCompany);
            }
        }
    }

    @Override
    public void setEvent() {
        super.setEvent();
        // Refresh setup goes first so the spinner is styled and listened to before the first load
        // starts.
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(mContext, swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // Posting delays the first load until the current setup has finished; the spinner is
        // switched on before refresh sends the request.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });

        lv_agentDetail_actors.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    /**
     * Called when the list is scrolled to its end, asking for the page after those already loaded.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_agentDetail_actors);
            // While the footer shows Loading, a page request is already in flight, so repeated
            // end-of-list events are ignored.
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:"+pageCount);
            // pageNo counts the pages already received; e.g. pageNo 2 with pageCount 3 loads page
            // 2, while pageNo 3 shows the TheEnd footer instead.
            if (pageNo < pageCount) {
                RecyclerViewStateUtils.setFooterViewState(AgentDetailAty.this, lv_agentDetail_actors, 10, LoadingFooter.State.Loading, null);
                queryAgentDetails(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(AgentDetailAty.this, lv_agentDetail_actors, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    /**
     * Resetting pageNo to 0 makes the response replace the list and refill the header.
     */
    public void refresh() {
        pageNo = 0;
        queryAgentDetails(true);
    }


    /**
     * Pull-to-refresh does the same reset as refresh, starting again from page 0.
     */
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            pageNo = 0;
            queryAgentDetails(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }
}
