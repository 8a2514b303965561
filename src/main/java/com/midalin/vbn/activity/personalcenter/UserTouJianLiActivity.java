/*
 * Lists the users who delivered a résumé to one crew, picked out by the jzid and zhonglei extras,
 * in a pull-to-refresh list. initData reads those extras, sets up both pull directions and makes
 * the first request. Pulling down resets page to 1, and pulling up raises it while hasMoreData
 * holds. getData posts the signed-in user's id and token with the crew parameters, and onSuccess
 * replaces or extends showData and pushes it to the adapter. Tapping a row opens
 * PersonDetailActivity for that row's user.
 */
package com.midalin.vbn.activity.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.activity.findpeople.PersonDetailActivity;
import com.midalin.vbn.adapter.UserTouJianLiAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean.personalcenter.online.OnlineBean;
import com.midalin.vbn.bean.personalcenter.online.OnlineData;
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

import java.util.ArrayList;

/**
 * 
  * 类说明  投递简历 用户的列表
 */
public class UserTouJianLiActivity extends BaseActivity{
	/**
	 * Starts true. It turns false when a page beyond 1 brings no rows or when the reply is the
	 * exact empty string below, and a successful page-1 reply sets it true again.
	 */
	private boolean hasMoreData;//是否还有更多数据
	private ArrayList<OnlineData> showData = new ArrayList<OnlineData>();
	@ViewInject(R.id.tv_global_left)
	public TextView tv_global_left;
	@ViewInject(R.id.tv_global_title)
	public TextView tv_global_title;
	@ViewInject(R.id.lv_user_toujianli)
	private PullToRefreshListView pullToListview;
	/**
	 * Read only in onSuccess: on page 1 the reply replaces showData, and on any higher page it is
	 * appended.
	 */
	private int page =1;
	UserTouJianLiAdapter mAdapter;
	private String jzid;//剧组ID
	private String zhonglei;//种类
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_toujianli);
		ViewUtils.inject(this);
		ActivityUtil.setHeader(UserTouJianLiActivity.this, tv_global_left, null, tv_global_title, "投递简历用户", tv_global_right, "");
		addListener();
		initData();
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
				// When no more data is expected, page stays as it is and the indicator is closed
				// here, because no request will run to close it.
				if(hasMoreData){
					page = page + 1;
					getData();
				}else{
					ToastUtils.showMessage("没有更多数据了");
					pullToListview.onRefreshComplete();
				}
			}
		});
		pullToListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent_avatar = new Intent(mContext, PersonDetailActivity.class);
				// The code takes showData's index as position minus one, so the list's first
				// position is not treated as a showData row.
				intent_avatar.putExtra("position", showData.get(position-1).getUsr());
				startActivity(intent_avatar);
			}
		});
	}

	private void initData() {
		jzid = getIntent().getStringExtra("jzid");
		zhonglei = getIntent().getStringExtra("zhonglei");
		page = 1;
		hasMoreData = true;
		// BOTH turns on pull-down and pull-up; the proxy for (false, true) labels the pull-up end
		// and the one for (true, false) labels the pull-down start.
		pullToListview.setMode(PullToRefreshBase.Mode.BOTH);
		pullToListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		pullToListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松手加载...");
		pullToListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		pullToListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		pullToListview.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
		pullToListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
		getData();
	}

	private void getData() {
		MyMap m = new MyMap("toudi","tjlb");
		m.put("usrid", SharePreferenceUtil.getU_id(mContext));
		m.put("auid", SharePreferenceUtil.getU_oauth(mContext));
		m.put("zhonglei", zhonglei);
		m.put("jzid", jzid);
		m.put("pcnt", "");
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", m);
		HttpUtil.post(mContext, MyProgressDialog.MSGType.IS_LOADING, "http://203.0.113.10:81/ybnapi.php", m, new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> info) {
				L.d("jsonData", "邀约中："+info.result.toString());
				MyProgressDialog.dimessDialog();
				// Closed before any branch, so every success path ends the refresh, the early
				// return included.
				pullToListview.onRefreshComplete();
				// Exact string match on a reply holding one empty object, caught before parsing;
				// it returns without touching showData, so the current rows stay on screen.
				if("{\"rst\":\"0\",\"data\":[{}]}".equals(info.result.toString())){
					hasMoreData = false;
					ToastUtils.showMessage("没有更多数据了");
					return;
				}
				OnlineBean bean = IMParserJson.getBean(OnlineBean.class, info.result.toString());
				if(bean!=null){
					if("0".equals(bean.getRst())){
						ArrayList<OnlineData> data = bean.getData();//数据
						// On page 1 a fresh list drops earlier rows, and the adapter then gets the
						// new list through updateData.
						if(page==1){
							showData = new ArrayList<OnlineData>();
							hasMoreData = true;
						}
						if(data!=null && data.size()>0){
							for (int i = 0; i < data.size(); i++) {//去掉自己的数据。。。
								OnlineData onlineData = data.get(i);
								// Skips null rows and the signed-in user's own entry by comparing
								// the stored user id with getUsr; for example, 3 rows with one
								// matching the user add 2.
								if(onlineData!=null && !SharePreferenceUtil.getU_id(mContext).equals(onlineData.getUsr())){
									showData.add(onlineData);
								}
							}
						}
						if(page>1 && (data==null || data.size()==0)){
							hasMoreData = false;
							ToastUtils.showMessage("没有更多数据了");
						}
						if(mAdapter==null){
							mAdapter = new UserTouJianLiAdapter(mContext, showData);
							pullToListview.setAdapter(mAdapter);
						}else{
							mAdapter.updateData(showData);
						}
					}else{
						// For any rst other than 0, the code only calls identifyJsonCode and
						// leaves showData and the adapter as they were.
						ActivityUtil.identifyJsonCode(bean.getRst());
					}
				}else{
					ToastUtils.showMessage("网络请求失败");
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MyProgressDialog.dimessDialog();
				pullToListview.onRefreshComplete();
			}
		});
	}
	
}
