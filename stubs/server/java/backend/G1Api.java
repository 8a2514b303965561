/*
 * Stand-in for the oldest generation's PHP API (ybnapi.php and interface.php), which the app calls
 * through util/HttpUtil with bean/MyMap's "module" and "action" keys: one dispatcher on
 * (module, action) for POST (form or multipart) and GET (query) alike. Answers are the flat beans
 * the app parses: rst "0" on success, another code (with a msg the app does not read) on a refusal;
 * text and URLs travel Base64 as util/TextUtil encodes and decodes them. The store keeps them plain.
 * Data lives in the store's g1_* tables (synchronized on the store); uploaded files are kept in
 * memory and served under /uploads/g1/.
 *
 * Actions live in route classes by area (G1UserRoutes ...), each registered by one line in the
 * constructor: G1Xxx.register(this) calls register("module", "action", r -> ...). An action reads
 * the request with in/need (Base64 fields decoded), the caller with session(r) (usrid + auid), keeps
 * uploads with upload(r, field), works on st.t("g1_...") (or where/insert), and returns
 * answer(k, v, ...) or answer(out(row)) (stored text goes back Base64), or throws refuse(code, msg).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import backend.BackendServer.Req;
import backend.BackendServer.Upload;

import static backend.Store.obj;
import static backend.Store.s;

class G1Api implements HttpHandler {

    /** Where uploaded files are served: UPLOADS + id + extension. */
    static final String UPLOADS = "/uploads/g1/";

    // refusal codes (rst); util/ActivityUtil.identifyJsonCode shows any code other than "0"
    static final String MISSING = "1";          // a parameter is missing
    static final String NOT_LOGGED_IN = "2";    // usrid and auid name no session
    static final String UNKNOWN_MOBILE = "3";
    static final String WRONG_PASSWORD = "4";
    static final String WRONG_CODE = "5";       // reset code (sid/rid) does not match
    static final String NOT_FOUND = "6";        // the record named does not exist
    static final String MISMATCH = "7";         // new password and its repetition differ
    static final String NOT_OWNER = "8";        // the record belongs to another user

    /** Fields the app sends Base64 (TextUtil.CCEncodeBase64); decoded by {@link #in}. */
    static final Set<String> IN_B64 = new HashSet<>(Arrays.asList("pwd", "npwd", "rpwd", "xingming",
            "weixin", "yonghuming", "tizhong", "shengao", "title", "cont", "xiaozhuan", "beizhu",
            "third_user_name", "third_avatar"));
    /** Fields the app decodes (TextUtil.CCDecodeBase64); encoded by {@link #out}, at any depth. */
    static final Set<String> OUT_B64 = new HashSet<>(Arrays.asList("xingming", "yonghuming", "weixin",
            "title", "cont", "gongsi", "didian", "daoyantext", "xiaozhuan", "beizhu", "xuexiaoming", "xueli",
            "ybn_money_content", "touxiang_lj", "zhengmian_lj", "shenghuo_lj", "shenghuo_lj2", "shenghuo_lj3",
            "quanshen_lj", "quanshen_lj2", "quanshen_lj3", "pic1_lj", "pic2_lj", "pic3_lj", "fengmian_lj",
            "jianjie_sp"));

    /** One action: reads the request, works on the store, returns the answer (see {@link #answer}). */
    interface Action {
        JsonObject handle(Req r) throws Exception;
    }

    /** A refusal: answered with HTTP 200 and {rst: code, msg}. */
    static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String rst;

        Refusal(String rst, String msg) {
            super(msg);
            this.rst = rst;
        }
    }

    final Store st;
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    G1Api(Store st) {
        this.st = st;
        G1UserRoutes.register(this);
        G1ShowFindRoutes.register(this);
        G1CrewRoutes.register(this);
        G1CentreRoutes.register(this);
    }

    /** Serves module/action on both scripts; a second registration of the same pair replaces the first. */
    void register(String module, String action, Action a) {
        actions.put(module + "/" + action, a);
    }

    // ---------------------------------------------------------------- answers

    /** A success: {rst: "0", k1: v1, ...}; values as Store.obj takes them (JsonElement, Number, String). */
    static JsonObject answer(Object... kv) {
        JsonObject o = new JsonObject();
        o.addProperty("rst", "0");
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    /** A success carrying these fields (e.g. out(row)): {rst: "0", ...fields}. */
    static JsonObject answer(JsonObject fields) {
        JsonObject o = answer();
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    static Refusal refuse(String rst, String msg) {
        return new Refusal(rst, msg);
    }

    static String b64(String plain) {
        return plain == null ? null : Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    static String unb64(String wire) {
        if (wire == null) return null;
        try {
            return new String(Base64.getMimeDecoder().decode(wire.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return wire;
        }
    }

    /** A request value, Base64-decoded when the app encodes that field; null when absent or empty. */
    static String in(Req r, String name) {
        String v = r.s(name);
        return v != null && IN_B64.contains(name) ? unb64(v) : v;
    }

    /** A request value that must be there, or a refusal naming it. */
    static String need(Req r, String name) {
        String v = in(r, name);
        if (v == null) throw refuse(MISSING, "缺少参数 " + name);
        return v;
    }

    /** A deep copy of stored (plain) data with the OUT_B64 fields Base64, as the app reads them. */
    static JsonElement out(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(out(x));
            return a;
        }
        if (!e.isJsonObject()) return e.deepCopy();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            JsonElement v = f.getValue();
            if (OUT_B64.contains(f.getKey()) && v.isJsonPrimitive()) o.addProperty(f.getKey(), b64(v.getAsString()));
            else o.add(f.getKey(), out(v));
        }
        return o;
    }

    static JsonObject out(JsonObject o) {
        return out((JsonElement) o).getAsJsonObject();
    }

    // ---------------------------------------------------------------- users and sessions

    JsonObject userById(String usrid) {
        if (usrid == null) return null;
        for (JsonObject u : st.t("g1_users")) if (usrid.equals(s(u, "usrid"))) return u;
        return null;
    }

    JsonObject userByMobile(String mob) {
        if (mob == null) return null;
        for (JsonObject u : st.t("g1_users")) if (mob.equals(s(u, "mobile"))) return u;
        return null;
    }

    /** The user whose usrid and auid the request carries, or a refusal. */
    JsonObject session(Req r) {
        JsonObject u = userById(r.s("usrid"));
        if (u == null || r.s("auid") == null || !r.s("auid").equals(s(u, "auid"))) throw refuse(NOT_LOGGED_IN, "请重新登录");
        return u;
    }

    /** A new session token for a user. */
    static String newAuid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    /** Rows of a g1 table whose field equals the value (compared as text). */
    List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject o : st.t(table)) if (value != null && value.equals(s(o, field))) rows.add(o);
        return rows;
    }

    /** Adds a row with the next number in its id field (kept as text, as the beans read ids). */
    JsonObject insert(String table, String idField, JsonObject row) {
        int max = 0;
        for (JsonObject o : st.t(table)) {
            try {
                max = Math.max(max, Integer.parseInt(s(o, idField)));
            } catch (NumberFormatException | NullPointerException e) {
                // an id that is not a number does not count
            }
        }
        row.addProperty(idField, String.valueOf(max + 1));
        st.t(table).add(row);
        return row;
    }

    // ---------------------------------------------------------------- uploads

    /** Keeps the file the request uploaded under that field and returns the URL it is served at, or null. */
    String upload(Req r, String field) {
        Upload up = r.files.get(field);
        if (up == null) return null;
        String name = up.fileName == null ? "" : up.fileName;
        int dot = name.lastIndexOf('.');
        String id = (uploads.size() + 1) + (dot >= 0 ? name.substring(dot).replaceAll("[^.\\w]", "") : "");
        uploads.put(id, up);
        return st.base + UPLOADS + id;
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith(UPLOADS)) {
                serveUpload(ex, path.substring(UPLOADS.length()));
                return;
            }
            Req r = BackendServer.parse(ex);
            String key = r.s("module") + "/" + r.s("action");
            Action a = actions.get(key);
            if (a == null) {
                BackendServer.send(ex, 404, "application/json;charset=UTF-8",
                        BackendServer.GSON.toJson(obj("rst", "404", "msg", "接口不存在: " + key)));
                return;
            }
            JsonObject result;
            try {
                synchronized (st) {
                    result = a.handle(r);
                }
            } catch (Refusal e) {
                result = obj("rst", e.rst, "msg", e.getMessage());
            } catch (BackendServer.ApiError e) {
                result = obj("rst", e.code, "msg", e.getMessage());
            }
            BackendServer.send(ex, 200, "application/json;charset=UTF-8", BackendServer.GSON.toJson(result));
        } catch (Exception e) {
            e.printStackTrace();
            BackendServer.send(ex, 500, "application/json;charset=UTF-8",
                    BackendServer.GSON.toJson(obj("rst", "500", "msg", "服务器错误: " + e)));
        }
    }

    private void serveUpload(HttpExchange ex, String id) throws IOException {
        Upload up;
        synchronized (st) {
            up = uploads.get(id);
        }
        if (up == null) {
            BackendServer.send(ex, 404, "text/plain;charset=UTF-8", "not found");
            return;
        }
        String type = up.type;
        if (type == null || type.startsWith("application/octet-stream")) {
            String n = id.toLowerCase();
            type = n.endsWith(".png") ? "image/png" : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        }
        BackendServer.send(ex, 200, type, up.bytes);
    }
}
