/*
 * Builds one page view for an image pager: it inflates pager_bigimage, sizes its ImageView to the
 * screen width and loads the image URL into it. Callers take the result from mView.
 */
package com.midalin.vbn.view.slidingmenu;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalin.vbn.R;
import com.midalin.vbn.util.ImageLoaderHelper;

public class JuZuImagePagerView {

	private Activity mActivity;
	public View mView;
	private ImageView imageView;
	private String picUrl;
	DisplayMetrics metrics;

	public JuZuImagePagerView(Activity activity,String picurl) {
		this.mActivity = activity;
		this.picUrl = picurl;
		metrics = new DisplayMetrics();
		// The metrics are read before initView because initView uses widthPixels.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		initView();
	}

	private void initView() {
		mView = View.inflate(mActivity, R.layout.pager_bigimage, null);
		imageView = (ImageView) mView.findViewById(R.id.img);
		//按屏幕宽度设置图片尺寸
		int screenWidth = metrics.widthPixels;
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.width = screenWidth;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		imageView.setLayoutParams(lp);
		
		imageView.setMaxWidth(screenWidth);
		// The height follows the image but is capped at five screen widths, e.g. 5400 px on a
		// screen 1080 px wide.
		imageView.setMaxHeight(screenWidth*5);
		
		ImageLoaderHelper.getImageLoader(mActivity).displayImage(picUrl, imageView,
				ImageLoaderHelper.getOptions(R.drawable.icon_shop_default));
	}

}
