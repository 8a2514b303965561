/*
 * Stand-in for com.ceyuim.model.CommentModel (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: a comment on a weibo.
 */
package com.ceyuim.model;

import java.io.Serializable;

public class CommentModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String u_id;
    public String u_name;
    public String avatar;
    public String content;
    public String publish_time;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublish_time() {
        return publish_time;
    }
}
