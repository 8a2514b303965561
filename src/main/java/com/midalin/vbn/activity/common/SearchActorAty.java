/*
 * Shows a paged list of actors matching a search keyword that reaches the screen through an Intent
 * extra. onCreate reads the keyword, builds the title bar and layout, binds the views, sets up the
 * RecyclerView and its adapter, and then registers the listeners. A posted first refresh loads
 * page 0. Later pages come from the endless-scroll listener or from a click on the footer. Each
 * request goes through searchActorList, and its callback either replaces or extends the adapter
 * data. The shared pageNo, pageCount and refreshGeneration fields decide which page is asked for,
 * whether more pages exist, and whether a late response is still applied.
 */
package com.midalin.vbn.activity.common;

import android.app.Activity;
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
import com.midalin.vbn.modle.httpmodel.ActorsBean;
import com.midalin.vbn.modle.httpmodel.SearchListModel;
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
 * 搜索艺人列表
 * 
 */
public class SearchActorAty extends BaseAtyActionBar{
	public static final String KEYWORDS = "keyWords";
	@Bind(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	@Bind(R.id.rl_loadData_error)
	RelativeLayout rl_loadData_error;
	@Bind(R.id.rl_loadData_noResult)
	RelativeLayout rl_loadData_noResult;
	@Bind(R.id.tv_loadData_noResult)
	TextView tv_loadData_noResult;
	@Bind(R.id.lv_aClient_search_actor)
	RecyclerView lv_aClient_search_actor;
	private ActorList_RecycleViewAdapter actor_list_adapter;
	private ModleTitleBar modleToolBar;
	private String keyWords;
	private List<ActorsBean> actorsBeanList;
	/**
	 * Zero-based index of the next page to request. It is reset by refresh and advanced only after
	 * a response carrying data.
	 */
	private int pageNo = 0;
	/**
	 * Bumped on every refresh. A response from a request sent before the latest refresh is dropped.
	 */
	private int refreshGeneration = 0;
	/**
	 * Total page count from the latest response, which the scroll listener compares with pageNo to
	 * decide whether another page exists.
	 */
	private int pageCount;
	private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
	private HandleLoadDataResultHelper mHandleLoadDataResultHelper;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getBundle must run first so that keyWords is set before the adapter is built. setToolBar
		// must run before the base onCreate, which receives modleToolBar. Views are bound only
		// after the layout has been set.
		getBundle();
		setToolBar();
		onCreate(savedInstanceState, this, R.layout.aty_aclient_search_actor, modleToolBar);
		ButterKnife.bind(this);
		// When setNetwork(true) returns false, the list setup and setEvent are skipped, so no
		// listeners are registered and no search is sent.
		if (!setNetwork(true)) {
			return;
		}

		initActorList();

		// 监听事件
		setEvent();
	}


	@Override 
	protected void setToolBar() {
		super.setToolBar();
		modleToolBar = new ModleTitleBar();
		modleToolBar.setShowLeft(true);
		modleToolBar.setShowTitle(true);
		modleToolBar.setTitleStr(mContext.getResources().getString(R.string.all_result));
	}

	/**
	 * Starts this screen with the search text stored under KEYWORDS, the same key that getBundle
	 * reads back.
	 */
	public static void setIntent(Activity activity, String str) {
		Intent in = new Intent();
		in.setClass(activity, SearchActorAty.class);
		Bundle bundle = new Bundle();
		bundle.putString(KEYWORDS, str);
		in.putExtras(bundle);

		activity.startActivity(in);
	}


	@Override 
	protected void getBundle() {
		super.getBundle();
		// 获取Intent
		Bundle bundle = getIntent().getExtras();
		// 获取Bundle的数据
		if (bundle != null) {
			// With no extras, keyWords stays null and searchActorList sends nothing.
			keyWords = bundle.getString(KEYWORDS);
			LogUtil.log("keyWords:" + keyWords);
		}
	}


	/**
	 * 初始化艺人列表
	 */
	private void initActorList() {
		lv_aClient_search_actor.setLayoutManager(new LinearLayoutManager(mContext));
		// The adapter also receives the keyword.
		actor_list_adapter = new ActorList_RecycleViewAdapter(SearchActorAty.this, keyWords);
		lv_aClient_search_actor.setAdapter(actor_list_adapter);
		initLoadResultView();
	}

	private void initLoadResultView() {
		tv_loadData_noResult.setText(getResources().getString(R.string.searchActor_empty_tips));
		mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(SearchActorAty.this, lv_aClient_search_actor, swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
		// A footer click asks for the current pageNo again without the pull-to-refresh spinner, so
		// it retries the page that last failed or was not loaded.
		mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {

			@Override
			public void onFooterClick() {
				searchActorList(keyWords, false);
			}
		});
	}


	/**
	 * 搜索艺人列表
	 * @param keywords 搜索内容
	 * @param isRefresh 进度条是否显示
	 */
	private void searchActorList(String keywords, boolean isRefresh) {
		// Only shown when a request is actually sent below.
		swipeRefreshLayout.setRefreshing(isRefresh && !ToolsUtils.isEmpty(keywords));
		// Nothing is sent for an empty keyword, and in that case pageNo and the list stay as they
		// are.
		if (!ToolsUtils.isEmpty(keywords)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", pageNo);
			map.put("size", pageSize);
			map.put("detail", "2");
			// Captures the generation at send time so the callback can tell whether a refresh has
			// happened since this request was sent.
			final int generation = refreshGeneration;
			HttpSender.getInstance().searchList(keywords, map, new SendCallBack() {
				@Override
				public void onSucceeed(Object object) {
					if (SearchActorAty.this == null || SearchActorAty.this.isFinishing())
						return;
					// Example: a refresh bumps refreshGeneration to 3 and sends page 0; the user
					// pulls again, the value becomes 4, and a second request is sent. When the
					// first response arrives, 3 != 4, so it is ignored and does not touch the list
					// or pageNo.
					if (generation != refreshGeneration)
						return;
					if (object != null) {
						SearchListModel searchListModel = (SearchListModel) object;
						if (searchListModel!=null && searchListModel.getData() != null) {
							// 数据
							actorsBeanList = searchListModel.getData().getActors();
							pageCount = searchListModel.getData().getPageCount();
							LogUtil.log("搜索艺人列表 actorsBeanList:" + String.valueOf(actorsBeanList));
							LogUtil.log("搜索艺人列表 pageCount:" + pageCount);

							// Page 0 replaces whatever the adapter showed before, so a refresh
							// clears old results; any later page is appended.
							if (0 == pageNo) {
								actor_list_adapter.replace(actorsBeanList);
							} else {
								actor_list_adapter.add(actorsBeanList);
							}

							if (ToolsUtils.isEmptyList(actorsBeanList)) {
								mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
							} else {
								mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
							}

							// Moves to the next page only after data has arrived. For example,
							// after page 0 loads, the next scroll or footer click asks for page 1.
							pageNo++;
						}
					} else {
						// A null response is treated as no result for the current page, and pageNo
						// is not advanced.
						mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
					}
				}

				@Override
				public void onError(final String errorMsg) {
					ToastUtil.showToastOnlyOne(mContext, errorMsg);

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
			}) ;
		}
	}

	@Override
	public void setEvent() {
		super.setEvent();
		//初始化SwipeRefreshLayout样式
		SwipeRefreshLayoutAndRecycleViewUtil.getInstance().initSwipRefreshLayout(mContext, swipeRefreshLayout);
		//刷新监听
		swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener());
		// Posted so that the spinner and the first load run after the current main-thread work,
		// once the layout is in place.
		swipeRefreshLayout.post(new Runnable() {

			@Override
				public void run() {
				swipeRefreshLayout.setRefreshing(true);
				refresh();
			}
		});
		lv_aClient_search_actor.addOnScrollListener(endlessRecyclerOnScrollListener);
	}
	public void refresh() {
		// Resetting to 0 makes the response replace the list, and the generation bump discards
		// answers to any requests still pending.
		pageNo = 0;
		refreshGeneration++;
		searchActorList(keyWords, true);
	}

	class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh() {
			refresh();
		}

	}
	/**
	 * Created as a field initializer, before onCreate, and attached to the RecyclerView in
	 * setEvent.
	 */
	private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {

		@Override
		public void onLoadNextPage(View view) {
			super.onLoadNextPage(view);

			//获取底部加载状态
			LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_aClient_search_actor);
			// While the footer shows Loading, a request is already in flight, so further scroll
			// events do not send duplicates.
			if(state == LoadingFooter.State.Loading) {
				LogUtil.log("the state is Loading, just wait..");
				return;
			}
			LogUtil.log("pageNo:" + pageNo);
			LogUtil.log("pageCount:" + pageCount);
			// Example: when pageCount is 3 and pages 0 to 2 have loaded, pageNo is 3, so the
			// footer switches to TheEnd and no request is made.
			if ((pageNo<pageCount)) {
				// loading more
				RecyclerViewStateUtils.setFooterViewState(SearchActorAty.this, lv_aClient_search_actor, 10, LoadingFooter.State.Loading, null);
				searchActorList(keyWords, false);
			} else {
				//the end
				RecyclerViewStateUtils.setFooterViewState(SearchActorAty.this, lv_aClient_search_actor, 10, LoadingFooter.State.TheEnd, null);
			}


		}
	};



	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields through the generated binder.
		ButterKnife.unbind(this);
	}

}
