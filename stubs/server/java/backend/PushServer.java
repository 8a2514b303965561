/*
 * Stand-in for the push relay the online audition posts to (":82/jpush/message") and for the JPush cloud
 * behind it, mounted under /jpush/ by BackendServer:
 *   message  (POST, form or query)  the app's call: is_accept, user_id, user_name, user_avatar,
 *            any_chat_user_id, to_director, jpush_alias (the target user id, the alias the target's app set),
 *            content; kept for the alias; answers {errcode, err_info} (0 = sent).
 *   receive  (GET or POST, alias)   what the JPush stand-in on the target's device fetches: the messages kept
 *            for the alias and not fetched yet, {errcode, message[{msg_id, content, extras{...}}]}; fetching
 *            marks them. extras holds the message's fields as the sender posted them.
 * Table: jpush_messages.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

import backend.BackendServer.Req;

import static backend.Store.b;
import static backend.Store.obj;
import static backend.Store.s;

class PushServer implements HttpHandler {

    static final String PATH = "/jpush/";
    private static final String[] EXTRAS = {"is_accept", "user_id", "user_name", "user_avatar", "any_chat_user_id", "to_director"};

    private final Store st;

    PushServer(Store st) {
        this.st = st;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Req r = BackendServer.parse(ex);
            String method = r.path.substring(PATH.length());
            JsonObject answer;
            synchronized (st) {
                if (method.equals("message")) answer = message(r);
                else if (method.equals("receive")) answer = receive(r);
                else answer = obj("errcode", 404, "err_info", "接口不存在: " + method);
            }
            BackendServer.send(ex, 200, "application/json;charset=UTF-8", BackendServer.GSON.toJson(answer));
        } catch (Exception e) {
            e.printStackTrace();
            BackendServer.send(ex, 500, "application/json;charset=UTF-8", BackendServer.GSON.toJson(obj("errcode", 500, "err_info", "服务器错误: " + e)));
        }
    }

    private boolean isUser(String id) {
        try {
            return id != null && st.find("g1_users", "usrid", Integer.parseInt(id.trim())) != null;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private JsonObject message(Req r) {
        String alias = r.s("jpush_alias");
        if (!isUser(alias)) return obj("errcode", 1, "err_info", "推送对象不存在");
        if (!isUser(r.s("user_id"))) return obj("errcode", 1, "err_info", "发送者不存在");
        if (r.s("content") == null) return obj("errcode", 1, "err_info", "推送内容不能为空");
        JsonObject extras = new JsonObject();
        for (String k : EXTRAS) extras.addProperty(k, r.s(k) == null ? "" : r.s(k));
        JsonObject m = st.insert("jpush_messages", "msg_id",
                obj("alias", alias.trim(), "content", r.s("content"), "extras", extras, "time", Store.today() + " " + Store.now()));
        return obj("errcode", 0, "err_info", "发送成功", "msg_id", String.valueOf(Store.i(m, "msg_id")));
    }

    private JsonObject receive(Req r) {
        String alias = r.s("alias");
        if (alias == null) return obj("errcode", 1, "err_info", "缺少参数: alias");
        JsonArray list = new JsonArray();
        for (JsonObject m : st.t("jpush_messages")) {
            if (!alias.trim().equals(s(m, "alias")) || b(m, "fetched")) continue;
            m.addProperty("fetched", true);
            list.add(obj("msg_id", String.valueOf(Store.i(m, "msg_id")), "content", s(m, "content"), "extras", m.get("extras")));
        }
        return obj("errcode", 0, "err_info", "成功", "message", list);
    }
}
