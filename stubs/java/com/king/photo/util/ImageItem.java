/*
 * Stand-in for the photo-album library's picture entry (com.king.photo.util.ImageItem): a picture's
 * id, file path and thumbnail path, and its bitmap, which is decoded from the file (scaled down to
 * at most 1024 pixels a side) when none was set.
 */
package com.king.photo.util;

import android.graphics.Bitmap;

import java.io.File;

public class ImageItem {
    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    private Bitmap bitmap;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null && new File(imagePath).isFile()) {
            bitmap = Bimp.decodeFile(imagePath, 1024);
        }
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
