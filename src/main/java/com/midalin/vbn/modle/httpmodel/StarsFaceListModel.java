/*
 * Response for the star-face list: extends BaseCallModel and adds a data object holding a page of
 * StarsBean entries and a page count. Each entry carries a numeric id, a display name and an image
 * URL. All fields are plain mutable values with getters and setters.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 明星脸列表
 */
public class StarsFaceListModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<StarsBean> stars;
        private int pageCount;

        public List<StarsBean> getStars() {
            return stars;
        }

        public void setStars(List<StarsBean> stars) {
            this.stars = stars;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * One star in the list; the id is numeric while name and image URL are kept as strings
         * exactly as received.
         */
        public static class StarsBean {

            private int starId;
            private String starName;
            /**
             * URL string as received, with no trimming or validation here.
             */
            private String imageUrl;

            public int getStarId() {
                return starId;
            }

            public void setStarId(int starId) {
                this.starId = starId;
            }

            public String getStarName() {
                return starName;
            }

            public void setStarName(String starName) {
                this.starName = starName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}
