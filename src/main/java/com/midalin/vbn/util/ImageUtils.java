/*
 * Shows a network image in an ImageView. Type 1 gets a round avatar with the icon_header
 * placeholder, and any other type uses the shared default options. Relative paths are made
 * absolute first.
 */
package com.midalin.vbn.util;

import android.content.Context;
import android.widget.ImageView;

import com.midalin.vbn.R;

/**
 * 网络图片显示
 */
public class ImageUtils {

	/** type 1：圆形头像（默认图 icon_header）；其它：原样显示 */
	public static void viewNetImage(Context context, ImageView imageView, int type, String url) {
		if (type == 1) {
			ImageLoaderHelper.getImageLoader(context).displayImage(ImageLoaderHelper.addHttpUrl(url), imageView,
					ImageLoaderHelper.getRoundImageOptions(R.drawable.icon_header));
		} else {
			ImageLoaderHelper.getImageLoader(context).displayImage(ImageLoaderHelper.addHttpUrl(url), imageView,
					ImageLoaderHelper.getOptions());
		}
	}
}
