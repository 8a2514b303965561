/*
 * Stand-in for com.android.zcore.cache.ImageManager (the zcore cache library, not served). Written from
 * the app's calls: getBitmap(url, name, size) gives a remote image from the cache folder (downloading it
 * once, through FileManager) decoded down to about {@code size} pixels on its longer side;
 * compressBitmapToBelow100b(bitmap, ...) gives the JPEG bytes of a bitmap, at most about 100 KB, for upload.
 */
package com.android.zcore.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageManager {

    private static final int MAX_BYTES = 100 * 1024;
    private static final Map<String, ImageManager> INSTANCES = new HashMap<String, ImageManager>();

    private final String path;

    private ImageManager(String path) {
        this.path = path;
    }

    public static synchronized ImageManager instantiate(String path) {
        ImageManager manager = INSTANCES.get(path);
        if (manager == null) {
            manager = new ImageManager(path);
            INSTANCES.put(path, manager);
        }
        return manager;
    }

    public Bitmap getBitmap(String url, String name, float size) {
        File file = FileManager.instantiate(path).getFile(url, name);
        if (file == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (size > 0) {
            while (longer / (options.inSampleSize * 2) >= size) {
                options.inSampleSize *= 2;
            }
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** The bitmap scaled down, keeping its shape, to fit in width x height; a smaller one is kept as it is. */
    public Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        float ratio = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        if (ratio >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    /**
     * JPEG bytes of the bitmap, quality lowered until they fit in about 100 KB; when that is not enough
     * and {@code scale} is set, the picture is also halved until it fits. The bitmap itself is kept.
     */
    public byte[] compressBitmapToBelow100b(Bitmap bitmap, boolean scale) {
        if (bitmap == null) {
            return null;
        }
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        Bitmap smaller = bitmap;
        while (scale && out.size() > MAX_BYTES && smaller.getWidth() > 1 && smaller.getHeight() > 1) {
            smaller = Bitmap.createScaledBitmap(smaller, smaller.getWidth() / 2, smaller.getHeight() / 2, true);
            out.reset();
            smaller.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
