/*
 * Shows the videos of one category in a pull-to-refresh grid. The category arrives as the
 * Serializable extra "classedItem". onCreate sets the layout, injects views, registers on
 * EventBus, sets the header, configures the grid and starts a fetch. Each fetch posts the category
 * id and parses the JSON reply into RecommendVideoListBean. When rst is "0", it replaces the list
 * and rebuilds the adapter. A pull-down or an "updata" event triggers another fetch, and tapping
 * an item opens _17ShowDetailActivity2 with that video's ids.
 */
package com.midalin.vbn.activity._17show;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.adapter.AddVideoAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean._17show.ClassedItemBean;
import com.midalin.vbn.bean._17show.RecommendBean;
import com.midalin.vbn.bean._17show.RecommendVideoListBean;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ClassedDetailActivity extends BaseActivity {
	/**
	 * These private fields hide the same-named public ones in BaseActivity; the code in this class
	 * reads these.
	 */
	@ViewInject(R.id.tv_global_left)
	private TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	private TextView tv_global_title;
	@ViewInject(R.id.tv_global_right)
	private TextView tv_global_right;
	@ViewInject(R.id.classed_detail_gv)
	private PullToRefreshGridView classed_detail_gv;
	/**
	 * Replaced as a whole on each successful fetch, not appended to.
	 */
	private List<RecommendBean> mList = new ArrayList<RecommendBean>();
	private AddVideoAdapter mAdapter;
	private RecommendVideoListBean mBean = new RecommendVideoListBean();
	ClassedItemBean classItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classed_detail);
		// Injected again after the layout is set, since the base class injected before this layout
		// existed.
		ViewUtils.inject(this);
		// Paired with unregister in onDestroy, so events stop once the activity is gone.
		EventBus.getDefault().register(this);
		// Requires extras carrying "classedItem"; the header and every fetch read classItem.
		classItem = (ClassedItemBean) getIntent().getExtras().getSerializable("classedItem");
		
		ActivityUtil.setHeader(this, tv_global_left, "", tv_global_title, classItem.getText(), tv_global_right, "");
		
		initData();
		getDataFromNet();
	}
	
	
	/**
	 * 功能：刷新
	 * @param ent
	 */
	public void onEventMainThread(String ent) {
		// Only the exact string "updata" triggers a refetch; any other posted string is ignored.
		if (ent.equals("updata")) {
			getDataFromNet();
		}
	}
	

	private void initData() {
		// BOTH enables pull-down and pull-up. getLoadingLayoutProxy(false, true) sets the pull-up
		// labels, and (true, false) sets the pull-down labels.
		classed_detail_gv.setMode(PullToRefreshBase.Mode.BOTH);
		classed_detail_gv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		classed_detail_gv.getLoadingLayoutProxy(false, true).setReleaseLabel("松手加载...");
		classed_detail_gv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");

		classed_detail_gv.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
		classed_detail_gv.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");// 下拉到一定距离时，显示的提示
		classed_detail_gv.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");// 刷新时
		classed_detail_gv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

				@Override
				public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
					getDataFromNet();
					// Closes the indicator at once; the request runs asynchronously and rebuilds
					// the grid when its reply arrives.
					classed_detail_gv.onRefreshComplete();
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
					classed_detail_gv.onRefreshComplete();
				}
		});


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	private void updateUI(String flid) {
		// A new adapter is built on every successful fetch from the current mList and the category
		// id.
		mAdapter = new AddVideoAdapter(mContext, mList,flid,1);
		classed_detail_gv.setAdapter(mAdapter);
		classed_detail_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition goes through the grid's own adapter mapping, so the position
				// matches the tapped item.
				RecommendBean rb  = (RecommendBean) parent.getItemAtPosition(position);
				Bundle b = new Bundle();
				b.putInt("video_id", rb.getId());
				b.putInt("usrid", rb.getUsrid());
				ActivityUtil.openActivity(mContext, _17ShowDetailActivity2.class, b);
			}
		});
	

	}


	private void getDataFromNet() {
		MyMap m = new MyMap("17show", "flsplb");
		// The category id selects which videos the server returns.
		m.put("flid", classItem.getId());
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		// Both callbacks dismiss the dialog shown for IS_LOADING.
		HttpUtil.post(
				mContext,
				MyProgressDialog.MSGType.IS_LOADING,
				"http://203.0.113.10:81/ybnapi.php",
				m, 
				new RequestCallBack<java.lang.Object>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						MyProgressDialog.dimessDialog();
						Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<Object> arg0) {
						String json_str = arg0.result.toString();
						Gson gson = new Gson();
						mBean = gson.fromJson(json_str, RecommendVideoListBean.class);
						// The code goes to ActivityUtil before the check below. Any rst other than
						// "0" leaves the shown list unchanged.
						ActivityUtil.identifyJsonCode(mBean.getRst());
						MyProgressDialog.dimessDialog();
						if(mBean.getRst().equals("0")){
							mList = mBean.getData();
							//刷新ui
							updateUI(classItem.getId());
						}
					}
				});
		
	}

}
