/*
 * Stand-in for com.ceyuim.bean.ChatListBean (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: the new-messages answer: chats with users and with groups; its errcode is text ("0" for success).
 */
package com.ceyuim.bean;

import com.ceyuim.model.*;
import java.io.Serializable;
import java.util.ArrayList;

public class ChatListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errcode;
    private String err_info;
    private ArrayList<ChatModel> chat;
    private ArrayList<ChatModel> chat_grp;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErr_info() {
        return err_info;
    }

    public void setErr_info(String err_info) {
        this.err_info = err_info;
    }

    public ArrayList<ChatModel> getChat() {
        return chat;
    }

    public ArrayList<ChatModel> getChat_grp() {
        return chat_grp;
    }
}
