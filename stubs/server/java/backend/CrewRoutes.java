/*
 * Stand-in for the app's REST backend ("yb-api-user/V3.0.0"): crews, roles, search, activities
 * and carousels. Crew lists and detail, create / alter / delete / recruit / show, the roles of a
 * crew, role lists (new, recommended), search by name, discovery activities.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

import static backend.Store.b;
import static backend.Store.i;
import static backend.Store.ints;
import static backend.Store.obj;
import static backend.Store.s;

class CrewRoutes {

    static final String[] CREW_TEXT = {"crewName", "beginDate", "shootCycle", "shootAddress", "recruitBeginDate", "recruitEndDate",
            "company", "producer", "director", "original", "screenwriter", "confirmActor", "planActor", "planActorEmail", "planActorMobile",
            "assistantDirector", "assistantDirectorEmail", "assistantDirectorMobile", "crewIntro", "readyAddress"};

    static void register(BackendServer srv) {
        final Store st = srv.store;

        srv.on("GET", "content/crews", r -> {
            int publisherId = r.i("publisherId");
            boolean owner = Boolean.TRUE.equals(r.b("isOwner")) && publisherId > 0;
            List<Integer> labels = r.ids("labels");
            int typeId = r.i("typeId");
            String beginTo = month(r.s("beginDateTo"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : newestFirst(st.t("crews"), "crewId")) {
                if (b(c, "isDeleted")) continue;
                if (!owner && !(b(c, "isShow") && "5".equals(s(c, "status")))) continue;
                if (publisherId > 0 && i(c, "publisherId") != publisherId) continue;
                if (typeId > 0 && i(c, "typeId") != typeId) continue;
                List<Integer> own = ints(c, "topicTags");
                own.addAll(ints(c, "platformTags"));
                if (!own.containsAll(labels)) continue;
                if (beginTo != null && (s(c, "beginDate") == null || s(c, "beginDate").substring(0, 7).compareTo(beginTo) > 0)) continue;
                list.add(st.crewBean(c));
            }
            JsonObject d = Store.page(r, "crews", list);
            d.add("carousels", carousels(st, "crew"));
            return d;
        });

        srv.on("POST", "content/crews", r -> {
            JsonObject pub = st.prof(r.i("publisherId"), 4);
            r.need("crewName", "剧名不能为空");
            JsonObject c = obj("publisherId", i(pub, "professionId"), "status", "5", "isShow", true, "isRecruit", true, "isFirst", false,
                    "isPreparing", true, "isPoster", false, "isDeleted", false, "memo", "", "createDate", Store.today());
            applyCrew(st, c, r);
            List<JsonObject> roles = new ArrayList<>();
            if (r.s("roles") != null) {
                for (JsonElement e : JsonParser.parseString(r.s("roles")).getAsJsonArray()) {
                    JsonObject in = e.getAsJsonObject();
                    if (s(in, "roleName") == null) throw new ApiError("1001", "角色名不能为空");
                    roles.add(obj("roleName", s(in, "roleName"), "gender", i(in, "gender"),
                            "roleIntro", s(in, "roleIntro"), "otherClaim", s(in, "otherClaim"), "isRecruit", true,
                            "roleLevelTags", st.tagIds(nonZero(i(in, "levelId"))), "ageTags", st.tagIds(nonZero(i(in, "ageId"))),
                            "characterTags", st.tagIds(nonZero(i(in, "characterId"))), "createDate", Store.today(), "createTime", Store.now()));
                }
            }
            st.insert("crews", "crewId", c);
            for (JsonObject role : roles) {
                role.addProperty("crewId", i(c, "crewId"));
                st.insert("roles", "roleId", role);
            }
            return obj("crewId", i(c, "crewId"));
        });

        srv.on("GET", "content/crews/roles", r -> {
            int pid = r.i("professionId");
            List<Integer> platforms = r.ids("platformLabels"), ages = r.ids("ageLabels");
            int gender = r.i("gender");
            boolean onlyNew = r.i("isNew") == 1; // today's new roles
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject role : newestFirst(st.t("roles"), "roleId")) {
                if (!st.isOpen(role)) continue;
                if (onlyNew && !Store.today().equals(s(role, "createDate"))) continue;
                JsonObject c = st.find("crews", "crewId", i(role, "crewId"));
                if (!ints(c, "platformTags").containsAll(platforms)) continue;
                if (!ints(role, "ageTags").containsAll(ages)) continue;
                if (gender > 1 && i(role, "gender") != gender && i(role, "gender") != 1) continue;
                list.add(st.roleBean(role, pid));
            }
            return Store.page(r, "roles", list);
        });

        srv.on("GET", "content/crews/roles/recommend", r -> {
            JsonObject actor = st.prof(r.i("professionId"), 2);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject role : newestFirst(st.t("roles"), "roleId"))
                if (st.isOpen(role) && st.fits(actor, role)) list.add(st.roleBean(role, i(actor, "professionId")));
            return Store.page(r, "roles", list);
        });

        srv.on("PATCH", "content/crews/roles/{roleId}", r -> {
            JsonObject role = st.need("roles", "roleId", r.i("roleId"), "角色");
            applyRole(st, role, r);
            return obj("roleId", i(role, "roleId"));
        });

        srv.on("DELETE", "content/crews/roles/{roleId}", r -> {
            JsonObject role = st.need("roles", "roleId", r.i("roleId"), "角色");
            role.addProperty("isDeleted", true);
            return obj("roleId", i(role, "roleId"));
        });

        srv.on("PATCH", "content/crews/roles/{roleId}/recruit/{isRecruit}", r -> {
            JsonObject role = st.need("roles", "roleId", r.i("roleId"), "角色");
            role.addProperty("isRecruit", r.b("isRecruit"));
            return obj("roleId", i(role, "roleId"), "isRecruit", b(role, "isRecruit"));
        });

        srv.on("GET", "content/crews/{crewId}", r -> {
            JsonObject c = st.need("crews", "crewId", r.i("crewId"), "剧组");
            int pid = r.i("professionId");
            st.seen(pid, i(c, "publisherId"));
            return crewDetail(st, c, pid);
        });

        srv.on("PATCH", "content/crews/{crewId}", r -> {
            JsonObject c = st.need("crews", "crewId", r.i("crewId"), "剧组");
            applyCrew(st, c, r);
            return obj("crewId", i(c, "crewId"));
        });

        srv.on("DELETE", "content/crews/{crewId}", r -> {
            JsonObject c = st.need("crews", "crewId", r.i("crewId"), "剧组");
            c.addProperty("isDeleted", true);
            for (JsonObject role : st.rolesOf(i(c, "crewId"))) role.addProperty("isDeleted", true);
            return obj("crewId", i(c, "crewId"));
        });

        srv.on("PATCH", "content/crews/{crewId}/recruit/{isRecruit}", r -> {
            JsonObject c = st.need("crews", "crewId", r.i("crewId"), "剧组");
            c.addProperty("isRecruit", r.b("isRecruit"));
            if (r.s("recruitEndDate") != null) c.addProperty("recruitEndDate", r.s("recruitEndDate"));
            return obj("crewId", i(c, "crewId"), "isRecruit", b(c, "isRecruit"));
        });

        srv.on("PATCH", "content/crews/{crewId}/show/{isShow}", r -> {
            JsonObject c = st.need("crews", "crewId", r.i("crewId"), "剧组");
            c.addProperty("isShow", r.b("isShow"));
            return obj("crewId", i(c, "crewId"), "isShow", b(c, "isShow"));
        });

        srv.on("GET", "content/crews/{crewId}/roles", r -> {
            JsonObject c = st.need("crews", "crewId", r.i("crewId"), "剧组");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject role : st.rolesOf(i(c, "crewId"))) list.add(st.roleBean(role, r.i("professionId")));
            return Store.page(r, "roles", list);
        });

        srv.on("POST", "content/crews/{crewId}/roles", r -> {
            JsonObject c = st.need("crews", "crewId", r.i("crewId"), "剧组");
            r.need("roleName", "角色名不能为空");
            JsonObject role = obj("crewId", i(c, "crewId"), "isRecruit", true, "createDate", Store.today(), "createTime", Store.now());
            applyRole(st, role, r);
            st.insert("roles", "roleId", role);
            return obj("roleId", i(role, "roleId"));
        });

        srv.on("GET", "content/carousels/type/{type}", r -> obj("carousels", carousels(st, r.s("type"))));

        srv.on("GET", "search/{name}", r -> {
            String key = r.s("name").trim();
            int detail = r.i("detail");
            List<JsonObject> actors = new ArrayList<>(), crews = new ArrayList<>(), agents = new ArrayList<>();
            if (detail == 0 || detail == 2)
                for (JsonObject a : ActorRoutes.newestFirst(st.actors())) if (s(a, "professionName").contains(key)) actors.add(st.actorBean(a));
            if (detail == 0 || detail == 1)
                for (JsonObject c : newestFirst(st.t("crews"), "crewId"))
                    if (!b(c, "isDeleted") && b(c, "isShow") && s(c, "crewName") != null && s(c, "crewName").contains(key)) crews.add(st.crewBean(c));
            if (detail == 0)
                for (JsonObject p : st.t("professions"))
                    if (i(p, "professionTypeId") == 3 && !b(p, "isDeleted") && (contains(p, "professionName", key) || contains(p, "company", key)))
                        agents.add(obj("agentId", i(p, "professionId"), "agentName", s(p, "professionName"), "company", s(p, "company"),
                                "imageUrl", st.imageUrl(i(p, "coverId")), "actorCount", st.agentActors(i(p, "professionId")).size()));
            JsonObject d = Store.page(r, "actors", actors);
            JsonObject c = Store.page(r, "crews", crews), g = Store.page(r, "agents", agents);
            d.add("crews", c.get("crews"));
            d.add("agents", g.get("agents"));
            d.addProperty("pageCount", Math.max(i(d, "pageCount"), Math.max(i(c, "pageCount"), i(g, "pageCount"))));
            d.addProperty("tupleCount", actors.size() + crews.size() + agents.size());
            return d;
        });

        srv.on("GET", "activity/activities", r -> {
            int terminal = r.i("terminal");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : newestFirst(st.t("activities"), "id"))
                if (terminal == 0 || i(a, "terminal") == 0 || i(a, "terminal") == terminal)
                    list.add(obj("id", i(a, "id"), "name", s(a, "name"), "intro", s(a, "intro"), "imageUrl", st.imageUrl(i(a, "imageId")),
                            "forwardUrl", activityUrl(st, i(a, "id"))));
            return Store.page(r, "activities", list);
        });

        srv.on("GET", "activity/activities/{id}/page", r -> {
            JsonObject a = st.need("activities", "id", r.i("id"), "活动");
            return AccountRoutes.html(s(a, "name"), s(a, "intro"));
        });
    }

    static JsonObject crewDetail(Store st, JsonObject c, int pid) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i(c, "crewId"));
        o.addProperty("crewId", i(c, "crewId"));
        for (String k : CREW_TEXT) o.addProperty(k, s(c, k));
        Store.copy(c, o, "memo", "isShow", "isFirst", "isDeleted", "isRecruit", "isPreparing", "isPoster");
        o.addProperty("status", i(c, "status"));
        o.addProperty("type", st.tagName(i(c, "typeId")));
        o.addProperty("typeId", i(c, "typeId"));
        o.addProperty("imageUrl", st.imageUrl(i(c, "imageId")));
        o.addProperty("beginTime", s(c, "beginDate"));
        o.addProperty("recruitBeginTime", s(c, "recruitBeginDate"));
        o.addProperty("recruitEndTime", s(c, "recruitEndDate"));
        o.addProperty("usProfessionId", String.valueOf(i(c, "publisherId")));
        o.addProperty("isOnlyone", st.crewsOf(i(c, "publisherId")).size() == 1);
        o.addProperty("isFavorite", pid > 0 && st.favorite(pid, 27, i(c, "crewId")) != null);
        o.add("platformTags", st.tagNames(c, "platformTags"));
        o.add("topicTags", st.tagNames(c, "topicTags"));
        o.add("properties", c.has("properties") ? c.get("properties") : new JsonArray());
        JsonArray roles = new JsonArray();
        for (JsonObject role : st.rolesOf(i(c, "crewId"))) roles.add(st.roleBean(role, pid));
        o.add("roles", roles);
        JsonObject act = st.find("activities", "id", i(c, "activityId"));
        if (act != null) {
            o.addProperty("activityName", s(act, "name"));
            o.addProperty("activityImageUrl", st.imageUrl(i(act, "imageId")));
            o.addProperty("forwardUrl", activityUrl(st, i(act, "id")));
        }
        return o;
    }

    static void applyCrew(Store st, JsonObject c, Req r) {
        if (r.s("imageUrlId") != null) st.need("images", "id", r.i("imageUrlId"), "海报");
        if (r.s("typeId") != null && st.tagName(r.i("typeId")) == null) throw new ApiError("1001", "影片类型不存在");
        JsonArray topics = r.s("topicTags") == null ? null : st.tagIds(r.ids("topicTags"));
        JsonArray platforms = r.s("platformTags") == null ? null : st.tagIds(r.ids("platformTags"));
        JsonArray props = null;
        if (r.s("properties") != null) {
            props = new JsonArray();
            for (JsonElement e : JsonParser.parseString(r.s("properties")).getAsJsonArray())
                props.add(obj("key", s(e.getAsJsonObject(), "key"), "value", s(e.getAsJsonObject(), "value")));
        }
        for (String k : CREW_TEXT) if (r.s(k) != null) c.addProperty(k, r.s(k));
        if (r.s("imageUrlId") != null) c.addProperty("imageId", r.i("imageUrlId"));
        if (r.s("typeId") != null) c.addProperty("typeId", r.i("typeId"));
        if (topics != null) c.add("topicTags", topics);
        if (platforms != null) c.add("platformTags", platforms);
        if (props != null) c.add("properties", props);
    }

    static void applyRole(Store st, JsonObject role, Req r) {
        JsonObject tags = new JsonObject();
        for (String k : new String[]{"roleLevelTags", "ageTags", "characterTags"}) if (r.s(k) != null) tags.add(k, st.tagIds(r.ids(k)));
        for (String k : new String[]{"roleName", "roleIntro", "otherClaim"}) if (r.s(k) != null) role.addProperty(k, r.s(k));
        if (r.s("gender") != null) role.addProperty("gender", r.i("gender"));
        for (Map.Entry<String, JsonElement> e : tags.entrySet()) role.add(e.getKey(), e.getValue());
    }

    static JsonArray carousels(Store st, String type) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.t("carousels")) {
            if (type != null && !type.equals(s(c, "type"))) continue;
            JsonObject o = obj("title", s(c, "title"), "content", s(c, "content"), "imageUrl", st.imageUrl(i(c, "imageId")),
                    "isExternal", b(c, "isExternal"), "isCopyrighted", b(c, "isCopyrighted"), "categoryId", i(c, "categoryId"),
                    "identifier", i(c, "identifier"));
            o.addProperty("forwardUrl", s(c, "forwardUrl") != null ? s(c, "forwardUrl")
                    : i(c, "categoryId") == 25 ? activityUrl(st, i(c, "identifier")) : null);
            out.add(o);
        }
        return out;
    }

    static String activityUrl(Store st, int id) {
        return st.base + BackendServer.PREFIX + "activity/activities/" + id + "/page";
    }

    /** "2017-3" or "2017-03" -> "2017-03". */
    static String month(String s) {
        if (s == null) return null;
        String[] p = s.split("-");
        if (p.length < 2) return s;
        return p[0] + "-" + (p[1].length() == 1 ? "0" + p[1] : p[1]);
    }

    static List<Integer> nonZero(int id) {
        List<Integer> out = new ArrayList<>();
        if (id > 0) out.add(id);
        return out;
    }

    static boolean contains(JsonObject o, String k, String key) {
        return s(o, k) != null && s(o, k).contains(key);
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows, String key) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingInt((JsonObject o) -> -i(o, key)));
        return out;
    }
}
