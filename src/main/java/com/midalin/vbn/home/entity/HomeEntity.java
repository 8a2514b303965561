/*
 * Read-only model of the home data response that HomeActivity requests through GsonRequest and
 * hands whole to HomeAdapter. Besides the status code and message, its DataBean holds a carousel
 * list, two single strings findActor and findFilm, recommended actors and roles, and a mixed feed.
 * There are no setters, so values come only from the parser. HomeActivity checks errorCode and
 * data but none of the inner lists, so every list getter on DataBean may return null.
 */
package com.midalin.vbn.home.entity;

import java.util.List;

/**
 * 首页数据（sys/getHomeData）：轮播图、找演员/找剧组入口图、推荐的艺人和角色、信息流
 */
public class HomeEntity {
    /**
     * An int, so a reply without this key reads 0, and HomeActivity then shows errorMessage
     * instead of the list.
     */
    private int errorCode;
    private String errorMessage;
    /**
     * Must be non-null, together with errorCode 200, before HomeActivity builds the adapter.
     */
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
        private List<LunbotuBean> lunbotu;
        /**
         * findActor and findFilm are single Strings, unlike the four list members.
         */
        private String findActor;
        private String findFilm;
        private List<ActorListBean> actorList;
        private List<PartManageListBean> partManageList;
        private List<InfoAllListBean> infoAllList;

        public List<LunbotuBean> getLunbotu() {
            return lunbotu;
        }

        public String getFindActor() {
            return findActor;
        }

        public String getFindFilm() {
            return findFilm;
        }

        public List<ActorListBean> getActorList() {
            return actorList;
        }

        public List<PartManageListBean> getPartManageList() {
            return partManageList;
        }

        public List<InfoAllListBean> getInfoAllList() {
            return infoAllList;
        }

        /** 轮播图：type 决定点击后打开的页面，objId 为对象 id */
        public static class LunbotuBean {
            private String objId;
            private String type;
            private String url;

            public String getObjId() {
                return objId;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * height, weight and birth are Strings, so any number or unit format arrives exactly as
         * sent.
         */
        public static class ActorListBean {
            private String objId;
            private String name;
            private String birth;
            private String height;
            private String weight;
            private String label;
            private String url;

            public String getObjId() {
                return objId;
            }

            public String getName() {
                return name;
            }

            public String getBirth() {
                return birth;
            }

            public String getHeight() {
                return height;
            }

            public String getWeight() {
                return weight;
            }

            public String getLabel() {
                return label;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Has the same role fields as DirectorDetailsEntity.PartmanagelikeBean plus fullAddress,
         * yet is a separate class, so changing one does not change the other.
         */
        public static class PartManageListBean {
            private String objId;
            private String playId;
            private String name;
            private String sex;
            private String actAge;
            private String style;
            private String topic;
            private String url;
            private String fullAddress;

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

            public String getFullAddress() {
                return fullAddress;
            }
        }

        /** 信息流的一项：type 为 "artist" 时是艺人，否则是剧组角色 */
        public static class InfoAllListBean {
            /**
             * Artist and role items share this one shape, so a reader must branch on type before
             * relying on height or weight.
             */
            private String objId;
            private String type;
            private String name;
            private String photo;
            private String url;
            private String height;
            private String weight;

            public String getObjId() {
                return objId;
            }

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getUrl() {
                return url;
            }

            public String getHeight() {
                return height;
            }

            public String getWeight() {
                return weight;
            }
        }
    }
}
