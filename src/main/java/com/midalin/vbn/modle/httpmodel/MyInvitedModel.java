/*
 * Adds a paged list to the shared code and message: DataBean carries one page of InviteActorsBean
 * entries and a page count, and each entry describes one invited actor with two ids, name, image
 * address, gender, three range strings, age tags, agent name, creation date, status and three
 * flags.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 我发出的邀请列表
 */
public class MyInvitedModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; the getter returns this same list, so changes a caller makes to it show
         * up here.
         */
        private List<InviteActorsBean> inviteActors;
        private int pageCount;

        public List<InviteActorsBean> getInviteActors() {
            return inviteActors;
        }

        public void setInviteActors(List<InviteActorsBean> inviteActors) {
            this.inviteActors = inviteActors;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * Its ints read 0, its strings null and its flags false until set; no setter checks its
         * input.
         */
        public static class InviteActorsBean {

            /**
             * id and actorId are two separate ints, so code that looks up an entry must pick the
             * right one; both read 0 until set.
             */
            private int id;
            private int actorId;
            private String actorName;
            private String imageUrl;
            private int gender;
            /**
             * The three range values are kept as plain strings, not numbers, so any comparison
             * needs them parsed first; the field and accessor spellings are used as they stand.
             */
            private String ageIntervel;
            private String heightIntervel;
            private String weightIntervel;
            /**
             * Null until set and returned without copying.
             */
            private List<String> ageTags;
            private String agentName;
            /**
             * Kept as the text received; nothing here parses it.
             */
            private String createDate;
            /**
             * An int read as given; its values are not listed in this class.
             */
            private int status;
            /**
             * isOpen and isShield are read through isIsOpen and isIsShield, so their bean
             * properties keep the prefix, while isIconOld is read through isIconOld and setIconOld
             * and becomes "iconOld".
             */
            private boolean isOpen;
            private boolean isShield;
            private boolean isIconOld;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getAgeIntervel() {
                return ageIntervel;
            }

            public void setAgeIntervel(String ageIntervel) {
                this.ageIntervel = ageIntervel;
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

            public List<String> getAgeTags() {
                return ageTags;
            }

            public void setAgeTags(List<String> ageTags) {
                this.ageTags = ageTags;
            }

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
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

            public boolean isIsShield() {
                return isShield;
            }

            public void setIsShield(boolean isShield) {
                this.isShield = isShield;
            }

            public boolean isIconOld() {
                return isIconOld;
            }

            public void setIconOld(boolean isIconOld) {
                this.isIconOld = isIconOld;
            }
        }
    }
}
