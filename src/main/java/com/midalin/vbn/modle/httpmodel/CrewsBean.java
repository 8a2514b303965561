/*
 * Holds one crew record as plain fields, each with a getter and setter, so that a deserializer or
 * caller can fill it and screens can read it back. No method checks or changes a value: every
 * getter returns the field as stored, and every setter overwrites it. The class is Serializable,
 * so Java serialization can carry an instance whole, but only if every value it holds is also
 * serializable.
 */
package com.midalin.vbn.modle.httpmodel;

import java.io.Serializable;
import java.util.List;

public class CrewsBean implements Serializable
{

    private String status;
    private String memo;
    private String crewName;
    private String imageUrl;
    /**
     * This is a primitive, so it reads 0 when it was never set, not null.
     */
    private int recommendationCount;
    /**
     * Like the other boolean flags here, this defaults to false when never set, so a missing value
     * looks the same as an explicit false.
     */
    private boolean isPreparing;
    private String publisherName;
    private boolean isShow;
    /**
     * Dates are kept as the raw strings they were set with, and nothing in this class parses or
     * checks their format.
     */
    private String beginDate;
    private boolean isFirst;
    private String crewType;
    /**
     * This is a String here, while RolesBean holds its publisherId as an int, so comparing the two
     * needs a conversion.
     */
    private String publisherId;
    private boolean isDeleted;
    private boolean isOnlyone;
    private int crewId;
    private String shootCycle;
    private String createDate;
    private boolean isRecruit;
    /**
     * The getter returns this same list reference, not a copy, so changes a caller makes to it
     * show up in the bean.
     */
    private List<String> platformTags;
    private List<String> topicTags;
    private String assistantDirectorMobile;
    private String recruitEndDate;
    /**
     * This is typed as Object, so it holds whatever value was put in it, and callers must check
     * its runtime type before using it.
     */
    private Object signature;

    private boolean isPoster;

    /**
     * This accessor is named isPoster rather than isIsPoster like the other flags. JavaBeans
     * introspection therefore sees the property as poster, while isIsRecruit exposes a property
     * named isRecruit.
     */
    public boolean isPoster() {
        return isPoster;
    }

    public void setPoster(boolean poster) {
        isPoster = poster;
    }

    public String getAssistantDirectorMobile() {
        return assistantDirectorMobile;
    }

    public void setAssistantDirectorMobile(String assistantDirectorMobile) {
        this.assistantDirectorMobile = assistantDirectorMobile;
    }

    public String getRecruitEndDate() {
        return recruitEndDate;
    }

    public void setRecruitEndDate(String recruitEndDate) {
        this.recruitEndDate = recruitEndDate;
    }

    public Object getSignature() {
        return signature;
    }

    public void setSignature(Object signature) {
        this.signature = signature;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCrewName() {
        return crewName;
    }

    public void setCrewName(String crewName) {
        this.crewName = crewName;
    }

    public boolean isIsRecruit() {
        return isRecruit;
    }

    public void setIsRecruit(boolean isRecruit) {
        this.isRecruit = isRecruit;
    }

    public boolean isIsPreparing() {
        return isPreparing;
    }

    public void setIsPreparing(boolean isPreparing) {
        this.isPreparing = isPreparing;
    }

    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public boolean isIsFirst() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public String getCrewType() {
        return crewType;
    }

    public void setCrewType(String crewType) {
        this.crewType = crewType;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean isIsOnlyone() {
        return isOnlyone;
    }

    public void setIsOnlyone(boolean isOnlyone) {
        this.isOnlyone = isOnlyone;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCrewId() {
        return crewId;
    }

    public void setCrewId(int crewId) {
        this.crewId = crewId;
    }

    public String getShootCycle() {
        return shootCycle;
    }

    public void setShootCycle(String shootCycle) {
        this.shootCycle = shootCycle;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public int getRecommendationCount() {
        return recommendationCount;
    }

    public void setRecommendationCount(int recommendationCount) {
        this.recommendationCount = recommendationCount;
    }
}
