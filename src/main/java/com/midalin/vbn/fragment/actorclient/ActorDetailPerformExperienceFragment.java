/*
 * Shows a paged list of an actor's performance experiences loaded through HttpSender. onCreate
 * reads the actor id from the arguments. onCreateView binds the views, wraps the list adapter in a
 * header/footer adapter, attaches the scroll listener and requests the first page.
 * queryActorExperiences and the end-of-list listener share pageNo and pageCount: a successful
 * response replaces the list or appends to it and advances pageNo. The listener asks for more only
 * while pageNo is below pageCount. Each outcome is shown as a success, empty or error state
 * through HandleLoadDataResultHelper.
 */
package com.midalin.vbn.fragment.actorclient;

import android.os.Bundle;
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
import com.midalin.vbn.adapter.actorclient.Perform_Experience_List_Adapter;
import com.midalin.vbn.base.BaseFragment;
import com.midalin.vbn.custom.swiperefreshlayout.LoadingFooter;
import com.midalin.vbn.custom.swiperefreshlayout.RecyclerViewStateUtils;
import com.midalin.vbn.http.HttpSender;
import com.midalin.vbn.http.SendCallBack;
import com.midalin.vbn.modle.httpmodel.ActorUndergoModel;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.HandleLoadDataResultHelper;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToastUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActorDetailPerformExperienceFragment extends BaseFragment
{

	@Bind(R.id.lv_actorDetail_perform_experience)
	RecyclerView lv_actorDetail_perform_experience;
	@Bind(R.id.tv_loadData_noResult)
	TextView tv_loadData_noResult;
	@Bind(R.id.rl_loadData_error)
	RelativeLayout rl_loadData_error;
	@Bind(R.id.rl_loadData_noResult)
	RelativeLayout rl_loadData_noResult;

	private Perform_Experience_List_Adapter perform_experience_list_adapter;

	private HandleLoadDataResultHelper mHandleLoadDataResultHelper;

	private PopupWindow mPopWindow_addExperience;

	private static final String ARG_PARAM1 = "param1";

	/**
	 * Stays 0 when the fragment was created without arguments.
	 */
	private int actorId;

	/**
	 * Zero-based index of the next page to request. A refresh resets it to 0, and only a
	 * successful response carrying data advances it.
	 */
	private int pageNo=0;  
	private String pageSize=String.valueOf(Constants.PAGE_SIZE_LIST);
	/**
	 * Total page count from the last successful response. It starts at 0, so the listener shows
	 * the end footer until a first page has arrived.
	 */
	private int pageCount;
	/**
	 * 
	 * 上拉加载更多和滑动监听
	 */
	private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
		@Override
		public void onLoadNextPage(View view) {
			super.onLoadNextPage(view);
			// pageNo only advances when a response succeeds, so skipping while the footer shows
			// Loading stops a second request for the same page.
			LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(lv_actorDetail_perform_experience);
			if (state == LoadingFooter.State.Loading) {
				LogUtil.log("the state is Loading, just wait..");
				return;
			}
			LogUtil.log("pageNo:" + pageNo);
			LogUtil.log("pageCount:" + pageCount);

			// For example, with pageCount 3 the first load leaves pageNo at 1. Pages 1 and 2 are
			// then fetched on scroll, and at pageNo 3 the end footer appears.
			if (pageNo < (pageCount)) {
				// loading more
				RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorDetail_perform_experience,
						10, LoadingFooter.State.Loading, null);
				queryActorExperiences(false);
			} else {
				// the end
				RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorDetail_perform_experience,
						10, LoadingFooter.State.TheEnd, null);
			}
		}
	};
	/**
	 * 网络加载异常时点击事件
	 */
	private View.OnClickListener mFooterClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// loading more
			RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorDetail_perform_experience,
					10, LoadingFooter.State.Loading, null);
			queryActorExperiences(false);
		}
	};
	/**
	 * The actor id travels in the arguments Bundle so that onCreate can read it back, including
	 * when the system recreates the fragment.
	 */
	public static ActorDetailPerformExperienceFragment newInstance(int actorId) {
		ActorDetailPerformExperienceFragment fragment = new ActorDetailPerformExperienceFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PARAM1, actorId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			actorId = getArguments().getInt(ARG_PARAM1);
			LogUtil.log("actorId:" + actorId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.frag_actor_detail_perform_experience, container, false);
		ButterKnife.bind(this, view);
		initRecycleView();
		setEvent();
		// With isRefresh true, pageNo is reset to 0, so the response replaces the adapter's
		// contents.
		queryActorExperiences(true);
		return view;
	}

	/**
	 * 
	 * 初始化演出经历列表
	 */
	private void initRecycleView()
	{
		lv_actorDetail_perform_experience.setLayoutManager(new LinearLayoutManager(getActivity()));

		// The adapter starts with no data; the request callback fills it.
		perform_experience_list_adapter = new Perform_Experience_List_Adapter(getActivity(), null, false);
		HeaderAndFooterRecyclerViewAdapter recyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(
				perform_experience_list_adapter);
		lv_actorDetail_perform_experience.setAdapter(recyclerViewAdapter);

		initLoadResultView();

	}

	private void initLoadResultView()
	{
		tv_loadData_noResult.setText(getResources().getString(R.string.loadData_actorExperience_noResult_tips));
		mHandleLoadDataResultHelper = new HandleLoadDataResultHelper(getActivity(),
				lv_actorDetail_perform_experience,null,rl_loadData_error,rl_loadData_noResult);
		mHandleLoadDataResultHelper.setOnClickListener(new HandleLoadDataResultHelper.OnFooterClickListener() {
			
			@Override
			public void onFooterClick() 
			{
				// The helper's retry click passes false, so it requests the page that failed
				// instead of starting over.
				queryActorExperiences(false);
				
			}
		});	

	}

	/**
	 * 
	 * 查询艺人演出经历列表
	 */
	public void queryActorExperiences(final boolean isRefresh)
	{
		if (isRefresh)
		{
			// The success handler checks pageNo == 0 to choose between replacing the list and
			// appending to it.
			pageNo = 0;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("page", pageNo);
		map.put("size", pageSize);

		HttpSender.getInstance().queryActorExperiences(actorId, map, new SendCallBack()
		{

			@Override
			public void onSucceeed(Object object)
			{
				closeProgressDialog();

				if (object != null)
				{
					ActorUndergoModel actorUndergoModel = (ActorUndergoModel) object;
					// If the model carries no data, nothing changes: pageNo does not advance and
					// no result state is shown.
					if (actorUndergoModel != null && actorUndergoModel.getData() != null)
					{
						List<ActorUndergoModel.DataBean.PartShowsBean> partShowsBeen = actorUndergoModel.getData().getPartShows();
						pageCount=actorUndergoModel.getData().getPageCount();
						LogUtil.log("艺人演艺经历 partShowsBeen:" + partShowsBeen);
						LogUtil.log("艺人演艺经历 pageCount:" + pageCount);

						if (pageNo == 0)//第一次刷新
						{
							perform_experience_list_adapter.replace(partShowsBeen);
						} else
						{
							perform_experience_list_adapter.add(partShowsBeen);
						}
						// An empty page shows the no-result state whichever page it was. This call
						// passes no pageNo, unlike the null-object and error calls.
						if (ToolsUtils.isEmptyList(partShowsBeen))
						{
							mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT);
						}else
						{
							mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_SUCCESS);
						}
						// pageNo is incremented only after the replace-or-append check, so that
						// check sees the number of the page just received.
						pageNo++;
					}

				}else
				{
					// A null response object shows the no-result state together with the current
					// pageNo.
					mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_NORESULT,pageNo);
				}
			}

			@Override
			public void onError(String errorMsg)
			{
				// The response can arrive after the fragment has left its activity, so the handler
				// returns before touching any views.
				if (getActivity() == null || getActivity().isFinishing())
				{
					return;
				}
				closeProgressDialog();
				ToastUtil.showToastOnlyOne(getActivity(), errorMsg);
				// pageNo is left unchanged on error, so a retry asks for the same page again.
				mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR,pageNo);


			}

			@Override
			public void onNetError()
			{
				if (getActivity() == null || getActivity().isFinishing())
				{
					return;
				}
				closeProgressDialog();
				mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_NETRROR,pageNo);

			}

			@Override
			public void onSocketTimeout()
			{
				if (getActivity() == null || getActivity().isFinishing())
				{
					return;
				}
				closeProgressDialog();
				mHandleLoadDataResultHelper.showOrHideView(Constants.LOADDATA_ERROR_SOCKETTIMEOUT,pageNo);
			}
		});

	}

	@Override
	public void setEvent()
	{
		// Scrolling to the bottom of the list triggers
		// endlessRecyclerOnScrollListener.onLoadNextPage.
		lv_actorDetail_perform_experience.addOnScrollListener(endlessRecyclerOnScrollListener);

	}

	/**
	 * @Description 处理滑动到底部的状态
	 */
	private void handleRecyclerViewState(boolean isNormal) {

		if (isNormal) {
			RecyclerViewStateUtils.setFooterViewState(lv_actorDetail_perform_experience,LoadingFooter.State.Normal);
		} else {
			RecyclerViewStateUtils.setFooterViewState(getActivity(), lv_actorDetail_perform_experience, 10,
					LoadingFooter.State.NetWorkError, mFooterClick);

		}

	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// This nulls the view fields set in onCreateView through the binder's unbind.
		ButterKnife.unbind(this);
	}

}
