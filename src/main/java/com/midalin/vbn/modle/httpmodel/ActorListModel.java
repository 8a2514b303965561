/*
 * Wraps an actor list reply: the class extends BaseCallModel and adds data, which holds a list of
 * ActorsBean entries and a page count, each with a plain getter and setter.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 演员列表：搜索、明星脸匹配、推荐演员、收藏的演员
 */
public class ActorListModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ActorsBean> actors;
        /**
         * 0 until setPageCount is called; it is not computed from the actors list.
         */
        private int pageCount;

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
