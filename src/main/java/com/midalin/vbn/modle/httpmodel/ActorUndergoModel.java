/*
 * Wraps an actor's history reply: the class extends BaseCallModel and adds data, which holds a
 * list of PartShowsBean records and a page count. Each record describes one production with its
 * crew name, shoot date, type, director, cast, role name, role-level tags and description. All
 * fields are plain values with getters and setters and no checks.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 演员经历列表
 */
public class ActorUndergoModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so callers must check before iterating.
         */
        private List<PartShowsBean> partShows;
        private int pageCount;

        public List<PartShowsBean> getPartShows() {
            return partShows;
        }

        public void setPartShows(List<PartShowsBean> partShows) {
            this.partShows = partShows;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * Static nested class, so records can be created without an enclosing DataBean.
         */
        public static class PartShowsBean {

            /**
             * Numeric identifier of the record; 0 until set.
             */
            private int partShowId;
            private String crewName;
            /**
             * Kept as a string with no parsing or date checks here.
             */
            private String shootDate;
            /**
             * Free text, not an enum, so any value is accepted.
             */
            private String type;
            private String director;
            /**
             * A single string rather than a list, unlike roleLevelTags, so splitting it into names
             * is left to the caller.
             */
            private String actors;
            private String roleName;
            /**
             * Returned as the same list object, so edits by the caller show up in this record.
             */
            private List<String> roleLevelTags;
            private String description;

            public int getPartShowId() {
                return partShowId;
            }

            public void setPartShowId(int partShowId) {
                this.partShowId = partShowId;
            }

            public String getCrewName() {
                return crewName;
            }

            public void setCrewName(String crewName) {
                this.crewName = crewName;
            }

            public String getShootDate() {
                return shootDate;
            }

            public void setShootDate(String shootDate) {
                this.shootDate = shootDate;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getDirector() {
                return director;
            }

            public void setDirector(String director) {
                this.director = director;
            }

            public String getActors() {
                return actors;
            }

            public void setActors(String actors) {
                this.actors = actors;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }

            public List<String> getRoleLevelTags() {
                return roleLevelTags;
            }

            public void setRoleLevelTags(List<String> roleLevelTags) {
                this.roleLevelTags = roleLevelTags;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
