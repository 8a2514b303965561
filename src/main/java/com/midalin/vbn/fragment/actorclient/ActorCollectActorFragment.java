/*
 * Shows the user's collected actors in a paged RecyclerView with pull-to-refresh and load-more on
 * scroll, and removes an actor from the collection after the user confirms. onCreateView binds the
 * views and builds the adapter and the load-result helper, then setEvent posts the first refresh.
 * refresh, the end-of-scroll listener and the helper's footer click all call
 * queryCollectionOfActors and share pageNo and pageCount. A successful reply for the expected page
 * replaces or extends actorsBeanList and the adapter together, then advances pageNo. Deletion
 * removes the item at the same position from both, so the two must stay in step.
 */
package com.midalin.vbn.fragment.actorclient;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.ActorList_RecycleViewAdapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.ActorListModel;
import com.midalin.vbn.modle.httpmodel.ActorsBean;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏的艺人
 */
public class ActorCollectActorFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    @Bind(R.id.lv_actorCollect_actor)
    RecyclerView lv_actorCollect_actor;//列表
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * All items loaded so far across pages; it is recreated when page 0 arrives, so it is null
     * until the first successful reply.
     */
    private List<ActorsBean> actorsBeanList;
    private ActorList_RecycleViewAdapter aClient_findActor_filter_list_adapter;
    /**
     * Next page to request, starting at 0; it advances only after a successful reply, so a failed
     * request retries the same page.
     */
    private int pageNo = 0;
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    /**
     * Total pages reported by the latest reply; paging stops once pageNo reaches it.
     */
    private int pageCount;
    private int actorId;//艺人id

    /**
     * Built in initLoadResultView; it switches between the list, the error view and the no-result
     * view based on the result code it is given.
     */
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;

    //滑到底部自动加载的 监听器
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            //判断当前的状态是缓冲还是结束状态
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_actorCollect_actor);
            // A Loading footer means a request is already in flight, so returning here prevents a
            // second request for the same page.
            if (state == LoadingFooter.State.Loading) {
                //如果是缓冲状态就说明正在拉取数据
                LogUtil.log("the state is Loading, just wait..");
                return;
            } else {
                LogUtil.log("pageNo:" + pageNo);
                LogUtil.log("pageCount:" + pageCount);
                // With pageCount 3, pages 0, 1 and 2 load, after which pageNo is 3 and 3 < 3
                // fails, so the footer switches to TheEnd instead of requesting again.
                if (pageNo < pageCount) {
                    //设置状态为缓冲状态
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorCollect_actor,
                            10, LoadingFooter.State.Loading, null);
                    //开始拉取数据
                    queryCollectionOfActors(false);
                } else {
                    //设置状态为结束状态
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorCollect_actor,
                            10, LoadingFooter.State.TheEnd, null);
                }
            }
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ActorCollectActorFragment.
     */
    public static ActorCollectActorFragment newInstance() {
        ActorCollectActorFragment fragment = new ActorCollectActorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ActorCollectActorFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_aclient_collect_actor, container, false);
        // Binding must come first because initRecycleView and setEvent both use the bound view
        // fields.
        ButterKnife.bind(this, view);
        initRecycleView();
        // setEvent comes after initRecycleView because the refresh it posts needs the adapter and
        // the result helper to exist.
        setEvent();
        return view;
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        lv_actorCollect_actor.setLayoutManager(new LinearLayoutManager(getActivity()));
        aClient_findActor_filter_list_adapter = new ActorList_RecycleViewAdapter(getActivity());
        lv_actorCollect_actor.setAdapter(aClient_findActor_filter_list_adapter);
        onItemDelete();
        initLoadResultView();
    }

    /**
     * 初始化 加载结果 界面
     */
    private void initLoadResultView() {
        // The no-result view's text is set once here, before the helper takes control of showing
        // and hiding that view.
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_collectActor_noResult_tips));
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(getActivity(), lv_actorCollect_actor, swipeRefreshLayout,
                rl_loadData_error, rl_loadData_noResult);
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {

            @Override
            public void onFooterClick() {
                // Retries with isRefresh false, so it requests the current pageNo, the page that
                // failed, rather than starting over.
                queryCollectionOfActors(false);
            }
        });
    }

    /**
     * 条目删除点击
     */
    private void onItemDelete() {
        aClient_findActor_filter_list_adapter.setOnClickListener(new ActorList_RecycleViewAdapter.OnItemClickListener() {

            @Override
            public void onItemDeleteClick(final int position, final int id) {
                LogUtil.log("position:" + position + "---id:" + id);
                // Only positive ids open the confirmation dialog; other ids are logged and
                // ignored.
                if (id > 0) {
                    CommonTwoButtonDialog commonTwoButtonDialog = new CommonTwoButtonDialog(getActivity());
                    commonTwoButtonDialog.showDialog(getResources().getString(R.string.delete_experience_tips));
                    commonTwoButtonDialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener() {

                        @Override
                        public void onclick() {
                            // position and id are captured when the item is clicked and used
                            // unchanged once the user confirms.
                            deleteMyCollection(position, id);
                        }
                    });

                }
            }
        });
    }

    /**
     * 我的收藏	查询收藏的艺人
     */
    private void queryCollectionOfActors(boolean isRefresh) {
        // A refresh shows the spinner, while a load-more call passes false and hides any spinner
        // that is showing.
        swipeRefreshLayout.setRefreshing(isRefresh);
        // The profession id comes from shared preferences and is 0 if none has been stored.
        int professionId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);
        // Captured so that each reply can be matched against the page it asked for.
        final int requestPage = pageNo;
        Map<String, Object> map = new HashMap<>();
        map.put("page", requestPage);
        map.put("size", pageSize);
        HttpSender.getInstance().queryCollectionOfActors(professionId, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // A reply for a page other than the one now expected is outdated and is dropped.
                if (requestPage != pageNo)
                    return;
                if (object != null) {
                    ActorListModel searchActorListModel = (ActorListModel) object;
                    if (searchActorListModel != null && searchActorListModel.getData() != null) {
                        List<ActorsBean> pageList = searchActorListModel.getData().getActors();
                        // Page 0 starts a fresh list, so a refresh discards every page loaded
                        // before it.
                        if (requestPage == 0) {
                            actorsBeanList = new ArrayList<>();
                        }
                        // A null page adds nothing, but pageCount is still updated and pageNo
                        // still advances.
                        if (pageList != null) {
                            actorsBeanList.addAll(pageList);
                        }
                        pageCount = searchActorListModel.getData().getPageCount();
                        LogUtil.log("查询收藏艺人 actorsBeanList:" + actorsBeanList);
                        LogUtil.log("查询收藏艺人 pageCount:" + pageCount);
                        // Page 0 replaces the adapter's content; later pages are appended, which
                        // keeps the adapter aligned with actorsBeanList.
                        if (requestPage == 0) {
                            aClient_findActor_filter_list_adapter.replace(pageList);
                        } else {
                            aClient_findActor_filter_list_adapter.add(pageList);
                        }
                        // The check uses the whole accumulated list, so an empty later page still
                        // shows the list when earlier pages had items.
                        if (ToolsUtils.isEmptyList(actorsBeanList)) {
                            // 3: 无数据
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT);
                        } else {
                            // 1: 有数据
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                        }
                        // For example, refresh sets pageNo to 0, its reply raises it to 1, and the
                        // next scroll to the bottom requests page 1.
                        pageNo++;
                    } else {
                        // A reply with no data shows the no-result view and leaves pageNo
                        // unchanged.
                        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT);
                    }

                } else {
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                // Errors leave pageNo unchanged, so the helper gets the number of the page that
                // will be retried.
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR, pageNo);
            }

            @Override
            public void onNetError() {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR, pageNo);
            }

            @Override
            public void onSocketTimeout() {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT, pageNo);
            }
        });
    }

    /**
     * 取消收藏
     * @param position
     * @param actorId
     */
    private void deleteMyCollection(final int position, int actorId) {
        // Every callback below closes this dialog, whatever the outcome.
        showProgressDialog();
        int professionId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);
        HttpSender.getInstance().deleteMyCollection(professionId, Constants.CATEGORYID_ACTOR, actorId, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                closeProgressDialog();
                // The item is removed at the same position from both the list and the adapter,
                // which keeps the two aligned for later deletions.
                actorsBeanList.remove(position);
                LogUtil.log("删除position:" + position);
                aClient_findActor_filter_list_adapter.removeItem(position);
                // Removing the last remaining item switches to the no-result view.
                if (ToolsUtils.isEmptyList(actorsBeanList)) {
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT);
                }
                ToastUtil.showToastOnlyOne(getActivity(), "删除成功");
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                closeProgressDialog();
            }

            @Override
            public void onNetError() {
                closeProgressDialog();
            }

            @Override
            public void onSocketTimeout() {
                closeProgressDialog();
            }
        });
    }

    @Override
    public void setEvent() {
        super.setEvent();
        //初始化 swipRefreshLayout
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(getActivity(), swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // Posting defers the first load until the layout is attached, so the spinner set to
        // refreshing here is visible while page 0 loads.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });
        // The scroll listener is attached last, after the first load has been queued.
        lv_actorCollect_actor.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    //重写onRefresh事件
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // A pull gesture reloads from page 0 through the same path as the initial load.
            refresh();
        }
    }

    //刷新
    public void refresh() {
        // Resetting to 0 makes the reply replace the list instead of appending to it, and it makes
        // any older reply for another page be dropped.
        pageNo = 0;
        queryCollectionOfActors(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is destroyed; onCreateView binds
        // them again if the view is recreated.
        ButterKnife.unbind(this);
    }
}
