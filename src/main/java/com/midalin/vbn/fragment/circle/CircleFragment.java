/*
 * Shows a pull-to-refresh list of public posts from the ceyuim IM service. Its header avatar opens
 * the sliding menu and its right button opens the post composer. onViewCreated injects the views,
 * copies the app's user id, session and avatar into IMSharedUtil, then loads the first page. Each
 * load runs as a TaskManagerFactory task that fetches and parses the list, fetches details for
 * each forwarded post, and posts the results to the UI thread. The UI thread creates the adapter
 * once and afterwards only swaps its data source. Pull-down reloads 10 items, while pull-up
 * reloads from the start with 10 more.
 */
package com.midalin.vbn.fragment.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.zcore.task.ITask;
import com.android.zcore.task.TaskManagerFactory;
import com.midalin.vbn.R;
import com.midalin.vbn.activity.SlidingActivity;
import com.midalin.vbn.activity.circle.CeyuimWeiBoSendActivity;
import com.midalin.vbn.activity.circle.CeyuimWeiboDetailsActivity;
import com.midalin.vbn.adapter.CeyuimCircleAdapter;
import com.midalin.vbn.fragment.BaseFragment;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.ceyuim.bean.WeiboDetailBean;
import com.ceyuim.bean.WeiboListBean;
import com.ceyuim.model.WeiBoForWardModel;
import com.ceyuim.model.WeiboModel;
import com.ceyuim.util.CommonUtils;
import com.ceyuim.util.FaceConversionUtil;
import com.ceyuim.util.IMMethods;
import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class CircleFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	private View mV;
	private CeyuimCircleAdapter adapter;
	@ViewInject(R.id.ptrlv_fg_circle)
	private PullToRefreshListView ptrLV;
	/**
	 * Last parsed forwarded-post detail, written on the task thread by getForWardInfo.
	 */
	private WeiboDetailBean weiboData;
	/**
	 * Request parameters for list_public_list; count is the decimal text of countNum.
	 */
	private String weibo_id, count;
	private int countNum;

	private int sWidth;

	/**
	 * Latest list from the server, read by the item click handler to find a post id.
	 */
	private List<WeiboModel> weiboList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation. When it is reused it is first detached
		// from its old parent, because a view that already has a parent cannot be added to another
		// container.
		if (mV == null) {
			mV = inflater.inflate(R.layout.fg_circle, null);
		} else if (mV.getParent() != null) {
			((ViewGroup) mV.getParent()).removeView(mV);
		}

		return mV;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewUtils.inject(this, mV);
		mV.setOnTouchListener(this);
		setHeaderIm(mV, "", R.drawable.icon_friends_head, "圈子", "发帖子");
		mtvTabRight.setTextColor(getResources().getColor(R.color.app_title_color));
		initCircleHeader();
		// Must run before initData, because the load task reads the user id from IMSharedUtil.
		saveInCeyuIm();
		addListener();
		initData();

	}

	private void initCircleHeader() {
		com.ceyuim.util.ImageLoaderHelper.getImageLoader(getActivity(), null)
				.displayImage(
						ImageLoaderHelper.addHttpUrl(SharePreferenceUtil
								.getU_avatar(getActivity())),

						mIvImg,
						ImageLoaderHelper.getRoundImageOptions(
								R.drawable.icon_friends_head, 100));
		mTvTabLeft.setVisibility(View.GONE);
		mIvImg.setVisibility(View.VISIBLE);

		mIvImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((SlidingActivity) getActivity()).showLeft();
			}
		});
	}

	// 添加监听相关
	private void addListener() {
		ptrLV.setOnRefreshListener(this);
		ptrLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent(getActivity(),
						CeyuimWeiboDetailsActivity.class);
				i.putExtra("activity", "CeyuimCircleActivity");
				// ListView positions include header rows such as the pull-to-refresh header, so
				// the header count is subtracted; with one header, position 1 maps to weiboList
				// index 0.
				i.putExtra("weibo_id", weiboList.get(position - ptrLV.getRefreshableView().getHeaderViewsCount()).getWeibo_id());
				startActivity(i);
			}

		});

	}

	private void initData() {
		sWidth = IMMethods.getScreenWidth(getActivity());
		// BOTH enables pull-down refresh and pull-up loading; the labels below are set separately
		// for the end loader (false, true) and the start loader (true, false).
		ptrLV.setMode(PullToRefreshBase.Mode.BOTH);
		ptrLV.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		ptrLV.getLoadingLayoutProxy(false, true).setReleaseLabel("松手加载...");
		ptrLV.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");

		ptrLV.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		ptrLV.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
		ptrLV.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
		weibo_id = "0";
		count = "10";
		countNum = 10;
		getWeiboData();
	}

	private void saveInCeyuIm() {
		new Thread(new Runnable() {
			public void run() {
				FaceConversionUtil.getInstace().getFileText(
						getActivity().getApplicationContext());
			}
		}).start();
		IMSharedUtil.setUserId(getActivity(),
				SharePreferenceUtil.getU_id(getActivity()));
		IMSharedUtil.setUserSessionId(getActivity(),
				SharePreferenceUtil.getU_oauth(getActivity()));
		IMSharedUtil.setAvaTar(getActivity(),
				SharePreferenceUtil.getU_avatar(getActivity()));

	}

	@Override
	protected void leftOnClick() {
		((SlidingActivity) getActivity()).showLeft();
	}

	@Override
	protected void rightOnClick(View v) {
		super.rightOnClick(v);
		Intent intent= new Intent(getActivity(),CeyuimWeiBoSendActivity.class);
		startActivity(intent);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets the request to the first 10 posts.
		weibo_id = "0";
		count = "10";
		countNum = 10;
		getWeiboData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Paging grows the window instead of moving a cursor. weibo_id stays "0" while count grows
		// 10, 20, 30 and so on, so each pull-up fetches the whole list again and replaces it.
		weibo_id = "0";
		countNum = countNum + 10;
		count = countNum + "";
		getWeiboData();
	}

	public void getWeiboData() {
		// Captured on the UI thread, because execute runs later on the task manager's thread and
		// uses this reference.
		final Activity activity = getActivity();
		// The dialog is closed on both outcomes: by the failure branch below, or by the UI posts
		// in getWeiBoInfoList.
		CommonUtils.startDialog(getActivity(), "请稍候...", null);
		TaskManagerFactory.createDataTaskManager().addTask(new ITask() {
			public void onTaskNumChanged(int arg0) {
			}

			@Override
			public void execute() {
				String app_id = IMToolsUtil.app_id;
				String u_id = IMSharedUtil.getUserId(activity);
				String jsonData = IMNetUtil.list_public_list(activity,
						app_id, u_id, weibo_id, count, null);
				Log.e("jsonData", "获取最新微博json == " + jsonData);
				final WeiboListBean bean = IMParserJson.weiboList(jsonData);
				// Success needs a parsed bean with errcode 0. A null bean gives the generic
				// failure message; otherwise the server's err_info is shown.
				if (bean != null && bean.getErrcode() == 0) {
					getWeiBoInfoList(bean.getWeibo());
				} else {

					activity.runOnUiThread(new Runnable() {
						public void run() {
							ptrLV.onRefreshComplete();
							CommonUtils.stopDialog();
							if (bean != null) {
								IMMethods.showMessage(activity, ""
										+ bean.getErr_info());
							} else {
								IMMethods.showMessage(activity, "获取数据失败");
							}
						}
					});

				}
			}
		});
	}

	/**
	 * 获取微博信息列表
	 * 
	 * @param weiboLists
	 */
	private void getWeiBoInfoList(final List<WeiboModel> weiboLists) {
		// Copies the value from getIs_like into setIsLike on every item before display.
		for (int i = 0; i < weiboLists.size(); i++) {
			weiboLists.get(i).setIsLike(weiboLists.get(i).getIs_like());
		}
		weiboList = weiboLists;
		// Skips all UI work and forwarded lookups once the fragment is no longer attached.
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					// The first load creates the adapter and attaches it; later loads only swap
					// its data and end the refresh animation.
					if (adapter != null) {
						adapter.setDataSource(weiboLists);
						ptrLV.onRefreshComplete();
						CommonUtils.stopDialog();
					} else {
						adapter = new CeyuimCircleAdapter(getActivity(),
								weiboLists, sWidth);
						CommonUtils.stopDialog();
						ptrLV.setAdapter(adapter);
					}
				}
			});
			// Still on the task thread, each post whose forward_id is not "0" triggers a blocking
			// detail request, one after another in list order.
			for (int i = 0; i < weiboLists.size(); i++) {
				if (!weiboLists.get(i).getForward_id().equals("0")) {
					getForWardInfo(weiboLists.get(i), weiboLists.get(i).getForward_id());
				}
			}
			// Posts the same list a second time, after the forwarded details are attached.
			// runOnUiThread calls from a background thread queue in order, so the setWeibo_forword
			// calls posted by getForWardInfo run before this refresh.
			if (getActivity() != null) {
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						if (adapter != null) {
							adapter.setDataSource(weiboLists);
							ptrLV.onRefreshComplete();
							CommonUtils.stopDialog();
						} else {
							adapter = new CeyuimCircleAdapter(getActivity(),
									weiboLists, sWidth);
							CommonUtils.stopDialog();
							ptrLV.setAdapter(adapter);

						}
					}
				});
			}
		}
	}

	private void getForWardInfo(final WeiboModel item, String forward_id) {
		Activity activity = getActivity();
		// Returns without making a request when the fragment is detached.
		if (activity == null) {
			return;
		}
		String json = IMNetUtil.info_detail(activity, IMToolsUtil.app_id,
				IMSharedUtil.getUserId(activity), forward_id,
				IMSharedUtil.getUserSessionId(activity));
		Log.e(TAG, "微博详情jsonData: " + json);
		weiboData = IMParserJson.weiboDetail(json);
		// Forwarded content is attached only for a parsed detail with errcode 0; otherwise the
		// item is left unchanged.
		if (weiboData != null) {
			if (weiboData.getErrcode() == 0) {

				WeiBoForWardModel forwardWeiboBean = new WeiBoForWardModel(
						forward_id, weiboData.getAvatar(),
						weiboData.getU_name(), weiboData.getContent(),
						weiboData.getPublish_time(), weiboData.getPic1(),
						weiboData.getPic2(), weiboData.getPic3(),
						weiboData.getPic4(), weiboData.getPic5(),
						weiboData.getPic6(), weiboData.getPic7(),
						weiboData.getPic8(), weiboData.getPic9());

				final WeiBoForWardModel forward = forwardWeiboBean;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// Set on the UI thread, where the adapter reads these items while drawing.
						item.setWeibo_forword(forward);
					}
				});

			}
		}
	}

	@Override
	public void onEventMainThread(String objectEvent) {
		// "201" reloads with the current weibo_id and count, so the list keeps its size.
		// "update_avatar" reloads the header avatar, passing the stored value through
		// TextUtil.CCDecodeBase64 and then addHttpUrl.
		if ("201".equals(objectEvent)) {
			Log.e("circle_fragment", "onEventMainThread调用   objectEvent="
					+ objectEvent);
			getWeiboData();
		} else if ("update_avatar".equals(objectEvent)) {
			com.ceyuim.util.ImageLoaderHelper
					.getImageLoader(getActivity(), null)
					.displayImage(
							ImageLoaderHelper.addHttpUrl(TextUtil
									.CCDecodeBase64(SharePreferenceUtil
											.getU_avatar(getActivity()))),
							mIvImg,
							ImageLoaderHelper.getRoundImageOptions(
									R.drawable.icon_friends_head, 100));
		}
	}

}
