/*
 * Detail of one notice: extends BaseCallModel and adds a data object with title, content and
 * creation date and time, all held as strings.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 消息通知详情
 */
public class SystemNewsDetailModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String content;
        /**
         * Date and time arrive as two separate strings and are stored unparsed, so any formatting
         * or sorting is left to callers.
         */
        private String createDate;
        private String createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
