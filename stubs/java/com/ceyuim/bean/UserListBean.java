/*
 * Stand-in for com.ceyuim.bean.UserListBean (the com.ceyuim IM / weibo library, not served). Written from the app's
 * calls: a list of users (search result, group members); is_manager is set for a group.
 */
package com.ceyuim.bean;

import com.ceyuim.model.*;
import java.io.Serializable;
import java.util.ArrayList;

public class UserListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<UserModel> user;
    private int is_manager;
    private String title;

    public ArrayList<UserModel> getUser() {
        return user;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
