/*
 * Adds a paged list to the shared code and message: DataBean carries one page of ApplicationsBean
 * entries, a page count and a recommend count, and each entry describes one role with its crew's
 * id and name, gender, join count, status, creation date, two flags and three tag lists.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 我的申请
 */
public class MyApplyPartModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; the getter returns this same list, so callers that change it change the
         * list held here.
         */
        private List<ApplicationsBean> applications;
        private int pageCount;
        /**
         * A separate int from the list and the page count; it reads 0 until set and is not
         * computed from the entries.
         */
        private int recommendCount;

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

        public int getRecommendCount() {
            return recommendCount;
        }

        public void setRecommendCount(int recommendCount) {
            this.recommendCount = recommendCount;
        }

        /**
         * Its ints read 0, its strings null and its flags false until set; no setter checks its
         * input.
         */
        public static class ApplicationsBean {

            private int roleId;
            private int crewId;
            private String crewName;
            private String roleName;
            private int gender;
            private int joinCount;
            /**
             * An int read as given; its values are not listed in this class.
             */
            private int status;
            /**
             * Kept as the text received; nothing here parses it, so ordering by date needs it
             * parsed first.
             */
            private String createDate;
            /**
             * Read through isIsRead, so the bean property keeps the prefix as "isRead".
             */
            private boolean isRead;
            /**
             * Read through isRecruit and setRecruit, so the bean property here is "recruit", while
             * the field of the same name in CrewRolesListModel.RolesBean is reached through
             * isIsRecruit as "isRecruit"; code that maps one to the other by property name must
             * allow for this.
             */
            private boolean isRecruit;
            /**
             * The three tag lists are null until set and are returned without copying.
             */
            private List<String> ageTags;
            private List<String> platformTags;
            private List<String> topicTags;

            public int getRoleId() {
                return roleId;
            }

            public void setRoleId(int roleId) {
                this.roleId = roleId;
            }

            public int getCrewId() {
                return crewId;
            }

            public void setCrewId(int crewId) {
                this.crewId = crewId;
            }

            public String getCrewName() {
                return crewName;
            }

            public void setCrewName(String crewName) {
                this.crewName = crewName;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getJoinCount() {
                return joinCount;
            }

            public void setJoinCount(int joinCount) {
                this.joinCount = joinCount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public boolean isIsRead() {
                return isRead;
            }

            public void setIsRead(boolean isRead) {
                this.isRead = isRead;
            }

            public boolean isRecruit() {
                return isRecruit;
            }

            public void setRecruit(boolean isRecruit) {
                this.isRecruit = isRecruit;
            }

            public List<String> getAgeTags() {
                return ageTags;
            }

            public void setAgeTags(List<String> ageTags) {
                this.ageTags = ageTags;
            }

            public List<String> getPlatformTags() {
                return platformTags;
            }

            public void setPlatformTags(List<String> platformTags) {
                this.platformTags = platformTags;
            }

            public List<String> getTopicTags() {
                return topicTags;
            }

            public void setTopicTags(List<String> topicTags) {
                this.topicTags = topicTags;
            }
        }
    }
}
