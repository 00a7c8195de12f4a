package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;

/**
 * Live lessons (LiveAPI) and the plugins (PluginsAPI: VIP membership, e-cards, redeem codes).
 * A live ticket names the room of the provider the task names ("liveProvider": Gensee when none,
 * "talkfun", "baijiayun", or "liveCloud" for the live cloud SDK) and the user; the rooms
 * themselves are the providers' stand-ins. E-cards and redeem codes are whatever the school holds in
 * its state (none in the seed); an unknown or used code is refused.
 */
class Live {

    static void register(Router r) {
        // the Gensee site of the tickets' domain: the subject of the room the school opened for a live task
        r.add("GET gensee/rooms/{number}", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("subject", str(req.school.get("tasks", req.intParam("number", 0)), "title"));
            return o;
        });
        r.add("POST lessons/{taskId}/live_tickets", req -> {
            JsonObject task = liveTask(req, req.intParam("taskId", 0));
            JsonObject ticket = new JsonObject();
            ticket.addProperty("no", UUID.randomUUID().toString().replace("-", ""));
            ticket.addProperty("taskId", num(task, "id"));
            ticket.addProperty("userId", req.myId());
            ticket.addProperty("device", req.param("device"));
            req.school.insert("liveTickets", ticket);
            JsonObject o = new JsonObject();
            o.addProperty("no", str(ticket, "no"));
            return o;
        });
        r.add("GET lessons/{taskId}/live_tickets/{no}", req -> {
            JsonObject task = liveTask(req, req.intParam("taskId", 0));
            String no = req.param("no");
            int me = req.myId();
            if (req.school.first("liveTickets", t -> no.equals(str(t, "no")) && num(t, "userId") == me) == null) {
                throw ApiError.notFound("直播票据");
            }
            return ticket(req, task, false);
        });
        r.add("GET lessons/{taskId}/replay", req -> {
            JsonObject task = liveTask(req, req.intParam("taskId", 0));
            if (!"generated".equals(str(task, "replayStatus"))) {
                JsonObject o = new JsonObject();
                o.addProperty("error", "回放尚未生成");
                return o;
            }
            if (task.has("replays")) {
                // a live recorded in parts: {"replays": [a replay ticket with the part's title and url]}
                JsonArray replays = new JsonArray();
                for (JsonElement e : task.getAsJsonArray("replays")) {
                    JsonObject t = ticket(req, task, true);
                    t.addProperty("title", str(e.getAsJsonObject(), "title"));
                    t.addProperty("url", str(e.getAsJsonObject(), "mediaUri"));
                    if (t.has("liveCloudSdk")) {
                        t.getAsJsonObject("liveCloudSdk").addProperty("title", str(task, "title") + " · " + str(e.getAsJsonObject(), "title"));
                    }
                    replays.add(t);
                }
                JsonObject o = new JsonObject();
                o.add("replays", replays);
                return o;
            }
            return ticket(req, task, true);
        });
        r.add("GET open_course_lessons/{lessonId}/live_ticket", req -> ticket(req, openTask(req, req.intParam("lessonId", 0)), false));
        r.add("GET open_courses/{courseId}/lessons/{lessonId}/replay", req -> {
            JsonObject task = openTask(req, req.intParam("lessonId", 0));
            if (!"generated".equals(str(task, "replayStatus"))) {
                JsonObject o = new JsonObject();
                o.addProperty("error", "回放尚未生成");
                return o;
            }
            return ticket(req, task, true);
        });

        r.add("GET plugins/vip/vips/{userId}", req -> {
            JsonObject user = req.school.get("users", req.intParam("userId", 0));
            JsonObject vip = user.getAsJsonObject("vip");
            JsonObject o = new JsonObject();
            if (vip == null) {
                // no membership: level 0, as the VIP market reads it
                o.addProperty("levelId", 0);
                return o;
            }
            JsonObject level = req.school.get("vipLevels", num(vip, "levelId"));
            o.addProperty("levelId", num(level, "id"));
            o.addProperty("vipName", str(level, "name"));
            o.addProperty("seq", num(level, "seq"));
            o.addProperty("deadline", str(vip, "deadline"));
            return o;
        });
        r.add("GET plugins/ecard/check/{cardCode}", req -> {
            // The app checks a code before signing in is asked for: no token comes with it. A
            // redeem code is checked here too before it is exchanged.
            String code = req.param("cardCode");
            if (req.school.first("eCards", c -> code.equals(str(c, "code")) && "unused".equals(str(c, "status"))) == null
                    && req.school.first("redeemCodes", c -> code.equals(str(c, "code")) && "unused".equals(str(c, "status"))) == null) {
                throw new ApiError(403, 4030901, "卡号无效或已使用");
            }
            return SchoolServer.success();
        });
        r.add("POST plugins/redeem_code/redeem_codes/{code}/exchange", req -> {
            int me = req.myId();
            String code = req.param("code");
            JsonObject redeem = req.school.first("redeemCodes", c -> code.equals(str(c, "code")) && "unused".equals(str(c, "status")));
            if (redeem == null) {
                throw new ApiError(403, 4030902, "兑换码无效或已使用");
            }
            redeem.addProperty("status", "used");
            redeem.addProperty("userId", me);
            JsonArray products = new JsonArray();
            for (JsonElement e : redeem.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("targetType", str(p, "targetType"));
                o.addProperty("targetId", num(p, "targetId"));
                if ("classroom".equals(str(p, "targetType"))) {
                    JsonObject room = req.school.get("classrooms", num(p, "targetId"));
                    if (req.school.first("classroomMembers", m -> num(m, "classroomId") == num(room, "id") && num(m, "userId") == me) == null) {
                        Catalog.addClassroomMember(req.school, room, me);
                    }
                } else {
                    JsonObject course = req.school.get("courses", num(p, "targetId"));
                    if (Catalog.courseMember(req, num(course, "id"), me) == null) {
                        Catalog.addCourseMember(req.school, course, me, "redeem");
                    }
                    o.add("course", Catalog.course(req, course));
                }
                products.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("products", products);
            return o;
        });
    }

    /** A live task of a course the user is in. */
    private static JsonObject liveTask(Req req, int taskId) {
        JsonObject task = req.school.get("tasks", taskId);
        if (!"live".equals(str(task, "type"))) {
            throw ApiError.notFound("直播任务 #" + taskId);
        }
        if (Catalog.courseMember(req, num(task, "courseId"), req.myId()) == null && num(task, "isFree") == 0) {
            throw new ApiError(403, 4030402, "加入学习后才能观看直播");
        }
        return task;
    }

    private static JsonObject openTask(Req req, int taskId) {
        JsonObject task = req.school.get("tasks", taskId);
        if (!"live".equals(str(task, "type"))) {
            throw ApiError.notFound("公开课 #" + taskId);
        }
        return task;
    }

    /** {no, user, extra: the Gensee room of the task, roomUrl / url}. */
    private static JsonObject ticket(Req req, JsonObject task, boolean replay) {
        JsonObject me = req.user();
        int userId = me == null ? 0 : num(me, "id");
        String nickname = me == null ? "游客" + UUID.randomUUID().toString().substring(0, 4) : str(me, "nickname");
        JsonObject user = new JsonObject();
        user.addProperty("id", userId);
        user.addProperty("nickname", nickname);
        boolean teacher = me != null && req.school.first("courseMembers", m -> num(m, "courseId") == num(task, "courseId")
                && num(m, "userId") == userId && "teacher".equals(str(m, "role"))) != null;
        user.addProperty("role", teacher ? "teacher" : "student");
        JsonObject o = new JsonObject();
        o.addProperty("no", UUID.randomUUID().toString().replace("-", ""));
        o.add("user", user);
        o.addProperty("roomUrl", req.host + "/live/" + num(task, "id"));
        if (replay) {
            o.addProperty("url", str(task, "mediaUri"));
        }
        // The provider the task names ("liveProvider"), Gensee when none.
        String provider = str(task, "liveProvider");
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject extra = new JsonObject();
        if ("liveCloud".equals(provider)) {
            JsonObject sdk = new JsonObject();
            sdk.addProperty("enable", true);
            sdk.addProperty("provider", "liveCloud");
            // the title the cloud's player shows
            sdk.addProperty("title", str(task, "title"));
            o.add("liveCloudSdk", sdk);
            return o;
        } else if ("talkfun".equals(provider)) {
            extra.addProperty("provider", provider);
            extra.addProperty("access_token", token);
            o.add("extra", extra);
            return o;
        } else if ("baijiayun".equals(provider)) {
            extra.addProperty("provider", provider);
            if (replay) {
                extra.addProperty("classId", String.valueOf(num(task, "id")));
                extra.addProperty("token", token);
            } else {
                extra.addProperty("roomId", String.valueOf(num(task, "id")));
                extra.addProperty("userNumber", String.valueOf(userId));
                extra.addProperty("userName", nickname);
                extra.addProperty("userType", teacher ? "1" : "0");
                extra.addProperty("userAvatar", me == null || str(me, "avatarUrl") == null ? "" : str(me, "avatarUrl"));
                extra.addProperty("sign", token);
            }
            o.add("extra", extra);
            return o;
        }
        extra.addProperty("provider", "gensee");
        extra.addProperty("domain", req.host.replaceFirst("^https?://", ""));
        extra.addProperty("roomNumber", String.valueOf(num(task, "id")));
        extra.addProperty("loginAccount", teacher ? "teacher-" + userId : "");
        extra.addProperty("loginPwd", "");
        extra.addProperty("nickName", nickname);
        extra.addProperty("serviceType", "webcast");
        extra.addProperty("k", UUID.randomUUID().toString().replace("-", ""));
        extra.addProperty("joinPwd", "join-" + num(task, "id"));
        extra.addProperty("vodPwd", "vod-" + num(task, "id"));
        extra.addProperty("uid", String.valueOf(userId));
        o.add("extra", extra);
        return o;
    }
}
