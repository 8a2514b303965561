/*
 * Stand-in for com.ceyuim.AddFriendActivity (the com.ceyuim IM / weibo library, not served). Written from
 * the app's calls (extra "addfriend": the user's id): sends that user a friend request with a note.
 */
package com.ceyuim;

import com.ceyuim.util.IMNetUtil;
import com.ceyuim.util.IMSharedUtil;
import com.ceyuim.util.IMToolsUtil;

public class AddFriendActivity extends FormActivity {

    @Override
    protected String title() {
        return "添加好友";
    }

    @Override
    protected String hint() {
        return "验证信息";
    }

    @Override
    protected String send(String text) {
        return IMNetUtil.friend_add(mContext, IMToolsUtil.app_id, IMSharedUtil.getUserId(mContext),
                getIntent().getStringExtra("addfriend"), text, IMSharedUtil.getUserSessionId(mContext));
    }
}
