/*
 * Stand-in for the IM / weibo server of the com.ceyuim library (the oldest generation's circle, friends,
 * groups, chat and privacy), mounted under /im/ by BackendServer. Each IMNetUtil call is POST /im/<method>
 * (multipart, the fields IMNetUtil sends); the answer is {errcode, err_info, ...} in the shapes the
 * IMParserJson beans read. Users are the G1 API's (table g1_users): u_id = usrid, session = auid.
 * Uploaded pictures and voice are kept in memory and served at GET /im/file/<name>; answers carry them as
 * the relative path "im/file/<name>", which the client puts after the IM server's address.
 * POST /im/heartbeat (u_id only) stands in for the native heartbeat: {errcode, push "0,<new chats>,0,<new orders>"}.
 * Tables (in Store, seeded from backend-data.json): im_weibos, im_comments, im_likes, im_collects,
 * im_friends, im_requests, im_settings, im_blacks, im_notsees, im_groups, im_messages, im_orders, im_reports.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.Req;
import backend.BackendServer.Upload;

import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.s;

class ImServer implements HttpHandler {

    static final String PATH = "/im/";

    /** A refusal: errcode (not 0) and err_info. */
    static class ImError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ImError(int code, String info) {
            super(info);
            this.code = code;
        }
    }

    interface Call {
        JsonObject handle(Req r, int me);
    }

    private final Store st;
    private final Map<String, Call> calls = new HashMap<>();
    /** Uploaded pictures and voice by file name. */
    private final Map<String, Upload> files = new HashMap<>();

    ImServer(Store st) {
        this.st = st;
        weibo();
        friends();
        privacy();
        groups();
        chat();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Req r = BackendServer.parse(ex);
            String method = r.path.substring(PATH.length());
            if (method.startsWith("file/")) {
                Upload f;
                synchronized (st) {
                    f = files.get(method.substring(5));
                }
                if (f == null) {
                    BackendServer.send(ex, 404, "text/plain;charset=UTF-8", "文件不存在");
                    return;
                }
                BackendServer.send(ex, 200, f.type, f.bytes);
                return;
            }
            Call call = calls.get(method);
            JsonObject answer;
            if (call == null) {
                answer = error(404, "接口不存在: " + method);
            } else {
                synchronized (st) {
                    try {
                        answer = call.handle(r, method.equals("heartbeat") ? heartbeatUser(r) : me(r));
                        if (!answer.has("errcode")) answer.addProperty("errcode", 0);
                        if (!answer.has("err_info")) answer.addProperty("err_info", "成功");
                    } catch (ImError e) {
                        answer = error(e.code, e.getMessage());
                    }
                }
            }
            BackendServer.send(ex, 200, "application/json;charset=UTF-8", BackendServer.GSON.toJson(answer));
        } catch (Exception e) {
            e.printStackTrace();
            BackendServer.send(ex, 500, "application/json;charset=UTF-8", BackendServer.GSON.toJson(error(500, "服务器错误: " + e)));
        }
    }

    private static JsonObject error(int code, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("err_info", info);
        return o;
    }

    /** The acting user: u_id must be a known user and session that user's auid. */
    private int me(Req r) {
        int uid = id(r, "u_id");
        JsonObject u = user(uid);
        if (u == null) throw new ImError(1, "用户不存在");
        if (r.s("session") == null || !r.s("session").equals(s(u, "auid"))) throw new ImError(2, "登录已失效，请重新登录");
        return uid;
    }

    /** The heartbeat knows only the user id (LocalJNI.cyempHBinit(ip, port, uid)), no session. */
    private int heartbeatUser(Req r) {
        int uid = id(r, "u_id");
        if (user(uid) == null) throw new ImError(1, "用户不存在");
        return uid;
    }

    private static int id(Req r, String name) {
        String v = r.s(name);
        if (v == null) throw new ImError(1, "缺少参数: " + name);
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ImError(1, "参数格式错误: " + name);
        }
    }

    private static List<Integer> ids(Req r, String name) {
        List<Integer> out = new ArrayList<>();
        String v = r.s(name);
        if (v == null) return out;
        for (String part : v.split("[,\\s]+")) {
            if (part.isEmpty()) continue;
            try {
                int x = Integer.parseInt(part.trim());
                if (!out.contains(x)) out.add(x);
            } catch (NumberFormatException e) {
                throw new ImError(1, "参数格式错误: " + name);
            }
        }
        return out;
    }

    private void on(String method, Call call) {
        calls.put(method, call);
    }

    // ------------------------------------------------------------------ users

    JsonObject user(int uid) {
        return st.find("g1_users", "usrid", uid);
    }

    private JsonObject needUser(int uid) {
        JsonObject u = user(uid);
        if (u == null) throw new ImError(3, "用户不存在");
        return u;
    }

    String name(int uid) {
        JsonObject u = user(uid);
        for (String k : new String[]{"xingming", "yonghuming", "mobile", "mob"}) if (s(u, k) != null) return s(u, k);
        return String.valueOf(uid);
    }

    String avatar(int uid) {
        JsonObject u = user(uid);
        return s(u, "touxiang_lj") != null ? s(u, "touxiang_lj") : s(u, "avatar") == null ? "" : s(u, "avatar");
    }

    /** {u_id, u_name, avatar} of a user (UserModel, FriendModel, LikeModel, BlackModel, NotseeModel). */
    private JsonObject who(int uid) {
        return obj("u_id", String.valueOf(uid), "u_name", name(uid), "avatar", avatar(uid));
    }

    private JsonObject settings(int uid) {
        JsonObject o = st.find("im_settings", "u_id", uid);
        if (o == null) {
            o = obj("u_id", uid, "is_friend_agree", 1, "is_name_search", 1, "is_sound", 1, "is_shake", 1);
            st.t("im_settings").add(o);
        }
        return o;
    }

    private JsonObject pair(String table, int uid, int fuid) {
        for (JsonObject o : st.t(table)) if (i(o, "u_id") == uid && i(o, "f_uid") == fuid) return o;
        return null;
    }

    private List<Integer> pairs(String table, int uid) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject o : st.t(table)) if (i(o, "u_id") == uid) out.add(i(o, "f_uid"));
        return out;
    }

    boolean friends(int a, int b) {
        return pair("im_friends", a, b) != null;
    }

    /** owner has put other on the blacklist. */
    boolean blacked(int owner, int other) {
        return pair("im_blacks", owner, other) != null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String keep(Upload f, String ext) {
        String name = (files.size() + 1) + ext;
        files.put(name, f);
        return "im/file/" + name;
    }

    // ------------------------------------------------------------------ weibo

    private JsonObject weibo(int weiboId) {
        JsonObject w = st.find("im_weibos", "weibo_id", weiboId);
        return w == null || Store.b(w, "deleted") ? null : w;
    }

    /** Who may see a post: its author; never someone the author blacklisted; else public, the chosen list, or friends. */
    boolean visible(JsonObject w, int viewer) {
        int author = i(w, "u_id");
        if (viewer == author) return true;
        if (blacked(author, viewer)) return false;
        if (i(w, "is_public") == 1) return true;
        if (w.has("specify")) return Store.ints(w, "specify").contains(viewer);
        return i(w, "is_friend") == 1 && friends(author, viewer);
    }

    private JsonObject seen(Req r, int me) {
        JsonObject w = weibo(id(r, "weibo_id"));
        if (w == null || !visible(w, me)) throw new ImError(3, "微博不存在或已删除");
        return w;
    }

    private int count(String table, int weiboId) {
        int n = 0;
        for (JsonObject o : st.t(table)) if (i(o, "weibo_id") == weiboId) n++;
        return n;
    }

    private JsonObject mark(String table, int weiboId, int uid) {
        for (JsonObject o : st.t(table)) if (i(o, "weibo_id") == weiboId && i(o, "u_id") == uid) return o;
        return null;
    }

    /** WeiboModel (lists) or WeiboDetailBean (detail: publish_time, comments, likes, is_collection). */
    private JsonObject weiboJson(JsonObject w, int viewer, boolean detail) {
        int wid = i(w, "weibo_id"), author = i(w, "u_id");
        JsonObject o = obj("weibo_id", String.valueOf(wid), "u_id", String.valueOf(author), "u_name", name(author),
                "avatar", avatar(author), "content", s(w, "content") == null ? "" : s(w, "content"),
                detail ? "publish_time" : "update_time", s(w, "time"), "forward_id", String.valueOf(i(w, "forward_id")),
                "like_num", count("im_likes", wid), "comment_num", count("im_comments", wid));
        for (int k = 1; k <= 9; k++) o.addProperty("pic" + k, s(w, "pic" + k) == null ? "" : s(w, "pic" + k));
        boolean liked = mark("im_likes", wid, viewer) != null;
        if (!detail) {
            o.addProperty("is_like", liked ? "1" : "0");
            return o;
        }
        o.addProperty("is_like", liked ? 1 : 0);
        o.addProperty("is_collection", mark("im_collects", wid, viewer) != null ? 1 : 0);
        JsonArray comments = new JsonArray();
        for (JsonObject c : st.t("im_comments")) {
            if (i(c, "weibo_id") != wid) continue;
            JsonObject m = who(i(c, "u_id"));
            m.addProperty("comment_id", String.valueOf(i(c, "comment_id")));
            m.addProperty("content", s(c, "content"));
            m.addProperty("publish_time", s(c, "time"));
            comments.add(m);
        }
        o.add("comment", comments);
        JsonArray likes = new JsonArray();
        for (JsonObject l : st.t("im_likes")) if (i(l, "weibo_id") == wid) likes.add(who(i(l, "u_id")));
        o.add("like", likes);
        return o;
    }

    /** Newest first, older than weibo_id when it is above 0, at most count of them. */
    private JsonObject weiboPage(Req r, int me, Integer author) {
        int before = r.s("weibo_id") == null ? 0 : id(r, "weibo_id");
        int max = r.s("count") == null ? 10 : id(r, "count");
        List<JsonObject> rows = new ArrayList<>(st.t("im_weibos"));
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject w : rows) {
            if (list.size() >= max) break;
            int wid = i(w, "weibo_id"), by = i(w, "u_id");
            if (Store.b(w, "deleted") || (before > 0 && wid >= before) || !visible(w, me)) continue;
            if (author != null ? by != author : pair("im_notsees", me, by) != null) continue;
            list.add(weiboJson(w, me, false));
        }
        return obj("weibo", list);
    }

    private JsonObject post(Req r, int me, int forwardId) {
        JsonObject w = obj("u_id", me, "content", r.s("content") == null ? "" : r.s("content"), "time", now(),
                "forward_id", forwardId, "is_public", r.i("is_public", 0), "is_friend", r.i("is_friend", 0),
                "is_discuss", r.i("is_discuss", 1), "is_forward", r.i("is_forward", 1));
        for (int k = 1; k <= 9; k++) {
            Upload pic = r.files.get("pic" + k);
            if (pic != null && pic.bytes.length > 0) w.addProperty("pic" + k, keep(pic, ".jpg"));
        }
        st.insert("im_weibos", "weibo_id", w);
        return obj("weibo_id", String.valueOf(i(w, "weibo_id")));
    }

    private void weibo() {
        on("list_public_list", (r, me) -> weiboPage(r, me, null));

        on("list_user_list", (r, me) -> {
            needUser(id(r, "show_u_id"));
            return weiboPage(r, me, id(r, "show_u_id"));
        });

        on("info_detail", (r, me) -> weiboJson(seen(r, me), me, true));

        on("info_add", (r, me) -> {
            boolean pics = false;
            for (int k = 1; k <= 9; k++) pics |= r.files.containsKey("pic" + k);
            if (r.s("content") == null && !pics) throw new ImError(1, "请输入内容或选择图片");
            return post(r, me, 0);
        });

        on("info_forward", (r, me) -> {
            JsonObject original = seen(r, me);
            if (i(original, "is_forward") != 1) throw new ImError(4, "该微博不允许转发");
            int root = i(original, "forward_id") > 0 ? i(original, "forward_id") : i(original, "weibo_id");
            return post(r, me, root);
        });

        on("specify", (r, me) -> {
            JsonObject w = weibo(id(r, "weibo_id"));
            if (w == null || i(w, "u_id") != me) throw new ImError(4, "只能设置自己的微博");
            List<Integer> list = ids(r, "include_ids");
            if (list.isEmpty()) throw new ImError(1, "至少选择一个人");
            JsonArray arr = new JsonArray();
            for (int uid : list) arr.add(needUser(uid).get("usrid"));
            w.add("specify", arr);
            return new JsonObject();
        });

        on("info_del", (r, me) -> {
            JsonObject w = weibo(id(r, "weibo_id"));
            if (w == null) throw new ImError(3, "微博不存在或已删除");
            if (i(w, "u_id") != me) throw new ImError(4, "只能删除自己的微博");
            w.addProperty("deleted", true);
            return new JsonObject();
        });

        on("info_like", (r, me) -> {
            JsonObject w = seen(r, me);
            if (mark("im_likes", i(w, "weibo_id"), me) != null) throw new ImError(5, "已经赞过了");
            st.t("im_likes").add(obj("weibo_id", i(w, "weibo_id"), "u_id", me, "time", now()));
            return new JsonObject();
        });

        on("info_like_no", (r, me) -> {
            JsonObject w = seen(r, me);
            JsonObject like = mark("im_likes", i(w, "weibo_id"), me);
            if (like == null) throw new ImError(5, "还没有赞过");
            st.t("im_likes").remove(like);
            return new JsonObject();
        });

        on("comment_add", (r, me) -> {
            JsonObject w = seen(r, me);
            if (i(w, "is_discuss") != 1) throw new ImError(4, "该微博不允许评论");
            if (r.s("content") == null) throw new ImError(1, "请输入评论内容");
            JsonObject c = st.insert("im_comments", "comment_id",
                    obj("weibo_id", i(w, "weibo_id"), "u_id", me, "content", r.s("content"), "time", now()));
            return obj("comment_id", String.valueOf(i(c, "comment_id")));
        });

        on("add_Store", (r, me) -> {
            JsonObject w = seen(r, me);
            JsonObject kept = mark("im_collects", i(w, "weibo_id"), me);
            if ("1".equals(r.s("type"))) {
                if (kept != null) throw new ImError(5, "已经收藏过了");
                st.t("im_collects").add(obj("weibo_id", i(w, "weibo_id"), "u_id", me, "time", now()));
            } else if ("2".equals(r.s("type"))) {
                if (kept == null) throw new ImError(5, "还没有收藏");
                st.t("im_collects").remove(kept);
            } else {
                throw new ImError(1, "参数格式错误: type");
            }
            return new JsonObject();
        });
    }

    // ------------------------------------------------------------------ friends

    private void befriend(int a, int b) {
        if (!friends(a, b)) st.t("im_friends").add(obj("u_id", a, "f_uid", b));
        if (!friends(b, a)) st.t("im_friends").add(obj("u_id", b, "f_uid", a));
    }

    private JsonObject pending(int from, int to) {
        for (JsonObject q : st.t("im_requests"))
            if (i(q, "u_id") == from && i(q, "f_uid") == to && i(q, "state") == 0) return q;
        return null;
    }

    private void friends() {
        on("friend_li", (r, me) -> {
            JsonArray list = new JsonArray();
            for (int f : pairs("im_friends", me)) {
                JsonObject m = who(f);
                m.addProperty("remark", s(pair("im_friends", me, f), "remark") == null ? "" : s(pair("im_friends", me, f), "remark"));
                list.add(m);
            }
            return obj("friend_num", String.valueOf(list.size()), "friend", list);
        });

        on("friend_request_list", (r, me) -> {
            JsonArray list = new JsonArray();
            for (JsonObject q : st.t("im_requests")) {
                if (i(q, "f_uid") != me || i(q, "state") != 0) continue;
                JsonObject m = who(i(q, "u_id"));
                m.addProperty("remark", s(q, "text") == null ? "" : s(q, "text"));
                m.addProperty("isReply", false);
                list.add(m);
            }
            return obj("friend_num", String.valueOf(list.size()), "friend", list);
        });

        on("friend_add", (r, me) -> {
            int to = id(r, "f_uid");
            needUser(to);
            if (to == me) throw new ImError(4, "不能添加自己为好友");
            if (friends(me, to)) throw new ImError(5, "你们已经是好友了");
            if (blacked(to, me)) throw new ImError(4, "对方拒绝添加好友");
            if (i(settings(to), "is_friend_agree") == 0) {
                befriend(me, to);
                return obj("err_info", "已添加为好友");
            }
            JsonObject q = pending(me, to);
            if (q == null) q = st.insert("im_requests", "req_id", obj("u_id", me, "f_uid", to, "state", 0));
            q.addProperty("text", r.s("text") == null ? "" : r.s("text"));
            q.addProperty("time", now());
            return obj("err_info", "好友请求已发送");
        });

        on("friend_addreply", (r, me) -> {
            int from = id(r, "f_uid");
            JsonObject q = pending(from, me);
            if (q == null) throw new ImError(3, "好友请求不存在");
            boolean agree = "1".equals(r.s("is_agree"));
            q.addProperty("state", agree ? 1 : 2);
            if (agree) {
                befriend(me, from);
                JsonObject back = pending(me, from);
                if (back != null) back.addProperty("state", 1);
            }
            JsonArray fans = new JsonArray();
            for (int f : pairs("im_friends", me)) fans.add(who(f));
            return obj("fans", fans);
        });

        on("friend_remove", (r, me) -> {
            int f = id(r, "f_uid");
            if (!friends(me, f)) throw new ImError(3, "对方不是你的好友");
            st.t("im_friends").remove(pair("im_friends", me, f));
            st.t("im_friends").remove(pair("im_friends", f, me));
            return new JsonObject();
        });

        on("chat_search", (r, me) -> {
            String text = r.s("text");
            if (text == null) throw new ImError(1, "请输入关键词");
            text = text.trim();
            JsonArray list = new JsonArray();
            for (JsonObject u : st.t("g1_users")) {
                int uid = i(u, "usrid");
                if (uid == me || blacked(uid, me)) continue;
                boolean exact = text.equals(String.valueOf(uid)) || text.equals(s(u, "mobile")) || text.equals(s(u, "mob"));
                boolean byName = i(settings(uid), "is_name_search") == 1 && name(uid).contains(text);
                if (exact || byName) list.add(who(uid));
            }
            return obj("user", list);
        });

        on("report", (r, me) -> {
            needUser(id(r, "rep_user"));
            if (r.s("reason") == null) throw new ImError(1, "请填写举报原因");
            st.insert("im_reports", "report_id", obj("u_id", me, "rep_user", id(r, "rep_user"), "reason", r.s("reason"), "time", now()));
            return obj("err_info", "举报已提交");
        });
    }

    // ------------------------------------------------------------------ privacy

    private JsonObject people(String table, String key, int me) {
        JsonArray list = new JsonArray();
        for (int f : pairs(table, me)) list.add(who(f));
        return obj(key, list);
    }

    private JsonObject addPairs(String table, Req r, int me) {
        List<Integer> list = ids(r, "f_uid");
        if (list.isEmpty()) throw new ImError(1, "至少选择一个人");
        for (int f : list) {
            needUser(f);
            if (f != me && pair(table, me, f) == null) st.t(table).add(obj("u_id", me, "f_uid", f));
        }
        return new JsonObject();
    }

    private JsonObject dropPair(String table, Req r, int me) {
        JsonObject p = pair(table, me, id(r, "f_uid"));
        if (p == null) throw new ImError(3, "该用户不在列表中");
        st.t(table).remove(p);
        return new JsonObject();
    }

    private void privacy() {
        on("setting_get", (r, me) -> {
            JsonObject s = settings(me);
            return obj("is_friend_agree", i(s, "is_friend_agree"), "is_name_search", i(s, "is_name_search"));
        });

        on("chat_setting", (r, me) -> {
            JsonObject s = settings(me);
            for (String k : new String[]{"is_friend_agree", "is_sound", "is_shake", "is_name_search"}) {
                String v = r.s(k);
                if (v == null) continue;
                if (!v.equals("0") && !v.equals("1")) throw new ImError(1, "参数格式错误: " + k);
                s.addProperty(k, Integer.parseInt(v));
            }
            return new JsonObject();
        });

        on("setting_black_list", (r, me) -> people("im_blacks", "black", me));
        on("setting_black", (r, me) -> addPairs("im_blacks", r, me));
        on("setting_black_cancel", (r, me) -> dropPair("im_blacks", r, me));
        on("setting_notsee_list", (r, me) -> people("im_notsees", "notsee", me));
        on("setting_notsee", (r, me) -> addPairs("im_notsees", r, me));
        on("setting_notsee_cancel", (r, me) -> dropPair("im_notsees", r, me));
    }

    // ------------------------------------------------------------------ groups

    private JsonObject group(Req r, int me) {
        JsonObject g = st.find("im_groups", "chat_grp_id", id(r, "chat_grp_id"));
        if (g == null) throw new ImError(3, "群组不存在");
        if (!Store.ints(g, "members").contains(me)) throw new ImError(4, "你不在该群组中");
        return g;
    }

    private void setMembers(JsonObject g, Set<Integer> members) {
        JsonArray arr = new JsonArray();
        for (int m : members) arr.add(m);
        g.add("members", arr);
    }

    private void addMembers(JsonObject g, Req r, int me) {
        List<Integer> add = ids(r, "include_ids");
        if (add.isEmpty()) throw new ImError(1, "至少选择一个人");
        Set<Integer> members = new LinkedHashSet<>(Store.ints(g, "members"));
        for (int uid : add) {
            needUser(uid);
            if (blacked(uid, me)) throw new ImError(4, name(uid) + "拒绝加入群组");
            members.add(uid);
        }
        setMembers(g, members);
    }

    private void groups() {
        on("grp_newgrp", (r, me) -> {
            if (r.s("title") == null) throw new ImError(1, "请输入群组名称");
            JsonObject g = obj("title", r.s("title"), "manager", me, "members", new JsonArray(), "time", now());
            g.getAsJsonArray("members").add(me);
            addMembers(g, r, me);
            st.insert("im_groups", "chat_grp_id", g);
            return obj("chat_grp_id", String.valueOf(i(g, "chat_grp_id")));
        });

        on("grp_info", (r, me) -> {
            JsonObject g = group(r, me);
            JsonArray list = new JsonArray();
            for (int m : Store.ints(g, "members")) list.add(who(m));
            return obj("user", list, "is_manager", i(g, "manager") == me ? 1 : 0, "title", s(g, "title"));
        });

        on("grp_add", (r, me) -> {
            addMembers(group(r, me), r, me);
            return new JsonObject();
        });

        on("grp_edit", (r, me) -> {
            JsonObject g = group(r, me);
            if (r.s("title") == null) throw new ImError(1, "请输入群组名称");
            g.addProperty("title", r.s("title"));
            return new JsonObject();
        });

        on("grp_leave", (r, me) -> {
            JsonObject g = group(r, me);
            Set<Integer> members = new LinkedHashSet<>(Store.ints(g, "members"));
            members.remove(me);
            setMembers(g, members);
            if (members.isEmpty()) st.t("im_groups").remove(g);
            else if (i(g, "manager") == me) g.addProperty("manager", members.iterator().next());
            return new JsonObject();
        });

        on("deleGrp", (r, me) -> {
            JsonObject g = group(r, me);
            if (i(g, "manager") != me) throw new ImError(4, "只有群主可以移除成员");
            int f = id(r, "f_uid");
            if (f == me) throw new ImError(4, "群主不能移除自己");
            Set<Integer> members = new LinkedHashSet<>(Store.ints(g, "members"));
            if (!members.remove(f)) throw new ImError(3, "该用户不在群组中");
            setMembers(g, members);
            return new JsonObject();
        });
    }

    // ------------------------------------------------------------------ chat

    private JsonObject message(Req r, int me) {
        Upload pic = r.files.get("pic"), voice = r.files.get("voice");
        if (r.s("text") == null && pic == null && voice == null) throw new ImError(1, "消息不能为空");
        JsonObject m = obj("u_id", me, "text", r.s("text") == null ? "" : r.s("text"),
                "img_url", pic == null ? "" : keep(pic, ".jpg"), "voice_url", voice == null ? "" : keep(voice, ".amr"),
                "time", String.valueOf(System.currentTimeMillis() / 1000), "fetched", new JsonArray());
        return m;
    }

    /**
     * Messages (or orders) meant for uid that uid has not fetched yet; fetching marks them. A group message
     * goes to the members other than the sender when it was sent ("to") who are still in the group.
     */
    private List<JsonObject> unfetched(String table, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.t(table)) {
            boolean mine;
            if (i(m, "chat_grp_id") > 0) {
                JsonObject g = st.find("im_groups", "chat_grp_id", i(m, "chat_grp_id"));
                mine = Store.ints(m, "to").contains(uid) && (g == null || Store.ints(g, "members").contains(uid));
            } else {
                mine = i(m, "f_uid") == uid;
            }
            if (mine && !Store.ints(m, "fetched").contains(uid)) out.add(m);
        }
        return out;
    }

    private JsonObject chatJson(JsonObject m) {
        int from = i(m, "u_id"), grp = i(m, "chat_grp_id");
        JsonObject g = grp > 0 ? st.find("im_groups", "chat_grp_id", grp) : null;
        JsonObject o = who(from);
        Store.copy(m, o, "text", "img_url", "voice_url", "time");
        if (grp > 0) o.addProperty("chat_grp_id", String.valueOf(grp));
        else o.addProperty("f_uid", String.valueOf(i(m, "f_uid")));
        o.addProperty("title", g != null ? s(g, "title") : s(m, "title") != null ? s(m, "title") : name(from));
        if (m.has("order_id")) o.addProperty("order_id", String.valueOf(i(m, "order_id")));
        return o;
    }

    private JsonObject deliver(String table, int me) {
        JsonArray chat = new JsonArray(), grp = new JsonArray();
        for (JsonObject m : unfetched(table, me)) {
            (i(m, "chat_grp_id") > 0 ? grp : chat).add(chatJson(m));
            m.getAsJsonArray("fetched").add(me);
        }
        return obj("chat", chat, "chat_grp", grp);
    }

    private void chat() {
        on("chat_send", (r, me) -> {
            int to = id(r, "f_uid");
            needUser(to);
            if (blacked(to, me)) throw new ImError(4, "对方拒绝接收你的消息");
            JsonObject m = message(r, me);
            m.addProperty("f_uid", to);
            st.insert("im_messages", "msg_id", m);
            return new JsonObject();
        });

        on("chat_sendgrp", (r, me) -> {
            JsonObject g = group(r, me);
            JsonObject m = message(r, me);
            m.addProperty("chat_grp_id", i(g, "chat_grp_id"));
            JsonArray to = new JsonArray();
            for (int member : Store.ints(g, "members")) if (member != me) to.add(member);
            m.add("to", to);
            st.insert("im_messages", "msg_id", m);
            return new JsonObject();
        });

        on("chat_getnew", (r, me) -> deliver("im_messages", me));

        on("getordernew", (r, me) -> deliver("im_orders", me));

        // What the native heartbeat (service/ChatService's LocalJNI, for u_id) reports to DataHolder.putData:
        // "0,<new chats>,0,<new orders>"; it only counts, chat_getnew and getordernew deliver.
        on("heartbeat", (r, me) -> obj("push", "0," + unfetched("im_messages", me).size() + ",0," + unfetched("im_orders", me).size()));
    }
}
