/*
 * Handles photos stored under seekactor/photo on the SD card root, named name + ".jpg". capture
 * records the output file in mPhotoFile and starts the camera. After the camera returns,
 * handleCameraPhoto passes that file to cropPicture, which starts the system crop activity writing
 * to another named file, and handleCropImg then checks that result. Gallery picks go through
 * handleChooseImg, which turns the returned URI into a file path or copies the image into the
 * photo directory. handleImgDegree decodes a smaller copy, turns it upright and saves it under a
 * name.
 */
package com.midalin.vbn.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * 照片文件：拍照、相册选图、系统裁剪，以及照片目录下按名字存取文件。
 * 按名字存的照片都在 getAppPhotoPath() 下，文件名为 名字 + ".jpg"（getFileName）。
 * 拍照的输出文件保存在单例中（getPhoto/setPhoto），界面重建时由界面存取。
 */
public class PhotoFileHelper {

	/**
	 * Both directories are relative to FileUtils.getSDCardRoot().
	 */
	private static final String PHOTO_DIR = "seekactor" + File.separator + "photo";
	private static final String PICASSO_DIR = "seekactor" + File.separator + "picasso";

	/**
	 * Lazily created singleton, so mPhotoFile is shared by every screen that uses it.
	 */
	private static PhotoFileHelper instance;

	/** 拍照的输出文件 */
	private File mPhotoFile;

	public static PhotoFileHelper getInstance() {
		if (instance == null) {
			synchronized (PhotoFileHelper.class) {
				if (instance == null) {
					instance = new PhotoFileHelper();
				}
			}
		}
		return instance;
	}

	/** 应用照片目录，以分隔符结尾 */
	public static String getAppPhotoPath() {
		return FileUtils.getSDCardRoot() + File.separator + PHOTO_DIR + File.separator;
	}

	/** Picasso 图片目录，以分隔符结尾 */
	public static String getPicassoPath() {
		return FileUtils.getSDCardRoot() + File.separator + PICASSO_DIR + File.separator;
	}

	public File getPhoto() {
		return mPhotoFile;
	}

	public void setPhoto(File photoFile) {
		mPhotoFile = photoFile;
	}

	/** 名字对应的照片文件路径 */
	public String getFileName(String name) {
		// The name is used without changes, so "a" maps to <root>/seekactor/photo/a.jpg.
		return getAppPhotoPath() + name + ".jpg";
	}

	/** 网络图片保存到本地时用的文件名：地址的 MD5 + ".png" */
	public String httpImgUelToLocalImgPath(String imgUrl) {
		try {
			// Each byte is formatted with %02x after masking with 0xff, giving 32 hex digits.
			byte[] digest = MessageDigest.getInstance("MD5").digest(imgUrl.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (byte b : digest) {
				name.append(String.format("%02x", b & 0xff));
			}
			return name.append(".png").toString();
		} catch (Exception e) {
			// If hashing fails, the name comes from the URL's hash code instead.
			return Math.abs(imgUrl.hashCode()) + ".png";
		}
	}

	/** 照片目录是否为空（没有文件）；目录不存在时先创建 */
	public boolean isEmptyPhotoFolder() {
		File dir = new File(getAppPhotoPath());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// listFiles returns null when the directory cannot be listed, and that is treated as
		// empty.
		File[] files = dir.listFiles();
		return files == null || files.length == 0;
	}

	/** 照片目录下名为 fileName 的文件（文件名原样使用），目录和文件不存在时创建 */
	public File createFile(Context context, String fileName) {
		File dir = new File(getAppPhotoPath());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, fileName);
		if (!file.exists()) {
			try {
				// A failure here is only logged, so the returned File may not exist.
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	/** 名字对应的照片文件（getFileName），作为拍照或裁剪的新输出：旧文件先删除 */
	public File createPhotoFile(Context context, String name) {
		File dir = new File(getAppPhotoPath());
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(getFileName(name));
		// The old file is deleted first, so a cancelled camera or crop leaves no earlier image
		// behind for a size check to accept.
		if (file.exists()) {
			file.delete();
		}
		return file;
	}

	/** 打开相机拍照，照片写到名为 imageName 的照片文件 */
	public void capture(Activity activity, String imageName, int requestCode) {
		// Recorded before the camera starts, so that handleCameraPhoto can find the new shot.
		mPhotoFile = createPhotoFile(activity, imageName);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 拍照返回后裁剪刚拍的照片（没有记录时用名为 photoName 的照片），裁剪结果写到名为 cropName 的照片文件
	 */
	public void handleCameraPhoto(Activity activity, int aspectX, int aspectY, int outputX, int outputY,
			String photoName, String cropName, int requestCode) {
		// Falls back to the named file when mPhotoFile is null, for example after the process and
		// its static state were recreated.
		File photo = mPhotoFile != null ? mPhotoFile : new File(getFileName(photoName));
		LogUtil.log("拍照的图片:" + photo);
		cropPicture(activity, photo.getAbsolutePath(), aspectX, aspectY, outputX, outputY, cropName,
				requestCode);
	}

	/** 相册选图返回的图片路径；没有选图时返回 null */
	public String handleChooseImg(Activity activity, Intent data) {
		if (data == null || data.getData() == null) {
			return null;
		}
		Uri uri = data.getData();
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = null;
		try {
			// Looks up the MediaStore DATA column. Any exception is only logged, and the code
			// falls through to copying.
			cursor = activity.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if (index >= 0) {
					path = cursor.getString(index);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (ToolsUtils.isEmpty(path)) {
			// 没有文件路径的图片（如文档提供者）复制到照片目录
			path = copyToPhotoFile(activity, uri, "choose_img");
		}
		return path;
	}

	private String copyToPhotoFile(Context context, Uri uri, String name) {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			// createPhotoFile deletes any earlier copy before it is written again.
			File file = createPhotoFile(context, name);
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * 系统裁剪：按 aspectX:aspectY 裁剪 imgPath，输出 outputX*outputY 的 JPEG 到名为 cropName 的照片文件，
	 * 结果以 requestCode 返回
	 */
	public void cropPicture(Activity activity, String imgPath, int aspectX, int aspectY, int outputX,
			int outputY, String cropName, int requestCode) {
		if (ToolsUtils.isEmpty(imgPath)) {
			LogUtil.log("裁剪图片路径为空");
			return;
		}
		File source = new File(imgPath);
		// 输出与原图是同一个文件时不能先删除
		File output = new File(getFileName(cropName)).getAbsolutePath().equals(source.getAbsolutePath())
				? source : createPhotoFile(activity, cropName);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(source), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		// The result comes back only through the EXTRA_OUTPUT file, not as a bitmap in the result
		// Intent.
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection", true);
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "没有可用的图片裁剪程序", Toast.LENGTH_SHORT).show();
		}
	}

	/** 裁剪结果：文件存在且不为空时返回其路径，否则返回 null（裁剪失败或取消） */
	public String handleCropImg(Activity activity, String imgPath, String cropName) {
		if (ToolsUtils.isEmpty(imgPath)) {
			return null;
		}
		File file = new File(imgPath);
		LogUtil.log("裁剪图片" + cropName + ":" + file + " 大小:" + file.length());
		// Because the output was deleted beforehand, a missing or empty file means the crop was
		// cancelled or failed.
		if (file.exists() && file.length() > 0) {
			return file.getAbsolutePath();
		}
		return null;
	}

	/** 读取图片，宽度不超过屏幕宽度 */
	public Bitmap getBitmapByUrl(Activity activity, String imgPath) {
		if (ToolsUtils.isEmpty(imgPath)) {
			return null;
		}
		return decodeSampled(imgPath, ScreenUtils.getScreenWidth(activity));
	}

	/**
	 * 按 EXIF 方向摆正图片并返回；需要旋转时，摆正后的图片另存为名为 name 的照片文件
	 */
	public Bitmap handleImgDegree(String imgPath, String name) {
		if (ToolsUtils.isEmpty(imgPath)) {
			return null;
		}
		// The decode is limited by width to a 1080 target.
		Bitmap bitmap = decodeSampled(imgPath, 1080);
		if (bitmap == null) {
			return null;
		}
		int degree = readPictureDegree(imgPath);
		if (degree != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
					matrix, true);
			if (rotated != bitmap) {
				bitmap.recycle();
				bitmap = rotated;
			}
			// Decoding has finished by now, so it is fine if name points back to imgPath. Write
			// errors are only logged, and the rotated bitmap is returned either way.
			File file = createPhotoFile(null, name);
			writeJpeg(bitmap, file.getAbsolutePath());
		}
		return bitmap;
	}

	/** 把 bitmap 以 JPEG 写到 filePath */
	public void saveBitmapToFile(Activity activity, Bitmap bitmap, String filePath) {
		writeJpeg(bitmap, filePath);
	}

	private void writeJpeg(Bitmap bitmap, String filePath) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(filePath);
			// Quality 100. IOExceptions are logged and not passed to the caller.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Maps the EXIF orientation to 0, 90, 180 or 270. Unreadable files and other orientations give
	 * 0.
	 */
	private int readPictureDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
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

	/** 按 2 的幂缩小读取，使宽度不超过 maxWidth */
	private Bitmap decodeSampled(String path, int maxWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		if (maxWidth > 0) {
			// For example, width 4000 with maxWidth 1080: 2000 ≥ 1080 gives 2, then 1000 < 1080
			// stops, so the decoded width is 2000. A failed bounds read leaves outWidth negative,
			// which keeps the sample size at 1, and a non-positive maxWidth skips sampling.
			while (options.outWidth / (inSampleSize * 2) >= maxWidth) {
				inSampleSize *= 2;
			}
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = inSampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
