/*
 * Shows a paged list of crews matching a keyword that comes in through an Intent extra. Startup
 * reads the keyword, sets up the title bar, layout, bound views and RecyclerView adapter, and then
 * registers the listeners. A posted refresh fetches page 0. Scrolling to the end or clicking the
 * footer fetches the next page through searchCrewList, whose callback replaces or appends adapter
 * data. pageNo and pageCount are shared between the listeners and the callback: they decide which
 * page is requested, whether more pages remain, and whether a response still matches the current
 * position.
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
import com.midalin.vbn.adapter.common.CrewList_RecycleViewAdapter;
import com.midalin.vbn.base.BaseAtyActionBar;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.ModleTitleBar;
import com.midalin.vbn.modle.httpmodel.CrewsBean;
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
 * 
 * 搜索剧组列表
 */
public class SearchCrewAty extends BaseAtyActionBar{
	public static final String KEYWORDS = "keyWords";
	@Bind(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	@Bind(R.id.rl_loadData_error)
	RelativeLayout rl_loadData_error;
	@Bind(R.id.rl_loadData_noResult)
	RelativeLayout rl_loadData_noResult;
	@Bind(R.id.tv_loadData_noResult)
	TextView tv_loadData_noResult;
	@Bind(R.id.lv_aClient_search_crew)
	RecyclerView lv_aClient_search_crew;
	private CrewList_RecycleViewAdapter crew_list_adapter_rc;
	private ModleTitleBar modleToolBar;
	private String keyWords;
	private List<CrewsBean> crewsBeanList;
	/**
	 * Zero-based index of the next page to fetch. It is reset by refresh and incremented only
	 * after a response with data.
	 */
	private int pageNo = 0;
	/**
	 * Page total reported by the latest response, used by the scroll listener to stop paging.
	 */
	private int pageCount;
	private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);
	private HandleLoadDataResultHelper mHandleLoadDataResultHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyword and title bar must exist before the base onCreate inflates the layout, and
		// binding must follow that inflation.
		getBundle();
		setToolBar();
		onCreate(savedInstanceState, this, R.layout.aty_aclient_search_crew, modleToolBar);
		ButterKnife.bind(this);
		// A false result from setNetwork(true) ends setup early, leaving the list without an
		// adapter, listeners or a first load.
		if (!setNetwork(true))
			return;

		// 初始化组件
		initCrewList();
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
	 * Launches this screen with the search text stored under KEYWORDS, which getBundle later
	 * reads.
	 */
	public static void setIntent(Activity activity, String str) {
		Intent in = new Intent();
		in.setClass(activity, SearchCrewAty.class);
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
			// If the Intent carries no extras, keyWords remains null and searchCrewList sends no
			// request.
			keyWords = bundle.getString(KEYWORDS);
			LogUtil.log("keyWords:" + keyWords);
		}
	}

	/**
	 * 初始化剧组列表
	 */
	private void initCrewList() {
		lv_aClient_search_crew.setLayoutManager(new LinearLayoutManager(mContext));
		// The adapter is created with the keyword.
		crew_list_adapter_rc = new CrewList_RecycleViewAdapter(SearchCrewAty.this, keyWords);
		lv_aClient_search_crew.setAdapter(crew_list_adapter_rc);
		initLoadResultView();
	}

	private void initLoadResultView() {
		tv_loadData_noResult.setText(getResources().getString(R.string.searchCrews_empty_tips));
		mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(SearchCrewAty.this, lv_aClient_search_crew, swipeRefreshLayout, rl_loadData_error, rl_loadData_noResult);
		// Clicking the footer requests the current pageNo again with the spinner off, which
		// retries a page that did not load.
		mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {

			@Override
			public void onFooterClick() {
				searchCrewList(keyWords, false);
			}
		});
	}

	/**
	 * 搜索剧组列表
	 * @param keyWords 搜索内容
	 * @param isRefresh 进度条是否显示
	 */
	private void searchCrewList(String keyWords, boolean isRefresh) {
		// Only shown when a request is actually sent below.
		swipeRefreshLayout.setRefreshing(isRefresh && !ToolsUtils.isEmpty(keyWords));
		// An empty keyword sends nothing, so the list and pageNo keep their current values.
		if (!ToolsUtils.isEmpty(keyWords)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("page", pageNo);
			map.put("size", pageSize);
			map.put("detail", "1");
			// Remembers which page this request asked for, so that a response arriving after
			// pageNo has moved can be recognized.
			final int requestedPage = pageNo;
			HttpSender.getInstance().searchList(keyWords, map, new SendCallBack() {
				@Override
				public void onSucceeed(Object object) {
					if (SearchCrewAty.this == null || SearchCrewAty.this.isFinishing())
						return;
					// Runs before the page check, so it also happens for responses that are then
					// discarded.
					closeProgressDialog();
					// Example: page 2 is in flight when the user pulls to refresh, which sets
					// pageNo to 0. When the page-2 response arrives, 2 != 0, so it is not merged
					// into the fresh list.
					if (requestedPage != pageNo)
						return;
					if (object != null) {
						SearchListModel searchListModel = (SearchListModel) object;
						if (searchListModel!=null && searchListModel.getData() != null) {
							// 数据
							crewsBeanList = searchListModel.getData().getCrews();
							pageCount = searchListModel.getData().getPageCount();
							LogUtil.log("搜索剧组列表 crewsBeanList:" + String.valueOf(crewsBeanList));
							LogUtil.log("搜索剧组列表 pageCount:" + pageCount);

							// A page-0 response replaces the adapter contents; any other page is
							// appended after the current items.
							if (0 == pageNo) {
								crew_list_adapter_rc.replace(crewsBeanList);
							} else {
								crew_list_adapter_rc.add(crewsBeanList);
							}

							if (ToolsUtils.isEmptyList(crewsBeanList)) {
								mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT, pageNo);
							} else {
								mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
							}

							// Advances only after data is received. For example, once page 0 has
							// loaded, the next load requests page 1.
							pageNo++;
						}
					} else {
						// A null response counts as no result for the current page and leaves
						// pageNo unchanged.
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
		// Deferred through post so that the spinner and the initial fetch start after the layout
		// has been set up.
		swipeRefreshLayout.post(new Runnable() {

			@Override
				public void run() {
				swipeRefreshLayout.setRefreshing(true);
				refresh();
			}
		});
		lv_aClient_search_crew.addOnScrollListener(endlessRecyclerOnScrollListener);
	}


	/**
	 * Setting pageNo to 0 makes the next response replace the list and causes any later response
	 * to an older page to be dropped.
	 */
	public void refresh() {
		pageNo = 0;
		searchCrewList(keyWords, true);
	}

	class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh() {
			refresh();
		}
	}
	/**
	 * Built when the activity object is constructed and registered on the RecyclerView inside
	 * setEvent.
	 */
	private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {

		@Override
		public void onLoadNextPage(View view) {
			super.onLoadNextPage(view);

			//获取底部加载状态
			LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_aClient_search_crew);
			// A footer already in the Loading state means a request is pending, so this scroll
			// event is ignored to avoid a second request.
			if(state == LoadingFooter.State.Loading) {
				LogUtil.log("the state is Loading, just wait..");
				return;
			}
			LogUtil.log("pageNo:" + pageNo);
			LogUtil.log("pageCount:" + pageCount);
			// Example: with pageCount 2 and pages 0 and 1 loaded, pageNo is 2, so the footer shows
			// TheEnd instead of loading more.
			if ((pageNo<pageCount)) {
				// loading more
				RecyclerViewStateUtils.setFooterViewState(SearchCrewAty.this, lv_aClient_search_crew, 10, LoadingFooter.State.Loading, null);
				searchCrewList(keyWords, false);
			} else {
				//the end
				RecyclerViewStateUtils.setFooterViewState(SearchCrewAty.this, lv_aClient_search_crew, 10, LoadingFooter.State.TheEnd, null);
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
		// Lets the generated binder null the view fields.
		ButterKnife.unbind(this);
	}

}
