/*
 * Stand-in for com.ceyuim.model.LikeModel (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: a user who liked a weibo.
 */
package com.ceyuim.model;

import java.io.Serializable;

public class LikeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String u_id;
    public String u_name;
    public String avatar;

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
