package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The one school the server holds, in memory. It starts from school.json (site info, settings,
 * users with passwords, courses, classrooms, item banks...) and every write the app makes changes
 * it: tokens, new users, memberships, answers, posts, orders. Records are kept in the shape the
 * app's beans read, so most answers are a record or a page of them.
 */
public class School {
    private final JsonObject root;
    private final Map<String, Integer> tokens = new HashMap<>();
    /** Uploaded files by name, served under /files/. */
    final Map<String, SchoolServer.Raw> files = new HashMap<>();

    public School(JsonObject root) {
        this.root = root;
    }

    /** Reads school.json beside this class. */
    public static School fromSeed() {
        InputStream in = School.class.getResourceAsStream("school.json");
        if (in == null) {
            throw new IllegalStateException("school.json is not on the class path");
        }
        return fromStream(in);
    }

    public static School fromStream(InputStream in) {
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new School(JsonParser.parseReader(r).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public JsonObject root() {
        return root;
    }

    /** A top-level object of the seed, such as "site" or "settings". */
    public JsonObject obj(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** A collection of records, created empty on first use. */
    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    public JsonObject find(String name, int id) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsInt() == id) {
                return o;
            }
        }
        return null;
    }

    public JsonObject get(String name, int id) {
        JsonObject o = find(name, id);
        if (o == null) {
            throw ApiError.notFound(name + "#" + id);
        }
        return o;
    }

    public List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public JsonObject first(String name, Predicate<JsonObject> test) {
        List<JsonObject> all = where(name, test);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Adds a record with the next free id and returns it. */
    public JsonObject insert(String name, JsonObject record) {
        int max = 0;
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) {
                max = Math.max(max, o.get("id").getAsInt());
            }
        }
        record.addProperty("id", max + 1);
        list(name).add(record);
        return record;
    }

    public boolean remove(String name, Predicate<JsonObject> test) {
        JsonArray arr = list(name);
        boolean removed = false;
        for (int i = arr.size() - 1; i >= 0; i--) {
            if (test.test(arr.get(i).getAsJsonObject())) {
                arr.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    // ---- users and tokens

    public JsonObject userByLogin(String login) {
        if (login == null) {
            return null;
        }
        return first("users", u -> login.equals(str(u, "nickname")) || login.equals(str(u, "email"))
                || login.equals(str(u, "verifiedMobile")));
    }

    public String issueToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public void revokeToken(String token) {
        tokens.remove(token);
    }

    public JsonObject userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : find("users", id);
    }

    /** A user as other people see it: no password, with the avatar sizes the beans read. */
    public JsonObject publicUser(JsonObject u) {
        if (u == null) {
            return null;
        }
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("payPassword");
        JsonObject vip = u.getAsJsonObject("vip");
        if (vip != null) {
            // The user's VIP as the app's Vip bean reads it: the level's id, name and seq.
            JsonObject level = find("vipLevels", num(vip, "levelId"));
            JsonObject v = vip.deepCopy();
            v.addProperty("id", num(vip, "levelId"));
            v.addProperty("name", str(level, "name"));
            v.addProperty("seq", num(level, "seq"));
            o.add("vip", v);
        }
        String avatar = str(u, "avatarUrl");
        if (avatar != null) {
            JsonObject a = new JsonObject();
            a.addProperty("small", avatar);
            a.addProperty("middle", avatar);
            a.addProperty("large", avatar);
            o.add("avatar", a);
            o.addProperty("smallAvatar", avatar);
            o.addProperty("mediumAvatar", avatar);
            o.addProperty("largeAvatar", avatar);
        }
        return o;
    }

    /** Another user's profile: as publicUser, without the contact details. */
    public JsonObject otherUser(JsonObject u) {
        JsonObject o = publicUser(u);
        if (o != null) {
            o.remove("email");
            o.remove("verifiedMobile");
            o.remove("deviceToken");
            o.remove("destroyStatus");
            o.remove("destroyReason");
        }
        return o;
    }

    /** The short user summary records carry (id, nickname, avatar). */
    public JsonObject userBrief(int userId) {
        JsonObject u = find("users", userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", userId);
        if (u != null) {
            JsonObject p = publicUser(u);
            for (String k : new String[]{"nickname", "title", "avatar", "smallAvatar", "mediumAvatar", "largeAvatar", "uuid", "signature"}) {
                if (p.has(k)) {
                    o.add(k, p.get(k));
                }
            }
        }
        return o;
    }

    // ---- small helpers

    public static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    public static int num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    public static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date());
    }

    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }
}
