/*
 * Stand-in for the oldest generation's PHP API (see G1Api): the personal centre, its identities,
 * education, works and tips. shenfen/tj, shenfen/sc, shenfen/xq; jiaoyu/tj, jiaoyu/xg, jiaoyu/sc;
 * my/zpjlb, 17show/sc (works are the user's rows of g1_videos, as G1ShowFindRoutes.video shows them; its
 * my/zpjxq shows one); 17show/dashang (a tip, leixing 1 or none, or paying to see a profile, leixing 2), user/dslb.
 * Tables: g1_shenfen (sfid, usrid, shenfen, juesezhiye), g1_jiaoyu (jyid, usrid, xuexiaoming, xueli,
 * rxsj, bysj), g1_videos (id, usrid, biaoti, fabu_sj, fengmian_lj, shipin_lj), g1_tips (id, usrid =
 * the giver, b_usrid = the receiver, change_amount, shipin = the video tipped for, leixing, fabu_sj);
 * a tip moves change_amount from the giver's ybn_money (g1_users) to the receiver's.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer.Req;

import static backend.G1Api.answer;
import static backend.G1Api.need;
import static backend.G1Api.refuse;
import static backend.Store.obj;
import static backend.Store.s;

class G1CentreRoutes {

    static final String NO_MONEY = "9";        // the balance does not cover the tip
    static final String BAD_AMOUNT = "10";     // the tip is not a whole number above 0

    /** The fields of a user that info objects (tips, identities) carry. */
    static final String[] INFO = {"usrid", "xingming", "xingbie", "shengri", "chengshi", "touxiang_lj", "zhengmian_lj"};

    static void register(G1Api api) {

        // adds an identity (1 actor, 2 professional) with its trade
        api.register("shenfen", "tj", r -> {
            JsonObject u = api.session(r);
            JsonObject row = api.insert("g1_shenfen", "sfid", obj("usrid", s(u, "usrid"),
                    "shenfen", need(r, "shenfen"), "juesezhiye", need(r, "juesezhiye")));
            return answer("sfid", s(row, "sfid"));
        });

        api.register("shenfen", "sc", r -> {
            api.st.t("g1_shenfen").remove(own(api, r, "g1_shenfen", "sfid"));
            return answer();
        });

        // an identity with its owner
        api.register("shenfen", "xq", r -> {
            api.session(r);
            List<JsonObject> rows = api.where("g1_shenfen", "sfid", need(r, "sfid"));
            if (rows.isEmpty()) throw refuse(G1Api.NOT_FOUND, "身份不存在");
            JsonObject sf = rows.get(0);
            JsonArray data = new JsonArray();
            data.add(obj("sfid", s(sf, "sfid"), "shenfen", s(sf, "shenfen"), "juesezhiye", s(sf, "juesezhiye"),
                    "info", info(api.userById(s(sf, "usrid")))));
            return G1Api.out(answer("data", data));
        });

        api.register("jiaoyu", "tj", r -> {
            JsonObject u = api.session(r);
            JsonObject row = api.insert("g1_jiaoyu", "jyid", obj("usrid", s(u, "usrid")));
            education(r, row);
            return answer("jyid", s(row, "jyid"));
        });

        api.register("jiaoyu", "xg", r -> {
            education(r, own(api, r, "g1_jiaoyu", "jyid"));
            return answer();
        });

        api.register("jiaoyu", "sc", r -> {
            api.st.t("g1_jiaoyu").remove(own(api, r, "g1_jiaoyu", "jyid"));
            return answer();
        });

        // the user's works, newest first
        api.register("my", "zpjlb", r -> {
            JsonObject u = api.session(r);
            List<JsonObject> rows = new ArrayList<>(api.where("g1_videos", "usrid", s(u, "usrid")));
            rows.sort((a, b) -> String.valueOf(s(b, "fabu_sj")).compareTo(String.valueOf(s(a, "fabu_sj"))));
            JsonArray data = new JsonArray();
            for (JsonObject v : rows) data.add(G1ShowFindRoutes.video(api, v));
            return answer("data", data);
        });

        api.register("17show", "sc", r -> {
            api.st.t("g1_videos").remove(own(api, r, "g1_videos", "id"));
            return answer();
        });

        // a tip (leixing 1, or none from the dashang dialog) or the price of a profile (leixing 2, PersonDetailActivity):
        // the amount leaves the giver's balance and reaches the receiver's
        api.register("17show", "dashang", r -> {
            JsonObject from = api.session(r);
            JsonObject to = api.userById(need(r, "b_usrid"));
            if (to == null) throw refuse(G1Api.NOT_FOUND, "用户不存在");
            int amount;
            try {
                amount = Integer.parseInt(need(r, "change_amount").trim());
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) throw refuse(BAD_AMOUNT, "打赏金币数不正确");
            int balance = money(from);
            if (balance < amount) throw refuse(NO_MONEY, "余额不足");
            from.addProperty("ybn_money", String.valueOf(balance - amount));
            to.addProperty("ybn_money", String.valueOf(money(to) + amount));
            JsonObject tip = api.insert("g1_tips", "id", obj("usrid", s(from, "usrid"), "b_usrid", s(to, "usrid"),
                    "change_amount", String.valueOf(amount), "shipin", r.s("id"), "leixing", r.s("leixing"),
                    "fabu_sj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())));
            return answer("id", s(tip, "id"));
        });

        // tips the user gave (type 1) or was given (type 2), newest first, pcnt a page;
        // time_status 2 keeps the last three months
        api.register("user", "dslb", r -> {
            JsonObject u = api.session(r);
            boolean given = "1".equals(need(r, "type"));
            String since = "2".equals(r.s("time_status")) ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new Date(System.currentTimeMillis() - 90L * 24 * 3600 * 1000)) : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : api.where("g1_tips", given ? "usrid" : "b_usrid", s(u, "usrid")))
                if (s(t, "fabu_sj").compareTo(since) >= 0) rows.add(t);
            rows.sort((a, b) -> Integer.parseInt(s(b, "id")) - Integer.parseInt(s(a, "id")));
            int pcnt = r.i("pcnt", 10);
            int from = (Math.max(r.i("page", 1), 1) - 1) * pcnt;
            JsonArray data = new JsonArray();
            for (int k = from; k < Math.min(rows.size(), from + pcnt); k++) {
                JsonObject t = rows.get(k);
                data.add(obj("id", s(t, "id"), "change_amount", s(t, "change_amount"), "fabu_sj", s(t, "fabu_sj"),
                        "info", info(api.userById(s(t, given ? "b_usrid" : "usrid")))));
            }
            return G1Api.out(answer("data", data));
        });
    }

    /** The row of the table whose id field the request names, if it is the session user's; else a refusal. */
    private static JsonObject own(G1Api api, Req r, String table, String idField) {
        JsonObject u = api.session(r);
        List<JsonObject> rows = api.where(table, idField, need(r, idField));
        if (rows.isEmpty()) throw refuse(G1Api.NOT_FOUND, "记录不存在");
        if (!s(u, "usrid").equals(s(rows.get(0), "usrid"))) throw refuse(G1Api.NOT_OWNER, "不是您的记录");
        return rows.get(0);
    }

    /** jiaoyu/tj and jiaoyu/xg: school and degree (sent Base64, kept plain), start and end. */
    private static void education(Req r, JsonObject row) {
        for (String f : new String[]{"xuexiaoming", "xueli"}) row.addProperty(f, G1Api.unb64(need(r, f)));
        for (String f : new String[]{"rxsj", "bysj"}) row.addProperty(f, need(r, f));
    }

    private static int money(JsonObject u) {
        String m = s(u, "ybn_money");
        return m == null ? 0 : Integer.parseInt(m);
    }

    private static JsonObject info(JsonObject u) {
        JsonObject o = new JsonObject();
        Store.copy(u, o, INFO);
        return o;
    }
}
