/*
 * Shows a list of poster images as ViewPager pages. Each page is an ImageView sized 279 by 184 dp,
 * filled from the TagsBean's name as the image URL, or with the default crew cover when that name
 * is empty. The page object returned by instantiateItem is the ImageView itself, which
 * isViewFromObject compares by identity and destroyItem removes from the container. The list is
 * the caller's own, held by reference rather than copied.
 */
package com.midalin.vbn.adapter.common;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalin.vbn.R;
import com.midalin.vbn.custom.picasso.PicassoUtil;
import com.midalin.vbn.modle.httpmodel.TagsBean;
import com.midalin.vbn.utils.DensityUtils;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;

import java.util.List;

/**
 * 海报图片详情
 */
public class PosterViewPager extends PagerAdapter {

    private Activity mContext;
    private List<TagsBean> imgs;

    public PosterViewPager(Activity context, List<TagsBean>  imgs){
        this.mContext = context;
        this.imgs = imgs;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged,
        // so changes to the caller's list appear on screen.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return ToolsUtils.isEmptyList(imgs)?0: imgs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent only to reach the ImageView; the image is later detached from
        // this root and added to container directly.
        View view = LayoutInflater.from(mContext).inflate(R.layout.aty_create_crew_cover_poster_item,null);
        ImageView imageView = (ImageView) view.findViewById(R.id.viewpager_crew_edit_createPoster);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = DensityUtils.dp2px(mContext, 279);
        layoutParams.height = DensityUtils.dp2px(mContext, 184);
        view.setLayoutParams(layoutParams);

        TagsBean tagsBean = imgs.get(position);
        if(tagsBean != null){
            //海报图片显示
            String posterUrl = tagsBean.getName();
            LogUtil.log("posterUrl:" + posterUrl);
            if(!ToolsUtils.isEmpty(posterUrl)){
                PicassoUtil.getInstance().diaplayImg(mContext,posterUrl,imageView,mContext.getResources().getDrawable(R.drawable.defalut_crew_cover), DensityUtils.dp2px(mContext, 279), DensityUtils.dp2px(mContext, 184));
            }else {
                imageView.setImageResource(R.drawable.defalut_crew_cover);
            }
            // A view can have only one parent, so the image must leave the inflated root before
            // container.addView, which would otherwise throw.
            if (imageView.getParent() != null) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            container.addView(imageView);
        }
        return imageView;
    }
}
