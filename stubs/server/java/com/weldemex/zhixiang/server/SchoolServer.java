package com.weldemex.zhixiang.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stands in for the online school's server, which can't be had here: a small HTTP server on
 * 127.0.0.1 holding one school in memory (School, seeded from school.json) and answering the
 * endpoints the app calls under /api/, /mapi_v2/ and the site root, in the shapes its beans read.
 *
 * <p>Run: {@code java -cp <classes>:<resources>:gson.jar com.weldemex.zhixiang.server.SchoolServer 8080 [seed.json]}.
 * Tests: {@code SchoolServer s = SchoolServer.start(0); ... s.getPort(); ... s.stop();}
 */
public class SchoolServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final School school;
    private final Router router = new Router();
    private HttpServer http;
    private ImServer im;
    /** Every request this server got ("GET /files/a.m3u8?x=1"), for tests to see what a player loaded. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * The app's clock, where it runs apart from the real one (the start's stands still while the
     * app's main thread works): an answer then comes once it has moved on by a network's round
     * trip (100 ms) since the request came, or after a second at most.
     */
    public java.util.function.LongSupplier appClock;
    /**
     * The requests come and not answered yet, and the real time the last one came or was answered:
     * the start waits for them before a step, as a user waits for a page to load.
     */
    public final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    public volatile long lastTraffic;

    public SchoolServer(School school) {
        this.school = school;
        SchoolRoutes.register(router);
        UserRoutes.register(router);
        CommonRoutes.register(router);
        IMRoutes.register(router);
        Catalog.register(router);
        Vip.register(router);
        StudyRoutes.register(router);
        Orders.register(router);
        Assessments.register(router);
        Threads.register(router);
        Media.register(router);
        ItemBanks.register(router);
        ErrorBook.register(router);
        WebPages.register(router);
        Homework.register(router);
        Extras.register(router);
        Live.register(router);
        Agent.register(router);
    }

    /** Starts a server with the seeded school on the port (0 picks a free one). */
    public static SchoolServer start(int port) throws IOException {
        SchoolServer server = new SchoolServer(School.fromSeed());
        server.listen(port);
        return server;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            inFlight.incrementAndGet();
            lastTraffic = System.currentTimeMillis();
            try {
                serve(ex);
            } finally {
                inFlight.decrementAndGet();
                lastTraffic = System.currentTimeMillis();
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        im = new ImServer(school);
        im.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The site URL the app's app_host should name, e.g. http://127.0.0.1:8080 */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The port of the IM server (WebSocket) that im_login names. */
    public int getImPort() {
        return im.getPort();
    }

    ImServer getIm() {
        return im;
    }

    /**
     * The school's back office sends the user a notice ("push") of the source type; a course's or
     * classroom's notice is about the user's first one and names it (courseId, classroomId); a user in none
     * gets none (IllegalStateException).
     */
    public void push(int userId, String sourceType, String type, String title, String message) {
        JsonObject body = ImServer.body(type, title, message);
        JsonObject member = null;
        if ("course".equals(sourceType) || "classroom".equals(sourceType)) {
            synchronized (school) {
                member = school.first(sourceType + "Members", m -> School.num(m, "userId") == userId);
            }
            if (member == null) {
                throw new IllegalStateException("user " + userId + " is in no " + sourceType + ": a " + sourceType + "'s notice goes to its members only");
            }
        }
        int sourceId = member == null ? 0 : School.num(member, sourceType + "Id");
        if (member != null) {
            body.addProperty(sourceType + "Id", String.valueOf(sourceId));
        }
        if ("user.follow".equals(type)) {
            // a follow is kept among the user's follow notices (Friend Requests), from the user the title names, if one,
            // and is that user's follow of the user (following back makes them friends)
            JsonObject n = new JsonObject();
            synchronized (school) {
                JsonObject from = school.first("users", u -> title.equals(School.str(u, "nickname")));
                if (from != null && School.num(from, "id") != userId) {
                    IMRoutes.addFollow(school, School.num(from, "id"), userId);
                }
                n.addProperty("userId", userId);
                n.addProperty("type", "user-follow");
                n.addProperty("fromUserId", from == null ? 0 : School.num(from, "id"));
                n.addProperty("title", title);
                n.addProperty("content", message);
                n.addProperty("isRead", 0);
                n.addProperty("createdTime", School.now());
                school.insert("notifications", n);
            }
        }
        im.push(userId, sourceType, sourceId, body);
    }

    /** The back office's assistant pushes the user a message (a card of that title) in a domain, e.g. "course-1". */
    public void agentPush(int userId, String domainId, String title) {
        JsonObject counters;
        synchronized (school) {
            counters = Agent.push(school, userId, domainId, title, getBaseUrl());
        }
        im.agentCounters(userId, counters);
    }

    /**
     * The teacher reviews the user's latest testpaper awaiting review in the back office (each
     * answer left to a teacher gets the score) and the school tells the user ("testpaper.reviewed").
     */
    public void review(int userId, double score) {
        JsonObject record = Assessments.review(school, userId, score);
        if (record != null) {
            String name = School.str(school.get("tasks", School.num(record, "task_id")), "title");
            im.push(userId, "testpaper", School.num(record, "task_id"), ImServer.body("testpaper.reviewed", name, "试卷已批阅：" + name,
                    "testpaperResultId", String.valueOf(School.num(record, "id"))));
        }
    }

    public School getSchool() {
        return school;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (im != null) {
            im.stop();
            im = null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        String type = "application/json; charset=utf-8";
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        if (appClock != null) {
            long due = appClock.getAsLong() + 100, latest = System.currentTimeMillis() + 1000;
            while (appClock.getAsLong() < due && System.currentTimeMillis() < latest) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        if (ex.getRequestURI().getPath().equals("/api/agent/socket")) {
            // the assistant's push socket is a WebSocket, which this server can't hold: the IM server's port takes it
            ex.getResponseHeaders().set("Location", "http://127.0.0.1:" + im.getPort() + ex.getRequestURI());
            ex.sendResponseHeaders(307, -1);
            ex.close();
            return;
        }
        try {
            Req req = new Req(ex, this);
            Router.Handler h = router.match(req);
            if (h == null) {
                System.err.println("[school-server] no route: " + req.method + " " + ex.getRequestURI());
                throw new ApiError(404, 4040000, "接口不存在: " + req.method + " " + req.path);
            }
            synchronized (school) {
                out = h.handle(req);
            }
        } catch (ApiError e) {
            status = e.status;
            out = error(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = error(5000000, "服务器内部错误: " + e);
        }
        byte[] bytes;
        if (!(out instanceof Raw) && !(out instanceof JsonElement)) {
            out = GSON.toJsonTree(out);
        }
        if (out instanceof JsonElement) {
            out = withHost((JsonElement) out, "http://" + hostOf(ex));
        }
        if (out instanceof Raw) {
            type = ((Raw) out).type;
            bytes = ((Raw) out).bytes;
        } else if (out instanceof JsonElement) {
            bytes = GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
        } else {
            bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        if (out instanceof Raw && status == 200) {
            // Files are served as a static server does: byte ranges, and HEAD with GET's length
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            java.util.regex.Matcher range = java.util.regex.Pattern.compile("bytes=(\\d*)-(\\d*)")
                    .matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
            if (range.matches() && !(range.group(1).isEmpty() && range.group(2).isEmpty())) {
                long total = bytes.length;
                long from = range.group(1).isEmpty() ? Math.max(total - Long.parseLong(range.group(2)), 0) : Long.parseLong(range.group(1));
                long to = range.group(1).isEmpty() || range.group(2).isEmpty() ? total - 1 : Math.min(Long.parseLong(range.group(2)), total - 1);
                if (from > to) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                    status = 416;
                    bytes = new byte[0];
                } else {
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
                    status = 206;
                    bytes = java.util.Arrays.copyOfRange(bytes, (int) from, (int) to + 1);
                }
            }
        }
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private String hostOf(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h != null ? h : "127.0.0.1:" + getPort();
    }

    /** Seed paths of files ("/files/...") become URLs on this server as the app reached it. */
    private static JsonElement withHost(JsonElement e, String host) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new com.google.gson.JsonPrimitive(host + e.getAsString());
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(withHost(x, host));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), withHost(x.getValue(), host));
            }
            return o;
        }
        return e;
    }

    /** The ErrorResult shape: {"error":{"code":..,"message":..,"traceId":..}}. */
    static JsonObject error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        e.addProperty("traceId", UUID.randomUUID().toString());
        JsonObject o = new JsonObject();
        o.add("error", e);
        return o;
    }

    /** A body that is sent as it is (text, HTML, files). */
    static class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        static Raw text(String type, String text) {
            return new Raw(type, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * DataPageResult: {"data":[...],"paging":{"total":n,"offset":o,"limit":l}}, paged by
     * offset/limit or start/limit as the interface sends them.
     */
    static JsonObject page(Req req, List<JsonObject> all) {
        int offset = req.intParam("offset", req.intParam("start", 0));
        int limit = req.intParam("limit", 10);
        JsonArray data = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            data.add(all.get(i));
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("total", all.size());
        paging.addProperty("offset", offset);
        paging.addProperty("limit", limit);
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("paging", paging);
        return o;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        School school = args.length > 1 ? School.fromStream(new FileInputStream(args[1])) : School.fromSeed();
        SchoolServer server = new SchoolServer(school);
        server.listen(port);
        System.out.println("School server on " + server.getBaseUrl());
    }
}
