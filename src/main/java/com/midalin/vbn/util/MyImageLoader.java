/*
 * Loads local gallery images in the background, decoded down to about the size of the target view.
 * Each loadImage call first checks an LRU memory cache. On a miss it queues a decode task and
 * submits one pool job, and that job takes one task from the front (FIFO) or the back (LIFO) of
 * the shared queue. Results are posted to the main thread and shown only if the view's tag still
 * names the same path. This keeps recycled list cells from showing a stale image.
 */
package com.midalin.vbn.util;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 相册中本地图片的加载：解码缩小到 ImageView 的大小，内存缓存，按 LoadType 的顺序（后进先出或先进先出）
 * 在 threadCount 个线程里加载；ImageView 复用时只显示最后一次要求的图片
 */
public class MyImageLoader {

	public enum LoadType {
		FIFO, LIFO
	}

	private static MyImageLoader instance;

	private final LruCache<String, Bitmap> cache;
	private final ExecutorService pool;
	private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	/**
	 * Volatile because getInstance may change it while pool threads read it to pick the next task.
	 */
	private volatile LoadType type;

	private MyImageLoader(int threadCount, LoadType type) {
		this.type = type;
		pool = Executors.newFixedThreadPool(threadCount);
		// The cache may use up to one eighth of the heap limit, counted in bitmap bytes by sizeOf.
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	/** 第一次调用时按给出的线程数建立；之后只更新加载顺序 */
	public static synchronized MyImageLoader getInstance(int threadCount, LoadType type) {
		// A later call with a different thread count keeps the original pool.
		if (instance == null) {
			instance = new MyImageLoader(threadCount, type);
		} else {
			instance.type = type;
		}
		return instance;
	}

	/**
	 * Call on the main thread: a cache hit sets the bitmap directly.
	 */
	public void loadImage(final String path, final ImageView imageView) {
		// The tag records the latest request, so a late result for an older path is dropped.
		imageView.setTag(path);
		Bitmap bitmap = cache.get(path);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// Before layout the view reports size 0, so a third of the screen width, and a square, is
		// used instead.
		final int width = imageView.getWidth() > 0 ? imageView.getWidth() : imageView.getResources().getDisplayMetrics().widthPixels / 3;
		final int height = imageView.getHeight() > 0 ? imageView.getHeight() : width;
		synchronized (tasks) {
			tasks.add(new Runnable() {
				@Override
				public void run() {
					final Bitmap bm = decode(path, width, height);
					// A file that cannot be decoded is not cached and leaves the view unchanged.
					if (bm == null) {
						return;
					}
					cache.put(path, bm);
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							if (path.equals(imageView.getTag())) {
								imageView.setImageBitmap(bm);
							}
						}
					});
				}
			});
		}
		pool.execute(new Runnable() {
			@Override
			public void run() {
				Runnable task;
				synchronized (tasks) {
					// The job does not have to run the task it was submitted with. Under LIFO it
					// runs the newest request, so images scrolled into view load first.
					task = type == LoadType.LIFO ? tasks.pollLast() : tasks.pollFirst();
				}
				if (task != null) {
					task.run();
				}
			}
		});
	}

	private static Bitmap decode(String path, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		// Doubles the sample while the halved image still covers the target. For a 4000x3000 file
		// and a 300x300 view: 2000x1500, then 1000x750, then 500x375 pass, 250 fails, so the
		// sample is 8 and the result is 500x375.
		while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}
}
