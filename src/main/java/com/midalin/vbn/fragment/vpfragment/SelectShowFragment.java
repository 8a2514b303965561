/*
 * Shows a paged grid of show items loaded from one POST endpoint, with pull-down to reload page
 * one, pull-up to append the next page, and an ad carousel filled from the page-one response.
 * onCreateView injects the views, sets the pull labels, requests page one and then wires the
 * listeners. Every later load goes back through updateUI. The page and count fields are the shared
 * state: page is the last page requested, and count decides whether pull-up may ask for another.
 * Tapping an item opens the details screen for a logged-in user and the login screen otherwise.
 */
package com.midalin.vbn.fragment.vpfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.activity._17show.CompetitionDetailsActivity;
import com.midalin.vbn.activity.login.LoginActivity;
import com.midalin.vbn.adapter.SelectShowAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean._17show.AdsBean;
import com.midalin.vbn.bean._17show.SelectItemBean;
import com.midalin.vbn.bean._17show.SelectShowBean;
import com.midalin.vbn.fragment.BaseFragment;
import com.midalin.vbn.ui.MyGridView;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.view.borner.util.ViewFactory;
import com.midalin.vbn.view.borner.view.CycleViewPager;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 精影秀的fragment */
public class SelectShowFragment extends BaseFragment {
	private View mView;
	private Context mContext;
	@ViewInject(R.id.select_show_gv)
	private MyGridView select_show_gv;
	private List<SelectItemBean> mList=new ArrayList<SelectItemBean>();	
	private SelectShowAdapter mAdapter;
	@ViewInject(R.id.sv_select_index)
	private PullToRefreshScrollView scrollView;
	private int page=1;
	@ViewInject(R.id.cycle_select_show)
	private CycleViewPager cycleViewPager;
	/**
	 * count is the size of the last page that had data. It is reset to 0 when a page is empty or
	 * ends with the marker; pull-up stops while it is 0 or less.
	 */
	private int count=0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView=inflater.inflate(R.layout.fragment_select_show, null);
		mContext=getActivity();
		// Injection must run before initView, because scrollView and cycleViewPager are set only
		// through their @ViewInject fields.
		ViewUtils.inject(this,mView);
		initView();	
		updateUI(page);
		addListener();
		return mView;
	}
	
	/**
	 * The list is reloaded from page one only for the string "Submit"; str must not be null.
	 */
	public void onEventMainThread(String str) {
		/* 执行UI更新等操作 */
		if(str.equals("Submit")){
			page=1;
			updateUI(page);
		}
	}

	private void initView() {
		select_show_gv=(MyGridView) mView.findViewById(R.id.select_show_gv);
		// BOTH turns on the header and the footer. In the proxy calls below, (false, true) picks
		// the footer labels for pull-up and (true, false) picks the header labels for pull-down.
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		scrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");// 加载前
	    scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松手加载...");// 加载中
	    scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 加载后
	    
	    scrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刷新前
	    scrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");// 刷新中
	    scrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");// 刷新后
	}

	/**
	 * 刷新ui和加载数据
	 */
	private void updateUI(final int page) {
		// The page parameter shadows the field, and the callback reads this final copy. A response
		// to a page-1 request therefore replaces the list even if the field has moved on since.
		HashMap<String,Object> m = new MyMap("17show", "jyxqblb");
		m.put("pcnt", "");
		m.put("page", page+"");
		HttpUtil.getHttpUrl("http://203.0.113.20:81/ybnapi.php",m);//整合的url
		
		HttpUtil.post(getActivity(),MyProgressDialog.MSGType.IS_LOADING,"http://203.0.113.20:81/ybnapi.php", m,new RequestCallBack<Object>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				MyProgressDialog.dimessDialog();
			}
			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {
				MyProgressDialog.dimessDialog();
				try {
					// Any exception in this block, such as a parse error, a null response object
					// or a null rst, falls to the catch below and shows the load-failure toast
					// without changing the list.
					SelectShowBean lBean=new Gson().fromJson(arg0.result.toString(), SelectShowBean.class);
					// 判断错误码
					ActivityUtil.identifyJsonCode(lBean.getRst());
					//rst==0为成功
					if (lBean.getRst().equals("0")) {	
						// The end of data is signalled by the first item having an empty user id.
						// An empty or missing data list is treated the same way.
						if (lBean.getData() == null || lBean.getData().isEmpty()
								|| TextUtils.isEmpty(lBean.getData().get(0).getUsrid())) {
							count=0;
							ToastUtils.showMessage( "没有更多竞演秀...");
						} else {
							count=lBean.getData().size();
							if (page == 1) {
								// Page one replaces mList with the response's own list and builds
								// a new adapter on it, so later pages append to that same list.
								// mAdapter exists only after this branch has run once.
								mList = lBean.getData();
								mAdapter = new SelectShowAdapter(mContext,mList);
								select_show_gv.setAdapter(mAdapter);	
								//广告页
								ArrayList<AdsBean> dataAdsBeans=lBean.getAds();
								// initViewpager reads the first and the last ad, so an empty list
								// must not reach it.
								if (dataAdsBeans != null && !dataAdsBeans.isEmpty()) {
									initViewpager(dataAdsBeans);
								}
							} else {
								// For example, page 1 with 10 items followed by page 2 with 6
								// leaves 16 items in mList and sets count to 6.
								mList.addAll(lBean.getData());
								mAdapter.setDataSourse(mList);
							}
						}
					}		
				} catch (Exception e) {
					ToastUtils.showMessage( "数据加载失败");
				}
			}
		});
	}
	
	/** 设置列表点击和刷新监听 */
	private void addListener() {
		select_show_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only a logged-in user gets the details screen, which receives the item's jyid
				// under the key jyx_id. The cast assumes the adapter's items are SelectItemBean.
				if(SharePreferenceUtil.isLogined(mContext)){
					SelectItemBean rb = (SelectItemBean) parent.getItemAtPosition(position);
					Bundle b =new Bundle();
					b.putString("jyx_id", rb.getJyid());
					ActivityUtil.openActivity(getActivity(), CompetitionDetailsActivity.class,b);
				}else{
					ActivityUtil.openActivity(getActivity(), LoginActivity.class);
				}
			}
		});
		
		 scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>(){

				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ScrollView> refreshView) {
					// Resetting the field here makes the next pull-up continue from page 2.
					page=1;
					updateUI(page);
					// updateUI only starts the request, so the header closes before the response
					// arrives.
					scrollView.onRefreshComplete();
				}

				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ScrollView> refreshView) {
					// 没更多数据
					if (count <= 0) {
						Toast.makeText(mContext, "没有更多竞演秀...", Toast.LENGTH_SHORT).show();
						scrollView.onRefreshComplete();
					} else {
						// The pre-increment stores the new page in the field before passing it, so
						// after page 1 with count 10 this requests page 2.
						updateUI(++page);
						scrollView.onRefreshComplete();
					}
				}
			    
		    });
	}

	
	
	
	/** 初始化viewpager */
	private void initViewpager(List<AdsBean> list) {
		// Builds list.size() + 2 views: a copy of the last ad, then every ad in order, then a copy
		// of the first. For ads A, B, C this gives C, A, B, C, A. Each pic1_lj value goes through
		// TextUtil.CCDecodeBase64 before ViewFactory makes the view.
		List<ImageView> data = new ArrayList<ImageView>();

		data.add(ViewFactory.getImageView(mContext,
				TextUtil.CCDecodeBase64(list.get(list.size()-1)
						.getPic1_lj())));
		for (int i = 0; i < list.size(); i++)
				data.add(ViewFactory.getImageView(mContext,
						TextUtil.CCDecodeBase64(list.get(i)
								.getPic1_lj())));

		data.add(ViewFactory.getImageView(mContext,
				TextUtil.CCDecodeBase64(list.get(0)
						.getPic1_lj())));

		cycleViewPager.setCycle(true);
		cycleViewPager.setData(data, list, new MyListener());
		cycleViewPager.setTime(2000);
		cycleViewPager.setWheel(true);
	}
    class MyListener implements CycleViewPager.ImageCycleViewListener {

		@Override
		public void onImageClick(AdsBean info, int postion, View imageView) {
			
	
		}

	}
}
