/*
 * Pages through entries from the "tjlb" request, with the stored user id sent as "usrcreator", in
 * a pull-to-refresh list. initData sets up both pull directions and requests page 1 after
 * addListener has registered the refresh callbacks. A pull-down reloads from page 1, and a pull-up
 * fetches the next page until hasMoreData is cleared. Each successful reply either rebuilds or
 * extends showData, which the adapter then displays.
 */
package com.midalin.vbn.activity.personalcenter;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.adapter.TouGaoDirectorAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.TouGaoArrayBean;
import com.midalin.vbn.bean.personalcenter.TouGaoBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 投稿Activity
 */
public class TouGao_DirectorActivity extends BaseActivity {

	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;

	@ViewInject(R.id.lv_tougao_director)
	private PullToRefreshListView pullToListview;
	TouGaoArrayBean mBean;

	/**
	 * Receives only the rows of the latest reply, which are then copied into showData.
	 */
	private List<TouGaoBean> lList = new ArrayList<TouGaoBean>();
	private List<TouGaoBean> showData;
	/**
	 * Current one-based page. It is decremented again when a request for a later page fails.
	 */
	private int page=1;
	private TouGaoDirectorAdapter mAdapter;
	/**
	 * Set back to true only by a normal reply for page 1, so the end of the list stays in force
	 * until a successful refresh.
	 */
	private boolean hasMoreData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tougao_director);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(this, tv_global_left, null, tv_global_title,
				"我是导演", tv_global_right, "");
		addListener();
		initData();
	}

	private void initData() {
		page = 1;
		hasMoreData = true;
		// Enables both directions. The (false, true) proxy labels the pull-up footer, and the
		// (true, false) proxy labels the pull-down header.
		pullToListview.setMode(PullToRefreshBase.Mode.BOTH);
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

					// 下拉刷新
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page = 1;
						getDataFromNet();
					}

					// 上拉加载
					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// onRefreshComplete is required on this path too, otherwise the footer
						// would keep showing its loading state with no request running.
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

	private void getDataFromNet() {
		HashMap<String, Object> m = new MyMap("yaoyue_jyx", "tjlb");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		m.put("usrcreator", SharePreferenceUtil.getU_id(mContext));
		m.put("pcnt", 100);
		m.put("page", page + "");

		HttpUtil.getHttpUrl("http://203.0.113.10:81/interface.php", m);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/interface.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						String json_str = responseInfo.result.toString();
						MyProgressDialog.dimessDialog();
						pullToListview.onRefreshComplete();
						// This exact literal, rst "0" with one empty object in data, is compared
						// as text before any parsing and ends paging. The rows already shown stay
						// as they are.
						if ("{\"rst\":\"0\",\"data\":[{}]}".equals(responseInfo.result
								.toString())) {
							hasMoreData = false;
							ToastUtils.showMessage("没有更多数据了");
						}else{
							mBean = new Gson().fromJson(json_str,
									TouGaoArrayBean.class);
							if (mBean != null) {
								if ("0".equals(mBean.getRst())) {
									lList = mBean.getData();
									// Refreshing page 1 discards earlier rows. For example, pages
									// of 100 and 40 rows give 140 shown, and a third page with no
									// rows stops further pull-ups.
									if (page == 1 || showData == null) {
										showData = new ArrayList<TouGaoBean>();
										hasMoreData = true;
									}
									// Checked before the append, which is harmless because an
									// empty or null page adds nothing.
									if (page > 1 && (lList == null || lList.size() == 0)) {
										hasMoreData = false;
										ToastUtils.showMessage("没有更多数据了");
									}
									if (lList != null) {
										showData.addAll(lList);
									}

									// The first successful load creates and attaches the adapter,
									// and later loads reuse it through updateDate.
									if (mAdapter == null) {
										mAdapter = new TouGaoDirectorAdapter(mContext,
												showData);
										pullToListview.setAdapter(mAdapter);
									} else {
										mAdapter.updateDate(showData);
									}
								} else {
									ActivityUtil.identifyJsonCode(mBean.getRst());
								}
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						MyProgressDialog.dimessDialog();
						pullToListview.onRefreshComplete();
						// Restoring the previous page number lets the next pull-up retry the page
						// that failed, while page 1 is kept as is.
						if (page > 1) {
							page--;
						}

					}
				});

	}

}
