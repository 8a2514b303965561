/*
 * Adds a version-check payload to the shared code and message: a DataBean holding a download
 * address, version text and an integer status.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 版本信息
 */
public class CheckVersionModel extends BaseCallModel {

    /**
     * Null until setData is called, so read it only after checking it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String newDownloadUrl;
        private String newVersionInfo;
        /**
         * Reads 0 until set; its values are not listed in this class.
         */
        private int status;

        public String getNewDownloadUrl() {
            return newDownloadUrl;
        }

        public void setNewDownloadUrl(String newDownloadUrl) {
            this.newDownloadUrl = newDownloadUrl;
        }

        public String getNewVersionInfo() {
            return newVersionInfo;
        }

        public void setNewVersionInfo(String newVersionInfo) {
            this.newVersionInfo = newVersionInfo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
