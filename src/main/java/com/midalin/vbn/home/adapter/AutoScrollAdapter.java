/*
 * Pages for the home carousel: each page shows an image loaded from a LunbotuBean URL, and tapping
 * it opens a screen chosen by the bean's type. instantiateItem inflates a page, tags its ImageView
 * with the position and registers this adapter as the click listener. onClick reads that tag back
 * to find the bean. The adapter holds the list passed to the constructor, not a copy.
 */
package com.midalin.vbn.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalin.vbn.R;
import com.midalin.vbn.application.MainApplication;
import com.midalin.vbn.home.activity.ActorDetailsActivity;
import com.midalin.vbn.home.activity.ApplyActivityAty;
import com.midalin.vbn.home.activity.DirectorDetailsActivity;
import com.midalin.vbn.home.entity.HomeEntity;
import com.midalin.vbn.utils.ActivityUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * viewpager自动滚动
 *
 * */
public class AutoScrollAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * This is the caller's list object, and getCount, instantiateItem and onClick all index into
     * it.
     */
    private List<HomeEntity.DataBean.LunbotuBean> mBigImgs;
    private LayoutInflater mInflater;
    private int mTitleWiedth, mPosition;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Shows default_big for an empty URL and while loading. Images are cached on disk only,
     * decoded as RGB_565, with EXIF orientation applied.
     */
    private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_big).showImageOnLoading(R.drawable.default_big)
            .cacheInMemory(false).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true)
            .considerExifParams(true).build();
    private Context mContext;

    public AutoScrollAdapter(List<HomeEntity.DataBean.LunbotuBean> imgs, Context context, int título, int position) {
        super();
        this.mBigImgs = imgs;
        mInflater = LayoutInflater.from(context);
        this.mTitleWiedth = título;
        this.mPosition = position;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mBigImgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the page key and the view are the same
        // object and identity is the test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // below.
        final View view = mInflater.inflate(R.layout.viewpager_item, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.ivBigImg);

        // onClick uses this position tag to find the bean; it is stored as an Integer and cast
        // back there.
        imageView.setTag(Integer.valueOf(position));
        // A single listener, this adapter, serves every page, telling the pages apart by tag and
        // view id.
        imageView.setOnClickListener(this);
        //加载图片
        mImageLoader.displayImage(mBigImgs.get(position).getUrl(), imageView, mOptions);
        // PagerAdapter leaves adding the page to instantiateItem, and destroyItem removes it
        // again.
        container.addView(view);
        AutoUtils.autoSize(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View view) {
        // Clicks arrive only from ivBigImg views, and each one carries an Integer position tag set
        // in instantiateItem.
        int position = (Integer) view.getTag();
        switch (view.getId()) {
            case R.id.ivBigImg:
                Bundle bundle = new Bundle();
                // The empty check also keeps null out of the String switch, which would throw. A
                // type other than crew, photograph or artist opens nothing.
                if (!TextUtils.isEmpty(mBigImgs.get(position).getType())) {
                    switch (mBigImgs.get(position).getType()) {
                        case "crew":
                            //剧组

                            bundle.putString("directorId", mBigImgs.get(position).getObjId());
                            // For crew, the bean's objId is sent as directorId together with type
                            // "1".
                            bundle.putString("type", "1");
                            ActivityUtil.gotoActivity(mContext, DirectorDetailsActivity.class, bundle);

                            break;
                        case "photograph":
                            //活动

                            String userType = MainApplication.getMainApplication().getAche().getAsString("userType");
                            Log.e("userType", "userType" + userType);
                            // Users whose cached userType is "1" get no navigation. Those with
                            // "2", or with no cached type, go to ApplyActivityAty with the objId
                            // as activity_id.
                            if (!ToolsUtils.isEmpty(userType) && userType.equals("1")) {
                                // userType 为 "1" 时不跳转
                            } else {
                                //跳转到该活动报名页面
                                bundle.putString("activity_id", mBigImgs.get(position).getObjId());
                                ActivityUtil.gotoActivity(mContext, ApplyActivityAty.class, bundle);
                            }

                            break;
                        case "artist":
                            //演员
                            bundle.putString("type", "");
                            // Artist pages pass an empty type and the objId as id to
                            // ActorDetailsActivity.
                            bundle.putString("id", mBigImgs.get(position).getObjId());
                            Log.e("id", mBigImgs.get(position).getObjId());
                            ActivityUtil.gotoActivity(mContext, ActorDetailsActivity.class, bundle);
                            break;
                    }
                }

                break;
        }
    }
}
