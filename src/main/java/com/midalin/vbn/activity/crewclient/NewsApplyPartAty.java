/*
 * Shows a paged list of roles the user has applied to, plus counters of how many visitors of each
 * profession type have viewed the user. onCreate reads extras, builds the title bar, inflates and
 * binds the layout, then sets up the list and triggers the first refresh. queryApplyRolesOfMine
 * fetches one page using pageNo, pageSize and isSuitable, and after a success or a server error it
 * chains queryLookedNum to fill the counters. pageNo and pageCount are shared by refresh, the
 * endless-scroll listener and the filter toggle. Refresh and the toggle reset pageNo to 0, each
 * successful page raises it, and scrolling requests more only while pageNo < pageCount.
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
import com.midalin.vbn.adapter.crewclient.News_ApplyPart_ActorList_Adapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.ApplyRolesOfMineModel;
import com.midalin.vbn.modle.httpmodel.LookedNumModel;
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
 * Class des: 我的申请-申请角色列表 - 剧组方通知方面
 */
public class NewsApplyPartAty extends BaseAtyActionBar {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;

    @Bind(R.id.tv_aclient_news_myApply_looked_partNum)
    TextView tv_aclient_news_myApply_looked_partNum;
    @Bind(R.id.tv_aclient_news_myApply_looked_brokerNum)
    TextView tv_aclient_news_myApply_looked_brokerNum;
    @Bind(R.id.tv_aclient_news_myApply_looked_publisherNum)
    TextView tv_aclient_news_myApply_looked_publisherNum;
    @Bind(R.id.tv_aclient_news_myApply_looked_totalNum)
    TextView tv_aclient_news_myApply_looked_totalNum;
    @Bind(R.id.tv_crew_news_applyPart_onlyShowActor)
    TextView tv_crew_news_applyPart_onlyShowActor;
    @Bind(R.id.iv_crew_news_applyPart_onlyShowActor)
    ImageView iv_crew_news_applyPart_onlyShowActor;
    @Bind(R.id.lv_crew_news_applyPart)
    RecyclerView lv_crew_news_applyPart;

    /**
     * Created in initRecycleView. It receives page 0 through replace and later pages through add.
     */
    private News_ApplyPart_ActorList_Adapter news_myApply_list_adapter_aClient;

    /**
     * Visitor counts per profession type, filled by handleLookedNum from the server's seencount
     * list. A type missing from a later response keeps the value from the previous call.
     */
    private int actorLookedNum;
    private int agentLookedNum;//经纪方看过我的数量
    private int publisherLookedNum;//自由发布方看过我的数量
    private int totalLookedNum;//总共看过我的数量

    /**
     * Sent as a string, while page and isSuitable are sent as ints in the same request map.
     */
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    /**
     * Zero-based index of the next page to request, raised by one after each successful response.
     * Example: with pageCount 3, pages 0, 1 and 2 load, pageNo becomes 3, and scrolling then shows
     * the end footer.
     */
    private int pageNo = 0;
    /**
     * Total number of pages as last reported by the server. It is 0 until the first response, so
     * scrolling cannot page before the first load.
     */
    private int pageCount = 0;

    /**
     * Toggled between 0 and 1 by changeImageDrawable and sent as the isSuitable request parameter.
     */
    private int isSuitable = 0;//是否只展示合适的角色  0表示不合适 1表示合适

    /**
     * Extra key shared by setIntent and getBundle.
     */
    public static final String FILTER_TYPENAME = "filterTypeName";
    private String filterTypeName;

    /**
     * Built in setToolBar and handed to the base onCreate, so setToolBar must run before that
     * call.
     */
    private ModleTitleBar modleToolBar;

    /**
     * Switches between the list, the error view and the no-result view according to the load
     * outcome.
     */
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;

    /**
     * Order matters: extras and the title bar are prepared before the base inflates the layout
     * with modleToolBar, and ButterKnife.bind comes after inflation because every view lookup is
     * required.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getBundle();
        setToolBar();
        onCreate(savedInstanceState, this, R.layout.aty_crew_news_apply_part, modleToolBar);
        ButterKnife.bind(this);

        // The list setup and the first load run only when setNetwork(true) returns true. Otherwise
        // the adapter stays null, which onClick guards against.
        if (setNetwork(true)) {
            initRecycleView();
            setEvent();
        }

    }

    /**
     * Starts this screen with filterTypeName stored under FILTER_TYPENAME in the extras.
     */
    public static void setIntent(Context context, String filterTypeName) {
        Intent intent = new Intent(context, NewsApplyPartAty.class);
        Bundle bundle = new Bundle();
        bundle.putString(FILTER_TYPENAME, filterTypeName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        // Extras may be absent when the screen is started without setIntent, so filterTypeName
        // then stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.filterTypeName = bundle.getString(FILTER_TYPENAME);
        }
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();
        modleToolBar.setShowLeft(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr("申请角色");
    }


    /**
     * The adapter must exist before any query result arrives, because the callback writes into it
     * without a null check.
     */
    private void initRecycleView() {
        lv_crew_news_applyPart.setLayoutManager(new LinearLayoutManager(this));//这里用线性显示 类似于listview
        news_myApply_list_adapter_aClient = new News_ApplyPart_ActorList_Adapter(this);
        lv_crew_news_applyPart.setAdapter(news_myApply_list_adapter_aClient);
        initLoadResultView();
    }

    /**
     * The helper receives the list, the refresh layout and both state views so it can show
     * whichever one matches the load result.
     */
    private void initLoadResultView() {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_applyMyRole_noResult_tips));
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(this, lv_crew_news_applyPart, swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                // A footer tap retries with isRefresh false, so the top spinner stays hidden and
                // the current pageNo is requested again.
                queryApplyRolesOfMine(false);
            }
        });
    }

    private List<ApplyRolesOfMineModel.DataBean.ApplyActorsBean> applyActorsBeanList;

    //获取用户申请角色的列表
    public void queryApplyRolesOfMine(boolean isRefresh) {
        // isRefresh only controls the top spinner; which page is loaded depends on pageNo alone.
        swipeRefreshLayout.setRefreshing(isRefresh);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", pageNo);
        map.put("size", pageSize);
        map.put("isSuitable", isSuitable);

        // The profession id comes from shared preferences and falls back to 0 when it is unset.
        int profressionID = ToolsUtils.getIntOfSharedPreferences(getApplicationContext(), "DEFAULT_PROFESSIONID", 0);

        HttpSender.getInstance().applyRolesOfMine(profressionID, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // The response can arrive after the user leaves the screen, so a finishing
                // activity skips any view updates.
                if (NewsApplyPartAty.this == null || NewsApplyPartAty.this.isFinishing()) {
                    LogUtil.log("this.isFinishing():" + NewsApplyPartAty.this.isFinishing());
                    return;
                }

                if (object != null) {
                    ApplyRolesOfMineModel applyRolesOfMineModel = (ApplyRolesOfMineModel) object;
                    if (applyRolesOfMineModel != null && applyRolesOfMineModel.getData() != null) {
                        applyActorsBeanList = applyRolesOfMineModel.getData().getApplyActors();
                        pageCount = applyRolesOfMineModel.getData().getPageCount();
                        LogUtil.log("申请角色" + " applyActorsBeanList:" + applyActorsBeanList);
                        LogUtil.log("申请角色" + " pageCount:" + pageCount);

                        // Page 0 replaces the adapter contents, as after a refresh or a filter
                        // change, while later pages append.
                        if (pageNo == 0) {
                            news_myApply_list_adapter_aClient.replace(applyActorsBeanList);
                        } else {
                            news_myApply_list_adapter_aClient.add(applyActorsBeanList);
                        }

                        // With an empty page the helper also receives pageNo, so it can tell an
                        // empty first page from an empty later page.
                        if (ToolsUtils.isEmptyList(applyActorsBeanList)) {//无数据
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                        } else {//有数据
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                        }

                        // pageNo is raised only when data is present, so a failed or null response
                        // leaves the same page to retry.
                        pageNo++;

                        // The visitor counters are refreshed after every list load, keeping them
                        // current on pull-to-refresh.
                        queryLookedNum();//查询看过自己的数量
                    }

                } else {
                    // A null response body is shown as no result, but the counters are still
                    // queried.
                    queryLookedNum();
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                }

            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(mContext, errorMsg);

                // A server error still triggers the counter query, unlike the net-error and
                // timeout callbacks below, which only update the state view.
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR, pageNo);

                queryLookedNum();//查询看过自己的数量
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

    //获取看过我的人数
    private void queryLookedNum() {
        // Uses the same profession id as the list query. Failures in every callback are silently
        // ignored, so the counters keep their previous values.
        int profressionID = ToolsUtils.getIntOfSharedPreferences(getApplicationContext(), "DEFAULT_PROFESSIONID", 0);
        HttpSender.getInstance().queryLookedNum(profressionID, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                if (NewsApplyPartAty.this == null || NewsApplyPartAty.this.isFinishing()) {
                    LogUtil.log("this.isFinishing():" + NewsApplyPartAty.this.isFinishing());
                    return;
                }

                if (object != null) {
                    LookedNumModel lookedNumModel = (LookedNumModel) object;
                    // handleLookedNum reads getData().getSeencount() directly, so it is called
                    // only once data is known to be non-null.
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

    //处理了下数据
    private void handleLookedNum(LookedNumModel lookedNumModel) {
        if (this == null || isFinishing()) {
            LogUtil.log("this.isFinishing():" + isFinishing());
            return;
        }
        // Each entry carries a typeId and a visitorCount. Entries with other typeIds, and null
        // entries, are ignored.
        List<LookedNumModel.DataBean.SeencountBean> seencount = lookedNumModel.getData().getSeencount();
        if (!ToolsUtils.isEmptyList(seencount)) {
            for (int i = 0; i < seencount.size(); i++) {
                LookedNumModel.DataBean.SeencountBean seencountBean = seencount.get(i);
                if (seencountBean != null) {
                    int typeId = seencountBean.getTypeId();
                    switch (typeId) {
                        case Constants.PROFESSIONTYPEID_ACTOR:
                            actorLookedNum = seencountBean.getVisitorCount();
                            break;
                        case Constants.PROFESSIONTYPEID_BROKER://经纪方
                            agentLookedNum = seencountBean.getVisitorCount();
                            break;
                        case Constants.PROFESSIONTYPEID_PUBLISHER://自由发布方
                            publisherLookedNum = seencountBean.getVisitorCount();
                            break;
                    }
                }
            }
        }


        // Each badge is hidden with INVISIBLE rather than GONE, so the layout keeps its space.
        // Values above 99 show "99+": for example, 150 shows "99+", 42 shows "42", and 0 hides the
        // badge.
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


        // The total is the sum of the three stored counts, recalculated on each call. Example: 50
        // + 30 + 25 = 105 shows "99+" without the "人看过您" suffix, while 0 shows "0人看过您".
        totalLookedNum = actorLookedNum + agentLookedNum + publisherLookedNum;
        if (totalLookedNum == 0) {
            tv_aclient_news_myApply_looked_totalNum.setText(totalLookedNum + "人看过您");
        } else if (totalLookedNum > 99) {
            tv_aclient_news_myApply_looked_totalNum.setText("99+");
        } else {
            tv_aclient_news_myApply_looked_totalNum.setText(totalLookedNum + "人看过您");
        }

    }

    @Override
    public void setEvent() {
        super.setEvent();

        // setEvent can be reached while the activity is closing, and continuing would start a
        // network load for a dead screen.
        if (this == null || isFinishing()) {//防止界面关闭之后还重新初始化界面值
            LogUtil.log("this.isFinishing():" + isFinishing());
            return;
        }

        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(mContext, swipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());

        // Posting to the view queue delays the spinner and the first refresh until the layout is
        // attached, so the spinner is visible when shown.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });

        // Scrolling to the bottom triggers onLoadNextPage, which decides between loading more and
        // showing the end footer.
        lv_crew_news_applyPart.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // While the footer is already in the Loading state, a request is in flight, and
            // returning here prevents the same page from being requested twice.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_crew_news_applyPart);
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }

            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:" + pageCount);
            // pageNo counts pages already loaded, so pageNo < pageCount means at least one page
            // remains. The footer is set to Loading before the request so further scroll events
            // are ignored.
            if (pageNo < pageCount) {
                RecyclerViewStateUtils.setFooterViewState(NewsApplyPartAty.this, lv_crew_news_applyPart, 10, LoadingFooter.State.Loading, null);
                queryApplyRolesOfMine(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(NewsApplyPartAty.this, lv_crew_news_applyPart, 10, LoadingFooter.State.TheEnd, null);
            }

        }

    };

    /**
     * Pull-to-refresh goes through the same refresh path as the first load.
     */
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            refresh();
        }
    }


    /**
     * Resets paging so the next response replaces the adapter contents instead of appending.
     */
    public void refresh() {
        pageNo = 0;

        queryApplyRolesOfMine(true);
    }


    /**
     * Flips isSuitable and the checkbox image together, so the icon always matches the value sent
     * in the next request.
     */
    private void changeImageDrawable(ImageView imageView) {
        if (isSuitable == 0) {
            isSuitable = 1;
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comman_checkbox_selected));
        } else {
            isSuitable = 0;
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comman_checkbox));
        }
    }


    /**
     * Called through the binder's debouncing listeners for the two containers listed here.
     */
    @OnClick({R.id.rl_aclient_news_myApply_lookMe, R.id.rl_crew_news_applyPart_onlyShowActor})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_aclient_news_myApply_lookMe://jumpToWhoLookMe
                NewsWhoLookMeAty.setIntent(mContext, null);
                break;
            case R.id.rl_crew_news_applyPart_onlyShowActor//onlyShowActor
                    :
                changeImageDrawable(iv_crew_news_applyPart_onlyShowActor);

                // Changing the filter restarts from page 0 with a cleared list, so rows from the
                // old filter never mix with the new results.
                pageNo = 0;
                // The adapter is null when the network check in onCreate failed, so it is created
                // here before clear is called.
                if (news_myApply_list_adapter_aClient == null) {
                    initRecycleView();
                }
                news_myApply_list_adapter_aClient.clear();
                queryApplyRolesOfMine(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after the base teardown nulls the bound view fields. Callbacks still pending
        // check isFinishing before they touch views.
        ButterKnife.unbind(this);
    }


}
