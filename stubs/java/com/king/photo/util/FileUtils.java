/*
 * Stand-in for the photo-album library's file helper (com.king.photo.util.FileUtils): saves camera
 * pictures as PNG files under SDPATH (a folder on external storage), named name + ".PNG", the path
 * the callers list them under.
 */
package com.king.photo.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/Photo_ybn/";

    public static void saveBitmap(Bitmap bm, String picName) {
        if (bm == null) {
            return;
        }
        File dir = new File(SDPATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, picName + ".PNG");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            Log.e("FileUtils", "saveBitmap " + file, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
