/*
 * Adds one payload with two lists to the shared code and message: CarouselsBean entries and
 * CrewsBean entries, plus a page count.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 首屏：轮播与剧组列表
 */
public class FirstScreenCrewModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CarouselsBean> carousels;
        private List<CrewsBean> crews;
        /**
         * Stored as given and 0 until set; it sits beside both lists, and nothing here says which
         * one it counts.
         */
        private int pageCount;

        public List<CarouselsBean> getCarousels() {
            return carousels;
        }

        public void setCarousels(List<CarouselsBean> carousels) {
            this.carousels = carousels;
        }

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
