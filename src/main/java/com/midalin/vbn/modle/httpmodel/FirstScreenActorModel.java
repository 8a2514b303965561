/*
 * Adds one payload with two lists to the shared code and message: CarouselsBean entries and
 * ActorsBean entries, plus a page count.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 首屏：轮播与演员列表
 */
public class FirstScreenActorModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CarouselsBean> carousels;
        private List<ActorsBean> actors;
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

        public List<ActorsBean> getActors() {
            return actors;
        }

        public void setActors(List<ActorsBean> actors) {
            this.actors = actors;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
    }
}
