/*
 * Stand-in for the Face++ SDK (com.facepp.http.PostParameters): the parameters of one API call;
 * the app sets only the image.
 */
package com.facepp.http;

public class PostParameters {

    private byte[] img;

    /** The image to detect in (JPEG bytes). */
    public PostParameters setImg(byte[] img) {
        this.img = img;
        return this;
    }

    byte[] getImg() {
        return img;
    }
}
