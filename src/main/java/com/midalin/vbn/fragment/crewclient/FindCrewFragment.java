/*
 * Shows a paged list of crews under a header that holds an auto-scrolling carousel and five type
 * tabs, and opens a filtered crew screen when a tab is tapped. onCreate resolves a tag id for each
 * tab. onCreateView binds the views, builds the list with its header and load-result helper, and
 * then wires the events, which posts the first refresh. Every load goes through queryCrewInfoList:
 * for a reply that is still current, it replaces the rows for page 0 or appends them, updates the
 * carousel and pageCount, and advances pageNo. Pull-to-refresh resets to page 0, scrolling to the
 * end asks for the next page while pageNo is below pageCount, and footer clicks retry the current
 * page.
 */
package com.midalin.vbn.fragment.crewclient;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.FilterCrewAty;
import com.midalin.vbn.adapter.common.CarouselImageViewpagerAdapter;
import com.midalin.vbn.adapter.common.CrewList_RecycleViewAdapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.custom.view.AutoScrollViewPager;
import com.midalin.vbn.custom.view.FindCrew_Header;
import com.midalin.vbn.custom.view.PointView;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.CarouselsBean;
import com.midalin.vbn.modle.httpmodel.CrewsBean;
import com.midalin.vbn.modle.httpmodel.FirstScreenCrewModel;
import com.midalin.vbn.modle.httpmodel.TagsBean;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleDataUtil;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.InitialInformationUtil;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.StringUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindCrewFragment extends BaseFragment implements View.OnClickListener {
    /** 头部的控件相关 */
    private FrameLayout layout_app_statement;
    private TextView tv_app_courserInfo;
    private TextView tv_app_courserInfo2;
    /**
     * Carousel items from the latest reply that had data, and they may be null or empty.
     * onPageSelected indexes this list by pager position to fill the title, the content and the
     * exclusive badge.
     */
    private List<CarouselsBean> carousels;
    AutoScrollViewPager viewpager_findCrew;
    PointView pointView_findCrew;
    /** 头部的类型筛选 */
    TextView tv_tab_tv_films;
    TextView tv_tab_tv_teleplay;
    TextView tv_tab_tv_netTeleplay;
    TextView tv_tab_tv_netFilm;
    TextView tv_tab_tv_other;

    /** recycleView相关 */
    @Bind(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.lv_find_crew) RecyclerView lv_find_crew;
    private CrewList_RecycleViewAdapter crew_list_adapter;

    /** 异常情况加载的控件 */
    @Bind(R.id.rl_loadData_error) RelativeLayout rl_loadData_error;//无网络和加载异常时显示的view
    @Bind(R.id.rl_loadData_noResult) RelativeLayout rl_loadData_noResult;//加载结果为空时显示的view
    @Bind(R.id.tv_loadData_noResult) TextView tv_loadData_noResult;//加载结果为空时显示的text信息
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;//加载结果处理类，可对error等情况显示相应的view

    private PopupWindow mPopWindow_addExperience;

    /** 演出类型标签 集合 */
    private List<TagsBean> tagsBeanList;
    /**
     * Tag ids that getCrewTypeTags looks up from the crew-type tags by the string label of each
     * tab; onClick passes the matching id to FilterCrewAty.
     */
    private int filmTypeId, teleplayTypeId, net_teleplayTypeId, net_filmTypeId, otherTypeId;
    /** 剧组列表 */
    private List<CrewsBean> crewsBeanList;


    /**
     * Index of the next page to request. It starts at 0, refresh resets it, and only a current
     * reply with data increments it. With pageCount 3, pages 0, 1 and 2 load, and then pageNo 3 is
     * not below 3, so the scroll listener shows the end footer.
     */
    private int pageNo = 0;
    /**
     * Page total from the last reply with data. It stays 0 until then, so a scroll before the
     * first reply compares 0 < 0 and shows the end footer.
     */
    private int pageCount;
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    /**
     * The arguments bundle is empty, and onCreate reads nothing from it.
     */
    public static FindCrewFragment newInstance() {
        FindCrewFragment fragment = new FindCrewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    public FindCrewFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {      }
        // Runs in onCreate so the tab ids are ready before any click. It reads resources through
        // getActivity, so the fragment must already be attached.
        getCrewTypeTags();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_crewclient_find_crew, container, false);
        // Binding has to come first, because initRecycleView and setEvent use the bound list, the
        // refresh layout and the result views.
        ButterKnife.bind(this, view);
        // Must run before setEvent: the posted refresh and its reply use crew_list_adapter and
        // mHandleLoadDataResultHelper, which this call creates.
        initRecycleView();
        setEvent();
        return view;
    }
    private void getCrewTypeTags() {
        tagsBeanList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_CREW_TYPE, true);
        filmTypeId = HandleDataUtil.getTagID(tagsBeanList, this.getActivity().getResources().getString(R.string.film));
        teleplayTypeId = HandleDataUtil.getTagID(tagsBeanList, this.getActivity().getResources().getString(R.string.teleplay));
        net_teleplayTypeId = HandleDataUtil.getTagID(tagsBeanList, this.getActivity().getResources().getString(R.string.net_teleplay));
        net_filmTypeId = HandleDataUtil.getTagID(tagsBeanList, this.getActivity().getResources().getString(R.string.net_film));
        otherTypeId = HandleDataUtil.getTagID(tagsBeanList, this.getActivity().getResources().getString(R.string.other));
    }
    private void initRecycleView() {
        lv_find_crew.setLayoutManager(new LinearLayoutManager(getActivity()));
        crew_list_adapter = new CrewList_RecycleViewAdapter(getActivity());
        // The crew adapter is wrapped so that RecyclerViewUtils can place the header, and
        // RecyclerViewStateUtils the loading footer, around the crew rows.
        lv_find_crew.setAdapter(new HeaderAndFooterRecyclerViewAdapter(crew_list_adapter));
        FindCrew_Header header = new FindCrew_Header(getActivity());
        // The header's child views are looked up and stored before the header is attached, so
        // onPageSelected and the tab listeners already have their targets.
        initHeader(header.findViewById(R.id.ll_aClient_findActor_header));
        RecyclerViewUtils.setHeaderView(lv_find_crew, header);
        initLoadResultView();
    }

    /**
     * 初始化加载异常时显示的数据
     */
    private void initLoadResultView() {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_findCrew_noResult_tips));
        // The helper receives the list, the refresh layout and both fallback views, and
        // queryCrewInfoList reports each outcome to it.
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(getActivity(), lv_find_crew, swipeRefreshLayout,rl_loadData_error , rl_loadData_noResult);
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                // Retries pageNo, which a failed reply or a reply without a data model leaves
                // unchanged, so the same page is requested again.
                queryCrewInfoList(false);
            }
        });
    }
    private void initHeader(View headerView) {
        initViewPager(headerView);
        initTips(headerView);
        initFilterTagsView(headerView);
    }
    private void initViewPager(View viewById) {
        viewpager_findCrew = ((AutoScrollViewPager) viewById.findViewById(R.id.viewpager_findCrew));
        pointView_findCrew = (PointView) viewById.findViewById(R.id.pointView_findCrew);
        viewpager_findCrew.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {            }
            @Override
            public void onPageSelected(int i) {
                // Keeps the dot indicator on the same index as the visible carousel page.
                pointView_findCrew.setCurrentIndex(i);
                // Before the first carousel arrives the list is null or empty; the checks keep
                // get(i) from running on it.
                if (!ToolsUtils.isEmptyList(carousels) && carousels.get(i) != null) {
                    tv_app_courserInfo.setText(carousels.get(i).getTitle());
                    tv_app_courserInfo2.setText(carousels.get(i).getContent());
                }
                if (!ToolsUtils.isEmptyList(carousels) &&  carousels.get(i) != null) {
                    if (carousels.get(i).isCopyrighted()) {//判断时候是独家，是，就显示独家新闻
                        layout_app_statement.setVisibility(View.VISIBLE);
                    } else {    layout_app_statement.setVisibility(View.INVISIBLE);    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {            }
        });
    }
    private void initTips(View headerView) {
        layout_app_statement = (FrameLayout) headerView.findViewById(R.id.layout_app_statement);/**  独家消息频道的标识*/
        TextView tv_app_statement = (TextView) headerView.findViewById(R.id.tv_app_statement);/**  独家关键字*/
        tv_app_courserInfo = (TextView) headerView.findViewById(R.id.tv_app_courserInfo);        /**  轮播图标题*/
        tv_app_courserInfo2 = (TextView) headerView.findViewById(R.id.tv_app_courserInfo2);        /** 轮播图内容*/
        tv_app_statement.setText(StringUtil.getInstance().handleTextStyle(getActivity(),
                "选角app独家首发，转载请注明来源，违者必究", 18,
                22, R.style.course_statementInfo_style));
    }

    /**
     * initFilterTagsView：初始化筛选的标签
     */
    private void initFilterTagsView(View headerView) {
        tv_tab_tv_films = (TextView) headerView.findViewById(R.id.home_actor_tab_tv_films);
        tv_tab_tv_teleplay = (TextView) headerView.findViewById(R.id.home_actor_tab_tv_teleplay);
        tv_tab_tv_netTeleplay = (TextView) headerView.findViewById(R.id.home_actor_tab_tv_netTeleplay);
        tv_tab_tv_netFilm = (TextView) headerView.findViewById(R.id.home_actor_tab_tv_netFilm);
        tv_tab_tv_other = (TextView) headerView.findViewById(R.id.home_actor_tab_tv_other);
        tv_tab_tv_films.setOnClickListener(this);
        tv_tab_tv_teleplay.setOnClickListener(this);
        tv_tab_tv_netTeleplay.setOnClickListener(this);
        tv_tab_tv_netFilm.setOnClickListener(this);
        tv_tab_tv_other.setOnClickListener(this);
    }

    /**
     * queryCrewInfoList：发现剧组界面，查询剧组列表
     */
    private void queryCrewInfoList(boolean isRefresh) {
        // true shows the spinner for a refresh. Paging and retry calls pass false, which also
        // stops any spinner still showing.
        swipeRefreshLayout.setRefreshing(isRefresh);
        Map<String, Object> map = new HashMap<String, Object>();
        // Captured so the callback can tell whether pageNo moved while the request was out.
        final int requestedPage = pageNo;
        map.put("page", requestedPage);//页码(从0开始，每页10条)
        map.put("size", pageSize);//每页条数
        HttpSender.getInstance().queryCrewInfoList(map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // A reply for a page that is no longer the one pending, e.g. after a refresh, is dropped.
                if (requestedPage != pageNo) return;
                if(object != null){
                    FirstScreenCrewModel firstScreenCrewModel = (FirstScreenCrewModel) object;
                    // If the model has no data, nothing is updated, pageNo included, and the
                    // result helper gets the same call as an empty page.
                    if(firstScreenCrewModel != null && firstScreenCrewModel.getData() != null){
                        // Overwritten with whatever the reply carries, even null. The pager is
                        // rebuilt only when the list is non-empty, which is why onPageSelected
                        // checks it again.
                        carousels = firstScreenCrewModel.getData().getCarousels();
                        if(!ToolsUtils.isEmptyList(carousels)){
                            LogUtil.log("发现剧组：剧组轮播图carousels:" + carousels);
                            setDataToViewPager();
                        }
                        crewsBeanList = firstScreenCrewModel.getData().getCrews();
                        pageCount = firstScreenCrewModel.getData().getPageCount();
                        LogUtil.log("发现剧组：剧组 crewsBeanList:" + crewsBeanList);
                        LogUtil.log("发现剧组：剧组 pageCount:" + pageCount);

                        // Page 0 replaces the rows, so a refresh drops the rows of earlier pages;
                        // any later page appends to them.
                        if (pageNo == 0) {
                            crew_list_adapter.replace(crewsBeanList);
                        } else {
                            crew_list_adapter.add(crewsBeanList);
                        }
                        /** 处理界面上的异常处理view的显示问题 */
                        if(ToolsUtils.isEmptyList(crewsBeanList)){//无数据
                            // pageNo still advances below even when the crew list is empty.
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                        }else{
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                        }
                        // The only place pageNo advances, after the data is applied. The error
                        // callbacks and replies without a data model leave it unchanged, so
                        // retries ask for the same page.
                        pageNo++;
                    } else {
                        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                    }
                }else{
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                }
            }
            @Override
            public void onError(String errorMsg) {
                // Shows the server's message as a toast before the helper switches to the error
                // state.
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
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

    private void setDataToViewPager() {
        // Each call builds a new adapter from the current carousels, restarts auto-scrolling and
        // returns to the first item, with one dot per carousel item.
        pointView_findCrew.setPointCount(carousels.size());
        CarouselImageViewpagerAdapter autoScrollAdapter = new CarouselImageViewpagerAdapter(getActivity(), carousels);
        viewpager_findCrew.setAdapter(autoScrollAdapter);
        viewpager_findCrew.startAutoScroll();
        // Dots and pager are both set to index 0, so they start in step.
        pointView_findCrew.setCurrentIndex(0);
        viewpager_findCrew.setCurrentItem(0);
    }

    @Override
    public void setEvent() {
        super.setEvent();
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(getActivity(), swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // Posted so it runs once the layout is attached. setRefreshing(true) shows the spinner for
        // the first load, and refresh keeps it on because it passes true.
        swipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                swipeRefreshLayout.setRefreshing(true); refresh();
            }
        });
        // The listener is a field set up at construction, so it already exists when it is added
        // here.
        lv_find_crew.addOnScrollListener(endlessRecyclerOnScrollListener);
    }
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override public void onRefresh() {
            refresh();
        }
    }

    /**
     * Resetting to 0 makes the reply replace the list rather than append, and turns any reply
     * still pending for another page stale.
     */
    public void refresh() {
        pageNo = 0;
        queryCrewInfoList(true);
    }



    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_find_crew);
            // A Loading footer means a page request is still out. Returning here keeps repeated
            // end-of-list scroll events from sending duplicate requests.
            if(state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }

            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:" + pageCount);
            // pageNo counts the pages loaded so far, so this requests the next page only while
            // some remain.
            if (pageNo < pageCount) {
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_find_crew, 10, LoadingFooter.State.Loading, null);
                queryCrewInfoList(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_find_crew, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };


    /**
     * 点击底部的加载失败提示时重新加载
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Follows the same path as paging: it marks the footer Loading and then requests
            // pageNo again.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_find_crew, 10, LoadingFooter.State.Loading, null);
            queryCrewInfoList(false);
        }
    };



    private void closeRefresh() {
        // Stops the spinner only when it is showing.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * true puts the footer back to Normal. false shows the network-error footer, whose click
     * (mFooterClick) retries the current page.
     */
    private void handleRecyclerViewState(boolean isNormal) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (isNormal) {
            RecyclerViewStateUtils.setFooterViewState(lv_find_crew, LoadingFooter.State.Normal);
        } else {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_find_crew, 10, LoadingFooter.State.NetWorkError, mFooterClick);
        }
    }
    /**
     * Each tab opens FilterCrewAty with its label and the tag id resolved in onCreate. Clicks from
     * any other view id do nothing.
     */
    @Override public void onClick(View v) {

        switch (v.getId()) {
            case R.id.home_actor_tab_tv_films://电影
                FilterCrewAty.setIntent(getActivity(), getActivity().getResources().getString(R.string.film), filmTypeId);
                break;
            case R.id.home_actor_tab_tv_netFilm://网络电影
                FilterCrewAty.setIntent(getActivity(), getActivity().getResources().getString(R.string.net_film), net_filmTypeId);
                break;
            case R.id.home_actor_tab_tv_netTeleplay://网络剧
                FilterCrewAty.setIntent(getActivity(), getActivity().getResources().getString(R.string.net_teleplay), net_teleplayTypeId);
                break;
            case R.id.home_actor_tab_tv_other://其他
                FilterCrewAty.setIntent(getActivity(), getActivity().getResources().getString(R.string.other), otherTypeId);
                break;
            case R.id.home_actor_tab_tv_teleplay://电视剧
                FilterCrewAty.setIntent(getActivity(), getActivity().getResources().getString(R.string.teleplay), teleplayTypeId);
                break;
        }
    }
    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @Bind fields. The header views and the other fields keep their
        // references.
        ButterKnife.unbind(this);
    }
}
