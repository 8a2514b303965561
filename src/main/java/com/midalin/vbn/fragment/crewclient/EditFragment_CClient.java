/*
 * Shows a paged list of crews published under the profession id saved in shared preferences, and
 * supports pull-to-refresh, loading more pages on scroll, deleting after a confirm dialog, and
 * opening the add-crew screen. Every query reads the shared pageNo counter; a full reload resets
 * it to 0, and a successful response with data advances it by one. A query response is applied
 * only if pageNo still matches the page it asked for. The refresh broadcast receiver is built in
 * onCreate, registered in onCreateView and unregistered in onDestroyView, and the first load comes
 * from the refresh that setEvent posts.
 */
package com.midalin.vbn.fragment.crewclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import butterknife.OnClick;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.crewclient.AddCrewAty;
import com.midalin.vbn.adapter.crewclient.EditCrew_CrewList_Adapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.CrewsBean;
import com.midalin.vbn.modle.httpmodel.FirstScreenCrewModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.HandleTipsDialog;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ProgressDialogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditFragment_CClient extends BaseFragment
{
    
    private View mView;
    
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    
    @Bind(R.id.rl_loadData_error)
    RelativeLayout rl_loadData_error;
    
    @Bind(R.id.rl_loadData_noResult)
    RelativeLayout rl_loadData_noResult;
    
    @Bind(R.id.tv_loadData_noResult)
    TextView tv_loadData_noResult;
    
    @Bind(R.id.tv_add_crew)
    TextView tv_add_crew;
    
    @Bind(R.id.lv_edit_crew)
    RecyclerView lv_edit_crew;
    
    private List<Fragment> mFramentlist;
    
    private EditCrew_CrewList_Adapter editCrew_crewList_adapter;
    
    /**
     * Read once in onCreate, with 0 when nothing is stored, and sent as publisherId in every list
     * query.
     */
    private int professionId;
    
    /**
     * Zero-based index of the next page to request; the scroll listener compares it against
     * pageCount.
     */
    private int pageNo = 0;
    
    /**
     * Sent to the server as a string, not as an int.
     */
    private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
    
    private List<CrewsBean> crewsBeanList;
    
    private HandleLoadDataResultHelper mHandleLoadDataResultHelper;
    
    /**
     * Total pages reported by the latest applied response; it stays 0 until a response has been
     * applied.
     */
    private int pageCount;
    
    //第一次加载数据 不显示
    private boolean isFirstLoadData = true;
    
    private BroadcastReceiver broadcastReceiver;
    
    private IntentFilter dynamic_filter = null;
    
    /**
     * Arguments are set to an empty bundle.
     */
    public static EditFragment_CClient newInstance()
    {
        EditFragment_CClient myFragment = new EditFragment_CClient();
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The receiver must exist before onCreateView registers it, since registeBoardCast passes
        // this field to registerReceiver.
        broadcastReceiver();
        professionId = ToolsUtils.getIntOfSharedPreferences(getActivity(),
                "DEFAULT_PROFESSIONID", 0);
        if (getArguments() != null)
        {
            
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        mView = inflater.inflate(R.layout.frag_crewclient_edit_crew_lv,
                container, false);
        // Binding has to come first, because initRecycleView and setEvent use the bound fields
        // right away.
        ButterKnife.bind(this, mView);
        registeBoardCast();
        initRecycleView();
        isFirstLoadData = true;
        setEvent();
        return mView;
    }
    
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        LogUtil.log("--------onHiddenChanged----------");
        // Becoming visible reloads page 0 without clearing the adapter; the page-0 response then
        // replaces the old rows.
        if (!hidden)
        {
            pageNo = 0;
            queryCrewInfoList(true);
        }
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        LogUtil.log("--------onResume----------");
        LogUtil.log("--------isFirstLoadData----------" + isFirstLoadData);
        if (!isFirstLoadData)
        {
            pageNo = 0;
            queryCrewInfoList(true);
        }
        else
        {
            isFirstLoadData = false;
        }
    }
    
    /**
     * 注册广播 
     */
    private void registeBoardCast()
    {
        // The action string must match the one checked in onReceive and the one senders broadcast,
        // or refresh never runs.
        dynamic_filter = new IntentFilter();
        dynamic_filter.addAction("com.midalin.cbn.refresh_editcrew_list");
        getActivity().registerReceiver(broadcastReceiver, dynamic_filter);
    }
    
    /**
     * 刷新组讯列表的广播 
     */
    private void broadcastReceiver()
    {
        broadcastReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context arg0, Intent intent)
            {
                if (intent != null
                        && intent.getAction().equals(
                                "com.midalin.cbn.refresh_editcrew_list"))
                {
                    // refresh clears the list and reloads it from page 0.
                    refresh();
                }
            }
        };
    }
    
    /**
     * 初始化RecycleView 
     */
    private void initRecycleView()
    {
        lv_edit_crew.setLayoutManager(new LinearLayoutManager(getActivity()));
        editCrew_crewList_adapter = new EditCrew_CrewList_Adapter(getActivity());
        lv_edit_crew.setAdapter(editCrew_crewList_adapter);
        editCrew_crewList_adapter
                .setOnClickListener(new EditCrew_CrewList_Adapter.OnItemClickListener()
                {
                    @Override
                    public void onItemDeleteClick(final int position,
                            final int id)
                    {
                        LogUtil.log("删除组讯position:" + position + "--id:" + id);
                        // Only a positive id opens the confirm dialog; for zero or negative ids
                        // the tap does nothing beyond the log line.
                        if (id > 0)
                        {
                            final CommonTwoButtonDialog commonTwoButtonDialog = new CommonTwoButtonDialog(
                                    getActivity());
                            commonTwoButtonDialog
                                    .showDialog(getActivity().getResources()
                                            .getString(R.string.deleteTips));
                            commonTwoButtonDialog
                                    .setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener()
                                    {
                                        @Override
                                        public void onclick()
                                        {
                                            // Deletion starts only when the user confirms;
                                            // cancelling leaves the list as it is.
                                            deleteCrew(position, id);
                                        }
                                    });
                        }
                    }
                });
        initLoadResultView();
    }
    
    private void initLoadResultView()
    {
        tv_loadData_noResult.setText(getResources().getString(
                R.string.loadData_crewList_noResult_tips));
        // The helper gets the list, the swipe layout and both state views, and switches among them
        // according to the result code passed to showOrHideView.
        mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(
                getActivity(), lv_edit_crew, swipeRefreshLayout,
                rl_loadData_error, rl_loadData_noResult);
        mHandleLoadDataResultHelper
                .setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener()
                {
                    @Override
                    public void onFooterClick()
                    {
                        // A footer tap retries with the current pageNo. pageNo advances only on
                        // success, so this requests the same page that was last asked for.
                        queryCrewInfoList(false);
                    }
                });
    }
    
    /**
     * 获取编辑页面的组讯信息列表（这里是我推送的组讯的列表） 
     * Param：isRefresh      
     * whether the refresh indicator is shown
     */
    private void queryCrewInfoList(boolean isRefresh)
    {
        swipeRefreshLayout.setRefreshing(isRefresh);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("isOwner", true);
        map.put("publisherId", professionId);
        map.put("page", pageNo);
        map.put("size", pageSize);
        // Captured so that a late response can be told apart. Example: a scroll asks for page 2,
        // then a pull resets pageNo to 0; when page 2 arrives, 2 != 0, so it is dropped and not
        // appended.
        final int requestedPageNo = pageNo;
        HttpSender.getInstance().queryCrewInfoList(map, new SendCallBack()
        {
            @Override
            public void onSucceeed(Object object)
            {
                if (getActivity() != null && !getActivity().isFinishing()
                        && requestedPageNo == pageNo)
                {
                    if (object != null)
                    {
                        FirstScreenCrewModel crewInfoListModel = (FirstScreenCrewModel) object;
                        if (crewInfoListModel != null
                                && crewInfoListModel.getData() != null)
                        {
                            crewsBeanList = crewInfoListModel.getData()
                                    .getCrews();
                            // 组讯的页数
                            pageCount = crewInfoListModel.getData()
                                    .getPageCount();
                            LogUtil.log("组讯列表 crewsBeanList:"
                                    + crewsBeanList);
                            LogUtil.log("组讯列表 pageCount:"
                                    + pageCount);
                            // Page 0 replaces the whole adapter content, and later pages append.
                            // Example: the page 0 response replaces the rows and pageNo becomes 1;
                            // the next scroll fetches page 1 and adds it.
                            if (pageNo == 0)
                            {
                                editCrew_crewList_adapter
                                        .replace(crewsBeanList);
                            }
                            else
                            {
                                editCrew_crewList_adapter.add(crewsBeanList);
                            }
                            
                            // An empty or missing crew list reports no result together with the
                            // current pageNo. A non-empty list reports success.
                            if (ToolsUtils.isEmptyList(crewsBeanList))
                            {
                                // 没有数据，或者到了最后一页
                                mHandleLoadDataResultHelper
                                        .showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                            }
                            else
                            {
                                mHandleLoadDataResultHelper
                                        .showOrHideView(Constants.LOADDATA_SUCCESS);
                            }
                            // pageNo advances even when the list is empty. When getData() is null
                            // nothing is shown and pageNo stays where it was.
                            pageNo++;
                        }
                    }
                    else
                    {
                        mHandleLoadDataResultHelper
                                .showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
                    }
                }
            }
            
            @Override
            public void onError(String errorMsg)
            {
                // The error callbacks skip the activity and requestedPageNo checks. They report
                // the failure with whatever pageNo is current at that moment.
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR, pageNo);
            }
            
            @Override
            public void onNetError()
            {
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR, pageNo);
            }
            
            @Override
            public void onSocketTimeout()
            {
                mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT, pageNo);
            }
        });
    }
    
    /**
     * 根据Id删除组讯 
     * Param： postion, crewId
     */
    private void deleteCrew(final int postion, int crewId)
    {
        // Every callback below closes this progress dialog, so it never stays open after a reply.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpSender.getInstance().deleteCrew(crewId, new SendCallBack()
        {
            @Override
            public void onSucceeed(Object object)
            {
                ProgressDialogUtil.closeProgressDialog(getActivity());
                // The dialog is closed before this check. If the fragment is detached, the success
                // tip is skipped and the row is not removed.
                if (getActivity() == null)
                {
                    return;
                }
                HandleTipsDialog.showCommonIconDialog(
                        getActivity(),
                        getActivity().getResources().getString(
                                R.string.deleteCrew_successTips),
                        true);
                // Removes the row at the position captured when the delete icon was tapped.
                editCrew_crewList_adapter.removeItem(postion);
            }
            
            @Override
            public void onError(String errorMsg)
            {
                ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
                ProgressDialogUtil.closeProgressDialog(getActivity());
            }
            
            @Override
            public void onNetError()
            {
                ProgressDialogUtil.closeProgressDialog(getActivity());
            }
            
            @Override
            public void onSocketTimeout()
            {
                ProgressDialogUtil.closeProgressDialog(getActivity());
            }
        });
    }
    
    /**
     * Sets up the swipe layout and the pull listener, then posts the first refresh so it runs from
     * the view's message queue after onCreateView returns, and attaches the endless-scroll
     * listener.
     */
    @Override
    public void setEvent()
    {
        super.setEvent();
        SwipeRefreshLayoutAndRecycleViewUtil.getInstance()
                .initSwipRefreshLayout(getActivity(), swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
        swipeRefreshLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                swipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });
        lv_edit_crew.addOnScrollListener(endlessRecyclerOnScrollListener);
    }
    
    /**
     * This is built with the fragment instance, so it already exists when setEvent adds it to the
     * list.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener()
    {
        @Override
        public void onLoadNextPage(View view)
        {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils
                    .getFooterViewState(lv_edit_crew);
            // While the footer shows Loading, a page request is already in flight, so another
            // scroll event is ignored instead of sending a second request.
            if (state == LoadingFooter.State.Loading)
            {
                LogUtil.log("the state is Loading, just wait..");
                return;
            }
            else
            {
                LogUtil.log("pageNo:" + pageNo);
                LogUtil.log("pageCount:" + pageCount);
                // Example: with pageCount 3, pageNo 2 loads page 2, and pageNo 3 shows the end
                // footer without a request.
                if (pageNo < pageCount)
                {
                    // loading more
                    RecyclerViewStateUtils.setFooterViewState(getActivity(),
                            lv_edit_crew, 10, LoadingFooter.State.Loading,
                            null);
                    queryCrewInfoList(false);
                }
                else
                {
                    // the end
                    RecyclerViewStateUtils.setFooterViewState(getActivity(),
                            lv_edit_crew, 10, LoadingFooter.State.TheEnd,
                            null);
                }
            }
        }
    };
    
    /**
     * The list is cleared before the query, so it is empty while page 0 loads. The adapter is null
     * until initRecycleView runs, hence the check.
     */
    public void refresh()
    {
        pageNo = 0;
        if (editCrew_crewList_adapter != null)
        {
            editCrew_crewList_adapter.clear();
        }
        queryCrewInfoList(true);
    }
    
    /**
     * A pull resets to page 0 but, unlike refresh, keeps the current rows until the page-0
     * response replaces them.
     */
    class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener
    {
        @Override
        public void onRefresh()
        {
            pageNo = 0;
            queryCrewInfoList(true);
        }
    }
    
    /**
     * Reached through the listener set by the view binder. It opens the add-crew screen with null,
     * and any other id falls through without action.
     */
    @OnClick(R.id.tv_add_crew)
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_add_crew:
                AddCrewAty.setIntent(getActivity(), null);
                break;
        }
    }
    
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // This pairs with the registration in onCreateView, so each created view registers the
        // receiver once and unregisters it once.
        if (broadcastReceiver != null)
        {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
        // Unbinding sets the widget fields to null, so any code run after this that uses them
        // would see null.
        ButterKnife.unbind(this);
    }
}
