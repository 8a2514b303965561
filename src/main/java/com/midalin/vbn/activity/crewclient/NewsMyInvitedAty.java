/*
 * Shows the crew user's paged, pull-to-refresh list of invited actors, alongside counts of who
 * viewed the user, grouped by profession. onCreate reads the filter extra, builds the toolbar and
 * binds views. If the network check passes, it sets up the list and listeners, and setEvent posts
 * the first refresh. queryMyInvited requests page pageNo, replaces the adapter contents for page 0
 * and appends otherwise, then advances pageNo and chains queryLookedNum, whose result
 * handleLookedNum writes into the badge views. pageNo, pageCount, isCallable and requestGeneration
 * are shared by the scroll listener, the refresh listener, the filter toggle and the response
 * callbacks.
 */
package com.midalin.vbn.activity.crewclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.common.NewsWhoLookMeAty;
import com.midalin.vbn.adapter.crewclient.News_MyInvited_ActorList_Adapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.LookedNumModel;
import com.midalin.vbn.modle.httpmodel.MyInvitedModel;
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
 * 功能描述："收件箱"-我的 模块,剧组客户端-"我邀约的"页面
 */
public class NewsMyInvitedAty extends BaseAtyActionBar {
    /**
     * 邀约过来的筛选条件
     */
    private String filterTypeName;
    /**
     * Extra key under which setIntent stores the filter and getBundle reads it back.
     */
    public static final String FILTER_TYPENAME = "filterTypeName";
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.lv_aclient_news_inviteMe)
    RecyclerView lv_aclient_news_inviteMe;
    /**
     * 报错时提示加载失败
     */
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    /**
     * 如果没有数据就更换提示文字
     */
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;
    /**
     * 提示几人看过-人数
     */
    @Bind(R.id.tv_aclient_news_myApply_looked_partNum)
    TextView tv_aclient_news_myApply_looked_partNum;
    @Bind(R.id.tv_aclient_news_myApply_looked_brokerNum)
    TextView tv_aclient_news_myApply_looked_brokerNum;
    @Bind(R.id.tv_aclient_news_myApply_looked_publisherNum)
    TextView tv_aclient_news_myApply_looked_publisherNum;
    /**
     * 提示几人看过-总人数
     */
    @Bind(R.id.tv_aclient_news_myApply_looked_totalNum)
    TextView tv_aclient_news_myApply_looked_totalNum;
    /**
     * 只显示演员
     */
    @Bind(R.id.tv_crew_news_applyPart_onlyShowActor)
    TextView tv_crew_news_applyPart_onlyShowActor;
    @Bind(R.id.iv_crew_news_applyPart_onlyShowActor)
    ImageView iv_crew_news_applyPart_onlyShowActor;
    /**
     * Built in initLoadResultView and used by every response path to switch between the list, the
     * empty panel and the error panel.
     */
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;
    /**
     * ToolBar所需信息
     */
    private ModleTitleBar modleToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBundle and setToolBar must run before the base onCreate because modleToolBar is
        // passed into it. ButterKnife.bind must follow that call because the views exist only once
        // the layout is set.
        getBundle();
        setToolBar();
        onCreate(savedInstanceState, this, R.layout.aty_crew_news_my_invited, modleToolBar);
        ButterKnife.bind(this);
        // When setNetwork(true) returns false the activity stays open, but the adapter, result
        // helper and listeners are never set up, so no request is sent.
        if (!setNetwork(true))
            return;
        initRecycleView();
        setEvent();
    }

    /**
     * A null filterTypeName is stored as it is and read back as null.
     */
    public static void setIntent(Context context, String filterTypeName) {
        Intent intent = new Intent(context, NewsMyInvitedAty.class);
        Bundle bundle = new Bundle();
        bundle.putString(FILTER_TYPENAME, filterTypeName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle bundle = getIntent().getExtras();
        // Without extras, filterTypeName stays null.
        if (bundle == null)
            return;
        filterTypeName = bundle.getString(FILTER_TYPENAME);
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();
        modleToolBar.setShowLeft(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr(mContext.getResources().getString(R.string.myInvited));
    }

    private void initRecycleView() {
        lv_aclient_news_inviteMe.setLayoutManager(new LinearLayoutManager(this));
        news_myInvited_actorList_adapter = new News_MyInvited_ActorList_Adapter(this);
        lv_aclient_news_inviteMe.setAdapter(news_myInvited_actorList_adapter);
        initLoadResultView();
    }

    private void initLoadResultView() {
        //没有搜索到结果
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_myInvited_noResult_tips));
        // The helper receives the list, the refresh layout and both result panels so it can toggle
        // them. Its footer click retries the current pageNo without showing the refresh spinner.
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(this, lv_aclient_news_inviteMe, swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                queryMyInvited(false);
            }
        });
    }

    /**
     * 我邀约的
     */
    public void queryMyInvited(boolean isRefresh) {
        //加载数据
        swipeRefreshLayout.setRefreshing(isRefresh);
        // page carries pageNo, which starts at 0. size carries the list page size as a string.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", pageNo);
        map.put("size", pageSize);
        //筛选,只显示演员
        if (isCallable == 1) {
            // The filter parameter is sent only when it is on; at 0 it is left out entirely rather
            // than sent as 0.
            map.put("isCallable", isCallable);
        }
        // Falls back to 0 when no default profession id has been saved.
        int profressionID = ToolsUtils.getIntOfSharedPreferences(getApplicationContext(), "DEFAULT_PROFESSIONID", 0);
        // Only a first-page request starts a new generation, so a refresh or filter toggle
        // invalidates every response still in flight, while next-page requests share the current
        // generation. Example: a refresh sends generation 1 and a filter toggle sends generation
        // 2; the generation 1 response is then dropped.
        if (pageNo == 0) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        HttpSender.getInstance().queryMyInvited(profressionID, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                if (NewsMyInvitedAty.this == null || (NewsMyInvitedAty.this.isFinishing())) {
                    LogUtil.log("this.isFinishing():" + NewsMyInvitedAty.this.isFinishing());
                    return;
                }
                // A stale success is dropped before it can touch the adapter, pageNo or pageCount.
                if (generation != requestGeneration) {
                    return;
                }
                if (object != null) {
                    MyInvitedModel myInvitedModel = (MyInvitedModel) object;
                    if (myInvitedModel != null && myInvitedModel.getData() != null) {
                        // inviteActorsBeanList holds only the latest page, not the whole list, so
                        // switchLoadDataResultView judges emptiness by this page alone.
                        inviteActorsBeanList = myInvitedModel.getData().getInviteActors();
                        pageCount = myInvitedModel.getData().getPageCount();
                        LogUtil.log("我邀请的 inviteActorsBeanList:" + inviteActorsBeanList);
                        LogUtil.log("我邀请的 pageCount:" + pageCount);
                        //第一页替换数据,其余页追加
                        if (pageNo == 0) {
                            news_myInvited_actorList_adapter.replace(inviteActorsBeanList);
                        } else {
                            news_myInvited_actorList_adapter.add(inviteActorsBeanList);
                        }
                        switchLoadDataResultView();
                        // pageNo advances only on success, so a failed page is requested again
                        // under the same number. Example: with pageCount 3, loading pages 0, 1 and
                        // 2 leaves pageNo at 3, and the scroll listener then shows the end footer.
                        pageNo++;
                        //查询"谁看过我"的数量
                        queryLookedNum();
                    } else {
                        // A response without data shows the no-result state for the current
                        // pageNo, without advancing the page or fetching the counts.
                        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                    }
                } else {
                    //没有数据
                    //查询"谁看过我"的数量
                    queryLookedNum();
                    // A null response still fetches the counts but leaves pageNo unchanged.
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // None of the failure paths check requestGeneration or advance pageNo, so a later
                // scroll or footer click asks for the same page again.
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
     * 切换加载结果View
     */
    private void switchLoadDataResultView() {
        // An empty or null page passes pageNo with the no-result state; a non-empty page reports
        // success without a page number.
        if (ToolsUtils.isEmptyList(inviteActorsBeanList)) {
            //showNoResultView
            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
        } else {
            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
        }
    }

    /**
     * 看过我的人数
     */
    private int actorLookedNum;
    private int agentLookedNum;
    private int publisherLookedNum;
    private int totalLookedNum;

    private void queryLookedNum() {
        int profressionID = ToolsUtils.getIntOfSharedPreferences(getApplicationContext(), "DEFAULT_PROFESSIONID", 0);
        // Failures of this request are ignored, leaving the badges as they were.
        HttpSender.getInstance().queryLookedNum(profressionID, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                if (NewsMyInvitedAty.this == null || (NewsMyInvitedAty.this.isFinishing())) {
                    LogUtil.log("this.isFinishing():" + NewsMyInvitedAty.this.isFinishing());
                    return;
                }
                if (object != null) {
                    LookedNumModel lookedNumModel = (LookedNumModel) object;
                    if (lookedNumModel != null && lookedNumModel.getData() != null) {
                        handleLookedNum(lookedNumModel);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onNetError() {
            }

            @Override
            public void onSocketTimeout() {

            }
        });
    }

    private void handleLookedNum(LookedNumModel lookedNumModel) {
        if (NewsMyInvitedAty.this == null || (NewsMyInvitedAty.this.isFinishing())) {
            LogUtil.log("this.isFinishing():" + NewsMyInvitedAty.this.isFinishing());
            return;
        }
        List<LookedNumModel.DataBean.SeencountBean> seencount = lookedNumModel.getData().getSeencount();
        // Entries that are null or have any other typeId are skipped. A type missing from the list
        // keeps its count from an earlier call, because the fields are not reset here.
        if (!ToolsUtils.isEmptyList(seencount)) {
            for (int i = 0; i < seencount.size(); i++) {
                LookedNumModel.DataBean.SeencountBean seencountBean = seencount.get(i);
                if (seencountBean == null) {
                    continue;
                }
                int typeId = seencountBean.getTypeId();
                switch (typeId) {
                    case Constants.PROFESSIONTYPEID_ACTOR:
                        actorLookedNum = seencountBean.getVisitorCount();
                        break;
                    case Constants.PROFESSIONTYPEID_BROKER:
                        agentLookedNum = seencountBean.getVisitorCount();
                        break;
                    case Constants.PROFESSIONTYPEID_PUBLISHER:
                        publisherLookedNum = seencountBean.getVisitorCount();
                        break;
                }
            }
        }
        // A zero count hides the badge with INVISIBLE, which keeps its space in the layout; counts
        // above 99 show "99+".
        if (actorLookedNum == 0) {
            tv_aclient_news_myApply_looked_partNum.setVisibility(View.INVISIBLE);
        } else {
            tv_aclient_news_myApply_looked_partNum.setVisibility(View.VISIBLE);
            if (actorLookedNum > 99) {
                tv_aclient_news_myApply_looked_partNum.setText("99+");
            } else {
                tv_aclient_news_myApply_looked_partNum.setText(String.valueOf(actorLookedNum));
            }
        }
        if (agentLookedNum == 0) {
            tv_aclient_news_myApply_looked_brokerNum.setVisibility(View.INVISIBLE);
        } else {
            tv_aclient_news_myApply_looked_brokerNum.setVisibility(View.VISIBLE);
            if (agentLookedNum > 99) {
                tv_aclient_news_myApply_looked_brokerNum.setText("99+");
            } else {
                tv_aclient_news_myApply_looked_brokerNum.setText(String.valueOf(agentLookedNum));
            }
        }
        if (publisherLookedNum == 0) {
            tv_aclient_news_myApply_looked_publisherNum.setVisibility(View.INVISIBLE);
        } else {
            tv_aclient_news_myApply_looked_publisherNum.setVisibility(View.VISIBLE);
            if (publisherLookedNum > 99) {
                tv_aclient_news_myApply_looked_publisherNum.setText("99+");
            } else {
                tv_aclient_news_myApply_looked_publisherNum.setText(String.valueOf(publisherLookedNum));
            }
        }
        // The total sums the real counts, not the capped text. Example: actor 120, broker 5,
        // publisher 0 shows actor "99+", broker "5", publisher hidden, and the total 125 shows
        // "99+".
        totalLookedNum = actorLookedNum + agentLookedNum + publisherLookedNum;
        //总计
        if (totalLookedNum == 0) {
            tv_aclient_news_myApply_looked_totalNum.setText(totalLookedNum + "人看过您");
        } else if (totalLookedNum > 99) {
            tv_aclient_news_myApply_looked_totalNum.setText("99+");
        } else {
            tv_aclient_news_myApply_looked_totalNum.setText(totalLookedNum + "人看过您");
        }
    }

    /**
     * Index of the next page to request. refresh and the filter toggle reset it to 0, and each
     * successful page increments it.
     */
    private int pageNo = 0;
    /**
     * Advances with every page-0 request; responses from an earlier generation are dropped.
     */
    private int requestGeneration;
    /**
     * Page total from the latest accepted response, compared with pageNo to decide whether more
     * pages exist.
     */
    private int pageCount;
    /**
     * Kept as a string because it is put into the request map as is.
     */
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    private News_MyInvited_ActorList_Adapter news_myInvited_actorList_adapter;
    private List<MyInvitedModel.DataBean.InviteActorsBean> inviteActorsBeanList;
    /**
     * Toggled only by changeImageDrawable; it starts at 0, so the first request is unfiltered.
     */
    private int isCallable;//是否可约的数字化 0表示不可约，1表示可约

    @Override
    public void setEvent() {
        super.setEvent();
        if (NewsMyInvitedAty.this == null || (NewsMyInvitedAty.this.isFinishing())) {
            LogUtil.log("this.isFinishing():" + NewsMyInvitedAty.this.isFinishing());
            return;
        }
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(mContext, swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // post delays the first load until the layout is attached, and setRefreshing(true) shows
        // the spinner for it at once.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });
        //set EndlessRecyclerOnScrollListener
        lv_aclient_news_inviteMe.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            refresh();
        }
    }

    /**
     * Resets to the first page, so the request starts a new generation and replaces the adapter
     * contents.
     */
    public void refresh() {
        pageNo = 0;
        queryMyInvited(true);
    }

    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_aclient_news_inviteMe);
            // While the footer shows Loading, further scroll events send no duplicate request.
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:" + pageCount);
            // With pageNo equal to pageCount every page has been loaded, so the footer switches to
            // the end state instead.
            if (pageNo < pageCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(NewsMyInvitedAty.this, lv_aclient_news_inviteMe, 10, LoadingFooter.State.Loading, null);
                queryMyInvited(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(NewsMyInvitedAty.this, lv_aclient_news_inviteMe, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    /**
     * Flips isCallable between 0 and 1 and shows the matching checkbox drawable. Any value other
     * than 0 becomes 0.
     */
    private void changeImageDrawable(ImageView imageView) {
        if (isCallable == 0) {
            isCallable = 1;
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comman_checkbox_selected));
        } else {
            isCallable = 0;
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comman_checkbox));
        }
    }

    @OnClick({R.id.rl_aclient_news_myApply_lookMe, R.id.rl_crew_news_applyPart_onlyShowActor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_aclient_news_myApply_lookMe://"谁看过我"
                //到"谁看过我"页面
                NewsWhoLookMeAty.setIntent(mContext, null);
                break;
            case R.id.rl_crew_news_applyPart_onlyShowActor://只显示演员
                // Toggles the filter, then restarts from page 0. Clearing the adapter empties the
                // list at once, and the page-0 request starts a new generation, so responses for
                // the previous filter are dropped.
                changeImageDrawable(iv_crew_news_applyPart_onlyShowActor);
                pageNo = 0;
                // The adapter is null when the network check skipped initRecycleView; building it
                // here also creates the result helper that the response callbacks use.
                if (news_myInvited_actorList_adapter == null) {
                    initRecycleView();
                }
                news_myInvited_actorList_adapter.clear();
                queryMyInvited(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields assigned by the generated binder.
        ButterKnife.unbind(this);
    }
}
