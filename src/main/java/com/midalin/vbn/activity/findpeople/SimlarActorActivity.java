/*
 * Shows a paged grid of actors similar to one star, whose id and name come in as the MXID and NAME
 * extras. onCreate builds the views, wires the listeners and asks for page 1. Each pull from the
 * bottom of the grid asks for the next page through initData, and its callback appends the results
 * to simList and then either creates the adapter or refreshes it. The refresh listener and the
 * callbacks share the page counter and hasMoreData, so a new page is asked for only while the last
 * replies left more to load.
 */
package com.midalin.vbn.activity.findpeople;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.SimAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.findpeople.simlar.SimBase;
import com.midalin.vbn.bean.findpeople.simlar.SimData;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.yixia.weibo.sdk.util.ToastUtils;

import java.util.ArrayList;

public class SimlarActorActivity extends Activity {
	private ArrayList<SimData> simList;
	private SimAdapter mAdapter;

	private PullToRefreshGridView gv_findsimlar;
	private TextView tv_Title;
	private Context mContext;
	private String name;
	private ImageView img_back;
	SimBase baseBean;

	/**
	 * 1-based page number sent to the server; the refresh listener raises it before each load-more
	 * request and onFailure lowers it again, so a failed page is asked for again on the next pull.
	 */
	private int page = 1;
	/**
	 * Starts false and turns true only when page 1 loads; it turns false again on the end-of-data
	 * reply or on an empty later page.
	 */
	private boolean hasMoreData;
	private String mxid;

	@SuppressWarnings("unused")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simlar_actor);
		Bundle bundle = getIntent().getExtras();
		// 明星编号
		mxid = bundle.getString("MXID");
		name = bundle.getString("NAME");
		mContext = this;

		initView();
		initListenser();
		initData();

	}

	private void initView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		gv_findsimlar = (PullToRefreshGridView) findViewById(R.id.gv_findsimlar);
		tv_Title = (TextView) findViewById(R.id.title);
		// NAME is passed through TextUtil.CCDecodeBase64 before use, so the extra is expected in
		// that encoded form.
		tv_Title.setText("与" + TextUtil.CCDecodeBase64(name) + "相似的演员");
		initPush();
	}

	private void initListenser() {
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		gv_findsimlar.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {

			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				// Until page 1 has succeeded this flag is still false, so a pull only shows the
				// toast; onRefreshComplete is still needed to end the footer's refreshing state.
				if (hasMoreData) {
					page++;
					initData();
				} else {
					 ToastUtils.showToast(SimlarActorActivity.this, "没有更多数据");
					gv_findsimlar.onRefreshComplete();
				}
			}
		});
	}

	protected void initData() {
		// Request parameters are the user id and oauth value from preferences, the star id, 10
		// items per page and the current page; e.g. after two successful pulls the next request
		// sends page=4.
		MyMap m = new MyMap("mingxing", "xsmxlb");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		m.put("mxid", mxid);
		m.put("pcnt", "10");
		m.put("page", page + "");
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING,
				"http://203.0.113.10:81/interface.php", m,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> response) {
						 ToastUtils.showToast(mContext, "连接成功");
						baseBean = new Gson().fromJson(response.result
								.toString(), SimBase.class);
						Log.i("YYY", "sim" + response.result.toString());
						MyProgressDialog.dimessDialog();
						// The footer is closed before any branch, so every successful reply ends
						// the pull state whatever it holds.
						gv_findsimlar.onRefreshComplete();
						// A reply equal to this exact text means the page is empty; it is checked
						// before the bean, because Gson would turn that {} into a non-null SimData
						// with empty fields that would then be added to the grid.
						if ("{\"rst\":\"0\",\"data\":[{}]}".equals(response.result
								.toString()) ) {
							hasMoreData = false;
							 ToastUtils.showToast(mContext, "已无更多数据");
						} else {
							if (null != baseBean) {
								if ("0".equals(baseBean.getRst())) {
									 ToastUtils.showToast(mContext,
									 "成功请求数据");
									// Only a page-1 reply replaces simList and turns on load-more;
									// later pages append to the same list object.
									if (page == 1) {
										simList = new ArrayList<SimData>();
										hasMoreData = true;
									}

									if (null != baseBean.getData()) {
										for (int i = 0; i < baseBean.getData()
												.size(); i++) {
											SimData sData = baseBean.getData()
													.get(i);
											if (null != sData) {
												simList.add(sData);
											}
										}
									}

									// 如果无数据，则无更多数据
									if (page > 1
											&& (baseBean.getData() == null || baseBean
													.getData().size() == 0)) {
										hasMoreData = false;
										 ToastUtils.showToast(mContext,
										 "没有更多数据了");
									}

									// The adapter is built on the first good reply and reused
									// after that, with upDateView pushing the grown list.
									if (null == mAdapter) {
										updateUI1(simList);
									} else {
										mAdapter.upDateView(simList);
									}
								} else {
									 ToastUtils.showToast(mContext,
									 "E CODE:"
											+ response.result.toString());
								}
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtils.showToast(mContext, "连接失败");
						// Page 1 is never lowered, so a failed first load is not retried by
						// pulling, since hasMoreData is still false.
						if (page > 1) {
							page--;
						}
						gv_findsimlar.onRefreshComplete();
					}
				});
	}

	protected void updateUI1(final ArrayList<SimData> simList) {

		mAdapter = new SimAdapter(mContext, simList);
		gv_findsimlar.setAdapter(mAdapter);
		gv_findsimlar.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Bundle bundle = new Bundle();
				// position indexes the list given to updateUI1, which later pages append to;
				// despite the key name, the value stored is that actor's user id as a string.
				bundle.putString("position",
						simList.get(position).getUserinfo().getUsrid() + "");
				Intent intent = new Intent(mContext, PersonDetailActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	private void initPush() {
		// 设置刷新模式为上拉加载
		gv_findsimlar.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// Labels are set on the end (footer) proxy only, to match PULL_FROM_END.
		gv_findsimlar.getLoadingLayoutProxy(false, true).setPullLabel("下拉刷新...");
		gv_findsimlar.getLoadingLayoutProxy(false, true).setReleaseLabel(
				"放开刷新...");
		gv_findsimlar.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
		gv_findsimlar.scrollTo(0, 0);
	}
}
