/*
 * Adds a paged list to the shared code and message: DataBean carries one page of ApplicationsBean
 * entries and a page count, and each entry holds job and publisher ids, the publisher's name and
 * gender, two counts, an invite date, a status and a shield flag.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 邀请我的列表（演员）
 */
public class InvitedMeListModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set and returned without copying.
         */
        private List<ApplicationsBean> applications;
        private int pageCount;

        public List<ApplicationsBean> getApplications() {
            return applications;
        }

        public void setApplications(List<ApplicationsBean> applications) {
            this.applications = applications;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * Its ints read 0 and its flag false until set, so an absent value cannot be told apart
         * from an explicit 0 or false.
         */
        public static class ApplicationsBean {

            /**
             * jobId and publisherId are separate ints; neither is checked here.
             */
            private int jobId;
            private int publisherId;
            private String publisherName;
            private int publisherGender;
            private int crewCount;
            private int roleCount;
            /**
             * Kept as the text received; nothing here parses it, so any date arithmetic or
             * ordering needs it parsed first.
             */
            private String inviteDate;
            /**
             * An int read as given; its values are not listed in this class.
             */
            private int status;
            /**
             * Read through isIsShield and set through setIsShield, so the bean property keeps the
             * prefix as "isShield".
             */
            private boolean isShield;

            public int getJobId() {
                return jobId;
            }

            public void setJobId(int jobId) {
                this.jobId = jobId;
            }

            public int getPublisherId() {
                return publisherId;
            }

            public void setPublisherId(int publisherId) {
                this.publisherId = publisherId;
            }

            public String getPublisherName() {
                return publisherName;
            }

            public void setPublisherName(String publisherName) {
                this.publisherName = publisherName;
            }

            public int getPublisherGender() {
                return publisherGender;
            }

            public void setPublisherGender(int publisherGender) {
                this.publisherGender = publisherGender;
            }

            public int getCrewCount() {
                return crewCount;
            }

            public void setCrewCount(int crewCount) {
                this.crewCount = crewCount;
            }

            public int getRoleCount() {
                return roleCount;
            }

            public void setRoleCount(int roleCount) {
                this.roleCount = roleCount;
            }

            public String getInviteDate() {
                return inviteDate;
            }

            public void setInviteDate(String inviteDate) {
                this.inviteDate = inviteDate;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isIsShield() {
                return isShield;
            }

            public void setIsShield(boolean isShield) {
                this.isShield = isShield;
            }
        }
    }
}
