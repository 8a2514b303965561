/*
 * Describes one actor's detail reply: the class extends BaseCallModel and adds a single DataBean
 * holding profile text, numbers, flags and tag lists. Both classes implement Serializable, so an
 * instance fits ACache.put(String, Serializable) and comes back through getAsObject as an Object
 * to be cast. Every field has a plain getter and setter with no checks, and the lists are returned
 * as the same objects that are stored.
 */
package com.midalin.vbn.modle.httpmodel;

import java.io.Serializable;
import java.util.List;

/**
 * 演员详情（user/users/professions/actors/{actorId}）
 */
public class ActorBasicInfoModel extends BaseCallModel implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must itself be Serializable because the outer class holds it in a field; otherwise Java
     * serialization of the outer object throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private int actorId;
        private String actorName;
        private String imageUrl;
        /**
         * Kept as a raw int code with no mapping in this class; 0 until set.
         */
        private int gender;
        private String birthDate;
        /**
         * Height and weight are whole ints, so no fractional value can be kept here.
         */
        private int height;
        private int weight;
        /**
         * The three interval strings have their own setters, so nothing here keeps them in step
         * with height, weight or birthDate.
         */
        private String heightIntervel;
        private String weightIntervel;
        private String ageIntervel;
        private String city;
        private String school;
        private String major;
        private String intro;
        private String mobile;
        /**
         * Raw int code with no meaning defined in this class; 0 until set.
         */
        private int status;
        /**
         * The booleans use two accessor styles: isOpen, isScheduled, isFavorite and isCertificate
         * use isIsX/setIsX, giving bean properties named isOpen and so on. The later five use
         * isX/setX, so bean tools see those properties as needVerificate, faceChecked, iconOld,
         * callable and inviteable.
         */
        private boolean isOpen;
        private boolean isScheduled;
        private boolean isFavorite;
        private boolean isCertificate;
        private boolean isNeedVerificate;
        private boolean isFaceChecked;
        private boolean isIconOld;
        private boolean isCallable;
        private boolean isInviteable;
        /**
         * Counts are set independently and are not derived from any list held here.
         */
        private int photoNum;
        private int videoNum;
        private int partshowNum;
        /**
         * Each tag list is null until set, so callers must check before iterating.
         */
        private List<String> ageTags;
        private List<String> characterTags;
        private List<String> specialityTags;
        private List<String> zodiacTags;

        public int getActorId() {
            return actorId;
        }

        public void setActorId(int actorId) {
            this.actorId = actorId;
        }

        public String getActorName() {
            return actorName;
        }

        public void setActorName(String actorName) {
            this.actorName = actorName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getHeightIntervel() {
            return heightIntervel;
        }

        public void setHeightIntervel(String heightIntervel) {
            this.heightIntervel = heightIntervel;
        }

        public String getWeightIntervel() {
            return weightIntervel;
        }

        public void setWeightIntervel(String weightIntervel) {
            this.weightIntervel = weightIntervel;
        }

        public String getAgeIntervel() {
            return ageIntervel;
        }

        public void setAgeIntervel(String ageIntervel) {
            this.ageIntervel = ageIntervel;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isIsOpen() {
            return isOpen;
        }

        public void setIsOpen(boolean isOpen) {
            this.isOpen = isOpen;
        }

        public boolean isIsScheduled() {
            return isScheduled;
        }

        public void setIsScheduled(boolean isScheduled) {
            this.isScheduled = isScheduled;
        }

        public boolean isIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public boolean isIsCertificate() {
            return isCertificate;
        }

        public void setIsCertificate(boolean isCertificate) {
            this.isCertificate = isCertificate;
        }

        public boolean isNeedVerificate() {
            return isNeedVerificate;
        }

        public void setNeedVerificate(boolean isNeedVerificate) {
            this.isNeedVerificate = isNeedVerificate;
        }

        public boolean isFaceChecked() {
            return isFaceChecked;
        }

        public void setFaceChecked(boolean isFaceChecked) {
            this.isFaceChecked = isFaceChecked;
        }

        public boolean isIconOld() {
            return isIconOld;
        }

        public void setIconOld(boolean isIconOld) {
            this.isIconOld = isIconOld;
        }

        public boolean isCallable() {
            return isCallable;
        }

        public void setCallable(boolean isCallable) {
            this.isCallable = isCallable;
        }

        public boolean isInviteable() {
            return isInviteable;
        }

        public void setInviteable(boolean isInviteable) {
            this.isInviteable = isInviteable;
        }

        public int getPhotoNum() {
            return photoNum;
        }

        public void setPhotoNum(int photoNum) {
            this.photoNum = photoNum;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }

        public int getPartshowNum() {
            return partshowNum;
        }

        public void setPartshowNum(int partshowNum) {
            this.partshowNum = partshowNum;
        }

        /**
         * Returns the stored list itself, so changes made by the caller show up in this object.
         */
        public List<String> getAgeTags() {
            return ageTags;
        }

        public void setAgeTags(List<String> ageTags) {
            this.ageTags = ageTags;
        }

        public List<String> getCharacterTags() {
            return characterTags;
        }

        public void setCharacterTags(List<String> characterTags) {
            this.characterTags = characterTags;
        }

        public List<String> getSpecialityTags() {
            return specialityTags;
        }

        public void setSpecialityTags(List<String> specialityTags) {
            this.specialityTags = specialityTags;
        }

        public List<String> getZodiacTags() {
            return zodiacTags;
        }

        public void setZodiacTags(List<String> zodiacTags) {
            this.zodiacTags = zodiacTags;
        }
    }
}
