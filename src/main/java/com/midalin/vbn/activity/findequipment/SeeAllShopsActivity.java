/*
 * Lists the goods of one shop. The shop is read from a Serializable Detail passed under the
 * "detail" extra, as ShopInfoActivity does. initData posts the shop_id to the goods list endpoint.
 * A successful response is parsed with Gson through GoodsList and Product into a List<Goods>, and
 * a new adapter is built from it. The search button sends the same request plus the text from the
 * name field. Both pull gestures only end the refresh animation without reloading. The back button
 * and the search button share one onClick switch.
 */
package com.midalin.vbn.activity.findequipment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.adapter.FindEquipmentAdapter;
import com.midalin.vbn.bean.find_equipment.Detail;
import com.midalin.vbn.bean.find_equipment.Goods;
import com.midalin.vbn.bean.find_equipment.GoodsList;
import com.midalin.vbn.bean.find_equipment.Product;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.yixia.weibo.sdk.util.Log;
import com.yixia.weibo.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SeeAllShopsActivity extends BaseActivity implements View.OnClickListener {
    private FindEquipmentAdapter adapter;//自定义适配器
    private List<Goods> list;//商品列表
    private PullToRefreshListView lvGoods;//上拉下滑控件
    private GoodsList goodsList;
    private Product product;//商品对象
    private String shop_id;//商家id
    /**
     * Despite the comment, this text is sent as goods_name in the search request.
     */
    @ViewInject(R.id.tv_shop_name)
    EditText et_shop_name;//商品名称
    @ViewInject(R.id.button1_shop_name)
    ImageView bt_shop_name;//商品名称查找
    private List<String> mList = new ArrayList<String>();
    @ViewInject(R.id.tv_see_left)
    ImageView iv_left;//返回按钮
    @ViewInject(R.id.tv_see_title)
    TextView tv_title;//标题名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_equipment);
        ViewUtils.inject(this);
        initView();
        initData();
        addListener();
    }

    private void initView() {
        lvGoods = (PullToRefreshListView) findViewById(R.id.lv_my_order_goods_1);
        // Both pull directions are enabled, but the listeners set in addListener only end the
        // refresh without fetching data.
        lvGoods.setMode(PullToRefreshBase.Mode.BOTH);
        lvGoods.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
        lvGoods.getLoadingLayoutProxy(false, true).setReleaseLabel("松手加载...");
        lvGoods.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        lvGoods.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
        lvGoods.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
        lvGoods.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
        //activity一进来使列表显示在顶端
        lvGoods.scrollTo(0, 0);
    }

    private void initData() {
        // The caller must put a Detail under "detail". Its shop name becomes the title and its
        // shop_id is kept for later searches.
        Detail detail = (Detail) getIntent().getExtras().getSerializable("detail");
        tv_title.setText(detail.getShop_name());
        shop_id = detail.getShop_id();
        // 请求商品列表数据
        RequestParams params = new RequestParams();
        params.addBodyParameter("shop_id", shop_id);
        // Both callbacks call MyProgressDialog.dimessDialog, so the dialog is closed whether the
        // request succeeds or fails.
        HttpUtil.post1(this, MyProgressDialog.MSGType.IS_LOADING,
                "http://www.shop-api.example:8083/interface/goods/get_list", params, new RequestCallBack<Object>() {

            @Override
            public void onSuccess(ResponseInfo<Object> result) {
                ToastUtils.showToast(mContext, "成功请求数据");
                MyProgressDialog.dimessDialog();
                // The raw response is parsed in three steps, GoodsList → Product → list. If the
                // response has no product, the next line throws.
                goodsList = new Gson().fromJson(result.result.toString(), GoodsList.class);
                product = goodsList.getProduct();
                list = product.getList();
                // A new adapter is built on every success and replaces the previous one rather
                // than updating it.
                adapter = new FindEquipmentAdapter(mContext, list, 1);
                lvGoods.setAdapter(adapter);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtils.showToast(mContext, "请求数据失败");
                MyProgressDialog.dimessDialog();
            }
        });
    }

    private void addListener() {
        iv_left.setOnClickListener(this);
        bt_shop_name.setOnClickListener(this);
        lvGoods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Ends the refresh straight away so the pull indicator does not stay in its
                // loading state.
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
        // The field is read before the switch, so it is read even when the back button is clicked.
        String shopName = et_shop_name.getText().toString();
        switch (v.getId()) {
            // These ids match the two views registered in addListener. The switch has no default,
            // so clicks from other views do nothing.
            case R.id.tv_see_left://返回按钮
                finish();
                break;
            case R.id.button1_shop_name://查询

                //请求商品列表数据
                RequestParams params = new RequestParams();
                // The name filter is sent together with shop_id, so results stay within the
                // current shop. An empty field sends an empty goods_name.
                params.addBodyParameter("goods_name", shopName);
                params.addBodyParameter("shop_id", shop_id);
                HttpUtil.post1(mContext, MyProgressDialog.MSGType.IS_LOADING,
                        "http://www.shop-api.example:8083/interface/goods/get_list", params,
                        new RequestCallBack<Object>() {
                            @Override
                            public void onSuccess(ResponseInfo<Object> result) {
                                ToastUtils.showToast(mContext, "成功请求数据");
                                MyProgressDialog.dimessDialog();
                                goodsList = new Gson().fromJson(result.result.toString(), GoodsList.class);
                                product = goodsList.getProduct();
                                list = product.getList();
                                Log.e("商品数据", list.size() + "");
                                // As on first load, the search result replaces the whole list with
                                // a new adapter.
                                adapter = new FindEquipmentAdapter(mContext, list, 1);
                                lvGoods.setAdapter(adapter);
                            }

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                ToastUtils.showToast(mContext, "请求数据失败");
                                MyProgressDialog.dimessDialog();
                            }
                        });
                break;
        }
    }
}
