/*
 * Shows the user's collected roles as a paged list with pull-to-refresh, scroll-to-end paging and
 * per-item delete. A refresh resets pageNo to 0 and requests a page. Each successful reply
 * replaces (page 0) or appends to both the adapter and rolesBeanList, then advances pageNo, and
 * HandleLoadDataResultHelper switches between the list, the no-result view and the error views.
 * Scrolling to the end requests the next page while pageNo is below the server's pageCount.
 * Deleting goes through a confirm dialog and a server call, then removes the item at the same
 * index from rolesBeanList and from the adapter, so the two must stay in step.
 */
package com.midalin.vbn.fragment.actorclient;

import android.content.Context;
import android.content.Intent;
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
import com.midalin.vbn.activity.actorclient.ActorCollectAty;
import com.midalin.vbn.adapter.actorclient.RolesList_adapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.dialog.CommonTwoButtonDialog;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.RolesBean;
import com.midalin.vbn.modle.httpmodel.RolesListModel;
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

public class ActorCollectRolesFragment extends BaseFragment{

	public static final String FILTER_TYPENAME = "filterTypeName";
	private String filterTypeName;
	@Bind(R.id.lv_actorCollect_part)
	RecyclerView lv_actorCollect_part;
	private RolesList_adapter rolesList_adapter;
	/**
	 * Roles from every page loaded since the last page-0 reply, kept in the same order as the
	 * adapter so that one position indexes both.
	 */
	private List<RolesBean> rolesBeanList;
	private ModleTitleBar modleToolBar;
	//用于加载返回数据的回显效果提示
	@Bind(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	@Bind(R.id.rl_loadData_error)
	RelativeLayout rl_loadData_error;
	@Bind(R.id.rl_loadData_noResult)
	RelativeLayout rl_loadData_noResult;
	@Bind(R.id.tv_loadData_noResult)
	TextView tv_loadData_noResult;
	/**
	 * Created in initLoadResultView; every load result is routed through it to show the list, the
	 * no-result view or an error view.
	 */
	private HandleLoadDataResultHelper mHandleLoadDataResultHelper;

	/**
	 * Next page to request, zero-based. It only advances after a reply carrying data, so a failed
	 * request leaves it in place and a retry asks for the same page.
	 */
	private int pageNo = 0;//页码
	/**
	 * Total pages as last reported by the server; paging stops once pageNo reaches it.
	 */
	private int pageCount;//总页码
	private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);//每页数量
	//                                  下拉刷新什么时候被调用
	// 外部的RecyclerView.addOnScrollListener绑定EndlessRecyclerOnScrollListener（其滚动监听），所以是什么时候滑动就什么时候调用滚动监听的方法，其它的刷新是手动调用或选择自动调用swipeRefreshLayout.setRefreshing(true);
	private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(){
		// Called by the scroll listener when the list nears its end. With pageCount 3, the first
		// reply leaves pageNo at 1, and scrolling then fetches pages 1 and 2. After the third
		// reply pageNo is 3, so the next scroll only sets the footer to TheEnd.
		@Override
		public void onLoadNextPage(View view) {
			super.onLoadNextPage(view);

			LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_actorCollect_part);

			// A footer still in Loading means a page request is pending, so a second request is
			// not sent.
			if(state == LoadingFooter.State.Loading) {
				LogUtil.log("the state is Loading, just wait..");
				return;
			}

			LogUtil.log("pageNo:"+pageNo);
			LogUtil.log("pageCount:"+pageCount);
			if(pageNo<pageCount){
				//加载更多
				RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorCollect_part, 10, LoadingFooter.State.Loading, null);
				// false keeps the pull spinner off, so the footer alone shows this load.
				queryCollectionOfRoles(false);
			}else{
				//the end
				RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorCollect_part, 10, LoadingFooter.State.TheEnd, null);

			}

		}
	};
	private View.OnClickListener mFooterClick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorCollect_part, 10, LoadingFooter.State.Loading, null);
			queryCollectionOfRoles(false);
		}
	};



	/**
	 * The arguments bundle is set but empty; the fragment reads nothing from it.
	 */
	public static ActorCollectRolesFragment newInstance() {
		ActorCollectRolesFragment fragment = new ActorCollectRolesFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_aclient_collect_part, container, false);
		// Views must be bound before initRecycleView and setEvent, because both use the bound
		// fields.
		ButterKnife.bind(this, view);
		initRecycleView();
		setEvent();
		return view;
	}

	/**
	 * Starts ActorCollectAty with the filter name stored under FILTER_TYPENAME; it does not touch
	 * any fragment instance.
	 */
	public static void setIntent(Context context, String filterTypeName){
		Intent intent=new Intent(context, ActorCollectAty.class);
		Bundle bundle=new Bundle();
		bundle.putString(FILTER_TYPENAME, filterTypeName);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	private void initRecycleView(){
		lv_actorCollect_part.setLayoutManager(new LinearLayoutManager(getActivity()));
		rolesList_adapter = new RolesList_adapter(getActivity());
		lv_actorCollect_part.setAdapter(rolesList_adapter);
		onItemDelete();
		initLoadResultView();
	}
	private void initLoadResultView(){
		tv_loadData_noResult.setText(getResources().getString(R.string.loadData_collectRoles_noResult_tips));
		mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(getActivity(), lv_actorCollect_part, swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
		// A retry from the result views requests the current pageNo again without the pull
		// spinner.
		mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
			@Override
			public void onFooterClick() {
				queryCollectionOfRoles(false);
			}
		});
	}

	private void onItemDelete(){
		rolesList_adapter.setOnClickListener(new RolesList_adapter.OnItemClickListener() {
			@Override
			public void onItemDeleteClick(final int position , final int id) {
				LogUtil.log("position:" + position + "---id:" + id);
				// Non-positive ids are ignored: no dialog is shown and no delete request is sent.
				if (id > 0){
					//要求：提示信息，点击确定后删除
					final CommonTwoButtonDialog commonTwoButtonDialog = new CommonTwoButtonDialog(getActivity());
					commonTwoButtonDialog.showDialog(getResources().getString(R.string.delete_experience_tips));
					commonTwoButtonDialog.setOnOkClickListener(new CommonTwoButtonDialog.OnOkClickListener() {
						@Override
						public void onclick() {
							// The delete runs only after the user confirms; position and id are
							// captured from the clicked item.
							deleteMyCollection(position, id);
						}
					});
				}
			}
		});
	}

	/**
	 * isRefresh only drives the pull spinner. The page requested comes from pageNo, so a caller
	 * that wants a reload resets pageNo first, as refresh does.
	 */
	private void queryCollectionOfRoles(boolean isRefresh){

		swipeRefreshLayout.setRefreshing(isRefresh);
		int professionId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);
		Map<String,Object> map =new HashMap<>();
		map.put("page", pageNo);
		map.put("size", pageSize);
		// Snapshot of the page asked for. If refresh resets pageNo to 0 while page 2 is in flight,
		// the page-2 reply carries requestPage 2 and is dropped below.
		final int requestPage = pageNo;
		HttpSender.getInstance().queryCollectionOfRoles(professionId, map, new SendCallBack() {
			@Override
			public void onSucceeed(Object object) {

				// Replies that arrive after the activity is gone are ignored, so no view is
				// touched.
				if (getActivity()==null || getActivity().isFinishing()){
					return;
				}
				// A reply for a page other than the one now expected is outdated and is dropped.
				if (requestPage != pageNo){
					return;
				}

				if (object != null){
					RolesListModel rolesListModel = (RolesListModel) object;
					if (rolesListModel != null){
						if (rolesListModel.getData()!=null){
							List<RolesBean> pageRoles = rolesListModel.getData().getRoles();
							// Every reply overwrites pageCount, so the latest server total
							// controls further paging.
							pageCount = rolesListModel.getData().getPageCount();
							LogUtil.log("收藏角色 rolesBeanList:"+ pageRoles);
							LogUtil.log("收藏角色 pageCount:"+pageCount);

							// Page 0 replaces the adapter contents and starts a fresh
							// rolesBeanList; later pages append, so both lists grow in the same
							// order.
							if (pageNo==0){
								rolesList_adapter.replace(pageRoles);
								rolesBeanList = new ArrayList<>();
							}else{
								rolesList_adapter.add(pageRoles);
							}
							// A null roles list still counts as a reply: nothing is added, but
							// pageNo still advances.
							if (pageRoles != null){
								rolesBeanList.addAll(pageRoles);
							}

							// With no roles held over all pages, state 3 is shown together with the
							// current page number.
							if(ToolsUtils.isEmptyList(rolesBeanList)){
								mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
							}else{
								mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
							}
							pageNo++;

						}else{
							// A reply without data shows the no-result view and leaves pageNo
							// unchanged.
							mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
						}
					}

				}else{
					//服务器返回为空，按无结果处理
					mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
				}
			}

			@Override
			public void onError(String errorMsg) {
				if (getActivity()==null || getActivity().isFinishing()){
					return;
				}
				ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
				// None of the failure paths advance pageNo, so they pass the page that failed, and
				// a retry asks for that same page.
				mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR, pageNo);
			}

			@Override
			public void onNetError() {
				if (getActivity()==null || getActivity().isFinishing()){
					return;
				}
				mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR, pageNo);
			}

			@Override
			public void onSocketTimeout() {
				if (getActivity()==null || getActivity().isFinishing()){
					return;
				}
				mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT, pageNo);
			}
		});
	}


	/**
	 * 删除收藏角色
	 * @param position 位置
	 */
	private void deleteMyCollection(final int position,int id){
		// Every outcome of the delete request closes the progress dialog.
		showProgressDialog();
		int professionId = ToolsUtils.getIntOfSharedPreferences(getActivity(), "DEFAULT_PROFESSIONID", 0);
		HttpSender.getInstance().deleteMyCollection(professionId, Constants.CATEGORYID_PART, id, new SendCallBack() {
			@Override
			public void onSucceeed(Object object) {
				closeProgressDialog();
				// Removing the same position from rolesBeanList and from the adapter keeps the two
				// parallel. This only happens on success, so a failed delete leaves both lists
				// untouched.
				rolesBeanList.remove(position);
				LogUtil.log("删除position:"+position);
				rolesList_adapter.removeItem(position);
				if(ToolsUtils.isEmptyList(rolesBeanList)){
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
		// The listener is set before the first load, so each later pull also reloads from page 0.
		SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(getActivity(), swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
		// Posting runs the first load on the view's message queue after onCreateView returns; it
		// shows the spinner and then loads page 0.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
				refresh();
			}
		});

		lv_actorCollect_part.addOnScrollListener(endlessRecyclerOnScrollListener);
	}

	class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh() {
			refresh();
		}
	}

	public void refresh(){
		// Resetting pageNo first makes the reply replace the list, and makes the reply of any
		// later page still in flight stale.
		pageNo = 0;
		queryCollectionOfRoles(true);
	}

	private void closeRefresh(){
		if (swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	private void handleRecyclerViewState(boolean isNormal){
		if (swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(false);
		}

		if (isNormal==true){
			RecyclerViewStateUtils.setFooterViewState(lv_actorCollect_part, LoadingFooter.State.Normal);
		}
		else{
			RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorCollect_part, 10, LoadingFooter.State.NetWorkError, mFooterClick);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinding nulls the view fields through the generated binder's unbind.
		ButterKnife.unbind(this);
	}
}
