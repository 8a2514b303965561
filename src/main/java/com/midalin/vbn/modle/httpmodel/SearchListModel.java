/*
 * Search response whose data object carries three separate result lists (actors, agents and crews)
 * plus one page count. Any list the response leaves out stays null rather than empty, so callers
 * check for null before iterating.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchListModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ActorsBean> actors;
        private List<AgentsBean> agents;
        private List<CrewsBean> crews;
        /**
         * One page count covers the whole data object; there is no separate count per list.
         */
        private int pageCount;

        public List<ActorsBean> getActors() {
            return actors;
        }

        public void setActors(List<ActorsBean> actors) {
            this.actors = actors;
        }

        public List<AgentsBean> getAgents() {
            return agents;
        }

        public void setAgents(List<AgentsBean> agents) {
            this.agents = agents;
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
