package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;
import static com.weldemex.zhixiang.server.SchoolServer.page;

/**
 * Questions and discussions of courses and classrooms (ThreadAPI): lists, details, new threads
 * and replies, and the user's own. Members post; everything posted is kept.
 */
class Threads {

    static void register(Router r) {
        for (String base : new String[]{"courses", "course"}) {
            r.add("GET " + base + "/{courseId}/threads", req -> list(req, "course", courseId(req)));
            r.add("POST " + base + "/{courseId}/threads", req -> create(req, "course", courseId(req)));
            r.add("GET " + base + "/{courseId}/threads/{threadId}", req -> detail(req, "course", courseId(req)));
            r.add("GET " + base + "/{courseId}/thread/{threadId}", req -> detail(req, "course", courseId(req)));
            r.add("GET " + base + "/{courseId}/thread/{threadId}/posts", req -> posts(req, "course", courseId(req)));
            r.add("POST " + base + "/{courseId}/thread/{threadId}/posts", req -> reply(req, "course", courseId(req)));
        }
        r.add("GET course/{courseId}/thread_post/{postId}", req -> post(req, req.school.get("threadPosts", req.intParam("postId", 0))));
        r.add("GET classrooms/{classroomId}/threads", req -> list(req, "classroom", req.intParam("classroomId", 0)));
        r.add("POST classrooms/{classroomId}/threads", req -> create(req, "classroom", req.intParam("classroomId", 0)));
        r.add("GET classrooms/{classroomId}/threads/{threadId}", req -> detail(req, "classroom", req.intParam("classroomId", 0)));
        r.add("GET classroom/thread/{threadId}", req -> thread(req, req.school.get("threads", req.intParam("threadId", 0))));
        r.add("GET classrooms/{classroomId}/thread/{threadId}/posts", req -> posts(req, "classroom", req.intParam("classroomId", 0)));
        r.add("POST classrooms/{classroomId}/thread/{threadId}/posts", req -> reply(req, "classroom", req.intParam("classroomId", 0)));
        r.add("GET thread/{threadId}/posts", req -> {
            JsonObject t = req.school.get("threads", req.intParam("threadId", 0));
            return posts(req, str(t, "targetType"), num(t, "targetId"));
        });
        r.add("GET me/threads", req -> {
            int me = req.myId();
            return page(req, threads(req, req.school.where("threads", t -> num(t, "userId") == me)));
        });
        r.add("GET me/thread_posts", req -> {
            int me = req.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : req.school.where("threadPosts", p -> num(p, "userId") == me)) {
                JsonObject t = thread(req, req.school.get("threads", num(p, "threadId")));
                t.add("post", post(req, p));
                out.add(t);
            }
            return page(req, out);
        });
        r.add("GET search_keywords", req -> new JsonArray());
    }

    private static int courseId(Req req) {
        return num(req.school.get("courses", req.intParam("courseId", 0)), "id");
    }

    private static Object list(Req req, String type, int targetId) {
        String kind = req.param("type");
        List<JsonObject> all = req.school.where("threads", t -> type.equals(str(t, "targetType")) && num(t, "targetId") == targetId
                && (kind == null || kind.isEmpty() || kind.equals(str(t, "type"))));
        List<JsonObject> out = threads(req, all);
        JsonObject o = page(req, out);
        o.add("resources", o.get("data"));
        o.addProperty("total", out.size());
        return o;
    }

    private static List<JsonObject> threads(Req req, List<JsonObject> all) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            out.add(thread(req, all.get(i)));
        }
        return out;
    }

    static JsonObject thread(Req req, JsonObject t) {
        JsonObject o = t.deepCopy();
        o.add("user", req.school.userBrief(num(t, "userId")));
        List<JsonObject> posts = req.school.where("threadPosts", p -> num(p, "threadId") == num(t, "id"));
        o.addProperty("postNum", String.valueOf(posts.size()));
        o.addProperty("targetId", String.valueOf(num(t, "targetId")));
        o.addProperty("isElite", "0");
        o.addProperty("isStick", "0");
        o.addProperty("nice", "0");
        o.addProperty("latestPostTime", posts.isEmpty() ? str(t, "createdTime") : str(posts.get(posts.size() - 1), "createdTime"));
        JsonArray imgs = new JsonArray();
        if (t.has("imgs")) {
            for (JsonElement img : t.getAsJsonArray("imgs")) {
                imgs.add(SchoolRoutes.absolute(req, img.getAsString()));
            }
        }
        o.add("imgs", imgs);
        if ("course".equals(str(t, "targetType"))) {
            JsonObject c = req.school.find("courses", num(t, "targetId"));
            JsonObject course = new JsonObject();
            course.addProperty("id", num(t, "targetId"));
            course.addProperty("title", str(req.school.find("courseSets", num(c, "courseSetId")), "title"));
            o.add("course", course);
            o.add("target", course);
            o.addProperty("courseId", num(t, "targetId"));
        } else {
            JsonObject classroom = new JsonObject();
            classroom.addProperty("id", num(t, "targetId"));
            classroom.addProperty("title", str(req.school.find("classrooms", num(t, "targetId")), "title"));
            o.add("target", classroom);
        }
        return o;
    }

    private static JsonObject find(Req req, String type, int targetId) {
        JsonObject t = req.school.get("threads", req.intParam("threadId", 0));
        if (!type.equals(str(t, "targetType")) || num(t, "targetId") != targetId) {
            throw ApiError.notFound("话题 #" + num(t, "id"));
        }
        return t;
    }

    private static Object detail(Req req, String type, int targetId) {
        JsonObject t = find(req, type, targetId);
        t.addProperty("hitNum", num(t, "hitNum") + 1);
        return thread(req, t);
    }

    private static void requireMember(Req req, String type, int targetId) {
        int me = req.myId();
        boolean member = "classroom".equals(type)
                ? req.school.first("classroomMembers", m -> num(m, "classroomId") == targetId && num(m, "userId") == me) != null
                : Catalog.courseMember(req, targetId, me) != null;
        if (!member) {
            throw new ApiError(403, 5001620, "加入学习后才能发言");
        }
    }

    private static Object create(Req req, String type, int targetId) {
        requireMember(req, type, targetId);
        String content = req.required("content");
        JsonObject t = new JsonObject();
        t.addProperty("targetType", type);
        t.addProperty("targetId", targetId);
        t.addProperty("type", req.param("type", "question"));
        t.addProperty("title", req.param("title", content.length() > 20 ? content.substring(0, 20) : content));
        t.addProperty("content", content);
        t.addProperty("userId", req.myId());
        if (req.param("taskId") != null) {
            t.addProperty("taskId", req.intParam("taskId", 0));
            t.addProperty("videoAskTime", req.intParam("videoAskTime", 0));
        }
        if (req.json().has("imgs") && req.json().get("imgs").isJsonArray()) {
            t.add("imgs", req.json().getAsJsonArray("imgs"));
        }
        t.addProperty("hitNum", 0);
        t.addProperty("createdTime", School.now());
        t.addProperty("updatedTime", School.now());
        req.school.insert("threads", t);
        return thread(req, t);
    }

    private static Object posts(Req req, String type, int targetId) {
        JsonObject t = req.pathParams.containsKey("threadId") ? find(req, type, targetId) : null;
        int id = t == null ? 0 : num(t, "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : req.school.where("threadPosts", p -> num(p, "threadId") == id)) {
            out.add(post(req, p));
        }
        JsonObject o = page(req, out);
        o.add("resources", o.get("data"));
        o.addProperty("total", out.size());
        return o;
    }

    private static JsonObject post(Req req, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.add("user", req.school.userBrief(num(p, "userId")));
        return o;
    }

    private static Object reply(Req req, String type, int targetId) {
        JsonObject t = find(req, type, targetId);
        requireMember(req, type, targetId);
        JsonObject p = new JsonObject();
        p.addProperty("threadId", num(t, "id"));
        p.addProperty("userId", req.myId());
        p.addProperty("content", req.required("content"));
        p.addProperty("isElite", 0);
        p.addProperty("createdTime", School.now());
        req.school.insert("threadPosts", p);
        t.addProperty("updatedTime", School.now());
        if (num(t, "userId") != req.myId()) {
            JsonObject n = new JsonObject();
            n.addProperty("userId", num(t, "userId"));
            n.addProperty("type", "thread");
            n.addProperty("content", str(req.me(), "nickname") + " 回复了你的话题《" + str(t, "title") + "》");
            n.addProperty("isRead", 0);
            n.addProperty("createdTime", School.now());
            req.school.insert("notifications", n);
            if ("course".equals(type) && "question".equals(str(t, "type"))) {
                req.server.getIm().push(num(t, "userId"), "course", targetId, ImServer.body("question.answered", str(t, "title"),
                        str(p, "content"), "questionTitle", str(t, "title"), "courseId", String.valueOf(targetId),
                        "threadId", String.valueOf(num(t, "id"))));
            }
        }
        return post(req, p);
    }
}
