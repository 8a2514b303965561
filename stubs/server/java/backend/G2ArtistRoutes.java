/*
 * Stand-in for the older Volley generation's API ("/yb-api/"): the actor and director routes.
 * artist/* (profile, photos, videos, roles played, identity check, favourites, invitations and
 * applications with their history, the video call room) and director/* (crew detail, own crews and
 * roles, publishing, stopping recruitment), built from the g2_* tables. Invitations (g2_invites: type 0 an
 * actor's application, 1 a director's invitation)
 * keep every action code sent in their history and leave a notice (g2_notices) for the other side.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.Req;

import static backend.G2Api.need;
import static backend.G2Api.refuse;
import static backend.G2UserRoutes.me;
import static backend.Store.i;
import static backend.Store.obj;
import static backend.Store.s;

class G2ArtistRoutes {

    /** Fields of g2_artists the profile form writes (updateArtist sends "label" for persionLabel). */
    static final String[] ARTIST_FIELDS = {"nickname", "birth", "height", "weight", "school", "actAge", "address", "middleMan", "faceUrl"};
    /** Fields of a crew that director/addDirector keeps as sent. */
    static final String[] CREW_FIELDS = {"playBill", "name", "topic", "style", "broadcast", "startDate", "jobStartDate", "jobEndDate",
            "shotLocation", "shotCycle", "actor", "producer", "original", "director", "produceCompany", "playWright", "associateDirector",
            "phone", "email", "actorManager", "actorManagerPhone", "actorManagerEmail", "address", "fullAddress", "playIntroduction", "memo", "titlePage"};
    /** Crew fields as director/getDirectorById lists them ({title, content}). */
    static final String[][] CREW_TITLES = {{"剧名", "name"}, {"海报", "titlePage"}, {"出品公司", "produceCompany"}, {"导演", "director"},
            {"类型", "style"}, {"题材", "topic"}, {"播出平台", "broadcast"}, {"开机时间", "jobStartDate"}, {"杀青时间", "jobEndDate"},
            {"拍摄地点", "fullAddress"}, {"联系电话", "phone"}, {"剧情介绍", "playIntroduction"}, {"recuitStatus", "recuitStatus"}};

    static void register(G2Api api) {
        final Store st = api.store;

        // ------------------------------------------------------------ the actor's profile

        // userId = who looks, favoriteId = whose profile (the own profile sends only userId)
        api.on("artist/queryArtistByUserId", r -> {
            int viewer = r.i("userId");
            int id = r.s("favoriteId") != null ? r.i("favoriteId") : viewer;
            JsonObject u = st.find("g2_users", "id", id);
            if (u == null) throw refuse(404, "用户不存在");
            JsonObject a = artist(st, id);
            JsonObject o = obj("id", String.valueOf(id), "objId", String.valueOf(id), "name", s(u, "name"), "sex", s(u, "sex"),
                    "eMail", s(u, "eMail"), "phone", s(u, "phone"), "photo", api.url(s(u, "photo")), "persionLabel", s(a, "persionLabel"),
                    "faceStatus", s(a, "faceStatus"), "authenticate", s(a, "authenticate"), "isAuthenticate", s(a, "isAuthenticate"),
                    "photoNum", String.valueOf(count(st, "g2_photos", "userId", id)), "videoNum", String.valueOf(count(st, "g2_videos", "userId", id)),
                    "partshowNum", String.valueOf(count(st, "g2_part_shows", "artistId", id)));
            for (String k : ARTIST_FIELDS) o.addProperty(k, "faceUrl".equals(k) ? api.url(s(a, k)) : s(a, k));
            return obj("titlePageUrl", api.url(G2UserRoutes.cover(a, u)), "favoriteStatus", favorite(st, viewer, "artist", id) != null ? "1" : "0",
                    "artist", o);
        });

        // the profile form (nickName, name, ..., label), the big picture (titlePage) or a director's own data
        api.on("artist/updateArtist", r -> {
            JsonObject u = st.find("g2_users", "id", me(st, r));
            for (String k : new String[]{"name", "sex", "phone", "eMail", "photo"}) if (r.s(k) != null) u.addProperty(k, r.s(k));
            if (G2UserRoutes.ACTOR.equals(s(u, "type"))) {
                JsonObject a = artist(st, i(u, "id"));
                for (String k : ARTIST_FIELDS) if (r.s(k) != null) a.addProperty(k, r.s(k));
                if (r.s("nickName") != null) a.addProperty("nickname", r.s("nickName"));
                if (r.s("label") != null) a.addProperty("persionLabel", r.s("label"));
                if (r.s("titlePage") != null) a.addProperty("titlePage", r.s("titlePage"));
            }
            return G2UserRoutes.userBean(api, u);
        });

        // identity check: kept and waiting ("1") for the operators
        api.on("artist/checkUserId", r -> {
            JsonObject a = artist(st, me(st, r));
            for (String k : new String[]{"realName", "cardId", "companyName", "position", "cardPageFront", "cardPageObverse"})
                a.addProperty(k, need(r, k, "请填写完整的认证信息"));
            a.addProperty("authenticate", "1");
            a.addProperty("isAuthenticate", "1");
            return null;
        });

        // ------------------------------------------------------------ photos, videos, roles played

        api.on("artist/queryPhotoByUserId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : st.t("g2_photos"))
                if (i(p, "userId") == r.i("userId")) out.add(obj("id", String.valueOf(i(p, "id")), "imgAdd", api.url(s(p, "imgAdd"))));
            return out;
        });

        api.on("artist/addActorPhoto", r -> {
            int userId = me(st, r);
            JsonObject p = null;
            for (String url : need(r, "photoUrl", "请选择照片").split(";"))
                if (!url.isEmpty()) p = st.insert("g2_photos", "id", obj("userId", userId, "imgAdd", url));
            return obj("id", String.valueOf(i(p, "id")));
        });

        api.on("artist/delPhotoById", r -> {
            int userId = me(st, r);
            JsonObject p = st.find("g2_photos", "id", r.i("photoId"));
            if (p == null || i(p, "userId") != userId) throw refuse(404, "照片不存在");
            st.t("g2_photos").remove(p);
            return null;
        });

        // pinned first, then the newest
        api.on("artist/queryVideoByUserId", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : st.t("g2_videos")) if (i(v, "userId") == r.i("userId")) rows.add(0, v);
            rows.sort((a, b) -> i(b, "top") - i(a, "top"));
            JsonArray out = new JsonArray();
            for (JsonObject v : rows)
                out.add(obj("id", String.valueOf(i(v, "id")), "videoId", s(v, "videoId"), "name", s(v, "name"), "content", s(v, "content"),
                        "imgAdd", api.url(s(v, "imgAdd")), "updateDate", s(v, "updateDate")));
            return out;
        });

        api.on("artist/addVideoById", r -> {
            int userId = me(st, r);
            JsonObject v = st.insert("g2_videos", "id", obj("userId", userId, "videoId", need(r, "videoId", "请先上传视频"),
                    "name", r.s("name"), "content", r.s("content"), "imgAdd", r.s("photoUrl"), "top", "0", "updateDate", Store.today()));
            return obj("id", String.valueOf(i(v, "id")));
        });

        api.on("artist/delVideoById", r -> {
            st.t("g2_videos").remove(video(st, r));
            return null;
        });

        // one pinned video per user
        api.on("artist/setVideoTopById", r -> {
            JsonObject v = video(st, r);
            for (JsonObject o : st.t("g2_videos")) if (i(o, "userId") == i(v, "userId")) o.addProperty("top", "0");
            v.addProperty("top", "1");
            return null;
        });

        api.on("artist/queryPartShowByUserId", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : st.t("g2_part_shows"))
                if (i(p, "artistId") == r.i("userId")) out.add(obj("id", String.valueOf(i(p, "id")), "name", s(p, "name"),
                        "partName", s(p, "partName"), "partDesribe", s(p, "partDesribe")));
            return out;
        });

        api.on("artist/addPartShow", r -> {
            int artistId = r.i("artistId");
            if (st.find("g2_users", "id", artistId) == null) throw refuse(404, "用户不存在");
            JsonObject p = obj("artistId", artistId);
            for (String k : new String[]{"name", "partName", "style", "manStar", "womanStar", "directorName", "shotTime", "partDesribe"})
                p.addProperty(k, r.s(k));
            if (s(p, "name") == null || s(p, "partName") == null) throw refuse(400, "请填写剧名和角色");
            return obj("id", String.valueOf(i(st.insert("g2_part_shows", "id", p), "id")));
        });

        api.on("artist/delPartShow", r -> {
            int userId = me(st, r);
            JsonObject p = st.find("g2_part_shows", "id", r.i("partShowId"));
            if (p == null || i(p, "artistId") != userId) throw refuse(404, "角色不存在");
            st.t("g2_part_shows").remove(p);
            return null;
        });

        // ------------------------------------------------------------ favourites (g2_favorites)

        G2Api.Route addFavorite = r -> {
            int userId = me(st, r);
            String type = need(r, "objType", "参数错误: objType");
            int objId = r.i("objId");
            if (favorite(st, userId, type, objId) != null) throw refuse(401, "已收藏");
            st.insert("g2_favorites", "id", obj("userId", userId, "objType", type, "objId", objId, "favoriteTime", Store.today()));
            return null;
        };
        api.on("artist/addFavoriteByUserId", addFavorite);
        api.on("director/addFavoriteByUserId", addFavorite);

        // objType is not always sent: then the user's favourite of that id, whatever its type
        api.on("artist/delFavoriteById", r -> {
            int userId = me(st, r);
            JsonObject f = favorite(st, userId, r.s("objType"), r.i("objId"));
            if (f == null) throw refuse(404, "未收藏");
            st.t("g2_favorites").remove(f);
            return null;
        });

        // ------------------------------------------------------------ invitations and applications (g2_invites)

        // type 1: may sendId invite receiveId; type 0: may sendId apply for the role / the crew
        api.on("artist/checkProcess", r -> {
            int sendId = r.i("sendId");
            boolean able = true;
            for (JsonObject v : st.t("g2_invites")) {
                if (i(v, "closed") == 1) continue;
                if ("1".equals(r.s("type")) && i(v, "type") == 1 && i(v, "sendId") == sendId && i(v, "receiveId") == r.i("receiveId")) able = false;
                if ("0".equals(r.s("type")) && i(v, "type") == 0 && i(v, "sendId") == sendId
                        && (r.s("partManageId") != null ? i(v, "partId") == r.i("partManageId") : i(v, "directorId") == r.i("directorId"))) able = false;
            }
            return obj("isProcessAble", able);
        });

        // a director invites an actor
        api.on("artist/inviteArtist", r -> {
            JsonObject director = st.find("g2_users", "id", me(st, r));
            int artistId = r.i("artistId");
            JsonObject actor = st.find("g2_users", "id", artistId);
            if (actor == null || !G2UserRoutes.ACTOR.equals(s(actor, "type"))) throw refuse(404, "艺人不存在");
            if (G2UserRoutes.ACTOR.equals(s(director, "type"))) throw refuse(403, "只有导演可以邀请试戏");
            JsonObject crew = null;
            for (JsonObject c : st.t("g2_crews")) if (i(c, "cId") == i(director, "id")) crew = c;
            JsonObject v = st.insert("g2_invites", "id", obj("type", 1, "sendId", i(director, "id"), "receiveId", artistId,
                    "directorId", crew == null ? 0 : i(crew, "id"), "crewName", s(crew, "name"), "dateStamp", stamp(), "history", new JsonArray()));
            step(st, v, "1000", "邀请您参加试戏");
            return null;
        });

        // an actor applies for a role (partManageId, with a video) or for a crew (directorId)
        G2Api.Route apply = r -> {
            JsonObject actor = st.find("g2_users", "id", me(st, r));
            if (!G2UserRoutes.ACTOR.equals(s(actor, "type"))) throw refuse(403, "只有艺人可以报名");
            JsonObject role = r.s("partManageId") == null ? null : st.find("g2_roles", "objId", r.i("partManageId"));
            int crewId = role != null ? i(role, "playId") : r.i(r.s("directorId") != null ? "directorId" : "director");
            JsonObject crew = st.find("g2_crews", "id", crewId);
            if (crew == null) throw refuse(404, "剧组不存在");
            if ("1".equals(s(crew, "recuitStatus")) || (role != null && "1".equals(s(role, "recuitStatus")))) throw refuse(402, "已停止招募");
            for (JsonObject v : st.t("g2_invites"))
                if (i(v, "type") == 0 && i(v, "sendId") == i(actor, "id") && i(v, "directorId") == crewId && i(v, "partId") == (role == null ? 0 : i(role, "objId")))
                    throw refuse(401, "您已报名");
            JsonObject v = st.insert("g2_invites", "id", obj("type", 0, "sendId", i(actor, "id"), "receiveId", i(crew, "cId"),
                    "directorId", crewId, "crewName", s(crew, "name"), "partId", role == null ? 0 : i(role, "objId"),
                    "partName", s(role, "name"), "videoId", r.s("videoId"), "dateStamp", stamp(), "history", new JsonArray()));
            step(st, v, "2101", "申请试戏");
            if (role != null) {
                st.t("g2_applies").add(obj("userId", i(actor, "id"), "partId", i(role, "objId")));
            }
            JsonObject out = new JsonObject();
            out.add("partmanageall", roles(api, crewId, i(actor, "id")));
            return out;
        };
        api.on("artist/applyPartManage", apply);

        // type 0: what the user started (an actor's applications, a director's invitations); type 1: what came to the user
        api.on("artist/getInviteList", r -> {
            int userId = me(st, r);
            String key = r.i("type") == 0 ? "sendId" : "receiveId";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : st.t("g2_invites"))
                if (i(v, key) == userId) rows.add(0, inviteBean(api, v));
            return G2Api.page(r, rows, 30);
        });

        G2Api.Route action = r -> {
            int userId = me(st, r);
            JsonObject v = st.find("g2_invites", "id", r.i("inviteId"));
            if (v == null || (i(v, "sendId") != userId && i(v, "receiveId") != userId)) throw refuse(404, "试戏不存在");
            String code = need(r, "code", "参数错误: code");
            for (String k : new String[]{"offerTime", "chatTime", "mission", "videoId"}) if (r.s(k) != null) v.addProperty(k, r.s(k));
            // an online audition held (1331) without a time agreed before is held now
            if ("1331".equals(code) && s(v, "chatTime") == null) v.addProperty("chatTime", stamp());
            if (r.s("crewName") != null) v.addProperty("crewName", r.s("crewName"));
            if (r.s("partName") != null) v.addProperty("partName", r.s("partName"));
            String content = r.s("resultContent") != null ? r.s("resultContent") : r.s("mission") != null ? r.s("mission") : r.s("offerTime");
            step(st, v, code, content == null ? "" : content);
            return null;
        };
        api.on("artist/applyActorAction", action);
        api.on("artist/applyDirectorAction", action);

        // the room both sides of a video call enter (VideoCallManager names it from the two ids)
        api.on("artist/getChatRoom", r -> {
            int userId = me(st, r);
            int chatId = r.i("chatId");
            if (st.find("g2_users", "id", chatId) == null) throw refuse(404, "对方不存在");
            String room = need(r, "chatRoom", "参数错误: chatRoom");
            st.t("g2_chat_rooms").removeIf(o -> room.equals(s(o, "chatRoom")));
            st.t("g2_chat_rooms").add(obj("chatRoom", room, "userId", userId, "chatId", chatId, "dateStamp", stamp()));
            addNotice(st, chatId, 0, userId, "视频通话", s(st.find("g2_users", "id", userId), "name") + "邀请您视频通话");
            return null;
        });

        // ------------------------------------------------------------ crews and roles

        api.on("director/getDirectorById", r -> {
            JsonObject crew = st.find("g2_crews", "id", r.i("directorId"));
            if (crew == null) throw refuse(404, "剧组不存在");
            int viewer = r.i("userId");
            JsonArray info = new JsonArray();
            for (String[] t : CREW_TITLES) {
                String v = s(crew, t[1]);
                info.add(obj("title", t[0], "content", v == null ? "" : "titlePage".equals(t[1]) ? api.url(v) : v));
            }
            JsonObject owner = st.find("g2_users", "id", i(crew, "cId"));
            info.add(obj("title", "发布人", "content", s(owner, "name") == null ? "" : s(owner, "name")));
            info.add(obj("title", "导演ID", "content", String.valueOf(i(crew, "cId"))));
            info.add(obj("title", "favoriteStatus", "content", favorite(st, viewer, "director", i(crew, "id")) != null ? "1" : "0"));
            JsonArray like = new JsonArray();
            for (JsonObject p : st.t("g2_roles")) {
                JsonObject c = st.find("g2_crews", "id", i(p, "playId"));
                if (c == null || i(c, "id") == i(crew, "id") || !"0".equals(s(p, "recuitStatus")) || !"0".equals(s(c, "recuitStatus"))) continue;
                like.add(obj("objId", String.valueOf(i(p, "objId")), "playId", String.valueOf(i(c, "id")), "name", s(p, "name"), "sex", s(p, "sex"),
                        "actAge", s(p, "actAge"), "style", s(c, "style"), "topic", s(c, "topic"), "url", api.url(roleCover(p, c))));
            }
            return obj("director", info, "partmanageall", roles(api, i(crew, "id"), viewer), "partmanagelike", like);
        });

        // a user's own page: the user, their crews and roles, the recommendations for them
        api.on("director/getDirectorList", r -> {
            JsonObject u = st.find("g2_users", "id", me(st, r));
            int userId = i(u, "id");
            JsonArray crews = new JsonArray();
            JsonArray parts = new JsonArray();
            List<Integer> roleIds = new ArrayList<>();
            for (int k = st.t("g2_crews").size() - 1; k >= 0; k--) {
                JsonObject c = st.t("g2_crews").get(k);
                if (i(c, "cId") != userId) continue;
                crews.add(obj("id", String.valueOf(i(c, "id")), "name", s(c, "name"), "playBill", api.url(s(c, "playBill")),
                        "produceCompany", s(c, "produceCompany"), "director", s(c, "director"), "style", s(c, "style"), "topic", s(c, "topic"),
                        "titlePage", api.url(s(c, "titlePage")), "recuitStatus", s(c, "recuitStatus")));
                for (JsonObject p : st.t("g2_roles")) {
                    if (i(p, "playId") != i(c, "id")) continue;
                    roleIds.add(i(p, "objId"));
                    parts.add(obj("id", String.valueOf(i(p, "objId")), "playId", String.valueOf(i(c, "id")), "name", s(p, "name"), "cName", s(c, "name"),
                            "sex", s(p, "sex"), "actAge", s(p, "actAge"), "partShow", s(p, "partShow"), "titlePage", api.url(roleCover(p, c)),
                            "recuitStatus", s(p, "recuitStatus")));
                }
            }
            // the unread ones of each role as {roleId: count}, the form ReleaseActorAdapter reads
            int unread = 0, read = 0;
            JsonObject perRole = new JsonObject();
            for (JsonObject rec : st.t("g2_recommendations"))
                if (roleIds.contains(i(rec, "partManageId"))) {
                    if ("1".equals(s(rec, "isRead"))) read++;
                    else {
                        unread++;
                        String role = String.valueOf(i(rec, "partManageId"));
                        perRole.addProperty(role, String.valueOf(perRole.has(role) ? perRole.get(role).getAsInt() + 1 : 1));
                    }
                }
            JsonArray recommendations = new JsonArray();
            if (perRole.size() > 0) recommendations.add(perRole);
            JsonObject a = artist(st, userId);
            JsonObject artist = obj("id", String.valueOf(userId), "name", s(u, "name"), "sex", s(u, "sex"), "phone", s(u, "phone"),
                    "eMail", s(u, "eMail"), "titlePage", api.url(G2UserRoutes.cover(a, u)), "isAuthenticate", s(a, "isAuthenticate"));
            return obj("artist", artist, "directorList", crews, "partManageList", parts, "recommendationList", recommendations,
                    "isReadFalse", unread, "isReadTrue", read);
        });

        // a new crew (cId) with its roles (data = JSON array)
        api.on("director/addDirector", r -> {
            JsonObject owner = st.find("g2_users", "id", r.i("cId"));
            if (owner == null) throw refuse(404, "用户不存在");
            if (G2UserRoutes.ACTOR.equals(s(owner, "type"))) throw refuse(403, "只有导演可以发布剧组");
            JsonObject crew = obj("cId", i(owner, "id"));
            for (String k : CREW_FIELDS) crew.addProperty(k, r.s(k));
            if (s(crew, "name") == null) throw refuse(400, "请输入剧名");
            crew.addProperty("recuitStatus", "0");
            crew.addProperty("createDate", Store.today());
            st.insert("g2_crews", "id", crew);
            if (r.s("data") != null)
                for (JsonElement e : JsonParser.parseString(r.s("data")).getAsJsonArray()) addRole(st, i(crew, "id"), e.getAsJsonObject());
            return obj("id", String.valueOf(i(crew, "id")));
        });

        api.on("director/addPartManage", r -> {
            JsonObject crew = st.find("g2_crews", "id", r.i("directorId"));
            if (crew == null) throw refuse(404, "剧组不存在");
            JsonObject p = new JsonObject();
            for (String k : new String[]{"name", "sex", "actAge", "partShow", "titlePage"}) p.addProperty(k, r.s(k));
            if (s(p, "name") == null) throw refuse(400, "请输入角色名");
            addRole(st, i(crew, "id"), p);
            return null;
        });

        // stop recruiting: a role (type partManamge, as the app spells it) or a whole crew
        api.on("director/updateRecuitById", r -> {
            String type = need(r, "type", "参数错误: type");
            if ("director".equals(type)) {
                JsonObject crew = st.find("g2_crews", "id", r.i("directorId"));
                if (crew == null) throw refuse(404, "剧组不存在");
                crew.addProperty("recuitStatus", "1");
                for (JsonObject p : st.t("g2_roles")) if (i(p, "playId") == i(crew, "id")) p.addProperty("recuitStatus", "1");
            } else {
                JsonObject p = st.find("g2_roles", "objId", r.i("directorId"));
                if (p == null) throw refuse(404, "角色不存在");
                p.addProperty("recuitStatus", "1");
            }
            return null;
        });
    }

    /** The actor row of a user (made on first use for a user without one). */
    static JsonObject artist(Store st, int userId) {
        JsonObject a = st.find("g2_artists", "objId", userId);
        if (a == null) st.t("g2_artists").add(a = obj("objId", userId));
        return a;
    }

    static int count(Store st, String table, String key, int id) {
        int n = 0;
        for (JsonObject o : st.t(table)) if (i(o, key) == id) n++;
        return n;
    }

    /** The user's favourite of objId (of objType, when given). */
    static JsonObject favorite(Store st, int userId, String objType, int objId) {
        for (JsonObject f : st.t("g2_favorites"))
            if (i(f, "userId") == userId && i(f, "objId") == objId && (objType == null || objType.equals(s(f, "objType")))) return f;
        return null;
    }

    /** The user's video named by videoId (the Polyv vid). */
    static JsonObject video(Store st, Req r) {
        int userId = me(st, r);
        String vid = need(r, "videoId", "参数错误: videoId");
        for (JsonObject v : st.t("g2_videos")) if (i(v, "userId") == userId && vid.equals(s(v, "videoId"))) return v;
        throw refuse(404, "视频不存在");
    }

    static String roleCover(JsonObject role, JsonObject crew) {
        return s(role, "titlePage") != null ? s(role, "titlePage") : s(crew, "titlePage");
    }

    /** DirectorDetailsEntity.partmanageall of a crew, with the viewer's favourites. */
    static JsonArray roles(G2Api api, int crewId, int viewer) {
        Store st = api.store;
        JsonObject crew = st.find("g2_crews", "id", crewId);
        JsonArray out = new JsonArray();
        for (JsonObject p : st.t("g2_roles"))
            if (i(p, "playId") == crewId) out.add(obj("objId", String.valueOf(i(p, "objId")), "name", s(p, "name"), "sex", s(p, "sex"),
                    "actAge", s(p, "actAge"), "style", s(crew, "style"), "topic", s(crew, "topic"), "url", api.url(roleCover(p, crew)),
                    "partShow", s(p, "partShow"), "recuitStatus", s(p, "recuitStatus"),
                    "favoriteStatus", favorite(st, viewer, "partManage", i(p, "objId")) != null ? "1" : "0"));
        return out;
    }

    static void addRole(Store st, int crewId, JsonObject p) {
        JsonObject role = obj("playId", crewId, "recuitStatus", "0");
        for (String k : new String[]{"name", "sex", "actAge", "partShow", "titlePage"}) role.addProperty(k, s(p, k));
        st.insert("g2_roles", "objId", role);
    }

    static String stamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Appends an action to an invitation's history and leaves a notice for the other side. The
     * code's second digit is its stage (1 sign up, 2 audition time, 3 result, 4 contract), its first
     * who acted (1 director, 2 actor); the state both sides read is the progress step 1-10.
     */
    static void step(Store st, JsonObject v, String code, String content) {
        int stage = code.length() == 4 ? code.charAt(1) - '0' : 0;
        boolean byActor = code.startsWith("2");
        String state = String.valueOf(stage <= 1 ? (byActor ? 1 : 2) : stage == 2 ? (byActor ? 4 : 3) : stage == 3 ? (byActor ? 8 : 7) : (byActor ? 10 : 9));
        v.getAsJsonArray("history").add(obj("code", code, "content", content, "dateStamp", stamp(), "updateDate", Store.today(),
                "artistState", state, "directorState", state));
        v.addProperty("updateDate", Store.today());
        int actor = i(v, "type") == 0 ? i(v, "sendId") : i(v, "receiveId");
        int director = i(v, "type") == 0 ? i(v, "receiveId") : i(v, "sendId");
        int to = byActor ? director : actor;
        String crew = s(v, "crewName") == null ? "" : "《" + s(v, "crewName") + "》";
        JsonObject n = addNotice(st, to, i(v, "id"), byActor ? actor : director, "试戏通知", crew + content);
        // the list each side finds it in (getInviteList type: 0 started by that side, 1 come to it)
        n.addProperty("inviteActorType", String.valueOf(i(v, "type")));
        n.addProperty("inviteDirectorType", String.valueOf(1 - i(v, "type")));
    }

    static JsonObject addNotice(Store st, int userId, int inviteId, int objId, String name, String content) {
        return st.insert("g2_notices", "id", obj("userId", userId, "inviteId", String.valueOf(inviteId), "objId", String.valueOf(objId),
                "name", name, "content", content, "isRead", "0", "dateStamp", stamp(), "updateDate", Store.today()));
    }

    /** ActorAuditionEntity / DirectoiAuditionEntity data item: the invitation with its history. */
    static JsonObject inviteBean(G2Api api, JsonObject v) {
        Store st = api.store;
        JsonObject actor = st.find("g2_users", "id", i(v, "type") == 0 ? i(v, "sendId") : i(v, "receiveId"));
        JsonObject director = st.find("g2_users", "id", i(v, "type") == 0 ? i(v, "receiveId") : i(v, "sendId"));
        JsonObject a = artist(st, i(actor, "id"));
        JsonObject role = st.find("g2_roles", "objId", i(v, "partId"));
        JsonObject t = obj("id", String.valueOf(i(v, "id")), "sendId", String.valueOf(i(v, "sendId")), "receiveId", String.valueOf(i(v, "receiveId")),
                "crewName", s(v, "crewName"), "partId", String.valueOf(i(v, "partId")), "partName", s(v, "partName"), "partShow", s(role, "partShow"),
                "directorId", String.valueOf(i(director, "id")), "sendName", s(director, "name"), "sex", s(role, "sex"), "actAge", s(role, "actAge"),
                "email", s(director, "eMail"), "artistName", s(actor, "name"), "actorPhoto", api.url(G2UserRoutes.cover(a, actor)),
                "actorHeight", s(a, "height"), "actorWeight", s(a, "weight"), "actorPersonlabel", s(a, "persionLabel"), "address", s(a, "address"),
                "videoId", s(v, "videoId"), "mission", s(v, "mission"), "offerTime", s(v, "offerTime"), "promiseTime", s(v, "chatTime"),
                "onOff", i(v, "closed") == 0, "dateStamp", s(v, "dateStamp"), "updateDate", s(v, "updateDate"));
        // the side that reads the phone is the other one
        t.addProperty("phone", s(director, "phone"));
        JsonObject out = obj("inviteTry", t);
        out.add("inviteTryHistoryList", v.getAsJsonArray("history"));
        return out;
    }
}
