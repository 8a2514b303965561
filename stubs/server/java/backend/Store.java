/*
 * Stand-in for the app's REST backend ("yb-api-user/V3.0.0"): the in-memory data.
 * Tables are lists of JSON objects, seeded from stubs/server/backend-data.json (or the file named by
 * the system property vbn.backend.data). Also holds the helpers the route classes share: lookups,
 * tag names, image URLs, paging, and the bean shapes the client's models read (actors, crews, roles).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

class Store {

    static final String DATA_PROPERTY = "vbn.backend.data";
    static final String DEFAULT_DATA = "stubs/server/backend-data.json";

    final JsonObject tags;
    final JsonObject sampleVideos;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** tag id -> {id, name[, min, max]} over every dictionary. */
    final Map<Integer, JsonObject> tagById = new HashMap<>();
    /** uploaded image bytes and their content types, by image id. */
    final Map<Integer, BackendServer.Upload> imageBytes = new HashMap<>();
    /** mobile -> last code sent by message/smslogs. */
    final Map<String, String> captchas = new HashMap<>();
    final Random random = new Random();
    String base = "";

    static String dataPath() {
        return System.getProperty(DATA_PROPERTY, DEFAULT_DATA);
    }

    private Store(JsonObject root) {
        tags = root.getAsJsonObject("tags");
        sampleVideos = root.getAsJsonObject("sampleVideos");
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            tables.put(e.getKey(), rows);
        }
        for (Map.Entry<String, JsonElement> e : tags.entrySet())
            for (JsonElement t : e.getValue().getAsJsonArray()) tagById.put(i(t.getAsJsonObject(), "id"), t.getAsJsonObject());
    }

    static Store load(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    // ---------------------------------------------------------------- tables

    List<JsonObject> t(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) tables.put(table, rows = new ArrayList<>());
        return rows;
    }

    JsonObject find(String table, String key, int id) {
        for (JsonObject o : t(table)) if (i(o, key) == id) return o;
        return null;
    }

    JsonObject need(String table, String key, int id, String what) {
        JsonObject o = find(table, key, id);
        if (o == null || b(o, "isDeleted")) throw new ApiError("1004", what + "不存在");
        return o;
    }

    int nextId(String table, String key) {
        int max = 0;
        for (JsonObject o : t(table)) max = Math.max(max, i(o, key));
        return max + 1;
    }

    JsonObject insert(String table, String key, JsonObject row) {
        row.addProperty(key, nextId(table, key));
        t(table).add(row);
        return row;
    }

    JsonObject user(int userId) {
        return find("users", "userId", userId);
    }

    JsonObject userByMobile(String mobile) {
        for (JsonObject u : t("users")) if (mobile != null && mobile.equals(s(u, "mobile"))) return u;
        return null;
    }

    JsonObject prof(int professionId) {
        return find("professions", "professionId", professionId);
    }

    /** A profession of the given type (2 actor, 3 agent, 4 publisher), or an error naming it. */
    JsonObject prof(int professionId, int typeId) {
        JsonObject p = prof(professionId);
        if (p == null || (typeId > 0 && i(p, "professionTypeId") != typeId))
            throw new ApiError("1004", (typeId == 2 ? "艺人" : typeId == 3 ? "经纪人" : typeId == 4 ? "发布人" : "身份") + "不存在");
        return p;
    }

    List<JsonObject> actors() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : t("professions"))
            if (i(p, "professionTypeId") == 2 && !b(p, "isDeleted") && s(p, "professionName") != null) out.add(p);
        return out;
    }

    // ---------------------------------------------------------------- tags and images

    String tagName(int id) {
        JsonObject t = tagById.get(id);
        return t == null ? null : s(t, "name");
    }

    JsonArray tagNames(JsonObject o, String key) {
        JsonArray out = new JsonArray();
        for (int id : ints(o, key)) {
            String n = tagName(id);
            if (n != null) out.add(n);
        }
        return out;
    }

    /** Keeps only ids the dictionary knows; an unknown id is refused. */
    JsonArray tagIds(List<Integer> ids) {
        JsonArray out = new JsonArray();
        for (int id : ids) {
            if (!tagById.containsKey(id)) throw new ApiError("1001", "标签不存在: " + id);
            out.add(id);
        }
        return out;
    }

    /** The name of the range tag (heightTags/weightTags) that holds value. */
    String rangeName(String dict, double value) {
        for (JsonElement e : tags.getAsJsonArray(dict)) {
            JsonObject t = e.getAsJsonObject();
            if (value >= d(t, "min") && value < d(t, "max")) return s(t, "name");
        }
        return null;
    }

    boolean inRange(int tagId, double value) {
        JsonObject t = tagById.get(tagId);
        return t == null || !t.has("min") || (value >= d(t, "min") && value < d(t, "max"));
    }

    String imageUrl(int imageId) {
        if (imageId <= 0 || find("images", "id", imageId) == null) return null;
        return base + BackendServer.PREFIX + "resource/images/" + imageId;
    }

    // ---------------------------------------------------------------- paging

    /** {listKey: page of items, pageCount, tupleCount}; page is 0-based (page/size, or pageNo/pageSize). */
    static JsonObject page(Req r, String listKey, List<? extends JsonElement> items) {
        int size = r.i("size", r.i("pageSize", 10));
        if (size <= 0) size = 10;
        int pageNo = Math.max(0, r.i("page", r.i("pageNo", 0)));
        JsonArray arr = new JsonArray();
        for (int k = pageNo * size; k < Math.min(items.size(), (pageNo + 1) * size); k++) arr.add(items.get(k));
        JsonObject o = new JsonObject();
        o.add(listKey, arr);
        o.addProperty("pageCount", (items.size() + size - 1) / size);
        o.addProperty("tupleCount", items.size());
        return o;
    }

    // ---------------------------------------------------------------- shapes the client reads

    /** LoginModel.data: the user with all of their professions. */
    JsonObject loginData(JsonObject user) {
        JsonObject d = new JsonObject();
        int userId = i(user, "userId");
        d.addProperty("userId", userId);
        d.addProperty("mobile", s(user, "mobile"));
        d.addProperty("isNeedVerificate", s(user, "idcard") == null);
        d.addProperty("needVerificate", s(user, "idcard") == null);
        JsonArray list = new JsonArray();
        for (JsonObject p : t("professions")) {
            if (i(p, "userId") != userId || b(p, "isDeleted")) continue;
            JsonObject o = new JsonObject();
            copy(p, o, "professionId", "professionTypeId", "isDefault", "professionName", "gender", "mobile", "company", "professionStatusId");
            o.addProperty("imageUrl", imageUrl(i(p, "coverId")));
            o.addProperty("actorCount", agentActors(i(p, "professionId")).size());
            for (String k : new String[]{"ageTags", "characterTags", "specialityTags", "zodiacTags"}) o.add(k, tagNames(p, k));
            list.add(o);
        }
        d.add("professions", list);
        return d;
    }

    List<JsonObject> agentActors(int agentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : actors()) if (agentId > 0 && i(a, "agentId") == agentId) out.add(a);
        return out;
    }

    /** ActorsBean. */
    JsonObject actorBean(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("actorId", i(a, "professionId"));
        o.addProperty("actorName", s(a, "professionName"));
        copy(a, o, "gender", "height", "weight", "isScheduled");
        o.addProperty("imageUrl", imageUrl(i(a, "coverId")));
        o.addProperty("heightIntervel", rangeName("heightTags", i(a, "height")));
        o.addProperty("weightIntervel", rangeName("weightTags", i(a, "weight") / 1000.0));
        for (String k : new String[]{"ageTags", "characterTags", "specialityTags"}) o.add(k, tagNames(a, k));
        o.addProperty("isIconOld", false);
        return o;
    }

    /** CrewsBean. */
    JsonObject crewBean(JsonObject c) {
        JsonObject o = new JsonObject();
        copy(c, o, "crewId", "crewName", "status", "memo", "isPreparing", "isShow", "isFirst", "isDeleted", "isRecruit", "isPoster",
                "beginDate", "shootCycle", "createDate", "recruitEndDate", "assistantDirectorMobile");
        o.addProperty("imageUrl", imageUrl(i(c, "imageId")));
        o.addProperty("crewType", tagName(i(c, "typeId")));
        o.addProperty("publisherId", String.valueOf(i(c, "publisherId")));
        JsonObject pub = prof(i(c, "publisherId"));
        o.addProperty("publisherName", pub == null ? null : s(pub, "professionName"));
        o.addProperty("isOnlyone", crewsOf(i(c, "publisherId")).size() == 1);
        int recommended = 0;
        for (JsonObject role : rolesOf(i(c, "crewId"))) recommended += recommendedActors(role).size();
        o.addProperty("recommendationCount", recommended);
        o.add("platformTags", tagNames(c, "platformTags"));
        o.add("topicTags", tagNames(c, "topicTags"));
        return o;
    }

    /** RolesBean (role lists) with the crew's fields; professionId (0 = none) decides isApplied. */
    JsonObject roleBean(JsonObject role, int professionId) {
        JsonObject o = new JsonObject();
        copy(role, o, "roleId", "crewId", "roleName", "roleIntro", "otherClaim", "gender", "createDate", "createTime", "isRecruit");
        JsonObject c = find("crews", "crewId", i(role, "crewId"));
        o.addProperty("crewName", s(c, "crewName"));
        o.addProperty("crewType", tagName(i(c, "typeId")));
        o.addProperty("publisherId", i(c, "publisherId"));
        o.addProperty("status", s(c, "status"));
        o.addProperty("memo", s(c, "memo"));
        o.addProperty("isFirst", b(c, "isFirst"));
        o.addProperty("isDeleted", b(role, "isDeleted"));
        o.addProperty("joinCount", applicationsTo(i(role, "roleId")).size());
        o.addProperty("isApplied", professionId > 0 && application(professionId, i(role, "roleId")) != null);
        o.addProperty("isFavorite", professionId > 0 && favorite(professionId, 29, i(role, "roleId")) != null);
        o.addProperty("recommendationCount", recommendedActors(role).size());
        o.add("platformTags", tagNames(c, "platformTags"));
        o.add("topicTags", tagNames(c, "topicTags"));
        for (String k : new String[]{"ageTags", "characterTags", "roleLevelTags"}) o.add(k, tagNames(role, k));
        return o;
    }

    List<JsonObject> crewsOf(int publisherId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : t("crews")) if (i(c, "publisherId") == publisherId && !b(c, "isDeleted")) out.add(c);
        return out;
    }

    List<JsonObject> rolesOf(int crewId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : t("roles")) if (i(r, "crewId") == crewId && !b(r, "isDeleted")) out.add(r);
        return out;
    }

    /** A role is open when it and its crew are recruiting and the crew is shown. */
    boolean isOpen(JsonObject role) {
        JsonObject c = find("crews", "crewId", i(role, "crewId"));
        return c != null && !b(c, "isDeleted") && b(c, "isShow") && b(c, "isRecruit") && b(role, "isRecruit") && !b(role, "isDeleted");
    }

    /** Actor fits role: gender (1 = any) and, when both have them, a shared age tag. */
    boolean fits(JsonObject actor, JsonObject role) {
        int g = i(role, "gender");
        if (g > 1 && g != i(actor, "gender")) return false;
        List<Integer> roleAges = ints(role, "ageTags");
        List<Integer> actorAges = ints(actor, "ageTags");
        if (roleAges.isEmpty() || actorAges.isEmpty()) return true;
        for (int a : actorAges) if (roleAges.contains(a)) return true;
        return false;
    }

    List<JsonObject> recommendedActors(JsonObject role) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : actors()) if (fits(a, role)) out.add(a);
        return out;
    }

    List<JsonObject> applicationsTo(int roleId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : t("jobs")) if (i(j, "opId") == 1 && i(j, "roleId") == roleId) out.add(j);
        return out;
    }

    JsonObject application(int actorId, int roleId) {
        for (JsonObject j : applicationsTo(roleId)) if (i(j, "seekerId") == actorId) return j;
        return null;
    }

    JsonObject favorite(int professionId, int categoryId, int identifier) {
        for (JsonObject f : t("favorites"))
            if (i(f, "professionId") == professionId && i(f, "categoryId") == categoryId && i(f, "identifier") == identifier) return f;
        return null;
    }

    boolean shielded(int actorId, int publisherId) {
        for (JsonObject s : t("shields")) if (i(s, "actorId") == actorId && i(s, "publisherId") == publisherId) return true;
        return false;
    }

    /** A job between actor and publisher/agent in state 4 (accepted / suitable). */
    boolean connected(int actorId, int hunterId) {
        for (JsonObject j : t("jobs")) {
            int hunter = i(j, "opId") == 1 ? hunterOfRole(i(j, "roleId")) : i(j, "hunterId");
            if (i(j, "seekerId") == actorId && hunter == hunterId && i(j, "status") == 4) return true;
        }
        return false;
    }

    int hunterOfRole(int roleId) {
        JsonObject role = find("roles", "roleId", roleId);
        JsonObject c = role == null ? null : find("crews", "crewId", i(role, "crewId"));
        return c == null ? 0 : i(c, "publisherId");
    }

    /** Records that viewer looked at target (one row per viewer and target, dated the last visit). */
    void seen(int viewerId, int targetId) {
        if (viewerId <= 0 || viewerId == targetId || prof(viewerId) == null) return;
        for (JsonObject s : t("seens"))
            if (i(s, "viewerId") == viewerId && i(s, "targetId") == targetId) {
                s.addProperty("date", today());
                return;
            }
        JsonObject s = new JsonObject();
        s.addProperty("viewerId", viewerId);
        s.addProperty("targetId", targetId);
        s.addProperty("date", today());
        t("seens").add(s);
    }

    // ---------------------------------------------------------------- small JSON helpers

    static int i(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return 0;
        try {
            return o.get(k).getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsDouble();
    }

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        String v = o.get(k).getAsString();
        return v.isEmpty() ? null : v;
    }

    static boolean b(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return false;
        JsonElement e = o.get(k);
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()) || "1".equals(e.getAsString());
    }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        if (o != null && o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsInt());
        return out;
    }

    static List<Integer> splitIds(String s) {
        List<Integer> out = new ArrayList<>();
        if (s == null) return out;
        for (String part : s.split("[-,\\s]+")) {
            if (part.isEmpty()) continue;
            try {
                out.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError("1001", "参数格式错误: " + s);
            }
        }
        return out;
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) if (from != null && from.has(k)) to.add(k, from.get(k));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) o.add((String) kv[k], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[k], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[k], (Boolean) v);
            else o.addProperty((String) kv[k], v == null ? null : v.toString());
        }
        return o;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }
}
