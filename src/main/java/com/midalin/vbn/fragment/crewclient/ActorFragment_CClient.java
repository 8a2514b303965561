/*
 * Shows the crew client's actor list: a RecyclerView whose header carries an auto-scrolling
 * carousel and whose rows arrive page by page from HttpSender.getFirstscreenActor. onCreateView
 * binds the views and builds the list and header, then setEvent starts the first load and hooks
 * pull-to-refresh and end-of-list paging, all through searchActorByFilterTags. pageNo, pageCount
 * and carousels are the shared state: refresh resets pageNo to 0, each applied reply advances it,
 * and only page 0 replaces the rows and the carousel. Taps on the category and search views open
 * other activities.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.FindActorFilterAty;
import com.midalin.vbn.activity.common.SearchAty;
import com.midalin.vbn.activity.crewclient.StarFaceMatchingAty;
import com.midalin.vbn.adapter.common.ActorList_RecycleViewAdapter;
import com.midalin.vbn.adapter.common.CarouselImageViewpagerAdapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.custom.view.ActorListOfFirstScreen_Header;
import com.midalin.vbn.custom.view.AutoScrollViewPager;
import com.midalin.vbn.custom.view.PointView;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.ActorsBean;
import com.midalin.vbn.modle.httpmodel.CarouselsBean;
import com.midalin.vbn.modle.httpmodel.FirstScreenActorModel;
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

public class ActorFragment_CClient extends BaseFragment implements View.OnClickListener {
    private View mView;
    public static ActorFragment_CClient newInstance(String param1, String param2) {
        ActorFragment_CClient fragment = new ActorFragment_CClient();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }

        // Runs in onCreate, before any view exists, so the category tag ids are set before a click
        // can read them; getActivity() is already attached at this point of the lifecycle.
        getActorTypeTags();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(com.midalin.vbn.R.layout.frag_crewclient_actor, container, false);
        // Binding must come first: initRecycleView and setEvent both dereference the bound fields,
        // which stay null until this call.
        ButterKnife.bind(this, mView);
        initRecycleView();
        setEvent();
        return mView;
    }

    //获取演员sep类型id
    private void getActorTypeTags(){
        // Each id is resolved from the cached tag list using the localized category name, not a
        // fixed number.
        tagsBeanList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_ACTORCATEGORY_TYPE, true);
        matureActorActorTypeId = HandleDataUtil.getTagID(tagsBeanList, getActivity().getResources().getString(R.string.matureActor));
        potentialActorTypeId = HandleDataUtil.getTagID(tagsBeanList, getActivity().getResources().getString(R.string.potentialActor));
    }



    @Bind(R.id.lv_crewclient_actorList)
    RecyclerView lv_crewclient_actorList;
    private ActorList_RecycleViewAdapter actorList_recycleViewAdapter;
    private void initRecycleView(){
        lv_crewclient_actorList.setLayoutManager(new LinearLayoutManager(getActivity()));
        actorList_recycleViewAdapter = new ActorList_RecycleViewAdapter(getActivity());
        // The wrapper adapter is what lets setHeaderView and the loading footer attach to this
        // list; rows still go through actorList_recycleViewAdapter.
        lv_crewclient_actorList.setAdapter(new HeaderAndFooterRecyclerViewAdapter(actorList_recycleViewAdapter));
        ActorListOfFirstScreen_Header header = new ActorListOfFirstScreen_Header(getActivity());
        initHeader(header.findViewById(R.id.layout_actorHeader));
        RecyclerViewUtils.setHeaderView(lv_crewclient_actorList, header);

        // Runs last because the helper takes the already configured list.
        initLoadResultView();
    }

    private void initHeader(View headerView){
        initTagsView(headerView);
        initViewPager(headerView);
        initTips(headerView);
    }

    private FrameLayout layout_app_statement;
    private TextView tv_app_statement;
    private TextView tv_app_courserInfo;
    private TextView tv_app_courserInfo2;
    private void initTagsView(View headerView){
        headerView.findViewById(R.id.tv_crewclient_starFaceMatching).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StarFaceMatchingAty.setIntent(getActivity(), null);
            }
        });
    }

    private void initTips(View headerView){
        // These views are read by the page listener set in initViewPager. That listener only fires
        // after setDataToViewPager, which follows a network reply, so they are assigned by then
        // even though initTips runs after initViewPager.
        layout_app_statement = (FrameLayout) headerView.findViewById(R.id.layout_app_statement);
        tv_app_statement = (TextView) headerView.findViewById(R.id.tv_app_statement);
        tv_app_courserInfo = (TextView) headerView.findViewById(R.id.tv_app_courserInfo);
        tv_app_courserInfo2 = (TextView) headerView.findViewById(R.id.tv_app_courserInfo2);

        //文字处理
        String statement = "选角app独家首发，转载请注明来源，违者必究";
        tv_app_statement.setText(StringUtil.getInstance().handleTextStyle(getActivity(), statement, 18, 22, R.style.course_statementInfo_style));
    }

    PointView pointView;
    AutoScrollViewPager viewpager;
    private void initViewPager(View headerView){
        viewpager = (AutoScrollViewPager) headerView.findViewById(R.id.viewpager_crewclient_crew_header);
        pointView = (PointView) headerView.findViewById(R.id.pointView_crewclient_crew_header);

        tv_app_courserInfo = (TextView) headerView.findViewById(R.id.tv_app_courserInfo);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the dots, the caption pair and the statement banner in step with the
                // selected item; the texts and banner stay as they are while carousels is null or
                // empty.
                pointView.setCurrentIndex(position);
                if (!ToolsUtils.isEmptyList(carousels) && carousels.get(position)!=null){
                    tv_app_courserInfo.setText(carousels.get(position).getTitle());
                    tv_app_courserInfo2.setText(carousels.get(position).getContent());
                }

                if (!ToolsUtils.isEmptyList(carousels) && carousels.get(position)!=null){
                    if (carousels.get(position).isCopyrighted()){
                        layout_app_statement.setVisibility(View.VISIBLE);
                    }
                    else {
                        layout_app_statement.setVisibility(View.INVISIBLE);
                    }
                }


            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

    }


    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;
    private void initLoadResultView(){
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_findActor_noResult_tips));
        // The helper receives the list, the refresh layout and both placeholder layouts so that it
        // can switch among them by the Constants.LOADDATA_* state passed to showOrHideView.
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(this.getActivity(), lv_crewclient_actorList, swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                // A failed request leaves pageNo unchanged, so a footer click asks for the same
                // page again.
                searchActorByFilterTags(false);
            }
        });
    }

    private List<TagsBean> tagsBeanList;
    private int matureActorActorTypeId;
    private int potentialActorTypeId;
    private int allActorTypeId;

    private void setDataToViewPager(){
        // Called only when page 0 brought a non-empty carousel list; the dots are sized to it, and
        // pager and dots restart at index 0 with the new adapter.
        pointView.setPointCount(carousels.size());
        CarouselImageViewpagerAdapter autoScrollAdapter = new CarouselImageViewpagerAdapter(getActivity(), carousels);
        viewpager.setAdapter(autoScrollAdapter);
        viewpager.startAutoScroll();
        pointView.setCurrentIndex(0);
        viewpager.setCurrentItem(0);
    }

    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_crewclient_actorList);
            // A Loading footer means a request is already out, so returning here keeps further
            // scroll events from sending duplicates.
            if(state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:" + pageCount);
            // pageNo counts pages already applied, so it is also the next page to request.
            // Example: with pageCount 3, pages 0, 1 and 2 are fetched; after the third reply
            // pageNo is 3, 3 < 3 fails and the footer shows TheEnd.
            if (pageNo < pageCount ) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_crewclient_actorList, 10, LoadingFooter.State.Loading, null);
                searchActorByFilterTags(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_crewclient_actorList, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    @Override
    public void setEvent() {
        super.setEvent();

        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(getActivity(), swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // Posting defers setRefreshing(true) until the layout is attached, so the spinner is
        // visible for the first load, which this runnable also starts.
        swipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh();

            }
        });

        lv_crewclient_actorList.addOnScrollListener(endlessRecyclerOnScrollListener);

    }


    // 演员分页第1页的情况下返回的轮播图列表
    private List<CarouselsBean> carousels;
    private List<ActorsBean> actorsBeanList;
    private int pageNo = 0;
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    private int pageCount;
    private void searchActorByFilterTags(boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
        Map<String, Object> map = new HashMap<String, Object>();
        // The reply is applied only if pageNo still equals this snapshot. Example: two requests
        // for page 1 are out; the first reply raises pageNo to 2, so the second is dropped instead
        // of appending page 1 twice. A refresh that resets pageNo to 0 likewise discards replies
        // for later pages still in flight.
        final int requestPage = pageNo;
        map.put("page", pageNo);
        map.put("size", pageSize);

        // Falls back to profession id 0 when the DEFAULT_PROFESSIONID key is absent.
        int professionId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);

        HttpSender.getInstance().getFirstscreenActor(professionId, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // A reply can arrive after the fragment has left its activity; skipping it avoids
                // touching views that have no host.
                if (getActivity() == null || getActivity().isFinishing()){
                    //只判断，不做处理
                }else if (requestPage == pageNo) {
                    if (object != null) {
                        FirstScreenActorModel firstScreenActorModel = (FirstScreenActorModel) object;
                        if (firstScreenActorModel != null && firstScreenActorModel.getData() != null) {
                            List<CarouselsBean> pageCarousels = firstScreenActorModel.getData().getCarousels();
                            if (!ToolsUtils.isEmptyList(pageCarousels)){
                                LogUtil.log("艺人端--发现艺人轮播图carousels:"+String.valueOf(pageCarousels));
                                // Carousels are taken only from page 0; an empty carousel list
                                // leaves the previous pager content in place.
                                if (pageNo == 0){
                                    carousels = pageCarousels;
                                    setDataToViewPager();
                                }
                            }
                            actorsBeanList = firstScreenActorModel.getData().getActors();
                            pageCount = firstScreenActorModel.getData().getPageCount();
                            // Page 0 replaces the rows, which clears stale ones after a refresh;
                            // later pages append.
                            if (pageNo == 0){
                                actorList_recycleViewAdapter.replace(actorsBeanList);
                            }else {
                                actorList_recycleViewAdapter.add(actorsBeanList);
                            }

                            if (ToolsUtils.isEmptyList(actorsBeanList))
                               mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                            else
                                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                            // pageNo advances even when the page was empty, but only on this path;
                            // every failure branch leaves it, so the next attempt asks for the
                            // same page.
                            pageNo++;
                        } else {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                        }
                    } else {

                          mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                    }
                }

            }

            @Override
            public void onError(String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()){
                    //只判断，不做处理
                }else {
                    // Server errors also show a toast with the message; network errors and
                    // timeouts only update the helper.
                    ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR, pageNo);
                }
            }

            @Override
            public void onNetError() {
                if (getActivity() == null || getActivity().isFinishing()){
                    //只判断，不做处理
                }else {
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR, pageNo);
                }
            }

            @Override
            public void onSocketTimeout() {
                if (getActivity() == null || getActivity().isFinishing()){
                    //只判断，不做处理
                }else {
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT, pageNo);
                }
            }
        });
    }


    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
        @Override
        public void onRefresh() {
            refresh();
        }
    }

    public void refresh(){
        // Resetting pageNo first makes the reply take the page 0 path: replace rows and reload the
        // carousel.
        pageNo = 0;
        searchActorByFilterTags(true);
    }

    @OnClick({R.id.tv_crewclient_allActor, R.id.tv_crewclient_matureActorPart, R.id.tv_crewclient_potentialPart, R.id.tv_crewclient_search})
    @Override
    public void onClick(View v) {
        // Each category view opens FindActorFilterAty with its localized title and the matching
        // tag id field; the search view opens SearchAty.
        switch (v.getId()){
            case R.id.tv_crewclient_allActor:
                FindActorFilterAty.setIntent(getActivity(), getActivity().getResources().getString(R.string.allActor), allActorTypeId);
                break;
            case R.id.tv_crewclient_matureActorPart:
                FindActorFilterAty.setIntent(getActivity(), getActivity().getResources().getString(R.string.matureActor), matureActorActorTypeId);
                break;
            case R.id.tv_crewclient_potentialPart:
                FindActorFilterAty.setIntent(getActivity(), getActivity().getResources().getString(R.string.potentialActor), potentialActorTypeId);
                break;
            case R.id.tv_crewclient_search:
                SearchAty.setIntent(getActivity(), getActivity().getResources().getString(R.string.search));
                break;
            default:break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, for example on the back stack; the next
        // onCreateView binds again.
        ButterKnife.unbind(this);
    }
}
