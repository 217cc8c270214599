// Part of the API stand-in for tests and the start: a local server in place of the app's back end, not the real service.
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HTTP server on 127.0.0.1 for the app's three hosts: the API under /private/app/, the login
 * realm under /auth/realms/app/ and the site at the root. Data comes from the JSON files in
 * stubs/api/data (or the folder named by the system property apistub.data); state lives in memory.
 */
public final class ApiStandIn {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String API = "/private/app/", LOGIN = "/auth/realms/app/";

    interface Handler { Object handle(Req r) throws Exception; }
    private record Route(String method, Pattern path, Handler handler) {}

    private final HttpServer server;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final Path dataDir = Path.of(System.getProperty("apistub.data", "stubs/api/data"));
    final String base;
    final long started = System.currentTimeMillis();
    final JsonObject config;
    final Auth auth;
    final Content content;
    final Personal personal;

    private ApiStandIn(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        config = load("config.json").getAsJsonObject();
        auth = new Auth(this);
        content = new Content(this);
        personal = new Personal(this);
        new Newspaper(this);
        new Site(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the stand-in on the given port (0 picks a free one), bound to 127.0.0.1 only. */
    public static ApiStandIn start(int port) throws IOException {
        return new ApiStandIn(port);
    }

    /** The base URL, such as http://127.0.0.1:8089/; the API is at baseUrl() + "private/app/". */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).baseUrl());
    }

    // ---- routing ----

    void on(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        if (Boolean.getBoolean("apistub.offline")) {
            ex.close(); // as with no network: the connection ends unanswered
            return;
        }
        Raw out;
        try {
            out = dispatch(new Req(ex));
        } catch (Fail f) {
            out = new Raw(f.status, "application/json; charset=utf-8", GSON.toJson(f.body).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable e) {
            out = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (out.type != null) ex.getResponseHeaders().set("Content-Type", out.type);
        if (out.location != null) ex.getResponseHeaders().set("Location", out.location);
        boolean empty = out.body.length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(out.status, empty ? -1 : out.body.length);
        if (!empty) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out.body);
            }
        }
        ex.close();
    }

    private Raw dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method) && !(route.method.equals("GET") && r.method.equals("HEAD"))) continue;
            r.m = m;
            Object o;
            synchronized (this) {
                o = route.handler.handle(r);
            }
            if (o instanceof Raw raw) return raw;
            if (o == null) return new Raw(204, null, new byte[0]);
            return new Raw(200, "application/json; charset=utf-8", GSON.toJson((JsonElement) o).getBytes(StandardCharsets.UTF_8));
        }
        throw fail(pathKnown ? 405 : 404, pathKnown ? "Method Not Allowed" : "Not Found", null, r.path);
    }

    // ---- requests, answers and errors ----

    static final class Req {
        final String method, path, body, bearer;
        final Map<String, String> params = new HashMap<>();
        Matcher m;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) parse(body);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            bearer = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        }

        private void parse(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                params.putIfAbsent(dec(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : dec(pair.substring(i + 1)));
            }
        }

        String q(String name) {
            return params.get(name);
        }

        /** A path group, URL-decoded. */
        String g(int i) {
            return dec(m.group(i));
        }

        long id(int i) {
            return Long.parseLong(m.group(i));
        }

        int page() {
            String p = q("page");
            return p == null || p.isEmpty() ? 0 : Math.max(0, Integer.parseInt(p));
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail(400, "Bad Request", "INVALID_BODY", path);
            }
        }
    }

    /** A non-JSON answer: a page, a file or a redirect. */
    record Raw(int status, String type, byte[] body, String location) {
        Raw(int status, String type, byte[] body) {
            this(status, type, body, null);
        }

        static Raw redirect(String to) {
            return new Raw(302, null, new byte[0], to);
        }
    }

    static final class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        Fail(int status, JsonObject body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    /** An error body as the app's APIError reads it; the reason goes in "message". */
    static Fail fail(int status, String error, String reason, String path) {
        return new Fail(status, obj("timestamp", System.currentTimeMillis(), "status", status, "error", error, "message", reason, "path", path));
    }

    /** An OAuth error as the login realm answers it. */
    static Fail oauth(int status, String error, String description) {
        return new Fail(status, obj("error", error, "error_description", description));
    }

    // ---- data and JSON helpers ----

    JsonElement load(String file) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir.resolve(file)));
    }

    /** A site URL from a data path relative to the server, such as "images/a.jpg". */
    String abs(String rel) {
        if (rel == null || rel.startsWith("http:") || rel.startsWith("https:")) return rel;
        return base + (rel.startsWith("/") ? rel.substring(1) : rel);
    }

    /** The time a data item with "ageHours" was published, counted back from the start. */
    long time(JsonObject o) {
        return started - Math.round(o.get("ageHours").getAsDouble() * 3_600_000);
    }

    int pageSize() {
        return config.get("pageSize").getAsInt();
    }

    <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), page * pageSize());
        return all.subList(from, Math.min(all.size(), from + pageSize()));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        arr(o, key).forEach(e -> out.add(e.getAsString()));
        return out;
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
