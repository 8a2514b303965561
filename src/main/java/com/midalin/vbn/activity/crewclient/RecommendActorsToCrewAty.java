/*
 * Shows a paged list of actors recommended for one role, whose id arrives in the launching intent.
 * onCreate builds the title bar and binds the views. When setNetwork(true) succeeds, it also wires
 * the RecyclerView, its adapter and a result helper that every load outcome is reported to.
 * recommendActors sends one page request. Swipe refresh and refresh restart at page 0, while the
 * scroll listener and the footer click ask for the page in pageNo. These paths share pageNo,
 * pageCount and requestGeneration, and pageNo moves forward only on an accepted success.
 */
package com.midalin.vbn.activity.crewclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.ActorList_RecycleViewAdapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.ActorListModel;
import com.midalin.vbn.modle.httpmodel.ActorsBean;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendActorsToCrewAty extends BaseAtyActionBar{
	
	private ModleTitleBar modleToolBar;

	/**
	 * Extras key used by both setIntent and getBundle, so the role id written by one is the one
	 * read by the other.
	 */
	public final static String ROLEID="roleId";
	
	@Bind(R.id.lv_aClient_findactor_fliter)
	RecyclerView lv_aClient_findactor_fliter;
	
	
	@Bind(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	private HandleLoadDataResultHelper mHandleLoadDataResultHelper;
	@Bind(R.id.rl_loadData_error)
	RelativeLayout rl_loadData_error;
	@Bind(R.id.rl_loadData_noResult)
	RelativeLayout rl_loadData_noResult;
	@Bind(R.id.tv_loadData_noResult)
	TextView tv_loadData_noResult;

	private List<ActorsBean> actorsBeanList;

	/**
	 * Zero-based index of the next page to request; refreshes reset it to 0, and a failure leaves
	 * it unchanged so a retry asks for the same page.
	 */
	private int pageNo=0;
	/**
	 * Total pages reported by the latest success; with pageCount 3, pages 0, 1 and 2 load, pageNo
	 * then reaches 3, and the scroll listener shows the end footer instead of loading.
	 */
	private int pageCount;
	private String pageSize=String.valueOf(Constants.PAGE_SIZE_LIST);
	/**
	 * Advances on every refresh request, so responses to requests sent before it are dropped.
	 */
	private int requestGeneration;
	
	private ActorList_RecycleViewAdapter aClient_findActor_filter_list_adapter;

	/**
	 * Stays 0 when the intent carries no extras, and that 0 is still sent with each request.
	 */
	private int roleId; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar model must exist before the base onCreate overload that receives it, and
		// views are bound only after the call that is given the layout id, since the bound views
		// are looked up in that layout.
		setToolBar();
		onCreate(savedInstanceState, this, R.layout.aty_push_actor, modleToolBar);
		getBundle();
		ButterKnife.bind(this);
		if(setNetwork(true)){
			initRecycleView();
			setEvent();
		}
	}
	
	/**
	 * Packs the role id into a Bundle under ROLEID and starts this activity from the given
	 * context.
	 */
	public static void setIntent(Context context,int roleId) {
		Intent intent = new Intent(context, RecommendActorsToCrewAty.class);
		Bundle bundle = new Bundle();
		bundle.putInt(ROLEID, roleId);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	
	@Override
	protected void getBundle() {
		super.getBundle();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			roleId = bundle.getInt(ROLEID);
			LogUtil.log("推荐艺人列表的角色id：roleId："+roleId);
		}
	}
	
	
	@Override
	protected void setToolBar() {
		super.setToolBar();
		modleToolBar = new ModleTitleBar();
		modleToolBar.setShowLeft(true);
		modleToolBar.setShowTitle(true);
		modleToolBar.setTitleStr("最新推荐");
	}
	
	
	private void initRecycleView() {
		lv_aClient_findactor_fliter.setLayoutManager(new LinearLayoutManager(this));
		aClient_findActor_filter_list_adapter=new ActorList_RecycleViewAdapter(this,Constants.RECOMMENDACTORLIST_FLAG);
		lv_aClient_findactor_fliter.setAdapter(aClient_findActor_filter_list_adapter);
		initLoadResultView();
	}

	private void initLoadResultView(){
		tv_loadData_noResult.setText(getResources().getString(R.string.loadData_recommendActorList_noResult_tips));
		// Gets the list, the refresh layout and both overlay views; every showOrHideView call
		// below goes through this helper.
		mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(RecommendActorsToCrewAty.this,lv_aClient_findactor_fliter,swipeRefreshLayout,rl_loadData_error,rl_loadData_noResult);
		mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
			@Override
			public void onFooterClick() {
				// The footer retry uses the current pageNo, which a failed request left unchanged,
				// so the same page is asked for again.
				recommendActors(false);
			}
		});
	}
	/**
	 * 分页加载该角色的推荐艺人列表
	 **/
	private void recommendActors(boolean isRefresh){
		// The spinner shows only for a refresh; a load-more call passes false and turns it off.
		swipeRefreshLayout.setRefreshing(isRefresh);
		if(isRefresh){
			// Only refreshes bump the generation, so a load-more still pending when a refresh
			// starts is dropped: one sent at generation 2 is ignored once the refresh makes it 3.
			requestGeneration++;
		}
		final int generation=requestGeneration;
		Map<String, Object> map = new HashMap<>();
		map.put("page", pageNo);
		map.put("size",pageSize);
		HttpSender.getInstance().recommendActors(roleId,map, new SendCallBack() {
			@Override
			public void onSucceeed(Object object) {
				if (generation==requestGeneration && RecommendActorsToCrewAty.this != null && !RecommendActorsToCrewAty.this.isFinishing()) {
					if(object!=null){
						ActorListModel searchActorListModel = (ActorListModel) object;
						if (searchActorListModel != null&&searchActorListModel.getData()!=null) {
							actorsBeanList=searchActorListModel.getData().getActors();
							pageCount=searchActorListModel.getData().getPageCount();
							LogUtil.log("筛选艺人 actorsBeanList:"+ actorsBeanList);
							LogUtil.log("筛选艺人 pageCount:"+ pageCount);
							// A page-0 response replaces the adapter contents, so a swipe refresh,
							// which keeps the old rows, swaps them in one step; later pages
							// append.
							if(pageNo==0){
								aClient_findActor_filter_list_adapter.replace(actorsBeanList);
							}else{
								aClient_findActor_filter_list_adapter.add( actorsBeanList);
							}
							// An empty page still passes pageNo to the helper, and pageNo still
							// moves forward below.
							if(ToolsUtils.isEmptyList(actorsBeanList)){
								mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,pageNo);
							}else{
								mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
							}
							pageNo++;
						}else{
							mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,pageNo);
						}
					}else{
						mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,pageNo);
					}
				}
			}
			@Override
			public void onError(String errorMsg) {
				ToastUtil.showToastOnlyOne(mContext, errorMsg);
				// Failures leave pageNo unchanged, so the next scroll or footer retry requests the
				// same page.
				mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR,pageNo);
			}

			@Override
			public void onNetError() {
				mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR,pageNo);

			}

			@Override
			public void onSocketTimeout() {
				mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT,pageNo);

			}
		});
	}

	
	@Override
	public void setEvent() {
		super.setEvent();
		SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(mContext,swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
		// Posting delays the first load until the view's queue runs it, and setRefreshing(true)
		// shows the spinner for that load.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
				refresh();
			}
		});
		lv_aClient_findactor_fliter.addOnScrollListener(endlessRecyclerOnScrollListener);
	}

	class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
		@Override
		public void onRefresh() {
			// Unlike refresh, this path does not clear the adapter; the old rows stay until the
			// page-0 response replaces them.
			pageNo = 0;
			recommendActors(true);
		}
	}

	public void refresh(){
		pageNo = 0;
		// Clearing first leaves the list empty while the first page loads.
		aClient_findActor_filter_list_adapter.clear();
		recommendActors(true);
	}

	private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
		@Override
		public void onLoadNextPage(View view) {
			super.onLoadNextPage(view);
			LoadingFooter.State state = RecyclerViewStateUtils
					.getFooterViewState(lv_aClient_findactor_fliter);
			// A footer already in Loading means a page request is outstanding, so another scroll
			// event does not send a duplicate.
			if (state == LoadingFooter.State.Loading) {
				LogUtil.log("the state is Loading, just wait..");
				return;
			}

					LogUtil.log("pageNo:" + pageNo);
					LogUtil.log("pageCount:"+pageCount);
					// pageCount is 0 until the first success, so scrolling before then shows the
					// end footer instead of loading.
					if (pageNo < pageCount) {
						// loading more
						RecyclerViewStateUtils.setFooterViewState(RecommendActorsToCrewAty.this, lv_aClient_findactor_fliter, 10, LoadingFooter.State.Loading,null);
						recommendActors(false);
					} else {
						//the end
						RecyclerViewStateUtils.setFooterViewState(RecommendActorsToCrewAty.this, lv_aClient_findactor_fliter, 10, LoadingFooter.State.TheEnd, null);
					}
			}
	};


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the five bound view fields once the activity is destroyed.
		ButterKnife.unbind(this);
	}
}
