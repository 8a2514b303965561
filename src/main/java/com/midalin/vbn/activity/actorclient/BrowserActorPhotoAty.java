/*
 * Shows an actor's photos as pages the user swipes through, with a "current/total" counter and a
 * back button. Callers start it through setIntent, which packs a start index and the serializable
 * photo model into the intent. onCreate reads them back in getBundle, which turns the model's
 * images into a list of non-empty URLs. Only when the model has images does it build the pager.
 * The index, the URL list and the counter are shared by getBundle, getImgList and the pager
 * listener, so the list must be filled before initViewPager runs.
 */
package com.midalin.vbn.activity.actorclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.midalin.vbn.R;
import com.midalin.vbn.adapter.common.ImageViewPager;
import com.midalin.vbn.base.BaseActNoActionBar;
import com.midalin.vbn.modle.httpmodel.BrowserPhotoListModel;
import com.midalin.vbn.modle.httpmodel.ImagesBean;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.dorviria.library_photopicker.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 详情：演员秀查看图片
 */
public class BrowserActorPhotoAty extends BaseActNoActionBar {
    @Bind(R.id.vewpager_actor_photo)
    ViewPagerFixed vewpager_actor_photo;
    @Bind(R.id.iv_return)
    ImageView iv_return;//返回
    @Bind(R.id.page_text)
    TextView page_text;
    private View view;
    private int photoIndex; //获取第几张图片
    private List<String> imgs;
    private BrowserPhotoListModel actorPhotoListModel; //演员秀图片

    public static final String PHOTO_INDEX = "photoIndex";
    public static final String ACTORPHOTOLISTMODEL = "ActorPhotoListModel";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.aty_browser_actor_photo);
        ButterKnife.bind(this);
        // Reading the bundle and attaching the back-button listener both happen only when
        // setNetwork(false) returns true.
        if (setNetwork(false)) {
            getBundle();
            setEvent();
        }

    }
    @Override
    public void setEvent() {
        super.setEvent();
        iv_return.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                BrowserActorPhotoAty.this.finish();
            }
        });
    }

    public static void setIntent(Activity activity, int postion, BrowserPhotoListModel actorPhotoListModel) {
        // postion is the zero-based page to open first. Both values travel in the Bundle under the
        // two public keys that getBundle reads.
        Intent intent = new Intent();
        intent.setClass(activity, BrowserActorPhotoAty.class);
        Bundle args = new Bundle();
        args.putInt(PHOTO_INDEX, postion);
        args.putSerializable(ACTORPHOTOLISTMODEL, actorPhotoListModel);
        intent.putExtras(args);
        activity.startActivity(intent);
    }

    @Override
    protected void getBundle() {
        super.getBundle();
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // getInt returns 0 when the key is absent, so the first photo opens by default.
            photoIndex = extras.getInt(PHOTO_INDEX);
            actorPhotoListModel = (BrowserPhotoListModel) extras.getSerializable(ACTORPHOTOLISTMODEL);
            getImgList();
        }
    }

    /**
     * 获取图片路径
     */
    private void getImgList() {
        List<ImagesBean> imagesBeanList = actorPhotoListModel.getImages();
        imgs = new ArrayList<>();
        // When isEmptyList reports the images empty, the pager is never set up and the counter
        // keeps its layout text.
        if (!ToolsUtils.isEmptyList(imagesBeanList)) {
            for (ImagesBean imagesBean : imagesBeanList) {
                String imgUrl = imagesBean.getUrl();
                // Images whose URL isEmpty rejects are skipped, so page positions count only the
                // kept URLs. For example, with three images where the second has no URL, the pages
                // are the first and the third, at positions 0 and 1.
                if (!ToolsUtils.isEmpty(imgUrl)) {
                    imgs.add(imgUrl);
                }
            }
            LogUtil.log("imgs:" + imgs);
            LogUtil.log("photoIndex:" + photoIndex);
            initViewPager();
        }
    }

    /**
     * 展示图片
     */
    private void initViewPager() {

        // Keeps two pages on each side of the current one alive, so nearby photos are ready when
        // swiped to.
        vewpager_actor_photo.setOffscreenPageLimit(2);
        ImageViewPager imageViewPager = new ImageViewPager(this, imgs);
        vewpager_actor_photo.setAdapter(imageViewPager);
        // This comes after setAdapter because the pager needs its adapter before it can move to an
        // index.
        vewpager_actor_photo.setCurrentItem(photoIndex);
        // The counter is one-based: photoIndex 0 with 4 URLs shows "1/4".
        page_text.setText((photoIndex + 1) + "/" + imgs.size());
        vewpager_actor_photo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter follows the position passed on every scroll callback, which
                // ViewPager reports as the leftmost visible page. The other two callbacks do
                // nothing.
                page_text.setText((position + 1) + "/" + imgs.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void setCheckBoxEvent() {

    }
}
