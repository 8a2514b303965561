/*
 * Builds one center-cropped ImageView per carousel page and starts loading its image
 * asynchronously.
 */
package com.midalin.vbn.view.borner.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.midalin.vbn.util.ImageLoaderHelper;

/**
 * 为轮播图创建ImageView, 图片按地址异步加载。
 */
public class ViewFactory {

	public static ImageView getImageView(Context context, String url) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// A null or empty address leaves the view blank and starts no load.
		if (!TextUtils.isEmpty(url)) {
			ImageLoaderHelper.getImageLoader(context).displayImage(url, imageView);
		}
		return imageView;
	}
}
