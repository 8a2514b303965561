/*
 * Holds a photo query reply: error code, message and a list of entries, each with an id and an
 * image address, all exposed through getters only.
 */
package com.midalin.vbn.model;

import java.util.List;

/**
 * 艺人的照片（artist/queryPhotoByUserId）
 */
public class PhotoDetailResult {
    private int errorCode;
    private String errorMessage;
    private List<PhotoDetailResultChild> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<PhotoDetailResultChild> getData() {
        return data;
    }

    /**
     * Non-static inner class, so creating an entry needs an enclosing PhotoDetailResult instance.
     */
    public class PhotoDetailResultChild {
        private String id;
        private String imgAdd;

        public String getId() {
            return id;
        }

        public String getImgAdd() {
            return imgAdd;
        }
    }
}
