/*
 * Fragment that shows a pull-to-refresh goods list and a category pop-up, and opens a keyword
 * search activity. onCreateView finds the views and then starts two independent requests. One
 * loads the full goods list into lvGoods, and the other loads the category tree and builds
 * mCategoryPopWin. Picking a category in the pop-up posts its cat_id, and the response replaces
 * the list's adapter. The shared goodsList, product, list and adapter fields are overwritten by
 * whichever response arrives last.
 */
package com.midalin.vbn.fragment.centerview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.vbn.R;
import com.midalin.vbn.fragment.BaseFragment;
import com.midalin.vbn.activity.SlidingActivity;
import com.midalin.vbn.activity.findequipment.ShopSquadActivity;
import com.midalin.vbn.adapter.FindEquipmentAdapter;
import com.midalin.vbn.bean.find_equipment.FindAll;
import com.midalin.vbn.bean.find_equipment.Goods;
import com.midalin.vbn.bean.find_equipment.GoodsList;
import com.midalin.vbn.bean.find_equipment.Product;
import com.midalin.vbn.bean.find_equipment.SecondaryChild;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.widget.FindEquipmentPopWindow;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.yixia.weibo.sdk.util.Log;
import com.yixia.weibo.sdk.util.ToastUtils;

import java.util.List;

/**
 * @func 寻找设备fragment
 */
public class FindEquipmentFragment extends BaseFragment implements View.OnClickListener{
	private View mView;
	private FragmentActivity mActivity;
	private ImageView showLeft;
	private PullToRefreshListView lvGoods;
	private TextView tv_right;
	private FindEquipmentPopWindow mCategoryPopWin;
	private FindAll findAll;
	private GoodsList goodsList;
	private Product product;
	private List<Goods> list;
	private FindEquipmentAdapter adapter;
	private TextView tv_keyword;
	private Button bt_squad;
	/**
	 * One Bundle is reused for every search launch; each click overwrites its "keyword" entry
	 * before the Bundle is attached to the Intent.
	 */
	private Bundle bun = new Bundle();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_find_equipment,null);
		ViewUtils.inject(this,mView);
		// The root view consumes all touches through BaseFragment.onTouch, so they do not reach
		// views beneath this fragment.
		mView.setOnTouchListener(this);
		mActivity = getActivity();
	
		// initView must run before both requests, because their callbacks set an adapter on
		// lvGoods. addListener can run before any response arrives, since the right button checks
		// mCategoryPopWin for null.
		initView();
		initData();
		initAllList();
		addListener();
		
		return mView;
	}
	
	//初始化全部分类数据
	private void initAllList() {
		
		// Loads the category tree with no progress dialog. The pop-up is built only when errcode
		// is 0 and categories exist. Otherwise mCategoryPopWin stays null, and the right button keeps
		// showing the loading toast.
		HttpUtil.get(mActivity, null,"http://shop.example:8083/interface/goods/set_list", new RequestCallBack<Object>() {

			@Override
			public void onSuccess(ResponseInfo<Object> arg0) {
				ToastUtils.showToast(mActivity, "成功请求数据");
				MyProgressDialog.dimessDialog();
				// The response body is turned back into a string, and Gson parses it into the
				// category tree.
				findAll = new Gson().fromJson(arg0.result.toString(), FindAll.class);
				
				if(findAll!=null&&findAll.getErrcode()==0&&findAll.getCategory()!=null){
					mCategoryPopWin=new FindEquipmentPopWindow(findAll,mActivity,new AdapterView.OnItemClickListener() {
						
						@Override
						public void onItemClick(AdapterView<?> parent, View view,int position,long id) {
							// Pop-up items are SecondaryChild entries. The chosen entry's cat_id
							// is sent as a POST body parameter to the same get_list endpoint that
							// initData calls without one.
							SecondaryChild category = (SecondaryChild) parent.getItemAtPosition(position);
							ToastUtils.showToast(mActivity, category.getCat_id());
							//点击单个类，获取分类数据
							RequestParams p = new RequestParams();
							p.addBodyParameter("cat_id", category.getCat_id());
							HttpUtil.post1(mActivity, null, "http://shop.example:8083/interface/goods/get_list", p, new RequestCallBack<Object>() {
								

								@Override
								//访问成功时
								public void onSuccess(ResponseInfo<Object> arg0) {
									ToastUtils.showToast(mActivity, "成功请求数据");
									MyProgressDialog.dimessDialog();
									goodsList = new Gson().fromJson(arg0.result.toString(), GoodsList.class);
									// If any level of the response is missing, the method returns
									// and the list keeps showing its previous adapter.
									if(goodsList==null||goodsList.getProduct()==null||goodsList.getProduct().getList()==null){
										return;
									}
									product=goodsList.getProduct();
									list=product.getList();
									Log.e("商品数据",list.size()+"");
									// A fresh adapter replaces the list's contents, for example
									// the unfiltered goods that initData loaded.
									adapter = new FindEquipmentAdapter(mActivity, list, 1);
									lvGoods.setAdapter(adapter);
								}
								
								@Override
								//访问失败时
								public void onFailure(HttpException arg0, String arg1) {
									// mContext is the host activity, cached by
									// BaseFragment.onCreate.
									ToastUtils.showToast(mContext,"请求数据失败");
									MyProgressDialog.dimessDialog();
								}
							});
							// The pop-up closes as soon as the request is sent, before its
							// response arrives.
							mCategoryPopWin.dismiss();
						}
					});
				}
				
			}
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtils.showToast(mContext,"请求数据失败");
				MyProgressDialog.dimessDialog();
			}
			
		});
		
	}

	private void initView() {
		showLeft = (ImageView) mView.findViewById(R.id.tv_global_Left);
		lvGoods = (PullToRefreshListView) mView.findViewById(R.id.lv_my_order_goods);
		tv_right=(TextView) mView.findViewById(R.id.tv_global_Right);
		tv_keyword=(TextView) mView.findViewById(R.id.textView1_keyword);
		bt_squad=(Button) mView.findViewById(R.id.button1_find_equipment);
		// BOTH enables pull-down and pull-up. The labels below are set separately, since
		// getLoadingLayoutProxy(false, true) targets the pull-up layout and (true, false) targets
		// the pull-down one.
		lvGoods.setMode(PullToRefreshBase.Mode.BOTH);
		lvGoods.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");// 刚上拉时，显示的提示
		lvGoods.getLoadingLayoutProxy(false, true).setReleaseLabel("松手加载...");// 上拉到一定距离时，显示的提示
		lvGoods.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
		lvGoods.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		lvGoods.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
		lvGoods.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
		lvGoods.scrollTo(0, 0);
	}

	/**
	 * Loads the unfiltered goods list behind a loading dialog, which both callbacks dismiss.
	 */
	private void initData() {
		//获取设备列表
		HttpUtil.get(mActivity, MyProgressDialog.MSGType.IS_LOADING,"http://shop.example:8083/interface/goods/get_list", new RequestCallBack<Object>() {

			@Override
			//访问成功时
			public void onSuccess(ResponseInfo<Object> arg0) {
				ToastUtils.showToast(mActivity, "成功请求数据");
				MyProgressDialog.dimessDialog();
				goodsList = new Gson().fromJson(arg0.result.toString(), GoodsList.class);
				product=goodsList.getProduct();
				list=product.getList();
				Log.e("商品数据",list.size()+"");
				adapter = new FindEquipmentAdapter(mActivity, list, 1);
				// This adapter is replaced later whenever a category is picked.
				lvGoods.setAdapter(adapter);
			}
			
			@Override
			//访问失败时
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtils.showToast(mActivity,"请求数据失败");
				MyProgressDialog.dimessDialog();
			}
		});
	}

	private void addListener() {
		bt_squad.setOnClickListener(this);
		// The left icon opens the sliding menu, so the host activity must be a SlidingActivity or
		// the cast throws.
		showLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((SlidingActivity)getActivity()).showLeft();
			}
		});
		tv_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Before the category load succeeds, or if it fails, a tap only shows a loading
				// toast.
				if(mCategoryPopWin==null){
					Toast.makeText(mActivity, "数据正在加载中...", Toast.LENGTH_SHORT).show();
					
				}else{
					mCategoryPopWin.showAsDropDown(v);
				}
			}
		});
		lvGoods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Both pull gestures only end the refresh animation; no data is reloaded.
				lvGoods.onRefreshComplete();
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				lvGoods.onRefreshComplete();
			}
		});
		
		
	}
	

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the search button is registered with this listener. Its keyword comes from
		// tv_keyword and is sent as the "keyword" extra to ShopSquadActivity.
		case R.id.button1_find_equipment:
			//跳转搜索界面
			String key_word=tv_keyword.getText().toString();
			Intent intent = new Intent(mActivity, ShopSquadActivity.class);
			
			
			bun.putString("keyword", key_word);
			intent.putExtras(bun);
			
			mActivity.startActivity(intent);
			break;

		default:
			break;
		}
	}
	
}
