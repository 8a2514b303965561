/*
 * Holds one role's fields for the role list sent as JSON when publishing a crew; the outer class
 * has no members and only namespaces DataEntity.
 */
package com.midalin.vbn.director.entity;

/**
 * 发布剧组（director/addDirector）时角色列表的 JSON（参数 data）
 */
public class DirectorByJson {

    /** 一个角色 */
    public static class DataEntity {
        /**
         * Setters only: the caller writes the values and they are read back solely by serializing
         * the fields.
         */
        private String name;
        private String sex;
        private String actAge;
        private String partShow;
        private String titlePage;

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setActAge(String actAge) {
            this.actAge = actAge;
        }

        public void setPartShow(String partShow) {
            this.partShow = partShow;
        }

        public void setTitlePage(String titlePage) {
            this.titlePage = titlePage;
        }
    }
}
