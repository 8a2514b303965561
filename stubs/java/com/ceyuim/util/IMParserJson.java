/*
 * Stand-in for com.ceyuim.util.IMParserJson (the com.ceyuim IM / weibo library, not served). Written from
 * the app's calls: turns the IM server's JSON answers into the library's beans with Gson. Each parser
 * gives null when the text is null or not JSON of that shape.
 */
package com.ceyuim.util;

import com.ceyuim.bean.BaseBean;
import com.ceyuim.bean.BlackListBean;
import com.ceyuim.bean.ChatGrpInfoBean;
import com.ceyuim.bean.ChatListBean;
import com.ceyuim.bean.CommentInfoBean;
import com.ceyuim.bean.FansListBean;
import com.ceyuim.bean.FriendListBean;
import com.ceyuim.bean.NotseeListBean;
import com.ceyuim.bean.SettingInfoBean;
import com.ceyuim.bean.UserListBean;
import com.ceyuim.bean.WeiboDetailBean;
import com.ceyuim.bean.WeiboInfoBean;
import com.ceyuim.bean.WeiboListBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class IMParserJson {

    private static final Gson GSON = new Gson();

    /** The answer parsed as {@code cls}; null when it is missing or does not parse. */
    public static <T> T getBean(Class<T> cls, String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            L.e("IMParserJson", "can't parse " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        } catch (IllegalStateException e) {
            L.e("IMParserJson", "can't parse " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public static BaseBean base(String json) {
        return getBean(BaseBean.class, json);
    }

    public static WeiboListBean weiboList(String json) {
        return getBean(WeiboListBean.class, json);
    }

    public static WeiboDetailBean weiboDetail(String json) {
        return getBean(WeiboDetailBean.class, json);
    }

    public static WeiboInfoBean weiboInfo(String json) {
        return getBean(WeiboInfoBean.class, json);
    }

    public static CommentInfoBean commentInfo(String json) {
        return getBean(CommentInfoBean.class, json);
    }

    public static FriendListBean friendList(String json) {
        return getBean(FriendListBean.class, json);
    }

    public static FansListBean fansList(String json) {
        return getBean(FansListBean.class, json);
    }

    public static UserListBean userList(String json) {
        return getBean(UserListBean.class, json);
    }

    public static SettingInfoBean settingInfo(String json) {
        return getBean(SettingInfoBean.class, json);
    }

    public static BlackListBean blackList(String json) {
        return getBean(BlackListBean.class, json);
    }

    public static NotseeListBean notseeList(String json) {
        return getBean(NotseeListBean.class, json);
    }

    public static ChatListBean chatList(String json) {
        return getBean(ChatListBean.class, json);
    }

    public static ChatGrpInfoBean chatGrpInfo(String json) {
        return getBean(ChatGrpInfoBean.class, json);
    }
}
