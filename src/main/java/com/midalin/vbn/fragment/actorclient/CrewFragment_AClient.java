/*
 * Shows a paged list of crews under a header holding an auto-scrolling carousel, plus a search
 * button and tabs that open crew lists filtered by type. onCreate resolves the tag id for each
 * type tab. onCreateView binds the views, builds the list with its header and the load-result
 * helper, then wires the listeners and posts the first refresh; each later step uses views or
 * objects made by an earlier one. All loading goes through queryCrewInfoList, triggered by
 * pull-to-refresh, the posted first refresh, the end-of-list scroll listener and the helper's
 * footer retry. pageNo is the shared cursor: refresh resets it to 0 and each successful response
 * advances it.
 */
package com.midalin.vbn.fragment.actorclient;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.AllNewPartsAty;
import com.midalin.vbn.activity.actorclient.FilterCrewAty;
import com.midalin.vbn.activity.common.SearchAty;
import com.midalin.vbn.adapter.common.CarouselImageViewpagerAdapter;
import com.midalin.vbn.adapter.common.CrewList_RecycleViewAdapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.custom.swiperefreshlayout.SwipeRefreshLayoutAndRecycleViewUtil;
import com.midalin.vbn.custom.view.AutoScrollViewPager;
import com.midalin.vbn.custom.view.PointView;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.CarouselsBean;
import com.midalin.vbn.modle.httpmodel.CrewsBean;
import com.midalin.vbn.modle.httpmodel.FirstScreenCrewModel;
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

public class CrewFragment_AClient extends BaseFragment implements
		View.OnClickListener {

	private View mView;
	@Bind(R.id.home_actor_tv_search)
	Button home_actor_tv_search;

	@Bind(R.id.home_actor_tab_tv_films)
	TextView home_actor_tab_tv_films;

	@Bind(R.id.home_actor_tab_tv_teleplay)
	TextView home_actor_tab_tv_teleplay;

	@Bind(R.id.home_actor_tab_tv_netTeleplay)
	TextView home_actor_tab_tv_netTeleplay;

	@Bind(R.id.home_actor_tab_tv_netFilm)
	TextView home_actor_tab_tv_netFilm;

	@Bind(R.id.home_actor_tab_tv_other)
	TextView home_actor_tab_tv_other;

	@Bind(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;

	@Bind(R.id.rl_loadData_error)
	RelativeLayout rl_loadData_error;

	@Bind(R.id.rl_loadData_noResult)
	RelativeLayout rl_loadData_noResult;

	@Bind(R.id.tv_loadData_noResult)
	TextView tv_loadData_noResult;

	@Bind(R.id.home_actor_lv)
	RecyclerView home_actor_lv;

	/**
	 * Crew-type tags fetched once in onCreate; the type ids below are looked up from this list.
	 */
	private List<TagsBean> tagsBeanList;
	/**
	 * Tag ids per crew type, filled in onCreate and passed to FilterCrewAty by the matching tab in
	 * onClick.
	 */
	private int filmTypeId;
	private int teleplayTypeId;
	private int net_teleplayTypeId; // 网络剧
	private int net_filmTypeId; // 网络电影
	private int otherTypeId; // 其他

	/********************************** 轮播图---ViewPager ********************************/
	private AutoScrollViewPager home_actor_viewPager;
	private PointView mPointView;

	private TextView tv_app_statement; // 声明
	private TextView tv_app_courserInfo; // viewpager上 --- 剧名
	private TextView tv_app_courserInfo2; // viewpager 上 ---剧名下面的文字信息
	private FrameLayout layout_app_statement;
	/********************************* 轮播图---ViewPager ***********************************/

	private CrewList_RecycleViewAdapter crew_list_adapter;
	/**
	 * Latest page of crews from the server, held only until it is handed to the adapter.
	 */
	private List<CrewsBean> crewsBeanList;
	/**
	 * Carousel entries from the latest response that had any; onPageSelected reads this field by
	 * position.
	 */
	private List<CarouselsBean> carousels;

	/**
	 * Total pages reported by the latest response; onLoadNextPage stops asking once pageNo reaches
	 * it.
	 */
	private int pageCount; // 总页数
	/**
	 * Next page to request, starting at 0.
	 */
	private int pageNo = 0;
	/**
	 * Page size sent as the "size" parameter, kept in string form.
	 */
	private String pageSize = String.valueOf(Constants.PAGE_SIZE_LIST);

	private HandleLoadDataResultHelper mHandleLoadDataResultHelper;

	/**
	 * The arguments bundle is attached empty; param1 and param2 are not stored.
	 */
	public static CrewFragment_AClient newInstance(String param1, String param2) {
		CrewFragment_AClient fragment = new CrewFragment_AClient();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}

		// Needs only the activity's resources, so it runs before any view exists and the ids are
		// ready before onClick can fire.
		getCrewTypeTags();
	}

	/**
	 * 获取剧组类型的标签，节目类型
	 */
	private void getCrewTypeTags() {
		// Each id is found by matching a tag against a localized type name. onClick passes the
		// same string resources as the screen title, so a tab's title and its filter id come from
		// one resource.
		tagsBeanList = InitialInformationUtil.getInstance().getTagsBeanList(Constants.TAG_CREW_TYPE,
				true);
		filmTypeId = HandleDataUtil.getTagID(tagsBeanList, getActivity()
				.getResources().getString(R.string.film));
		teleplayTypeId = HandleDataUtil.getTagID(tagsBeanList, getActivity()
				.getResources().getString(R.string.teleplay));
		net_teleplayTypeId = HandleDataUtil.getTagID(tagsBeanList, getActivity()
				.getResources().getString(R.string.net_teleplay));

		net_filmTypeId = HandleDataUtil.getTagID(tagsBeanList, getActivity()
				.getResources().getString(R.string.net_film));
		otherTypeId = HandleDataUtil.getTagID(tagsBeanList, getActivity()
				.getResources().getString(R.string.other));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		mView = inflater.inflate(R.layout.frag_aclient_crew, container, false);
		// Binding must come first, because initRecycleView and setEvent both use the bound fields.
		ButterKnife.bind(this, mView);

		// Runs before setEvent, because the refresh that setEvent posts needs crew_list_adapter
		// and mHandleLoadDataResultHelper to exist.
		initRecycleView();
		setEvent();
		return mView;
	}

	/**
	 * 查询剧组总列表 -- 带分页
	 * 
	 * @param isRefresh 是否显示刷新状态
	 */
	private void queryCrewInfoList(boolean isRefresh) {
		// isRefresh is true only when called from refresh(); load-more and the footer retry pass
		// false.
		swipeRefreshLayout.setRefreshing(isRefresh);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", pageNo);
		map.put("size", pageSize);
		// Captures the page this request is for. The callback below compares it with the live
		// pageNo to detect replies that a later refresh has made stale.
		final int requestPage = pageNo;
		HttpSender.getInstance().queryCrewInfoList(map, new SendCallBack() {
			@Override
			public void onSucceeed(Object object) {
				// Drops stale replies. For example, if refresh resets pageNo to 0 while page 2 is
				// in flight, the page-2 reply sees requestPage 2 != pageNo 0 and returns without
				// touching the adapter or the cursor.
				if (requestPage != pageNo) {
					return;
				}
				if (object != null) {
					FirstScreenCrewModel firstScreenCrewModel = (FirstScreenCrewModel) object;
					if (firstScreenCrewModel != null
							&& firstScreenCrewModel.getData() != null) {

						carousels = firstScreenCrewModel.getData()
								.getCarousels(); // 加载轮播图数据
						// The carousel is rebuilt only when the response carries entries;
						// otherwise the pager keeps its previous content.
						if (!ToolsUtils.isEmptyList(carousels)) {
							LogUtil.log("艺人端--首页剧组轮播图carousels:" + carousels);
							setDataToViewPager(); // 加载轮播图数据
						}

						crewsBeanList = firstScreenCrewModel.getData()
								.getCrews(); // 加载所有剧组数据
						pageCount = firstScreenCrewModel.getData()
								.getPageCount();
						LogUtil.log("艺人端--首页剧组 crewsBeanList:" + crewsBeanList);
						LogUtil.log("艺人端--首页剧组 pageCount:" + pageCount);

						// A response for a page other than the current pageNo was dropped above.
						if (pageNo == 0) {
							// Page 0 means a first load or a refresh, so it replaces the rows;
							// later pages are appended.
							crew_list_adapter.replace(crewsBeanList);
						} else {
							crew_list_adapter.add(crewsBeanList);
						}

						// An empty page still counts as a successful load, so pageNo advances
						// below even when no crews came back.
						if (ToolsUtils.isEmptyList(crewsBeanList)) {
							mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,
									pageNo);
						} else {
							mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
						}
						// Trace: after page 0 succeeds, pageNo becomes 1. With pageCount 3,
						// load-more then fetches page 1, and later page 2, leaving pageNo at 3.
						pageNo++;
					} else {
						// A response without data leaves pageNo unchanged, so the next attempt
						// asks for the same page.
						mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,
								pageNo);
					}
				} else {
					mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,
							pageNo);
				}

			}

			@Override
			public void onError(String errorMsg) {
				// The toast and the helper both need a live activity, so error callbacks that
				// arrive after the screen is finishing are ignored.
				if (getActivity() != null && !getActivity().isFinishing()) {
					ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
					// On every error path pageNo is left as is, so a footer retry requests the
					// page that failed.
					mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR,
							pageNo);
				}
			}

			@Override
			public void onNetError() {
				if (getActivity() != null && !getActivity().isFinishing()) {
					mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR,
							pageNo);
				}

			}

			@Override
			public void onSocketTimeout() {
				if (getActivity() != null && !getActivity().isFinishing()) {
					mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT,
							pageNo);
				}

			}
		});
	}

	/**
	 * Wraps the crew adapter in HeaderAndFooterRecyclerViewAdapter, so the carousel header sits
	 * above the rows. The header's views are looked up by initHeader before the header is
	 * attached.
	 */
	public void initRecycleView() {
		super.findViewById();
		home_actor_lv.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Inflated with no parent, because RecyclerViewUtils attaches it to the list afterwards.
		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.frag_aclient_crew_viewpager, null);
		initHeader(headerView);
		crew_list_adapter = new CrewList_RecycleViewAdapter(getActivity());
		home_actor_lv.setAdapter(new HeaderAndFooterRecyclerViewAdapter(
				crew_list_adapter));
		RecyclerViewUtils.setHeaderView(home_actor_lv, headerView); // 添加头部视图，轮播图所在的view

		initLoadResultView();
	}

	/**
	 * 初始化显示加载数据结果试图，异常、错误、无数据、正常的处理
	 */
	private void initLoadResultView() {
		tv_loadData_noResult.setText(getResources().getString(
				R.string.loadData_crewList_noResult_tips));
		// The helper gets the list, the refresh layout and both result layouts; each load outcome
		// is passed to its showOrHideView.
		mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(
				getActivity(), home_actor_lv, swipeRefreshLayout,
				rl_loadData_error, rl_loadData_noResult);
		mHandleLoadDataResultHelper
				.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
					@Override
					public void onFooterClick() {
						// Retries at the current pageNo without resetting it, so a failed
						// load-more resumes where it stopped.
						queryCrewInfoList(false); // 接口请求数据
					}
				});
	}

	private void initHeader(View headerView) {
		initViewPager(headerView);
		initTips(headerView); // 声明
		// The click is routed to this fragment's onClick, which opens AllNewPartsAty.
		headerView.findViewById(R.id.tv_aClient_crewFrg_todayNewParts)
				.setOnClickListener(this); // 今日新增角色
	}

	/**
	 * 初始化viewpager下面的提示信息，剧名、声明
	 */
	private void initTips(View headerView) {
		layout_app_statement = (FrameLayout) headerView
				.findViewById(R.id.layout_app_statement);
		tv_app_statement = (TextView) headerView
				.findViewById(R.id.tv_app_statement); // 声明
		tv_app_courserInfo = (TextView) headerView
				.findViewById(R.id.tv_app_courserInfo);
		tv_app_courserInfo2 = (TextView) headerView
				.findViewById(R.id.tv_app_courserInfo2);

		tv_app_statement.setText(StringUtil.getInstance().handleTextStyle(
				getActivity(),
				"选角app独家首发，转载请注明来源，违者必究",
				18,
				22,
				R.style.course_statementInfo_style)); // 声明
	}

	/********************************************** 轮播图---ViewPager ******************************************/
	private void initViewPager(View headerView) {
		home_actor_viewPager = (AutoScrollViewPager) headerView
				.findViewById(R.id.viewPager_aClient_crewFrg);
		mPointView = (PointView) headerView
				.findViewById(R.id.pointView_aClient_crewFrg);
		// Registered once, but the listener reads the carousels field when a page is selected, so
		// it always uses the entries from the latest response.
		home_actor_viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageScrollStateChanged(int state) {
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int position) {
						mPointView.setCurrentIndex(position);

						// Both checks guard the lookups below. With no carousel data yet,
						// selecting a page only moves the indicator and leaves the titles and
						// statement untouched.
						if (!ToolsUtils.isEmptyList(carousels)
								&& carousels.get(position) != null) {
							tv_app_courserInfo.setText(carousels.get(position)
									.getTitle());
							tv_app_courserInfo2.setText(carousels
									.get(position).getContent());
						}

						if (!ToolsUtils.isEmptyList(carousels)
								&& carousels.get(position) != null) {
							if (carousels.get(position).isCopyrighted()) {
								layout_app_statement.setVisibility(View.VISIBLE);
							} else {
								layout_app_statement
										.setVisibility(View.INVISIBLE);
							}
						}

					}
				});
	}

	/**
	 * Called only when carousels is non-empty. Each call sets the indicator count to the list size
	 * and installs a fresh adapter, then returns both the pager and the indicator to index 0 so
	 * they agree.
	 */
	private void setDataToViewPager() {
		mPointView.setPointCount(carousels.size());
		CarouselImageViewpagerAdapter autoScrollAdapter = new CarouselImageViewpagerAdapter(
				getActivity(), carousels);
		home_actor_viewPager.setAdapter(autoScrollAdapter);

		home_actor_viewPager.startAutoScroll();// 开始自动滚动

		mPointView.setCurrentIndex(0);
		home_actor_viewPager.setCurrentItem(0);
	}

	/********************************************** 轮播图---ViewPager ******************************************/

	private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {

		@Override
		public void onLoadNextPage(View view) {
			super.onLoadNextPage(view);
			LoadingFooter.State state = RecyclerViewStateUtils
					.getFooterViewState(home_actor_lv);
			// The footer is set to Loading before each request, so further end-of-list events
			// return here until that state changes.
			if (state == LoadingFooter.State.Loading) {
				LogUtil.log("the state is Loading, just wait..");
				return;
			}
			LogUtil.log("pageNo:" + pageNo);
			LogUtil.log("pageCount:" + pageCount);
			// With pageCount 3, pageNo values 1 and 2 trigger a load; at 3 the footer switches to
			// TheEnd and no request is sent.
			if (pageNo < pageCount) {
				RecyclerViewStateUtils.setFooterViewState(getActivity(),
						home_actor_lv, 10,
						LoadingFooter.State.Loading, null);
				queryCrewInfoList(false); // 加载更多数据
			} else {
				RecyclerViewStateUtils.setFooterViewState(getActivity(),
						home_actor_lv, 10,
						LoadingFooter.State.TheEnd, null);
			}
		}
	};

	@Override
	public void setEvent() {
		super.setEvent();

		home_actor_tv_search.setOnClickListener(this);
		home_actor_tab_tv_films.setOnClickListener(this);
		home_actor_tab_tv_teleplay.setOnClickListener(this);
		home_actor_tab_tv_netTeleplay.setOnClickListener(this);
		home_actor_tab_tv_netFilm.setOnClickListener(this);
		home_actor_tab_tv_other.setOnClickListener(this);

		// 初始化SwipeRefreshLayout样式
		SwipeRefreshLayoutAndRecycleViewUtil.getInstance()
				.initSwipRefreshLayout(getActivity(), swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(new MyOnRefreshListener()); // 下拉刷新监听器
		// The runnable is queued on the UI thread instead of run immediately, so the indicator and
		// first load start after the current pass through the view setup.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true); // 手动刷新
				refresh(); // 接口请求数据
			}
		});

		// Added after the first refresh is queued; the first load-more can only follow a page
		// already shown.
		home_actor_lv.addOnScrollListener(endlessRecyclerOnScrollListener); // 滑动到最后加载更多
	}

	/**
	 * 接口请求数据
	 */
	public void refresh() {
		// Resetting the cursor makes the next reply replace the rows, and causes any in-flight
		// reply for a later page to be dropped as stale.
		pageNo = 0; // 重置pageNo
		queryCrewInfoList(true); // 重新加载数据
	}

	/**
	 * 停止刷新 swipeRefreshLayout
	 */
	private void closeRefresh() {
		if (swipeRefreshLayout.isRefreshing()) {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * 下拉刷新监听器
	 */
	class MyOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

		/**
		 * A pull-to-refresh gesture always restarts from page 0.
		 */
		@Override
		public void onRefresh() {
			refresh();
		}
	}

	@Override
	public void onClick(View v) {
		// Each type tab opens FilterCrewAty with its title and the id resolved in onCreate; the
		// search button opens SearchAty, and the header's new-parts entry opens AllNewPartsAty.
		switch (v.getId()) {
		case R.id.home_actor_tv_search:
			SearchAty.setIntent(getActivity(), getActivity().getResources()
					.getString(R.string.search));
			break;

		case R.id.home_actor_tab_tv_films:
			FilterCrewAty.setIntent(getActivity(), getActivity()
					.getResources().getString(R.string.film), filmTypeId);
			break;

		case R.id.home_actor_tab_tv_teleplay:
			FilterCrewAty.setIntent(getActivity(), getActivity()
					.getResources().getString(R.string.teleplay),
					teleplayTypeId);
			break;

		case R.id.home_actor_tab_tv_netTeleplay: // 网络剧
			FilterCrewAty.setIntent(getActivity(), getActivity()
					.getResources().getString(R.string.net_teleplay),
					net_teleplayTypeId);
			break;

		case R.id.home_actor_tab_tv_netFilm: // 网络电影
			FilterCrewAty.setIntent(getActivity(), getActivity()
					.getResources().getString(R.string.net_film), net_filmTypeId);
			break;

		case R.id.home_actor_tab_tv_other: // 其他
			FilterCrewAty.setIntent(getActivity(), getActivity()
					.getResources().getString(R.string.other), otherTypeId);
			break;

		case R.id.tv_aClient_crewFrg_todayNewParts: // 今日新增角色
			AllNewPartsAty.setIntent(getActivity(), getActivity()
					.getResources().getString(R.string.other));
			break;
		default:
			break;
		}

	}
}
