/*
 * Paged list of notices: extends BaseCallModel and adds a data object holding NoticesBean entries
 * and a page count. Each entry carries only an id, a title and a creation date.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 消息通知列表
 */
public class SystemNewsModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null rather than empty when the response omits it.
         */
        private List<NoticesBean> notices;
        private int pageCount;

        public List<NoticesBean> getNotices() {
            return notices;
        }

        public void setNotices(List<NoticesBean> notices) {
            this.notices = notices;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * Summary row of a notice; unlike SystemNewsDetailModel it has no content or time field.
         */
        public static class NoticesBean {

            /**
             * Numeric id of the notice; 0 if the response leaves it out.
             */
            private int noticeId;
            private String title;
            private String createDate;

            public int getNoticeId() {
                return noticeId;
            }

            public void setNoticeId(int noticeId) {
                this.noticeId = noticeId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
