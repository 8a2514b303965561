/*
 * Stand-in for the older Volley generation's API ("/yb-api/"): daily actor recommendations, favourites,
 * search, events and the app's own texts. recommendation/getRecommendationList and updateRecommendation,
 * artist/getFavoriteByUserId, sys/searchHotLabel, searchArtist, searchPart, getStarFace, getFaceRatioById,
 * activity/getActivity and joinActivity, sys/getAppDescribe and checkUpdate, built from the g2_* tables.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer.Req;

import static backend.G2Api.need;
import static backend.G2Api.refuse;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.s;

class G2FindRoutes {

    /** Parameters that are no filter: the caller, the signature and the fixed "1"="1" pair. */
    private static final List<String> NO_FILTER = Arrays.asList("userId", "sig", "1", "name", "type");
    private static final Pattern RANGE = Pattern.compile("(\\d+)\\D*-\\D*(\\d+)");

    static void register(G2Api api) {
        final Store st = api.store;

        // a role's recommended actors of one day: made the first time the day is asked for (the
        // actors whose sex is the role's), then kept with their read flag
        api.on("recommendation/getRecommendationList", r -> {
            int roleId = r.i("part_manage_id");
            JsonObject role = st.find("g2_roles", "objId", roleId);
            if (role == null) throw refuse(404, "角色不存在");
            String day = need(r, "create_date", "请选择日期");
            if (day.compareTo(Store.today()) > 0) return new JsonArray();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : st.t("g2_recommendations")) if (i(c, "partManageId") == roleId && day.equals(s(c, "createDate"))) rows.add(c);
            if (rows.isEmpty()) {
                for (JsonObject a : st.t("g2_artists")) {
                    JsonObject u = st.find("g2_users", "id", i(a, "objId"));
                    if (s(u, "name") != null && (s(role, "sex") == null || s(role, "sex").equals(s(u, "sex"))))
                        rows.add(st.insert("g2_recommendations", "id", obj("partManageId", roleId, "userId", i(u, "id"), "isRead", "0", "createDate", day)));
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : rows) {
                JsonObject u = st.find("g2_users", "id", i(c, "userId"));
                JsonObject a = st.find("g2_artists", "objId", i(c, "userId"));
                out.add(obj("id", String.valueOf(i(c, "id")), "user_id", String.valueOf(i(u, "id")), "name", s(u, "name"), "birthday", s(a, "birth"),
                        "height", s(a, "height"), "weight", s(a, "weight"), "mobile", s(u, "phone"),
                        "artist_url", api.url(G2UserRoutes.cover(a, u)), "is_read", s(c, "isRead")));
            }
            return out;
        });

        api.on("recommendation/updateRecommendation", r -> {
            JsonObject c = st.find("g2_recommendations", "id", r.i("recommendation_id"));
            if (c == null) throw refuse(404, "推荐不存在");
            c.addProperty("isRead", "1");
            return null;
        });

        // a user's favourites of one kind (g2_favorites {userId, objType, objId, favoriteTime}), newest first
        api.on("artist/getFavoriteByUserId", r -> {
            int userId = G2UserRoutes.me(st, r);
            String type = need(r, "type", "参数错误: type");
            String key = "director".equals(type) ? "directorFavoriteResultList" : "partManage".equals(type) ? "partManageFavoriteResultList"
                    : "artist".equals(type) ? "artistFavoriteResultList" : null;
            if (key == null) throw refuse(400, "参数错误: type");
            JsonArray list = new JsonArray();
            for (JsonObject f : st.t("g2_favorites")) {
                if (i(f, "userId") != userId || !type.equals(s(f, "objType"))) continue;
                JsonObject item = favorite(api, type, i(f, "objId"));
                if (item == null) continue;
                item.addProperty("favoriteTime", s(f, "favoriteTime"));
                list.add(item);
            }
            JsonArray newest = new JsonArray();
            for (int k = list.size() - 1; k >= 0; k--) newest.add(list.get(k));
            return obj(key, newest);
        });

        // the actors' labels, the most used first
        api.on("sys/searchHotLabel", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject a : st.t("g2_artists"))
                for (String label : labels(s(a, "persionLabel"))) counts.merge(label, 1, Integer::sum);
            List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
            sorted.sort((x, y) -> y.getValue() - x.getValue());
            JsonArray out = new JsonArray();
            for (Map.Entry<String, Integer> e : sorted) out.add(obj("name", e.getKey()));
            return out;
        });

        // actors by name and by every pair sent (sex, actAge, height, weight, city, persionLabel, isHavePartShow ...)
        api.on("sys/searchArtist", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : st.t("g2_artists")) {
                JsonObject u = st.find("g2_users", "id", i(a, "objId"));
                if (s(u, "name") == null) continue;
                JsonObject row = u.deepCopy();
                for (Map.Entry<String, JsonElement> e : a.entrySet()) row.add(e.getKey(), e.getValue());
                row.addProperty("city", s(a, "address"));
                boolean shows = false;
                for (JsonObject p : st.t("g2_part_shows")) shows |= i(p, "artistId") == i(a, "objId");
                row.addProperty("isHavePartShow", shows ? "有" : "无");
                if (matches(r, row, "name", "nickname")) out.add(person(api, a, u));
            }
            return out;
        });

        // crews by name and by the pairs sent (topic, style, broadcast, jobStartDate from, jobEndDate until;
        // actAge: one of the crew's roles)
        api.on("sys/searchPart", r -> {
            JsonArray out = new JsonArray();
            String age = r.s("actAge");
            for (JsonObject c : st.t("g2_crews")) {
                JsonObject row = c.deepCopy();
                for (JsonObject p : st.t("g2_roles"))
                    if (i(p, "playId") == i(c, "id") && age != null && age.equals(s(p, "actAge"))) row.addProperty("actAge", age);
                if (!matches(r, row, "name", "name")) continue;
                out.add(obj("id", String.valueOf(i(c, "id")), "name", s(c, "name"), "titlePage", api.url(s(c, "titlePage")), "director", s(c, "director")));
            }
            return out;
        });

        // stars to compare faces with: type 1 men, 0 women, otherwise all
        api.on("sys/getStarFace", r -> {
            String type = r.s("type");
            String sex = "1".equals(type) ? "男" : "0".equals(type) ? "女" : null;
            JsonArray out = new JsonArray();
            for (JsonObject f : st.t("g2_star_faces")) {
                if (sex != null && !sex.equals(s(f, "sex"))) continue;
                out.add(obj("id", String.valueOf(i(f, "id")), "name", s(f, "name"), "photo", api.url(s(f, "photo"))));
            }
            return out;
        });

        // the actors whose faces come nearest to a star's, nearest first
        api.on("sys/getFaceRatioById", r -> {
            JsonObject star = st.find("g2_star_faces", "id", r.i("starId"));
            if (star == null) throw refuse(404, "明星不存在");
            List<JsonObject> ratios = new ArrayList<>();
            for (JsonElement e : star.getAsJsonArray("ratios")) ratios.add(e.getAsJsonObject());
            ratios.sort((x, y) -> Double.compare(y.get("ratio").getAsDouble(), x.get("ratio").getAsDouble()));
            JsonArray out = new JsonArray();
            for (JsonObject m : ratios) {
                JsonObject a = st.find("g2_artists", "objId", i(m, "objId"));
                JsonObject u = st.find("g2_users", "id", i(m, "objId"));
                if (a != null && u != null) out.add(person(api, a, u));
            }
            return out;
        });

        api.on("activity/getActivity", r -> {
            JsonObject a = activity(st, r);
            JsonObject activity = new JsonObject();
            for (String k : new String[]{"name", "dStart", "dEnd", "iStatus", "intro", "imageUrl", "photographerIntro1", "photographerImg1", "photographerIntro2", "photographerImg2"})
                activity.addProperty(k, k.equals("imageUrl") || k.startsWith("photographerImg") ? api.url(s(a, k)) : s(a, k));
            return obj("activity", activity, "activityUserList", a.has("winners") ? a.get("winners") : new JsonArray(),
                    "activityPropertyList", a.has("rules") ? a.get("rules") : new JsonArray());
        });

        api.on("activity/joinActivity", r -> {
            JsonObject a = activity(st, r);
            int userId = r.i("user_id");
            if (st.find("g2_users", "id", userId) == null) throw refuse(404, "用户不存在");
            if (!"1".equals(s(a, "iStatus"))) throw refuse(403, "活动未开放报名");
            for (JsonObject j : st.t("g2_activity_users"))
                if (i(j, "userId") == userId && i(j, "activityId") == i(a, "id")) throw refuse(401, "您已报名该活动");
            st.t("g2_activity_users").add(obj("userId", userId, "activityId", i(a, "id"), "createDate", Store.today()));
            return null;
        });

        api.on("sys/getAppDescribe", r -> {
            List<JsonObject> rows = st.t("g2_app_describe");
            if (rows.isEmpty()) throw refuse(404, "暂无介绍");
            return s(rows.get(rows.size() - 1), "content");
        });

        // the newest version for the platform; the app compares it with its own
        api.on("sys/checkUpdate", r -> {
            String type = need(r, "type", "参数错误: type");
            JsonObject newest = null;
            for (JsonObject v : st.t("g2_versions"))
                if ((s(v, "type") == null || type.equals(s(v, "type"))) && (newest == null || compare(s(v, "version"), s(newest, "version")) > 0)) newest = v;
            if (newest == null) throw refuse(404, "暂无版本");
            return obj("version", s(newest, "version"), "url", api.url(s(newest, "url")), "checkStatus", s(newest, "checkStatus"), "content", s(newest, "content"));
        });
    }

    /** One favourite as CollectionDirectorEntity / CollectionPartManageEntity / CollectionArtistEntity lists it. */
    private static JsonObject favorite(G2Api api, String type, int objId) {
        Store st = api.store;
        if ("director".equals(type)) {
            JsonObject c = st.find("g2_crews", "id", objId);
            if (c == null) return null;
            JsonObject d = new JsonObject();
            for (Map.Entry<String, JsonElement> e : c.entrySet()) if (e.getValue().isJsonPrimitive()) d.add(e.getKey(), e.getValue());
            d.addProperty("id", String.valueOf(objId));
            d.addProperty("titlePage", api.url(s(c, "titlePage")));
            d.addProperty("playBill", api.url(s(c, "playBill")));
            return obj("director", d);
        }
        if ("partManage".equals(type)) {
            JsonObject p = st.find("g2_roles", "objId", objId);
            if (p == null) return null;
            JsonObject c = st.find("g2_crews", "id", i(p, "playId"));
            return obj("crewName", s(c, "name"), "director", s(c, "director"), "partManage", obj("objId", String.valueOf(objId),
                    "playId", String.valueOf(i(p, "playId")), "name", s(p, "name"), "titlePage", api.url(s(p, "titlePage") != null ? s(p, "titlePage") : s(c, "titlePage"))));
        }
        JsonObject a = st.find("g2_artists", "objId", objId);
        JsonObject u = st.find("g2_users", "id", objId);
        if (a == null || u == null) return null;
        return obj("artist", obj("id", String.valueOf(objId), "name", s(u, "name"), "birth", s(a, "birth"), "height", s(a, "height"),
                "weight", s(a, "weight"), "titlePage", api.url(G2UserRoutes.cover(a, u))));
    }

    /** SearchPeopleResultDetail. */
    private static JsonObject person(G2Api api, JsonObject a, JsonObject u) {
        return obj("id", String.valueOf(i(u, "id")), "objId", String.valueOf(i(u, "id")), "type", "artist", "name", s(u, "name"),
                "photo", api.url(G2UserRoutes.cover(a, u)), "height", s(a, "height"), "weight", s(a, "weight"));
    }

    /**
     * The row holds the name sent (in one of its two name fields) and every pair sent: a label among its
     * labels, a number inside a range "a-b", a date on or after jobStartDate / on or before jobEndDate,
     * else the same value. "全部" and "不限" ask for nothing.
     */
    private static boolean matches(Req r, JsonObject row, String nameKey, String otherNameKey) {
        String name = r.s("name");
        if (name != null && !String.valueOf(s(row, nameKey)).contains(name) && !String.valueOf(s(row, otherNameKey)).contains(name)) return false;
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            String key = e.getKey(), want = e.getValue();
            if (NO_FILTER.contains(key) || want == null || want.isEmpty() || "全部".equals(want) || "不限".equals(want)) continue;
            String have = s(row, key);
            if (have == null) return false;
            Matcher range = RANGE.matcher(want);
            boolean ok;
            if ("persionLabel".equals(key)) ok = labels(have).contains(want);
            else if ("jobStartDate".equals(key)) ok = have.compareTo(want) >= 0;
            else if ("jobEndDate".equals(key)) ok = have.compareTo(want) <= 0;
            else if (range.matches() && have.matches("\\d+(\\.\\d+)?")) {
                double v = Double.parseDouble(have);
                ok = v >= Double.parseDouble(range.group(1)) && v <= Double.parseDouble(range.group(2));
            } else ok = want.equals(have);
            if (!ok) return false;
        }
        return true;
    }

    private static List<String> labels(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null) for (String l : joined.split("[;,，；]")) if (!l.trim().isEmpty()) out.add(l.trim());
        return out;
    }

    private static JsonObject activity(Store st, Req r) {
        JsonObject a = st.find("g2_activities", "id", r.i("activity_id"));
        if (a == null) throw refuse(404, "活动不存在");
        return a;
    }

    /** Versions "x.y.z" compared part by part. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = (k < x.length ? Integer.parseInt(x[k]) : 0) - (k < y.length ? Integer.parseInt(y[k]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
