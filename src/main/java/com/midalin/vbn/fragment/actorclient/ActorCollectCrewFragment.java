/*
 * Shows the actor's collected crews as a paged list with pull-to-refresh, load-more on scroll and
 * per-item delete. onCreateView binds the views, builds the adapter and the load-state helper,
 * then setEvent posts a first refresh. Every page request goes through queryCollectionOfCrews, and
 * pageNo is the shared cursor: refresh resets it to 0, each reply with data advances it, and a
 * reply for any other page is dropped. The pageCount from the last reply decides whether scrolling
 * loads another page or shows the end footer. A delete asks the server first and removes the row
 * locally only after it succeeds.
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
import com.midalin.vbn.adapter.common.CrewList_RecycleViewAdapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.CollectionOfCrewModel;
import com.midalin.vbn.modle.httpmodel.CrewsBean;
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
 * 演员端我的收藏
 */
public class ActorCollectCrewFragment extends BaseFragment{

  /*********************************************************************************
   * 定义主要的字段
   *********************************************************************************/
  @Bind(R.id.lv_actorCollect_crew) RecyclerView lv_actorCollect_crew;
  @Bind(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
  @Bind(R.id.rl_loadData_error) RelativeLayout rl_loadData_error;
  @Bind(R.id.rl_loadData_noResult) RelativeLayout rl_loadData_noResult;
  @Bind(R.id.tv_loadData_noResult) TextView tv_loadData_noResult;

  /*********************************************************************************
   * 定义整体的字段
   *********************************************************************************/
  private int pageNo = 0;
  private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
  private CrewList_RecycleViewAdapter crew_list_adapter;
  private HandleLoadDataResultHelper mHandleLoadDataResultHelper;
  /**
   * Holds only the rows of the most recent reply, not every loaded row; the delete path relies on
   * this to find where the last page starts.
   */
  private List<CrewsBean> crewsBeanList;
  /**
   * Total pages reported by the server; it stays 0 until the first reply, and the load-more check
   * compares pageNo against it.
   */
  private int pageCount;

  /**
   * Factory method to create a new instance of this fragment.
   *
   * @return A new instance of fragment ActorCollectCrewFragment.
   */
  public static ActorCollectCrewFragment newInstance() {
    ActorCollectCrewFragment fragment = new ActorCollectCrewFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  public ActorCollectCrewFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The views must be bound before initRecycleView and setEvent, because both use the bound
    // fields.
    View mView = inflater.inflate(R.layout.frag_aclient_collect_crew, container, false);
    ButterKnife.bind(this,mView);
    initRecycleView();
    setEvent();
    return mView;
  }

  /**
   * 初始化recycleView
   */
  public void initRecycleView() {
    lv_actorCollect_crew.setLayoutManager(new LinearLayoutManager(getActivity()));
    crew_list_adapter = new CrewList_RecycleViewAdapter(getActivity());
    lv_actorCollect_crew.setAdapter(crew_list_adapter);
    // The delete listener is attached to the adapter, so the adapter must be created before this
    // call.
    onItemDelete();

    initLoadResultView();
  }

  /**
   * 初始化加载状态
   */
  private void initLoadResultView() {
    tv_loadData_noResult.setText(getResources().getString(
        R.string.loadData_collectCrews_noResult_tips));
    // The helper receives the list, the refresh layout and both status panels, and switches
    // between them according to the state code it is given.
    mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(getActivity(), lv_actorCollect_crew,
        swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
    //刷新按钮点击事件
    mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
      @Override
      public void onFooterClick() {
        // Retry re-requests the current pageNo without the spinner, because a failed reply does
        // not advance pageNo.
        queryCollectionOfCrews(false);
      }
    });
  }

  /**
   * 点击item 监听事件
   */
  private void onItemDelete() {
    crew_list_adapter.setOnClickListener(new CrewList_RecycleViewAdapter.OnItemClickListener() {
      @Override
      public void onItemDeleteClick(final int position,final int id) {
        LogUtil.log("position:"+position + "---id:"+id);
        // Only a positive id opens the confirm dialog; any other id is logged and ignored.
        if(id > 0){
          CommonTwoButtonDialog commonTwoButtonDialog = new CommonTwoButtonDialog(getActivity());
          commonTwoButtonDialog.showDialog(getResources().getString(R.string.delete_experience_tips));
          commonTwoButtonDialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener() {
            @Override
            public void onclick() {
              // The delete runs only after the user confirms with OK.
              deleteMyCollection(position,id);
            }
          });
        }
      }
    });
  }

  /**
   * 查询收藏剧组
   */
  private void queryCollectionOfCrews (boolean isRefresh){
    // The spinner shows only for a refresh; load-more and retry pass false.
    swipeRefreshLayout.setRefreshing(isRefresh);
    Map<String,Object> map = new HashMap<>();
    map.put("page",pageNo);
    map.put("size",pageSize);
    // Captures the page this request is for, so a reply can be matched against pageNo when it
    // arrives.
    final int requestPage = pageNo;
    int professionId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID",0);
    HttpSender.getInstance().queryCollectionOfCrews(professionId, map, new SendCallBack() {
      @Override
      public void onSucceeed(Object object) {
        // Replies that arrive after the activity is gone or finishing are ignored, so they touch
        // no views.
        if (getActivity() == null || getActivity().isFinishing()) {
          return;
        }
        // A reply for a page other than the one now expected is outdated and is dropped.
        if (requestPage != pageNo) {
          return;
        }
        if (object !=null){
          CollectionOfCrewModel collectionOfCrewModel = (CollectionOfCrewModel)object;
          if (collectionOfCrewModel!=null && collectionOfCrewModel.getData()!=null){
            crewsBeanList = collectionOfCrewModel.getData().getCrews();
            pageCount = collectionOfCrewModel.getData().getPageCount();
            LogUtil.log("收藏剧组 crewsBeanList:" + crewsBeanList);
            LogUtil.log("收藏剧组 pageCount:" + pageCount);
            // Page 0 replaces the list and later pages append to it; for example, after a refresh
            // the reply for page 0 replaces the rows and pageNo becomes 1.
            if (pageNo ==  0) {
              //开始第一页数据
              crew_list_adapter.replace(crewsBeanList);
            } else {
              //开始加载更多数据
              crew_list_adapter.add(crewsBeanList);
            }
            // An empty page reports no result together with pageNo, but pageNo still advances
            // below.
            if(ToolsUtils.isEmptyList(crewsBeanList)){
              mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,pageNo);
            }
            else{
              //加载数据成功
              mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
            }
            pageNo ++;
          }
          else {
            // When the body has no data, pageNo is not advanced, so the next load asks for the
            // same page again.
            mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,pageNo);
          }
        }
        else {
          //加载数据失败
          mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,pageNo);
        }
      }
      @Override
      public void onError(String errorMsg) {
        if (getActivity() == null || getActivity().isFinishing()) {
          return;
        }
        ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
        //错误情况回调
        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR,pageNo);
      }

      @Override
      public void onNetError() {
        if (getActivity() == null || getActivity().isFinishing()) {
          return;
        }
        //网络异常返回 由手动点击重新加载
        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR,pageNo);
      }

      @Override
      public void onSocketTimeout() {
        if (getActivity() == null || getActivity().isFinishing()) {
          return;
        }
        //连接超时 由手动点击重新加载
        mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT,pageNo);
      }
    });
  }

  /**
   * 删除收藏的剧组
   */
  private void deleteMyCollection(final int position,final int id){
    // Each of the four callbacks closes this progress dialog.
    showProgressDialog();
    int professionId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID",0);

    HttpSender.getInstance().deleteMyCollection(professionId, Constants.CATEGORYID_CREW, id, new SendCallBack() {
      @Override
      public void onSucceeed(Object object) {
        closeProgressDialog();
        // Rows from earlier pages come before the last reply's rows, so the difference between the
        // two counts is where that page starts. For example, 25 rows with a last page of 5 gives
        // offset 20, so position 22 removes index 2 of crewsBeanList.
        int offset = crew_list_adapter.getItemCount() - crewsBeanList.size();
        if (position >= offset) {
          crewsBeanList.remove(position - offset);
        }
        LogUtil.log("删除position:"+position);

        // The adapter row is removed whether or not the position fell inside the last page.
        crew_list_adapter.removeItem(position);
        if(crew_list_adapter.getItemCount() == 0){
          // Once the last row is removed, the no-result panel is shown.
          mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT);
        }
        ToastUtil.showToastOnlyOne(getActivity(),"删除成功");
      }

      @Override
      public void onError(String errorMsg) {
        // Unlike the query callbacks, these callbacks do not check whether the activity is still
        // alive.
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
    //刷新
    SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(getActivity(),swipeRefreshLayout);
    swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
    //进入页面自动刷新
    swipeRefreshLayout.post(new Runnable() {
      @Override
      public void run() {
        swipeRefreshLayout.setRefreshing(true);
        refresh();
      }
    });
    //加载更多
    lv_actorCollect_crew.addOnScrollListener(endlessRecyclerOnScrollListener);
  }

  /**
   * 上拉加载分页
   */
  private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(){
    @Override
    public void onLoadNextPage(View view) {
      super.onLoadNextPage(view);
      final LoadingFooter.State  state = RecyclerViewStateUtils.getFooterViewState(lv_actorCollect_crew);
      // While the footer is in the Loading state, the request already sent is still pending, so
      // another scroll does not send a second request.
      if(state == LoadingFooter.State.Loading) {
        LogUtil.log("the state is Loading, just wait..");
        return;
      }
      LogUtil.log("pageNo:"+pageNo);
      LogUtil.log("pageCount:"+pageCount);
      // For example, with pageNo 2 and pageCount 3, page 2 is requested; once pageNo reaches 3,
      // the end footer is shown instead.
      if(pageNo < pageCount){
        //加载中状态
        RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorCollect_crew, 10, LoadingFooter.State.Loading, null);
        queryCollectionOfCrews(false);
      }
      else{
        //到达末尾状态
        RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorCollect_crew,10, LoadingFooter.State.TheEnd, null);
      }
    }
  };

  /**
   * 重新刷新加载第一页
   */
  public void refresh() {
    // Resetting pageNo makes any reply still pending for a later page be dropped by the
    // requestPage check.
    pageNo = 0;
    queryCollectionOfCrews(true);
  }

  /**
   * 下拉刷新回调
   */
  class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    public void onRefresh() {
      refresh();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the view fields; the query callbacks still check the activity before they
    // use them.
    ButterKnife.unbind(this);
  }
}
