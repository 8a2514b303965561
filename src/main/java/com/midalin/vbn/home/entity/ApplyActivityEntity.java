/*
 * Read-only model of the activity details response: a status code and message, plus a DataBean
 * holding one activity, a list of winners and a list of rule entries. No class here has setters or
 * constructors, so every value comes from a parser writing the private fields directly. Any key
 * absent from the response leaves null, or 0 for the int fields.
 */
package com.midalin.vbn.home.entity;

import java.util.List;

/**
 * 活动详情（activity/getActivity）：活动、获奖者、规则
 */
public class ApplyActivityEntity {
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

    /**
     * Each of the three parts can be null on its own, so a reader has to check each one before
     * use.
     */
    public static class DataBean {
        private ActivityBean activity;
        private List<ActivityUserListBean> activityUserList;
        private List<ActivityPropertyListBean> activityPropertyList;

        public ActivityBean getActivity() {
            return activity;
        }

        public List<ActivityUserListBean> getActivityUserList() {
            return activityUserList;
        }

        public List<ActivityPropertyListBean> getActivityPropertyList() {
            return activityPropertyList;
        }

        /**
         * All ten fields are Strings, including dStart, dEnd and iStatus, so any date or status
         * has to be parsed by the reader.
         */
        public static class ActivityBean {
            private String name;
            private String dStart;
            private String dEnd;
            private String iStatus;
            private String intro;
            private String imageUrl;
            /**
             * Exactly two photographer slots exist as fixed fields; the digit in each name pairs
             * an intro with its image.
             */
            private String photographerIntro1;
            private String photographerImg1;
            private String photographerIntro2;
            private String photographerImg2;

            public String getName() {
                return name;
            }

            /**
             * Getters capitalise the first letter after get, so dStart is read through getDStart
             * and iStatus through getIStatus.
             */
            public String getDStart() {
                return dStart;
            }

            public String getDEnd() {
                return dEnd;
            }

            public String getIStatus() {
                return iStatus;
            }

            public String getIntro() {
                return intro;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getPhotographerIntro1() {
                return photographerIntro1;
            }

            public String getPhotographerImg1() {
                return photographerImg1;
            }

            public String getPhotographerIntro2() {
                return photographerIntro2;
            }

            public String getPhotographerImg2() {
                return photographerImg2;
            }
        }

        /** 获奖者：iSex 性别代码，iStage 期数 */
        public static class ActivityUserListBean {
            private String name;
            /**
             * Of the five fields only iSex and iStage are ints; dAward stays a String.
             */
            private int iSex;
            private String school;
            private String dAward;
            private int iStage;

            public String getName() {
                return name;
            }

            public int getISex() {
                return iSex;
            }

            public String getSchool() {
                return school;
            }

            public String getDAward() {
                return dAward;
            }

            public int getIStage() {
                return iStage;
            }
        }

        /** 活动规则：iAlign 为内容对齐方式（1 居中，2 左，3 右） */
        public static class ActivityPropertyListBean {
            private String name;
            private String ruleValue;
            /**
             * An int passed through unchanged, so a value outside those named in the class comment
             * still reaches the reader.
             */
            private int iAlign;

            public String getName() {
                return name;
            }

            public String getRuleValue() {
                return ruleValue;
            }

            public int getIAlign() {
                return iAlign;
            }
        }
    }
}
