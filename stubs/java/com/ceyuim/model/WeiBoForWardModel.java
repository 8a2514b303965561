/*
 * Stand-in for com.ceyuim.model.WeiBoForWardModel (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: the weibo a forwarded weibo quotes, as the IM server sends it or as built from its detail.
 */
package com.ceyuim.model;

import java.io.Serializable;

/**
 * Holds a quoted weibo in public fields with plain accessors; the no-argument constructor leaves
 * all fields null, and the long constructor fills every field but u_id (left null until setU_id)
 * and takes avatar before u_name, so swapped arguments still compile.
 */
public class WeiBoForWardModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String weibo_id;
    public String u_id;
    public String u_name;
    public String avatar;
    public String content;
    public String update_time;
    public String pic1;
    public String pic2;
    public String pic3;
    public String pic4;
    public String pic5;
    public String pic6;
    public String pic7;
    public String pic8;
    public String pic9;

    public String getWeibo_id() {
        return weibo_id;
    }

    public void setWeibo_id(String weibo_id) {
        this.weibo_id = weibo_id;
    }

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

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getPic4() {
        return pic4;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
    }

    public String getPic5() {
        return pic5;
    }

    public void setPic5(String pic5) {
        this.pic5 = pic5;
    }

    public String getPic6() {
        return pic6;
    }

    public void setPic6(String pic6) {
        this.pic6 = pic6;
    }

    public String getPic7() {
        return pic7;
    }

    public void setPic7(String pic7) {
        this.pic7 = pic7;
    }

    public String getPic8() {
        return pic8;
    }

    public void setPic8(String pic8) {
        this.pic8 = pic8;
    }

    public String getPic9() {
        return pic9;
    }

    public void setPic9(String pic9) {
        this.pic9 = pic9;
    }

    public WeiBoForWardModel() {
    }

    public WeiBoForWardModel(String weibo_id, String avatar, String u_name, String content, String update_time,
            String pic1, String pic2, String pic3, String pic4, String pic5, String pic6, String pic7, String pic8,
            String pic9) {
        this.weibo_id = weibo_id;
        this.avatar = avatar;
        this.u_name = u_name;
        this.content = content;
        this.update_time = update_time;
        this.pic1 = pic1;
        this.pic2 = pic2;
        this.pic3 = pic3;
        this.pic4 = pic4;
        this.pic5 = pic5;
        this.pic6 = pic6;
        this.pic7 = pic7;
        this.pic8 = pic8;
        this.pic9 = pic9;
    }
}
