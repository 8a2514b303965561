/*
 * Stand-in for the app's REST backend ("yb-api-user/V3.0.0"): jobs and the message centre.
 * Applications and invitations (create, lists on both sides, receive / reject), contact mobile,
 * shields, favourites (add, delete, four lists), message counters, who looked at me, notices.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

import static backend.Store.b;
import static backend.Store.i;
import static backend.Store.ints;
import static backend.Store.obj;
import static backend.Store.s;

class JobRoutes {

    static final int APPLY = 1, INVITE = 3;
    static final int WAITING = 3, ACCEPTED = 4, REJECTED = 5;

    static void register(BackendServer srv) {
        final Store st = srv.store;

        srv.on("POST", "job/jobs", r -> {
            int opId = r.i("opId");
            List<Integer> seekers = r.ids("seekerIds");
            if (seekers.isEmpty()) throw new ApiError("1001", "请选择艺人");
            List<Integer> created = new ArrayList<>();
            if (opId == APPLY) {
                JsonObject role = st.need("roles", "roleId", r.i("roleId"), "角色");
                if (!st.isOpen(role)) throw new ApiError("1001", "该角色已停止招募");
                for (int seeker : seekers) {
                    st.prof(seeker, 2);
                    if (st.application(seeker, i(role, "roleId")) != null) throw new ApiError("1001", "您已申请过该角色");
                }
                for (int seeker : seekers)
                    created.add(job(st, APPLY, seeker, st.hunterOfRole(i(role, "roleId")), i(role, "roleId"), ACCEPTED));
            } else if (opId == INVITE) {
                JsonObject hunter = st.prof(r.i("hunterId"), 0);
                if (i(hunter, "professionTypeId") == 2) throw new ApiError("1001", "艺人不能发出邀请");
                for (int seeker : seekers) {
                    st.prof(seeker, 2);
                    if (st.shielded(seeker, i(hunter, "professionId"))) throw new ApiError("1001", "对方已屏蔽您的邀请");
                    for (JsonObject j : st.t("jobs"))
                        if (i(j, "opId") == INVITE && i(j, "seekerId") == seeker && i(j, "hunterId") == i(hunter, "professionId") && i(j, "status") == WAITING)
                            throw new ApiError("1001", "已邀请过该艺人，请等待回复");
                }
                for (int seeker : seekers) created.add(job(st, INVITE, seeker, i(hunter, "professionId"), r.i("roleId"), WAITING));
            } else {
                throw new ApiError("1001", "操作类型错误");
            }
            return obj("jobIds", AccountRoutes.array(toJson(created)));
        });

        srv.on("GET", "job/jobs/actors/{actorId}/applications", r -> {
            JsonObject actor = st.prof(r.i("actorId"), 2);
            Boolean isRead = r.b("isRead");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject j : newest(st, APPLY, "seekerId", r.i("actorId"))) {
                if (isRead != null && isRead != b(j, "isRead")) continue;
                JsonObject role = st.find("roles", "roleId", i(j, "roleId"));
                JsonObject o = st.roleBean(role, r.i("actorId"));
                o.addProperty("jobId", i(j, "jobId"));
                o.addProperty("status", i(j, "status"));
                o.addProperty("createDate", s(j, "createDate"));
                o.addProperty("isRead", b(j, "isRead"));
                o.addProperty("isRecruit", st.isOpen(role));
                list.add(o);
            }
            JsonObject d = Store.page(r, "applications", list);
            int recommended = 0;
            for (JsonObject role : st.t("roles")) if (st.isOpen(role) && st.fits(actor, role)) recommended++;
            d.addProperty("recommendCount", recommended);
            return d;
        });

        srv.on("GET", "job/jobs/actors/{actorId}/invitations", r -> {
            st.prof(r.i("actorId"), 2);
            Boolean accepted = r.b("isAccept"), shield = r.b("isShield");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject j : newest(st, INVITE, "seekerId", r.i("actorId"))) {
                boolean shielded = st.shielded(r.i("actorId"), i(j, "hunterId"));
                if (shield != null && shield != shielded) continue;
                if (shield == null && accepted != null && i(j, "status") != (accepted ? ACCEPTED : REJECTED)) continue;
                JsonObject pub = st.prof(i(j, "hunterId"));
                int roles = 0;
                for (JsonObject c : st.crewsOf(i(j, "hunterId"))) roles += st.rolesOf(i(c, "crewId")).size();
                list.add(obj("jobId", i(j, "jobId"), "publisherId", i(j, "hunterId"), "publisherName", s(pub, "professionName"),
                        "publisherGender", i(pub, "gender"), "company", s(pub, "company"), "crewCount", st.crewsOf(i(j, "hunterId")).size(),
                        "roleCount", roles, "inviteDate", s(j, "createDate"), "status", i(j, "status"), "isShield", shielded));
            }
            return Store.page(r, "applications", list);
        });

        srv.on("GET", "job/jobs/publisher/{publisherId}/applications", r -> {
            st.prof(r.i("publisherId"), 0);
            boolean suitable = r.i("isSuitable") == 1;
            List<JsonObject> jobs = new ArrayList<>();
            for (JsonObject j : newest(st, APPLY, "hunterId", r.i("publisherId")))
                if (!suitable || i(j, "status") == ACCEPTED) jobs.add(j);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject j : jobs) {
                JsonObject a = st.prof(i(j, "seekerId"));
                JsonObject role = st.find("roles", "roleId", i(j, "roleId"));
                JsonObject c = st.find("crews", "crewId", i(role, "crewId"));
                JsonObject o = st.actorBean(a);
                o.addProperty("id", i(j, "jobId"));
                o.addProperty("jobId", i(j, "jobId"));
                o.addProperty("roleId", i(role, "roleId"));
                o.addProperty("roleName", s(role, "roleName"));
                o.addProperty("crewName", s(c, "crewName"));
                o.addProperty("createDate", s(j, "createDate"));
                o.addProperty("status", i(j, "status"));
                list.add(o);
            }
            JsonObject d = Store.page(r, "applyActors", list);
            for (com.google.gson.JsonElement e : d.getAsJsonArray("applyActors"))
                st.find("jobs", "jobId", i(e.getAsJsonObject(), "jobId")).addProperty("isRead", true);
            return d;
        });

        srv.on("GET", "job/jobs/publisher/{publisherId}/invitations", r -> {
            st.prof(r.i("publisherId"), 0);
            boolean callable = r.i("isCallable") == 1;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject j : newest(st, INVITE, "hunterId", r.i("publisherId"))) {
                if (callable && i(j, "status") != ACCEPTED) continue;
                JsonObject a = st.prof(i(j, "seekerId"));
                JsonObject agent = st.prof(i(a, "agentId"));
                JsonObject o = st.actorBean(a);
                o.addProperty("id", i(j, "jobId"));
                o.addProperty("jobId", i(j, "jobId"));
                o.addProperty("ageIntervel", ActorRoutes.age(s(a, "birthDate")));
                o.addProperty("agentName", agent == null ? null : s(agent, "professionName"));
                o.addProperty("createDate", s(j, "createDate"));
                o.addProperty("status", i(j, "status"));
                o.addProperty("isOpen", b(a, "isOpen"));
                o.addProperty("isShield", st.shielded(i(a, "professionId"), r.i("publisherId")));
                list.add(o);
            }
            return Store.page(r, "inviteActors", list);
        });

        srv.on("PATCH", "job/jobs/{jobId}/receive", r -> {
            JsonObject j = st.need("jobs", "jobId", r.i("jobId"), "邀请");
            if (i(j, "opId") != INVITE) throw new ApiError("1001", "只能接受邀请");
            if (i(j, "status") != WAITING) throw new ApiError("1001", "该邀请已处理");
            j.addProperty("status", ACCEPTED);
            return obj("jobId", i(j, "jobId"), "status", ACCEPTED);
        });

        srv.on("PATCH", "job/jobs/{jobId}/reject", r -> {
            JsonObject j = st.need("jobs", "jobId", r.i("jobId"), "记录");
            if (i(j, "status") == REJECTED) throw new ApiError("1001", "已处理过");
            j.addProperty("status", REJECTED);
            j.addProperty("isRead", true);
            return obj("jobId", i(j, "jobId"), "status", REJECTED);
        });

        srv.on("GET", "job/mobile", r -> {
            JsonObject actor = st.prof(r.i("seekerId"), 2);
            JsonObject hunter = st.prof(r.i("hunterId"), 0);
            boolean wantSeeker = !Boolean.FALSE.equals(r.b("isSeeker"));
            boolean connected = st.connected(i(actor, "professionId"), i(hunter, "professionId"));
            if (wantSeeker) {
                if (st.shielded(i(actor, "professionId"), i(hunter, "professionId")) || !(b(actor, "isOpen") || connected))
                    throw new ApiError("1001", "艺人未公开手机号");
                return obj("mobile", s(actor, "mobile"));
            }
            if (!connected) throw new ApiError("1001", "接受邀请后才能联系对方");
            return obj("mobile", s(hunter, "mobile"));
        });

        srv.on("POST", "user/actors/{actorId}/publishers/{publisherId}/shield", r -> {
            st.prof(r.i("actorId"), 2);
            st.prof(r.i("publisherId"), 0);
            if (st.shielded(r.i("actorId"), r.i("publisherId"))) throw new ApiError("1001", "已屏蔽");
            st.t("shields").add(obj("actorId", r.i("actorId"), "publisherId", r.i("publisherId"), "createDate", Store.today()));
            return obj("actorId", r.i("actorId"), "publisherId", r.i("publisherId"), "isShield", true);
        });

        srv.on("DELETE", "user/actors/{actorId}/publishers/{publisherId}/shield", r -> {
            for (JsonObject s : st.t("shields"))
                if (i(s, "actorId") == r.i("actorId") && i(s, "publisherId") == r.i("publisherId")) {
                    st.t("shields").remove(s);
                    return obj("actorId", r.i("actorId"), "publisherId", r.i("publisherId"), "isShield", false);
                }
            throw new ApiError("1004", "未屏蔽");
        });

        srv.on("POST", "user/users/professions/{professionId}/favorites", r -> {
            int pid = r.i("professionId");
            st.prof(pid, 0);
            int category = r.i("categoryId"), id = r.i("identifier");
            target(st, category, id);
            if (st.favorite(pid, category, id) != null) throw new ApiError("1001", "已收藏");
            st.t("favorites").add(obj("professionId", pid, "categoryId", category, "identifier", id, "createDate", Store.today()));
            return obj("categoryId", category, "identifier", id, "isFavorite", true);
        });

        srv.on("DELETE", "user/users/professions/{professionId}/favorites/category/{categoryId}/identifier/{identifier}", r -> {
            JsonObject f = st.favorite(r.i("professionId"), r.i("categoryId"), r.i("identifier"));
            if (f == null) throw new ApiError("1004", "未收藏");
            st.t("favorites").remove(f);
            return obj("categoryId", r.i("categoryId"), "identifier", r.i("identifier"), "isFavorite", false);
        });

        srv.on("GET", "user/users/professions/{professionId}/favorites/actors", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : favorites(st, r, 15)) list.add(st.actorBean(t));
            return Store.page(r, "actors", list);
        });

        srv.on("GET", "user/users/professions/{professionId}/favorites/agents", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : favorites(st, r, 17))
                list.add(obj("agentId", i(p, "professionId"), "agentName", s(p, "professionName"), "company", s(p, "company"),
                        "imageUrl", st.imageUrl(i(p, "coverId")), "actorCount", st.agentActors(i(p, "professionId")).size()));
            return Store.page(r, "agents", list);
        });

        srv.on("GET", "user/users/professions/{professionId}/favorites/crews", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : favorites(st, r, 27)) list.add(st.crewBean(c));
            return Store.page(r, "crews", list);
        });

        srv.on("GET", "user/users/professions/{professionId}/favorites/roles", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject role : favorites(st, r, 29)) list.add(st.roleBean(role, r.i("professionId")));
            return Store.page(r, "roles", list);
        });

        srv.on("GET", "user/users/professions/{professionId}/messages", r -> {
            JsonObject p = st.prof(r.i("professionId"), 0);
            int pid = i(p, "professionId");
            boolean actor = i(p, "professionTypeId") == 2;
            int applications = 0, invitations = 0, seen = 0, notices = 0;
            for (JsonObject j : st.t("jobs")) {
                if (actor && i(j, "seekerId") == pid) {
                    if (i(j, "opId") == APPLY && b(j, "isRead")) applications++;
                    if (i(j, "opId") == INVITE && i(j, "status") == WAITING && !st.shielded(pid, i(j, "hunterId"))) invitations++;
                } else if (!actor && i(j, "hunterId") == pid) {
                    if (i(j, "opId") == APPLY && !b(j, "isRead")) applications++;
                    if (i(j, "opId") == INVITE && i(j, "status") == ACCEPTED) invitations++;
                }
            }
            for (JsonObject s : st.t("seens")) if (i(s, "targetId") == pid) seen++;
            for (JsonObject n : notices(st, i(p, "userId"))) if (!ints(n, "readBy").contains(i(p, "userId"))) notices++;
            return obj("applicationCount", applications, "invitationCount", invitations, "seenCount", seen, "noticeCount", notices);
        });

        srv.on("GET", "user/users/professions/{professionId}/seencount", r -> {
            st.prof(r.i("professionId"), 0);
            Map<Integer, Integer> byType = new LinkedHashMap<>();
            for (int type : new int[]{2, 3, 4}) byType.put(type, 0);
            for (JsonObject s : st.t("seens"))
                if (i(s, "targetId") == r.i("professionId")) {
                    JsonObject v = st.prof(i(s, "viewerId"));
                    if (v != null) byType.put(i(v, "professionTypeId"), byType.get(i(v, "professionTypeId")) + 1);
                }
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : byType.entrySet()) list.add(obj("typeId", e.getKey(), "visitorCount", e.getValue()));
            return obj("seencount", AccountRoutes.array(list));
        });

        srv.on("GET", "user/users/professions/{professionId}/seen", r -> {
            st.prof(r.i("professionId"), 0);
            List<JsonObject> seens = new ArrayList<>();
            for (JsonObject s : st.t("seens")) if (i(s, "targetId") == r.i("professionId")) seens.add(s);
            seens.sort((x, y) -> String.valueOf(s(y, "date")).compareTo(String.valueOf(s(x, "date"))));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : seens) {
                JsonObject v = st.prof(i(s, "viewerId"));
                if (v == null) continue;
                JsonObject o = obj("id", i(v, "professionId"), "name", s(v, "professionName"), "typeId", i(v, "professionTypeId"),
                        "gender", i(v, "gender"), "company", s(v, "company"), "imageUrl", st.imageUrl(i(v, "coverId")), "seenDate", s(s, "date"));
                List<JsonObject> crews = CrewRoutes.newestFirst(st.crewsOf(i(v, "professionId")), "crewId");
                o.addProperty("recentCrew", crews.isEmpty() ? null : s(crews.get(0), "crewName"));
                if (i(v, "professionTypeId") == 2) {
                    JsonObject bean = st.actorBean(v);
                    Store.copy(bean, o, "heightIntervel", "weightIntervel", "ageTags", "characterTags");
                }
                list.add(o);
            }
            return Store.page(r, "seens", list);
        });

        srv.on("GET", "content/notices/users/{userId}", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : notices(st, r.i("userId")))
                list.add(obj("noticeId", i(n, "noticeId"), "title", s(n, "title"), "createDate", s(n, "createDate"),
                        "createTime", s(n, "createTime"), "isRead", ints(n, "readBy").contains(r.i("userId"))));
            return Store.page(r, "notices", list);
        });

        srv.on("GET", "content/notices/{noticeId}", r -> {
            JsonObject n = st.need("notices", "noticeId", r.i("noticeId"), "通知");
            int uid = r.i("userId");
            if (uid > 0 && !ints(n, "readBy").contains(uid)) {
                if (!n.has("readBy")) n.add("readBy", new com.google.gson.JsonArray());
                n.getAsJsonArray("readBy").add(uid);
            }
            return obj("noticeId", i(n, "noticeId"), "title", s(n, "title"), "content", s(n, "content"),
                    "createDate", s(n, "createDate"), "createTime", s(n, "createTime"));
        });

        srv.on("DELETE", "content/users/{userId}/notices/{noticeId}", r -> {
            JsonObject n = st.need("notices", "noticeId", r.i("noticeId"), "通知");
            int uid = r.i("userId");
            if (!notices(st, uid).contains(n)) throw new ApiError("1004", "通知不存在");
            if (!n.has("deletedBy")) n.add("deletedBy", new com.google.gson.JsonArray());
            n.getAsJsonArray("deletedBy").add(uid);
            return obj("noticeId", i(n, "noticeId"));
        });
    }

    static int job(Store st, int opId, int seeker, int hunter, int roleId, int status) {
        JsonObject j = obj("opId", opId, "seekerId", seeker, "hunterId", hunter, "roleId", roleId, "status", status,
                "isRead", false, "createDate", Store.today());
        return i(st.insert("jobs", "jobId", j), "jobId");
    }

    static List<JsonObject> newest(Store st, int opId, String side, int professionId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : st.t("jobs")) if (i(j, "opId") == opId && i(j, side) == professionId) out.add(j);
        Collections.reverse(out);
        return out;
    }

    /** The row a favourite points at: 15 actor, 17 agent, 27 crew, 29 role. */
    static JsonObject target(Store st, int category, int id) {
        switch (category) {
            case 15: return st.prof(id, 2);
            case 17: return st.prof(id, 3);
            case 27: return st.need("crews", "crewId", id, "剧组");
            case 29: return st.need("roles", "roleId", id, "角色");
            default: throw new ApiError("1001", "收藏类型错误");
        }
    }

    static List<JsonObject> favorites(Store st, Req r, int category) {
        st.prof(r.i("professionId"), 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.t("favorites"))
            if (i(f, "professionId") == r.i("professionId") && i(f, "categoryId") == category) {
                try {
                    out.add(target(st, category, i(f, "identifier")));
                } catch (ApiError gone) {
                    // the favourite points at something deleted since
                }
            }
        Collections.reverse(out);
        return out;
    }

    /** Notices for everyone (userId 0) or for this user, minus those the user deleted, newest first. */
    static List<JsonObject> notices(Store st, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : st.t("notices"))
            if ((i(n, "userId") == 0 || i(n, "userId") == userId) && !ints(n, "deletedBy").contains(userId)) out.add(n);
        out.sort((x, y) -> (s(y, "createDate") + s(y, "createTime")).compareTo(s(x, "createDate") + s(x, "createTime")));
        return out;
    }

    static List<com.google.gson.JsonElement> toJson(List<Integer> ids) {
        List<com.google.gson.JsonElement> out = new ArrayList<>();
        for (int id : ids) out.add(new com.google.gson.JsonPrimitive(id));
        return out;
    }
}
