/*
 * Wraps an agent list reply: the class extends BaseCallModel and adds data holding a list of
 * AgentsBean entries and a page count, each with a plain getter and setter.
 */
package com.midalin.vbn.modle.httpmodel;

import java.util.List;

/**
 * 收藏的经纪人列表
 */
public class AgentListModel extends BaseCallModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<AgentsBean> agents;
        /**
         * 0 until set, and not derived from agents.size().
         */
        private int pageCount;

        public List<AgentsBean> getAgents() {
            return agents;
        }

        public void setAgents(List<AgentsBean> agents) {
            this.agents = agents;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
    }
}
