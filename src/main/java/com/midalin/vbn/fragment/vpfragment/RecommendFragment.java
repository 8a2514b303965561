/*
 * Shows recommended videos page by page in a grid inside a pull-to-refresh scroll view, with a
 * cycling banner built from the ads that come with page 1. onCreateView finds the views, requests
 * page 1 and wires the listeners. Pulling down, or an "updata" event, goes back to page 1, which
 * rebuilds the adapter and the banner. Pulling up asks for the next page only while the last reply
 * had rows, and adds them to mList. The fields page and count are shared by the listeners and the
 * reply callback.
 */
package com.midalin.vbn.fragment.vpfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.activity._17show._17ShowDetailActivity2;
import com.midalin.vbn.activity.login.LoginActivity;
import com.midalin.vbn.adapter.RecommendAdapter;
import com.midalin.vbn.bean.MyMap;
import com.midalin.vbn.bean._17show.AdsBean;
import com.midalin.vbn.bean._17show.DianBianBean;
import com.midalin.vbn.bean._17show.DianZanBean;
import com.midalin.vbn.bean._17show.RecommendBean;
import com.midalin.vbn.bean._17show.RecommendVideoListBean;
import com.midalin.vbn.fragment.BaseFragment;
import com.midalin.vbn.ui.MyGridView;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.SharePreferenceUtil;
import com.midalin.vbn.util.TextUtil;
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
import com.yixia.weibo.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 *  推荐
 *
 */
public class RecommendFragment extends BaseFragment{
	
	private CycleViewPager cycleViewPager;
	private Context mContext;
	private RecommendVideoListBean mBean = new RecommendVideoListBean();
	private View mView;
	private MyGridView recommend_gv;
	private ArrayList<RecommendBean> mList = new ArrayList<RecommendBean>();
	private PullToRefreshScrollView scrollView;
	private RecommendAdapter adapter;
	DianBianBean bianBean;
	DianZanBean zanBean;
	/**
	 * Number of the last page requested. It is reset to 1 on refresh and raised by each pull-up
	 * that sends a request.
	 */
	private int page = 1;
	/**
	 * Row count of the last successful reply. The pull-up listener reads it. It stays 0 if no
	 * reply has arrived, so the first pull-up then only shows the no-more toast.
	 */
	private int count = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mView=inflater.inflate(R.layout.fragment_recommend, null);
		// This compiles only because BaseFragment implements View.OnTouchListener.
		mView.setOnTouchListener(this);
		ViewUtils.inject(this, mView);
		mContext=getActivity(); 
		
		// initData must run first, because both the reply callback and addListener use
		// recommend_gv and scrollView.
		initData();
		getDataFromNet(page);
		addListener();
		
		return mView;
	}
	
	/***
	 * 初始化控件
	 */
	private void initData() {
		recommend_gv = (MyGridView) mView.findViewById(R.id.recommend_gv);
		scrollView =(PullToRefreshScrollView)mView.findViewById(R.id.sv_index);
		cycleViewPager = (CycleViewPager) mView.findViewById(R.id.my_bornerview);
		
		// BOTH allows pulling from either end. Proxy (false, true) sets the labels for the bottom
		// pull-up loader, and (true, false) sets the labels for the top pull-down loader.
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		scrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		scrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("松手加载...");
		scrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		scrollView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		scrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
		scrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");

	}
	
	/**
	 * Only the exact string "updata" reloads. Like a pull-down, it returns to page 1.
	 */
	public void onEventMainThread(String ent){
		if(ent.equals("updata")){
			page = 1;
	     	getDataFromNet(page);
		}
	}
	
	/**
	 * The parameter hides the field page, so the callback decides between replacing and appending
	 * using the page this request was sent for.
	 */
	private void getDataFromNet(final int page) {
		
		HashMap<String, Object> params = new MyMap("17show","tjsplb");
		params.put("pcnt", "");
		// The page number is sent as a string, and pcnt above is sent empty.
		params.put("page", page+"");
		
		HttpUtil.getHttpUrl("http://203.0.113.10:81/ybnapi.php", params);
		
		HttpUtil.post(mContext,MyProgressDialog.MSGType.IS_LOADING,"http://203.0.113.10:81/ybnapi.php",params, new RequestCallBack<Object>() {
			
			@Override
			public void onFailure(HttpException exception, String arg1) {
				MyProgressDialog.dimessDialog();
			}
			
			@Override
			public void onSuccess(ResponseInfo<Object> ResponseInfo) {
			
				String  json_str  =  ResponseInfo.result.toString();
		
				Gson gson = new Gson();
				try {
					mBean = gson.fromJson(json_str, RecommendVideoListBean.class);
					
					ActivityUtil.identifyJsonCode(mBean.getRst());
					
					if (mBean.getRst().equals("0")) {
						// Example: page 3 comes back with 0 rows, so count becomes 0 and the next
						// pull-up shows a toast without sending a request.
						count = mBean.getData().size();
						
						// Page 1 replaces the list, the adapter and the banner. Later pages add
						// rows to mList and pass the merged list to the existing adapter, so page
						// 1 must have succeeded first.
						if (page == 1) {
							// mList becomes the reply's own list object, which later addAll calls
							// then grow.
							mList = mBean.getData();

							adapter = new RecommendAdapter(mContext, mList);

							recommend_gv.setAdapter(adapter);
							
							//设置轮播图参数
							ArrayList<AdsBean> dataAdsBeans = mBean.getAds();
							// The banner is built only for a non-empty ad list, so initViewpager
							// can read the first and last entries.
							if (dataAdsBeans != null && !dataAdsBeans.isEmpty()) {
								initViewpager(dataAdsBeans);
							}

						}else {
							mList.addAll(mBean.getData());
							
							adapter.setDataSourse(mList);
						}
						
					}
				} catch (Exception e2) {
					ToastUtils.showToast(mContext, "数据加载失败");
				}finally{
					MyProgressDialog.dimessDialog();
					System.gc();
				}
				
			}
		});
	}
	
	/**
	 * 添加监听
	 */
	private void addListener() {
		/*
		 * 刷新
		 */
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// 每次刷新，重置页数
				page = 1;
				getDataFromNet(page);
				// The refresh indicator closes as soon as the request is sent, and the loading
				// dialog covers the wait.
				scrollView.onRefreshComplete();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				// A pull-up sends no request while the last reply had no rows.
				if (count <=  0) {
					Toast.makeText(mContext, "没有更多推荐...", Toast.LENGTH_SHORT).show();
					scrollView.onRefreshComplete();
				}else {
					// The prefix increment advances the field before the request, so the page
					// number stays raised even if this request fails.
					getDataFromNet(++page);
					scrollView.onRefreshComplete();
				}
			}
		});

		recommend_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
				if (SharePreferenceUtil.isLogined(mContext)) {
					RecommendBean rb = (RecommendBean) parent.getItemAtPosition(position);
					Bundle b = new Bundle();
					// The detail screen gets only the video id and the uploader id as ints, not
					// the whole bean.
					b.putInt("video_id", rb.getId());
					b.putInt("usrid", rb.getUsrid());

					ActivityUtil.openActivity(getActivity(), _17ShowDetailActivity2.class, b);
				}else {
					ActivityUtil.openActivity(getActivity(), LoginActivity.class);
				}
			}
			
		});
		
	}

	/**
	 * The views wrap around: the last ad goes first and the first ad goes last. Example: ads A, B,
	 * C give views C, A, B, C, A, five views for three ads. setData receives these views together
	 * with the unchanged ad list.
	 */
	private void initViewpager(List<AdsBean> list) {
		
		System.out.println(list);
		/*
		 * 保存轮播图片
		 */
		List<ImageView> data = new ArrayList<ImageView>();
		data.add(ViewFactory.getImageView(mContext, TextUtil.CCDecodeBase64(list.get(
				list.size() - 1).getPic1_lj())));
		for (int i = 0; i < list.size(); i++) {
			data.add(ViewFactory.getImageView(mContext, TextUtil.CCDecodeBase64(list.get(i).getPic1_lj())));
		}
		data.add(ViewFactory.getImageView(mContext,TextUtil.CCDecodeBase64(list.get(0).getPic1_lj())));

		cycleViewPager.setCycle(true);
		cycleViewPager.setData(data, list, new MyListener());
		cycleViewPager.setTime(2000);// 轮播切换时间
		cycleViewPager.setWheel(true); // 设置开启轮播
	}

	/**
	 * The banner click handler only shows a toast with the clicked position and opens nothing.
	 */
	class MyListener implements  CycleViewPager.ImageCycleViewListener {

		@Override
		public void onImageClick(AdsBean info, int postion, View imageView) {
			Toast.makeText(mContext, "你点击了" + postion + "张", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
