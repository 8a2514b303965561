/*
 * Lists the signed-in user's crew-building requests in a pull-to-refresh list and opens a detail
 * screen for a tapped entry. onCreate injects views, sets the header, registers with EventBus,
 * attaches listeners and then calls initData, which resets paging state and issues the first
 * getDataFromNet request. Each successful response either replaces showData (page 1) or is
 * appended to it (later pages), and the list is handed to a single adapter created on the first
 * success. String events posted on EventBus by other screens trigger a reload, and onDestroy
 * unregisters from the bus.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.adapter.CreateGroupXuQiuAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.DataArrayBean;
import com.midalin.vbn.bean.personalcenter.SearchJuZuByConditionListBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的建组需求
 */
public class CreateGroupXuQiuActivity extends BaseActivity {

	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;

	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;

	@ViewInject(R.id.tv_global_right)
	public TextView tv_global_right;

	@ViewInject(R.id.lv_creategroup)
	private PullToRefreshListView pullToListview;
	/**
	 * Last parsed response; it is only read inside the success callback.
	 */
	private SearchJuZuByConditionListBean mBean;
	CreateGroupXuQiuAdapter mAdapter;
	/**
	 * Holds the data array of the most recent response, which is then appended onto showData.
	 */
	private List<DataArrayBean> listx = new ArrayList<DataArrayBean>();
	/**
	 * Everything currently displayed; the item-click handler reads the tapped entry from this
	 * list.
	 */
	private List<DataArrayBean> showData = new ArrayList<DataArrayBean>();

	/**
	 * Page counter: 1 means the next response replaces the shown list, and anything above 1 means
	 * the response is appended.
	 */
	private int page = 1;
	/**
	 * Turned false once a response shows no further rows; pull-up loading is gated on it.
	 */
	private boolean hasMoreData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creategroup_xuqiu);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title,
				"我的建组需求", tv_global_right, "添加剧组");
		tv_global_right.setTextColor(getResources().getColor(
				R.color.app_title_color));
		// Paired with the unregister call in onDestroy so the bus stops delivering events to a
		// destroyed activity.
		EventBus.getDefault().register(this);
		addListener();
		initData();

	}

	private void initData() {
		page = 1;
		hasMoreData = true;
		// This mode enables only pull-down, so the footer labels set next take effect only if the
		// mode is later widened to allow pull-up.
		pullToListview.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		pullToListview.getLoadingLayoutProxy(false, true).setPullLabel(
				"上拉加载更多...");
		pullToListview.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"松手加载...");
		pullToListview.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");

		pullToListview.getLoadingLayoutProxy(true, false).setPullLabel(
				"下拉刷新...");
		pullToListview.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"放开刷新...");
		pullToListview.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在加载...");
		getDataFromNet();
	}

	private void addListener() {
		pullToListview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page = 1;
						getDataFromNet();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-up advances the page only while more data is expected; otherwise
						// the spinner is stopped here because no request will complete it.
						if (hasMoreData) {
							page++;
							getDataFromNet();
						} else {
							ToastUtils.showMessage("没有更多数据了");
							pullToListview.onRefreshComplete();
						}
					}
				});
		pullToListview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
				// The refresh list places its header at position 0, so position 1 maps to showData
				// index 0.
				startActivity(new android.content.Intent(mContext, JuZuXiangQing_JianZuActivity.class).putExtra("bean", showData.get(position - 1)));
			}
		});
	}

	private void getDataFromNet() {
		// No page parameter is sent, only a count of 100; the page field only affects how the
		// reply is merged into showData.
		HashMap<String, Object> paramsMap = new MyMap("juzu", "qblb");
		paramsMap.put("usrid", SharePreferenceUtil.getU_id(mContext));
		paramsMap.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		paramsMap.put("usr", SharePreferenceUtil.getU_id(mContext));
		paramsMap.put("pcnt", 100);
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", paramsMap);
		Log.i("HttpUrl", "http://203.0.113.10:81/ybnapi.php");
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING,
				"http://203.0.113.10:81/ybnapi.php", paramsMap,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						String json_str = responseInfo.result.toString();
						MyProgressDialog.dimessDialog();
						// Stops the refresh animation for every reply, including replies handled
						// below as empty or as error codes.
						pullToListview.onRefreshComplete();
						// Only an exact text match for a reply holding one empty object counts as
						// "no data"; a reply that differs even in spacing goes on to JSON parsing.
						// On page 1 the shown list is emptied so stale rows do not remain.
						if ("{\"rst\":\"0\",\"data\":[{}]}"
								.equals(responseInfo.result.toString())) {
							hasMoreData = false;
							if (page == 1) {
								showData.clear();
								if (mAdapter != null) {
									mAdapter.updateDate(showData);
								}
							}
							ToastUtils.showMessage("没有更多数据了");
						} else {
							mBean = new Gson().fromJson(json_str,
									SearchJuZuByConditionListBean.class);
							// Gson yields null for empty input, in which case nothing is updated.
							if (mBean != null) {
								// An rst of "0" means success; any other code is passed to
								// ActivityUtil.identifyJsonCode.
								if ("0".equals(mBean.getRst())) {
									listx = mBean.getData();

									// A fresh list on page 1 drops earlier rows, and hasMoreData
									// is re-armed because a refresh may follow an earlier end of
									// data.
									if (page == 1) {
										showData = new ArrayList<DataArrayBean>();
										hasMoreData = true;
									}

									// Example: on page 2, a reply with a null or empty data array
									// disables further pull-up and shows the toast, while page 1
									// with no rows just shows an empty list.
									if (page > 1) {
										if (listx == null || listx.size() == 0) {
											hasMoreData = false;
											ToastUtils.showMessage("没有更多数据了");
										}
									}
									if (listx != null) {
										showData.addAll(listx);
									}
									// The adapter is created once, on the first successful load;
									// later loads pass the current list to updateDate, which
									// matters because page 1 builds a new list object.
									if (mAdapter == null) {
										mAdapter = new CreateGroupXuQiuAdapter(
												mContext, showData);
										pullToListview.setAdapter(mAdapter);
									} else {
										mAdapter.updateDate(showData);
									}

								} else {
									ActivityUtil.identifyJsonCode(mBean
											.getRst());

								}
							}

						}
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						// On failure only the dialog and the refresh animation are stopped; page,
						// hasMoreData and showData keep their values.
						MyProgressDialog.dimessDialog();
						pullToListview.onRefreshComplete();
					}
				});
	}

	@OnClick({ R.id.tv_global_right })
	public void onClick(View v) {
		switch (v.getId()) {
		// The header's right button, labelled in onCreate, opens AddJuZuActivity.
		case R.id.tv_global_right:
			ActivityUtil.openActivity(mContext, AddJuZuActivity.class);
			break;

		default:
			break;
		}
	}

	// EventBus调用
	public void onEventMainThread(String event) {
		// addJuZuSuccess and Submit both reset to page 1 and clear the list before reloading, so
		// the reload replaces the shown rows rather than appending to them.
		if ("addJuZuSuccess".equals(event)) {
			showData.clear();
			page = 1;
			hasMoreData = true;
			getDataFromNet();
			MyProgressDialog.dimessDialog();
		}
		if ("Submit".equals(event)) {
			showData.clear();
			page = 1;
			hasMoreData = true;
			getDataFromNet();
			MyProgressDialog.dimessDialog();
		}
		// XGJYX_SUCCESS reloads without resetting page, so when page is above 1 the reply is
		// appended to what is already shown.
		if ("XGJYX_SUCCESS".equals(event)) {
			getDataFromNet();
			MyProgressDialog.dimessDialog();
		}

	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
