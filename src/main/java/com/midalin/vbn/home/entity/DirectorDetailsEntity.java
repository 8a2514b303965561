/*
 * Read-only model of the crew details response: a status code and message, plus a DataBean with
 * three lists for the crew info, the crew's own roles and the similar roles. Values are written
 * into private fields by whatever parses the response, and an absent list stays null. DirectorBean
 * alone has a setter, so its content is the only value that can be replaced after parsing.
 */
package com.midalin.vbn.home.entity;

import java.util.List;

/**
 * 剧组详情（director/getDirectorById）：剧组信息、全部角色、相似角色
 */
public class DirectorDetailsEntity {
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
     * The three lists are independent; any of them may be null or empty while the others hold
     * data.
     */
    public static class DataBean {
        /**
         * The crew info comes as a list of entries, kept in response order rather than as named
         * fields.
         */
        private List<DirectorBean> director;
        private List<PartmanageallBean> partmanageall;
        private List<PartmanagelikeBean> partmanagelike;

        public List<DirectorBean> getDirector() {
            return director;
        }

        public List<PartmanageallBean> getPartmanageall() {
            return partmanageall;
        }

        public List<PartmanagelikeBean> getPartmanagelike() {
            return partmanagelike;
        }

        /** 剧组信息的一项：标题和内容 */
        public static class DirectorBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            /**
             * The only setter in this file; it lets a caller overwrite content after parsing, and
             * nothing here keeps the parsed value.
             */
            public void setContent(String content) {
                this.content = content;
            }
        }

        /** 剧组的角色；favoriteStatus、recuitStatus 为收藏、招募状态 */
        public static class PartmanageallBean {
            /**
             * All ten fields are Strings, including recuitStatus and favoriteStatus, so status
             * checks compare text.
             */
            private String objId;
            private String name;
            private String sex;
            private String actAge;
            private String style;
            private String topic;
            private String url;
            private String partShow;
            private String recuitStatus;
            private String favoriteStatus;

            public String getObjId() {
                return objId;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getActAge() {
                return actAge;
            }

            public String getStyle() {
                return style;
            }

            public String getTopic() {
                return topic;
            }

            public String getUrl() {
                return url;
            }

            public String getPartShow() {
                return partShow;
            }

            public String getRecuitStatus() {
                return recuitStatus;
            }

            public String getFavoriteStatus() {
                return favoriteStatus;
            }
        }

        /** 其他剧组的相似角色 */
        public static class PartmanagelikeBean {
            /**
             * Same fields as PartmanageallBean except partShow and the two status fields, with
             * playId added, which PartmanageallBean does not have.
             */
            private String objId;
            private String playId;
            private String name;
            private String sex;
            private String actAge;
            private String style;
            private String topic;
            private String url;

            public String getObjId() {
                return objId;
            }

            public String getPlayId() {
                return playId;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getActAge() {
                return actAge;
            }

            public String getStyle() {
                return style;
            }

            public String getTopic() {
                return topic;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
