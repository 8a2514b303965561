/*
 * Holds two shared sets of display options, one for big images and one for small ones. Each shows
 * its own placeholder while loading, for an empty URL and on failure. Both are built on first
 * request and then reused, and cache in memory and on disk as RGB_565.
 */
package com.midalin.vbn.utils;

import android.graphics.Bitmap;

import com.midalin.vbn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * ImageLoader 显示参数：大图和小图各用自己的默认图（加载中、地址为空、加载失败时显示）
 */
public class ImageLoader_DisplayImageOptions {

	private static ImageLoader_DisplayImageOptions instance;

	private DisplayImageOptions bigImageOptions;
	private DisplayImageOptions smallImageOptions;

	/**
	 * Double-checked creation: only one instance is kept and handed back each time.
	 */
	public static ImageLoader_DisplayImageOptions getInstance() {
		if (instance == null) {
			synchronized (ImageLoader_DisplayImageOptions.class) {
				if (instance == null) {
					instance = new ImageLoader_DisplayImageOptions();
				}
			}
		}
		return instance;
	}

	/** 大图（轮播图、活动头图） */
	public DisplayImageOptions setDefaultImageBigImg() {
		// Despite the "set" name, this only builds the options once and returns them.
		if (bigImageOptions == null) {
			bigImageOptions = build(R.drawable.default_big);
		}
		return bigImageOptions;
	}

	/** 小图 */
	public DisplayImageOptions setDefaultSmallImage() {
		if (smallImageOptions == null) {
			smallImageOptions = build(R.drawable.default_icon);
		}
		return smallImageOptions;
	}

	/**
	 * One placeholder covers the loading, empty URL and failure states.
	 */
	private DisplayImageOptions build(int defaultImageRes) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImageRes)
				.showImageForEmptyUri(defaultImageRes)
				.showImageOnFail(defaultImageRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}
}
