/*
 * Model of a director's audition-invitation reply: errorCode and errorMessage, plus a list where
 * each entry holds one invitation and its list of handling records. The invitation carries the
 * artist's details and contact data as strings, and onOff is the only field with a setter, the one
 * value a screen changes after parsing.
 */
package com.midalin.vbn.director.entity;

import java.util.List;

/**
 * 导演的试镜通知（artist/getInviteList，type=1）：每条是邀约及其处理记录
 */
public class DirectoiAuditionEntity {
    /**
     * An int, so a reply without it reads as 0.
     */
    private int errorCode;
    private String errorMessage;
    /**
     * A list at the top level, unlike the favourites models whose data is an object; null if
     * absent.
     */
    private List<DataBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private InviteTryBean inviteTry;
        /**
         * Records for this invitation in the order the reply gives them; null if the reply has
         * none.
         */
        private List<InviteTryHistoryListBean> inviteTryHistoryList;

        public InviteTryBean getInviteTry() {
            return inviteTry;
        }

        public List<InviteTryHistoryListBean> getInviteTryHistoryList() {
            return inviteTryHistoryList;
        }

        /** 邀约：艺人资料、联系电话、试镜视频；约定时间 promiseTime、offer 时间 offerTime 为毫秒数；onOff 为列表项是否展开 */
        public static class InviteTryBean {
            private String id;
            private String sendId;
            private String receiveId;
            private String artistName;
            private String actorPhoto;
            /**
             * Height and weight, like every other value here, are strings; numeric use needs
             * parsing.
             */
            private String actorHeight;
            private String actorWeight;
            private String actorPersonlabel;
            private String address;
            private String phone;
            private String videoId;
            private String mission;
            /**
             * Millisecond times held as text: using one as a time takes a parse such as
             * Long.parseLong, which throws on null or non-digit text.
             */
            private String offerTime;
            private String promiseTime;
            /**
             * A boolean, so it starts false, not expanded, for every parsed entry unless the reply
             * sets it.
             */
            private boolean onOff;
            private String sex;
            private String dateStamp;
            private String updateDate;

            public String getId() {
                return id;
            }

            public String getSendId() {
                return sendId;
            }

            public String getReceiveId() {
                return receiveId;
            }

            public String getArtistName() {
                return artistName;
            }

            public String getActorPhoto() {
                return actorPhoto;
            }

            public String getActorHeight() {
                return actorHeight;
            }

            public String getActorWeight() {
                return actorWeight;
            }

            public String getActorPersonlabel() {
                return actorPersonlabel;
            }

            public String getAddress() {
                return address;
            }

            public String getPhone() {
                return phone;
            }

            public String getVideoId() {
                return videoId;
            }

            public String getMission() {
                return mission;
            }

            public String getOfferTime() {
                return offerTime;
            }

            public String getPromiseTime() {
                return promiseTime;
            }

            public boolean isOnOff() {
                return onOff;
            }

            public void setOnOff(boolean onOff) {
                this.onOff = onOff;
            }

            public String getSex() {
                return sex;
            }

            public String getDateStamp() {
                return dateStamp;
            }

            public String getUpdateDate() {
                return updateDate;
            }
        }

        /** 处理记录：code 为动作码（如 1111），dateStamp 为毫秒数 */
        public static class InviteTryHistoryListBean {
            /**
             * The code is text, so matching an action code like 1111 means comparing strings, e.g.
             * "1111".equals(code).
             */
            private String code;
            private String content;
            private String dateStamp;
            private String directorState;

            public String getCode() {
                return code;
            }

            public String getContent() {
                return content;
            }

            public String getDateStamp() {
                return dateStamp;
            }

            public String getDirectorState() {
                return directorState;
            }
        }
    }
}
