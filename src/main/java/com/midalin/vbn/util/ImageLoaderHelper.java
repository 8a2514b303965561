/*
 * Gives the old screens one Universal Image Loader, set up through ImageLoaderUtil the first time
 * it is asked for, plus display options built from one shared base. All options cache in memory
 * and on disk, follow EXIF rotation and decode as RGB_565. addHttpUrl turns the relative image
 * paths from the old API into full URLs before display.
 */
package com.midalin.vbn.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.midalin.vbn.R;
import com.midalin.vbn.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 老版本界面的 ImageLoader：第一次使用时按 ImageLoaderUtil 初始化；各种显示参数
 */
public class ImageLoaderHelper {

	/** 老接口返回的相对图片地址所在的服务器 */
	private static final String IMAGE_HOST = "http://203.0.113.1:81/";

	private static DisplayImageOptions options;

	public static ImageLoader getImageLoader(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Sets up the global loader only once; later calls reuse it.
		if (!imageLoader.isInited()) {
			ImageLoaderUtil.init(context);
		}
		return imageLoader;
	}

	/** imageLoader 为 null 时取全局的 ImageLoader */
	public static ImageLoader getImageLoader(Context context, ImageLoader imageLoader) {
		return imageLoader != null ? imageLoader : getImageLoader(context);
	}

	/** 默认参数：内存、磁盘缓存，无默认图 */
	public static DisplayImageOptions options() {
		// Built on first use and then shared; getOptions returns the same object.
		if (options == null) {
			options = builder().build();
		}
		return options;
	}

	public static DisplayImageOptions getOptions() {
		return options();
	}

	/** 加载中、地址为空、失败时显示 defaultResId */
	public static DisplayImageOptions getOptions(int defaultResId) {
		return builder().showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId)
				.showImageOnFail(defaultResId).build();
	}

	/** 圆形头像，默认图为 icon_header */
	public static DisplayImageOptions getRoundImageOptions() {
		return getRoundImageOptions(R.drawable.icon_header);
	}

	public static DisplayImageOptions getRoundImageOptions(int defaultResId) {
		// A 1000 px radius is far larger than half of a normal avatar's side, so the corners meet
		// and the image shows as a circle.
		return getRoundImageOptions(defaultResId, 1000);
	}

	/** 圆角图片，cornerRadius 为圆角半径（像素） */
	public static DisplayImageOptions getRoundImageOptions(int defaultResId, int cornerRadius) {
		return builder().showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId)
				.showImageOnFail(defaultResId).displayer(new RoundedBitmapDisplayer(cornerRadius)).build();
	}

	/** 相对地址前面加上图片服务器 */
	public static String addHttpUrl(String url) {
		// Null, empty and absolute URLs (http and https both start with "http") are returned
		// unchanged.
		if (url == null || url.length() == 0 || url.startsWith("http")) {
			return url;
		}
		// The leading slash is removed so the host's trailing slash is not doubled: "/a.jpg" and
		// "a.jpg" give the same URL.
		return IMAGE_HOST + (url.startsWith("/") ? url.substring(1) : url);
	}

	private static DisplayImageOptions.Builder builder() {
		// RGB_565 uses half the memory of ARGB_8888 but has no transparency.
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565);
	}
}
