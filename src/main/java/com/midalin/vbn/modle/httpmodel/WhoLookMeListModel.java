/*
 * Paged list of who viewed the user's profile: extends BaseCallModel and adds a data object
 * holding SeensBean entries and a page count. Each entry describes one viewer with an id, name,
 * type, gender, company, recent crew, height and weight ranges, and two lists of tag strings. All
 * fields are plain mutable values with getters and setters, and list fields stay null when absent.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 谁看了我
 */
public class WhoLookMeListModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the response; pageCount stays 0 when the response gives none.
     */
    public static class DataBean {

        private List<SeensBean> seens;
        private int pageCount;

        public List<SeensBean> getSeens() {
            return seens;
        }

        public void setSeens(List<SeensBean> seens) {
            this.seens = seens;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * One viewer row. Numeric codes such as typeId and gender are stored as ints and
         * interpreted elsewhere.
         */
        public static class SeensBean {

            private int id;
            private String name;
            /**
             * Integer code kept as received; its meaning is not defined in this class.
             */
            private int typeId;
            /**
             * Stored as an int, not a boolean or enum, so any mapping to labels is done by the
             * caller.
             */
            private int gender;
            private String company;
            private String recentCrew;
            /**
             * Height and weight ranges are held as whole strings, not split into bounds.
             */
            private String heightIntervel;
            private String weightIntervel;
            /**
             * Tags arrive as plain strings, not TagsBean ids; either list may be null.
             */
            private List<String> ageTags;
            private List<String> characterTags;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getRecentCrew() {
                return recentCrew;
            }

            public void setRecentCrew(String recentCrew) {
                this.recentCrew = recentCrew;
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

            public List<String> getCharacterTags() {
                return characterTags;
            }

            public void setCharacterTags(List<String> characterTags) {
                this.characterTags = characterTags;
            }
        }
    }
}
