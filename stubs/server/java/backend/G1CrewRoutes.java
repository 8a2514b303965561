/*
 * Stand-in for the oldest generation's PHP API (see G1Api): crews, their calls, applications and offers,
 * competition invitations. juzu/qblb, jzxq, xgjz; zhaoyanyuan/tj, xq, xg, qblb; zhaozhuanren/tj, xg, qblb;
 * toudi/tjlb, xg; yaoyue_jyx/tjlb.
 * Tables: g1_juzu (jzid, usrid = director, title, gongsi, type, didian, dq_from, dq_to, male_one, female_one,
 * daoyantext, cont, play_type, jz_time, renzheng, pic1_lj..pic3_lj), g1_zhaoyanyuan (zyyid, jzid, usrid,
 * title, cont, type 1 = competition show, juese 1 male / 2 female, xq_agegroup, xiaozhuan, beizhu,
 * zhuangtai 1 open / 3 closed, fabu_sj, jieshu_sj = the crew's end when added), g1_zhaozhuanren (zzrid,
 * jzid, usrid, title, cont, gongzhong, didian, dq_from, dq_to, zhuangtai, fabu_sj, jieshu_sj), g1_toudi (tdid,
 * jzid, usr = applicant or invitee, daoyan = the crew's director, zyyzrid = the call, zhonglei 1 actor /
 * 2 professional, zhuangtai, zhuangtai_sj, shixi_sj, sfspid, fabu_sj),
 * g1_yaoyue_jyx (yyid, jyxid = the competition show's zyyid, jzid, usr, usrcreator, sfspid, fabu_sj).
 * juzu/qblb, zhaoyanyuan/xq and xg serve find work, find people and the 17show competitions too.
 * A list with nothing in it answers data [{}], the empty answer the screens compare with; lists inside a
 * record are plain arrays.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer.Req;

import static backend.G1Api.answer;
import static backend.G1Api.need;
import static backend.G1Api.refuse;
import static backend.Store.obj;
import static backend.Store.s;

class G1CrewRoutes {

    /** Crew fields juzu/xgjz takes as text; the app sends the ones in B64 Base64 (those not in G1Api.IN_B64). */
    static final List<String> CREW_FIELDS = Arrays.asList("title", "cont", "gongsi", "type", "didian", "male_one",
            "female_one", "play_type", "jz_time", "js_id", "daoyantext", "dq_from", "dq_to");
    static final List<String> B64 = Arrays.asList("gongsi", "type", "didian", "male_one", "female_one", "daoyantext");

    static void register(G1Api api) {

        // every crew, or those of the director usr
        api.register("juzu", "qblb", r -> {
            api.session(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject jz : api.st.t("g1_juzu")) if (matches(r, jz, "usr", "usrid")) list.add(crew(api, jz));
            return page(r, list);
        });

        api.register("juzu", "jzxq", r -> {
            api.session(r);
            return answer("data", one(crew(api, row(api, "g1_juzu", "jzid", need(r, "jzid")))));
        });

        api.register("juzu", "xgjz", r -> {
            JsonObject jz = own(api, r, row(api, "g1_juzu", "jzid", need(r, "jzid")));
            for (String f : CREW_FIELDS) {
                String v = B64.contains(f) ? G1Api.unb64(r.s(f)) : G1Api.in(r, f);
                if (v != null) jz.addProperty(f, v);
            }
            for (String f : Arrays.asList("pic1", "pic2", "pic3")) {
                String url = api.upload(r, f);
                if (url != null) jz.addProperty(f + "_lj", url);
                if ("2".equals(r.s("sc_" + f))) jz.addProperty(f + "_lj", "");
            }
            return answer("jzid", s(jz, "jzid"));
        });

        api.register("zhaoyanyuan", "tj", r -> {
            JsonObject jz = own(api, r, row(api, "g1_juzu", "jzid", need(r, "jzid")));
            JsonObject zyy = obj("jzid", s(jz, "jzid"), "usrid", s(jz, "usrid"), "title", need(r, "title"),
                    "cont", need(r, "cont"), "type", r.s("type") == null ? "0" : r.s("type"), "juese", r.s("juese"),
                    "xq_agegroup", r.s("xq_agegroup"), "xiaozhuan", G1Api.in(r, "xiaozhuan"), "beizhu", G1Api.in(r, "beizhu"),
                    "zhuangtai", "1", "fabu_sj", Store.today() + " " + Store.now(), "jieshu_sj", s(jz, "dq_to"));
            return answer("zyyid", s(api.insert("g1_zhaoyanyuan", "zyyid", zyy), "zyyid"));
        });

        api.register("zhaoyanyuan", "xq", r -> {
            api.session(r);
            return answer("data", one(call(api, row(api, "g1_zhaoyanyuan", "zyyid", need(r, "zyyid")), "1")));
        });

        // opens (1) or closes (3) the call, or makes it a competition show (type 1, with title and cont)
        api.register("zhaoyanyuan", "xg", r -> {
            JsonObject zyy = own(api, r, row(api, "g1_zhaoyanyuan", "zyyid", need(r, "zyyid")));
            for (String f : Arrays.asList("zhuangtai", "type", "title", "cont")) if (G1Api.in(r, f) != null) zyy.addProperty(f, G1Api.in(r, f));
            return answer("zyyid", s(zyy, "zyyid"));
        });

        api.register("zhaoyanyuan", "qblb", r -> {
            api.session(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject zyy : api.where("g1_zhaoyanyuan", "jzid", need(r, "jzid"))) list.add(call(api, zyy, "1"));
            return page(r, list);
        });

        api.register("zhaozhuanren", "tj", r -> {
            JsonObject jz = own(api, r, row(api, "g1_juzu", "jzid", need(r, "jzid")));
            JsonObject zzr = obj("jzid", s(jz, "jzid"), "usrid", s(jz, "usrid"), "title", need(r, "title"),
                    "cont", need(r, "cont"), "gongzhong", r.s("gongzhong"), "didian", G1Api.unb64(r.s("didian")),
                    "dq_from", r.s("dq_from"), "dq_to", r.s("dq_to"), "zhuangtai", "1", "fabu_sj", Store.today() + " " + Store.now(),
                    "jieshu_sj", r.s("dq_to"));
            return answer("zzrid", s(api.insert("g1_zhaozhuanren", "zzrid", zzr), "zzrid"));
        });

        api.register("zhaozhuanren", "xg", r -> {
            JsonObject zzr = own(api, r, row(api, "g1_zhaozhuanren", "zzrid", need(r, "zzrid")));
            zzr.addProperty("zhuangtai", need(r, "zhuangtai"));
            return answer("zzrid", s(zzr, "zzrid"));
        });

        api.register("zhaozhuanren", "qblb", r -> {
            api.session(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject zzr : api.where("g1_zhaozhuanren", "jzid", need(r, "jzid"))) list.add(call(api, zzr, "2"));
            return page(r, list);
        });

        // the applications and offers the signed-in user sent or received, filtered by what is given:
        // usr (the applicant), daoyan or usrcreator (the director), jzid, zhonglei, zhuangtai
        api.register("toudi", "tjlb", r -> {
            String me = s(api.session(r), "usrid");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject td : api.st.t("g1_toudi")) {
                if (!me.equals(s(td, "usr")) && !me.equals(s(td, "daoyan"))) continue;
                if (!matches(r, td, "usr", "usr") || !matches(r, td, "daoyan", "daoyan") || !matches(r, td, "usrcreator", "daoyan")
                        || !matches(r, td, "jzid", "jzid") || !matches(r, td, "zhonglei", "zhonglei") || !matches(r, td, "zhuangtai", "zhuangtai"))
                    continue;
                list.add(toudi(api, td, me));
            }
            return page(r, list);
        });

        // moves an application or offer on: only its applicant or its director may
        api.register("toudi", "xg", r -> {
            String me = s(api.session(r), "usrid");
            JsonObject td = row(api, "g1_toudi", "tdid", need(r, "tdid"));
            if (!me.equals(s(td, "usr")) && !me.equals(s(td, "daoyan"))) throw refuse(G1Api.NOT_OWNER, "不是您的投递");
            td.addProperty("zhuangtai", need(r, "zhuangtai"));
            td.addProperty("zhuangtai_sj", Store.today() + " " + Store.now());
            return answer("tdid", s(td, "tdid"));
        });

        api.register("yaoyue_jyx", "tjlb", r -> {
            String me = s(api.session(r), "usrid");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject y : api.st.t("g1_yaoyue_jyx")) {
                if (!me.equals(s(y, "usr")) && !me.equals(s(y, "usrcreator"))) continue;
                if (!matches(r, y, "usr", "usr") || !matches(r, y, "usrcreator", "usrcreator")) continue;
                JsonObject o = y.deepCopy();
                o.add("info", info(api, me.equals(s(y, "usr")) ? s(y, "usrcreator") : s(y, "usr")));
                o.add("juzu", crewHead(api, s(y, "jzid")));
                list.add(G1Api.out(o));
            }
            return page(r, list);
        });
    }

    /** A row by its id, or a refusal. */
    private static JsonObject row(G1Api api, String table, String idField, String id) {
        for (JsonObject o : api.where(table, idField, id)) return o;
        throw refuse(G1Api.NOT_FOUND, "记录不存在");
    }

    /** The row, when it belongs to the signed-in user (its usrid); else a refusal. */
    private static JsonObject own(G1Api api, Req r, JsonObject row) {
        if (!s(api.session(r), "usrid").equals(s(row, "usrid"))) throw refuse(G1Api.NOT_OWNER, "不是您的剧组");
        return row;
    }

    private static boolean matches(Req r, JsonObject row, String param, String field) {
        return r.s(param) == null || r.s(param).equals(s(row, field));
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** page and pcnt (20 when not given) of a list; nothing answers data [{}]. */
    private static JsonObject page(Req r, List<JsonObject> list) {
        int pcnt = r.i("pcnt", 20), page = Math.max(1, r.i("page", 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * pcnt; i < Math.min(list.size(), page * pcnt); i++) data.add(list.get(i));
        if (data.size() == 0) data.add(new JsonObject());
        return answer("data", data);
    }

    /** A crew as the lists and the detail read it: its fields, daoyan, its calls, competition shows and toudi. */
    private static JsonObject crew(G1Api api, JsonObject jz) {
        JsonObject o = jz.deepCopy();
        String jzid = s(jz, "jzid");
        o.addProperty("daoyan", s(jz, "usrid"));
        JsonArray zyy = new JsonArray(), zzr = new JsonArray(), jyx = new JsonArray(), td = new JsonArray();
        for (JsonObject z : api.where("g1_zhaoyanyuan", "jzid", jzid)) {
            zyy.add(z.deepCopy());
            if ("1".equals(s(z, "type"))) jyx.add(obj("jyid", s(z, "zyyid"), "title", s(z, "title")));
        }
        for (JsonObject z : api.where("g1_zhaozhuanren", "jzid", jzid)) zzr.add(z.deepCopy());
        for (JsonObject t : api.where("g1_toudi", "jzid", jzid)) td.add(t.deepCopy());
        o.add("zhaoyanyuan", zyy);
        o.add("zhaozhuanren", zzr);
        o.add("jingyanxiu", jyx);
        o.add("toudi", td);
        return G1Api.out(o);
    }

    private static JsonObject crewHead(G1Api api, String jzid) {
        for (JsonObject jz : api.where("g1_juzu", "jzid", jzid))
            return obj("jzid", jzid, "title", s(jz, "title"), "dq_from", s(jz, "dq_from"), "dq_to", s(jz, "dq_to"),
                    "renzheng", s(jz, "renzheng"), "pic1_lj", s(jz, "pic1_lj"));
        return new JsonObject();
    }

    /** A call (zhaoyanyuan, zhonglei 1, or zhaozhuanren, 2) with its crew's head and the toudi sent to it. */
    private static JsonObject call(G1Api api, JsonObject call, String zhonglei) {
        JsonObject o = call.deepCopy();
        String id = s(call, "1".equals(zhonglei) ? "zyyid" : "zzrid");
        JsonArray td = new JsonArray();
        for (JsonObject t : api.where("g1_toudi", "zyyzrid", id)) if (zhonglei.equals(s(t, "zhonglei"))) td.add(t.deepCopy());
        o.add("toudi", td);
        o.add("juzu", crewHead(api, s(call, "jzid")));
        return G1Api.out(o);
    }

    /** The public face of a user: usrid, name, avatar and the like. */
    private static JsonObject info(G1Api api, String usrid) {
        JsonObject u = api.userById(usrid);
        JsonObject o = new JsonObject();
        if (u == null) return o;
        for (String f : Arrays.asList("usrid", "xingming", "xingbie", "shengri", "chengshi", "touxiang_lj", "zhengmian_lj"))
            if (u.has(f)) o.add(f, u.get(f).deepCopy());
        return o;
    }

    /** A toudi as the lists read it: info of the other side, the call (with the crew's dates) and the crew's head. */
    private static JsonObject toudi(G1Api api, JsonObject td, String me) {
        JsonObject o = td.deepCopy();
        o.add("info", info(api, me.equals(s(td, "usr")) ? s(td, "daoyan") : s(td, "usr")));
        JsonObject head = crewHead(api, s(td, "jzid"));
        o.add("juzu", head);
        boolean actor = !"2".equals(s(td, "zhonglei"));
        for (JsonObject c : api.where(actor ? "g1_zhaoyanyuan" : "g1_zhaozhuanren", actor ? "zyyid" : "zzrid", s(td, "zyyzrid"))) {
            JsonObject call = c.deepCopy();
            if (actor) {
                call.add("dq_from", head.get("dq_from"));
                call.add("dq_to", head.get("dq_to"));
            }
            o.add(actor ? "zhaoyanyuan" : "zhaozhuanren", call);
        }
        return G1Api.out(o);
    }
}
