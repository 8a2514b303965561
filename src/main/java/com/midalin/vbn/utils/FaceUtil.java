/*
 * Handles avatar photos after camera or gallery selection. It reads the EXIF rotation and turns
 * the bitmap upright, and it runs the system crop to a 400x400 square. Results are written as
 * JPEG, and camera output, crop output and saved bitmaps all use one fixed file from getImagePath.
 * Each new image therefore replaces the last, and callers must read the file before starting
 * another capture.
 */
package com.midalin.vbn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照、裁剪用的图片工具：拍照、裁剪结果都存在 getImagePath 这一个文件里
 */
public class FaceUtil {

	/** 裁剪的请求码，结果在 onActivityResult 的 requestCode == 3 分支处理 */
	private static final int REQUEST_CROP_IMAGE = 3;

	/**
	 * 临时图片的路径：<外部存储>/seekactor/image/face.jpg（目录不存在时创建）
	 */
	public static String getImagePath(Context context) {
		// The folder sits on shared external storage; mkdirs failing is not checked, so a later
		// write can fail.
		File dir = new File(Environment.getExternalStorageDirectory(), "seekactor" + File.separator + "image");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, "face.jpg").getAbsolutePath();
	}

	/**
	 * 调用系统裁剪：正方形，输出 400x400，裁剪结果写到 getImagePath，同时以 "data" 返回
	 */
	public static void cropPicture(Activity activity, Uri uri) {
		// This action is handled by the system crop screen where one exists. The result comes back
		// to onActivityResult with request code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		// The cropped image is both returned as a "data" bitmap extra and written to the shared
		// file.
		intent.putExtra("return-data", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getImagePath(activity))));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		activity.startActivityForResult(intent, REQUEST_CROP_IMAGE);
	}

	/**
	 * 照片的旋转角度（0、90、180、270），读 EXIF 的方向
	 */
	public static int readPictureDegree(String path) {
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Mirrored or transposed orientations fall to the default and count as 0.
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
			e.printStackTrace();
			// An unreadable file counts as not rotated.
			return 0;
		}
	}

	/**
	 * 把图片转 angle 度（顺时针），返回新图
	 */
	public static Bitmap rotateImage(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// The filter smooths the rotated pixels. A new bitmap is returned and the input is left as
		// it was.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 图片以 JPEG 存到 getImagePath
	 */
	public static void saveBitmapToFile(Context context, Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			// Replaces the shared file, including any earlier camera or crop output.
			out = new FileOutputStream(getImagePath(context));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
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
	}
}
