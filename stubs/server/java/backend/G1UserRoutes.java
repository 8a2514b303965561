/*
 * Stand-in for the oldest generation's PHP API (see G1Api): accounts and identities.
 * user/login, user/login3 (QQ, WeChat, Weibo), user/fgtpwda (reset code, then reset),
 * user/fgtpwdb (change with a reset code), user/getinfo, user/chginfo, shenfen/xg, 17show/scjyx.
 * Tables: g1_users (usrid, auid = session, mobile, pwd, profile fields; media URLs plain),
 * g1_shenfen (sfid, usrid, shenfen 1 actor / 2 professional, juesezhiye), g1_third (type, uid, usrid),
 * g1_codes (sid, rid, mob, code); read here: g1_juzu (jzid, usrid, title), g1_jiaoyu (usrid, ...),
 * g1_videos (id, usrid, xxid, shipin_lj).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Req;

import static backend.G1Api.answer;
import static backend.G1Api.need;
import static backend.G1Api.refuse;
import static backend.Store.obj;
import static backend.Store.s;

class G1UserRoutes {

    /** Profile fields user/chginfo takes as text. */
    static final List<String> TEXT_FIELDS = Arrays.asList("xingming", "xingbie", "qq", "weixin", "yonghuming",
            "shenfenzheng", "agegroup", "lianxi_mob", "tizhong", "shengao", "mycontent", "shengri", "chengshi");
    /** Upload fields of user/chginfo, each stored under its URL field (name_lj, or the name itself). */
    static final List<String> FILE_FIELDS = Arrays.asList("touxiang", "zhengmian", "shenghuo", "shenghuo2",
            "shenghuo3", "quanshen", "quanshen2", "quanshen3", "jianjie_sp");
    /** Row fields never sent back. */
    static final List<String> PRIVATE = Arrays.asList("pwd", "mobile");

    static void register(G1Api api) {

        api.register("user", "login", r -> {
            JsonObject u = api.userByMobile(need(r, "mob"));
            if (u == null) throw refuse(G1Api.UNKNOWN_MOBILE, "手机号未注册");
            if (!need(r, "pwd").equals(s(u, "pwd"))) throw refuse(G1Api.WRONG_PASSWORD, "密码错误");
            return userBean(api, u, true);
        });

        api.register("user", "login3", r -> {
            String type = need(r, "third_login_type");
            String uid = need(r, "third_uid");
            JsonObject link = null;
            for (JsonObject l : api.where("g1_third", "uid", uid)) if (type.equals(s(l, "type"))) link = l;
            JsonObject u = link == null ? null : api.userById(s(link, "usrid"));
            if (u == null) {
                // the first sign-in through a platform makes an account from what the platform tells
                u = api.insert("g1_users", "usrid", obj("auid", G1Api.newAuid()));
                String name = G1Api.in(r, "third_user_name");
                u.addProperty("xingming", name == null ? "" : name);
                String avatar = G1Api.in(r, "third_avatar");
                u.addProperty("touxiang_lj", avatar == null ? "" : avatar);
                String gender = r.s("third_gender");
                u.addProperty("xingbie", "1".equals(gender) || "2".equals(gender) ? Integer.parseInt(gender) : 0);
                st(api).t("g1_third").add(obj("type", type, "uid", uid, "usrid", s(u, "usrid")));
            }
            return userBean(api, u, true);
        });

        // step one (mob only): makes a reset code, "texted" to the mobile (BackendServer.sentCaptcha);
        // step two (mob, sid, rid = the code, npwd, rpwd): sets the new password
        api.register("user", "fgtpwda", r -> {
            if (r.s("sid") == null && r.s("npwd") == null) {
                String mob = need(r, "mob");
                if (api.userByMobile(mob) == null) throw refuse(G1Api.UNKNOWN_MOBILE, "手机号未注册");
                String code = String.format("%06d", st(api).random.nextInt(1000000));
                JsonObject row = api.insert("g1_codes", "rid", obj("sid", G1Api.newAuid(), "mob", mob, "code", code));
                st(api).captchas.put(mob, code);
                return answer("sid", s(row, "sid"), "rid", s(row, "rid"));
            }
            return resetPassword(api, r);
        });

        api.register("user", "fgtpwdb", r -> resetPassword(api, r));

        api.register("user", "getinfo", r -> {
            JsonObject me = api.session(r);
            JsonObject u = r.s("usr") == null ? me : api.userById(r.s("usr"));
            if (u == null) throw refuse(G1Api.NOT_FOUND, "用户不存在");
            return userBean(api, u, u == me);
        });

        api.register("user", "chginfo", r -> {
            JsonObject u = api.session(r);
            for (String f : TEXT_FIELDS) {
                String v = G1Api.in(r, f);
                if (v != null) u.addProperty(f, v);
            }
            for (String f : FILE_FIELDS) {
                char last = f.charAt(f.length() - 1);
                String field = f.equals("jianjie_sp") ? f : Character.isDigit(last) ? f.substring(0, f.length() - 1) + "_lj" + last : f + "_lj";
                String url = api.upload(r, f);
                if (url != null) u.addProperty(field, url);
                if ("1".equals(r.s("sc" + f))) u.remove(field);
            }
            return userBean(api, u, true);
        });

        // changes the identity (1 actor, 3 other) of the user's identity record sfid, or adds one
        api.register("shenfen", "xg", r -> {
            JsonObject u = api.session(r);
            String shenfen = need(r, "shenfen");
            JsonObject row = null;
            for (JsonObject sf : api.where("g1_shenfen", "sfid", r.s("sfid"))) row = sf;
            if (row != null && !s(row, "usrid").equals(s(u, "usrid"))) throw refuse(G1Api.NOT_OWNER, "不是您的身份");
            if (row == null) row = api.insert("g1_shenfen", "sfid", obj("usrid", s(u, "usrid")));
            row.addProperty("shenfen", shenfen);
            return answer("sfid", s(row, "sfid"));
        });

        // sent right after every login: clears the user's 17show competition entries left without a video
        api.register("17show", "scjyx", r -> {
            JsonObject u = api.session(r);
            int removed = 0;
            for (Iterator<JsonObject> it = st(api).t("g1_videos").iterator(); it.hasNext(); ) {
                JsonObject v = it.next();
                if (s(u, "usrid").equals(s(v, "usrid")) && s(v, "xxid") != null && s(v, "shipin_lj") == null) {
                    it.remove();
                    removed++;
                }
            }
            return answer("usrid", s(u, "usrid"), "count", removed);
        });
    }

    private static Store st(G1Api api) {
        return api.st;
    }

    /** fgtpwda step two and fgtpwdb: the code sent to the mobile (sid and rid) sets the new password. */
    private static JsonObject resetPassword(G1Api api, Req r) {
        String mob = need(r, "mob");
        JsonObject u = api.userByMobile(mob);
        if (u == null) throw refuse(G1Api.UNKNOWN_MOBILE, "手机号未注册");
        String npwd = need(r, "npwd");
        if (!npwd.equals(G1Api.in(r, "rpwd"))) throw refuse(G1Api.MISMATCH, "两次密码不一致");
        JsonObject code = null;
        for (JsonObject c : api.where("g1_codes", "sid", r.s("sid")))
            if (mob.equals(s(c, "mob")) && s(c, "code").equals(r.s("rid"))) code = c;
        if (code == null) throw refuse(G1Api.WRONG_CODE, "验证码错误");
        st(api).t("g1_codes").remove(code);
        st(api).captchas.remove(mob);
        u.addProperty("pwd", npwd);
        return answer("usrid", s(u, "usrid"));
    }

    /**
     * UserBean as user/login and user/getinfo answer it: the row's fields (text and URLs Base64),
     * mob, and the lists shenfen, juzu (crews the user directs: daoyan), jiaoyu. The session token
     * auid goes only to the user it belongs to.
     */
    static JsonObject userBean(G1Api api, JsonObject u, boolean self) {
        JsonObject o = new JsonObject();
        o.addProperty("rst", "0");
        for (Map.Entry<String, JsonElement> e : u.entrySet())
            if (!PRIVATE.contains(e.getKey())) o.add(e.getKey(), e.getValue().deepCopy());
        if (!self) o.remove("auid");
        o.addProperty("mob", s(u, "mobile"));
        String usrid = s(u, "usrid");
        JsonArray shenfen = new JsonArray();
        for (JsonObject sf : api.where("g1_shenfen", "usrid", usrid))
            shenfen.add(obj("sfid", s(sf, "sfid"), "shenfen", s(sf, "shenfen"), "usrid", usrid, "juesezhiye", s(sf, "juesezhiye")));
        JsonArray juzu = new JsonArray();
        for (JsonObject jz : api.where("g1_juzu", "usrid", usrid))
            juzu.add(obj("jzid", s(jz, "jzid"), "title", s(jz, "title"), "daoyan", usrid));
        JsonArray jiaoyu = new JsonArray();
        for (JsonObject jy : api.where("g1_jiaoyu", "usrid", usrid)) jiaoyu.add(jy.deepCopy());
        o.add("shenfen", shenfen);
        o.add("juzu", juzu);
        o.add("jiaoyu", jiaoyu);
        return G1Api.out(o);
    }
}
