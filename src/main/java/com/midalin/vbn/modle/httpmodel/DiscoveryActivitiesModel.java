/*
 * Adds a paged activity list to the shared code and message: DataBean carries one page of
 * ActivitiesBean entries and a page count, and each entry holds an integer id with a name, intro,
 * image address and forward address.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 发现页活动列表
 */
public class DiscoveryActivitiesModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; the getter returns this same list rather than a copy.
         */
        private List<ActivitiesBean> activities;
        /**
         * Reads 0 until set; nothing here relates it to the number of entries in the list.
         */
        private int pageCount;

        public List<ActivitiesBean> getActivities() {
            return activities;
        }

        public void setActivities(List<ActivitiesBean> activities) {
            this.activities = activities;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * Every field is a String or an int with no checks, so any string here may be null and id
         * reads 0 until set.
         */
        public static class ActivitiesBean {

            private int id;
            private String name;
            private String intro;
            private String imageUrl;
            private String forwardUrl;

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

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getForwardUrl() {
                return forwardUrl;
            }

            public void setForwardUrl(String forwardUrl) {
                this.forwardUrl = forwardUrl;
            }
        }
    }
}
