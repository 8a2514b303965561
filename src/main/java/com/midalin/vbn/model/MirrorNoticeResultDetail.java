/*
 * One notice. Every field, including the read flag and the timestamp, is a String exposed through
 * a getter only.
 */
package com.midalin.vbn.model;

/**
 * 一条通知：isRead 是否已读，dateStamp 为毫秒数
 */
public class MirrorNoticeResultDetail {
    private String id;
    private String inviteId;
    private String objId;
    private String name;
    private String content;
    private String isRead;
    /**
     * Text holding milliseconds, so it must be parsed, for example with Long.parseLong, before use
     * as a time. Null or non-numeric text makes that parse throw.
     */
    private String dateStamp;
    private String updateDate;
    private String inviteActorType;
    private String inviteDirectorType;

    public String getId() {
        return id;
    }

    public String getInviteId() {
        return inviteId;
    }

    public String getObjId() {
        return objId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getDateStamp() {
        return dateStamp;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getInviteActorType() {
        return inviteActorType;
    }

    public String getInviteDirectorType() {
        return inviteDirectorType;
    }
}
