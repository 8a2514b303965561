/*
 * Stand-in for the app's REST backend ("yb-api-user/V3.0.0", the Retrofit ApiInterface).
 * A plain JDK HTTP server on 127.0.0.1: a small router with path patterns, request parsing
 * (query, form-urlencoded, multipart) and the {code, msg, data} envelope the client's models read.
 * The data lives in memory (Store), seeded from stubs/server/backend-data.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** The path the app's base URL carries; requests arrive as PREFIX + route. */
    public static final String PREFIX = "/yb-api-user/V3.0.0/";
    public static final String SUCCESS = "0000";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    final Store store;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A business error: answered with HTTP 200 (or the status given) and the envelope carrying code and msg. */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        final int status;

        ApiError(String code, String msg) {
            this(200, code, msg);
        }

        ApiError(int status, String code, String msg) {
            super(msg);
            this.code = code;
            this.status = status;
        }
    }

    /** A non-JSON answer (image bytes, an HTML page). */
    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    static class Upload {
        final String fileName;
        final String type;
        final byte[] bytes;

        Upload(String fileName, String type, byte[] bytes) {
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: path params, query + form + multipart fields in one map, uploaded files. */
    static class Req {
        String method;
        String path;
        Headers headers;
        final Map<String, String> p = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        String s(String name) {
            String v = p.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String name, String msg) {
            String v = s(name);
            if (v == null) throw new ApiError("1001", msg);
            return v;
        }

        int i(String name, int def) {
            String v = s(name);
            if (v == null) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError("1001", "参数格式错误: " + name);
            }
        }

        int i(String name) {
            return i(name, 0);
        }

        /** true/false, 1/0; null when absent. */
        Boolean b(String name) {
            String v = s(name);
            if (v == null) return null;
            return "true".equalsIgnoreCase(v) || "1".equals(v);
        }

        /** Ids joined with "-" (or ","), as the client sends tag and seeker lists. */
        List<Integer> ids(String name) {
            return Store.splitIds(s(name));
        }

        String header(String name) {
            return headers.getFirst(name);
        }
    }

    static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start())));
                String name = m.group(1);
                names.add(name);
                // ids are numbers, so "roles" never matches {crewId}
                re.append(name.endsWith("Id") || name.equals("id") || name.equals("mid") || name.equals("identifier") ? "(-?\\d+)" : "([^/]+)");
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        store.base = url();
        AccountRoutes.register(this);
        ActorRoutes.register(this);
        CrewRoutes.register(this);
        JobRoutes.register(this);
        mount(ImServer.PATH, new ImServer(store));
        mount(ShopServer.PATH, new ShopServer(store));
        mount(PushServer.PATH, new PushServer(store));
        G1Api g1 = new G1Api(store);
        mount("/ybnapi.php", g1);
        mount("/interface.php", g1);
        mount(G1Api.UPLOADS, g1);
        mount(G2Api.PREFIX, new G2Api(this));
    }

    /**
     * Serves another backend of the app under its own path (the older generations' APIs, the IM and
     * shop servers): each keeps its own envelope and parses requests with {@link #parse}.
     */
    void mount(String pathPrefix, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext(pathPrefix, handler);
    }

    /** Query, form and multipart fields of a request in one map, with the uploaded files. */
    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getRawPath();
        r.headers = ex.getRequestHeaders();
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        readBody(ex, r);
        return r;
    }

    /** Starts on 127.0.0.1:port (0 = a free port), seeded from the data file. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port, Store.load(Store.dataPath()));
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The verification code message/smslogs last made for a mobile (what the text message carries), or null. */
    public String sentCaptcha(String mobile) {
        synchronized (store) {
            return store.captchas.get(mobile);
        }
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The stored rows of one table as JSON, for checks from outside this package. */
    public String rows(String table) {
        synchronized (store) {
            return GSON.toJson(store.t(table));
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith(PREFIX)) path = path.substring(PREFIX.length());
            else if (path.startsWith("/")) path = path.substring(1);
            Req r = parse(ex);
            r.path = path;
            Route route = null;
            for (Route candidate : routes) {
                if (!candidate.method.equals(r.method)) continue;
                Matcher m = candidate.pattern.matcher(path);
                if (m.matches()) {
                    route = candidate;
                    for (int k = 0; k < candidate.names.size(); k++) r.p.putIfAbsent(candidate.names.get(k), decode(m.group(k + 1), false));
                    break;
                }
            }
            if (route == null) {
                send(ex, 404, "application/json;charset=UTF-8", envelope("1404", "接口不存在: " + r.method + " " + path, null));
                return;
            }
            Object result;
            try {
                synchronized (store) {
                    result = route.handler.handle(r);
                }
            } catch (ApiError e) {
                send(ex, e.status, "application/json;charset=UTF-8", envelope(e.code, e.getMessage(), null));
                return;
            } catch (com.google.gson.JsonParseException | IllegalStateException e) {
                send(ex, 200, "application/json;charset=UTF-8", envelope("1001", "参数格式错误", null));
                return;
            }
            if (result instanceof Raw) {
                send(ex, 200, ((Raw) result).type, ((Raw) result).bytes);
                return;
            }
            send(ex, 200, "application/json;charset=UTF-8", envelope(SUCCESS, "成功", result));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", envelope("1500", "服务器错误: " + e, null));
        }
    }

    static String envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        ex.close();
    }

    static String decode(String s, boolean form) {
        try {
            return URLDecoder.decode(form ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), true);
            into.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1), true));
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        byte[] body = buf.toByteArray();
        if (body.length == 0) return;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.p);
        }
    }

    /** Splits a multipart body; ISO-8859-1 keeps one char per byte, so the offsets are byte offsets. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String key = new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (file.find()) {
                r.files.put(key, new Upload(file.group(1), ct.find() ? ct.group(1).trim() : "application/octet-stream", bytes));
            } else {
                r.p.put(key, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
