/*
 * Activity that shows a paged list of crew listings for one type id, narrowed by optional
 * action-time, theme and play-platform filters. onCreate reads the tag lists and launch extras,
 * builds the toolbar, inflates and binds views, then wires the list, filter buttons and refresh
 * handling only when setNetwork(true) passes. Every load goes through queryCrewInfoList, which
 * sends the current filters and pageNo and, on success, replaces or appends adapter rows and
 * advances pageNo. pageNo and pageCount are shared by the pull-to-refresh listener, the
 * end-of-list scroll listener, filter callbacks and the retry footer; refresh resets paging to
 * page 0 before each new query.
 */
package com.midalin.vbn.activity.actorclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.CrewList_RecycleViewAdapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.lisener.ScrollingSelectionItemLisener;
import com.midalin.vbn.custom.popwindow.SelectActionTimePop;
import com.midalin.vbn.custom.popwindow.SelectOneTagPopupWindow;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.CrewsBean;
import com.midalin.vbn.modle.httpmodel.FirstScreenCrewModel;
import com.midalin.vbn.modle.httpmodel.TagsBean;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.InitialInformationUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选页 - 组讯列表
 */
public class FilterCrewAty extends BaseAtyActionBar {
    /**
     * Extra keys shared by setIntent, which writes them, and getBundle, which reads them back.
     */
    public static final String FILTER_TYPENAME = "filterTypeName";
    public static final String FILTER_TYPEID = "filter_typeId";

    /**
     * 空布局 错误布局
     */
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;

    /**
     * 下拉刷新 适配器 handler
     */
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * recycleView
     */
    @Bind(R.id.homeActor_filteCrew_lv)
    RecyclerView homeActor_filteCrew_lv;
    /**
     * Holds every crew row currently shown; replaced on page 0 and appended to on later pages.
     */
    private CrewList_RecycleViewAdapter crew_list_adapter_rc;

    //处理加载数据的Result  ；下拉刷新 上拉加载footerView
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;

    /**
     * Index of the next page to request; starts at 0 and only moves forward after a successful
     * response with data.
     */
    private int pageNo = 0;
    /**
     * Page total from the last successful response; the scroll listener stops paging once pageNo
     * reaches it.
     */
    private int pageCount;
    /**
     * Sent as the "size" request parameter, as text rather than a number.
     */
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);

    @Bind(R.id.rb_homeActor_filteCrew_tagActiontime)
    RadioButton rb_homeActor_filteCrew_tagActiontime;
    @Bind(R.id.rb_homeActor_filteCrew_tagTheme)
    RadioButton rb_homeActor_filteCrew_tagTheme;
    @Bind(R.id.rb_homeActor_filteCrew_tagPlayPlatform)
    RadioButton rb_homeActor_filteCrew_tagPlayPlatform;

    private int publisherId;
    private List<CrewsBean> crewsBeanList;
    private int typeId;
    /**
     * Rebuilt by getFilterLabel on every query; null when no theme or platform is selected.
     */
    private String labels;// 标签id, 多个以中划线隔开
    private String beginDateFrom;
    private String beginDateTo;

    private List<TagsBean> themeList;//主题 列表
    private List<TagsBean> platformList;//播出平台  列表
    private String filterTypeName;
    private ModleTitleBar modleToolBar;//ToolBar 相关属性


    /**
     * Starts this activity carrying the title text and the type id that is sent with every query.
     */
    public static void setIntent(Activity activity, String filterTypeName, int typeId) {
        Intent intent = new Intent();
        intent.setClass(activity, FilterCrewAty.class);
        Bundle bundle = new Bundle();
        bundle.putString(FilterCrewAty.FILTER_TYPENAME, filterTypeName);
        bundle.putInt(FilterCrewAty.FILTER_TYPEID, typeId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the theme and platform tag lists before any popup can need them.
        getInitialInformation();
        // Must run before setToolBar, which reads filterTypeName for the title.
        getBundle();
        setToolBar();
        // Passes the toolbar model built just above, so setToolBar has to come first.
        onCreate(savedInstanceState, this, R.layout.aty_aclient_filter_crew, modleToolBar);
        ButterKnife.bind(this);
        // When setNetwork(true) returns false, the list, listeners and first load are all skipped,
        // leaving the bound views unwired.
        if (setNetwork(true)) {
            initRecycleView();
            setCheckBoxEvent();
            setEvent();
        }
    }


    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra leaves an empty title and typeId 0, which is still sent as the type
            // filter.
            filterTypeName = bundle.getString(FilterCrewAty.FILTER_TYPENAME, "");
            typeId = bundle.getInt(FilterCrewAty.FILTER_TYPEID, 0);
            LogUtil.log("筛选影片 filterTypeName：" + filterTypeName);
            LogUtil.log("筛选影片 typeId：" + typeId);
        }
    }

    private void getInitialInformation() {
        platformList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_PLATFORM_TYPE, true);
        themeList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_TOPIC_TYPE, true);
    }

    @Override
    protected void setToolBar() {
        super.setToolBar();
        modleToolBar = new ModleTitleBar();
        modleToolBar.setShowLeft(true);
        modleToolBar.setShowTitle(true);
        modleToolBar.setTitleStr(filterTypeName);
    }

    private void initRecycleView() {
        homeActor_filteCrew_lv.setLayoutManager(new LinearLayoutManager(this));
        //2、创建适配器，并且设置
        crew_list_adapter_rc = new CrewList_RecycleViewAdapter(this);
        homeActor_filteCrew_lv.setAdapter(crew_list_adapter_rc);
        //3、设置数据
        crew_list_adapter_rc.notifyDataSetChanged();

        initLoadResultView();
    }

    private void initLoadResultView() {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_starFace_noResult_tips));
        // The helper switches between the list, the error layout and the empty layout according to
        // each load result.
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(FilterCrewAty.this, homeActor_filteCrew_lv, swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
        //加载数据失败 点击时 重新加载数据
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                // Retries with the unchanged pageNo, because failed loads never advance it, so the
                // page that failed is requested again.
                queryCrewInfoList(false);
            }
        });
    }

    private void setCheckBoxEvent() {
        // One listener class serves all three filter buttons and chooses the popup by view id.
        rb_homeActor_filteCrew_tagActiontime.setOnClickListener(new MyTagOnClickListener());
        rb_homeActor_filteCrew_tagTheme.setOnClickListener(new MyTagOnClickListener());
        rb_homeActor_filteCrew_tagPlayPlatform.setOnClickListener(new MyTagOnClickListener());
    }

    private int selectedThemeTag = 0;
    private int selectedPlayPlatformTag = 0;

    /**
     * Filter state kept across loads: null or 0 means "no filter" and leaves the parameter out of
     * the request.
     */
    private String actionTime_label = null;
    private int theme_label = 0;
    private int playPlatForm_label = 0;

    class MyTagOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            SelectOneTagPopupWindow selectPlatform;
            switch (v.getId()) {
                case R.id.rb_homeActor_filteCrew_tagActiontime:
                    SelectActionTimePop selectActionTimePop = new SelectActionTimePop(mContext, homeActor_filteCrew_lv, mContext.getResources().getString(R.string.selectActionTime), true, false);
                    selectActionTimePop.setOnClickOK(new SelectActionTimePop.OnDateClickListener() {
                        @Override
                        public void onclick(String onetime, String towtime, String huodong) {
                            // All three picker values must be non-empty to set a range; picking A
                            // and B shows "A/B" and sends "A-B", while anything else clears the
                            // filter and shows "不限".
                            if (!ToolsUtils.isEmpty(onetime) && !ToolsUtils.isEmpty(towtime) && !ToolsUtils.isEmpty(huodong)) {
                                rb_homeActor_filteCrew_tagActiontime.setText(onetime + "/" + towtime);
                                actionTime_label = onetime + "-" + towtime;
                            } else {
                                rb_homeActor_filteCrew_tagActiontime.setText("不限");
                                actionTime_label = null;
                            }
                            // Each filter change restarts from page 0 with an emptied list.
                            refresh();
                        }
                    });
                    break;
                case R.id.rb_homeActor_filteCrew_tagTheme:
                    SelectOneTagPopupWindow selectTheme = new SelectOneTagPopupWindow(mContext, homeActor_filteCrew_lv, getResources().getString(R.string.selectTheme), themeList, false);
                    selectTheme.setOnItemClcik(new ScrollingSelectionItemLisener() {
                        @Override
                        public void onclick(int id, String value) {
                            rb_homeActor_filteCrew_tagTheme.setText(value);
                            // The chosen tag id is kept for getFilterLabel; an id of 0 or below is
                            // treated as no theme.
                            theme_label = id;
                            refresh();
                        }
                    });
                    break;
                case R.id.rb_homeActor_filteCrew_tagPlayPlatform:
                    selectPlatform = new SelectOneTagPopupWindow(mContext, homeActor_filteCrew_lv, getResources().getString(R.string.selectPlayPlatform), platformList, false);
                    selectPlatform.setOnItemClcik(new ScrollingSelectionItemLisener() {
                        @Override
                        public void onclick(int id, String value) {
                            playPlatForm_label = id;
                            rb_homeActor_filteCrew_tagPlayPlatform.setText(value);
                            refresh();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * 获取标签id, 多个以中划线隔开
     */
    private String getFilterLabel() {
        StringBuilder stringBuilder = new StringBuilder();
        if (theme_label > 0) {
            stringBuilder.append(String.valueOf(theme_label));
        }
        if (playPlatForm_label > 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("-");
            }
            stringBuilder.append(String.valueOf(playPlatForm_label));
        }
        if (stringBuilder == null || stringBuilder.length() == 0) {
            return null;
        } else {
            return stringBuilder.toString();
        }
    }

    /**
     * isCilckRefresh only controls whether the swipe spinner shows; which page is loaded depends
     * entirely on the current pageNo.
     */
    private void queryCrewInfoList(final boolean isCilckRefresh) {
        swipeRefreshLayout.setRefreshing(isCilckRefresh);
        labels = getFilterLabel();

        Map<String, Object> map = new HashMap<>();
        // The action-time range is sent under the "beginDateTo" key as a single "start-end"
        // string.
        if (!ToolsUtils.isEmpty(actionTime_label)) {
            map.put("beginDateTo", actionTime_label);
        }
        if (!ToolsUtils.isEmpty(labels)) {
            map.put("labels", labels);
        }
        map.put("typeId", typeId);
        map.put("page", pageNo);
        map.put("size", pageSize);

        HttpSender.getInstance().queryCrewInfoList(map, new SendCallBack() {

            @Override
            public void onSucceeed(Object object) {
                // Drops a late response once the activity is finishing, so views of a closing
                // screen are not updated.
                if (!FilterCrewAty.this.isFinishing()) {
                    if (object != null) {
                        FirstScreenCrewModel crewInfoListModel = (FirstScreenCrewModel) object;
                        if (null != crewInfoListModel && null != crewInfoListModel.getData()) {
                            crewsBeanList = crewInfoListModel.getData().getCrews();
                            pageCount = crewInfoListModel.getData().getPageCount();
                            LogUtil.log("组讯列表 crewsBeanList:" + String.valueOf(crewsBeanList));
                            LogUtil.log("组讯列表 pageCount:" + pageCount);
                            // Page 0 means a fresh load (first entry, filter change or pull-down),
                            // so it replaces the rows; later pages are appended.
                            if (pageNo == 0) {//进入筛选页面、点击筛选功能、下拉刷新
                                crew_list_adapter_rc.replace(crewsBeanList);
                            } else {
                                crew_list_adapter_rc.add(crewsBeanList);
                            }
                            // An empty page is reported with pageNo so the helper can tell an
                            // empty first page from an empty later one.
                            if (ToolsUtils.isEmptyList(crewsBeanList)) {//为空
                                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                            } else {//不为空
                                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                            }
                            // Advanced only here; a response whose data is null falls through
                            // without any view update and without moving pageNo.
                            pageNo++;
                        }
                    } else {
                        // A null response object is shown as "no result" instead of an error.
                        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                    }
                }
            }

            @Override
            public void onError(String errorStr) {
                ToastUtil.showToastOnlyOne(mContext, errorStr);
                // Error paths keep pageNo unchanged, so a retry asks for the same page.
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
        //设置下拉进度的背景颜色
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(this, swipeRefreshLayout);
        //设置下拉刷新监听器
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // Posted so the spinner and the first load begin after the layout has been attached.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                /***请求数据 **/
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });
        // Attached after the first load is queued, so end-of-list paging uses the pageCount that
        // load returns.
        homeActor_filteCrew_lv.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Resets paging without clearing the adapter; the old rows stay on screen until the
            // page 0 response replaces them.
            pageNo = 0;
            queryCrewInfoList(true);
        }
    }

    /**
     * Loads the next page when the list is scrolled to its end, unless the footer already shows
     * Loading.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(homeActor_filteCrew_lv);
            // Skipping while the footer is Loading stops repeated scroll events from sending
            // duplicate requests for the same page.
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            } else {
                LogUtil.log("pageNo:" + pageNo);
                LogUtil.log("pageCount:" + pageCount);
                // With pageCount 3, successful loads leave pageNo at 1, 2 and then 3; at 3 the
                // check fails and the footer switches to TheEnd.
                if (pageNo < pageCount) {
                    // loading more
                    RecyclerViewStateUtils.setFooterViewState(FilterCrewAty.this, homeActor_filteCrew_lv, 10, LoadingFooter.State.Loading, null);
                    queryCrewInfoList(false);
                } else {
                    //the end
                    RecyclerViewStateUtils.setFooterViewState(FilterCrewAty.this, homeActor_filteCrew_lv, 10, LoadingFooter.State.TheEnd, null);
                }
            }
        }
    };

    /**
     * 刷新数据
     */
    public void refresh() {
        // Must be reset before the query, since queryCrewInfoList sends whatever pageNo holds.
        pageNo = 0;//刷新数据，重置页码pageNo=0
        // Clearing first keeps old rows from showing under new filters while the request is in
        // flight.
        crew_list_adapter_rc.clear();
        queryCrewInfoList(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; a network callback that arrives later and skips the
        // isFinishing check, such as the error handlers, would then reach views through the helper
        // rather than these fields.
        ButterKnife.unbind(this);
    }
}
