/*
 * Stand-in for com.ceyuim.model.ChatModel (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: one chat message (to a user, or to a group when chat_grp_id is set) or one conversation row. db_id, unReadNum, sendflag, userflag and slideView are local.
 */
package com.ceyuim.model;

import com.ceyuim.ui.SlideView;
import java.io.Serializable;

/**
 * Holds one chat message or conversation row in public fields with plain getters and setters that
 * neither check nor convert their values; the class is Serializable, but slideView is transient,
 * so a deserialized copy has it null.
 */
public class ChatModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String u_id;
    public String u_name;
    public String avatar;
    public String f_uid;
    public String chat_grp_id;
    public String order_id;
    public String title;
    public String text;
    public String img_url;
    public String voice_url;
    public String time;
    public boolean hasVoice;
    public String db_id;
    public int unReadNum;
    public int sendflag;
    public int userflag;
    public transient SlideView slideView;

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

    public String getF_uid() {
        return f_uid;
    }

    public void setF_uid(String f_uid) {
        this.f_uid = f_uid;
    }

    public String getChat_grp_id() {
        return chat_grp_id;
    }

    public void setChat_grp_id(String chat_grp_id) {
        this.chat_grp_id = chat_grp_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isHasVoice() {
        return hasVoice;
    }

    public void setHasVoice(boolean hasVoice) {
        this.hasVoice = hasVoice;
    }

    public String getDb_id() {
        return db_id;
    }

    public void setDb_id(String db_id) {
        this.db_id = db_id;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getSendflag() {
        return sendflag;
    }

    public void setSendflag(int sendflag) {
        this.sendflag = sendflag;
    }

    public int getUserflag() {
        return userflag;
    }

    public void setUserflag(int userflag) {
        this.userflag = userflag;
    }

    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }
}
