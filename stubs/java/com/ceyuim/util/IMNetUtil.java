/*
 * Stand-in for com.ceyuim.util.IMNetUtil (the com.ceyuim IM / weibo library, not served). Written from the
 * app's calls: each method is one synchronous request to the IM server, made on the caller's worker
 * thread. It posts its arguments as form fields (pictures and voice as file parts) to
 * IMToolsUtil.serverUrl + "im/" + the method's name, through the app's OkHttp client (which applies the
 * vbn.backend rewrite), and returns the answer's JSON text, or null when the request fails. The callers
 * parse that text with IMParserJson. A null session is the signed-in user's (IMSharedUtil), which the
 * server checks; another null argument is left out of the request.
 */
package com.ceyuim.util;

import android.content.Context;

import com.midalin.vbn.http.OkHttpClientUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class IMNetUtil {

    private static final MediaType IMAGE = MediaType.parse("image/jpeg");
    private static final MediaType VOICE = MediaType.parse("audio/amr");

    /** Sends one call: {@code fields} are name/value pairs; a byte[] value goes as a file part. */
    static String post(Context context, String action, Object... fields) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int parts = 0;
        for (int i = 0; i + 1 < fields.length; i += 2) {
            String name = (String) fields[i];
            Object value = fields[i + 1];
            if (value == null && "session".equals(name) && context != null) {
                value = IMSharedUtil.getUserSessionId(context);
            }
            if (value == null) {
                continue;
            }
            if (value instanceof byte[]) {
                MediaType type = name.startsWith("voice") ? VOICE : IMAGE;
                String file = name + (name.startsWith("voice") ? ".amr" : ".jpg");
                body.addFormDataPart(name, file, RequestBody.create(type, (byte[]) value));
            } else {
                body.addFormDataPart(name, String.valueOf(value));
            }
            parts++;
        }
        if (parts == 0) {
            body.addFormDataPart("action", action);
        }
        Request request = new Request.Builder().url(IMToolsUtil.serverUrl + "im/" + action)
                .post(body.build()).build();
        try {
            Response response = OkHttpClientUtils.getOkHttpSingletonInstance().newCall(request).execute();
            try {
                if (response.body() == null) {
                    return null;
                }
                String text = response.body().string();
                L.d("IMNetUtil", action + " -> " + text);
                return text;
            } finally {
                response.close();
            }
        } catch (IOException e) {
            L.e("IMNetUtil", action + " failed: " + e);
            return null;
        }
    }

    // ---- weibo ----

    public static String list_public_list(Context context, String app_id, String u_id, String weibo_id,
            String count, String session) {
        return post(context, "list_public_list", "app_id", app_id, "u_id", u_id, "weibo_id", weibo_id,
                "count", count, "session", session);
    }

    public static String list_user_list(Context context, String app_id, String u_id, String show_u_id,
            String weibo_id, String count, String session) {
        return post(context, "list_user_list", "app_id", app_id, "u_id", u_id, "show_u_id", show_u_id,
                "weibo_id", weibo_id, "count", count, "session", session);
    }

    public static String info_detail(Context context, String app_id, String u_id, String weibo_id, String session) {
        return post(context, "info_detail", "app_id", app_id, "u_id", u_id, "weibo_id", weibo_id,
                "session", session);
    }

    public static String info_add(Context context, String app_id, String u_id, String title, String content,
            byte[] pic1, byte[] pic2, byte[] pic3, byte[] pic4, byte[] pic5, byte[] pic6, byte[] pic7,
            byte[] pic8, byte[] pic9, int is_public, int is_friend, int is_discuss, int is_forward,
            String session) {
        return post(context, "info_add", "app_id", app_id, "u_id", u_id, "title", title, "content", content,
                "pic1", pic1, "pic2", pic2, "pic3", pic3, "pic4", pic4, "pic5", pic5, "pic6", pic6,
                "pic7", pic7, "pic8", pic8, "pic9", pic9, "is_public", is_public, "is_friend", is_friend,
                "is_discuss", is_discuss, "is_forward", is_forward, "session", session);
    }

    public static String specify(Context context, String app_id, String u_id, String weibo_id,
            String include_ids, String session) {
        return post(context, "specify", "app_id", app_id, "u_id", u_id, "weibo_id", weibo_id,
                "include_ids", include_ids, "session", session);
    }

    public static String info_forward(Context context, String app_id, String u_id, String weibo_id,
            String content, int is_public, int is_friend, int is_discuss, int is_forward, String session) {
        return post(context, "info_forward", "app_id", app_id, "u_id", u_id, "weibo_id", weibo_id,
                "content", content, "is_public", is_public, "is_friend", is_friend, "is_discuss", is_discuss,
                "is_forward", is_forward, "session", session);
    }

    public static String info_del(Context context, String app_id, String u_id, String weibo_id, String session) {
        return post(context, "info_del", "app_id", app_id, "u_id", u_id, "weibo_id", weibo_id,
                "session", session);
    }

    public static String info_like(Context context, String app_id, String u_id, String weibo_id, String session) {
        return post(context, "info_like", "app_id", app_id, "u_id", u_id, "weibo_id", weibo_id,
                "session", session);
    }

    public static String info_like_no(Context context, String app_id, String u_id, String weibo_id,
            String session) {
        return post(context, "info_like_no", "app_id", app_id, "u_id", u_id, "weibo_id", weibo_id,
                "session", session);
    }

    public static String comment_add(Context context, String app_id, String u_id, String weibo_id,
            String content, String session) {
        return post(context, "comment_add", "app_id", app_id, "u_id", u_id, "weibo_id", weibo_id,
                "content", content, "session", session);
    }

    /** type "1" stores the weibo in the user's collection, "2" takes it out. */
    public static String add_Store(Context context, String u_id, String weibo_id, String session, String type) {
        return post(context, "add_Store", "u_id", u_id, "weibo_id", weibo_id, "session", session, "type", type);
    }

    // ---- friends and privacy ----

    public static String friend_li(Context context, String app_id, String u_id, String session) {
        return post(context, "friend_li", "app_id", app_id, "u_id", u_id, "session", session);
    }

    public static String friend_request_list(Context context, String app_id, String u_id, String session) {
        return post(context, "friend_request_list", "app_id", app_id, "u_id", u_id, "session", session);
    }

    public static String friend_addreply(Context context, String app_id, String u_id, String f_uid,
            String is_agree, String session) {
        return post(context, "friend_addreply", "app_id", app_id, "u_id", u_id, "f_uid", f_uid,
                "is_agree", is_agree, "session", session);
    }

    /** Asks user f_uid to become a friend, with a short note (used by AddFriendActivity). */
    public static String friend_add(Context context, String app_id, String u_id, String f_uid, String text,
            String session) {
        return post(context, "friend_add", "app_id", app_id, "u_id", u_id, "f_uid", f_uid, "text", text,
                "session", session);
    }

    /** Reports user rep_user for the given reason (used by ReportActivity). */
    public static String report(Context context, String app_id, String u_id, String rep_user, String reason,
            String session) {
        return post(context, "report", "app_id", app_id, "u_id", u_id, "rep_user", rep_user, "reason", reason,
                "session", session);
    }

    public static String friend_remove(Context context, String app_id, String u_id, String f_uid, String session) {
        return post(context, "friend_remove", "app_id", app_id, "u_id", u_id, "f_uid", f_uid, "session", session);
    }

    public static String chat_search(Context context, String app_id, String u_id, String text, String session) {
        return post(context, "chat_search", "app_id", app_id, "u_id", u_id, "text", text, "session", session);
    }

    public static String setting_get(Context context, String app_id, String u_id, String session) {
        return post(context, "setting_get", "app_id", app_id, "u_id", u_id, "session", session);
    }

    public static String chat_setting(Context context, String app_id, String u_id, String is_friend_agree,
            String is_sound, String is_shake, String is_name_search, String session) {
        return post(context, "chat_setting", "app_id", app_id, "u_id", u_id, "is_friend_agree", is_friend_agree,
                "is_sound", is_sound, "is_shake", is_shake, "is_name_search", is_name_search, "session", session);
    }

    public static String setting_black_list(Context context, String app_id, String u_id, String session) {
        return post(context, "setting_black_list", "app_id", app_id, "u_id", u_id, "session", session);
    }

    /** Puts users f_uids (comma separated) on the blacklist: they no longer see the user's weibos. */
    public static String setting_black(Context context, String app_id, String u_id, String f_uids, String session) {
        return post(context, "setting_black", "app_id", app_id, "u_id", u_id, "f_uid", f_uids, "session", session);
    }

    public static String setting_black_cancel(Context context, String app_id, String u_id, String f_uid,
            String session) {
        return post(context, "setting_black_cancel", "app_id", app_id, "u_id", u_id, "f_uid", f_uid,
                "session", session);
    }

    public static String setting_notsee_list(Context context, String app_id, String u_id, String session) {
        return post(context, "setting_notsee_list", "app_id", app_id, "u_id", u_id, "session", session);
    }

    public static String setting_notsee(Context context, String app_id, String u_id, String f_uids, String session) {
        return post(context, "setting_notsee", "app_id", app_id, "u_id", u_id, "f_uid", f_uids, "session", session);
    }

    public static String setting_notsee_cancel(Context context, String app_id, String u_id, String f_uid,
            String session) {
        return post(context, "setting_notsee_cancel", "app_id", app_id, "u_id", u_id, "f_uid", f_uid,
                "session", session);
    }

    // ---- groups and chat ----

    public static String grp_newgrp(Context context, String app_id, String u_id, String title,
            String include_ids, String session) {
        return post(context, "grp_newgrp", "app_id", app_id, "u_id", u_id, "title", title,
                "include_ids", include_ids, "session", session);
    }

    public static String grp_info(Context context, String app_id, String u_id, String chat_grp_id, String session) {
        return post(context, "grp_info", "app_id", app_id, "u_id", u_id, "chat_grp_id", chat_grp_id,
                "session", session);
    }

    public static String grp_add(Context context, String app_id, String u_id, String chat_grp_id,
            String include_ids, String session) {
        return post(context, "grp_add", "app_id", app_id, "u_id", u_id, "chat_grp_id", chat_grp_id,
                "include_ids", include_ids, "session", session);
    }

    public static String grp_leave(Context context, String app_id, String u_id, String chat_grp_id, String session) {
        return post(context, "grp_leave", "app_id", app_id, "u_id", u_id, "chat_grp_id", chat_grp_id,
                "session", session);
    }

    /** Renames a group (used by QunEditActivity). */
    public static String grp_edit(Context context, String app_id, String u_id, String chat_grp_id, String title,
            String session) {
        return post(context, "grp_edit", "app_id", app_id, "u_id", u_id, "chat_grp_id", chat_grp_id,
                "title", title, "session", session);
    }

    /** The group's manager removes member {@code f_uid} from the group. */
    public static String deleGrp(Context context, String app_id, String u_id, String chat_grp_id, String session,
            String f_uid) {
        return post(context, "deleGrp", "app_id", app_id, "u_id", u_id, "chat_grp_id", chat_grp_id,
                "session", session, "f_uid", f_uid);
    }

    public static String chat_send(Context context, String app_id, String u_id, String f_uid, String text,
            byte[] pic, byte[] voice, String session) {
        return post(context, "chat_send", "app_id", app_id, "u_id", u_id, "f_uid", f_uid, "text", text,
                "pic", pic, "voice", voice, "session", session);
    }

    public static String chat_sendgrp(Context context, String app_id, String u_id, String chat_grp_id, String text,
            byte[] pic, byte[] voice, String session) {
        return post(context, "chat_sendgrp", "app_id", app_id, "u_id", u_id, "chat_grp_id", chat_grp_id,
                "text", text, "pic", pic, "voice", voice, "session", session);
    }

    public static String chat_getnew(Context context, String app_id, String u_id, String session) {
        return post(context, "chat_getnew", "app_id", app_id, "u_id", u_id, "session", session);
    }

    public static String getordernew(Context context, String app_id, String u_id, String session) {
        return post(context, "getordernew", "app_id", app_id, "u_id", u_id, "session", session);
    }
}
