/*
 * Stand-in for the older Volley generation's API ("/yb-api/"): account routes and the start.
 * user/smsVerificationCode, user/userAppReg, user/login, user/userResetPwd, user/userModifyPassword,
 * user/feedBack, the notices (user/queryReceInfoByUserId, updateReceInfoById, delReceInfoById),
 * system messages (user/querySystemPushByUserId), sys/getWebAdver, and the home feed
 * sys/getHomeData (carousel, entry pictures, open roles, actors, newest actors and crews), built
 * from the g2_* tables.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Req;

import static backend.G2Api.need;
import static backend.G2Api.refuse;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.s;

class G2UserRoutes {

    /** user.type as the app compares it ("艺人" = actor, anything else a director). */
    static final String ACTOR = "艺人";
    static final String DIRECTOR = "导演";

    static void register(G2Api api) {
        final Store st = api.store;

        // the code sent by text message; the app compares what is typed with data.code itself
        api.on("user/smsVerificationCode", r -> {
            String phone = phone(r);
            String type = need(r, "type", "参数错误: type");
            boolean registering = "register".equals(type);
            if (registering && user(st, phone) != null) throw refuse(401, "该手机号已注册");
            if (!registering && user(st, phone) == null) throw refuse(404, "该手机号未注册");
            String code = String.format("%06d", st.random.nextInt(1000000));
            st.t("g2_sms").removeIf(o -> phone.equals(s(o, "phone")) && type.equals(s(o, "type")));
            st.t("g2_sms").add(obj("phone", phone, "type", type, "code", code, "createDate", Store.today()));
            return obj("phone", phone, "code", code);
        });

        api.on("user/userAppReg", r -> {
            String phone = phone(r);
            String pwd = need(r, "pwd", "请输入密码");
            String type = need(r, "type", "请选择身份");
            if (!"actor".equals(type) && !"director".equals(type)) throw refuse(400, "身份错误");
            if (user(st, phone) != null) throw refuse(401, "该手机号已注册");
            if (!st.t("g2_sms").removeIf(o -> phone.equals(s(o, "phone")) && "register".equals(s(o, "type"))))
                throw refuse(402, "请先获取验证码");
            JsonObject u = st.insert("g2_users", "id", obj("phone", phone, "pwd", pwd,
                    "type", "actor".equals(type) ? ACTOR : DIRECTOR, "createDate", Store.today()));
            if ("actor".equals(type)) st.t("g2_artists").add(obj("objId", i(u, "id")));
            return obj("id", String.valueOf(i(u, "id")), "phone", phone);
        });

        api.on("user/login", r -> {
            JsonObject u = user(st, phone(r));
            if (u == null) throw refuse(404, "该手机号未注册");
            if (!need(r, "pwd", "请输入密码").equals(s(u, "pwd"))) throw refuse(401, "密码错误");
            int id = i(u, "id");
            JsonArray parts = new JsonArray();
            for (JsonObject a : st.t("g2_applies")) if (i(a, "userId") == id) parts.add(obj("partId", String.valueOf(i(a, "partId"))));
            JsonArray activities = new JsonArray();
            for (JsonObject a : st.t("g2_activity_users")) if (i(a, "userId") == id) activities.add(obj("activityId", String.valueOf(i(a, "activityId"))));
            return obj("user", userBean(api, u), "partManagers", parts, "activitiesBean", activities);
        });

        // forgot password: the phone got a userModifyPassword code first
        api.on("user/userResetPwd", r -> {
            String phone = phone(r);
            JsonObject u = user(st, phone);
            if (u == null) throw refuse(404, "该手机号未注册");
            String pwd = need(r, "pwd", "请输入密码");
            if (!st.t("g2_sms").removeIf(o -> phone.equals(s(o, "phone")) && "userModifyPassword".equals(s(o, "type"))))
                throw refuse(402, "请先获取验证码");
            u.addProperty("pwd", pwd);
            return userBean(api, u);
        });

        api.on("user/userModifyPassword", r -> {
            JsonObject u = st.find("g2_users", "id", me(st, r));
            if (!need(r, "oldPwd", "旧密码不能为空").equals(s(u, "pwd"))) throw refuse(401, "旧密码错误");
            u.addProperty("pwd", need(r, "newPwd", "请输入新密码"));
            return userBean(api, u);
        });

        // a user's text (feedback, a report): every field sent is kept
        api.on("user/feedBack", r -> {
            need(r, "content", "请输入内容");
            JsonObject f = obj("createDate", Store.today());
            for (java.util.Map.Entry<String, String> e : r.p.entrySet()) if (!"sig".equals(e.getKey())) f.addProperty(e.getKey(), e.getValue());
            return obj("id", i(st.insert("g2_feedbacks", "id", f), "id"));
        });

        // audition notices of a user (g2_notices; the invitation routes add them), 30 a page, newest first
        api.on("user/queryReceInfoByUserId", r -> {
            int userId = me(st, r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : st.t("g2_notices")) if (i(n, "userId") == userId) rows.add(0, notice(n));
            return G2Api.page(r, rows, 30);
        });

        api.on("user/updateReceInfoById", r -> {
            JsonObject n = notice(st, r);
            n.addProperty("isRead", "1");
            n.addProperty("updateDate", Store.today());
            return new JsonArray();
        });

        api.on("user/delReceInfoById", r -> {
            st.t("g2_notices").remove(notice(st, r));
            return null;
        });

        // system messages: to everyone (userId 0) and to the user
        api.on("user/querySystemPushByUserId", r -> {
            int userId = me(st, r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : st.t("g2_system_pushes")) if (i(n, "userId") == 0 || i(n, "userId") == userId) rows.add(0, notice(n));
            return G2Api.page(r, rows, 30);
        });

        api.on("sys/getWebAdver", r -> {
            List<JsonObject> ads = st.t("g2_adverts");
            if (ads.isEmpty()) throw refuse(404, "暂无广告");
            JsonObject ad = ads.get(ads.size() - 1);
            return obj("imgPath", api.url(s(ad, "imgPath")), "url", s(ad, "url"));
        });

        api.on("sys/getHomeData", r -> homeData(api));
    }

    /** HomeEntity.data. */
    static JsonObject homeData(G2Api api) {
        Store st = api.store;
        JsonObject d = new JsonObject();
        JsonArray lunbotu = new JsonArray();
        for (JsonObject c : st.t("g2_carousels")) {
            String place = s(c, "place");
            if ("lunbotu".equals(place)) lunbotu.add(obj("objId", String.valueOf(i(c, "objId")), "type", s(c, "type"), "url", api.url(s(c, "url"))));
            else if (place != null) d.addProperty(place, api.url(s(c, "url")));
        }
        d.add("lunbotu", lunbotu);
        JsonArray actors = new JsonArray();
        List<JsonObject> newest = new ArrayList<>();
        for (JsonObject a : st.t("g2_artists")) {
            JsonObject u = st.find("g2_users", "id", i(a, "objId"));
            if (s(u, "name") == null) continue;
            actors.add(obj("objId", String.valueOf(i(a, "objId")), "name", s(u, "name"), "birth", s(a, "birth"), "height", s(a, "height"),
                    "weight", s(a, "weight"), "label", s(a, "persionLabel"), "url", api.url(cover(a, u))));
            newest.add(obj("objId", String.valueOf(i(a, "objId")), "type", "artist", "name", s(u, "name"), "photo", api.url(s(u, "photo")),
                    "url", api.url(cover(a, u)), "height", s(a, "height"), "weight", s(a, "weight"), "createDate", s(u, "createDate")));
        }
        d.add("actorList", actors);
        JsonArray parts = new JsonArray();
        for (JsonObject c : st.t("g2_crews")) {
            if (!"0".equals(s(c, "recuitStatus"))) continue;
            boolean open = false;
            for (JsonObject p : st.t("g2_roles")) {
                if (i(p, "playId") != i(c, "id") || !"0".equals(s(p, "recuitStatus"))) continue;
                open = true;
                parts.add(obj("objId", String.valueOf(i(p, "objId")), "playId", String.valueOf(i(c, "id")), "name", s(p, "name"),
                        "sex", s(p, "sex"), "actAge", s(p, "actAge"), "style", s(c, "style"), "topic", s(c, "topic"),
                        "url", api.url(s(p, "titlePage") != null ? s(p, "titlePage") : s(c, "titlePage")), "fullAddress", s(c, "fullAddress")));
            }
            if (open) newest.add(obj("objId", String.valueOf(i(c, "id")), "type", "crew", "name", s(c, "name"),
                    "url", api.url(s(c, "titlePage")), "createDate", s(c, "createDate")));
        }
        d.add("partManageList", parts);
        // newest first
        newest.sort((a, b) -> String.valueOf(s(b, "createDate")).compareTo(String.valueOf(s(a, "createDate"))));
        JsonArray info = new JsonArray();
        for (JsonObject o : newest) {
            o.remove("createDate");
            info.add(o);
        }
        d.add("infoAllList", info);
        return d;
    }

    /** An actor's big picture (titlePage), else the user's photo. */
    static String cover(JsonObject artist, JsonObject user) {
        return s(artist, "titlePage") != null ? s(artist, "titlePage") : s(user, "photo");
    }

    /** LoginEntity.data.user / BaseUser.data. */
    static JsonObject userBean(G2Api api, JsonObject u) {
        return obj("id", String.valueOf(i(u, "id")), "name", s(u, "name"), "type", s(u, "type"), "phone", s(u, "phone"),
                "pwd", s(u, "pwd"), "photo", api.url(s(u, "photo")), "sex", s(u, "sex"), "eMail", s(u, "eMail"));
    }

    /** MirrorNoticeResultDetail. */
    static JsonObject notice(JsonObject n) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "inviteId", "objId", "name", "content", "isRead", "dateStamp", "updateDate", "inviteActorType", "inviteDirectorType"})
            if (n.has(k) && !n.get(k).isJsonNull()) o.addProperty(k, n.get(k).getAsString());
        return o;
    }

    /** The user's own notice named by receInfoId. */
    static JsonObject notice(Store st, Req r) {
        int userId = me(st, r);
        JsonObject n = st.find("g2_notices", "id", r.i("receInfoId"));
        if (n == null || i(n, "userId") != userId) throw refuse(404, "消息不存在");
        return n;
    }

    /** userId of a stored user, or refused. */
    static int me(Store st, Req r) {
        int userId = r.i("userId");
        if (st.find("g2_users", "id", userId) == null) throw refuse(404, "用户不存在");
        return userId;
    }

    static JsonObject user(Store st, String phone) {
        for (JsonObject u : st.t("g2_users")) if (phone.equals(s(u, "phone"))) return u;
        return null;
    }

    static String phone(Req r) {
        return need(r, "phone", "请输入手机号");
    }
}
