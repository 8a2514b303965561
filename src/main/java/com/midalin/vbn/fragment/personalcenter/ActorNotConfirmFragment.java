/*
 * Shows a pull-to-refresh list of paged records fetched for a fixed category and status, keeping
 * only rows whose usr matches the stored user id. onViewCreated injects views, registers for
 * EventBus, attaches the pull listeners and loads page 1 through initData. Pulls and a "refresh"
 * event all lead to getData, whose callback either resets showData or appends to it, then passes
 * the list to the adapter. page and hasMoreData are the shared paging state: pull-up advances page
 * only while hasMoreData is true, and a failed request above page 1 steps page back.
 */
package com.midalin.vbn.fragment.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.ActorNotConfirmAdapter;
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
import java.util.HashMap;

public class ActorNotConfirmFragment extends Fragment {
	private View mView;
    private Context mContext;
    private ActorNotConfirmAdapter mAdapter = null;
    private ListView mList;
    /**
     * 1-based page sent with each request; reset to 1 for a full reload and incremented on
     * pull-up.
     */
    private int page = 1;
    /**
     * Gates pull-up paging; set true by initData and each successful page-1 load, false once an
     * end-of-data response arrives.
     */
    private boolean hasMoreData;
    @ViewInject(R.id.lv_list_director_invite1)
    private PullToRefreshListView pullToListview;
    private ArrayList<OnlineData> showData = new ArrayList<OnlineData>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so on reuse it is detached from its
		// old parent, since Android lets a view have only one parent.
		if(mView == null){
      	    mView = inflater.inflate(R.layout.fragment_shixi_actor_notconfirm, null);
        	
        }else{
        	ViewGroup p = (ViewGroup) mView.getParent();
        	if(p != null){
        		p.removeView(mView);
        	}
        }
		return mView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Injection must run before addListener and initData, which both use pullToListview.
		ViewUtils.inject(this, mView);
		// Paired with the unregister in onDestroyView, so events arrive only while the view
		// exists.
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
	
	private void addListener(){
        pullToListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if(hasMoreData){
                	page++;
                	getData();
                }else{
                	// With no more data the refresh is completed at once, so the loading footer
                	// does not stay on screen.
                	ToastUtils.showMessage("没有更多数据了");
                	pullToListview.onRefreshComplete();
                }
			}
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                getData();
			}
		});
    }

    /**
     * 获取邀约数据
     */
    protected void getData() {

        // Only page differs between calls; the stored user id goes out as both usrid and usr.
        HashMap<String, Object> params = new MyMap("toudi","tjlb");
        params.put("usrid", SharePreferenceUtil.getU_id(mContext));
		params.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		params.put("zhonglei", "1");
        params.put("zhuangtai","4");
		params.put("usr", SharePreferenceUtil.getU_id(mContext));
		params.put("pcnt", "");
		params.put("page", page + "");

		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", params);
		Log.i("httpUrl",
				"Urlhttp://203.0.113.10:81/ybnapi.php");
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING,
				"http://203.0.113.10:81/ybnapi.php", params,
				new RequestCallBack<Object>() {
					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						L.d("jsonData", "邀约中："+responseInfo.result.toString());
						MyProgressDialog.dimessDialog();
						// The pull animation ends before parsing, so it stops even for the
						// end-of-data body or a parse failure.
						pullToListview.onRefreshComplete();
						// On page 1 the old rows are cleared and pushed to the adapter first, so a
						// reload never shows stale rows.
						if(page == 1){
							if(showData != null){
								showData.clear();
								if(mAdapter != null){
	            		    		mAdapter.updateData(showData);
	                        	 }
							}
						}
					    // The raw body is compared as a string before parsing; an exact match ends
					    // paging.
					    if("{\"rst\":\"0\",\"data\":[{}]}".equals(responseInfo.result.toString())){
					    	hasMoreData = false;
					    	ToastUtils.showMessage("没有更多数据了");
					    }else{
					    	OnlineBean  bean = IMParserJson
									.getBean(OnlineBean.class, responseInfo.result.toString());
						    if(bean != null){
						    	if("0".equals(bean.getRst())){
						    		ArrayList<OnlineData> data = bean.getData();
						    		// Page 1 starts a new list and re-enables pull-up after an
						    		// earlier end-of-data.
						    		if(page == 1){
						    			showData = new ArrayList<OnlineData>();
						    			hasMoreData = true;
									}
						    		if(data != null && data.size() > 0){
									    for (int i= 0; i<data.size();i++) {
									    	OnlineData onlineData = data.get(i);
										    // For example, a page of 10 rows with 3 matching the
										    // stored user id adds 3.
										    if(onlineData != null && SharePreferenceUtil.getU_id(mContext).equals(onlineData.getUsr())){
										    	showData.add(onlineData);
										    }
									    }
						    		}
						    		// Only an empty later page ends paging; an empty page 1 shows
						    		// an empty list and leaves pull-up on.
						    		if(page > 1 && (data == null || data.size() == 0)){
				  		    			hasMoreData = false;
				  		    			ToastUtils.showMessage("没有更多数据了>");
						    		}
						    		// The adapter is created on the first successful load; after
						    		// that it only receives the current list.
						    		if (mAdapter == null) {
						    			mAdapter = new ActorNotConfirmAdapter(mContext, showData);
						    			pullToListview.setAdapter(mAdapter);
						    		}else{
						    			mAdapter.updateData(showData);
						    		}
						    	}else{
						            ActivityUtil.identifyJsonCode(bean.getRst());
						    	}
						    }else{
						    	ToastUtils.showMessage("网络请求失败");
						    }
						    MyProgressDialog.dimessDialog();
					    }
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Undoes the pull-up increment so the next pull-up asks for the same page;
						// page 1 stays 1.
						if(page > 1){
							page--;
						}
						MyProgressDialog.dimessDialog();
						pullToListview.onRefreshComplete();
					}
				});

	}

    private void initData() {
        // Must be set before the first getData, because the request parameters read preferences
        // through it.
        mContext = getActivity();
        page = 1;
        hasMoreData = true;
        // BOTH enables both pulls; proxy (false, true) labels the footer and (true, false) the
        // header.
        pullToListview.setMode(PullToRefreshBase.Mode.BOTH);
		pullToListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		pullToListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松手加载...");
		pullToListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		pullToListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		pullToListview.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
		pullToListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");

        getData();
    }
    
    /**
     * EventBus calls this on the main thread with String events; only an exact "refresh" reloads
     * from page 1.
     */
    public void onEventMainThread(String str) {

		if ("refresh".equals(str)) {
			page = 1;
			getData();
		}
	}


}
