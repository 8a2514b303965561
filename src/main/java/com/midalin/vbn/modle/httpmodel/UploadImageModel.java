/*
 * Result of an image upload: extends BaseCallModel and adds a data object holding the stored
 * image's id and URL.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 上传图片的结果
 */
public class UploadImageModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Numeric id returned for the uploaded image; 0 when absent.
         */
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
