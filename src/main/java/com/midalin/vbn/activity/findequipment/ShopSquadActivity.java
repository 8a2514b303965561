/*
 * Shows goods whose name matches a search keyword. On create it reads the "keyword" extra into the
 * editable title and posts it as goods_name to the goods list endpoint. The button posts whatever
 * text the title holds at that moment. Each successful response is parsed with Gson into a
 * GoodsList, and its product list goes into a new adapter on the pull-to-refresh list. A failure
 * only shows a toast. Both outcomes dismiss the progress dialog.
 */
package com.midalin.vbn.activity.findequipment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.adapter.FindEquipmentAdapter;
import com.midalin.vbn.bean.find_equipment.Goods;
import com.midalin.vbn.bean.find_equipment.GoodsList;
import com.midalin.vbn.bean.find_equipment.Product;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yixia.weibo.sdk.util.Log;
import com.yixia.weibo.sdk.util.ToastUtils;

import java.util.List;

//商品剧组
public class ShopSquadActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Bound by ViewUtils.inject in onCreate, so these stay null until that call has run.
	 */
	@ViewInject(R.id.tv_squad_left)
	ImageView iv_left;// 返回
	@ViewInject(R.id.textView1_squad)
	EditText tv_title;
	@ViewInject(R.id.lv_shop_squad_goods)
	PullToRefreshListView pl_squad_goods;
	@ViewInject(R.id.button1_squad)
	Button bt_squad;
	/**
	 * Overwritten by every successful response, so they hold only the latest result.
	 */
	private FindEquipmentAdapter adapter;
	private GoodsList goodsList;
	private Product product;
	private List<Goods> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_squad);
		// Must follow setContentView, because injection finds the views by id in the current
		// layout; addListener needs these fields non-null.
		ViewUtils.inject(this);
		initView();
		initData();
		addListener();

	}

	private void initView() {

	}

	private void initData() {
		// The same keyword is shown in the title and sent as the first query, so the search button
		// starts from it.
		final String keyword = getIntent().getExtras().getString("keyword");
		tv_title.setText(keyword);
		RequestParams params = new RequestParams();
		params.addBodyParameter("goods_name", keyword);
		HttpUtil.post1(mContext, MyProgressDialog.MSGType.IS_LOADING,
				"http://www.shop.example:8083/interface/goods/get_list", params,
				new RequestCallBack<Object>() {

					@Override
					public void onSuccess(ResponseInfo<Object> responseInfo) {
						ToastUtils.showToast(mContext, "成功请求数据");
						MyProgressDialog.dimessDialog();
						// The response's string form must be JSON shaped like GoodsList with a
						// product wrapper holding the list.
						goodsList = new Gson().fromJson(
								responseInfo.result.toString(), GoodsList.class);
						product = goodsList.getProduct();
						list = product.getList();
						Log.e("商品数据", list.size() + "");
						// A fresh adapter each time means new results replace the old ones rather
						// than being appended.
						adapter = new FindEquipmentAdapter(mContext, list, 1);
						pl_squad_goods.setAdapter(adapter);
					}

					@Override
					public void onFailure(HttpException error, String arg1) {
						ToastUtils.showToast(mContext, "请求数据失败");
						MyProgressDialog.dimessDialog();
					}
				});
	}

	private void addListener() {
		iv_left.setOnClickListener(this);
		bt_squad.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back arrow's id; the view is an ImageView despite the tv_ prefix.
		case R.id.tv_squad_left:
			finish();
			break;
		case R.id.button1_squad:
			ToastUtils.showToast(mContext, tv_title.getText().toString());
			RequestParams params = new RequestParams();
			// Reads the edit text at click time, so edits to the title change the query.
			params.addBodyParameter("goods_name", tv_title.getText().toString());
			HttpUtil.post1(mContext, MyProgressDialog.MSGType.IS_LOADING,
					"http://www.shop.example:8083/interface/goods/get_list", params,
					new RequestCallBack<Object>() {

						@Override
						public void onSuccess(ResponseInfo<Object> responseInfo) {
							ToastUtils.showToast(mContext, "成功请求数据");
							MyProgressDialog.dimessDialog();
							goodsList = new Gson().fromJson(
									responseInfo.result.toString(),
									GoodsList.class);
							product = goodsList.getProduct();
							list = product.getList();
							Log.e("商品数据", list.size() + "");
							// Same handling as the first load: results are replaced and the list
							// resets to the new adapter.
							adapter = new FindEquipmentAdapter(mContext, list, 1);
							pl_squad_goods.setAdapter(adapter);
						}

						@Override
						public void onFailure(HttpException error, String arg1) {
							ToastUtils.showToast(mContext, "请求数据失败");
							MyProgressDialog.dimessDialog();
						}
					});

			break;

		}

	}

}
