/*
 * Shows a paged, pull-to-refresh list for the jzid passed in the fragment arguments, and opens
 * ActorXiangqingActivity with the tapped row's zyyid. initData resets paging and sends the first
 * request; addListener then wires pull-down (reload page 1), pull-up (next page while hasMoreData)
 * and item clicks. Each successful reply replaces mListDatas on page 1 or appends every row to it,
 * then hands it to the adapter. A failed request steps page back. An "updateActorZhuangTai" or
 * "addActorSuccess" event reloads from page 1.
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
import com.midalin.vbn.activity.personalcenter.ActorXiangqingActivity;
import com.midalin.vbn.adapter.XuQiuActorAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.findwork.actor.FWBean;
import com.midalin.vbn.bean.findwork.actor.FWBeanI;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActorFragment extends Fragment{
	 @ViewInject(R.id.lv_xuqiu_actor) private PullToRefreshListView pullToListview;
	 private Context mContext;
	 View mView;
	 /**
	  * Accumulated rows across pages; the click handler indexes into it, so it must match what the
	  * adapter shows.
	  */
	 private List<FWBeanI> mListDatas = new ArrayList<FWBeanI>();
	 private XuQiuActorAdapter mAdapter=null;
	 private boolean hasMoreData;
	 private int page = 1;
	 /**
	  * Set once from the arguments, defaulting to an empty string, and sent with every request.
	  */
	 private String jzid;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached, and a reused one is detached from its old parent first,
		// because Android throws if a view that still has a parent is added again.
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_actor, null);
		} else {
			ViewGroup viewGroup = (ViewGroup) mView.getParent();
			if (viewGroup != null) {
				viewGroup.removeView(mView);
			}
		}
		return mView;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ViewUtils.inject(this,mView);
		mContext=getActivity();
		// getArguments() must be non-null here, so the fragment has to be created with an
		// arguments Bundle.
		jzid = getArguments().getString("jzid", "");
		EventBus.getDefault().register(this);
		initData();
		addListener();
		super.onViewCreated(view, savedInstanceState);
	}
	@Override
	public void onDestroyView() {
		// Pairs with the register in onViewCreated so the next view creation can register again.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
	
	private void initData() {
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
		pullToListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				getData();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (hasMoreData) {
					page = page + 1;
					getData();
				} else {
					ToastUtils.showMessage("没有更多数据了");
					pullToListview.onRefreshComplete();
				}
			}
		});
		pullToListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Bundle b = new Bundle();
				// The pull-to-refresh list counts its header row in position, so tapping the first
				// data row gives position 1 and index 0.
				b.putString("zyyid", mListDatas.get(position-1).getZyyid());
				ActivityUtil.openActivity(mContext, ActorXiangqingActivity.class, b);
			}
		});
	}
	
	private void getData() {
		MyMap m = new MyMap("zhaoyanyuan", "qblb");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		m.put("jzid", jzid);
		m.put("pcnt","");
		m.put("page",page+"");
		HttpUtil.getHttpUrl("http://203.0.113.1:81/ybnapi.php" , m);
		
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.1:81/ybnapi.php", m, new RequestCallBack<Object>() {
			@Override
			public void onSuccess(ResponseInfo<Object> response) {
				L.d("jsonData", "演员需求："+response.result.toString());
				MyProgressDialog.dimessDialog();
				pullToListview.onRefreshComplete();
				// An exact match of this empty-reply text always ends paging; on page 1 the list
				// is reset even before an adapter exists.
				if ("{\"rst\":\"0\",\"data\":[{}]}".equals(response.result.toString())) {
					hasMoreData = false;
					if (page == 1) {
						mListDatas = new ArrayList<FWBeanI>();
						if (mAdapter != null) {
							mAdapter.updateData(mListDatas);
						}
					}
					ToastUtils.showMessage("没有更多数据了");
				} else {
					FWBean bean = IMParserJson.getBean(FWBean.class, response.result.toString());
					if (bean != null) {
						// rst is compared as a string; any other value is passed to
						// identifyJsonCode, and a null parse result gets the failure toast.
						if ("0".equals(bean.getRst())) {
							List<FWBeanI> dataList = bean.getData();
							if (page == 1) {
								mListDatas = new ArrayList<FWBeanI>();
								hasMoreData = true;
							}
							if (dataList != null && dataList.size()>0) {
								// Rows are appended unfiltered, so a duplicate sent by the server
								// appears twice.
								mListDatas.addAll(dataList);
							}
							// Only an empty later page ends paging; an empty page 1 keeps
							// hasMoreData true.
							if (page > 1 && (dataList == null || dataList.size() == 0)) {
								hasMoreData = false;
								ToastUtils.showMessage("没有更多数据了");
							}
							// The adapter is created on the first successful load; later loads
							// only swap its data.
							if (mAdapter == null) {
								mAdapter = new XuQiuActorAdapter(mContext,mListDatas);
								pullToListview.setAdapter(mAdapter);
							}else{
								mAdapter.updateData(mListDatas);
							}
						} else {
							ActivityUtil.identifyJsonCode(bean.getRst());
						}
					} else {
						ToastUtils.showMessage("网络请求失败");
					}
				}
			}
			@Override
			public void onFailure(HttpException exception, String message) {
				// Stepping back lets the next pull-up request the same page again, e.g. a failed
				// page 4 leaves page at 3.
				if (page > 1) {
					page = page - 1;
				}
				MyProgressDialog.dimessDialog();
				pullToListview.onRefreshComplete();
			}
		});
		
	
	}
	public void onEventMainThread(String event){
			// Either event reloads from page 1 and re-enables pull-up before the request goes out.
			if ("updateActorZhuangTai".equals(event)||"addActorSuccess".equals(event)) {
				page=1;
				hasMoreData=true;
				getData();
			}
  }

	
	
}
