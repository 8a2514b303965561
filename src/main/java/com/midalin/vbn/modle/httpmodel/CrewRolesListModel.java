/*
 * Adds a paged role list to the shared code and message: DataBean carries one page of RolesBean
 * entries and a page count, and each RolesBean describes one role with ids, text, counts, flags
 * and three tag lists. No method does more than store or return a field, so every rule about these
 * values lives with the code that fills and reads them.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 剧组的角色列表
 */
public class CrewRolesListModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; the getter hands back this same list, so a caller that adds or removes
         * entries changes the list held here.
         */
        private List<RolesBean> roles;
        private int pageCount;

        public List<RolesBean> getRoles() {
            return roles;
        }

        public void setRoles(List<RolesBean> roles) {
            this.roles = roles;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * Each of its ints reads 0 and each boolean false until set, so an absent value looks the
         * same as an explicit 0 or false; no setter checks its input.
         */
        public static class RolesBean {

            private int roleId;
            private int crewId;
            private String roleName;
            private String roleIntro;
            private String otherClaim;
            private int gender;
            private int joinCount;
            private int recommendationCount;
            /**
             * With the accessors isFavorite and setFavorite the bean property is named "favorite",
             * while isApplied and isRecruit, read through isIsApplied and isIsRecruit, keep the
             * prefix as "isApplied" and "isRecruit"; renaming an accessor changes the name any
             * bean-based tool sees.
             */
            private boolean isFavorite;
            private boolean isApplied;
            private boolean isRecruit;
            /**
             * The three tag lists are null until set and are returned without copying.
             */
            private List<String> ageTags;
            private List<String> characterTags;
            private List<String> roleLevelTags;
            /**
             * Read with isLocalAdd and set with setLocalAdd, so its bean property is "localAdd";
             * it reads false until set.
             */
            private boolean isLocalAdd;

            public int getRoleId() {
                return roleId;
            }

            public void setRoleId(int roleId) {
                this.roleId = roleId;
            }

            public int getCrewId() {
                return crewId;
            }

            public void setCrewId(int crewId) {
                this.crewId = crewId;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public String getRoleIntro() {
                return roleIntro;
            }

            public void setRoleIntro(String roleIntro) {
                this.roleIntro = roleIntro;
            }

            public String getOtherClaim() {
                return otherClaim;
            }

            public void setOtherClaim(String otherClaim) {
                this.otherClaim = otherClaim;
            }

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

            public int getRecommendationCount() {
                return recommendationCount;
            }

            public void setRecommendationCount(int recommendationCount) {
                this.recommendationCount = recommendationCount;
            }

            public boolean isFavorite() {
                return isFavorite;
            }

            public void setFavorite(boolean isFavorite) {
                this.isFavorite = isFavorite;
            }

            public boolean isIsApplied() {
                return isApplied;
            }

            public void setIsApplied(boolean isApplied) {
                this.isApplied = isApplied;
            }

            public boolean isIsRecruit() {
                return isRecruit;
            }

            public void setIsRecruit(boolean isRecruit) {
                this.isRecruit = isRecruit;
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

            public List<String> getRoleLevelTags() {
                return roleLevelTags;
            }

            public void setRoleLevelTags(List<String> roleLevelTags) {
                this.roleLevelTags = roleLevelTags;
            }

            public boolean isLocalAdd() {
                return isLocalAdd;
            }

            public void setLocalAdd(boolean isLocalAdd) {
                this.isLocalAdd = isLocalAdd;
            }
        }
    }
}
