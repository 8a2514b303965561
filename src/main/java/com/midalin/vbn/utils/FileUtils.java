/*
 * File and folder helpers rooted on external storage when it is mounted, and otherwise on the
 * app's internal files folder. createMkdirsAndFiles builds folders and an empty file under that
 * root and returns the absolute path; getApkUrl uses it for the download target. write2File and
 * deleteFile work on full paths. getAppFolder differs from the others: it has no internal fallback
 * and returns null when storage is unavailable. The internal fallback reads
 * MyApplication.mContext, so that context must be set before these helpers run without mounted
 * storage.
 */
package com.midalin.vbn.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.midalin.vbn.application.MyApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件工具类
 */
public class FileUtils {
	/**
	 * Public and mutable; getApkUrl builds the file name from its value at call time.
	 */
	public static String APP_NAME = "seekactor";

	/**
	 * 判断SDCard是否挂载
	 */
	public static boolean isSDCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * 获取SDCard的目录路径功能，未挂载时返回应用内部文件目录
	 */
	public static String getSDCardRoot() {
		if (!isSDCardMounted()) {
			// Fallback used when external storage is not mounted; it needs the application context
			// to be set.
			return MyApplication.mContext.getFilesDir().getAbsolutePath();
		} else {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
	}

	/**
	 * 创建文件夹，并创建文件
	 * 
	 * @param path
	 * @param filename
	 * @return 返回文件路径
	 */
	public static String createMkdirsAndFiles(String path, String filename) {
		// Only path is checked; an empty filename is passed through to File as it is.
		if (TextUtils.isEmpty(path)) {
			throw new RuntimeException("路径为空");
		}
		File fPath = new File(getSDCardRoot(), path);
		// 创建文件夹
		if (!fPath.exists()) {
			try {
				// mkdirs signals failure by returning false, which is not checked here; a folder
				// that could not be made surfaces as the IOException from createNewFile below.
				fPath.mkdirs();
			} catch (Exception e) {
				throw new RuntimeException("创建文件夹不成功");
			}
		}
		// 创建文件
		File f = new File(fPath, filename);
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				throw new RuntimeException("创建文件不成功");
			}
		}
		return f.getAbsolutePath();
	}

	/**
	 * 往文件内写入内容
	 * 
	 * @param path
	 * @param content
	 * @param append
	 */
	public static void write2File(String path, String content, boolean append) {
		BufferedWriter bw = null;
		try {
			// With append true, content is added after the existing text; with false, the file is
			// truncated first. Either way, a line break follows the content.
			bw = new BufferedWriter(new FileWriter(path, append));
			bw.write(content);
			bw.newLine();
			bw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean deleteFile(String path) {
		if (TextUtils.isEmpty(path)) {
			throw new RuntimeException("路径为空");
		}
		File file = new File(path);
		if (file.exists()) {
			try {
				// Returns true whenever the file existed, whatever delete itself returned; a
				// missing file gives false.
				file.delete();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**获取apk的url*/
	public static String getApkUrl(Context mContext){
		// Resolves to root/seekactor/apk/seekactor.apk with the default APP_NAME, creating the
		// folders and an empty file if absent.
		String path = "seekactor" + File.separator + "apk";
		String fileName = APP_NAME+".apk";
		String apkUrl = createMkdirsAndFiles(path, fileName);
		return apkUrl;
	}
	
    /**
	 * <p>
	 * 获取应用目录对象
	 * </p>
	 * 
	 * @param folderName
	 *            指定的目录名
	 */
	public static File getAppFolder(String folderName) {
		File file = null;
		// 判断状态是否可用
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File appFolder = new File(Environment.getExternalStorageDirectory(),
					folderName);
			file = createOnNotFound(appFolder);
		}
		return file;
	}
	
	private static File createOnNotFound(File folder) {
		if (folder == null)
			return null;
		if (!folder.exists())
			folder.mkdirs();
		// Existence is checked again after mkdirs, so a failed creation yields null rather than a
		// missing folder.
		return folder.exists() ? folder : null;

	}

}
