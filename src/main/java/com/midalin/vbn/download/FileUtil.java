/*
 * Picks the path the update apk is written to and removes any earlier download there.
 */
package com.midalin.vbn.download;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * file tool
 *
 */
public class FileUtil {

    public static String APP_NAME = "xuanjue";
    public static String NOTIFI_TITLE = "选角软件更新";

    /**
     * @Description:get file path and name by different condition
     */
    public static String getFileUrl(Context mContext) {
        String url = "";
        String name = "seekactor";
        String state = Environment.getExternalStorageState();
        // Without mounted external storage the app's internal files directory is used, and that
        // path has no trailing separator.
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            url = mContext.getFilesDir().getAbsolutePath();
        } else {
            url = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + name + File.separator + "apk" + File.separator;
        }

        File file = new File(url);
        if (file != null && !file.exists()) {
            file.mkdirs();// 新建目录
        } else {
            new File(file, APP_NAME + ".apk").delete();
            file.delete();
            file.mkdirs();
        }
        // Example: a base without a trailing slash gets "/xuanjue.apk" appended, one with it gets
        // "xuanjue.apk".
        if (!url.endsWith("/")) {
            url += "/" + APP_NAME + ".apk";
        } else {
            url += APP_NAME + ".apk";
        }
        return url;
    }
}
