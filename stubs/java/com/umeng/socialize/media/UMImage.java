/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.media.UMImage): an image to share.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    /** Nothing is shared for real, so the image is not kept. */
    public UMImage(Context context, Bitmap bitmap) {
    }
}
