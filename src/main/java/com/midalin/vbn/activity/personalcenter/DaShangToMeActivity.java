/*
 * Shows tips that other users gave the signed-in user within the last three months, in a list that
 * refreshes on pull-down and loads ten-row pages on pull-up. onCreate injects views, sets the
 * header, attaches the refresh listener and calls initData, which resets paging and makes the
 * first request. getDataFromNet posts the current page. Its callback replaces mListDatas on page
 * 1, appends on later pages, and pushes the list into one adapter created on the first success. A
 * failed request steps page back, so the same page is asked for again.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.adapter.DaShangToMeAdapterOne;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.DaShangArrayBean;
import com.midalin.vbn.bean.personalcenter.DaShangBean;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏我的
 */
public class DaShangToMeActivity extends BaseActivity {

	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;

	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;

	@ViewInject(R.id.lv_dashang_tome1)
	private PullToRefreshListView pullToListview;
	private DaShangToMeAdapterOne mAdapter;
	/**
	 * Null until the first successful page-1 reply; page 1 replaces it with a new list and later
	 * pages append to it.
	 */
	private List<DaShangBean> mListDatas;
	/**
	 * Sent with each request; pull-down resets it to 1 and pull-up increments it.
	 */
	private int page = 1;
	private int type; // 1:我的打赏，2:别人的打赏列表
	/**
	 * Becomes false once a reply shows no more rows; pull-up then only shows a toast until a
	 * page-1 success sets it true again.
	 */
	private boolean hasMoreData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashang_tome);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title, "别人打赏我的", tv_global_right, null);
		addListener();
		initData();
	}

	private void addListener() {
		pullToListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				getDataFromNet();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Without more data no request is made, so the spinner must be stopped here.
				if (hasMoreData) {
					page++;
					getDataFromNet();
				} else {
					ToastUtils.showMessage("没有更多数据了");
					pullToListview.onRefreshComplete();
				}
			}
		});
	}

	private void initData() {
		page = 1;
		hasMoreData = true;
		// BOTH enables pull-down refresh and pull-up paging, which is why both label sets are
		// configured.
		pullToListview.setMode(PullToRefreshBase.Mode.BOTH);
		pullToListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		pullToListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松手加载...");
		pullToListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");

		pullToListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		pullToListview.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
		pullToListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
		getDataFromNet();
	}

	/**
	 * 请求三个月内的别人打赏我的记录的数据
	 */
	private void getDataFromNet() {
		MyMap paramsMap = new MyMap("user", "dslb");
		paramsMap.put("usrid", SharePreferenceUtil.getU_id(mContext));
		paramsMap.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		paramsMap.put("pcnt", "10");
		paramsMap.put("page", "" + page);
		paramsMap.put("time_status", "2");// 时段, 2:三个月内
		// Fixed to 2 on every call, so this screen always requests that list.
		type = 2;
		paramsMap.put("type", type + ""); // 1:我的打赏,2:别人的打赏列表
		HttpUtil.getHttpUrl("http://203.0.113.10:81/interface.php", paramsMap);
		HttpUtil.post(this, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/interface.php", paramsMap,
				new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				MyProgressDialog.dimessDialog();
				pullToListview.onRefreshComplete();
				// A reply whose text equals a single empty object means no rows; paging stops, but
				// the list already shown is left unchanged.
				if ("{\"rst\":\"0\",\"data\":[{}]}".equals(responseInfo.result.toString())) {
					hasMoreData = false;
					ToastUtils.showMessage("没有更多数据了");
				} else {
					// A null result from the parser is reported to the user as a request failure.
					DaShangArrayBean mBean = IMParserJson.getBean(DaShangArrayBean.class,
							responseInfo.result.toString());
					if (mBean != null) {
						if ("0".equals(mBean.getRst())) {
							Log.d("success", "DaShangArrayBean=" + mBean.toString());
							List<DaShangBean> listx = mBean.getData();
							if (page == 1) {
								mListDatas = new ArrayList<DaShangBean>();
								hasMoreData = true;
							}
							// Rows are appended only when the array is non-empty, so mListDatas is
							// unchanged for null or empty data.
							if (listx != null && listx.size() > 0) {
								// 有数据
								mListDatas.addAll(listx);
								Log.d("success", "mListDatas=" + mListDatas.size());
							}
							// Example: with 10 rows per page, if page 3 returns no rows,
							// hasMoreData turns false and further pull-ups stop at the toast.
							if (page > 1) {
								// 分页开始
								if (listx == null || listx.size() == 0) {
									hasMoreData = false;
									ToastUtils.showMessage("没有更多数据了");
								}
							}

							// Created once with the first list; later replies hand the current
							// list to updateData, which matters because page 1 builds a new list
							// object.
							if (mAdapter == null) {
								mAdapter = new DaShangToMeAdapterOne(mContext, mListDatas);
								Log.d("success", "mAdapter=" + mAdapter.isEmpty());
								pullToListview.setAdapter(mAdapter);
								Log.d("success", "mAdapter=" + mAdapter.isEmpty());
							} else {
								mAdapter.updateData(mListDatas);
								Log.d("success", "mAdapter=" + mAdapter.getCount());
							}
						} else {

							ActivityUtil.identifyJsonCode(mBean.getRst());

						}
					} else {
						ToastUtils.showMessage("网络请求失败");
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MyProgressDialog.dimessDialog();
				pullToListview.onRefreshComplete();
				// Undoes the increment made by pull-up so the failed page is requested again, and
				// page never drops below 1. Example: page 3 fails, page drops to 2, and the next
				// pull-up asks for page 3 again.
				if (page > 1) {
					page--;
				}
				ToastUtils.showMessage("网络请求失败");
			}
		});
	}

}
