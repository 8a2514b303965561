/*
 * One performer's profile as received. Every field, including heights, weights and counts, is a
 * String, so callers must parse them and handle null or non-numeric text. Access is uneven: id and
 * faceUrl have only setters, and every other field has only a getter. Those other fields are
 * therefore set by deserialization and cannot be changed through this class afterwards.
 */
package com.midalin.vbn.model;

/**
 * 艺人：基本资料、标签 persionLabel（以 ";" 分隔）、人脸认证 faceStatus、照片/视频/角色数
 */
public class ActorMsgResultDataArtist {
    /**
     * Write-only here: no getter exists, so code that needs the id cannot read it from this
     * object.
     */
    private String id;
    private String objId;
    private String name;
    private String nickname;
    private String sex;
    private String birth;
    private String height;
    private String weight;
    private String eMail;
    private String phone;
    private String school;
    private String actAge;
    private String address;
    private String middleMan;
    /**
     * With String.split(";"), "a;b;" gives two labels, because trailing empty strings are dropped.
     */
    private String persionLabel;
    private String photo;
    private String faceUrl;
    private String faceStatus;
    private String authenticate;
    private String isAuthenticate;
    private String photoNum;
    private String videoNum;
    private String partshowNum;

    public void setId(String id) {
        this.id = id;
    }

    public String getObjId() {
        return objId;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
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

    public String geteMail() {
        return eMail;
    }

    public String getPhone() {
        return phone;
    }

    public String getSchool() {
        return school;
    }

    public String getActAge() {
        return actAge;
    }

    public String getAddress() {
        return address;
    }

    public String getMiddleMan() {
        return middleMan;
    }

    public String getPersionLabel() {
        return persionLabel;
    }

    public String getPhoto() {
        return photo;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getFaceStatus() {
        return faceStatus;
    }

    public String getAuthenticate() {
        return authenticate;
    }

    public String getIsAuthenticate() {
        return isAuthenticate;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public String getPartshowNum() {
        return partshowNum;
    }
}
