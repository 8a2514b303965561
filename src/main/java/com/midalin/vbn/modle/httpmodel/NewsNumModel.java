/*
 * Adds a DataBean of four integer counts to the shared code and message: applications,
 * invitations, seen and notices.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 消息红点数
 */
public class NewsNumModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds only ints, so once this DataBean exists each getter returns a number rather than null.
     */
    public static class DataBean {

        /**
         * Each count reads 0 until set, so a count left out looks the same as an explicit zero;
         * nothing here adds them into a total.
         */
        private int applicationCount;
        private int invitationCount;
        private int seenCount;
        private int noticeCount;

        public int getApplicationCount() {
            return applicationCount;
        }

        public void setApplicationCount(int applicationCount) {
            this.applicationCount = applicationCount;
        }

        public int getInvitationCount() {
            return invitationCount;
        }

        public void setInvitationCount(int invitationCount) {
            this.invitationCount = invitationCount;
        }

        public int getSeenCount() {
            return seenCount;
        }

        public void setSeenCount(int seenCount) {
            this.seenCount = seenCount;
        }

        public int getNoticeCount() {
            return noticeCount;
        }

        public void setNoticeCount(int noticeCount) {
            this.noticeCount = noticeCount;
        }
    }
}
