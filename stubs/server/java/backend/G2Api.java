/*
 * Stand-in for the older Volley generation's API (HttpUrlAdsEnum.BASE_URL and TEST_URL, both "/yb-api/"):
 * the dispatcher. Routes are keyed by their "module/action" path (GET and POST alike; every request
 * carries a `sig`, which is not checked) and answer the envelope {errorCode, errorMessage, data},
 * errorCode 200 on success. Uploads (sys/uploadFile) are kept in memory and served under files/.
 * The data lives in the server's Store, in tables named g2_* (seeded from stubs/server/backend-data.json).
 * Route files register themselves in the constructor with one line each.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendServer.ApiError;
import backend.BackendServer.Raw;
import backend.BackendServer.Req;
import backend.BackendServer.Upload;

import static backend.Store.i;
import static backend.Store.s;

class G2Api implements HttpHandler {

    static final String PREFIX = "/yb-api/";
    static final int OK = 200;

    /** One route: reads r.p, answers the envelope's data (a JsonElement, a bean, null or a Raw file). */
    interface Route {
        Object handle(Req r) throws Exception;
    }

    final Store store;
    private final BackendServer server;
    private final Map<String, Route> routes = new HashMap<>();
    /** uploaded bytes by g2_files id */
    private final Map<Integer, Upload> uploads = new HashMap<>();

    G2Api(BackendServer server) {
        this.server = server;
        this.store = server.store;
        on("sys/uploadFile", this::upload);
        G2UserRoutes.register(this);
        G2FindRoutes.register(this);
        G2ArtistRoutes.register(this);
    }

    /** Adds a route, keyed by its path after /yb-api/ (e.g. "user/login"). */
    void on(String path, Route route) {
        routes.put(path, route);
    }

    /** A refusal: the envelope carries code (not 200) and msg, data null. */
    static ApiError refuse(int code, String msg) {
        return new ApiError(String.valueOf(code), msg);
    }

    /** A parameter the route cannot do without: refused with 400 and msg when absent or empty. */
    static String need(Req r, String name, String msg) {
        String v = r.s(name);
        if (v == null) throw refuse(400, msg);
        return v;
    }

    /** One page of rows (pageNo counts from 1, as the app sends it; absent = 1). */
    static JsonArray page(Req r, List<? extends JsonElement> rows, int size) {
        int pageNo = Math.max(1, r.i("pageNo", 1));
        JsonArray out = new JsonArray();
        for (int k = (pageNo - 1) * size; k < Math.min(rows.size(), pageNo * size); k++) out.add(rows.get(k));
        return out;
    }

    /** The server's address, e.g. http://127.0.0.1:5555. */
    String base() {
        return server.url();
    }

    /** A stored file path ("/yb-api/files/3") as the absolute URL the app loads; other values unchanged. */
    String url(String path) {
        return path != null && path.startsWith("/") ? base() + path : path;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Req r = BackendServer.parse(ex);
            // a doubled slash (DirectorDetailsActivity sends TEST_URL + "/artist/applyPartManage") names the same route
            String path = (r.path.startsWith(PREFIX) ? r.path.substring(PREFIX.length()) : r.path).replaceFirst("^/+", "");
            r.path = path;
            Route route = routes.get(path);
            if (route == null && path.startsWith("files/")) route = this::file;
            if (route == null) {
                BackendServer.send(ex, 404, "application/json;charset=UTF-8", envelope(404, "接口不存在: " + path, null));
                return;
            }
            Object result;
            try {
                synchronized (store) {
                    result = route.handle(r);
                }
            } catch (ApiError e) {
                BackendServer.send(ex, 200, "application/json;charset=UTF-8", envelope(Integer.parseInt(e.code), e.getMessage(), null));
                return;
            }
            if (result instanceof Raw) {
                BackendServer.send(ex, 200, ((Raw) result).type, ((Raw) result).bytes);
                return;
            }
            BackendServer.send(ex, 200, "application/json;charset=UTF-8", envelope(OK, "成功", result));
        } catch (Exception e) {
            e.printStackTrace();
            BackendServer.send(ex, 500, "application/json;charset=UTF-8", envelope(500, "服务器错误: " + e, null));
        }
    }

    static String envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMessage", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : BackendServer.GSON.toJsonTree(data));
        return BackendServer.GSON.toJson(o);
    }

    // ---------------------------------------------------------------- files

    /** sys/uploadFile: multipart "file" (FilesUploadTask) -> data = the stored file's URL. */
    private Object upload(Req r) {
        Upload file = r.files.get("file");
        if (file == null && !r.files.isEmpty()) file = r.files.values().iterator().next();
        if (file == null || file.bytes.length == 0) throw refuse(400, "请选择文件");
        JsonObject row = store.insert("g2_files", "id", Store.obj("name", file.fileName, "userId", r.s("userId"), "createDate", Store.today()));
        uploads.put(i(row, "id"), file);
        return url(PREFIX + "files/" + i(row, "id"));
    }

    /** files/{id}: the uploaded bytes, or for a seeded file a PNG in its colour. */
    private Object file(Req r) throws IOException {
        int id;
        try {
            id = Integer.parseInt(r.path.substring("files/".length()));
        } catch (NumberFormatException e) {
            throw refuse(404, "文件不存在");
        }
        JsonObject row = store.find("g2_files", "id", id);
        if (row == null) throw refuse(404, "文件不存在");
        Upload up = uploads.get(id);
        if (up != null) return new Raw(up.type, up.bytes);
        BufferedImage pic = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = pic.createGraphics();
        g.setColor(s(row, "color") == null ? new Color(0x888888) : Color.decode(s(row, "color")));
        g.fillRect(0, 0, 320, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(pic, "png", out);
        return new Raw("image/png", out.toByteArray());
    }
}
