/*
 * Shrinks an image in the background so that its long side fits the larger target and its short
 * side fits the smaller target. It turns the image upright using EXIF data, then lowers the JPEG
 * quality until the file fits the size limit in KB. compress first reads only the bounds and picks
 * a power-of-two sample size. It then decodes, scales down and rotates with one Matrix, and
 * re-encodes at quality 90, 80 and so on down to 10. The bytes go to a timestamp-named file under
 * cache/compress. The singleton keeps the application context and the current listener, and
 * starCompress hands that listener to a new AsyncTask, which calls it on the main thread before
 * and after the work.
 */
package com.midalin.vbn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩：在后台把图片缩到 outWidth*outHeight 以内（长边对长边），按 EXIF 摆正，
 * 再降低 JPEG 质量直到不超过 maxFileSize（KB），写到应用缓存目录 compress 下。
 * 开始和结束都在主线程回调 CompressListener。
 */
public class LGImgCompressor {

	/**
	 * The first caller's context creates the instance; contexts passed on later calls are ignored.
	 */
	private static LGImgCompressor instance;

	private final Context context;
	/**
	 * Shared by every caller of the singleton, so a later withListener replaces it for later
	 * starCompress calls.
	 */
	private CompressListener compressListener;

	private LGImgCompressor(Context context) {
		// Keeps the application context, so the long-lived singleton does not hold on to an
		// Activity.
		this.context = context.getApplicationContext();
	}

	public static LGImgCompressor getInstance(Context context) {
		if (instance == null) {
			synchronized (LGImgCompressor.class) {
				if (instance == null) {
					instance = new LGImgCompressor(context);
				}
			}
		}
		return instance;
	}

	public LGImgCompressor withListener(CompressListener compressListener) {
		this.compressListener = compressListener;
		return this;
	}

	/**
	 * @param imageUri    图片 Uri 字符串（file:// 或 content://，也可直接是文件路径）
	 * @param outWidth    最大宽（px）
	 * @param outHeight   最大高（px）
	 * @param maxFileSize 最大文件大小（KB）
	 */
	public void starCompress(String imageUri, int outWidth, int outHeight, int maxFileSize) {
		// AsyncTask parameters here are Strings, so the ints are sent as text and parsed back in
		// doInBackground. The listener is captured now, so changing it later does not affect a
		// task that is already running.
		new CompressTask(compressListener).execute(imageUri, String.valueOf(outWidth),
				String.valueOf(outHeight), String.valueOf(maxFileSize));
	}

	private class CompressTask extends AsyncTask<String, Void, CompressResult> {
		private final CompressListener listener;

		CompressTask(CompressListener listener) {
			this.listener = listener;
		}

		@Override
		protected void onPreExecute() {
			if (listener != null) {
				listener.onCompressStart();
			}
		}

		@Override
		protected CompressResult doInBackground(String... params) {
			// status starts as RESULT_OK. Any Exception, including a parse or IO failure, leaves
			// outPath null and sets RESULT_ERROR.
			CompressResult result = new CompressResult();
			try {
				result.outPath = compress(params[0], Integer.parseInt(params[1]),
						Integer.parseInt(params[2]), Integer.parseInt(params[3]));
				result.status = CompressResult.RESULT_OK;
			} catch (Exception e) {
				e.printStackTrace();
				result.status = CompressResult.RESULT_ERROR;
			}
			return result;
		}

		@Override
		protected void onPostExecute(CompressResult compressResult) {
			if (listener != null) {
				listener.onCompressEnd(compressResult);
			}
		}
	}

	private InputStream open(String imageUri) throws IOException {
		Uri uri = Uri.parse(imageUri);
		String scheme = uri.getScheme();
		if (scheme == null || "file".equals(scheme)) {
			return new FileInputStream(scheme == null ? imageUri : uri.getPath());
		}
		InputStream in = context.getContentResolver().openInputStream(uri);
		if (in == null) {
			throw new IOException("cannot open " + imageUri);
		}
		return in;
	}

	private int readDegree(String imageUri) {
		Uri uri = Uri.parse(imageUri);
		String scheme = uri.getScheme();
		if (scheme != null && !"file".equals(scheme)) {
			return 0;
		}
		try {
			ExifInterface exif = new ExifInterface(scheme == null ? imageUri : uri.getPath());
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	private String compress(String imageUri, int outWidth, int outHeight, int maxFileSize)
			throws IOException {
		// 只读尺寸
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the size is decoded here. The stream is consumed by this pass, so it is closed and
		// opened again for the real decode.
		options.inJustDecodeBounds = true;
		InputStream in = open(imageUri);
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		int srcWidth = options.outWidth;
		int srcHeight = options.outHeight;
		// A stream that is not a decodable image leaves the out sizes non-positive, and that is
		// reported as an IOException.
		if (srcWidth <= 0 || srcHeight <= 0) {
			throw new IOException("not an image: " + imageUri);
		}
		// 长边对长边
		int maxLong = Math.max(outWidth, outHeight);
		int maxShort = Math.min(outWidth, outHeight);
		int srcLong = Math.max(srcWidth, srcHeight);
		int srcShort = Math.min(srcWidth, srcHeight);

		int inSampleSize = 1;
		// Doubles the sample size while halving once more would still keep both sides at or above
		// their targets. With 4000x3000: 2000 ≥ 1280 and 1500 ≥ 720 gives 2; 1000 < 1280 stops, so
		// the decode is about 2000x1500.
		while (srcLong / (inSampleSize * 2) >= maxLong && srcShort / (inSampleSize * 2) >= maxShort) {
			inSampleSize *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = inSampleSize;
		in = open(imageUri);
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		if (bitmap == null) {
			throw new IOException("decode failed: " + imageUri);
		}

		// The exact remaining scale, capped at 1 so the image is never enlarged. Continuing the
		// example, min(1, 1280/2000 = 0.64, 720/1500 = 0.48) = 0.48, which gives about 960x720.
		float scale = Math.min(1f, Math.min((float) maxLong / Math.max(bitmap.getWidth(), bitmap.getHeight()),
				(float) maxShort / Math.min(bitmap.getWidth(), bitmap.getHeight())));
		int degree = readDegree(imageUri);
		if (scale < 1f || degree != 0) {
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			// Scale is applied first and rotation after it, in one filtered pass. createBitmap can
			// return the same bitmap, which must not be recycled.
			matrix.postRotate(degree);
			Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			if (transformed != bitmap) {
				bitmap.recycle();
				bitmap = transformed;
			}
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Steps quality down by 10 from 90 until the size fits or quality reaches 10; at 10 it
		// stops even if the data is still too large. The KB test uses integer division, so up to
		// maxFileSize*1024+1023 bytes passes.
		int quality = 90;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() / 1024 > maxFileSize && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		// The encoded bytes are already held in out, so the bitmap memory can be released before
		// the file is written.
		bitmap.recycle();

		File dir = new File(context.getCacheDir(), "compress");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The file name comes from the current time in milliseconds.
		File outFile = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream fos = new FileOutputStream(outFile);
		try {
			out.writeTo(fos);
			fos.flush();
		} finally {
			fos.close();
		}
		return outFile.getAbsolutePath();
	}

	/**
	 * Both callbacks run on the main thread, through onPreExecute and onPostExecute.
	 */
	public interface CompressListener {
		void onCompressStart();

		void onCompressEnd(CompressResult compressResult);
	}

	/**
	 * 压缩结果：status 为 RESULT_OK(0) 时 outPath 是压缩后的文件；RESULT_ERROR(1) 表示失败
	 */
	public static class CompressResult {
		public static final int RESULT_OK = 0;
		public static final int RESULT_ERROR = 1;

		private int status = RESULT_OK;
		private String outPath;

		public int getStatus() {
			return status;
		}

		public String getOutPath() {
			return outPath;
		}
	}
}
