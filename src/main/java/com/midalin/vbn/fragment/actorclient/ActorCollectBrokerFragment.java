/*
 * Shows the user's collected brokers as a paged list, with pull-to-refresh, load-more on scroll
 * and delete per row. onCreateView binds the views, then wires the adapter, the delete handler,
 * the load-result helper and the refresh and scroll listeners; a posted runnable starts the first
 * load. pageNo is the shared page cursor: refresh resets it to 0, each successful page reply
 * advances it, and the scroll listener compares it with pageCount from the last reply to decide
 * whether to fetch more. A delete updates both the adapter rows and agentsBeanList.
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
import com.midalin.vbn.adapter.common.AgentList_Adapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.AgentListModel;
import com.midalin.vbn.modle.httpmodel.AgentsBean;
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
 * 描述：经纪人收藏列表
 */
public class ActorCollectBrokerFragment extends BaseFragment
{
    @Bind(R.id.lv_actorCollect_broker)
    RecyclerView lv_actorCollect_broker;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;
    private AgentList_Adapter agentList_adapter;
    /**
     * Zero-based number of the next page to request; a reply for page 0 replaces the adapter rows,
     * and a reply for any later page appends to them.
     */
    private int pageNo=0;
    private String pageSize=String.valueOf(Constants.PAGE_SIZE_LIST);
    /**
     * Total pages reported by the last successful reply; it stays 0 until then, so a scroll before
     * the first reply shows the end footer.
     */
    private int pageCount;
    /**
     * Holds only the rows of the most recently loaded page, not the whole list shown by the
     * adapter.
     */
    private List<AgentsBean> agentsBeanList;

    public static ActorCollectBrokerFragment newInstance()
    {
        ActorCollectBrokerFragment fragment = new ActorCollectBrokerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frag_aclient_collect_broker, container, false);
        // Binding must happen before initListView and setEvent, because both of them dereference
        // the bound view fields.
        ButterKnife.bind(this,view);
        initListView();
        setEvent();
        return view;
    }
    private void initListView(){
        lv_actorCollect_broker.setLayoutManager(new LinearLayoutManager(getActivity()));
        agentList_adapter=new AgentList_Adapter(getActivity());
        lv_actorCollect_broker.setAdapter(agentList_adapter);
        // The adapter must already exist here, since the delete listener is registered on it.
        onItemDelete();
        initLoadResultView();
    }
    private void initLoadResultView()
    {
        tv_loadData_noResult.setText(getResources().getString(R.string.loadData_collectAgents_noResult_tips));
        mHandleLoadDataResultHelper=new HandleLoadDataResultHelper(getActivity(),lv_actorCollect_broker,
                swipeRefreshLayout,rl_loadData_error,rl_loadData_noResult);
        // A footer click asks again for the current pageNo without resetting it, so a failed page
        // 2 is retried as page 2.
        mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
            @Override
            public void onFooterClick() {
                queryCollectionOfAgents(false);
            }
        });

    }
    private void onItemDelete(){
        agentList_adapter.setOnClickListener(new AgentList_Adapter.OnItemClickListener() {
            @Override
            public void onItemDeleteClick(final int position, final int id) {
                LogUtil.log("position:"+position+"---id:"+id);
                // Rows with an id of 0 or less get no confirmation dialog, so nothing is deleted
                // for them.
                if(id>0){
                    CommonTwoButtonDialog commonTwoButtonDialog=new CommonTwoButtonDialog(getActivity());
                    commonTwoButtonDialog.showDialog(getResources().getString(R.string.delete_experience_tips));
                    commonTwoButtonDialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener() {
                        @Override
                        public void onclick() {
                            deleteMyCollection(position,id);
                        }
                    });
                }
            }
        });
    }
    private void queryCollectionOfAgents(boolean isRefresh){
        // true shows the refresh spinner for a reload; load-more and footer retry pass false and
        // show no spinner.
        swipeRefreshLayout.setRefreshing(isRefresh);
        int professionId= ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID",0);
        Map<String,Object> map=new HashMap<>();
        map.put("page",pageNo);
        map.put("size",pageSize);
        // Captures the cursor as it was when the request was sent, so the reply can be matched
        // against it later.
        final int requestPage=pageNo;
        HttpSender.getInstance().queryCollectionOfAgents(professionId, map, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                // When the fragment has no activity or the activity is finishing, the reply is
                // ignored so that it does not touch the views.
                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                // A reply for a page other than the one now expected is outdated and is dropped.
                if(requestPage!=pageNo){
                    return;
                }
                if((object!=null)){
                    AgentListModel agentListModel= (AgentListModel) object;
                    if(agentListModel!=null&&agentListModel.getData()!=null){
                        agentsBeanList=agentListModel.getData().getAgents();
                        pageCount=agentListModel.getData().getPageCount();
                        LogUtil.log("查询收藏经纪人 agentsBeanList:"+String.valueOf(agentsBeanList));
                        LogUtil.log("查询收藏经纪人 pageCount:"+pageCount);
                        // Page 0 means a refresh, so the old rows are replaced; any other page is
                        // appended below them.
                        if(pageNo==0){
                            agentList_adapter.replace(agentsBeanList);
                        }else{
                            agentList_adapter.add(agentsBeanList);
                        }
                        if(ToolsUtils.isEmptyList(agentsBeanList)){
                            // pageNo is passed so the helper receives which page came back empty.
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,pageNo);
                        }else{
                            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
                        }
                        // The cursor advances even after an empty page. With pageCount 3, once
                        // pages 0, 1 and 2 have loaded pageNo is 3 and scrolling shows the end
                        // footer.
                        pageNo++;
                    }else{
                        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,pageNo);
                    }
                }else{
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,pageNo);
                }

            }
            @Override
            public void onError(String errorMsg) {
                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                // pageNo is left unchanged on every failure path, so the next request repeats the
                // page that failed.
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR,pageNo);
            }

            @Override
            public void onNetError() {
                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR,pageNo);
            }

            @Override
            public void onSocketTimeout() {
                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT,pageNo);
            }
        });
    }

    // 删除收藏的资源
    private void deleteMyCollection(final int position, int id)
    {
        // The progress dialog is closed in each of the four callbacks below.
        showProgressDialog();
        final int professionId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);
        HttpSender.getInstance().deleteMyCollection(professionId,Constants.CATEGORYID_AGENT, id, new SendCallBack() {
            @Override
            public void onSucceeed(Object object) {
                closeProgressDialog();
                // agentsBeanList holds only the last page, which ends the adapter's rows.
                int offset = agentList_adapter.getItemCount() - agentsBeanList.size();
                // Example: the adapter has 25 rows and the last page had 5, so offset is 20.
                // Deleting position 22 also removes index 2 of agentsBeanList, while deleting
                // position 3 leaves that list alone.
                if (position >= offset) {
                    agentsBeanList.remove(position - offset);
                }
                LogUtil.log("删除position:"+position);
                agentList_adapter.removeItem(position);
                // If the delete removed the last row, the no-result view is shown; no page number
                // is passed on this path.
                if(agentList_adapter.getItemCount() == 0){
                    mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT);
                }
                ToastUtil.showToastOnlyOne(getActivity(),"删除成功");
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToastOnlyOne(getActivity(),errorMsg);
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
        // The base class's event setup runs first, then the refresh layout is styled before its
        // listener is attached.
        super.setEvent();
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(getActivity(), swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        // Posting defers the first load until the layout has been attached, so the spinner can
        // show; refresh then resets pageNo to 0.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });
        // The scroll listener is set at construction as a field initializer, so it is already
        // non-null when onCreateView reaches this line.
        lv_actorCollect_broker.addOnScrollListener(endlessRecyclerOnScrollListener);
    }
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            refresh();
        }
    }
    /**
     * Resets the cursor to page 0 and reloads with the spinner. A reply still in flight for a
     * later page then fails the requestPage check and is dropped.
     */
    public void refresh(){
        pageNo=0;
        queryCollectionOfAgents(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is destroyed; a reply that arrives later is
        // screened only by the activity check.
        ButterKnife.unbind(this);
    }
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener()
    {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 正在加载时不重复请求
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_actorCollect_broker);
            // While the footer shows Loading, a request is already out, so another scroll to the
            // bottom does not send a second one.
            if (state == LoadingFooter.State.Loading) {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            LogUtil.log("pageNo:"+pageNo);
            LogUtil.log("pageCount:"+pageCount);
            // Example: with pageCount 3, pageNo 2 loads page 2, while pageNo 3 shows the end
            // footer instead.
            if (pageNo < pageCount) {
                // has next page
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorCollect_broker, 10, LoadingFooter.State.Loading, null);
                queryCollectionOfAgents(false);
            } else {
                //the end
                RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorCollect_broker, 10, LoadingFooter.State.TheEnd, null);
            }
        }
    };
}
