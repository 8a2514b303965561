/*
 * Stand-in for the oldest generation's PHP API (see G1Api): 17show videos and competitions, find
 * people by star face, find work, invitations and applications.
 * 17show/tjsplb (recommended), fllmlb (categories), flsplb (a category's videos), jyxqblb
 * (competitions), jyxxq (a competition), xxsplb (a competition's videos), usrsplb (a user's videos),
 * tj (upload a video: biaoti, file shipin, flid or jyxid); my/splb (the user's competition videos), my/zpjxq
 * (one video); mingxing/tjmxlb (stars), xsmxlb (users who look like one);
 * toudi/tj (apply for a role, or invite to an audition); yaoyue_jyx/tj (invite to a competition).
 * Crews and their calls (juzu/qblb, zhaoyanyuan/xq, xg) are G1CrewRoutes'; tips and paying to see a
 * profile (17show/dashang) are G1CentreRoutes'.
 * Tables: g1_videos (id, usrid, biaoti, fengmian_lj, shipin_lj, fabu_sj, flid, xxid), g1_17show_fl
 * (id, text), g1_ads (pic1_lj), g1_juzu (jzid, usrid, title, cont, renzheng, pic1_lj), g1_zhaoyanyuan
 * (zyyid, jzid, usrid, title, cont, type 1 = the call is also a competition show, whose jyid is its zyyid,
 * juese, xq_agegroup, xiaozhuan, beizhu, zhuangtai), g1_mingxing (mxid, mingxing, pic1_lj, usrids: users who look like the
 * star), g1_toudi (tdid, usr, daoyan, jzid, zyyzrid, sfspid, zhonglei, zhuangtai, shixi_sj,
 * fabu_sj), g1_yaoyue_jyx (yyid, jyxid, jzid, usr, usrcreator, sfspid, fabu_sj).
 * Video files come in through G1Api.upload and are served under /uploads/g1/.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Req;

import static backend.G1Api.answer;
import static backend.G1Api.b64;
import static backend.G1Api.need;
import static backend.G1Api.refuse;
import static backend.Store.obj;
import static backend.Store.s;

class G1ShowFindRoutes {

    /** toudi/tj answers this, exactly, for a second application to the same call (FindworkDetailActivity). */
    static final String DUPLICATE = "{\"rst\":-12}";

    static void register(G1Api api) {

        api.register("17show", "tjsplb", r -> videoList(api, r, api.st.t("g1_videos"), true));

        api.register("17show", "fllmlb", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : api.st.t("g1_17show_fl")) data.add(obj("id", s(c, "id"), "text", s(c, "text")));
            return answer("data", data);
        });

        api.register("17show", "flsplb", r -> videoList(api, r, api.where("g1_videos", "flid", need(r, "flid")), false));

        api.register("17show", "xxsplb", r -> videoList(api, r, api.where("g1_videos", "xxid", need(r, "xxid")), false));

        api.register("17show", "usrsplb", r -> videoList(api, r, api.where("g1_videos", "usrid", need(r, "usr")), false));

        // the signed-in user's competition videos (My17ShowActivity, "我的竟演秀")
        api.register("my", "splb", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject v : api.where("g1_videos", "usrid", s(api.session(r), "usrid"))) if (s(v, "xxid") != null) mine.add(v);
            return videoList(api, r, mine, false);
        });

        api.register("my", "zpjxq", r -> {
            api.session(r);
            List<JsonObject> v = api.where("g1_videos", "id", need(r, "id"));
            if (v.isEmpty()) throw refuse(G1Api.NOT_FOUND, "视频不存在");
            return answer("data", video(api, v.get(0)));
        });

        // a new video of the signed-in user, in a fan category (flid) or a competition (jyxid)
        api.register("17show", "tj", r -> {
            JsonObject u = api.session(r);
            String biaoti = G1Api.unb64(need(r, "biaoti"));
            String url = api.upload(r, "shipin");
            if (url == null) throw refuse(G1Api.MISSING, "缺少参数 shipin");
            String jyxid = r.s("jyxid");
            if (jyxid != null) show(api, jyxid);
            JsonObject v = api.insert("g1_videos", "id", obj("usrid", s(u, "usrid"), "biaoti", biaoti, "fengmian_lj", "",
                    "shipin_lj", url, "fabu_sj", stamp(), "flid", r.s("flid"), "xxid", jyxid));
            return answer("id", s(v, "id"));
        });

        api.register("17show", "jyxqblb", r -> {
            JsonArray data = new JsonArray();
            List<JsonObject> shows = new ArrayList<>();
            for (JsonObject z : api.st.t("g1_zhaoyanyuan")) if ("1".equals(s(z, "type"))) shows.add(z);
            for (JsonObject j : page(r, shows)) data.add(competition(api, j));
            return answer("data", data, "ads", ads(api));
        });

        // one competition, by jyid, or the competition made for the casting call zyyid
        api.register("17show", "jyxxq", r -> {
            api.session(r);
            JsonArray data = new JsonArray();
            data.add(competition(api, show(api, r.s("jyid") != null ? r.s("jyid") : need(r, "zyyid"))));
            return answer("data", data);
        });

        api.register("mingxing", "tjmxlb", r -> {
            api.session(r);
            JsonArray data = new JsonArray();
            for (JsonObject m : page(r, api.st.t("g1_mingxing")))
                data.add(obj("mxid", s(m, "mxid"), "mingxing", s(m, "mingxing"), "pic1_lj", s(m, "pic1_lj")));
            return answer("data", data);
        });

        api.register("mingxing", "xsmxlb", r -> {
            api.session(r);
            List<JsonObject> m = api.where("g1_mingxing", "mxid", need(r, "mxid"));
            if (m.isEmpty()) throw refuse(G1Api.NOT_FOUND, "明星不存在");
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement id : m.get(0).getAsJsonArray("usrids")) {
                JsonObject u = api.userById(id.getAsString());
                if (u != null) users.add(u);
            }
            JsonArray data = new JsonArray();
            for (JsonObject u : page(r, users))
                data.add(obj("userinfo", G1Api.out(obj("usrid", s(u, "usrid"), "xingming", s(u, "xingming"),
                        "touxiang_lj", s(u, "touxiang_lj"), "xingbie", s(u, "xingbie"), "agegroup", s(u, "agegroup")))));
            return answer("data", data);
        });

        // zhonglei 1: a casting call (zyyzrid = zyyid); an applicant applies (zhuangtai 1, no usr) or
        // the crew's director invites usr to an audition (zhuangtai 4, shixi_sj)
        api.register("toudi", "tj", r -> {
            JsonObject u = api.session(r);
            String zhonglei = need(r, "zhonglei");
            String zhuangtai = need(r, "zhuangtai");
            JsonObject z = one(api, "1".equals(zhonglei) ? "g1_zhaoyanyuan" : "g1_zhaozhuanren",
                    "1".equals(zhonglei) ? "zyyid" : "zzrid", need(r, "zyyzrid"));
            JsonObject jz = one(api, "g1_juzu", "jzid", s(z, "jzid"));
            String usr = r.s("usr") == null ? s(u, "usrid") : r.s("usr");
            if (api.userById(usr) == null) throw refuse(G1Api.NOT_FOUND, "用户不存在");
            if (r.s("usr") != null && !s(u, "usrid").equals(s(jz, "usrid"))) throw refuse(G1Api.NOT_OWNER, "不是您的剧组");
            if (r.s("usr") == null && s(u, "usrid").equals(s(jz, "usrid"))) throw refuse(G1Api.NOT_OWNER, "不能投递自己的剧组");
            for (JsonObject t : api.where("g1_toudi", "zyyzrid", need(r, "zyyzrid")))
                if (usr.equals(s(t, "usr")) && zhonglei.equals(s(t, "zhonglei")))
                    return BackendServer.GSON.fromJson(DUPLICATE, JsonObject.class);
            JsonObject t = api.insert("g1_toudi", "tdid", obj("usr", usr, "daoyan", s(jz, "usrid"),
                    "jzid", s(jz, "jzid"), "zyyzrid", need(r, "zyyzrid"), "sfspid", r.s("sfspid"), "zhonglei", zhonglei,
                    "zhuangtai", zhuangtai, "shixi_sj", r.s("shixi_sj"), "fabu_sj", stamp(), "zhuangtai_sj", stamp()));
            return answer("tdid", s(t, "tdid"));
        });

        // the crew's director invites usr to show in the crew's competition jyxid
        api.register("yaoyue_jyx", "tj", r -> {
            JsonObject u = api.session(r);
            JsonObject j = show(api, need(r, "jyxid"));
            JsonObject jz = one(api, "g1_juzu", "jzid", s(j, "jzid"));
            if (!s(u, "usrid").equals(s(jz, "usrid"))) throw refuse(G1Api.NOT_OWNER, "不是您的剧组");
            if (api.userById(need(r, "usr")) == null) throw refuse(G1Api.NOT_FOUND, "用户不存在");
            JsonObject y = api.insert("g1_yaoyue_jyx", "yyid", obj("jyxid", s(j, "zyyid"), "jzid", s(jz, "jzid"), "usr", r.s("usr"),
                    "usrcreator", s(u, "usrid"), "sfspid", r.s("sfspid"), "fabu_sj", stamp()));
            return answer("yyid", s(y, "yyid"));
        });
    }

    private static String stamp() {
        return Store.today() + " " + Store.now();
    }

    /** The competition show jyid: a casting call made a show (type 1), or a refusal. */
    private static JsonObject show(G1Api api, String jyid) {
        for (JsonObject z : api.where("g1_zhaoyanyuan", "zyyid", jyid)) if ("1".equals(s(z, "type"))) return z;
        throw refuse(G1Api.NOT_FOUND, "竞演秀不存在");
    }

    /** The row whose field has the value, or a refusal. */
    private static JsonObject one(G1Api api, String table, String field, String value) {
        List<JsonObject> rows = api.where(table, field, value);
        if (rows.isEmpty()) throw refuse(G1Api.NOT_FOUND, "记录不存在");
        return rows.get(0);
    }

    /** One page of rows (page from 1, pcnt rows; all when pcnt is absent). */
    private static List<JsonObject> page(Req r, List<JsonObject> rows) {
        int pcnt = r.s("pcnt") == null ? 0 : Integer.parseInt(r.s("pcnt"));
        int page = r.s("page") == null ? 1 : Math.max(1, Integer.parseInt(r.s("page")));
        if (pcnt <= 0) return page > 1 ? new ArrayList<>() : rows;
        int from = Math.min(rows.size(), (page - 1) * pcnt);
        return rows.subList(from, Math.min(rows.size(), from + pcnt));
    }

    /** RecommendVideoListBean: the newest first, paged, with the carousel's ads when asked. */
    private static JsonObject videoList(G1Api api, Req r, List<JsonObject> rows, boolean ads) {
        List<JsonObject> newest = new ArrayList<>(rows);
        java.util.Collections.reverse(newest);
        JsonArray data = new JsonArray();
        for (JsonObject v : page(r, newest)) data.add(video(api, v));
        return ads ? answer("data", data, "ads", ads(api)) : answer("data", data);
    }

    /** RecommendBean: the video (title and URLs Base64) with its author's info (also my/zpjlb's rows). */
    static JsonObject video(G1Api api, JsonObject v) {
        JsonObject u = api.userById(s(v, "usrid"));
        JsonObject o = G1Api.out(obj("id", Store.i(v, "id"), "usrid", Store.i(v, "usrid"), "fabu_sj", s(v, "fabu_sj"),
                "fengmian_lj", url(api, s(v, "fengmian_lj")), "info", obj("usrid", s(v, "usrid"), "xingming", s(u, "xingming"),
                        "touxiang_lj", s(u, "touxiang_lj")), "dianzan", new JsonArray(), "dianbian", new JsonArray()));
        o.addProperty("biaoti", b64(s(v, "biaoti")));
        o.addProperty("shipin_lj", b64(url(api, s(v, "shipin_lj"))));
        return o;
    }

    /** A seeded file's path ("/uploads/g1/...") on this server; uploads are stored with the full URL. */
    private static String url(G1Api api, String path) {
        return path != null && path.startsWith("/") ? api.st.base + path : path;
    }

    private static JsonArray ads(G1Api api) {
        JsonArray ads = new JsonArray();
        for (JsonObject a : api.st.t("g1_ads")) ads.add(G1Api.out(obj("pic1_lj", s(a, "pic1_lj"))));
        return ads;
    }

    /** SelectItemBean: a competition show (jyid = the call's zyyid) with its crew's director, title and picture. */
    private static JsonObject competition(G1Api api, JsonObject z) {
        List<JsonObject> jz = api.where("g1_juzu", "jzid", s(z, "jzid"));
        JsonObject crew = jz.isEmpty() ? new JsonObject() : obj("jzid", s(jz.get(0), "jzid"), "title", s(jz.get(0), "title"),
                "pic1_lj", s(jz.get(0), "pic1_lj"));
        return G1Api.out(obj("jyid", s(z, "zyyid"), "jzid", s(z, "jzid"), "usrid", jz.isEmpty() ? null : s(jz.get(0), "usrid"),
                "title", s(z, "title"), "cont", s(z, "cont"), "juzu", crew));
    }
}
