/*
 * Shows a paged list of invitations sent to the current user, with three mutually exclusive
 * filters and a header of visitor counts by profession type. setEvent posts the first refresh.
 * refresh and filter changes reset pageNo to 0 and call queryInvitedMe, whose success callback
 * replaces or appends adapter rows, advances pageNo and then calls queryLookedNum, which redraws
 * the header through handleLookedNum. Scrolling to the end requests the next page only while
 * pageNo is below the server's pageCount. The click handler, the query builder and the scroll
 * listener all share the filter flags, pageNo and pageCount.
 */
package com.midalin.vbn.activity.actorclient;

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
import com.midalin.vbn.adapter.actorclient.News_InviteMe_List_Adapter_AClient;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.InvitedMeListModel;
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
 * Uses the toolbar setup, network check and mContext inherited from BaseAtyActionBar. The adapter,
 * HandleLoadDataResultHelper and HttpSender handle display and requests.
 */
public class NewsInviteMeAty extends BaseAtyActionBar {

    /**
     * Extras key under which setIntent stores the filter name and getBundle reads it back. Both
     * sides must use this same constant.
     */
    public static final String FILTER_TYPENAME = "filterTypeName";

    /**
     * The fields below are filled by NewsInviteMeAty$$ViewBinder during ButterKnife.bind and set
     * to null again on unbind. They are only usable between those two calls.
     */
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;

    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;

    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;

    @Bind(R.id.rl_aclient_news_inviteMe_lookMe)
    RelativeLayout rl_aclient_news_inviteMe_lookMe;

    @Bind(R.id.tv_aclient_news_inviteMe_looked_totalNum)
    TextView tv_aclient_news_inviteMe_looked_totalNum;

    @Bind(R.id.tv_aclient_news_inviteMe_looked_partNum)
    TextView tv_aclient_news_inviteMe_looked_partNum;

    @Bind(R.id.tv_aclient_news_inviteMe_looked_brokerNum)
    TextView tv_aclient_news_inviteMe_looked_brokerNum;

    @Bind(R.id.tv_aclient_news_inviteMe_looked_publisherNum)
    TextView tv_aclient_news_inviteMe_looked_publisherNum;

    @Bind(R.id.rl_aclient_news_inviteMe_haveShield)
    RelativeLayout rl_aclient_news_inviteMe_haveShield;

    @Bind(R.id.tv_aclient_news_inviteMe_haveShield)
    TextView tv_aclient_news_inviteMe_haveShield;

    @Bind(R.id.iv_aclient_news_inviteMe_haveShield)
    ImageView iv_aclient_news_inviteMe_haveShield;

    @Bind(R.id.rl_aclient_news_inviteMe_haveAccept)
    RelativeLayout rl_aclient_news_inviteMe_haveAccept;

    @Bind(R.id.tv_aclient_news_inviteMe_haveAccept)
    TextView tv_aclient_news_inviteMe_haveAccept;

    @Bind(R.id.iv_aclient_news_inviteMe_haveAccept)
    ImageView iv_aclient_news_inviteMe_haveAccept;

    @Bind(R.id.rl_aclient_news_inviteMe_noAccept)
    RelativeLayout rl_aclient_news_inviteMe_noAccept;

    @Bind(R.id.tv_aclient_news_inviteMe_noAccept)
    TextView tv_aclient_news_inviteMe_noAccept;

    @Bind(R.id.iv_aclient_news_inviteMe_noAccept)
    ImageView iv_aclient_news_inviteMe_noAccept;

    @Bind(R.id.lv_aclient_news_inviteMe)
    RecyclerView lv_aclient_news_inviteMe;

    private News_InviteMe_List_Adapter_AClient news_inviteMe_list_adapter_aClient;
    /**
     * Read from the launching intent in getBundle. It stays null when the activity is started
     * without extras.
     */
    private String filterTypeName;
    private int newsTotalNum;
    private ModleTitleBar modleToolBar;

    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;
    /**
     * At most one of these three filter flags is true after handleSelectedStatus runs.
     * queryInvitedMe turns them into request parameters.
     */
    private boolean isShield;
    private boolean isHaveAccept;
    private boolean isNoAccept;
    /**
     * Page count reported by the last successful list response. onLoadNextPage compares pageNo
     * against it to decide whether more pages exist.
     */
    private int pageCount;
    /**
     * This is the index of the next page to request, not of the last one loaded. It is incremented
     * after each response with data and reset to 0 by refresh and by filter changes.
     */
    private int pageNo = 0;//从第零页开始
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);

    /**
     * These header counters are kept between responses. handleLookedNum only overwrites a counter
     * when its type appears in the response, so a type missing from a later response keeps its
     * earlier value.
     */
    private int totalLookedNum;
    private int actorLookedNum;//该演员的浏览量，2演员，3经纪人，4主办方
    private int agentLookedNum;
    private int publisherLookedNum;

    private int sizenum;

    /**
     * Order matters here. getBundle and setToolBar must run before the base onCreate overload,
     * because that call receives modleToolBar. ButterKnife.bind must follow it, because the views
     * only exist once the layout is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundle();
        setToolBar();
        onCreate(savedInstanceState, this, R.layout.aty_aclient_news_inviteme,
                modleToolBar);
        ButterKnife.bind(this);
        // List setup and event wiring, including the first automatic load, happen only when
        // setNetwork(true) returns true. Otherwise the bound views get no adapter or listeners.
        if (setNetwork(true)) {

            initRecycleView();
            setEvent();
        }
    }

    /**
     * Launch helper. The filter name is packed under FILTER_TYPENAME and read back in getBundle of
     * the new instance.
     */
    public static void setIntent(Context context, String filterTypeName) {
        Intent intent = new Intent(context, NewsInviteMeAty.class);
        Bundle bundle = new Bundle();
        bundle.putString(FILTER_TYPENAME, filterTypeName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filterTypeName = bundle.getString(FILTER_TYPENAME);
        }
    }

    /**
     * Builds the title bar model that onCreate passes to the base layout. Example: newsTotalNum
     * 1500 shows 总数999+, 42 shows 总数42, and 0 or a negative value leaves the right text empty.
     */
    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();
        modleToolBar.setShowLeft(true);
        modleToolBar.setShowRight(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr("邀请我的");
        if (newsTotalNum > 0) {
            if (newsTotalNum > 999) {
                modleToolBar.setRightStr("总数" + "999+");
            } else {
                modleToolBar.setRightStr("总数" + newsTotalNum);
            }
        } else {
            modleToolBar.setRightStr("");
        }

    }


    /**
     * Must run before any query, because queryInvitedMe's callbacks use the adapter and the result
     * helper created here. handleSelectedStatus calls it again if the adapter is still null.
     */
    private void initRecycleView() {
        lv_aclient_news_inviteMe.setLayoutManager(new LinearLayoutManager(this));
        news_inviteMe_list_adapter_aClient = new News_InviteMe_List_Adapter_AClient(this);
        lv_aclient_news_inviteMe.setAdapter(news_inviteMe_list_adapter_aClient);

        initLoadResultView();
    }

    private void initLoadResultView() {

        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_invitedMeNews_noResult_tips));
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(this, lv_aclient_news_inviteMe, swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
        // Tapping the helper's footer retries with isRefresh false. The request then uses the
        // current pageNo and, on success, appends rather than replaces.
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                queryInvitedMe(false);
            }
        });
    }

    //==============================================查询接口===============================================

    /**
     * 查询邀请我的 同时查询浏览量
     *
     * @param isRefresh
     */
    private void queryInvitedMe(final boolean isRefresh) {
        // isRefresh only controls the pull-to-refresh spinner. Whether rows replace or append
        // depends solely on pageNo.
        swipeRefreshLayout.setRefreshing(isRefresh);
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);
        map.put("size", pageSize);
        // Filter parameters work as follows. Shield sends only isShield=true. The accepted filter
        // sends isAccept=true. The not-accepted filter sends isAccept=false, because isHaveAccept
        // is then false. With no filter neither key is sent, and the request carries only page and
        // size.
        if (isShield || isHaveAccept || isNoAccept) {
            if (!isShield) {
                map.put("isAccept", isHaveAccept);
            }
            if(isShield) {
                map.put("isShield", isShield);
            }
        }
        // The profession id saved in shared preferences selects whose invitations are fetched. 0
        // is used when none is stored.
        int profressionID = ToolsUtils.getIntOfSharedPreferences(getApplicationContext(), "DEFAULT_PROFESSIONID", 0);
        HttpSender.getInstance().queryInvitedMe(profressionID, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object result) {
                // A successful response that arrives after the activity starts finishing is only
                // logged, so no adapter or view is touched on a closing screen.
                if (NewsInviteMeAty.this != null && !NewsInviteMeAty.this.isFinishing()) {
                    if (result != null) {
                        InvitedMeListModel invitedMeListModel = (InvitedMeListModel) result;
                        if (invitedMeListModel != null && invitedMeListModel.getData() != null) {
                            List<InvitedMeListModel.DataBean.ApplicationsBean> dataBeanList = invitedMeListModel.getData().getApplications();
                            pageCount = invitedMeListModel.getData().getPageCount();
                            LogUtil.log("查询邀请我的 dataBeanList:" + dataBeanList);
                            LogUtil.log("查询邀请我的 pageCount:" + pageCount);
                            // Page 0 replaces the adapter content, which covers both refresh and
                            // filter changes, and any later page appends. Example: pageNo 0 loads
                            // the first rows, pageNo becomes 1, and the next scroll appends the
                            // second page.
                            if (pageNo == 0) {
                                news_inviteMe_list_adapter_aClient.replace(dataBeanList);
                            } else {
                                news_inviteMe_list_adapter_aClient.add(dataBeanList);
                            }
                            // An empty page reports no result together with the current pageNo,
                            // leaving the helper to decide how that case is shown. A non-empty
                            // page reports success.
                            if (ToolsUtils.isEmptyList(dataBeanList)) {
                                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                            } else {
                                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                            }
                            // pageNo advances only after a response with data. A null result or an
                            // error keeps it unchanged, so a retry asks for the same page again.
                            pageNo = pageNo + 1;
                            // The visitor counters are refreshed after each list page with data,
                            // so they follow every refresh, filter change and page load.
                            queryLookedNum();
                        }
                    } else {
                        // A null result still refreshes the counters and is shown as no result for
                        // the current page.
                        queryLookedNum();
                        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                    }
                } else {
                    LogUtil.log("this.isFinishing():" + NewsInviteMeAty.this.isFinishing());
                }
            }

            // The error paths leave pageNo unchanged and pass the matching error code with it to
            // the helper. Here the server message is also shown as a toast.
            @Override
            public void onError(String errorMes) {
                ToastUtil.showToastOnlyOne(mContext, errorMes);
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
     * 查询头部标签上的数量
     */
    private void queryLookedNum() {
        int profressionID = ToolsUtils.getIntOfSharedPreferences(getApplicationContext(), "DEFAULT_PROFESSIONID", 0);
        HttpSender.getInstance().queryLookedNum(profressionID, new SendCallBack() {
            @Override
            public void onSucceeed(Object result) {
                if (NewsInviteMeAty.this != null && !NewsInviteMeAty.this.isFinishing()) {
                    if (result != null) {
                        LookedNumModel lookedNumModel = (LookedNumModel) result;
                        if (lookedNumModel != null && lookedNumModel.getData() != null) {
                            handleLookedNum(lookedNumModel);
                        }
                    }
                } else {
                    LogUtil.log("this.isFinishing():" + NewsInviteMeAty.this.isFinishing());
                }
            }

            // Failures are ignored, so the header keeps the counts from the previous successful
            // call.
            @Override
            public void onError(String errorMes) {
            }

            @Override
            public void onNetError() {
            }

            @Override
            public void onSocketTimeout() {
            }
        });
    }

    /**
     * Copies each known type's visitor count into its field, then redraws the three per-type
     * labels and the total. Null entries, and entries whose typeId matches none of the three
     * cases, are skipped.
     */
    private void handleLookedNum(LookedNumModel lookedNumModel) {
        if (NewsInviteMeAty.this != null && !NewsInviteMeAty.this.isFinishing()) {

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
                            case Constants.PROFESSIONTYPEID_BROKER:
                                agentLookedNum = seencountBean.getVisitorCount();
                                break;
                            case Constants.PROFESSIONTYPEID_PUBLISHER:
                                publisherLookedNum = seencountBean.getVisitorCount();
                                break;
                        }
                    }
                }
            }

            // Per-type labels follow one rule. 0 hides the label with INVISIBLE, which keeps its
            // layout space; a value above 99 shows 99+; any other value shows the number. Example:
            // 150 shows 99+, and 7 shows 7.
            if (actorLookedNum == 0) {
                tv_aclient_news_inviteMe_looked_partNum.setVisibility(View.INVISIBLE);
            } else {
                tv_aclient_news_inviteMe_looked_partNum.setVisibility(View.VISIBLE);
                if (actorLookedNum > 99) {
                    tv_aclient_news_inviteMe_looked_partNum.setText("99+");
                } else {
                    tv_aclient_news_inviteMe_looked_partNum.setText(String.valueOf(actorLookedNum));
                }

            }

            if (agentLookedNum == 0) {
                tv_aclient_news_inviteMe_looked_brokerNum.setVisibility(View.INVISIBLE);
            } else {
                tv_aclient_news_inviteMe_looked_brokerNum.setVisibility(View.VISIBLE);
                if (agentLookedNum > 99) {
                    tv_aclient_news_inviteMe_looked_brokerNum.setText("99+");
                } else {
                    tv_aclient_news_inviteMe_looked_brokerNum.setText(String.valueOf(agentLookedNum));
                }
            }

            if (publisherLookedNum == 0) {
                tv_aclient_news_inviteMe_looked_publisherNum.setVisibility(View.INVISIBLE);
            } else {
                tv_aclient_news_inviteMe_looked_publisherNum.setVisibility(View.VISIBLE);
                if (publisherLookedNum > 99) {
                    tv_aclient_news_inviteMe_looked_publisherNum.setText("99+");
                } else {
                    tv_aclient_news_inviteMe_looked_publisherNum.setText(String.valueOf(publisherLookedNum));
                }
            }
            // The total is summed from the stored fields, so it includes counts kept from earlier
            // responses. Example: 3 + 0 + 5 = 8 shows 8人看过您, and 0 shows 0人看过您. 40 + 30 + 50 = 120
            // shows only 99+, without the suffix.
            totalLookedNum = actorLookedNum + agentLookedNum + publisherLookedNum;
            if (totalLookedNum == 0) {
                tv_aclient_news_inviteMe_looked_totalNum.setText(totalLookedNum + "人看过您");
            } else if (totalLookedNum > 99) {
                tv_aclient_news_inviteMe_looked_totalNum.setText("99+");
            } else {
                tv_aclient_news_inviteMe_looked_totalNum.setText(totalLookedNum + "人看过您");

            }
        }

    }

    //==============================================事件===============================================

    @Override
    public void setEvent() {
        super.setEvent();
        if (NewsInviteMeAty.this != null && !NewsInviteMeAty.this.isFinishing()) {

            SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(this, swipeRefreshLayout);
            swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
            // Posting defers the first load until the view's message queue runs, so the spinner is
            // set on an attached SwipeRefreshLayout. refresh then starts from page 0.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    refresh();//自动加载一次数据
                }
            });

            lv_aclient_news_inviteMe.addOnScrollListener(endlessRecyclerOnScrollListener);

        } else {
            LogUtil.log("NewsInviteMeAty.this.isFinishing():" + NewsInviteMeAty.this.isFinishing());
        }
    }

    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            refresh();
        }
    }

    /**
     * Resets pagination and reloads from page 0 with the spinner shown. The adapter is not cleared
     * first, because the page 0 response replaces its content.
     */
    public void refresh() {
        pageNo = 0;
        queryInvitedMe(true);
    }

    /**
     * Repeated end-of-list events while the footer shows Loading send no further request. The
     * footer is switched to Loading before each next-page request.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_aclient_news_inviteMe);

            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
            } else {

                LogUtil.log("onLoadNextPage:pageNo:" + pageNo);
                LogUtil.log("onLoadNextPage:pageCount:" + pageCount);

                // Example: with pageCount 3, pages 0, 1 and 2 are loaded. After the third success
                // pageNo is 3, so the next scroll shows TheEnd instead of requesting.
                if (pageNo < pageCount) {
                    RecyclerViewStateUtils.setFooterViewState(NewsInviteMeAty.this, lv_aclient_news_inviteMe, 10, LoadingFooter.State.Loading, null);
                    queryInvitedMe(false);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(NewsInviteMeAty.this, lv_aclient_news_inviteMe, 10, LoadingFooter.State.TheEnd, null);
                }
            }

        }
    };

    /**
     * Keeps the three filters mutually exclusive. All icons and flags are cleared, then only the
     * row chosen by readed (1 shield, 2 accepted, 3 not accepted) takes isSelected. Example: with
     * shield on, tapping accepted sets isHaveAccept true and isShield false. Tapping an active
     * filter passes isSelected false, which leaves no filter.
     */
    private void handleSelectedStatus(int readed, boolean isSelected) {
        changeImageDrawable(iv_aclient_news_inviteMe_haveShield, false);
        changeImageDrawable(iv_aclient_news_inviteMe_haveAccept, false);
        changeImageDrawable(iv_aclient_news_inviteMe_noAccept, false);
        isShield = false;
        isHaveAccept = false;
        isNoAccept = false;
        switch (readed) {
            case 1: {
                changeImageDrawable(iv_aclient_news_inviteMe_haveShield, isSelected);
                isShield = isSelected;
                break;
            }
            case 2: {
                changeImageDrawable(iv_aclient_news_inviteMe_haveAccept, isSelected);
                isHaveAccept = isSelected;
                break;
            }
            case 3: {
                changeImageDrawable(iv_aclient_news_inviteMe_noAccept, isSelected);
                isNoAccept = isSelected;
                break;
            }
        }
        // Any filter change restarts at page 0 and empties the list at once, so rows from the old
        // filter are not shown while the new request is pending.
        pageNo = 0;
        if (news_inviteMe_list_adapter_aClient == null) {
            initRecycleView();
        }
        news_inviteMe_list_adapter_aClient.clear();
        queryInvitedMe(true);
    }

    private void changeImageDrawable(ImageView imageView, boolean iselected) {
        if (iselected) {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comman_checkbox_selected));
        } else {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.comman_checkbox));
        }
    }

    /**
     * Filter taps flip the matching flag first and pass the new value to handleSelectedStatus,
     * which clears the other two. The look-me row opens the visitor screen with a null argument.
     */
    @OnClick({R.id.rl_aclient_news_inviteMe_lookMe, R.id.rl_aclient_news_inviteMe_haveShield, R.id.rl_aclient_news_inviteMe_haveAccept, R.id.rl_aclient_news_inviteMe_noAccept})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_aclient_news_inviteMe_lookMe:
                NewsWhoLookMeAty.setIntent(mContext, null);
                break;
            case R.id.rl_aclient_news_inviteMe_haveShield:
                isShield = !isShield;
                handleSelectedStatus(1, isShield);
                break;
            case R.id.rl_aclient_news_inviteMe_haveAccept:
                isHaveAccept = !isHaveAccept;
                handleSelectedStatus(2, isHaveAccept);
                break;
            case R.id.rl_aclient_news_inviteMe_noAccept:
                isNoAccept = !isNoAccept;
                handleSelectedStatus(3, isNoAccept);
                break;
        }
    }

    /**
     * Clears the view fields through the binder's unbind after the base teardown has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
