/*
 * Shows one product's details, fetched by the goods_id extra from the goods info endpoint. A
 * successful response is parsed with Gson into GoodsInfo, and its Detail fills the name, image,
 * description and price views. The same Detail is kept in a field. The three buttons do nothing
 * until it is set. Once it is, they open the shop's goods list, open the image gallery, or open
 * the dialer with the shop phone. One Bundle field is reused for every navigation, so its keys
 * build up across clicks.
 */
package com.midalin.vbn.activity.findequipment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.bean.find_equipment.Detail;
import com.midalin.vbn.bean.find_equipment.GoodsInfo;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.util.HttpUtil;
import com.midalin.vbn.util.ImageLoaderHelper;
import com.midalin.vbn.widget.MyProgressDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yixia.weibo.sdk.util.ToastUtils;

public class ShopInfoActivity extends BaseActivity {
    @ViewInject(R.id.tv_global_left)
    public TextView tv_global_left;//返回按钮
    @ViewInject(R.id.tv_global_title)
    public TextView tv_global_title;//标题
    @ViewInject(R.id.textView1_merchants_name)
    public TextView tv_merchants_name;//店铺名称
    @ViewInject(R.id.textView2_shop_price)
    public TextView tv_shop_price;//商品价格
    @ViewInject(R.id.textView1_shop_shuoming)
    public TextView tv_shop_shuoming;//商品说明
    @ViewInject(R.id.imageView1_shop_image)
    public ImageView iv_shop_image;//商品主图
    public Dialog dialog = null;
    private ImageLoader imageLoader;//图片加载控件
    public GoodsInfo goodsInfo;
    public Detail detail;
    public Bundle bun = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        //使用 ViewUtils 获取控件
        ViewUtils.inject(this);
        ActivityUtil.setHeader(ShopInfoActivity.this, tv_global_left, //
                null, tv_global_title, "商品详情", tv_global_right, "");
        imageLoader = ImageLoaderHelper.getImageLoader(mContext);
        initData();
    }

    private void initData() {
        //接收跳转的数据
        String Goods_id = getIntent().getExtras().getString("goods_id");
        // 请求商品数据
        RequestParams params = new RequestParams();
        params.addBodyParameter("goods_id", Goods_id);
        HttpUtil.post1(this, MyProgressDialog.MSGType.IS_LOADING,
                "http://www.shop-api.example:8083/interface/goods/info", params, new RequestCallBack<Object>() {

            @Override
            public void onSuccess(ResponseInfo<Object> result) {
                ToastUtils.showToast(mContext, "成功请求数据");
                MyProgressDialog.dimessDialog();
                goodsInfo = new Gson().fromJson(result.result.toString(), GoodsInfo.class);
                detail = goodsInfo.getDetail();
                tv_merchants_name.setText("商家：" + detail.getShop_name());
                // Loads the original image into the main image view with the shared
                // ImageLoaderHelper options.
                imageLoader.displayImage(detail.getOriginal_img(), iv_shop_image, ImageLoaderHelper.getOptions());
                tv_shop_shuoming.setText(detail.getGoods_desc());
                // An empty description is replaced with a fixed placeholder label.
                if (detail.getGoods_desc().equals("")) {
                    tv_shop_shuoming.setText("商品说明");
                } else {
                    tv_shop_shuoming.setText(detail.getGoods_desc());
                }

                tv_shop_price.setText("商品价格：" + detail.getShop_price());
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtils.showToast(mContext, "请求数据失败");
                MyProgressDialog.dimessDialog();
            }
        });
    }

    @OnClick({R.id.see_all_shops, R.id.button1_see_photos, R.id.button2_call_photo})
    public void onClick(View view) {
        // detail is set only by a successful response. Clicks that come before it, or after a
        // failed request, are ignored.
        if (detail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.see_all_shops://查看商家

                Intent intent1 = new Intent(ShopInfoActivity.this, SeeAllShopsActivity.class);
                // SeeAllShopsActivity reads this Detail under the "detail" key.
                bun.putSerializable("detail", detail);
                intent1.putExtras(bun);
                startActivity(intent1);
                break;
            case R.id.button1_see_photos://查看图集
                //判断是否有图集，没有则提示，不跳转图集界面
                if (detail.getArt_img() == null || detail.getArt_img().size() <= 0) {
                    AlertDialog.Builder b = new AlertDialog.Builder(ShopInfoActivity.this);
                    b.setMessage("暂时没有商品图集");
                    b.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // dialog is assigned before show, so it is already set by the time
                            // this button can be pressed.
                            dialog.dismiss();
                        }
                    });
                    dialog = b.create();
                    dialog.show();

                } else {
                    Intent intent = new Intent(ShopInfoActivity.this, SeePhotosCollectionActivity.class);
                    // The list goes into the shared bundle, which is then nested under
                    // "seePhotosCollection", the key SeePhotosCollectionActivity reads.
                    bun.putStringArrayList("list", detail.getArt_img());//通过Bundle传值
                    intent.putExtra("seePhotosCollection", bun);
                    startActivity(intent);
                }
                break;
            case R.id.button2_call_photo://联系商家
                //从商品详情中获取商家电话
                String inputStr = detail.getShop_phone();
                // ACTION_DIAL opens the dialer with the number filled in. It does not place the
                // call.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + inputStr));
                startActivity(phoneIntent);
                break;
        }
    }


}
