/*
 * Adds a DataBean with a user id, a verification flag and a list of ProfessionsBean entries to the
 * shared code and message. Each ProfessionsBean bundles two ids, a default flag, name, gender,
 * image address, phone, company, an actor count, a status id and four string tag lists. All
 * members only store and return fields, so which profession to use is chosen by the callers that
 * read this list.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 登录、获取身份、切换身份的结果：用户及其全部身份
 */
public class LoginModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int userId;
        /**
         * Read with isNeedVerificate and set with setNeedVerificate, so the bean property is
         * "needVerificate"; it reads false until set.
         */
        private boolean isNeedVerificate;
        /**
         * Null until set; the getter returns this same list, so callers that change it change the
         * list held here.
         */
        private List<ProfessionsBean> professions;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public boolean isNeedVerificate() {
            return isNeedVerificate;
        }

        public void setNeedVerificate(boolean isNeedVerificate) {
            this.isNeedVerificate = isNeedVerificate;
        }

        public List<ProfessionsBean> getProfessions() {
            return professions;
        }

        public void setProfessions(List<ProfessionsBean> professions) {
            this.professions = professions;
        }

        /**
         * Its ints read 0, its strings null and its flag false until set; none of its setters
         * checks its input.
         */
        public static class ProfessionsBean {

            private int professionId;
            private int professionTypeId;
            /**
             * Nothing in this class keeps exactly one profession marked default, so code that
             * picks the default must cope with none or several; its accessors isIsDefault and
             * setIsDefault name the bean property "isDefault".
             */
            private boolean isDefault;
            private String professionName;
            private int gender;
            private String imageUrl;
            /**
             * Stored as text with no format check, like the mobile in GetMobileModel.
             */
            private String mobile;
            private String company;
            /**
             * A stored count, not derived from any list here.
             */
            private int actorCount;
            /**
             * An int read as given; its values are not listed in this class.
             */
            private int professionStatusId;
            /**
             * The four tag lists are null until set and are returned without copying, so editing a
             * returned list edits this profession.
             */
            private List<String> ageTags;
            private List<String> characterTags;
            private List<String> specialityTags;
            private List<String> zodiacTags;

            public int getProfessionId() {
                return professionId;
            }

            public void setProfessionId(int professionId) {
                this.professionId = professionId;
            }

            public int getProfessionTypeId() {
                return professionTypeId;
            }

            public void setProfessionTypeId(int professionTypeId) {
                this.professionTypeId = professionTypeId;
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

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public int getActorCount() {
                return actorCount;
            }

            public void setActorCount(int actorCount) {
                this.actorCount = actorCount;
            }

            public int getProfessionStatusId() {
                return professionStatusId;
            }

            public void setProfessionStatusId(int professionStatusId) {
                this.professionStatusId = professionStatusId;
            }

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
}
