/*
 * Shows a paged list of reward records, loading page 1 when the view is created and the next page
 * whenever the list is scrolled to its last row. page, hasMoreData and loading are shared by the
 * scroll listener and the request callbacks: loading blocks a second request while one is out, a
 * failed or rejected page is undone by stepping page back, and an empty page ends paging. getType
 * supplies the type parameter, so a subclass reuses the whole flow by overriding only that method.
 */
package com.midalin.vbn.fragment.personalcenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.DaShangToMeAdapterOne;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.DaShangArrayBean;
import com.midalin.vbn.bean.personalcenter.DaShangBean;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.ToastUtils;
import com.midalin.vbn.utils.ActivityUtil;
import com.ceyuim.util.IMParserJson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的打赏页里"别人打赏我"的一页: 三个月内的记录 (user/dslb, type 2), 每页10条, 滑到底部加载下一页。
 */
public class DaShangToMeFragment extends Fragment {
	private Context mContext;
	private ListView mListView;
	private DaShangToMeAdapterOne mAdapter;
	private List<DaShangBean> mListDatas = new ArrayList<DaShangBean>();
	/**
	 * Number of the page last requested, starting at 1; it is raised before a request and lowered
	 * again if that request fails, never below 1.
	 */
	private int page = 1;
	/**
	 * Set to false by the first empty page and never set back, so later scrolls to the bottom send
	 * nothing.
	 */
	private boolean hasMoreData = true;
	/**
	 * True while a request is out; onScroll is called many times during scrolling, and this flag
	 * keeps it from asking for the same page twice.
	 */
	private boolean loading = false;

	/** 1:我的打赏, 2:别人的打赏列表 */
	protected int getType() {
		return 2;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		View view = inflater.inflate(R.layout.fragment_dashang, container, false);
		mListView = (ListView) view.findViewById(R.id.lv_dashang);
		mAdapter = new DaShangToMeAdapterOne(mContext, mListDatas);
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Fires once the last row is visible. Example: 10 rows, first visible 4 and 6
				// visible gives 10 >= 10, so page goes from 1 to 2. totalItemCount > 0 keeps an
				// empty list from asking for page 2 before page 1 has arrived.
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && hasMoreData && !loading) {
					page++;
					getDataFromNet();
				}
			}
		});
		getDataFromNet();
		return view;
	}

	private void getDataFromNet() {
		// Set before sending so the scroll listener cannot start another request in the meantime.
		loading = true;
		MyMap paramsMap = new MyMap("user", "dslb");
		paramsMap.put("usrid", SharePreferenceUtil.getU_id(mContext));
		paramsMap.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		paramsMap.put("pcnt", "10");
		paramsMap.put("page", "" + page);
		paramsMap.put("time_status", "2");// 时段, 2:三个月内
		paramsMap.put("type", getType() + "");
		HttpUtil.post(mContext, null, "http://203.0.113.10:81/interface.php", paramsMap, new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> responseInfo) {
				loading = false;
				DaShangArrayBean mBean = IMParserJson.getBean(DaShangArrayBean.class,
						responseInfo.result.toString());
				// A null from IMParserJson.getBean is treated like a network failure; stepping
				// page back makes the next bottom scroll ask for the same page again.
				if (mBean == null) {
					if (page > 1) {
						page--;
					}
					ToastUtils.showMessage("网络请求失败");
					return;
				}
				if (!"0".equals(mBean.getRst())) {
					if (page > 1) {
						page--;
					}
					ActivityUtil.identifyJsonCode(mBean.getRst());
					return;
				}
				List<DaShangBean> listx = mBean.getData();
				// Page 1 replaces the list so a reload from the start does not duplicate rows;
				// later pages append.
				if (page == 1) {
					mListDatas.clear();
				}
				if (listx == null || listx.isEmpty()) {
					// An empty or missing page stops paging, and page keeps that empty page's
					// number.
					hasMoreData = false;
				} else {
					mListDatas.addAll(listx);
				}
				// updateData receives the same list object on every call.
				mAdapter.updateData(mListDatas);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				loading = false;
				// Page 1 is never lowered, so a failed first load leaves page at 1.
				if (page > 1) {
					page--;
				}
				ToastUtils.showMessage("网络请求失败");
			}
		});
	}
}
