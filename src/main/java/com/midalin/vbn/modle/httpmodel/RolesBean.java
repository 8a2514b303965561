/*
 * Holds one role record together with its crew details as plain fields, each exposed through a
 * getter and setter that store and return values unchanged. Unlike CrewsBean, it does not
 * implement Serializable. It also holds publisherId as an int, where CrewsBean uses a String.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

public class RolesBean
{

    private String status;
    private String memo;
    /**
     * Primitive ids default to 0 when never set, so a 0 cannot be told apart from a missing id.
     */
    private int roleId;
    private String crewName;
    private boolean isRecruit;
    private boolean isFirst;
    private String crewType;
    private int publisherId;
    private boolean isDeleted;
    private int crewId;
    /**
     * Both createDate and createTime are raw strings, and nothing here parses them or keeps them
     * consistent with each other.
     */
    private String createDate;
    private String createTime;
    private String roleIntro;
    private String roleName;
    /**
     * It is exposed as isIsApplied/setIsApplied, so JavaBeans introspection reports a property
     * named isApplied, the same as the field name.
     */
    private boolean isApplied;
    /**
     * Gender is an int code of the same type as DefaultProfessionInfoModel's gender, and no
     * mapping of its values is defined here.
     */
    private int gender;
    /**
     * This is a primitive count, so it reads 0 both for a real zero and when it was never set.
     */
    private int joinCount;
    /**
     * This is typed as Object, so callers must check its runtime type before using it.
     */
    private Object signature;
    /**
     * The tag lists are plain strings, and their getters return the stored list itself, so edits a
     * caller makes change this bean.
     */
    private List<String> platformTags;
    private List<String> ageTags;
    private List<String> topicTags;
    private List<String> roleLevelTags;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public Object getSignature() {
        return signature;
    }

    public void setSignature(Object signature) {
        this.signature = signature;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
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

    public int getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRoleIntro() {
        return roleIntro;
    }

    public void setRoleIntro(String roleIntro) {
        this.roleIntro = roleIntro;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getCrewId() {
        return crewId;
    }

    public void setCrewId(int crewId) {
        this.crewId = crewId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<String> getPlatformTags() {
        return platformTags;
    }

    public void setPlatformTags(List<String> platformTags) {
        this.platformTags = platformTags;
    }

    public List<String> getAgeTags() {
        return ageTags;
    }

    public void setAgeTags(List<String> ageTags) {
        this.ageTags = ageTags;
    }

    public List<String> getTopicTags() {
        return topicTags;
    }

    public void setTopicTags(List<String> topicTags) {
        this.topicTags = topicTags;
    }

    public List<String> getRoleLevelTags() {
        return roleLevelTags;
    }

    public void setRoleLevelTags(List<String> roleLevelTags) {
        this.roleLevelTags = roleLevelTags;
    }

    public boolean isIsApplied() {
        return isApplied;
    }

    public void setIsApplied(boolean isApplied) {
        this.isApplied = isApplied;
    }
}
