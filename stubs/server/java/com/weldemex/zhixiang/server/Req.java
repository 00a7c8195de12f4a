package com.weldemex.zhixiang.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the handlers read it: the base ("api", "mapi_v2" or "" for the site root), the
 * path after it, query and form values, a JSON body, and the user the token belongs to.
 */
public class Req {
    public final String method;
    public final String base;
    public final String path;
    /** "http://host:port" as the app called it, for the URLs the answers carry. */
    public final String host;
    public final Map<String, String> pathParams = new HashMap<>();
    public final Map<String, List<String>> query = new LinkedHashMap<>();
    public final Map<String, List<String>> form = new LinkedHashMap<>();
    public final School school;
    public final SchoolServer server;
    private final HttpExchange exchange;
    private final byte[] body;
    private JsonObject json;

    Req(HttpExchange exchange, SchoolServer server) throws IOException {
        this.exchange = exchange;
        this.server = server;
        this.school = server.getSchool();
        this.method = exchange.getRequestMethod().toUpperCase();
        String raw = exchange.getRequestURI().getRawPath();
        String p = raw.startsWith("/") ? raw.substring(1) : raw;
        if (p.startsWith("api/")) {
            base = "api";
            p = p.substring(4);
        } else if (p.startsWith("mapi_v2/")) {
            base = "mapi_v2";
            p = p.substring(8);
        } else {
            base = "";
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        List<String> parts = new ArrayList<>();
        for (String s : p.split("/", -1)) {
            parts.add(decode(s));
        }
        this.path = String.join("/", parts);
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        this.host = "http://" + (hostHeader != null ? hostHeader : "127.0.0.1:" + exchange.getLocalAddress().getPort());
        parsePairs(exchange.getRequestURI().getRawQuery(), query);
        body = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(new String(body, StandardCharsets.UTF_8), form);
        } else if (type != null && type.startsWith("application/json") && body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            json = e.isJsonObject() ? e.getAsJsonObject() : null;
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public byte[] body() {
        return body;
    }

    public JsonObject json() {
        return json == null ? new JsonObject() : json;
    }

    /** A path value, query value, form field or JSON body member, first found. */
    public String param(String name) {
        if (pathParams.containsKey(name)) {
            return pathParams.get(name);
        }
        List<String> v = query.get(name);
        if (v == null) {
            v = form.get(name);
        }
        if (v != null && !v.isEmpty()) {
            return v.get(0);
        }
        if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement e = json.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("参数 " + name + " 不是数字");
        }
    }

    public String required(String name) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            throw ApiError.badRequest("缺少参数 " + name);
        }
        return v;
    }

    /** Every value sent under name, name[] or name[i] (query and form). */
    public List<String> values(String name) {
        List<String> out = new ArrayList<>();
        for (Map<String, List<String>> m : java.util.Arrays.asList(query, form)) {
            for (Map.Entry<String, List<String>> e : m.entrySet()) {
                String k = e.getKey();
                if (k.equals(name) || k.equals(name + "[]") || k.matches(java.util.regex.Pattern.quote(name) + "\\[\\d+\\]")) {
                    out.addAll(e.getValue());
                }
            }
        }
        return out;
    }

    /**
     * The token the app sends: X-Auth-Token (api), token (mapi_v2), Auth-Token, or an
     * Authorization: Bearer header.
     */
    public String token() {
        for (String name : new String[]{"X-Auth-Token", "token", "Auth-Token"}) {
            String v = header(name);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        String auth = header("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            return auth.substring(7);
        }
        return null;
    }

    /** The signed-in user, or null when no token was sent. An unknown token is refused. */
    public JsonObject user() {
        String token = token();
        if (token == null) {
            return null;
        }
        JsonObject user = school.userByToken(token);
        if (user == null) {
            throw ApiError.unauthorized();
        }
        return user;
    }

    /** The signed-in user; refuses the request when there is none. */
    public JsonObject me() {
        JsonObject user = user();
        if (user == null) {
            throw ApiError.unauthorized();
        }
        return user;
    }

    public int myId() {
        return me().get("id").getAsInt();
    }

    /** The user id when signed in, else 0. */
    public int userIdOrZero() {
        JsonObject u = user();
        return u == null ? 0 : u.get("id").getAsInt();
    }

    private static void parsePairs(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
