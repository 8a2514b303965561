/*
 * Carries one profession profile as plain fields, each with a getter and setter that store and
 * return the value unchanged. Unlike CrewsBean and ImagesBean, it does not implement Serializable,
 * so Java serialization cannot carry it as is. Numeric ids and counts are primitives that read 0
 * when never set, and the flags read false.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

public class DefaultProfessionInfoModel {

    private String professionTypeName;
    /**
     * Gender is an int code, and this class defines no mapping from numbers to meanings.
     */
    private int gender;
    private String professionStatusName;
    /**
     * This is kept next to professionStatusName, but nothing here keeps the id and the name in
     * step, so setting one leaves the other unchanged.
     */
    private int professionStatusId;
    private String mobile;
    /**
     * It is exposed as isIsDefault/setIsDefault, so JavaBeans introspection names the property
     * isDefault rather than default.
     */
    private boolean isDefault;
    private String professionName;
    private String imageUrl;
    private String company;
    private int professionTypeId;
    private int professionId;
    private String zodiac;
    /**
     * This is a primitive count, so 0 covers both a real zero and a value that was never set.
     */
    private int actorCount;
    private boolean needVerificate;
    /**
     * The four tag lists hold plain strings, while InitialInformationModel delivers tags as
     * TagsBean lists, so values taken from there must be converted before they are stored here.
     */
    private List<String> zodiacTags;
    private List<String> characterTags;
    private List<String> ageTags;
    private List<String> specialityTags;

    public String getProfessionTypeName() {
        return professionTypeName;
    }

    public void setProfessionTypeName(String professionTypeName) {
        this.professionTypeName = professionTypeName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getProfessionStatusName() {
        return professionStatusName;
    }

    public void setProfessionStatusName(String professionStatusName) {
        this.professionStatusName = professionStatusName;
    }

    public int getProfessionStatusId() {
        return professionStatusId;
    }

    public void setProfessionStatusId(int professionStatusId) {
        this.professionStatusId = professionStatusId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getProfessionTypeId() {
        return professionTypeId;
    }

    public void setProfessionTypeId(int professionTypeId) {
        this.professionTypeId = professionTypeId;
    }

    public int getProfessionId() {
        return professionId;
    }

    public void setProfessionId(int professionId) {
        this.professionId = professionId;
    }

    /**
     * This returns the stored list itself, so edits made by the caller change this bean's list.
     */
    public List<String> getZodiacTags() {
        return zodiacTags;
    }

    public void setZodiacTags(List<String> zodiacTags) {
        this.zodiacTags = zodiacTags;
    }

    public List<String> getCharacterTags() {
        return characterTags;
    }

    public void setCharacterTags(List<String> characterTags) {
        this.characterTags = characterTags;
    }

    public List<String> getAgeTags() {
        return ageTags;
    }

    public void setAgeTags(List<String> ageTags) {
        this.ageTags = ageTags;
    }

    public List<String> getSpecialityTags() {
        return specialityTags;
    }

    public void setSpecialityTags(List<String> specialityTags) {
        this.specialityTags = specialityTags;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public int getActorCount() {
        return actorCount;
    }

    public void setActorCount(int actorCount) {
        this.actorCount = actorCount;
    }

    /**
     * It uses the plain is prefix, so its bean property is needVerificate, unlike isIsDefault.
     */
    public boolean isNeedVerificate() {
        return needVerificate;
    }

    public void setNeedVerificate(boolean needVerificate) {
        this.needVerificate = needVerificate;
    }
}
