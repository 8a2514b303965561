/*
 * Feeds a ViewPager with carousel pages, each showing an image from a CarouselsBean's URL, and
 * routes a tap on that image to a screen chosen by the bean's category. instantiateItem inflates
 * and adds each page and returns the page view as its key, which isViewFromObject compares and
 * destroyItem removes. Tap handling reads the bean again by position and chooses an actor, crew or
 * agent detail screen or a web view from categoryId, isExternal, identifier and forwardUrl.
 */
package com.midalin.vbn.adapter.common;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalin.vbn.R;
import com.midalin.vbn.activity.actorclient.ActorDetailAty;
import com.midalin.vbn.activity.actorclient.CrewDetailAty;
import com.midalin.vbn.activity.common.AgentDetailAty;
import com.midalin.vbn.activity.common.WebViewActvity;
import com.midalin.vbn.modle.httpmodel.CarouselsBean;
import com.midalin.vbn.utils.Constants;
import com.midalin.vbn.utils.ImageLoader_DisplayImageOptions;
import com.midalin.vbn.utils.LogUtil;
import com.midalin.vbn.utils.ToolsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CarouselImageViewpagerAdapter extends PagerAdapter {
  private Context mContext;
  private LayoutInflater mInflater;
  private List<CarouselsBean> carousels;
  private int mPosition;

  public CarouselImageViewpagerAdapter(Context context, List<Integer> bigImgs) {
    this.carousels = carousels;
    this.mInflater = LayoutInflater.from(context);
    this.mContext = context;
  }

  public CarouselImageViewpagerAdapter(FragmentActivity activity, List<CarouselsBean> carousels) {
    this.carousels = carousels;
    this.mInflater = LayoutInflater.from(activity);
    this.mContext = activity;
  }

  @Override public int getCount() {
    // A null list counts as no pages.
    return carousels == null ? 0 : carousels.size();
  }

  @Override public boolean isViewFromObject(View view, Object o) {
    // This holds because instantiateItem returns the inflated page itself as the key object.
    return view == o;
  }

  @Override public Object instantiateItem(ViewGroup container, final int position) {
    // The page is inflated without attaching so that it is added to the container exactly once,
    // below.
    View tBannerView =
        mInflater.inflate(R.layout.frag_aclient_crew_viewpager_item, container, false);
    ImageView iv_viewPager_item = (ImageView) tBannerView.findViewById(R.id.home_actor_viewPager_item_image);

    String imgUrl = carousels.get(position).getImageUrl();
    LogUtil.log("剧组轮播图imgUrl:imgUrl:" + imgUrl);
    // Pages with no image URL show the default cover instead of loading an image.
    if (!ToolsUtils.isEmpty(imgUrl)) {
      ImageLoader.getInstance()
          .displayImage(imgUrl, iv_viewPager_item,
              ImageLoader_DisplayImageOptions.getInstance().setDefaultImageBigImg());
    } else {
      iv_viewPager_item
          .setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_list_cover));
    }
    container.addView(tBannerView);

    iv_viewPager_item.setOnClickListener(new ImageOnClickListener(position));
    return tBannerView;
  }


  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }



  class ImageOnClickListener implements View.OnClickListener {
    private int position;

    public ImageOnClickListener(int position) {
      this.position = position;
    }

    @Override public void onClick(View v) {
      CarouselsBean carouselsBean = carousels.get(position);
      String forwardUrl = carouselsBean.getForwardUrl();
      int categoryId = carouselsBean.getCategoryId();
      int identifier = carouselsBean.getIdentifier();
      boolean isExternal = carouselsBean.isExternal();

      switch (categoryId) {
        case Constants.CATEGORYID_ACTOR:

          // Internal actor items open the actor detail only for a positive identifier. External
          // ones need a non-empty forwardUrl and a nonzero identifier to open the web view.
          if (!isExternal) {
            if (identifier > 0) {
              ActorDetailAty.setIntent(mContext,identifier);
            }
          } else {

            LogUtil.log("剧组轮播图跳转URL:forwardUrl:" + forwardUrl);
            if (!ToolsUtils.isEmpty(forwardUrl) && (identifier != 0)) {

              WebViewActvity.setIntent(mContext,null,forwardUrl,identifier);
            }
          }
          break;
        // This category opens the web view whenever forwardUrl is non-empty, whatever isExternal
        // or identifier hold.
        case 35:

          LogUtil.log("剧组轮播图跳转URL:forwardUrl:" + forwardUrl);
          if (!ToolsUtils.isEmpty(forwardUrl)) {

            WebViewActvity.setIntent(mContext, null, forwardUrl, identifier);
          }

          break;
        case Constants.CATEGORYID_CREW:

          // An internal crew item with a positive identifier opens the crew detail and stops here.
          // With an identifier of zero or below it goes on to the URL check, whose nonzero test
          // then passes only for negative values such as -1. External crew items open nothing.
          if (!isExternal) {
            if (identifier > 0) {
              CrewDetailAty.setIntent(mContext,identifier);
              break;
            }

            LogUtil.log("剧组轮播图跳转URL:forwardUrl:" + forwardUrl);
            if (!ToolsUtils.isEmpty(forwardUrl) && (identifier != 0)) {

              WebViewActvity.setIntent(mContext,null,forwardUrl,identifier);
            }
          }
          break;
        case 17:

          // This follows the same split as the actor case, except that the internal path opens the
          // agent detail.
          if (!isExternal) {
            if (identifier > 0) {

              AgentDetailAty.setIntent(mContext,identifier);
            }
          } else {

            LogUtil.log("剧组轮播图跳转URL:forwardUrl:" + forwardUrl);
            if (!ToolsUtils.isEmpty(forwardUrl) && (identifier != 0)) {

              WebViewActvity.setIntent(mContext,null,forwardUrl,identifier);
            }
          }

          break;
        // Any other category is ignored.
        default:

          break;
      }
    }
  }
}
