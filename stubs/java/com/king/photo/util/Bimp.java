/*
 * Stand-in for the photo-album library's selection holder (com.king.photo.util.Bimp): the pictures
 * picked in the album (tempSelectBitmap), shared by the album and the screens that send them.
 */
package com.king.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

public class Bimp {
    /** The most pictures the album lets one selection hold. */
    public static final int MAX = 9;

    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

    /** Empties the selection. */
    public static void clean() {
        tempSelectBitmap.clear();
    }

    /** Decodes a picture file, halving its size until both sides are at most maxSide; null if unreadable. */
    static Bitmap decodeFile(String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / sample > maxSide || bounds.outHeight / sample > maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
