/*
 * Stand-in for com.ceyuim.model.UserModel (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: a user of a search or a group; whether its avatar is in the cache is not kept (nothing reads it).
 */
package com.ceyuim.model;

import java.io.Serializable;

public class UserModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String u_id;
    public String u_name;
    public String avatar;
    public boolean isclick;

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

    public void setHasPic(boolean hasPic) {
    }

    public boolean isIsclick() {
        return isclick;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }
}
