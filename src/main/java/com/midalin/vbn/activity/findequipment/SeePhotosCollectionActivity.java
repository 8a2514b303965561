/*
 * Shows a list of image URLs passed in from ShopInfoActivity. The bundle comes under the
 * "seePhotosCollection" extra, with the URLs under "list". initData hands the list straight to
 * GoodsImageAdapter. No pull listener is registered, so the pull-to-refresh list only displays the
 * images.
 */
package com.midalin.vbn.activity.findequipment;

import android.os.Bundle;
import android.widget.TextView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.BaseActivity;
import com.midalin.vbn.adapter.GoodsImageAdapter;
import com.midalin.vbn.utils.ActivityUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class SeePhotosCollectionActivity extends BaseActivity {
    private PullToRefreshListView lv_goods_image;
    private GoodsImageAdapter adapter;
    private ArrayList<String> imageUrls;
    @ViewInject(R.id.tv_global_left)
    public TextView tv_global_left;//返回按钮
    @ViewInject(R.id.tv_global_title)
    public TextView tv_global_title;//标题
    public Bundle bun = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_photo_collection);
        //使用 ViewUtils 获取控件
        ViewUtils.inject(this);
        ActivityUtil.setHeader(SeePhotosCollectionActivity.this, tv_global_left, //
                null, tv_global_title, "图集", tv_global_right, "");
        initView();
        addListener();
        initData();
    }

    private void initView() {
        lv_goods_image = (PullToRefreshListView) findViewById(R.id.lv_goods_image);
    }

    private void addListener() {

    }

    private void initData() {
        // 接收跳转数据
        bun = getIntent().getBundleExtra("seePhotosCollection");
        imageUrls = new ArrayList<String>();
        // This assignment replaces the empty list from the line above. The result is whatever the
        // caller stored under "list".
        imageUrls = bun.getStringArrayList("list");
        adapter = new GoodsImageAdapter(imageUrls, SeePhotosCollectionActivity.this);
        lv_goods_image.setAdapter(adapter);

    }


}
