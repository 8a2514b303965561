/*
 * Adds a paged payload to the shared code and message: one page of CrewsBean entries plus the page
 * count.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 收藏的剧组列表
 */
public class CollectionOfCrewModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CrewsBean> crews;
        /**
         * Stored as given and 0 until set; nothing here checks it against the list size.
         */
        private int pageCount;

        public List<CrewsBean> getCrews() {
            return crews;
        }

        public void setCrews(List<CrewsBean> crews) {
            this.crews = crews;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
    }
}
