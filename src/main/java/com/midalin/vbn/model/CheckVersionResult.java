/*
 * Status, message and an update data block whose four fields are strings with getters only.
 */
package com.midalin.vbn.model;

/**
 * 检查更新（sys/checkUpdate）：最新版本号、下载地址、是否强制更新（checkStatus 为 "1"）、更新说明
 */
public class CheckVersionResult {
    private int errorCode;
    private String errorMessage;
    private CheckVersionResultData data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public CheckVersionResultData getData() {
        return data;
    }

    public static class CheckVersionResultData {
        /**
         * A string, so comparing it with the installed version needs parsing. Plain string order
         * ranks "1.10" below "1.9".
         */
        private String version;
        private String url;
        /**
         * A string flag, not a boolean: compare it with "1" using equals. A missing value leaves
         * it null.
         */
        private String checkStatus;
        private String content;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getContent() {
            return content;
        }
    }
}
