/*
 * Configures the global Universal Image Loader once. It sets the thread count, a 4 MB LRU memory
 * cache and an unlimited disk cache keyed by MD5 of the URL, under the seekactor/imageloader cache
 * folder. It also sets default display options and a downloader that fetches http and https images
 * with the app's shared OkHttp client. ImageLoaderHelper calls init the first time the loader is
 * asked for.
 */
package com.midalin.vbn.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.midalin.vbn.http.OkHttpClientUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Universal Image Loader 的全局配置：内存缓存 4MB，磁盘缓存在 seekactor/imageloader，
 * 网络图片经由应用的 OkHttpClient 下载
 */
public class ImageLoaderUtil {

	private static final String CACHE_DIR = "seekactor/imageloader";

	public static void init(Context context) {
		// The application context outlives any activity, so holding it in the singleton does not
		// keep a screen alive.
		Context appContext = context.getApplicationContext();
		File cacheDir = StorageUtils.getOwnCacheDirectory(appContext, CACHE_DIR);

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		// Three threads below normal priority keep decoding from slowing the UI. LIFO loads the
		// most recent requests first, such as rows just scrolled into view. Each URL is kept at
		// one size in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(4 * 1024 * 1024))
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.imageDownloader(new OkHttpImageDownloader(appContext))
				.defaultDisplayImageOptions(defaultOptions)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * http/https 图片用 OkHttp 下载，其它来源（文件、content、assets、drawable）仍按默认方式读取
	 */
	private static class OkHttpImageDownloader extends BaseImageDownloader {

		OkHttpImageDownloader(Context context) {
			super(context);
		}

		/**
		 * The base class calls this only for http and https URIs; files, content, assets and
		 * drawables are still read by the default code.
		 */
		@Override
		protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
			Request request = new Request.Builder().url(imageUri).build();
			// execute blocks, which is fine here because the loader already runs this on its own
			// thread.
			Response response = OkHttpClientUtils.getOkHttpSingletonInstance().newCall(request).execute();
			// A non-2xx response is closed and turned into an IOException, so the loader shows its
			// failure image.
			if (!response.isSuccessful()) {
				response.close();
				throw new IOException("Image request failed with response code " + response.code());
			}
			// The loader reads and closes this stream.
			return response.body().byteStream();
		}
	}
}
