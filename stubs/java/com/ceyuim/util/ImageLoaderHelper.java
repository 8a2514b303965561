/*
 * Stand-in for com.ceyuim.util.ImageLoaderHelper (the com.ceyuim IM / weibo library, not served). Written
 * from the app's calls: the shared Universal-Image-Loader instance (set up on first use with the app's
 * own configuration, utils.ImageLoaderUtil, whose downloader goes through the app's OkHttp client), its
 * display options, and addHttpUrl, which puts the IM server in front of a relative file path.
 */
package com.ceyuim.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.midalin.vbn.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLoaderHelper {

    public static ImageLoader getImageLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            ImageLoaderUtil.init(context);
        }
        return loader;
    }

    /** The given loader when there is one, else the shared one. */
    public static ImageLoader getImageLoader(Context context, ImageLoader imageLoader) {
        if (imageLoader != null && imageLoader.isInited()) {
            return imageLoader;
        }
        return getImageLoader(context);
    }

    private static DisplayImageOptions.Builder base() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
    }

    public static DisplayImageOptions options() {
        return base().build();
    }

    public static DisplayImageOptions getOptions() {
        return base().build();
    }

    public static DisplayImageOptions getOptions(int defaultResId) {
        return base().showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId).build();
    }

    public static DisplayImageOptions getRoundImageOptions() {
        return base().displayer(new RoundedBitmapDisplayer(100)).build();
    }

    public static DisplayImageOptions getRoundImageOptions(int defaultResId) {
        return getRoundImageOptions(defaultResId, 100);
    }

    public static DisplayImageOptions getRoundImageOptions(int defaultResId, int cornerRadiusPixels) {
        return base().showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId).displayer(new RoundedBitmapDisplayer(cornerRadiusPixels)).build();
    }

    /** A full address for a path on the IM server; full addresses and empty values are kept as they are. */
    public static String addHttpUrl(String path) {
        if (path == null || path.length() == 0 || path.startsWith("http://") || path.startsWith("https://")
                || path.startsWith("file://") || path.startsWith("drawable://")) {
            return path;
        }
        return IMToolsUtil.serverUrl + (path.startsWith("/") ? path.substring(1) : path);
    }
}
