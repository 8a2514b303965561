/*
 * Shows a paged, pull-to-refresh list of OnlineData items fetched from the server for the current
 * user as daoyan, leaving out items the user created. onViewCreated wires the injected list,
 * registers for EventBus events and loads page 1. After that, pulls and events call getData, whose
 * callback rebuilds or extends showData and hands it to an adapter created on first use. page and
 * hasMoreData are shared by the pull listener, the callbacks and the event handler: page 1
 * replaces the list, higher pages append, and a failed request steps page back. A String event
 * carrying a tdid sends a status change, and its success posts an event that reloads page 1.
 */
package com.midalin.vbn.fragment.personalcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.DirectorNotStartedAdapter;
import com.midalin.vbn.bean.BaseBean;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.online.OnlineBean;
import com.midalin.vbn.bean.personalcenter.online.OnlineData;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.util.IMParserJson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.utils.L;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DirectorNotStartedFragment extends Fragment {
	/**
	 * Kept across view recreation so onCreateView can return the same inflated tree instead of
	 * inflating again.
	 */
	View mView = null;
	private Context mContext;
	private DirectorNotStartedAdapter mAdapter;
	@ViewInject(R.id.lv_list_director_invite)
	private PullToRefreshListView pullToListview;
	private boolean hasMoreData;// 是否有更多数据
	private int page = 1;// 页码
	/**
	 * Rows handed to the adapter; getData clears or replaces it for page 1 and appends to it for
	 * later pages.
	 */
	private ArrayList<OnlineData> showData = new ArrayList<OnlineData>();

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == mView) {
			mView = inflater.inflate(R.layout.fragment_shixi_director, null);
		} else {
			// A cached view may still be attached to its previous container, and a view with a
			// parent cannot be added to another, so it is detached first.
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeView(mView);
			}
		}
		return mView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Injection must run before addListener and initData, since both use pullToListview, which
		// is filled in here.
		ViewUtils.inject(this, mView);
		EventBus.getDefault().register(this);
		addListener();
		initData();
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Unregistering here pairs with the register in onViewCreated, so recreating the view does
		// not register this object twice.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	private void initData() {
		mContext = getActivity();
		page = 1;
		hasMoreData = true;
		// BOTH enables pull-down (header labels, proxy(true,false)) for a page-1 reload and
		// pull-up (footer labels, proxy(false,true)) for the next page.
		pullToListview.setMode(PullToRefreshBase.Mode.BOTH);
		pullToListview.getLoadingLayoutProxy(false, true).setPullLabel(
				"上拉加载更多...");
		pullToListview.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"松手加载...");
		pullToListview.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		pullToListview.getLoadingLayoutProxy(true, false)
				.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		pullToListview.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"放开刷新...");// 下来达到一定距离时，显示的提示
		pullToListview.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在加载...");// 刷新时
		getData();
	}

	private void addListener() {
		pullToListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新，重新加载数据
				page = 1;
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (hasMoreData) {// 加载更多
					page += 1;
					getData();
				} else {
					ToastUtils.showMessage("没有更多数据了");
					// Ends the pull-up indicator, because no request is made whose callback would
					// end it.
					pullToListview.onRefreshComplete();
				}
			}
		});
	}

	/**
	 * 获取数据列表
	 */
	private void getData() {
		MyMap params = new MyMap("toudi", "tjlb");
		params.put("usrid", SharePreferenceUtil.getU_id(mContext));
		params.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		// 招募类别
		params.put("zhonglei", "1");
		// 招募状态
		params.put("zhuangtai", "7");
		// 导演
		params.put("daoyan", SharePreferenceUtil.getU_id(mContext));
		// 搜索关键字
		params.put("pcnt", "");
		// 获取第几页
		params.put("page", "" + page);
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", params);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.1:81/ybnapi.php",
				params, new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						L.d("jsonData", "邀约中：" + responseInfo.result.toString());
						MyProgressDialog.dimessDialog();
						pullToListview.onRefreshComplete();
						// A page-1 response first empties the shown list and the adapter, so old
						// rows are gone even if the response holds nothing.
						if (page == 1) {
							if (showData != null) {
								showData.clear();
								if (mAdapter != null) {
									mAdapter.updateData(showData);
								}
							}
						}

						// A body exactly equal to this text (rst 0 with one empty object in data)
						// marks the end of the list; a body that differs even in spacing falls
						// through to parsing.
						if ("{\"rst\":\"0\",\"data\":[{}]}".equals(responseInfo.result.toString())) {
							hasMoreData = false;
							ToastUtils.showMessage("没有更多数据了");
						} else {
							OnlineBean bean = IMParserJson.getBean(OnlineBean.class,
									responseInfo.result.toString());
							if (bean != null) {
								if ("0".equals(bean.getRst())) {
									ArrayList<OnlineData> mDatas = bean.getData();
									if (page == 1) {
										// Page 1 starts a new list object; the adapter receives it
										// through updateData or through its constructor below.
										showData = new ArrayList<OnlineData>();
										hasMoreData = true;
									}
									if (mDatas != null && mDatas.size() > 0) {
										for (int i = 0; i < mDatas.size(); i++) {
											OnlineData mBean = mDatas.get(i);
											if (mBean != null) {
												// 去除自己创建的项目
												if (!SharePreferenceUtil.getU_id(mContext)
														.equals(mBean.getUsr())) {
													showData.add(mBean);
												}
											}
										}
									}

									// Paging stops only when a later page comes back empty; a page
									// whose items are all filtered out still leaves hasMoreData
									// true.
									if (page > 1 && (mDatas == null || mDatas.size() == 0)) {
										// 没有更多数据了
										hasMoreData = false;
										ToastUtils.showMessage("没有更多数据了");
									}

									// The adapter is created on the first successful load and
									// reused afterward.
									if (mAdapter == null) {
										mAdapter = new DirectorNotStartedAdapter(mContext,
												showData);
										pullToListview.setAdapter(mAdapter);
									} else {
										mAdapter.updateData(showData);
									}
								} else {
									ActivityUtil.identifyJsonCode(bean.getRst());
								}
							} else {
								ToastUtils.showMessage("网络请求失败");
							}
							MyProgressDialog.dimessDialog();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						MyProgressDialog.dimessDialog();
						pullToListview.onRefreshComplete();
						// Rolls back the pull-up increment, so a failed page 3 leaves page at 2
						// and the next pull-up asks for page 3 again.
						if (page > 1) {
							page -= 1;
						}
					}
				});
	}

	// 刷新通知
	public void onEventMainThread(String msg) {
		// EventBus calls this on the main thread for String events; refreshNoStarted reloads from
		// page 1.
		if ("refreshNoStarted".equals(msg)) {
			page = 1;
			getData();
		} else {
			if (msg != null && msg.startsWith("endOnlineAnyChat#")) {
				// The prefix is 17 characters long, so for example endOnlineAnyChat#42 yields tdid
				// 42.
				final String tdid = msg.substring(17);
				MyMap params = new MyMap("toudi", "xg");
				params.put("usrid", SharePreferenceUtil.getU_id(mContext));
				params.put("auid", SharePreferenceUtil.getU_oauth(mContext));
				params.put("tdid", tdid);
				// 项目状态
				params.put("zhuangtai", "8");

				HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", params);

				// The dialog is shown here because post is given no message type.
				MyProgressDialog.showDialog(mContext,
						MyProgressDialog.MSGType.IS_LOADING);
				HttpUtil.post(mContext, null, "http://203.0.113.1:81/ybnapi.php", params,
						new RequestCallBack<Object>() {

							@Override
							public void onSuccess(ResponseInfo<Object> responseInfo) {
								L.d("jsonData", "进行中：" + responseInfo.result.toString());
								MyProgressDialog.dimessDialog();
								BaseBean baseBean = IMParserJson.getBean(BaseBean.class,
										responseInfo.result.toString());
								if (baseBean != null) {
									if ("0".equals(baseBean.getRst())) {
										// On success, the refreshNoStarted event comes back to
										// this handler and reloads page 1.
										EventBus.getDefault()
												.post("refreshNoStarted");
									} else {
										ActivityUtil.identifyJsonCode(baseBean.getRst());
									}
								} else {
									ToastUtils.showMessage("网络请求失败");
								}
								MyProgressDialog.dimessDialog();

							}

							@Override
							public void onFailure(HttpException error, String msg) {
								ToastUtils.showMessage("网络请求失败");
								MyProgressDialog.dimessDialog();
							}
						});
			}
		}
	}
}
