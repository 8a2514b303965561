package com.midalin.vbn.fragment.actorclient;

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

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.FindActorFilterAty;
import com.midalin.vbn.adapter.common.ActorList_RecycleViewAdapter;
import com.midalin.vbn.adapter.common.CarouselImageViewpagerAdapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.custom.view.AutoScrollViewPager;
import com.midalin.vbn.custom.view.FindActor_Header;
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

/**
 * 发现-发现演员
 */
public class FindActorFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Kept so onCreateView inflates and sets up the list only the first time; later calls rebind
     * and return this same view.
     */
    private View rootView = null; // 缓存Fragment view
    /**
     * These five fields are package-visible so the generated ViewBinder can assign them; they are
     * null between onDestroyView and the next bind in onCreateView.
     */
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;//下拉刷新控件
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error; //加载失败显示的布局
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult; //加载结果为空时显示的布局
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult; //加载结果为空时提示信息
    @Bind(R.id.lv_aClient_findActor)
    RecyclerView lv_aClient_findActor; //演员列表
    /**
     * Wrapped in a HeaderAndFooterRecyclerViewAdapter; replace is used for page 0 and add for
     * later pages.
     */
    private ActorList_RecycleViewAdapter aClient_findActor_filter_list_adapter; //找演员列表适配器

    /**
     * The header views are found with findViewById on the header, not through ButterKnife, so
     * unbind does not clear them and they keep pointing at the cached header.
     */
    private AutoScrollViewPager viewpager_aClient_findActor; //找演员轮播
    private PointView pointView_aClient_findActor; //轮播每页对应的标记
    private TextView tv_app_courserInfo; //轮播图标题
    private TextView tv_app_courserInfo2; //轮播图内容
    private FrameLayout layout_app_statement; //版权声明布局

    //以下是分类tag文本
    TextView tv_aClient_findActor_allActor; //所有演员
    TextView tv_aClient_findActor_potentialActor; //潜力演员
    TextView tv_aClient_findActor_highQualityActor;//优质演员

    /**
     * Holds only the actors of the most recent reply, not the whole list shown.
     */
    private List<ActorsBean> actorsBeanList;//演员列表
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper; //处理加载数据结果的帮助类
    private List<TagsBean> tagsBeanList;//搜索条件类型的TagsBean集合
    /**
     * Zero-based index of the next page to request: refresh sets it to 0, and only a successful
     * reply that carries data increments it.
     */
    private int pageNo = 0; //页数初始值
    /**
     * Total pages from the last reply; it is 0 before any reply, so a load-more at that point
     * compares 0 < 0, finds it false and shows the end footer.
     */
    private int pageCount; //总页数
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);//一页加载条目数
    /**
     * Replaced by every successful reply that carries data, including later pages; onPageSelected
     * reads captions from it by page position.
     */
    private List<CarouselsBean> carousels;//首页轮播图集合
    private int allActorTypeId; //所有类型演员ID
    /**
     * Set in getActorTypeTags by looking up the tag list with the localized category name.
     */
    private int matureActorTypeId; //优质演员ID
    private int potentialActorTypeId;//潜力演员ID

    /**
     * Arguments are an empty Bundle; nothing is passed in.
     */
    public static FindActorFragment newInstance() {
        FindActorFragment fragment = new FindActorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
        // Runs in onCreate, when the fragment is already attached, because the lookup reads string
        // resources through getActivity().
        getActorTypeTags();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Only the first call inflates and sets up the list, so the adapter, header, listeners
            // and loaded pages survive when the view is recreated.
            rootView = inflater.inflate(R.layout.frag_aclient_find_actor, container, false);
            ButterKnife.bind(this, rootView);
            initRecycleView();
        } else {
            // The view is reused, but onDestroyView unbound the fields, so they must be bound
            // again before the view is returned.
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    /**
     * 获取搜索条件下类型的Tags
     */
    private void getActorTypeTags() {
        tagsBeanList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_ACTORCATEGORY_TYPE, true);
        // The localized category name is the lookup key, so these IDs depend on that resource
        // string matching a tag in the list.
        potentialActorTypeId = HandleDataUtil.getTagID(tagsBeanList, getActivity().getResources().getString(R.string.potentialActor));
        matureActorTypeId = HandleDataUtil.getTagID(tagsBeanList, getActivity().getResources().getString(R.string.matureActor));
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        lv_aClient_findActor.setLayoutManager(new LinearLayoutManager(getActivity()));
        aClient_findActor_filter_list_adapter = new ActorList_RecycleViewAdapter(getActivity());
        // RecyclerViewUtils.setHeaderView acts on the HeaderAndFooterRecyclerViewAdapter, so the
        // wrapper must be set before the header is added.
        lv_aClient_findActor.setAdapter(new HeaderAndFooterRecyclerViewAdapter(aClient_findActor_filter_list_adapter));
        FindActor_Header header = new FindActor_Header(getActivity());
        RecyclerViewUtils.setHeaderView(lv_aClient_findActor, header);
        initRecycleViewHeader(header.findViewById(R.id.ll_aClient_findActor_header));
        // The helper must exist before setEvent posts the first refresh, because every reply
        // callback reports its result through it.
        initLoadResultView();
        setEvent();
    }

    /**
     * 根据是否加载出数据控制显示的布局
     */
    private void initLoadResultView() {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_findActor_noResult_tips));
        // The helper gets the list, the refresh layout, and the error and no-result layouts, and
        // switches among them according to the state code passed to showOrHideView.
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(
                getActivity(),
                lv_aClient_findActor,
                swipeRefreshLayout,
                rl_loadData_error,
                rl_loadData_noResult);
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                // The footer click retries without resetting pageNo, so it asks again for the page
                // that last failed or returned nothing.
                searchActorByFilterTags(false);
            }
        });
    }

    /**
     * 给viewpage设置数据
     */
    private void setDataToViewPager() {
        // Called only when carousels is non-empty and pageNo is 0, so get(0) below has an item to
        // read.
        pointView_aClient_findActor.setPointCount(carousels.size());
        CarouselImageViewpagerAdapter autoScrollAdapter = new CarouselImageViewpagerAdapter(getActivity(), carousels);
        viewpager_aClient_findActor.setAdapter(autoScrollAdapter);
        viewpager_aClient_findActor.startAutoScroll();
        pointView_aClient_findActor.setCurrentIndex(0);
        viewpager_aClient_findActor.setCurrentItem(0);
        if (carousels.get(0) != null) {
            tv_app_courserInfo.setText(carousels.get(0).getTitle());
            tv_app_courserInfo2.setText(carousels.get(0).getContent());
            layout_app_statement.setVisibility(carousels.get(0).isCopyrighted() ? View.VISIBLE : View.INVISIBLE);
        }

    }


    @Override
    public void setEvent() {
        // Runs once per cached root view, because initRecycleView is reached only when rootView is
        // null.
        super.setEvent();
        //初始化swipeRefreshLayout
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(
                getActivity(),
                swipeRefreshLayout);
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        //初始化的时候，自动加载数据
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });

        //上拉加载更多
        lv_aClient_findActor.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    /**
     * 下拉刷新
     */
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // A pull-to-refresh starts over at page 0, which also rebuilds the carousel and
            // replaces the list.
            refresh();
        }
    }

    /**
     * 初始化 Header中的内容
     */
    private void initRecycleViewHeader(View headerView) {
        // initHeader runs first so the carousel, caption and notice fields exist before any reply
        // can reach setDataToViewPager or onPageSelected.
        initHeader(headerView);
        tv_aClient_findActor_allActor = (TextView) headerView.findViewById(R.id.tv_aClient_findActor_allActor);
        tv_aClient_findActor_potentialActor = (TextView) headerView.findViewById(R.id.tv_aClient_findActor_potentialActor);
        // The field named highQualityActor holds the view with the matureActor ID, the ID that
        // onClick handles for mature actors.
        tv_aClient_findActor_highQualityActor = (TextView) headerView.findViewById(R.id.tv_aClient_findActor_matureActor);

        // The fragment is the single click listener and tells the three tags apart by view ID in
        // onClick.
        tv_aClient_findActor_allActor.setOnClickListener(this);
        tv_aClient_findActor_potentialActor.setOnClickListener(this);
        tv_aClient_findActor_highQualityActor.setOnClickListener(this);

    }

    /**
     * 找演员Header头部
     */
    private void initHeader(View headerView) {
        initViewPager(headerView);
        initTips(headerView);
    }

    /**
     * 初始化温馨提示
     */
    private void initTips(View headerView) {
        TextView tv_app_statement = (TextView) headerView.findViewById(R.id.tv_app_statement);
        // layout_app_statement and tv_app_courserInfo2 are first assigned here, and onPageSelected
        // and setDataToViewPager write to them.
        layout_app_statement = (FrameLayout) headerView.findViewById(R.id.layout_app_statement);
        tv_app_courserInfo = (TextView) headerView.findViewById(R.id.tv_app_courserInfo);
        tv_app_courserInfo2 = (TextView) headerView.findViewById(R.id.tv_app_courserInfo2);
        //设置温馨提示中颜色,大小不一样
        tv_app_statement.setText(StringUtil.getInstance().handleTextStyle(getActivity(),
                "选角app独家首发，转载请注明来源，违者必究",
                18, 22, R.style.course_statementInfo_style));
    }


    /**
     * 初始化viewpage
     */
    private void initViewPager(View headerView) {
        viewpager_aClient_findActor = (AutoScrollViewPager) headerView.findViewById(R.id.viewpager_aClient_findActor);
        pointView_aClient_findActor = (PointView) headerView.findViewById(R.id.pointView_aClient_findActor);
        tv_app_courserInfo = (TextView) headerView.findViewById(R.id.tv_app_courserInfo);
        viewpager_aClient_findActor.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator always follows the selected page. Captions and the notice are
                // updated only when carousels is non-empty and the entry at that position is not
                // null.
                pointView_aClient_findActor.setCurrentIndex(position);
                if (!ToolsUtils.isEmptyList(carousels) && (carousels.get(position) != null)) {
                    tv_app_courserInfo.setText(carousels.get(position).getTitle());
                    tv_app_courserInfo2.setText(carousels.get(position).getContent());
                }
                if (!ToolsUtils.isEmptyList(carousels) && (carousels.get(position) != null)) {
                    if (carousels.get(position).isCopyrighted()) {
                        layout_app_statement.setVisibility(View.VISIBLE);
                    } else {
                        layout_app_statement.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 刷新
     */
    public void refresh() {
        // Resetting first makes the reply replace the list and carousel. An older reply still in
        // flight then fails the requestPage check and is dropped; for example, a page 2 reply that
        // arrives after this reset sees pageNo 0 and is ignored.
        pageNo = 0;
        searchActorByFilterTags(true);
    }


    /**
     * 上拉加载更多scroll
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // While the footer shows Loading, a page request is already out, so a further scroll
            // to the end waits instead of sending a duplicate.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_aClient_findActor);
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:" + pageNo);
            LogUtil.log("pageCount:" + pageCount);
            // With pageCount 3, pages 0 to 2 load; once pageNo reaches 3 the next scroll to the
            // end only shows the end footer.
            if (pageNo < pageCount) {
                //设置状态是正在加载中
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_aClient_findActor, 10, LoadingFooter.State.Loading, null);
                //加载数据
                searchActorByFilterTags(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_aClient_findActor, 10, LoadingFooter.State.TheEnd, null);
                return;
            }
        }
    };


    /**
     * 根据Tags取得对应的actor列表
     */
    private void searchActorByFilterTags(final boolean isRefresh) {
        // The spinner is shown only for a refresh; a load-more is signalled by the footer instead.
        swipeRefreshLayout.setRefreshing(isRefresh);
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);
        map.put("size", pageSize);
        // Captures the page this request asks for, so the reply can be matched against pageNo when
        // it arrives.
        final int requestPage = pageNo;
        // Falls back to 0 when no profession ID is stored in shared preferences.
        int professionId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);
        HttpSender.getInstance().getFirstscreenActor(professionId,map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // Replies that arrive after the activity has gone or is finishing are ignored,
                // since the helper and adapter work with its views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A reply for a page other than the one now expected is outdated and is dropped.
                if (requestPage != pageNo) {
                    return;
                }
                if (object != null) {
                    FirstScreenActorModel firstScreenActorModel = (FirstScreenActorModel) object;
                    // When data is null the no-result state is shown and pageNo is not advanced,
                    // so the next load asks for the same page.
                    if (null != firstScreenActorModel && firstScreenActorModel.getData() != null) {
                        carousels = firstScreenActorModel.getData().getCarousels();
                        //轮播图
                        if (!ToolsUtils.isEmptyList(carousels)) {
                            LogUtil.log("艺人端--发现艺人轮播图carousels:" + String.valueOf(carousels));
                            // The carousel is rebuilt only from the page 0 reply; later pages
                            // still replace the carousels field.
                            if (pageNo == 0) {
                                setDataToViewPager();
                            }
                        }

                        //演员列表
                        actorsBeanList = firstScreenActorModel.getData().getActors();
                        pageCount = firstScreenActorModel.getData().getPageCount();
                        if (pageNo == 0) {
                            // Page 0 replaces the adapter's content, so a refresh does not keep
                            // the old rows.
                            aClient_findActor_filter_list_adapter.replace(actorsBeanList);
                        } else {
                            aClient_findActor_filter_list_adapter.add(actorsBeanList);
                        }

                        if (ToolsUtils.isEmptyList(actorsBeanList)) {
                            // An empty page still counts as received: pageNo advances below, and
                            // the helper gets the page number to choose how to show the empty
                            // result.
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                        } else {
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                        }
                        //页数加一
                        pageNo++;
                    } else {
                        // No data, so pageNo stays and the next load asks for the same page.
                        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                    }
                } else {
                    //找不到符合条件的数据
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                }

            }

            @Override
            public void onError(String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The server's message is shown as a toast, and the helper then switches to the
                // error layout for this page.
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR, pageNo);
            }

            @Override
            public void onNetError() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Network failures and timeouts use their own state codes; neither advances
                // pageNo, so a retry requests the same page.
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR, pageNo);
            }

            @Override
            public void onSocketTimeout() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT, pageNo);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each tag opens FindActorFilterAty with the category's localized title and its tag ID.
        switch (v.getId()) {
            //所有演员
            case R.id.tv_aClient_findActor_allActor:
                FindActorFilterAty.setIntent(getActivity(), getActivity().getResources().getString(R.string.allActor), allActorTypeId);
                break;
            //优质演员
            case R.id.tv_aClient_findActor_matureActor:
                FindActorFilterAty.setIntent(getActivity(), getActivity().getResources().getString(R.string.matureActor), matureActorTypeId);
                break;
            //潜力演员
            case R.id.tv_aClient_findActor_potentialActor:
                FindActorFilterAty.setIntent(getActivity(), getActivity().getResources().getString(R.string.potentialActor), potentialActorTypeId);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the ButterKnife fields; rootView, the adapter and the header fields are kept
        // for the next onCreateView.
        ButterKnife.unbind(this);
    }
}
