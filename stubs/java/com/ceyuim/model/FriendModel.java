/*
 * Stand-in for com.ceyuim.model.FriendModel (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: a friend or friend request; whether its avatar is in the cache is not kept (nothing reads it).
 */
package com.ceyuim.model;

import java.io.Serializable;

public class FriendModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String u_id;
    public String u_name;
    public String avatar;
    public String remark;
    public boolean isReply;
    public boolean checked;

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

    public String getRemark() {
        return remark;
    }

    public boolean isReply() {
        return isReply;
    }

    public void setReply(boolean isReply) {
        this.isReply = isReply;
    }

    public void setHasImg(boolean hasImg) {
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
