/*
 * One agent list entry with numeric id, name, company and actor count, each with a plain getter
 * and setter and no checks.
 */
package com.midalin.vbn.modle.httpmodel;

/**
 * 经纪人列表项
 */
public class AgentsBean {

    private int agentId;
    private String agentName;
    private String company;
    /**
     * A stored number with its own setter, not counted from any list in this class; 0 until set.
     */
    private int actorCount;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getActorCount() {
        return actorCount;
    }

    public void setActorCount(int actorCount) {
        this.actorCount = actorCount;
    }
}
