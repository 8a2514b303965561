/*
 * Holds the login reply: a status code and message, then a data block with the user and two lists
 * that link the user to roles and activities. Every class is Serializable, so the whole result,
 * lists included, can be stored or passed between screens as one object. No class here has a
 * setter, so values come only from deserialization.
 */
package com.midalin.vbn.loginandregister.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 登录（user/login）的返回：用户、已报名的角色、已参加的活动
 */
public class LoginEntity implements Serializable {
    private int errorCode;
    private String errorMessage;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private UserBean user;
        /**
         * Each element carries only a role id, not the role's details.
         */
        private List<PartManagerBean> partManagers;
        private List<ActivitiesBean> activitiesBean;

        public UserBean getUser() {
            return user;
        }

        public List<PartManagerBean> getPartManagers() {
            return partManagers;
        }

        public List<ActivitiesBean> getActivitiesBean() {
            return activitiesBean;
        }

        /** 登录的用户；type 为 "艺人" 时是艺人，否则是导演 */
        public static class UserBean implements Serializable {
            private String id;
            private String name;
            private String type;
            private String phone;
            private String pwd;
            private String photo;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getPhone() {
                return phone;
            }

            public String getPwd() {
                return pwd;
            }

            public String getPhoto() {
                return photo;
            }
        }

        /** 已报名的角色 */
        public static class PartManagerBean implements Serializable {
            private String partId;

            public String getPartId() {
                return partId;
            }
        }

        /** 已参加的活动 */
        public static class ActivitiesBean implements Serializable {
            /**
             * Carries only the activity id.
             */
            private String activityId;

            public String getActivityId() {
                return activityId;
            }
        }
    }
}
