/*
 * Stand-in for the app's REST backend ("yb-api-user/V3.0.0"): actors, agents and star faces.
 * First-screen and filtered actor lists, actor detail and edit, photos, videos, cover, face image,
 * experiences, agent detail and its actors, star-face lists and their matching actors.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

import static backend.Store.b;
import static backend.Store.i;
import static backend.Store.ints;
import static backend.Store.obj;
import static backend.Store.s;

/**
 * Registers the actor, agent and star-face routes on a BackendServer; every handler is a lambda
 * over the one Store held by that server, so changes made by the PATCH, POST and DELETE routes
 * show in later GET results. Actor lists are built from Store tables, ordered by newestFirst and
 * handed to Store.page under a named key. The static helpers below the routes are shared by them:
 * actorDetail builds the viewer-dependent detail view, applyActorFields and applyExperience copy
 * request values into stored records, and experience, experiences and photo look records up.
 * Failures are thrown as ApiError, with "1001" for a duplicate or an unknown role level and "1004"
 * for a record that is not found.
 */
class ActorRoutes {

    static void register(BackendServer srv) {
        final Store st = srv.store;

        // Every actor except the one whose professionId equals the requested professionId, newest
        // first; the carousels from CrewRoutes are added to the paged result.
        srv.on("GET", "user/users/profession/firstscreen", r -> {
            int self = r.i("professionId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : newestFirst(st.actors())) if (i(a, "professionId") != self) list.add(st.actorBean(a));
            JsonObject d = Store.page(r, "actors", list);
            d.add("carousels", CrewRoutes.carousels(st, "actor"));
            return d;
        });

        srv.on("GET", "user/users/actors/searches", r -> {
            // A gender of 1 or below applies no filter; for example gender=2 keeps only actors
            // whose gender is 2.
            Integer gender = r.i("gender") > 1 ? r.i("gender") : null;
            // A null hasPartshow or hasAgent means that filter is not applied.
            Boolean hasPartshow = r.b("hasPartshow"), hasAgent = r.b("hasAgent");
            List<Integer> tags = r.ids("tags");
            int heightTag = r.i("heightTag"), weightTag = r.i("weightTag");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : newestFirst(st.actors())) {
                if (gender != null && i(a, "gender") != gender) continue;
                // An actor has part shows when at least one experience record carries its
                // professionId as actorId.
                if (hasPartshow != null && hasPartshow != !experiences(st, i(a, "professionId")).isEmpty()) continue;
                if (hasAgent != null && hasAgent != (i(a, "agentId") > 0)) continue;
                List<Integer> own = new ArrayList<>();
                // The five tag lists are pooled, so a requested tag may match in any of them; an
                // empty tags request passes every actor, because containsAll of an empty list is
                // true.
                for (String k : new String[]{"ageTags", "characterTags", "specialityTags", "zodiacTags", "categoryTags"}) own.addAll(ints(a, k));
                if (!own.containsAll(tags)) continue;
                if (heightTag > 0 && !st.inRange(heightTag, i(a, "height"))) continue;
                // Height is checked as stored, while weight is divided by 1000.0 first, so a
                // stored 55000 is range-checked as 55.0.
                if (weightTag > 0 && !st.inRange(weightTag, i(a, "weight") / 1000.0)) continue;
                list.add(st.actorBean(a));
            }
            return Store.page(r, "actors", list);
        });

        // similarity is stored as the client reads it: the percentage times 10000 (875000 shows as 87%)
        srv.on("GET", "user/users/actors/star/{starId}", r -> {
            JsonObject star = st.need("stars", "starId", r.i("starId"), "明星");
            List<JsonObject> list = new ArrayList<>();
            // Each entry of the star's actors array pairs an actorId with a similarity; entries
            // whose actor is missing or deleted are left out.
            for (com.google.gson.JsonElement e : star.getAsJsonArray("actors")) {
                JsonObject a = st.prof(i(e.getAsJsonObject(), "actorId"));
                if (a == null || b(a, "isDeleted")) continue;
                JsonObject bean = st.actorBean(a);
                bean.addProperty("similarity", i(e.getAsJsonObject(), "similarity"));
                list.add(bean);
            }
            // Negating the key sorts highest similarity first, so 875000 comes before 600000.
            list.sort(Comparator.comparingInt((JsonObject o) -> -i(o, "similarity")));
            return Store.page(r, "actors", list);
        });

        srv.on("GET", "user/users/professions/roles/{roleId}/recommendations/actors", r -> {
            JsonObject role = st.need("roles", "roleId", r.i("roleId"), "角色");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : newestFirst(st.recommendedActors(role))) {
                JsonObject bean = st.actorBean(a);
                // Each bean carries the role's id as recommendId.
                bean.addProperty("recommendId", i(role, "roleId"));
                list.add(bean);
            }
            return Store.page(r, "actors", list);
        });

        srv.on("GET", "user/users/professions/actors/{actorId}", r -> {
            JsonObject a = st.prof(r.i("actorId"), 2);
            // The viewer comes from the fromId value, falling back to the fromId header; with
            // neither it is 0, which actorDetail treats as the actor itself. A header that is not
            // a number makes parseInt throw.
            int viewer = r.i("fromId", r.header("fromId") == null ? 0 : Integer.parseInt(r.header("fromId").trim()));
            st.seen(viewer, i(a, "professionId"));
            return actorDetail(st, a, viewer);
        });

        srv.on("PATCH", "user/users/professions/actors/{actorId}", r -> {
            JsonObject a = st.prof(r.i("actorId"), 2);
            applyActorFields(st, a, r);
            return obj("actorId", i(a, "professionId"));
        });

        srv.on("PATCH", "user/users/professions/actors/{actorId}/phone/{isOpen}", r -> {
            JsonObject a = st.prof(r.i("actorId"), 2);
            // actorDetail only shows the mobile number to a publisher when isOpen is true or the
            // two are connected.
            a.addProperty("isOpen", r.b("isOpen"));
            return obj("actorId", i(a, "professionId"), "isOpen", b(a, "isOpen"));
        });

        srv.on("PATCH", "user/users/professions/actors/{actorId}/schedule/{isSchedule}", r -> {
            JsonObject a = st.prof(r.i("actorId"), 2);
            // The path value is stored under isScheduled, the same key applyActorFields writes.
            a.addProperty("isScheduled", r.b("isSchedule"));
            return obj("actorId", i(a, "professionId"), "isScheduled", b(a, "isScheduled"));
        });

        srv.on("GET", "user/users/professions/actors/{actorId}/images", r -> {
            st.prof(r.i("actorId"), 2);
            List<JsonObject> list = new ArrayList<>();
            // Photos are links in actorImages from actorId to an image id (mid), each resolved in
            // the images table.
            for (JsonObject link : st.t("actorImages"))
                if (i(link, "actorId") == r.i("actorId")) {
                    JsonObject img = st.find("images", "id", i(link, "mid"));
                    list.add(obj("id", i(img, "id"), "url", st.imageUrl(i(img, "id")), "asset", s(img, "asset")));
                }
            return Store.page(r, "images", list);
        });

        srv.on("POST", "user/users/professions/actors/{actorId}/images/{mid}", r -> {
            st.prof(r.i("actorId"), 2);
            st.need("images", "id", r.i("mid"), "图片");
            // The actor and image are checked before the duplicate check, so a missing one is
            // reported ahead of "already added".
            if (photo(st, r) != null) throw new ApiError("1001", "该照片已添加");
            st.t("actorImages").add(obj("actorId", r.i("actorId"), "mid", r.i("mid")));
            return obj("actorId", r.i("actorId"), "mid", r.i("mid"));
        });

        srv.on("DELETE", "user/users/professions/actors/{actorId}/images/{mid}", r -> {
            JsonObject link = photo(st, r);
            if (link == null) throw new ApiError("1004", "照片不存在");
            // Only the link is removed; the image record stays in images.
            st.t("actorImages").remove(link);
            return obj("actorId", r.i("actorId"), "mid", r.i("mid"));
        });

        srv.on("PATCH", "user/users/professions/{actorId}/cover/{mid}", r -> {
            JsonObject a = st.prof(r.i("actorId"), 0);
            st.need("images", "id", r.i("mid"), "图片");
            // The image must exist before it becomes the cover; the response carries its URL.
            a.addProperty("coverId", r.i("mid"));
            return obj("actorId", r.i("actorId"), "imageUrl", st.imageUrl(r.i("mid")));
        });

        srv.on("POST", "user/users/professions/{professionId}/face/image/{mid}", r -> {
            JsonObject a = st.prof(r.i("professionId"), 2);
            st.need("images", "id", r.i("mid"), "图片");
            // actorDetail reports isFaceChecked from faceImageId being above 0, so this route
            // makes that true.
            a.addProperty("faceImageId", r.i("mid"));
            return obj("professionId", r.i("professionId"), "isFaceChecked", true);
        });

        srv.on("GET", "user/users/professions/actors/{actorId}/videos", r -> {
            st.prof(r.i("actorId"), 2);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : st.t("videos"))
                if (i(v, "actorId") == r.i("actorId")) {
                    String image = s(v, "videoImage");
                    // videoImage holds either an image id or other text: all digits, such as "42",
                    // is turned into the URL of image 42, anything else is returned unchanged.
                    if (image != null && image.matches("\\d+")) image = st.imageUrl(Integer.parseInt(image));
                    list.add(obj("videoId", i(v, "videoId"), "videoCode", s(v, "videoCode"), "videoImage", image,
                            "externalChannel", s(v, "externalChannel")));
                }
            return Store.page(r, "videos", list);
        });

        srv.on("POST", "user/users/professions/actors/{actorId}/videos/channel/{externalChannel}/serial/{externalSerial}", r -> {
            st.prof(r.i("actorId"), 2);
            // A video counts as already added when the same actor has one whose videoCode equals
            // the externalSerial.
            for (JsonObject v : st.t("videos"))
                if (i(v, "actorId") == r.i("actorId") && r.s("externalSerial").equals(s(v, "videoCode")))
                    throw new ApiError("1001", "该视频已添加");
            JsonObject v = st.insert("videos", "videoId", obj("actorId", r.i("actorId"), "videoCode", r.s("externalSerial"),
                    "externalChannel", r.s("externalChannel"), "videoImage", r.s("videoImage")));
            return obj("videoId", i(v, "videoId"));
        });

        srv.on("DELETE", "user/users/professions/actors/{actorId}/videos/{mid}", r -> {
            // The loop returns right after remove, so iteration never resumes over the changed
            // list; no match for this actorId and videoId pair gives 1004.
            for (JsonObject v : st.t("videos"))
                if (i(v, "actorId") == r.i("actorId") && i(v, "videoId") == r.i("mid")) {
                    st.t("videos").remove(v);
                    return obj("videoId", r.i("mid"));
                }
            throw new ApiError("1004", "视频不存在");
        });

        // Kept in a variable and registered once below.
        BackendServer.Handler listExperiences = r -> {
            st.prof(r.i("actorId"), 2);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : experiences(st, r.i("actorId"))) {
                JsonObject o = obj("partShowId", i(e, "partShowId"), "roleLevelId", i(e, "roleLevelId"));
                Store.copy(e, o, "crewName", "shootDate", "type", "director", "actors", "roleName", "description");
                JsonArray level = new JsonArray();
                // roleLevelTags holds the level's tag name when roleLevelId resolves, and is empty
                // otherwise.
                if (st.tagName(i(e, "roleLevelId")) != null) level.add(st.tagName(i(e, "roleLevelId")));
                o.add("roleLevelTags", level);
                list.add(o);
            }
            return Store.page(r, "partShows", list);
        };
        srv.on("GET", "user/users/actors/{actorId}/experiences", listExperiences);

        srv.on("POST", "user/users/actors/{actorId}/experience", r -> {
            st.prof(r.i("actorId"), 2);
            JsonObject e = obj("actorId", r.i("actorId"));
            // Validation runs before insert, so a rejected request adds nothing; the partShowId
            // read next is the one the inserted record carries.
            applyExperience(st, e, r);
            st.insert("experiences", "partShowId", e);
            return obj("experienceId", i(e, "partShowId"));
        });

        srv.on("PATCH", "user/users/actors/{actorId}/experience/{experienceId}", r -> {
            JsonObject e = experience(st, r);
            applyExperience(st, e, r);
            return obj("experienceId", i(e, "partShowId"));
        });

        srv.on("DELETE", "user/users/actors/{actorId}/experience/{experienceId}", r -> {
            // experience throws 1004 before remove when the id is unknown or belongs to another
            // actor.
            st.t("experiences").remove(experience(st, r));
            return obj("experienceId", r.i("experienceId"));
        });

        srv.on("GET", "user/users/agents/{agentId}", r -> {
            JsonObject agent = st.prof(r.i("agentId"), 3);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : newestFirst(st.agentActors(i(agent, "professionId")))) list.add(st.actorBean(a));
            JsonObject d = Store.page(r, "actors", list);
            d.add("agent", obj("agentId", i(agent, "professionId"), "name", s(agent, "professionName"), "company", s(agent, "company"),
                    "gender", i(agent, "gender"), "imageUrl", st.imageUrl(i(agent, "coverId")), "showActorCount", list.size()));
            return d;
        });

        srv.on("GET", "content/stars", r -> {
            Boolean hot = r.b("isHot");
            int gender = r.i("gender");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject star : st.t("stars")) {
                // isHot filters only when true; false or absent lists every star.
                if (hot != null && hot && !b(star, "isHot")) continue;
                if (gender > 1 && i(star, "gender") != gender) continue;
                list.add(obj("starId", i(star, "starId"), "starName", s(star, "starName"), "imageUrl", st.imageUrl(i(star, "imageId")),
                        "gender", i(star, "gender"), "isHot", b(star, "isHot"), "actorCount", star.getAsJsonArray("actors").size()));
            }
            return Store.page(r, "stars", list);
        });
    }

    static JsonObject actorDetail(Store st, JsonObject a, int viewer) {
        int id = i(a, "professionId");
        JsonObject v = st.prof(viewer);
        // The viewer counts as the actor itself when it is 0, the same profession, or a profession
        // of the same positive userId.
        boolean self = viewer == 0 || viewer == id || (v != null && i(v, "userId") == i(a, "userId") && i(a, "userId") > 0);
        boolean publisher = v != null && i(v, "professionTypeId") == 4;
        // Calling needs a publisher viewer (professionTypeId 4) not shielded from the actor, and
        // either an open phone or a connection between them.
        boolean callable = publisher && !st.shielded(id, viewer) && (b(a, "isOpen") || st.connected(id, viewer));
        boolean pending = false;
        for (JsonObject j : st.t("jobs"))
            if (i(j, "opId") == 3 && i(j, "seekerId") == id && i(j, "hunterId") == viewer && i(j, "status") == 3) pending = true;
        JsonObject user = st.user(i(a, "userId"));
        int photos = 0, videos = 0;
        for (JsonObject l : st.t("actorImages")) if (i(l, "actorId") == id) photos++;
        for (JsonObject l : st.t("videos")) if (i(l, "actorId") == id) videos++;
        JsonObject o = st.actorBean(a);
        Store.copy(a, o, "birthDate", "city", "school", "major", "intro", "isOpen", "professionStatusId", "agentId");
        // Everyone but the actor itself and callable publishers gets a null mobile.
        o.addProperty("mobile", self || callable ? s(a, "mobile") : null);
        o.addProperty("status", i(a, "professionStatusId"));
        o.addProperty("ageIntervel", age(s(a, "birthDate")));
        o.addProperty("isFavorite", viewer > 0 && st.favorite(viewer, 15, id) != null);
        o.addProperty("isCertificate", i(a, "professionStatusId") == 5);
        // The same value is sent under both keys isNeedVerificate and needVerificate.
        o.addProperty("isNeedVerificate", user != null && s(user, "idcard") == null);
        o.addProperty("needVerificate", user != null && s(user, "idcard") == null);
        o.addProperty("isFaceChecked", i(a, "faceImageId") > 0);
        o.addProperty("isCallable", callable);
        o.addProperty("isInviteable", publisher && !pending && !st.shielded(id, viewer));
        o.addProperty("photoNum", photos);
        o.addProperty("videoNum", videos);
        o.addProperty("partshowNum", experiences(st, id).size());
        o.add("zodiacTags", st.tagNames(a, "zodiacTags"));
        o.add("categoryTags", st.tagNames(a, "categoryTags"));
        o.addProperty("coverId", i(a, "coverId"));
        return o;
    }

    /** Age in years from "yyyy-MM-dd", as "25岁". */
    static String age(String birthDate) {
        if (birthDate == null) return null;
        try {
            String[] p = birthDate.split("-");
            java.util.Calendar now = java.util.Calendar.getInstance();
            int years = now.get(java.util.Calendar.YEAR) - Integer.parseInt(p[0]);
            int md = (now.get(java.util.Calendar.MONTH) + 1) * 100 + now.get(java.util.Calendar.DAY_OF_MONTH);
            if (p.length > 2 && md < Integer.parseInt(p[1]) * 100 + Integer.parseInt(p[2])) years--;
            return years + "岁";
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Tag lists are resolved and coverId is checked before any field of a is written, so a failed
     * cover check leaves the record as it was; name is stored as professionName, and fields absent
     * from the request are kept.
     */
    static void applyActorFields(Store st, JsonObject a, Req r) {
        JsonObject tags = new JsonObject();
        for (String k : new String[]{"ageTags", "zodiacTags", "specialityTags", "characterTags", "categoryTags"})
            if (r.s(k) != null) tags.add(k, st.tagIds(r.ids(k)));
        if (r.s("coverId") != null) st.need("images", "id", r.i("coverId"), "封面");
        if (r.s("name") != null) a.addProperty("professionName", r.s("name"));
        for (String k : new String[]{"birthDate", "mobile", "city", "school", "major", "intro"})
            if (r.s(k) != null) a.addProperty(k, r.s(k));
        for (String k : new String[]{"gender", "height", "weight", "coverId"}) if (r.s(k) != null) a.addProperty(k, r.i(k));
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : tags.entrySet()) a.add(e.getKey(), e.getValue());
        if (r.b("isScheduled") != null) a.addProperty("isScheduled", r.b("isScheduled"));
        if (r.b("isOpen") != null) a.addProperty("isOpen", r.b("isOpen"));
    }

    /**
     * A record without crewName is new, so crewName and roleName are required only then; on an
     * edit every field is optional.
     */
    static void applyExperience(Store st, JsonObject e, Req r) {
        if (!e.has("crewName")) {
            r.need("crewName", "剧名不能为空");
            r.need("roleName", "角色名不能为空");
        }
        for (String k : new String[]{"crewName", "shootDate", "type", "director", "actors", "roleName", "description"})
            if (r.s(k) != null) e.addProperty(k, r.s(k));
        // A roleLevelId of 0 or less leaves the current level; a positive one must name a known
        // tag or 1001 is thrown.
        if (r.i("roleLevelId") > 0) {
            if (st.tagName(r.i("roleLevelId")) == null) throw new ApiError("1001", "角色级别不存在");
            e.addProperty("roleLevelId", r.i("roleLevelId"));
        }
    }

    static JsonObject experience(Store st, Req r) {
        JsonObject e = st.find("experiences", "partShowId", r.i("experienceId"));
        // An experience belonging to another actor is reported as not found, the same as an
        // unknown id.
        if (e == null || i(e, "actorId") != r.i("actorId")) throw new ApiError("1004", "演艺经历不存在");
        return e;
    }

    static List<JsonObject> experiences(Store st, int actorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.t("experiences")) if (i(e, "actorId") == actorId) out.add(e);
        return out;
    }

    static JsonObject photo(Store st, Req r) {
        // Returns the link for this actorId and mid, or null when the photo is not linked.
        for (JsonObject l : st.t("actorImages")) if (i(l, "actorId") == r.i("actorId") && i(l, "mid") == r.i("mid")) return l;
        return null;
    }

    /**
     * Sorts a copy, so the Store's list keeps its order; descending professionId puts 30, 12, 7 in
     * that order.
     */
    static List<JsonObject> newestFirst(List<JsonObject> actors) {
        List<JsonObject> out = new ArrayList<>(actors);
        out.sort(Comparator.comparingInt((JsonObject o) -> -i(o, "professionId")));
        return out;
    }
}
