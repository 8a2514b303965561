/*
 * Stand-in for com.ceyuim.bean.FriendListBean (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: the friend list and friend request list answer; its errcode is text ("0" for success).
 */
package com.ceyuim.bean;

import com.ceyuim.model.*;
import java.io.Serializable;
import java.util.ArrayList;

public class FriendListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errcode;
    private String err_info;
    private String friend_num;
    private ArrayList<FriendModel> friend;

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

    public String getFriend_num() {
        return friend_num;
    }

    public ArrayList<FriendModel> getFriend() {
        return friend;
    }
}
