/*
 * Clears app caches and measures folder sizes for a settings screen. cleanApplicationData empties
 * the internal cache, the external cache and any extra paths given, and keeps the folders
 * themselves. getCacheSize adds up file sizes recursively and formats the total with two decimals
 * in the largest unit that is at least 1.
 */
package com.midalin.vbn.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清理缓存并计算文件夹大小。
 */
public class DataCleanManager {

    /**
     * 清除应用缓存：内部缓存目录 (/data/data/包名/cache)、外部缓存目录
     * (/sdcard/Android/data/包名/cache) 以及传入的各个路径下的文件。
     * Each folder itself is kept, only what is inside it is deleted. Databases, shared preferences
     * and files are left alone, so the signed-in user stays signed in.
     */
    public static void cleanApplicationData(Context context, String... filepath) {
        deleteFolderContents(context.getCacheDir());
        // The external cache is only touched while external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFolderContents(context.getExternalCacheDir());
        }
        if (filepath != null) {
            for (String path : filepath) {
                if (path != null) {
                    // Paths that are missing or not directories are skipped inside
                    // deleteFolderContents.
                    deleteFolderContents(new File(path));
                }
            }
        }
    }

    /**
     * 文件夹（或文件）大小，单位字节。A missing folder measures 0.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        // Null and missing paths both count as 0, so a folder removed in the meantime adds
        // nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // listFiles returns null on an I/O error or without read access; that folder then counts
        // as 0.
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File child : fileList) {
                size = size + getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 文件夹大小，格式化为 B / KB / MB / GB / TB
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    private static void deleteFolderContents(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] children = directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory must be emptied before File.delete can remove it, so the recursion comes
            // first.
            if (child.isDirectory()) {
                deleteFolderContents(child);
            }
            // Failed deletes are ignored, so an undeletable file stays without an error.
            child.delete();
        }
    }

    /**
     * Divides by 1024 for each unit, rounding half up. For example 1536 bytes gives 1.5 KB, shown
     * as "1.50KB", and 500 bytes stays "500B".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
