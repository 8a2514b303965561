/*
 * Response model for an actor's audition invitations: an error code and message, then a list in
 * which each DataBean pairs one invitation (InviteTryBean) with its handling records
 * (InviteTryHistoryListBean). Every field is private and has only a getter, except
 * InviteTryBean.onOff, which also has a setter so a list can record whether an item is expanded.
 */
package com.midalin.vbn.actor.entity;

import java.util.List;

/**
 * 艺人的试镜通知（artist/getInviteList，type=0）：每条是邀约及其处理记录
 */
public class ActorAuditionEntity {
    private int errorCode;
    private String errorMessage;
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

    /**
     * One entry of data: an invitation and the list of records about it.
     */
    public static class DataBean {
        private InviteTryBean inviteTry;
        private List<InviteTryHistoryListBean> inviteTryHistoryList;

        public InviteTryBean getInviteTry() {
            return inviteTry;
        }

        public List<InviteTryHistoryListBean> getInviteTryHistoryList() {
            return inviteTryHistoryList;
        }

        /** 邀约：剧组、角色、导演、试镜要求；约定时间 promiseTime、offer 时间 offerTime 为毫秒数；onOff 为列表项是否展开 */
        public static class InviteTryBean {
            /**
             * The invitation's own id, separate from partId and directorId, which belong to the
             * role and the director.
             */
            private String id;
            private String crewName;
            private String partId;
            private String partName;
            private String partShow;
            private String directorId;
            private String sendName;
            private String sex;
            private String actAge;
            private String email;
            private String phone;
            private String mission;
            /**
             * Both times are kept as strings, so a caller parses them, for example
             * Long.parseLong(getOfferTime()), before using them as millisecond values.
             */
            private String offerTime;
            private String promiseTime;
            /**
             * A primitive boolean, so it is false unless set, and an item starts collapsed until
             * setOnOff(true) is called.
             */
            private boolean onOff;
            private String dateStamp;
            private String updateDate;

            public String getId() {
                return id;
            }

            public String getCrewName() {
                return crewName;
            }

            public String getPartId() {
                return partId;
            }

            public String getPartName() {
                return partName;
            }

            public String getPartShow() {
                return partShow;
            }

            public String getDirectorId() {
                return directorId;
            }

            public String getSendName() {
                return sendName;
            }

            public String getSex() {
                return sex;
            }

            public String getActAge() {
                return actAge;
            }

            public String getEmail() {
                return email;
            }

            public String getPhone() {
                return phone;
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

            public String getDateStamp() {
                return dateStamp;
            }

            public String getUpdateDate() {
                return updateDate;
            }
        }

        /** 处理记录：code 为动作码（如 2101），dateStamp 为毫秒数 */
        public static class InviteTryHistoryListBean {
            /**
             * The action code is a string, so compare it with equals, for example
             * "2101".equals(getCode()), not as a number.
             */
            private String code;
            private String content;
            private String dateStamp;
            private String updateDate;
            /**
             * Kept as a string like the other fields; no conversion happens in this class.
             */
            private String artistState;

            public String getCode() {
                return code;
            }

            public String getContent() {
                return content;
            }

            public String getDateStamp() {
                return dateStamp;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public String getArtistState() {
                return artistState;
            }
        }
    }
}
