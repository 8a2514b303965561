/*
 * Status, message and a static nested data class with the ad's image path and target URL.
 * Everything is read-only except through deserialization.
 */
package com.midalin.vbn.model;

/**
 * 启动广告（sys/getWebAdver）：图片地址和点击打开的网页
 */
public class AdverResult {
    private int errorCode;
    private String errorMessage;
    private AdverResultData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public AdverResultData getData() {
        return data;
    }

    public static class AdverResultData {
        private String imgPath;
        private String url;

        public String getImgPath() {
            return imgPath;
        }

        public String getUrl() {
            return url;
        }
    }
}
