/*
 * Searches by keyword and shows the results on one screen, with a local keyword history shown as
 * tags while the search box is empty. A search starts from the go-search icon, the keyboard's
 * search key or a history tag; the first two save the keyword to history, and each resets pageNo
 * to 0 and calls searchList. A successful response is stored in searchListModel and pageCount, and
 * then initListView runs before pageNo is incremented. On page 0, initListView rebuilds the
 * RecyclerView with a header holding crew and actor lists and the agent adapter; later pages only
 * append agents. Scrolling to the end requests further pages until pageNo reaches pageCount.
 * showOrHideView switches between the result, empty-result, history, empty-history and error
 * panels.
 */
package com.midalin.vbn.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.ActorList_BaseAdapter;
import com.midalin.vbn.adapter.common.AgentList_Adapter;
import com.midalin.vbn.adapter.common.CrewList_BaseAdapter;
import com.midalin.vbn.base.BaseActNoActionBar;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.custom.tagflowlayout.FlowLayout;
import com.midalin.vbn.custom.tagflowlayout.TagAdapter;
import com.midalin.vbn.custom.tagflowlayout.TagFlowLayout;
import com.midalin.vbn.custom.view.MyListView;
import com.midalin.vbn.custom.view.Search_ActorCrew_Layout_Header;
import com.midalin.vbn.custom.view.Search_CrewActor_Layout_Header;
import com.midalin.vbn.db.dao.Search_HistoryDao;
import com.midalin.vbn.db.model.Search_History;
import com.midalin.vbn.db.service.SearchHistoryService;
import com.midalin.vbn.db.util.DbUtil;
import com.midalin.vbn.fragment.BackHandledFragment;
import com.midalin.vbn.fragment.BackHandledInterface;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.ActorsBean;
import com.midalin.vbn.modle.httpmodel.AgentsBean;
import com.midalin.vbn.modle.httpmodel.CrewsBean;
import com.midalin.vbn.modle.httpmodel.SearchListModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.StringUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 搜索界面（演员、剧组、经纪人）
 *
 */
public class SearchAty extends BaseActNoActionBar implements BackHandledInterface,
        View.OnClickListener {
    /**
     * Extras key under which setIntent stores the filter type name it is given.
     */
    public static final String FILTER_TYPENAME = "filterTypeName";
    @Bind(R.id.edt_aclient_search)
    EditText edt_aclient_search;
    @Bind(R.id.iv_aclient_search_gosearch)
    ImageView iv_aclient_search_gosearch;
    @Bind(R.id.iv_aclient_search_clear)
    ImageView iv_aclient_search_clear;
    @Bind(R.id.iv_aclient_search_return)
    ImageView iv_aclient_search_return;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.search_aclient_container)
    FrameLayout search_aclient_container;
    @Bind(R.id.rl_search_history)
    RelativeLayout rl_search_history;
    @Bind(R.id.tv_clear_searchHistory)
    TextView tv_clear_searchHistory;
    @Bind(R.id.flowLayout_searchHistory)
    TagFlowLayout flowLayout_searchHistory;
    @Bind(R.id.tv_no_searchResult)
    TextView tv_no_searchResult;
    @Bind(R.id.tv_no_searchHistory)
    TextView tv_no_searchHistory;
    @Bind(R.id.lv_aclient_search)
    RecyclerView lv_aclient_search;
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    private Cursor cursor = null;
    /**
     * 总页数
     */
    private int pageCount;
    /**
     * Index of the next page to request; 0 means the next response starts a new result list, and
     * each successful response increments it.
     */
    private int pageNo = 0;
    /**
     * Sent as the "size" request parameter next to the integer "page".
     */
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    private SearchHistoryService searchHistoryService;
    /**
     * Rows behind the history tags; the tag views and tag clicks read this field by position, so
     * it must hold the full, newest-first list whenever the tags can be drawn or clicked.
     */
    private List<Search_History> historyList;
    /**
     * Current search keyword, shared by the request, the list adapters and the look-all links.
     */
    private String keyWords;
    private BackHandledFragment mBackHandedFragment;
    private TextView tv_aClient_search_crew_lookAll;
    private TextView tv_aClient_search_actor_lookAll;
    private MyListView lv_actorCrewheader_crew;
    private MyListView lv_actorCrewheader_actor;
    private RelativeLayout layout_actorCrewheader_actor;
    private RelativeLayout layout_actorCrewheader_crew;
    private RelativeLayout layout_actorCrewheader_broker;
    private String filterTypeName;
    private MyListView lv_crewActorheader_crew;
    private MyListView lv_crewActorheader_actor;
    private RelativeLayout layout_crewActorheader_crew;
    private RelativeLayout layout_crewActorheader_actor;
    private RelativeLayout layout_crewActorheader_broker;
    private SearchListModel searchListModel;
    private List<CrewsBean> crewsBeanList;
    private List<ActorsBean> actorsBeanList;
    private List<AgentsBean> agentsBeenList;

    /**
     * Adapter for the agent rows in the main RecyclerView; initRecyceView replaces it on each
     * first page.
     */
    private AgentList_Adapter searchBroker_list_adapter;

    /**
     * ButterKnife.bind must follow setContentView so the bound views exist; events and history are
     * set up only when setNetwork(true) returns true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_aclient_search);
        ButterKnife.bind(this);
        if (setNetwork(true)) {
            setEvent();
            initSearchHistoryService();
            querySearchHistory();
        }
    }
    /**
     * Starts SearchAty from the given activity, with filterTypeName placed in the extras under
     * FILTER_TYPENAME.
     */
    public static void setIntent(Activity mContext, String filterTypeName) {
        Intent setIntent = new Intent();
        setIntent.setClass(mContext, SearchAty.class);
        Bundle bundle = new Bundle();
        bundle.putString(FILTER_TYPENAME, filterTypeName);
        setIntent.putExtras(bundle);
        mContext.startActivity(setIntent);
    }

    /**
     * Creates a new agent adapter and wraps it in HeaderAndFooterRecyclerViewAdapter, which lets
     * RecyclerViewUtils and RecyclerViewStateUtils add the header and the load-more footer; a
     * fresh adapter means the previous search's agents are gone.
     */
    private void initRecyceView() {
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(mContext, swipeRefreshLayout);
        lv_aclient_search.setLayoutManager(new LinearLayoutManager(mContext));
        searchBroker_list_adapter = new AgentList_Adapter((Activity) mContext, true);
        lv_aclient_search.setAdapter(new HeaderAndFooterRecyclerViewAdapter(searchBroker_list_adapter));
    }

    /**
     * Opens the history service only on the first call and reuses it after that.
     */
    private void initSearchHistoryService() {
        if (searchHistoryService == null) {
            searchHistoryService = DbUtil
                    .getSearchHistoryService(getApplicationContext());
        }
    }

    /**
     * 添加搜索记录
     *
     * @param keyWords
     */
    private void addSearchHistory(String keyWords) {
        // An empty keyword saves nothing.
        if (!ToolsUtils.isEmpty(keyWords)) {
            String trimmedKeyWords = StringUtil.replaceBlank(keyWords);
            if (searchHistoryService == null) {
                searchHistoryService = DbUtil
                        .getSearchHistoryService(getApplicationContext());
            }
            Search_History search_history = new Search_History();
            search_history.setKeyword(trimmedKeyWords);
            // The date is stored as yyyy-MM-dd HH:mm:ss text, which sorts in time order, and
            // querySearchHistory orders on this column.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            String date = df.format(new Date());
            search_history.setDate(date);
            // hasData replaces historyList with only the rows that match; this keeps the full list
            // so it can be put back after the save.
            List<Search_History> shownHistoryList = historyList;
            // A keyword that is already stored is updated under its existing id, so only its date
            // changes and it moves to the front of the newest-first tag list; for example,
            // searching "abc" twice leaves one "abc" row carrying the later time.
            if (hasData(trimmedKeyWords)) {
                // After hasData, index 0 is a stored row with exactly this keyword.
                Search_History entity = historyList.get(0);
                search_history.setId(entity.getId());
                updateData(search_history);
            } else {
                searchHistoryService.save(search_history);
            }
            historyList = shownHistoryList;
        }
    }


    /**
     * Loads every history row, newest date first, and shows either the tag panel or the no-history
     * label, depending on whether any rows came back.
     */
    private void querySearchHistory() {
        historyList = searchHistoryService.queryBuilder()
                .orderDesc(Search_HistoryDao.Properties.Date).build().list();
        if (historyList == null || historyList.size() == 0) {
            tv_no_searchHistory.setVisibility(View.VISIBLE);
            rl_search_history.setVisibility(View.GONE);
        } else {
            tv_no_searchHistory.setVisibility(View.GONE);
            rl_search_history.setVisibility(View.VISIBLE);
        }
        // getView reads the historyList field rather than the list passed to the constructor, so
        // reassigning the field changes what the tags show.
        flowLayout_searchHistory.setAdapter(new TagAdapter(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) View.inflate(SearchAty.this,
                        R.layout.frag_search_history_label, null);
                tv.setText(historyList.get(position).getKeyword());
                return tv;
            }
        });
        flowLayout_searchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag click puts its keyword in the box, moves the cursor to the end and starts
                // a fresh search from page 0; unlike a typed search, it does not write to history.
                keyWords = historyList.get(position).getKeyword();
                keyWords = StringUtil.replaceBlank(keyWords);
                edt_aclient_search.setText(keyWords);
                edt_aclient_search.setSelection(keyWords.length());
                searchAfterClear();
                return false;
            }
        });
    }

    /**
     * 初始化搜索
     */
    private void searchAfterClear() {
        // Starts a new search from the first page with the pull-down spinner shown.
        pageNo = 0;
        searchList(true);
    }

    /**
     * Runs after each successful response, while pageNo still holds the index of the page just
     * received.
     */
    private void initListView() {
        // Only a first page recreates the broker adapter and its header/footer wrapper; later
        // pages append to the existing ones.
        if (pageNo == 0) {
            initRecyceView();
            RecyclerViewUtils.removeHeaderView(lv_aclient_search);
        }
        // Results count as present when any one of the actor, agent or crew lists is non-empty;
        // otherwise the empty-result label is shown and nothing else changes.
        if (searchListModel != null &&
                searchListModel.getData() != null &&
                (!ToolsUtils.isEmptyList(searchListModel.getData().getActors()) ||
                        (!ToolsUtils.isEmptyList(searchListModel.getData().getAgents())) ||
                        (!ToolsUtils.isEmptyList(searchListModel.getData().getCrews())))
                ) {
            showOrHideView(Constants.VIEW_SEARCH_RESULT);
        } else {
            showOrHideView(Constants.VIEW_SEARCH_RESULT_EMPTY);
            return;
        }
        agentsBeenList = searchListModel.getData().getAgents();
        crewsBeanList = searchListModel.getData().getCrews();
        actorsBeanList = searchListModel.getData().getActors();
        LogUtil.log("agentsBeenList:" + agentsBeenList);
        LogUtil.log("crewsBeanList:" + crewsBeanList);
        LogUtil.log("actorsBeanList:" + actorsBeanList);
        // A stored value of 4 selects the header with actors above crews; any other value,
        // including the default 0, selects the crew-first header.
        int profressionTypeId = ToolsUtils.getIntOfSharedPreferences(mContext, "DEFAULT_PROFESSIONTYPEID", 0);

        LogUtil.log("profressionTypeId:" + profressionTypeId);
        switch (profressionTypeId) {
            case 4: {
                // 经纪人
                // actorlist 和 crewlist
                if (pageNo == 0) {
                    // The header and its crew and actor lists are built only for the first page;
                    // later pages leave them as they are and add only to the agent list.
                    Search_ActorCrew_Layout_Header search_ActorCrew_Layout_Header = new Search_ActorCrew_Layout_Header(mContext);
                    initActorCrewHeader(search_ActorCrew_Layout_Header);
                    RecyclerViewUtils.setHeaderView(lv_aclient_search, search_ActorCrew_Layout_Header);
                }
                if (!ToolsUtils.isEmptyList(actorsBeanList)) {
                    if (pageNo == 0) {
                        setDataToActorList(lv_actorCrewheader_actor);
                        // 设置演员显示
                        layout_actorCrewheader_actor.setVisibility(View.VISIBLE);
                        // The look-all link appears only when there are more than two actors; for
                        // example, three actors show it and two hide it.
                        if (actorsBeanList.size() <= 2) {
                            // 隐藏查看更多
                            tv_aClient_search_actor_lookAll.setVisibility(View.GONE);
                        } else {
                            // 显示查看更多
                            tv_aClient_search_actor_lookAll.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (pageNo == 0) {
                    // 隐藏演员
                    layout_actorCrewheader_actor.setVisibility(View.GONE);
                }

                if (!ToolsUtils.isEmptyList(crewsBeanList)) {
                    if (pageNo == 0) {
                        setDataToCrewList(lv_actorCrewheader_crew);
                        // 设置剧组显示
                        layout_actorCrewheader_crew.setVisibility(View.VISIBLE);
                        if (crewsBeanList.size() <= 2) {
                            // 隐藏查看更多
                            tv_aClient_search_crew_lookAll.setVisibility(View.GONE);
                        } else {
                            // 显示查看更多
                            tv_aClient_search_crew_lookAll.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (pageNo == 0) {
                    // 隐藏剧组
                    layout_actorCrewheader_crew.setVisibility(View.GONE);
                }
                // Agents are appended to the adapter on later pages but replace its contents on
                // page 0, so paging grows only the agent section.
                if (!ToolsUtils.isEmptyList(agentsBeenList)) {
                    keyWords = StringUtil.replaceBlank(keyWords);
                    layout_actorCrewheader_broker.setVisibility(View.VISIBLE);
                    if (pageNo == 0) {
                        searchBroker_list_adapter.replace(agentsBeenList);
                    } else {
                        searchBroker_list_adapter.add(agentsBeenList);
                    }

                } else if (pageNo == 0) {
                    layout_actorCrewheader_broker.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                // 演员剧组，剧组演员
                // crewlist 和 actorlist
                if (pageNo == 0) {
                    Search_CrewActor_Layout_Header search_CrewActor_Layout_Header = new Search_CrewActor_Layout_Header(mContext);
                    initCrewActorHeader(search_CrewActor_Layout_Header);
                    RecyclerViewUtils.setHeaderView(lv_aclient_search, search_CrewActor_Layout_Header);
                }
                if (!ToolsUtils.isEmptyList(crewsBeanList)) {
                    if (pageNo == 0) {
                        setDataToCrewList(lv_crewActorheader_crew);
                        // 设置剧组显示
                        layout_crewActorheader_crew.setVisibility(View.VISIBLE);
                        if (crewsBeanList.size() <= 2) {
                            // 隐藏查看更多
                            tv_aClient_search_crew_lookAll.setVisibility(View.GONE);
                        } else {
                            // 显示查看更多
                            tv_aClient_search_crew_lookAll.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (pageNo == 0) {
                    // 隐藏剧组
                    layout_crewActorheader_crew.setVisibility(View.GONE);
                }

                if (!ToolsUtils.isEmptyList(actorsBeanList)) {
                    if (pageNo == 0) {
                        setDataToActorList(lv_crewActorheader_actor);
                        // 设置演员显示
                        layout_crewActorheader_actor.setVisibility(View.VISIBLE);
                        if (actorsBeanList.size() <= 2) {
                            // 隐藏查看更多
                            tv_aClient_search_actor_lookAll.setVisibility(View.GONE);
                        } else {
                            // 显示查看更多
                            tv_aClient_search_actor_lookAll.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (pageNo == 0) {
                    // 隐藏演员
                    layout_crewActorheader_actor.setVisibility(View.GONE);
                }
                if (!ToolsUtils.isEmptyList(agentsBeenList)) {
                    layout_crewActorheader_broker.setVisibility(View.VISIBLE);
                    if (pageNo == 0) {
                        searchBroker_list_adapter.replace(agentsBeenList);
                    } else {
                        searchBroker_list_adapter.add(agentsBeenList);
                    }

                } else if (pageNo == 0) {
                    layout_crewActorheader_broker.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    /**
     * 演员剧组，剧组演员
     * 初始化搜索中的header
     *
     * @param view
     */
    private void initCrewActorHeader(View view) {
        // Finds the crew-first header's sections and lists and stores them in the crewActor fields
        // read by the default branch of initListView; the look-all links go into fields shared
        // with the other header, and their clicks go to onClick.
        layout_crewActorheader_crew = (RelativeLayout) view.findViewById(R.id.layout_crewActor_crew);
        layout_crewActorheader_actor = (RelativeLayout) view.findViewById(R.id.layout_header_actor);
        layout_crewActorheader_broker = (RelativeLayout) view.findViewById(R.id.layout_header_broker);
        lv_crewActorheader_crew = (MyListView) view.findViewById(R.id.lv_aClient_search_crew_layout);
        lv_crewActorheader_actor = (MyListView) view.findViewById(R.id.lv_aClient_search_actor_layout);
        tv_aClient_search_crew_lookAll = (TextView) view.findViewById(R.id.tv_aClient_search_crew_lookAll);
        tv_aClient_search_crew_lookAll.setOnClickListener(this);
        tv_aClient_search_actor_lookAll = (TextView) view.findViewById(R.id.tv_aClient_search_actor_lookAll);
        tv_aClient_search_actor_lookAll.setOnClickListener(this);

    }

    /**
     * 经纪人
     * 初始化actor和crew
     *
     * @param view
     */
    private void initActorCrewHeader(View view) {
        // Same as initCrewActorHeader for the actor-first header used when the stored type is 4;
        // it overwrites the same two look-all fields.
        layout_actorCrewheader_actor = (RelativeLayout) view.findViewById(R.id.layout_actorCrew_actor);
        layout_actorCrewheader_crew = (RelativeLayout) view.findViewById(R.id.layout_header_crew);
        layout_actorCrewheader_broker = (RelativeLayout) view.findViewById(R.id.layout_header_broker);
        lv_actorCrewheader_crew = (MyListView) view.findViewById(R.id.lv_aClient_search_crew_layout);
        lv_actorCrewheader_actor = (MyListView) view.findViewById(R.id.lv_aClient_search_actor_layout);
        tv_aClient_search_crew_lookAll = (TextView) view.findViewById(R.id.tv_aClient_search_crew_lookAll);
        tv_aClient_search_crew_lookAll.setOnClickListener(this);
        tv_aClient_search_actor_lookAll = (TextView) view.findViewById(R.id.tv_aClient_search_actor_lookAll);
        tv_aClient_search_actor_lookAll.setOnClickListener(this);
    }

    /**
     * 把结果填入到剧组列表中listview中
     *
     * @param listView
     */
    private void setDataToCrewList(MyListView listView) {
        // The keyword is passed to the adapter along with crewsBeanList.
        keyWords = StringUtil.replaceBlank(keyWords);
        CrewList_BaseAdapter searchCrew_adapter_aClient = new CrewList_BaseAdapter(this,
                crewsBeanList, keyWords);
        listView.setAdapter(searchCrew_adapter_aClient);
    }

    /**
     * 把结果填入到演员列表中listview中
     */
    private void setDataToActorList(MyListView listView) {
        keyWords = StringUtil.replaceBlank(keyWords);
        ActorList_BaseAdapter searchActor_adapter_aClient = new ActorList_BaseAdapter(this,
                actorsBeanList, keyWords);
        listView.setAdapter(searchActor_adapter_aClient);
    }

    /**
     * Handles the four views ButterKnife binds by click; the header look-all links use onClick
     * below instead.
     */
    @OnClick({R.id.iv_aclient_search_clear, R.id.iv_aclient_search_return, R.id.iv_aclient_search_gosearch, R.id.tv_clear_searchHistory})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_aclient_search_clear:
                // Clearing the text fires the TextWatcher in monitorEditText, which shows the
                // history panel and hides this clear icon.
                edt_aclient_search.setText("");
                break;
            case R.id.iv_aclient_search_return:
                onBackPressed();
                break;
            case R.id.iv_aclient_search_gosearch:
                // Same steps as the keyboard search action in monitorEditText: reject empty input,
                // save to history, then search from page 0.
                keyWords = edt_aclient_search.getText().toString();
                if (ToolsUtils.isEmpty(keyWords)) {
                    ToastUtil.showToastOnlyOne(mContext, "请输入搜索关键字");
                } else {
                    // 去除空格
                    keyWords = StringUtil.replaceBlank(keyWords);
                    // 添加搜索记录
                    addSearchHistory(keyWords);
                    searchAfterClear();
                }
                break;
            case R.id.tv_clear_searchHistory:
                // 清除搜索记录
                deleteData();
                querySearchHistory();
                break;
        }
    }

    /**
     * Look-all links open the full crew or actor screen for the current keyword.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_aClient_search_crew_lookAll:
                keyWords = StringUtil.replaceBlank(keyWords);
                // 跳转到查看更多剧组界面
                SearchCrewAty.setIntent((Activity) mContext, keyWords);
                break;
            case R.id.tv_aClient_search_actor_lookAll:
                keyWords = StringUtil.replaceBlank(keyWords);
                // 跳转到查看更多演员界面
                SearchActorAty.setIntent((Activity) mContext, keyWords);
                break;

        }
    }

    /**
     * 从数据库中判断是否已经有输入的搜索内容
     */
    private boolean hasData(String keyword) {
        // Matches on exact keyword equality, so callers pass a keyword that has already been
        // through replaceBlank to match stored rows.
        historyList = searchHistoryService.queryBuilder()
                .where(Search_HistoryDao.Properties.Keyword.eq(keyword)).build()
                .list();
        LogUtil.log("hasData:historyList" + historyList);
        // Overwrites the shared historyList with only the rows matching this keyword.
        // addSearchHistory reads index 0 of it right after this call and then restores the list
        // the history tags index by position.
        return historyList != null && historyList.size() != 0;
    }

    /**
     * Deletes all history rows; the tags change only when querySearchHistory runs afterwards.
     */
    private void deleteData() {
        searchHistoryService.deleteAll();
    }

    private void updateData(Search_History search_history) {
        searchHistoryService.update(search_history);
    }

    /**
     * 显示或者隐藏view
     *
     * @param flag 1：search_aclient_container;
     *             2：tv_no_searchResult;
     *             3:rl_search_history;
     *             4:tv_no_searchHistory;
     *             5:rl_loadData_error;
     */
    private void showOrHideView(int flag) {
        // Every panel is hidden first and then the chosen ones are shown, so panels from an
        // earlier state never stay visible; a flag that matches no case leaves all of them hidden.
        LogUtil.log("flag:" + flag);
        search_aclient_container.setVisibility(View.GONE);
        rl_search_history.setVisibility(View.GONE);
        tv_no_searchHistory.setVisibility(View.GONE);
        tv_no_searchResult.setVisibility(View.GONE);
        rl_loadData_error.setVisibility(View.GONE);
        lv_aclient_search.setVisibility(View.GONE);
        switch (flag) {
            case Constants.VIEW_SEARCH_RESULT:
                lv_aclient_search.setVisibility(View.VISIBLE);
                search_aclient_container.setVisibility(View.VISIBLE);
                break;
            case Constants.VIEW_SEARCH_RESULT_EMPTY:
                tv_no_searchResult.setVisibility(View.VISIBLE);
                break;
            case Constants.VIEW_SEARCH_HISTORY:
                rl_search_history.setVisibility(View.VISIBLE);
                break;
            case Constants.VIEW_SEARCH_HISTORY_EMPTY:
                tv_no_searchHistory.setVisibility(View.VISIBLE);
                break;
            // The error state shows the container and the error layout but keeps the result list
            // hidden.
            case Constants.VIEW_SEARCH_RESULT_ERROR:
                search_aclient_container.setVisibility(View.VISIBLE);
                lv_aclient_search.setVisibility(View.GONE);

                rl_loadData_error.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }


    }

    /**
     * Does nothing while keyWords is empty. isRefresh is true for a new search or a pull-down,
     * which shows the top spinner; paging and footer retries pass false because the footer shows
     * loading instead.
     */
    private void searchList(final boolean isRefresh) {
        if (!ToolsUtils.isEmpty(keyWords)) {
            swipeRefreshLayout.setRefreshing(isRefresh);// 设置刷新动画
            Map<String, Object> map = new HashMap<>();
            // pageNo goes out as an Integer, while the size goes out as a String.
            map.put("page", pageNo);
            map.put("size", pageSize);
            HttpSender.getInstance()
                    .searchList(
                            keyWords,
                            map,
                            new SendCallBack() {
                                @Override
                                public void onSucceeed(Object object) {
                                    closeProgressDialog();
                                    if (object != null) {
                                        searchListModel = (SearchListModel) object;
                                        if (searchListModel != null && searchListModel.getData() != null) {
                                            pageCount = searchListModel.getData().getPageCount();
                                            LogUtil.log("搜索：pageCount:" + pageCount);
                                            // initListView must run before pageNo++ so it still
                                            // sees 0 on the first page and rebuilds the list
                                            // instead of appending to it.
                                            initListView();
                                            // For example, with pageCount 3, the first success
                                            // sets pageNo to 1, so the scroll listener may request
                                            // pages 1 and 2 and then shows the end footer.
                                            pageNo++;
                                            handleRecyclerViewState(true);
                                            closeRefresh();
                                            return;
                                        }
                                    }
                                    // 没有搜索记录
                                    if (pageNo > 0) {
                                        showOrHideView(Constants.VIEW_SEARCH_RESULT_EMPTY);
                                        handleRecyclerViewState(false);
                                    }
                                    closeRefresh();
                                }

                                @Override
                                public void onError(String errorMsg) {
                                    ToastUtil.showToastOnlyOne(mContext, errorMsg);
                                    closeRefresh();
                                    // A failed first page shows the error panel; a failed later
                                    // page shows the empty-result label and a tap-to-retry footer.
                                    // pageNo is left unchanged, so the retry asks for the same
                                    // page again.
                                    if (pageNo == 0) {
                                        showOrHideView(Constants.VIEW_SEARCH_RESULT_ERROR);
                                    } else {
                                        showOrHideView(Constants.VIEW_SEARCH_RESULT_EMPTY);
                                        handleRecyclerViewState(false);
                                    }

                                }

                                @Override
                                public void onNetError() {
                                    ToastUtil.showToastOnlyOne(
                                            mContext,
                                            mContext.getResources().getString(
                                                    R.string.netError));
                                    closeRefresh();
                                    // On a network error for a later page, the results stay
                                    // visible and the footer switches to its retry state.
                                    if (pageNo == 0) {
                                        showOrHideView(Constants.VIEW_SEARCH_RESULT_ERROR);
                                    } else {
                                        showOrHideView(Constants.VIEW_SEARCH_RESULT);
                                        handleRecyclerViewState(false);
                                    }
                                }

                                @Override
                                public void onSocketTimeout() {
                                    ToastUtil
                                            .showToastOnlyOne(
                                                    mContext,
                                                    mContext.getResources().getString(
                                                            R.string.socketTimeout));
                                    closeRefresh();
                                    if (pageNo == 0) {
                                        showOrHideView(Constants.VIEW_SEARCH_RESULT_ERROR);
                                    } else {
                                        showOrHideView(Constants.VIEW_SEARCH_RESULT);
                                        handleRecyclerViewState(false);
                                    }
                                }
                            });
        }
    }

    /*********
     * 编辑搜索框自动获取焦点
     *********************/
    private void editTextGetFoucus(EditText editText) {
        // Requests focus and then passes the resulting focus state to onFocusChange, which opens
        // or hides the keyboard to match.
        editText.setFocusable(true);
        editText.requestFocus();
        editText.setFocusableInTouchMode(true);
        onFocusChange(editText, editText.isFocused());
        editText.findFocus();
    }

    /**
     * If the box has focus, the keyboard is toggled with HIDE_NOT_ALWAYS; otherwise it is hidden
     * from the box's window. The work is posted to the UI thread.
     */
    private void onFocusChange(final EditText editText, boolean hasFocus) {
        final boolean isFocus = hasFocus;
        LogUtil.log("isFocus:" + isFocus);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                if (isFocus) {
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * 监听EditText,是否有输入
     */
    private void monitorEditText() {
        edt_aclient_search
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        boolean handled = false;
                        // The keyboard is hidden for every editor action, but only the search
                        // action is handled, and only then does the method return true.
                        ToolsUtils.hideKeyboard(mContext, edt_aclient_search);
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            keyWords = edt_aclient_search.getText().toString();
                            if (ToolsUtils.isEmpty(keyWords)) {
                                ToastUtil.showToastOnlyOne(mContext, "请输入搜索关键字");
                            } else {
                                // 去除空格
                                keyWords = StringUtil.replaceBlank(keyWords);
                                // 添加搜索记录
                                addSearchHistory(keyWords);
                                searchAfterClear();
                            }
                            handled = true;
                        }
                        return handled;
                    }
                });
        edt_aclient_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Emptying the box, by typing or through the clear icon, brings back the history
                // panel and reloads its tags.
                if (s == null || s.length() == 0) {
                    showOrHideView(Constants.VIEW_SEARCH_HISTORY);
                    querySearchHistory();
                    iv_aclient_search_clear.setVisibility(View.GONE);
                } else {
                    iv_aclient_search_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        // Stores the fragment that onBackPressed asks first.
        this.mBackHandedFragment = selectedFragment;
    }

    @Override
    public void setEvent() {
        // The scroll listener is a field initialised when the activity is constructed, so it
        // already exists when it is registered here.
        super.setEvent();
        // 监听EditText
        monitorEditText();
        editTextGetFoucus(edt_aclient_search);
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(mContext, swipeRefreshLayout);
        // A pull-down starts again from page 0 with the current keyword.
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // 设置底部加载更多监听
        lv_aclient_search.addOnScrollListener(endlessRecyclerOnScrollListener);
    }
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
        // Same as searchAfterClear: a new request for page 0 that replaces the current results.
        pageNo = 0;
        searchList(true);
    }

    /**
     * 关闭刷新
     */
    private void closeRefresh() {
        // Stops the top spinner only if it is running.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * 显示正常状态的底部View Normal and TheEnd 以及正在加载效果
     *
     * @param isNormal true:footView正常状态 false:NetWorkError 以及点击刷新效果
     */
    private void handleRecyclerViewState(boolean isNormal) {
        // 顶部刷新关闭
        if (swipeRefreshLayout.isRefreshing()) {
            // The top spinner is stopped before the footer changes, so the spinner and the footer
            // never show loading together.
            swipeRefreshLayout.setRefreshing(false);
        }
        // true sets the footer to Normal; false sets it to NetWorkError with mFooterClick as its
        // click handler, so a tap retries.
        if (isNormal) {
            // 底部footer正常显示
            RecyclerViewStateUtils.setFooterViewState(lv_aclient_search, LoadingFooter.State.Normal);
        } else {
            // 底部设置点击刷新状态
            RecyclerViewStateUtils.setFooterViewState(SearchAty.this, lv_aclient_search, 10, LoadingFooter.State.NetWorkError,
                    mFooterClick);
        }
    }

    /**
     * 点击刷新
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View view1) {
            // Sets the footer to Loading and asks again for pageNo, which a failed request leaves
            // unchanged.
            RecyclerViewStateUtils.setFooterViewState(SearchAty.this, lv_aclient_search, 10, LoadingFooter.State.Loading,
                    null);
            searchList(false);
        }
    };
    /**
     * 加载更多的回调
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // While the footer is Loading, a request is already in progress, so reaching the end
            // again starts no second request.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_aclient_search);
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:" + pageCount);
            // pageNo counts the pages already received, so pages are fetched while it is below
            // pageCount; once it reaches pageCount, the footer shows TheEnd.
            if (pageNo < pageCount) {
                // 设置底部view Loading视图
                RecyclerViewStateUtils.setFooterViewState(SearchAty.this, lv_aclient_search, 10, LoadingFooter.State.Loading, null);
                // 翻页加载下一页相关数据
                searchList(false);
            } else {
                // 如果加载到尾页
                RecyclerViewStateUtils.setFooterViewState(SearchAty.this, lv_aclient_search, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The selected fragment gets the back press first; if it doesn't consume it, the fragment
        // back stack is popped, and only when that stack is empty does the activity close.
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                super.onBackPressed();
            } else {
                if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                }
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
