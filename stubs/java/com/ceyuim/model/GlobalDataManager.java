/*
 * Stand-in for com.ceyuim.model.GlobalDataManager (the com.ceyuim IM / weibo library, not served). Written
 * from the app's calls: answers whether a user is a friend of the signed-in user, from the friend list
 * handed to it (setFriendList), else the one last loaded (kept by IMSharedUtil.setFriendsList), and the
 * friends stored in IMDBAdapter.
 */
package com.ceyuim.model;

import android.content.Context;

import com.ceyuim.bean.FriendListBean;
import com.ceyuim.db.IMDBAdapter;
import com.ceyuim.util.IMParserJson;
import com.ceyuim.util.IMSharedUtil;

import java.util.ArrayList;
import java.util.List;

public class GlobalDataManager {

    private static GlobalDataManager instance;

    private final Context context;
    private ArrayList<FriendModel> friendList;

    private GlobalDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GlobalDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalDataManager(context);
        }
        return instance;
    }

    /** Keeps the signed-in user's friend list as loaded (the caller's list itself). */
    public void setFriendList(ArrayList<FriendModel> friendList) {
        this.friendList = friendList;
    }

    public boolean isFriend(String uid) {
        if (uid == null) {
            return false;
        }
        List<FriendModel> friends = friendList;
        if (friends == null) {
            FriendListBean bean = IMParserJson.friendList(IMSharedUtil.getFriendsList(context));
            friends = bean == null ? null : bean.getFriend();
        }
        if (friends != null) {
            for (FriendModel f : friends) {
                if (uid.equals(f.getU_id())) {
                    return true;
                }
            }
        }
        return IMDBAdapter.createDBAdapter(context).queryFriendAll(IMSharedUtil.getUserId(context)).containsKey(uid);
    }
}
