/*
 * Stand-in for com.ceyuim.model.GroupModel (the com.ceyuim IM / weibo library, not served). Written from
 * the app's calls: a group saved in the local address book (IMDBAdapter.queryGrpIdsByUid).
 */
package com.ceyuim.model;

import java.io.Serializable;

public class GroupModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;

    public GroupModel() {
    }

    public GroupModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return id + ":" + title;
    }
}
