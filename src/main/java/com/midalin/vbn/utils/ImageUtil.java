/*
 * Shrinks a picture before upload and writes it back over the source file as JPEG.
 */
package com.midalin.vbn.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class ImageUtil {

	/** 压缩后长边不超过的像素 */
	private static final int MAX_SIDE = 1024;

	/**
	 * 按比例缩小（长边约 1024 以内）并以 JPEG(80) 写回原文件，返回压缩后的图；读不出图片时返回 null，文件不变
	 */
	public static Bitmap getimage(String srcPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, options);
		// Picks a sample from the larger side ratio. For 4000x3000: 3.9 rounds up to 4, giving
		// 1000x750. The decoder rounds the sample down to a power of two, so 3000x2000 gets 3,
		// used as 2, and comes out 1500x1000, above 1024; hence "about".
		options.inSampleSize = Math.max(1, (int) Math.ceil(Math.max(
				(double) options.outWidth / MAX_SIDE, (double) options.outHeight / MAX_SIDE)));
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
		if (bitmap == null) {
			return null;
		}
		FileOutputStream out = null;
		try {
			// Writes over the original, so the full-size file is gone after this.
			out = new FileOutputStream(srcPath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}
}
