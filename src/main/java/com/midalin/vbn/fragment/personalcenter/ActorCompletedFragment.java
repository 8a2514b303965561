/*
 * Shows a paged, pull-to-refresh list fetched from the server, keeping only rows whose usr matches
 * the stored user id and whose zhuangtai is neither "12" nor "13". onViewCreated injects the list
 * view, registers with EventBus, wires the pull listeners, then initData resets paging and makes
 * the first getData call. getData posts the current page, and its callback either replaces mylist
 * (page 1) or appends to it, then hands it to the adapter. Pull-down and the "refreshDelete" event
 * reload page 1, pull-up asks for the next page only while hasMoreData is true, and a failed
 * request steps page back.
 */
package com.midalin.vbn.fragment.personalcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.ActorCompletedAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.QianyueNoconfirmedBean;
import com.midalin.vbn.bean.personalcenter.WoshidaoyanData;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ActorCompletedFragment extends Fragment {
	/**
	 * Filled by ViewUtils.inject in onViewCreated, so it is null until then.
	 */
	@ViewInject(R.id.lv_list_director_completed2) private PullToRefreshListView pullToListview;
	private Context mContext;
	private  ActorCompletedAdapter mAdapter;
	View mView;
	/**
	 * Holds rows gathered across pages; on page 1 it is replaced with a new list rather than
	 * cleared, and updateData hands the adapter the new instance.
	 */
	private ArrayList<WoshidaoyanData> mylist = new ArrayList<WoshidaoyanData>();
	private QianyueNoconfirmedBean qianyueconfirmedBean;
	/**
	 * One-based page number sent to the server; it goes up on pull-up and back down when a request
	 * fails.
	 */
	private int page=1;
	/**
	 * Gates pull-up: it becomes false on an empty later page or the empty-reply string, and true
	 * again on a successful page-1 load.
	 */
	private boolean hasMoreData;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached, and a reused one is detached from its old parent first,
		// because Android throws if a view that still has a parent is added again.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_shixi_actor_completed, null);
		} else {
			ViewGroup viewGroup = (ViewGroup) mView.getParent();
			if (viewGroup != null) {
				viewGroup.removeView(mView);
			}
		}
		return mView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ViewUtils.inject(this,mView);
		// Must stay paired with the unregister in onDestroyView, since EventBus refuses to
		// register the same subscriber twice.
		EventBus.getDefault().register(this);
		addListener();
		initData();
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
	private void initData() {
		// mContext must be set before getData reads the stored user values with it.
		mContext=getActivity();
		page=1;
		hasMoreData=true;
		// BOTH enables pull-down and pull-up; proxy (false, true) sets the footer labels and
		// (true, false) the header labels.
		pullToListview.setMode(PullToRefreshBase.Mode.BOTH);
		pullToListview. getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		pullToListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松手加载...");
		pullToListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		pullToListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		pullToListview.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
		pullToListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
		getData();
	}
	private void addListener() {
			pullToListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page=1;
				getData();
				
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if(hasMoreData){
				page=page+1;
				getData();
				} else {
					ToastUtils.showMessage("没有更多数据了");
					// The footer spinner is still stopped when there is nothing to load, or it
					// would stay in the refreshing state.
					pullToListview.onRefreshComplete();
				}
			}
		});
	
	}
	
	private void getData() {
		MyMap m = new MyMap("toudi", "tjlb");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		m.put("zhonglei","1");
		m.put("zhuangtai","8");
		m.put("usr",SharePreferenceUtil.getU_id(mContext));
		m.put("pcnt","");
		m.put("page",page+"");
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php" , m);
		
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.1:81/ybnapi.php", m, new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> response) {
				// The dialog and the refresh spinner are closed before any branch, so every
				// outcome clears them.
				MyProgressDialog.dimessDialog();
				pullToListview.onRefreshComplete();
				// An exact match of this reply text, rst "0" with one empty data object, means no
				// rows; the list is emptied only on page 1 and only once an adapter exists.
				if ("{\"rst\":\"0\",\"data\":[{}]}".equals(response.result.toString())) {
					if (page == 1 && mAdapter != null) {
						mylist = new ArrayList<WoshidaoyanData>();
						mAdapter.updateData(mylist);
					}
					hasMoreData = false;
					ToastUtils.showMessage("没有更多数据了");
				} else {
				String jsonStr = response.result.toString();
				Gson gson=new Gson();
				qianyueconfirmedBean = gson.fromJson(jsonStr, QianyueNoconfirmedBean.class);
				if (qianyueconfirmedBean!= null) {
				// Appending "" turns rst into text whether it is numeric or a string; a null rst
				// becomes "null" and goes to identifyJsonCode.
				if ("0".equals(qianyueconfirmedBean.getRst()+"")) {
					Log.i("jsonData","equals(qianyueconfirmedBean.getRst()+");
				ArrayList<WoshidaoyanData> dataList = qianyueconfirmedBean.getData();
				Log.i("jsonData","data"+(dataList == null ? 0 : dataList.size()));
				// Page 1 starts a fresh list and re-enables paging; later pages append.
				if (page==1) {
					mylist= new ArrayList<WoshidaoyanData>();
					Log.i("jsonData","new ArrayList<WoshidaoyanData>");
					hasMoreData = true;
				}
				if (dataList != null && dataList.size()>0) {
					Log.i("jsonData","data != null && data.size()>0)");
					for (int i = 0; i < dataList.size(); i++) {
						Log.i("jsonData","for i");
						WoshidaoyanData woshidaoyanData2 = dataList.get(i);
						if (woshidaoyanData2 != null) {
							// Example: with stored id 5, a row with usr 5 and zhuangtai 8 is kept,
							// while usr 5 with zhuangtai 12 or usr 6 is dropped.
							if(SharePreferenceUtil.getU_id(mContext).equals(woshidaoyanData2.getUsr()+"")) {
							if (!"12".equals(woshidaoyanData2.getZhuangtai()+"")) {
								if (!"13".equals(woshidaoyanData2.getZhuangtai()+"")) {
									Log.i("jsonData","for i next ifpanduan");
									mylist.add(woshidaoyanData2);
									Log.i("jsonData","dataList"+mylist.size());
								}
							}
							}
							}
						        
					}
				}
				// Only an empty later page ends paging; an empty page 1 leaves hasMoreData true,
				// and a page whose rows were all filtered out still counts as non-empty.
				if (page > 1 && (dataList == null || dataList.size() == 0)) {
					hasMoreData = false;
					ToastUtils.showMessage("没有更多数据了");
				}
				// The adapter is created on the first successful load; after that only its data is
				// replaced.
				if (mAdapter == null) {
					mAdapter = new ActorCompletedAdapter(mContext,mylist);
					pullToListview.setAdapter(mAdapter);
				}else{
					mAdapter.updateData(mylist);
				}
				
			}else {
				ActivityUtil.identifyJsonCode(qianyueconfirmedBean.getRst()+"");
			}
			} else {
				ToastUtils.showMessage("网络请求失败");
			}
			}
			}

			@Override
			public void onFailure(HttpException exception, String message) {
				// Stepping back keeps the page number in line with what was loaded: if page 3
				// fails, page becomes 2 and the next pull-up asks for 3 again.
				if (page > 1) {
					page = page - 1;
				}
				MyProgressDialog.dimessDialog();
				pullToListview.onRefreshComplete();
				
			}
		});
		
	}
	/**
	 * EventBus calls this on the main thread for posted String events; hasMoreData is not reset
	 * here, but a successful page-1 load sets it true.
	 */
	public void onEventMainThread(String event){
		if ("refreshDelete".equals(event)) {
			page=1;
			getData();
		}
}
	
	
}
