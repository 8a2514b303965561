/*
 * Shows a paged list of discovery activities for the typeId given at creation, with
 * pull-to-refresh and loading more on scroll. Pull-to-refresh and the first load both go through
 * refresh, which resets pageNo to 0 and bumps refreshGen before discoveryActivities asks for a
 * page. On success, page 0 replaces the adapter's content, later pages are appended, and pageNo
 * moves forward. The scroll listener asks for the next page while pageNo is below the pageCount
 * from the last reply. HandleLoadDataResultHelper switches between the list, error and no-result
 * views from the outcome of each request.
 */
package com.midalin.vbn.fragment.common;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.Activities_List_Adapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.DiscoveryActivitiesModel;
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
 * 查询-发现-活动
 * */
public class FindActivityFragment extends BaseFragment {
    /**
     * Key under which newInstance stores typeId in the fragment arguments.
     */
    private static final String TYPEID = "typeId";
    private int typeId;
    /**
     * Index of the next page to request. 0 means the next reply replaces the list.
     */
    private int pageNo = 0;
    /**
     * Counter bumped by each refresh. Success replies from a request sent before the latest
     * refresh are dropped.
     */
    private int refreshGen = 0;
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    /**
     * Total page count from the last successful reply. It stays 0 until one arrives, so the scroll
     * listener shows the end footer until then.
     */
    private int pageCount;
    /**
     * Assigned by the generated view binder and set to null again in onDestroyView.
     */
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;
    @Bind(R.id.lv_actorClient_findActivity)
    RecyclerView lv_actorClient_findActivity;
    private List<DiscoveryActivitiesModel.DataBean.ActivitiesBean> activitiesBeanList;
    Activities_List_Adapter actorClient_findAty_list_adapter;
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;
    private PopupWindow mPopWindow_addExperience;
    /**
     * typeId travels in the arguments Bundle, which Android keeps when it recreates the fragment,
     * rather than in a constructor.
     */
    public static FindActivityFragment newInstance(int typeId) {
        FindActivityFragment fragment = new FindActivityFragment();
        Bundle args = new Bundle();
        args.putInt(TYPEID, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    public FindActivityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, typeId stays 0 and is sent as the terminal value.
        if (getArguments() != null) {
            typeId = getArguments().getInt(TYPEID);
            LogUtil.log("FindActivityFragment:typeId:" + typeId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.frag_aclien_find_activity, container, false);
        // Must run before initRecycleView and setEvent, which dereference the bound views.
        ButterKnife.bind(this, view);
        initRecycleView();
        setEvent();
        return view;
    }

    private void initRecycleView() {
        lv_actorClient_findActivity.setLayoutManager(new LinearLayoutManager(getActivity()));
        actorClient_findAty_list_adapter = new Activities_List_Adapter(getActivity());
        lv_actorClient_findActivity.setAdapter(actorClient_findAty_list_adapter);
        // Runs after the adapter is set, because the helper is given the RecyclerView and layouts
        // it controls.
        initLoadResultView();
    }

    /*
    * 初始化加载结果视图*/
    private void initLoadResultView() {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_activities_noResult_tips));
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(getActivity(),
                lv_actorClient_findActivity, swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
        // The helper's footer click fetches the current pageNo again without showing the refresh
        // spinner.
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                discoveryActivities(false);
            }
        });
    }

    /**
     * isRefresh only controls the spinner; the page requested is whatever pageNo holds now. The
     * current refreshGen is captured so the reply can be matched to it. Example: two quick pulls
     * leave refreshGen at 2, so a late reply captured at 1 is ignored.
     */
    private void discoveryActivities(boolean isRefresh) {
        swipeRefreshLayout.setRefreshing(isRefresh);
        final int gen = refreshGen;
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageNo);
        map.put("size", pageSize);
        map.put("terminal", typeId);
        HttpSender.getInstance().discoveryActivities(map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // The reply can arrive after the fragment has left its activity, so view updates
                // are skipped then.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (gen != refreshGen) {
                    return;
                }
                if (object != null) {
                    DiscoveryActivitiesModel discoveryActivitiesModel = (DiscoveryActivitiesModel) object;
                    if (discoveryActivitiesModel != null && discoveryActivitiesModel.getData() != null) {
                        activitiesBeanList = discoveryActivitiesModel.getData().getActivities();
                        pageCount = discoveryActivitiesModel.getData().getPageCount();
                        LogUtil.log("查询-发现-活动 activitiesBeanList:" + String.valueOf(activitiesBeanList));
                        LogUtil.log("查询-发现-活动 pageCount:" + pageCount);
                        // Example: after refresh pageNo is 0, so the list is replaced and pageNo
                        // becomes 1. The next scroll-triggered load then appends page 1.
                        if (pageNo == 0) {
                            actorClient_findAty_list_adapter.replace(activitiesBeanList);
                        }else{
                            actorClient_findAty_list_adapter.add(activitiesBeanList);
                        }
                        // pageNo advances even when the page is empty.
                        pageNo++;
                        // An empty page shows the no-result state, with pageNo passed to the
                        // helper. A non-empty page shows the list.
                        if (ToolsUtils.isEmptyList(activitiesBeanList))
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                        else
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                    }
                } else {
                    // A null reply object is treated like an empty result.
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                }

            }

            @Override
            public void onError(String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                // Server-side errors are shown as a toast and also handed to the helper as the
                // error state.
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR, pageNo);
            }

            @Override
            public void onNetError() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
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

    /**
     * Sets up the spinner style, the pull listener and the scroll listener on views that are
     * already bound.
     */
    @Override
    public void setEvent() {
        super.setEvent();
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(getActivity(), swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // Posting queues the first load on the view's message queue, so it runs once the view is
        // attached. It turns the spinner on and loads page 0.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });
        // The listener field is initialised when the fragment is constructed, so it is never null
        // here.
        lv_actorClient_findActivity.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            refresh();
        }
    }

    /**
     * Resetting pageNo to 0 makes the reply replace the list. Bumping refreshGen makes earlier
     * in-flight success replies stale.
     */
    public void refresh() {
        pageNo = 0;
        refreshGen++;
        discoveryActivities(true);
    }

    private void closeRefresh() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Invoked when the list scrolls near its end. While the footer shows Loading, a request is
     * already pending and nothing more is sent.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_actorClient_findActivity);
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:"+pageNo);
            LogUtil.log("pageCount:"+pageCount);
            // Example: with pageCount 3 and pages 0 to 2 loaded, pageNo is 3, so the end footer is
            // shown and no request is sent.
            if (pageNo < pageCount) {
                // loading more
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorClient_findActivity, 10, LoadingFooter.State.Loading, null);
                discoveryActivities(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorClient_findActivity, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };


    /**
     * Stops the spinner, then sets the footer to Normal or to NetWorkError. The error footer uses
     * mFooterClick as its retry action.
     */
    private void handleRecyclerViewState(boolean isNormal) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (isNormal)
            RecyclerViewStateUtils.setFooterViewState(lv_actorClient_findActivity, LoadingFooter.State.Normal);
        else
            RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorClient_findActivity, 10, LoadingFooter.State.NetWorkError, mFooterClick);

    }

    /**
     * Retry from the error footer: it shows Loading and asks again for the current pageNo.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorClient_findActivity,
                    10, LoadingFooter.State.Loading, null);
            discoveryActivities(false);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Replies that arrive afterwards are guarded only by the
        // activity checks in the callbacks.
        ButterKnife.unbind(this);
    }
}
