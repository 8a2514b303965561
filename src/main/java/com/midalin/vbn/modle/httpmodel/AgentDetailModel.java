/*
 * Wraps an agent's detail reply: the class extends BaseCallModel and adds data with an AgentBean
 * for the agent, a list of ActorsBean entries and a page count. Each part has a plain getter and
 * setter.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 经纪人详情及旗下演员
 */
public class AgentDetailModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private AgentBean agent;
        private List<ActorsBean> actors;
        /**
         * 0 until set; not computed from the actors list.
         */
        private int pageCount;

        public AgentBean getAgent() {
            return agent;
        }

        public void setAgent(AgentBean agent) {
            this.agent = agent;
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

        /**
         * Static nested class holding the agent's name, company and showActorCount.
         */
        public static class AgentBean {

            private String name;
            private String company;
            /**
             * Set independently of actors.size(); nothing here ties the two together.
             */
            private int showActorCount;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public int getShowActorCount() {
                return showActorCount;
            }

            public void setShowActorCount(int showActorCount) {
                this.showActorCount = showActorCount;
            }
        }
    }
}
