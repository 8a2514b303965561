/*
 * Wraps a reply listing role applications: the class extends BaseCallModel and adds data with a
 * list of ApplyActorsBean entries and a page count. Each entry joins actor details (id, name,
 * image, gender, age tags) with the crew and role applied for, a creation date, a status code and
 * a flag. Every field has a plain getter and setter with no checks.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 向我申请角色的演员列表
 */
public class ApplyRolesOfMineModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ApplyActorsBean> applyActors;
        /**
         * 0 until set; not computed from applyActors.size().
         */
        private int pageCount;

        public List<ApplyActorsBean> getApplyActors() {
            return applyActors;
        }

        public void setApplyActors(List<ApplyActorsBean> applyActors) {
            this.applyActors = applyActors;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * Static nested class, so entries can be created without an enclosing DataBean.
         */
        public static class ApplyActorsBean {

            /**
             * id and actorId are separate ints, so an entry's own id is not the actor's id.
             */
            private int id;
            private int actorId;
            private String actorName;
            private String imageUrl;
            /**
             * Raw int code with no mapping in this class; 0 until set.
             */
            private int gender;
            /**
             * Null until set, and returned as the same list object, so caller edits show up here.
             */
            private List<String> ageTags;
            private String crewName;
            private String roleName;
            /**
             * Kept as a plain string with no date parsing here.
             */
            private String createDate;
            /**
             * Raw int code whose values are not defined in this class; 0 until set.
             */
            private int status;
            /**
             * Accessors are isIconOld/setIconOld, so bean tools see this boolean property as
             * iconOld.
             */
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

            public List<String> getAgeTags() {
                return ageTags;
            }

            public void setAgeTags(List<String> ageTags) {
                this.ageTags = ageTags;
            }

            public String getCrewName() {
                return crewName;
            }

            public void setCrewName(String crewName) {
                this.crewName = crewName;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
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

            public boolean isIconOld() {
                return isIconOld;
            }

            public void setIconOld(boolean isIconOld) {
                this.isIconOld = isIconOld;
            }
        }
    }
}
