/*
 * Conversations are kept in imConversations and looked up again by their exact member set or by
 * their course or classroom target, so repeated requests give back the same convNo; follows are
 * one-way rows in friends, and the friendship of two users is worked out by checking both
 * directions.
 */
package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;
import static com.weldemex.zhixiang.server.SchoolServer.page;
import static com.weldemex.zhixiang.server.SchoolServer.success;

/**
 * IMAPI's HTTP side: IM sign-in (the address of ImServer with the user's token), conversations
 * (user to user, a course's or a classroom's members), friends and follows, user search,
 * notifications and announcements.
 */
class IMRoutes {

    static void register(Router r) {
        r.add("POST im_login", IMRoutes::imLogin);
        r.add("POST im/me/login", IMRoutes::imLogin);
        r.add("POST im_sync", req -> {
            req.me();
            return success();
        });
        r.add("POST im/sync", req -> {
            req.me();
            return success();
        });
        r.add("POST im/conversations", req -> {
            List<Integer> ids = new ArrayList<>();
            ids.add(req.myId());
            for (String id : req.required("memberIds").split(",")) {
                if (!id.trim().isEmpty() && !ids.contains(Integer.parseInt(id.trim()))) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
            return convAnswer(userConversation(req.school, ids));
        });
        r.add("POST me/users/{userId}/im_conversations", req -> {
            List<Integer> ids = new ArrayList<>();
            ids.add(req.myId());
            ids.add(num(req.school.get("users", req.intParam("userId", 0)), "id"));
            return convAnswer(userConversation(req.school, ids));
        });
        r.add("POST courses/{courseId}/im_conversations", req -> {
            req.me();
            return convAnswer(targetConversation(req.school, "course", num(req.school.get("courses", req.intParam("courseId", 0)), "id")));
        });
        r.add("POST classroom/{classroomId}/im_conversations", req -> {
            req.me();
            return convAnswer(targetConversation(req.school, "classroom", num(req.school.get("classrooms", req.intParam("classroomId", 0)), "id")));
        });
        r.add("POST im/members", req -> {
            req.me();
            String type = req.required("targetType");
            int id = req.intParam("targetId", 0);
            req.school.get("classroom".equals(type) ? "classrooms" : "courses", id);
            return convAnswer(targetConversation(req.school, type, id));
        });
        r.add("GET me/friends", req -> {
            int me = req.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : req.school.where("friends", f -> num(f, "userId") == me)) {
                JsonObject u = req.school.userBrief(num(f, "friendId"));
                u.addProperty("friendship", isFollowing(req.school, num(f, "friendId"), me) ? "friend" : "following");
                out.add(u);
            }
            JsonObject result = page(req, out);
            // The older FriendResult reads "total" and "data" at the top.
            result.addProperty("total", out.size());
            return result;
        });
        r.add("POST me/friends", req -> {
            follow(req, req.intParam("userId", 0));
            return success();
        });
        r.add("POST users/{followUserId}/followers", req -> {
            follow(req, req.intParam("followUserId", 0));
            return success();
        });
        r.add("GET users", req -> {
            JsonObject o = new JsonObject();
            o.add("mobile", SchoolServer.array(searchUsers(req, req.param("q", ""))));
            return o;
        });
        r.add("GET im_users", req -> SchoolServer.array(searchUsers(req, req.param("keyword", ""))));
        r.add("GET users/{userId}/friendship", req -> friendships(req, req.intParam("userId", 0), java.util.Arrays.asList(req.param("toIds", "").split(","))));
        r.add("GET me/friendships", req -> friendships(req, req.myId(), req.values("toIds")));
        r.add("GET me/notifications", req -> notifications(req, "start"));
        r.add("GET notification", req -> notifications(req, "offset"));
        r.add("GET announcements/{id}", req -> req.school.get("announcements", req.intParam("id", 0)));
        r.add("GET batchNotifications/{id}", req -> req.school.get("announcements", req.intParam("id", 0)));
        r.add("GET me/chatrooms", req -> {
            JsonObject o = new JsonObject();
            o.add("resources", chatRooms(req));
            return o;
        });
        r.add("GET me/chat_rooms", req -> chatRooms(req));
    }

    /**
     * {"servers":{"0":"ws://127.0.0.1:port/im?token=T"}}: the IM server to connect to, with the
     * user's token in the address.
     */
    private static Object imLogin(Req req) {
        JsonObject me = req.me();
        Map<String, Map<String, String>> out = new HashMap<>();
        Map<String, String> servers = new HashMap<>();
        String host = req.host.replaceFirst("^http://", "").replaceFirst(":\\d+$", "");
        servers.put("0", "ws://" + host + ":" + req.server.getImPort() + "/im?token=" + req.token());
        out.put("servers", servers);
        Map<String, String> client = new HashMap<>();
        client.put("clientId", String.valueOf(num(me, "id")));
        client.put("clientName", str(me, "nickname"));
        out.put("client", client);
        return out;
    }

    private static JsonObject convAnswer(JsonObject conv) {
        JsonObject o = new JsonObject();
        o.addProperty("convNo", str(conv, "no"));
        o.addProperty("no", str(conv, "no"));
        return o;
    }

    /** The conversation of exactly these users, made on first use. */
    private static JsonObject userConversation(School school, List<Integer> ids) {
        for (JsonObject c : school.where("imConversations", c -> "private".equals(str(c, "targetType")))) {
            List<Integer> members = ints(c.getAsJsonArray("memberIds"));
            if (members.size() == ids.size() && members.containsAll(ids)) {
                return c;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("no", UUID.randomUUID().toString().replace("-", ""));
        c.addProperty("targetType", "private");
        c.addProperty("targetId", 0);
        JsonArray members = new JsonArray();
        ids.forEach(members::add);
        c.add("memberIds", members);
        c.addProperty("createdTime", School.now());
        return school.insert("imConversations", c);
    }

    /** The group conversation of a course or classroom, whose members are its members. */
    private static JsonObject targetConversation(School school, String type, int id) {
        JsonObject c = school.first("imConversations", x -> type.equals(str(x, "targetType")) && num(x, "targetId") == id);
        if (c == null) {
            c = new JsonObject();
            c.addProperty("no", UUID.randomUUID().toString().replace("-", ""));
            c.addProperty("targetType", type);
            c.addProperty("targetId", id);
            c.addProperty("createdTime", School.now());
            school.insert("imConversations", c);
        }
        return c;
    }

    /** The user ids of a conversation, or null when there is no such conversation. */
    static List<Integer> conversationMembers(School school, String convNo) {
        JsonObject c = school.first("imConversations", x -> str(x, "no").equals(convNo));
        if (c == null) {
            return null;
        }
        String type = str(c, "targetType");
        int id = num(c, "targetId");
        List<Integer> out = new ArrayList<>();
        if ("course".equals(type)) {
            school.where("courseMembers", m -> num(m, "courseId") == id).forEach(m -> out.add(num(m, "userId")));
        } else if ("classroom".equals(type)) {
            school.where("classroomMembers", m -> num(m, "classroomId") == id).forEach(m -> out.add(num(m, "userId")));
        } else {
            out.addAll(ints(c.getAsJsonArray("memberIds")));
        }
        return out;
    }

    private static List<Integer> ints(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsInt());
        }
        return out;
    }

    private static boolean isFollowing(School school, int userId, int friendId) {
        return school.first("friends", f -> num(f, "userId") == userId && num(f, "friendId") == friendId) != null;
    }

    private static void follow(Req req, int userId) {
        int me = req.myId();
        req.school.get("users", userId);
        if (userId == me) {
            throw ApiError.badRequest("不能关注自己");
        }
        if (addFollow(req.school, me, userId)) {
            JsonObject n = new JsonObject();
            n.addProperty("userId", userId);
            n.addProperty("type", "user-follow");
            n.addProperty("fromUserId", me);
            n.addProperty("content", str(req.me(), "nickname") + " 关注了你");
            n.addProperty("isRead", 0);
            n.addProperty("createdTime", School.now());
            req.school.insert("notifications", n);
            req.server.getIm().push(userId, "user", me, ImServer.body("user.follow", str(req.me(), "nickname"),
                    str(req.me(), "nickname") + " 关注了你", "userId", String.valueOf(me)));
        }
    }

    /** Keeps the user's follow of the friend; false when the user already follows them. */
    static boolean addFollow(School school, int userId, int friendId) {
        if (isFollowing(school, userId, friendId)) {
            return false;
        }
        JsonObject f = new JsonObject();
        f.addProperty("userId", userId);
        f.addProperty("friendId", friendId);
        f.addProperty("createdTime", School.now());
        school.list("friends").add(f);
        return true;
    }

    /** Users by nickname or exact mobile, each with the friendship the searcher has with them. */
    private static List<JsonObject> searchUsers(Req req, String keyword) {
        int me = req.userIdOrZero();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : req.school.where("users", u -> !keyword.isEmpty() && (str(u, "nickname").contains(keyword)
                || keyword.equals(str(u, "verifiedMobile"))))) {
            JsonObject o = req.school.userBrief(num(u, "id"));
            o.addProperty("friendship", friendship(req.school, me, num(u, "id")));
            out.add(o);
        }
        return out;
    }

    /** For each id: "friend" (both follow), "following", "follower" or "none". */
    private static Object friendships(Req req, int userId, List<String> toIds) {
        JsonArray out = new JsonArray();
        for (String s : toIds) {
            if (s.trim().isEmpty()) {
                continue;
            }
            out.add(friendship(req.school, userId, Integer.parseInt(s.trim())));
        }
        return out;
    }

    private static String friendship(School school, int userId, int to) {
        boolean a = isFollowing(school, userId, to);
        boolean b = isFollowing(school, to, userId);
        return a && b ? "friend" : a ? "following" : b ? "follower" : "none";
    }

    private static Object notifications(Req req, String offsetName) {
        int me = req.myId();
        // "friend" asks for the follow notices (FriendNoticeActivity)
        String type = "friend".equals(req.param("type")) ? "user-follow" : req.param("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : req.school.where("notifications", n -> num(n, "userId") == me
                && (type == null || type.isEmpty() || str(n, "type").startsWith(type)))) {
            // {createdTime, content|data: {userId, userName}}: who the notice is about.
            JsonObject o = n.deepCopy();
            JsonObject about = new JsonObject();
            about.addProperty("userId", String.valueOf(num(n, "fromUserId")));
            JsonObject from = req.school.find("users", num(n, "fromUserId"));
            about.addProperty("userName", from == null ? str(n, "title") : str(from, "nickname"));
            about.addProperty("message", str(n, "content"));
            o.add("content", about);
            o.add("data", about);
            list.add(o);
        }
        JsonObject page = page(req, list);
        page.addProperty("total", list.size());
        return page;
    }

    private static JsonArray chatRooms(Req req) {
        int me = req.myId();
        JsonArray out = new JsonArray();
        for (JsonObject m : req.school.where("courseMembers", m -> num(m, "userId") == me)) {
            JsonObject c = req.school.find("courses", num(m, "courseId"));
            if (c == null) {
                continue;
            }
            JsonObject conv = targetConversation(req.school, "course", num(c, "id"));
            JsonObject room = new JsonObject();
            room.addProperty("id", num(c, "id"));
            room.addProperty("type", "course");
            room.addProperty("title", str(req.school.find("courseSets", num(c, "courseSetId")), "title"));
            room.addProperty("picture", str(req.school.find("courseSets", num(c, "courseSetId")), "picture"));
            room.addProperty("convNo", str(conv, "no"));
            out.add(room);
        }
        for (JsonObject m : req.school.where("classroomMembers", m -> num(m, "userId") == me)) {
            JsonObject c = req.school.find("classrooms", num(m, "classroomId"));
            if (c == null) {
                continue;
            }
            JsonObject conv = targetConversation(req.school, "classroom", num(c, "id"));
            JsonObject room = new JsonObject();
            room.addProperty("id", num(c, "id"));
            room.addProperty("type", "classroom");
            room.addProperty("title", str(c, "title"));
            room.addProperty("picture", str(c, "picture"));
            room.addProperty("convNo", str(conv, "no"));
            out.add(room);
        }
        return out;
    }
}
