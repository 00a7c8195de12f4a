package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;
import static com.weldemex.zhixiang.server.SchoolServer.page;

/**
 * Playing a task's media: the task's cloud resource number and a play token (task_media), the
 * cloud player's sdk_api/play answer for that resource (the cloud library's play host is pointed
 * here), live replays, lessons, task records; and course notes.
 */
class Media {

    static void register(Router r) {
        r.add("GET courses/{courseId}/task_media/{taskId}", req -> taskMedia(req, req.intParam("courseId", 0), req.intParam("taskId", 0)));
        r.add("GET open_course/{courseId}/lesson_media/{lessonId}", req -> taskMedia(req, req.intParam("courseId", 0), req.intParam("lessonId", 0)));
        r.add("GET sdk_api/play", Media::play);
        r.add("GET sdk_api/playlist/{resNo}", Media::playlist);
        r.add("GET sdk_api/viewer/{resNo}", Media::viewer);
        r.add("GET course/{courseId}/live_replay/{liveId}", req -> {
            // the live of the course's task whose cloud live id is the path's
            int courseId = req.intParam("courseId", 0);
            JsonObject t = req.school.first("tasks", x -> num(x, "courseId") == courseId && req.param("liveId").equals(str(x, "liveId")));
            if (t == null || !"generated".equals(str(t, "replayStatus"))) {
                throw ApiError.notFound("直播回放");
            }
            JsonObject o = new JsonObject();
            o.addProperty("url", str(t, "mediaUri"));
            o.addProperty("token", playToken(req, t));
            return o;
        });
        r.add("GET lessons/{id}", req -> lesson(req, req.intParam("id", 0)));
        r.add("POST Lesson/getLesson", req -> lesson(req, req.intParam("lessonId", 0)));
        r.add("GET courses/{courseId}/task_results/{taskId}", req -> taskResult(req));
        r.add("PATCH courses/{courseId}/task_results/{taskId}", req -> {
            JsonObject result = taskResult(req);
            result.addProperty("lastLearnTime", req.param("lastLearnTime"));
            return result;
        });
        r.add("GET courses/{courseId}/tasks/{taskId}/media", Media::taskFiles);
        r.add("GET courses/{courseId}/tasks/{taskId}/materials/{materialId}", req -> {
            JsonObject t = memberTask(req);
            JsonArray materials = t.has("materials") ? t.getAsJsonArray("materials") : new JsonArray();
            int i = req.intParam("materialId", 0) - 1;
            if (i < 0 || i >= materials.size()) {
                throw ApiError.notFound("资料");
            }
            JsonObject o = new JsonObject();
            o.add("url", materials.get(i).getAsJsonObject().get("uri"));
            return o;
        });
        r.add("GET question_marker", Media::questionMarkers);
        r.add("POST question_marker/{taskId}/result", Media::questionMarkerResult);
        r.add("DELETE resources/{no}", req -> {
            throw ApiError.forbidden("不能删除网校资源");
        });

        r.add("GET courses/{courseId}/notes", req -> {
            int id = req.intParam("courseId", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : req.school.where("notes", n -> num(n, "courseId") == id && num(n, "status") == 1)) {
                out.add(note(req, n));
            }
            return page(req, out);
        });
        r.add("GET courses/{courseId}/notes/{noteId}", req -> note(req, req.school.get("notes", req.intParam("noteId", 0))));
        r.add("POST courses/{courseId}/notes/{noteId}/like", req -> like(req, true));
        r.add("DELETE courses/{courseId}/notes/{noteId}/like", req -> like(req, false));
    }

    /** A video task's question markers, each item with the user's report on it ({} before an answer). */
    private static Object questionMarkers(Req req) {
        int me = req.myId();
        JsonObject t = req.school.get("tasks", req.intParam("taskId", 0));
        JsonArray markers = t.has("questionMarkers") ? t.getAsJsonArray("questionMarkers").deepCopy() : new JsonArray();
        for (JsonElement m : markers) {
            for (JsonElement mi : m.getAsJsonObject().getAsJsonArray("markerItems")) {
                JsonObject r = req.school.first("questionMarkerResults", x -> num(x, "userId") == me
                        && str(x, "markerItemId").equals(str(mi.getAsJsonObject(), "id")));
                mi.getAsJsonObject().add("item_report", r == null ? new JsonObject() : r.get("report"));
            }
        }
        return markers;
    }

    /** An answer to a marker item: judged question by question, the report kept for the user. */
    private static Object questionMarkerResult(Req req) {
        int me = req.myId();
        JsonObject body = req.json();
        JsonObject t = req.school.get("tasks", req.intParam("taskId", 0));
        JsonObject item = null;
        for (JsonElement m : t.has("questionMarkers") ? t.getAsJsonArray("questionMarkers") : new JsonArray()) {
            for (JsonElement mi : m.getAsJsonObject().getAsJsonArray("markerItems")) {
                if (str(mi.getAsJsonObject(), "id").equals(str(body, "markerItemId"))) {
                    item = mi.getAsJsonObject().getAsJsonObject("item");
                }
            }
        }
        if (item == null) {
            throw ApiError.notFound("题目");
        }
        JsonObject response = body.has("item_response") ? body.getAsJsonObject("item_response") : new JsonObject();
        JsonArray reports = new JsonArray();
        for (JsonElement q : item.getAsJsonArray("questions")) {
            JsonArray given = new JsonArray();
            for (JsonElement qr : response.has("question_responses") ? response.getAsJsonArray("question_responses") : new JsonArray()) {
                if (str(q.getAsJsonObject(), "id").equals(str(qr.getAsJsonObject(), "question_id"))) {
                    given = qr.getAsJsonObject().getAsJsonArray("response");
                }
            }
            List<String> answers = new ArrayList<>();
            given.forEach(e -> answers.add(e.getAsString()));
            JsonObject report = new JsonObject();
            report.addProperty("question_id", str(q.getAsJsonObject(), "id"));
            report.addProperty("status", Assessments.judge(q.getAsJsonObject(), answers));
            report.add("response", given);
            reports.add(report);
        }
        JsonObject report = new JsonObject();
        report.addProperty("item_id", str(item, "id"));
        report.add("question_reports", reports);
        req.school.remove("questionMarkerResults", x -> num(x, "userId") == me && str(x, "markerItemId").equals(str(body, "markerItemId")));
        JsonObject result = new JsonObject();
        result.addProperty("userId", me);
        result.addProperty("taskId", num(t, "id"));
        result.addProperty("markerItemId", str(body, "markerItemId"));
        result.add("report", report);
        req.school.insert("questionMarkerResults", result);
        return report;
    }

    /** The resource behind a task the user may play: free, or of a course the user is in. */
    private static Object taskMedia(Req req, int courseId, int taskId) {
        JsonObject t = req.school.get("tasks", taskId);
        if (num(t, "courseId") != courseId || str(t, "mediaUri") == null && !t.has("pages")) {
            throw ApiError.notFound("任务媒体");
        }
        JsonObject media = new JsonObject();
        media.addProperty("resNo", "task-" + taskId);
        media.addProperty("token", playToken(req, t));
        media.addProperty("timeLimit", num(t, "isFree") == 1 && Catalog.courseMember(req, courseId, req.userIdOrZero()) == null ? 60 : 0);
        media.addProperty("isFinishConvert", true);
        JsonObject o = new JsonObject();
        o.add("media", media);
        o.addProperty("mediaType", str(t, "type"));
        return o;
    }

    /** The task of the path's course, for a user who may learn it (free, or a member). */
    private static JsonObject memberTask(Req req) {
        JsonObject t = req.school.get("tasks", req.intParam("taskId", 0));
        if (num(t, "courseId") != req.intParam("courseId", 0)) {
            throw ApiError.notFound("任务");
        }
        if (num(t, "isFree") == 0 && Catalog.courseMember(req, num(t, "courseId"), req.userIdOrZero()) == null) {
            throw new ApiError(403, 4030402, "加入学习后才能查看");
        }
        return t;
    }

    /** courses/{c}/tasks/{t}/media (TaskMedia): an audio's media and script, a download task's files. */
    private static Object taskFiles(Req req) throws java.io.IOException {
        JsonObject t = memberTask(req);
        JsonObject media = new JsonObject();
        media.addProperty("url", str(t, "mediaUri"));
        media.addProperty("hasText", str(t, "content") != null);
        media.addProperty("text", str(t, "content"));
        JsonArray files = new JsonArray();
        JsonArray materials = t.has("materials") ? t.getAsJsonArray("materials") : new JsonArray();
        for (int i = 0; i < materials.size(); i++) {
            JsonObject m = materials.get(i).getAsJsonObject();
            String uri = str(m, "uri");
            JsonObject f = new JsonObject();
            f.addProperty("materialId", i + 1);
            f.addProperty("fileId", i + 1);
            f.addProperty("title", str(m, "title"));
            f.addProperty("fileName", uri.substring(uri.lastIndexOf('/') + 1));
            f.addProperty("fileSize", CommonRoutes.fileSize(req, uri));
            f.addProperty("fileType", uri.endsWith(".zip") ? "package" : uri.endsWith(".pdf") ? "pdf" : "other");
            f.addProperty("type", "cloud");
            f.addProperty("description", "");
            files.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("media", media);
        o.add("downloadMedia", files);
        return o;
    }

    private static String playToken(Req req, JsonObject t) {
        int me = req.userIdOrZero();
        if (num(t, "isFree") == 0 && (me == 0 || Catalog.courseMember(req, num(t, "courseId"), me) == null)) {
            throw new ApiError(403, 4030402, "加入学习后才能观看");
        }
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("taskId", num(t, "id"));
        token.addProperty("userId", me);
        req.school.insert("playTokens", token);
        return str(token, "token");
    }

    /** sdk_api/play?resNo=task-N&token=T: where to load the resource from, for a token we gave out. */
    private static Object play(Req req) {
        String resNo = req.required("resNo");
        String tokenValue = req.required("token");
        JsonObject t = playTask(req, resNo);
        String type = str(t, "type");
        JsonObject args = new JsonObject();
        String media = str(t, "mediaUri");
        if ("video".equals(type) || "live".equals(type)) {
            // Video is played as the cloud transcodes it: HLS streams per definition, listed by sdk_api/playlist.
            args.addProperty("playlist", req.host + "/sdk_api/playlist/" + resNo + "?token=" + tokenValue);
            args.addProperty("playlistType", "hls");
        } else {
            args.addProperty("playlist", media);
            args.addProperty("playlistType", media != null && media.endsWith(".mp3") ? "mp3" : "file");
        }
        args.addProperty("followToken", tokenValue);
        args.addProperty("webViewUrl", req.host + "/sdk_api/viewer/" + resNo + "?token=" + tokenValue);
        args.addProperty("headLength", 0);
        args.addProperty("length", num(t, "length"));
        args.addProperty("preview", num(t, "isFree") == 1);
        args.add("subtitles", new JsonArray());
        if (t.has("pages")) {
            JsonArray images = new JsonArray();
            for (JsonElement page : t.getAsJsonArray("pages")) {
                images.add(req.host + page.getAsString());
            }
            args.add("images", images);
        }
        JsonObject o = new JsonObject();
        o.addProperty("version", 1);
        o.addProperty("type", "ppt".equals(type) ? "ppt" : "doc".equals(type) ? "document" : "audio".equals(type) ? "audio" : "video");
        o.add("args", args);
        return o;
    }

    /** The task a play token names, for the resource it was given out for (an attachment as a task of its type). */
    private static JsonObject playTask(Req req, String resNo) {
        String tokenValue = req.required("token");
        JsonObject token = req.school.first("playTokens", x -> tokenValue.equals(str(x, "token")));
        if (token != null && resNo.equals(str(token, "resNo"))) {
            JsonObject a = attachment(req.school.list("assessments"), resNo);
            JsonObject t = new JsonObject();
            t.addProperty("type", "document".equals(str(a, "file_type")) ? "doc" : str(a, "file_type"));
            t.add("mediaUri", a.get("uri"));
            t.add("title", a.get("file_name"));
            t.addProperty("length", num(a, "length"));
            return t;
        }
        if (token == null || !resNo.equals("task-" + num(token, "taskId"))) {
            throw new ApiError(403, 4030403, "播放令牌无效");
        }
        return req.school.get("tasks", num(token, "taskId"));
    }

    /**
     * sdk_api/playlist/task-N?token=T: the HLS stream of each definition (json=1: [{level, url}]),
     * else an HLS master playlist of them. The streams are the media's .m3u8 beside it (shd), and
     * its -sd and -hd copies.
     */
    private static Object playlist(Req req) {
        JsonObject t = playTask(req, req.param("resNo"));
        String media = str(t, "mediaUri");
        String stream = media.contains(".") ? media.substring(0, media.lastIndexOf('.')) + ".m3u8" : media + ".m3u8";
        String[] levels = {"sd", "hd", "shd"};
        if ("1".equals(req.param("json"))) {
            JsonArray items = new JsonArray();
            for (String level : levels) {
                JsonObject item = new JsonObject();
                item.addProperty("level", level);
                item.addProperty("url", "shd".equals(level) ? stream : stream.replace(".m3u8", "-" + level + ".m3u8"));
                items.add(item);
            }
            return items;
        }
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n");
        for (int i = 0; i < levels.length; i++) {
            m3u8.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(400000 * (i + 1)).append("\n").append(req.host)
                    .append("shd".equals(levels[i]) ? stream : stream.replace(".m3u8", "-" + levels[i] + ".m3u8")).append("\n");
        }
        return SchoolServer.Raw.text("application/vnd.apple.mpegurl", m3u8.toString());
    }

    /**
     * sdk_api/viewer/task-N: the page viewer of a PPT or document, one image (or the file) per
     * page, shown one at a time. Its script turns the pages on the player's sendToPlayer calls
     * (nextPage, prevPage, setCurrentPage with a 0-based page) and reports "ready" and each
     * "pagechanged" ({page, total}, 1-based) to the app's PlayerBridge.
     */
    private static Object viewer(Req req) {
        JsonObject t = playTask(req, req.param("resNo"));
        StringBuilder html = new StringBuilder("<html><body style=\"margin:0\">");
        if (t.has("pages")) {
            for (JsonElement page : t.getAsJsonArray("pages")) {
                html.append("<img class=\"page\" style=\"display:none;width:100%\" src=\"").append(req.host).append(page.getAsString()).append("\"/>");
            }
        } else {
            html.append("<a class=\"page\" href=\"").append(req.host).append(str(t, "mediaUri")).append("\">").append(str(t, "title")).append("</a>");
        }
        html.append("<script>\n"
                + "var pages = document.getElementsByClassName('page'), current = 0;\n"
                + "function post(action) {\n"
                + "  if (window.PlayerBridge) PlayerBridge.postMessage(JSON.stringify({action: action, data: {page: current + 1, total: pages.length}}));\n"
                + "}\n"
                + "function show(i) {\n"
                + "  if (i < 0 || i >= pages.length) return false;\n"
                + "  for (var k = 0; k < pages.length; k++) pages[k].style.display = k == i ? 'block' : 'none';\n"
                + "  current = i;\n"
                + "  return true;\n"
                + "}\n"
                + "function sendToPlayer(message) {\n"
                + "  var to = message.action == 'nextPage' ? current + 1 : message.action == 'prevPage' ? current - 1\n"
                + "      : message.action == 'setCurrentPage' ? message.data : current;\n"
                + "  if (to != current && show(to)) post('pagechanged');\n"
                + "}\n"
                + "show(0);\n"
                + "post('ready');\n"
                + "</script>");
        return SchoolServer.Raw.text("text/html; charset=utf-8", html.append("</body></html>").toString());
    }

    /** item_detail?globalId=G (ItemDetail): a question attachment's cloud resource, with a play token for it. */
    static Object itemDetail(Req req) {
        String globalId = req.required("globalId");
        JsonObject o = new JsonObject();
        JsonObject a = attachment(req.school.list("assessments"), globalId);
        o.addProperty("result", a != null);
        if (a == null) {
            o.addProperty("msg", "题目资源不存在");
            return o;
        }
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("resNo", globalId);
        token.addProperty("userId", req.myId());
        req.school.insert("playTokens", token);
        JsonObject data = new JsonObject();
        data.addProperty("resNo", globalId);
        data.addProperty("token", str(token, "token"));
        data.addProperty("type", str(a, "file_type"));
        o.add("data", data);
        return o;
    }

    /** The attachment of this global id among the questions and items under e. */
    private static JsonObject attachment(JsonElement e, String globalId) {
        if (e.isJsonObject() && globalId.equals(str(e.getAsJsonObject(), "global_id"))) {
            return e.getAsJsonObject();
        }
        List<JsonElement> children = new ArrayList<>();
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(children::add);
        } else if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(x -> children.add(x.getValue()));
        }
        for (JsonElement x : children) {
            JsonObject a = attachment(x, globalId);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    /** lessons/{id}: the task as a lesson, with its media URL when the user may see it. */
    private static Object lesson(Req req, int id) {
        JsonObject t = req.school.get("tasks", id);
        JsonObject o = StudyRoutes.task(req, t);
        if (o.get("lock").getAsBoolean()) {
            o.remove("mediaUri");
            o.remove("content");
            o.remove("pages");
        }
        o.addProperty("mediaUri", o.has("mediaUri") ? o.get("mediaUri").getAsString() : "");
        o.addProperty("content", o.has("content") ? o.get("content").getAsString() : "");
        if ("doc".equals(str(t, "type")) && !o.get("lock").getAsBoolean()) {
            // a document is shown in the cloud's page viewer
            JsonObject content = new JsonObject();
            content.addProperty("previewUrl", req.host + "/sdk_api/viewer/task-" + id + "?token=" + playToken(req, t));
            o.add("content", content);
        }
        return o;
    }

    private static JsonObject taskResult(Req req) {
        int me = req.myId();
        int taskId = req.intParam("taskId", 0);
        JsonObject result = req.school.first("taskResults", x -> (num(x, "id") == taskId || num(x, "taskId") == taskId) && num(x, "userId") == me);
        if (result == null) {
            throw ApiError.notFound("学习记录");
        }
        return result;
    }

    private static JsonObject note(Req req, JsonObject n) {
        JsonObject o = n.deepCopy();
        o.add("user", req.school.otherUser(req.school.find("users", num(n, "userId"))));
        int me = req.userIdOrZero();
        JsonArray likes = n.has("likeUserIds") ? n.getAsJsonArray("likeUserIds") : new JsonArray();
        boolean liked = false;
        for (JsonElement e : likes) {
            liked |= e.getAsInt() == me;
        }
        o.remove("likeUserIds");
        o.addProperty("likeNum", likes.size());
        o.addProperty("like", liked);
        return o;
    }

    private static Object like(Req req, boolean like) {
        int me = req.myId();
        JsonObject n = req.school.get("notes", req.intParam("noteId", 0));
        JsonArray likes = n.has("likeUserIds") ? n.getAsJsonArray("likeUserIds") : new JsonArray();
        JsonArray next = new JsonArray();
        for (JsonElement e : likes) {
            if (e.getAsInt() != me) {
                next.add(e);
            }
        }
        if (like) {
            next.add(me);
        }
        n.add("likeUserIds", next);
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        o.addProperty("success", true);
        return o;
    }
}
