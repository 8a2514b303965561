/*
 * Stand-in for com.ceyuim.bean.WeiboDetailBean (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: the weibo detail answer.
 */
package com.ceyuim.bean;

import com.ceyuim.model.*;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds one weibo's detail answer: author, text, publish time, nine picture strings, a forward id,
 * comment count, comments, likes, and like and collection flags; only weibo_id and is_like have
 * setters.
 */
public class WeiboDetailBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String weibo_id;
    private String u_id;
    private String u_name;
    private String avatar;
    private String content;
    private String publish_time;
    private String pic1;
    private String pic2;
    private String pic3;
    private String pic4;
    private String pic5;
    private String pic6;
    private String pic7;
    private String pic8;
    private String pic9;
    private String forward_id;
    private int comment_num;
    private ArrayList<CommentModel> comment;
    private ArrayList<LikeModel> like;
    private int is_like;
    private int is_collection;

    public String getWeibo_id() {
        return weibo_id;
    }

    public void setWeibo_id(String weibo_id) {
        this.weibo_id = weibo_id;
    }

    public String getU_id() {
        return u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getPic4() {
        return pic4;
    }

    public String getPic5() {
        return pic5;
    }

    public String getPic6() {
        return pic6;
    }

    public String getPic7() {
        return pic7;
    }

    public String getPic8() {
        return pic8;
    }

    public String getPic9() {
        return pic9;
    }

    public String getForward_id() {
        return forward_id;
    }

    public int getComment_num() {
        return comment_num;
    }

    public ArrayList<CommentModel> getComment() {
        return comment;
    }

    public ArrayList<LikeModel> getLike() {
        return like;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_collection() {
        return is_collection;
    }
}
