/*
 * Model of the reply listing what a director has published: under data sit the director's own
 * profile, the published crews, the published roles, a recommendation list and two read counts.
 * Crews and roles are separate flat lists, each role naming its crew through cName rather than
 * being nested under it. recuitStatus is the only value with a setter in both item types, so a
 * screen can change it in memory.
 */
package com.midalin.vbn.director.entity;

import java.util.List;

/**
 * 导演发布的剧组和角色（director/getDirectorList），及推荐艺人的已读/未读数
 */
public class ReleaseEntity {
    /**
     * An int, so a reply without it reads as 0.
     */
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

    public static class DataBean {
        private ArtistBean artist;
        private List<DirectorListBean> directorList;
        private List<PartManageListBean> partManageList;
        /**
         * Declared as List<Object>, so callers get no typed fields and must inspect or cast each
         * element.
         */
        private List<Object> recommendationList;
        /**
         * Unread and read counts as ints, 0 when the reply omits them.
         */
        private int isReadFalse;
        private int isReadTrue;

        public ArtistBean getArtist() {
            return artist;
        }

        public List<DirectorListBean> getDirectorList() {
            return directorList;
        }

        public List<PartManageListBean> getPartManageList() {
            return partManageList;
        }

        public List<Object> getRecommendationList() {
            return recommendationList;
        }

        public int getIsReadFalse() {
            return isReadFalse;
        }

        public int getIsReadTrue() {
            return isReadTrue;
        }

        /** 导演本人的资料 */
        public static class ArtistBean {
            private String id;
            private String name;
            private String sex;
            private String phone;
            /**
             * Its getter is getEMail, with a capital E.
             */
            private String eMail;
            private String titlePage;
            /**
             * A string, not a boolean, so checks must compare text.
             */
            private String isAuthenticate;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getPhone() {
                return phone;
            }

            public String getEMail() {
                return eMail;
            }

            public String getTitlePage() {
                return titlePage;
            }

            public String getIsAuthenticate() {
                return isAuthenticate;
            }
        }

        /** 发布的剧组；recuitStatus 为招募状态 */
        public static class DirectorListBean {
            private String id;
            private String name;
            private String playBill;
            private String produceCompany;
            private String director;
            private String style;
            private String topic;
            private String titlePage;
            /**
             * Kept as received text; setRecuitStatus changes only this in-memory copy, not
             * anything on the server.
             */
            private String recuitStatus;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPlayBill() {
                return playBill;
            }

            public String getProduceCompany() {
                return produceCompany;
            }

            public String getDirector() {
                return director;
            }

            public String getStyle() {
                return style;
            }

            public String getTopic() {
                return topic;
            }

            public String getTitlePage() {
                return titlePage;
            }

            public String getRecuitStatus() {
                return recuitStatus;
            }

            public void setRecuitStatus(String recuitStatus) {
                this.recuitStatus = recuitStatus;
            }
        }

        /** 发布的角色；cName 为剧组名，recuitStatus 为招募状态 */
        public static class PartManageListBean {
            private String id;
            private String playId;
            private String name;
            /**
             * Its getter is getcName, with a lower-case c.
             */
            private String cName;
            private String sex;
            private String actAge;
            private String partShow;
            private String titlePage;
            /**
             * The same kind of string status as on a crew, also changeable in memory through its
             * setter.
             */
            private String recuitStatus;

            public String getId() {
                return id;
            }

            public String getPlayId() {
                return playId;
            }

            public String getName() {
                return name;
            }

            public String getcName() {
                return cName;
            }

            public String getSex() {
                return sex;
            }

            public String getActAge() {
                return actAge;
            }

            public String getPartShow() {
                return partShow;
            }

            public String getTitlePage() {
                return titlePage;
            }

            public String getRecuitStatus() {
                return recuitStatus;
            }

            public void setRecuitStatus(String recuitStatus) {
                this.recuitStatus = recuitStatus;
            }
        }
    }
}
