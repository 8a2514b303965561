/*
 * Shows a paged, pull-to-refresh list of FWADIP entries requested with the jzid passed in the
 * fragment's arguments, and opens MajorXiangQingActivity with the tapped entry. onViewCreated
 * injects the list, reads jzid, registers for EventBus events, sets labels and loads page 1. After
 * that, pulls and two String events call getData again. page, hasMoreData and mListDatas are
 * shared by the listener, the request callbacks and the item click: page 1 replaces the list,
 * later pages append, and a failed request steps page back.
 */
package com.midalin.vbn.fragment.personalcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.personalcenter.MajorXiangQingActivity;
import com.midalin.vbn.adapter.XuQiuMajorAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.findwork.pdet.FWADBasep;
import com.midalin.vbn.bean.findwork.pdet.FWADIP;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.widget.MyProgressDialog;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.L;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MajorFragment extends Fragment implements AdapterView.OnItemClickListener {
	View mView = null;
	private Context mContext;
	private XuQiuMajorAdapter mAdapter;
	/**
	 * Backing list for the adapter and for onItemClick lookups; replaced on page 1 and appended to
	 * on later pages.
	 */
	private List<FWADIP> mListDatas = new ArrayList<FWADIP>();
	@ViewInject(R.id.lv_xuqiu_major)
	private PullToRefreshListView pullToListview;
	private boolean hasMoreData;// 是否有更多数据
	private int page = 1;// 页码
	private String jzid;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == mView) {
			mView = inflater.inflate(R.layout.fragment_major, null);
		} else {
			// A cached view still attached to its former container is removed from it, since a
			// view can have only one parent.
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeView(mView);
			}
		}
		return mView;
	}

	@SuppressLint("NewApi")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ViewUtils.inject(this, mView);
		mContext = this.getActivity();
		// getArguments must be non-null here, and a missing jzid becomes an empty string. It is
		// read before initData because getData sends it.
		jzid = this.getArguments().getString("jzid", "");
		EventBus.getDefault().register(this);
		initData();
		addListener();
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		// Pairs with the register in onViewCreated, so each view lifetime registers only once.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	private void initData() {
		mContext = getActivity();
		page = 1;
		hasMoreData = true;
		// BOTH allows pull-down to reload page 1 and pull-up to fetch the next page; the proxy
		// flags pick header (true,false) or footer (false,true) labels.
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
		pullToListview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 下拉刷新，重新加载数据
						page = 1;
						getData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (hasMoreData) {// 加载更多
							page += 1;
							getData();
						} else {
							ToastUtils.showMessage("没有更多数据了");
							// No request runs, so the pull-up indicator is ended here.
							pullToListview.onRefreshComplete();
						}
					}
				});
		pullToListview.setOnItemClickListener(this);
	}

	/**
	 * 获取数据列表
	 */
	private void getData() {
		MyMap params = new MyMap("zhaozhuanren", "qblb");
		params.put("usrid", SharePreferenceUtil.getU_id(mContext));
		params.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		params.put("jzid", jzid);
		// 搜索关键字
		params.put("pcnt", "");
		// 获取第几页
		params.put("page", "" + page);
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php", params);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING,
				"http://203.0.113.1:81/ybnapi.php", params,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						L.d("jsonData", "专业人需求：" + responseInfo.result.toString());
						MyProgressDialog.dimessDialog();
						pullToListview.onRefreshComplete();

						// A body exactly equal to this text marks the end of the data; on page 1
						// the list and adapter are also emptied so stale rows disappear.
						if ("{\"rst\":\"0\",\"data\":[{}]}"
								.equals(responseInfo.result.toString())) {
							hasMoreData = false;
							if (page == 1) {
								mListDatas = new ArrayList<FWADIP>();
								if (mAdapter != null) {
									mAdapter.updateData(mListDatas);
								}
							}
							ToastUtils.showMessage("没有更多数据了");
						} else {
							FWADBasep bean = IMParserJson.getBean(
									FWADBasep.class, responseInfo.result
											.toString());
							if (bean != null) {
								if ("0".equals(bean.getRst())) {
									List<FWADIP> data = bean.getData();
									if (page == 1) {
										mListDatas = new ArrayList<FWADIP>();
										hasMoreData = true;
									}
									// Entries are appended without filtering; for example, 10 rows
									// plus a second page of 4 gives 14.
									if (data != null && data.size() > 0) {
										mListDatas.addAll(data);
									}

									// Only an empty later page stops paging; an empty page 1 that
									// reaches this point keeps hasMoreData true.
									if (page > 1
											&& (data == null || data.size() == 0)) {
										// 没有更多数据了
										hasMoreData = false;
										ToastUtils.showMessage("没有更多数据了");
									}

									if (mAdapter == null) {
										mAdapter = new XuQiuMajorAdapter(
												mContext, mListDatas);
										pullToListview.setAdapter(mAdapter);
									} else {
										mAdapter.updateData(mListDatas);
									}
								} else {
									ActivityUtil.identifyJsonCode(bean
											.getRst());
								}
							} else {
								ToastUtils.showMessage("网络请求失败");
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Undoes the pull-up increment, so the same page is requested on the next
						// pull-up.
						if (page > 1) {
							page -= 1;
						}
						MyProgressDialog.dimessDialog();
						pullToListview.onRefreshComplete();
					}
				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// position counts the pull-to-refresh header row, so subtracting one maps the first data
		// row to index 0.
		bundle.putSerializable("bean", mListDatas.get(position - 1));
		ActivityUtil.openActivity(mContext, MajorXiangQingActivity.class,
				bundle);
	}

	// 刷新通知
	public void onEventMainThread(String msg) {
		// Either event resets paging and reloads page 1 with the same jzid.
		if ("updateMaorZhuangTai".equals(msg) || "addMajorSuccess".equals(msg)) {
			page = 1;
			hasMoreData = true;
			getData();
		}
	}
}
