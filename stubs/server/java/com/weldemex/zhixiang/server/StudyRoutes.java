package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;
import static com.weldemex.zhixiang.server.SchoolServer.array;
import static com.weldemex.zhixiang.server.SchoolServer.page;
import static com.weldemex.zhixiang.server.SchoolServer.success;

/**
 * Studying a course (TaskAPI, StudyCommonAPI): its catalog of chapters and tasks, a task with the
 * user's result, learning events that record progress, footprints; goods pages (GoodsAPI);
 * reviews (ReviewAPI and the course/course-set ones); favorites; certificates.
 */
class StudyRoutes {

    static void register(Router r) {
        r.add("GET courses/{courseId}/item_with_lessons", req -> catalog(req, req.intParam("courseId", 0)));
        r.add("GET courses/{courseId}/items", req -> catalog(req, req.intParam("courseId", 0)));
        r.add("GET courses/{courseId}/tasks/{taskId}", req -> task(req, taskOf(req, req.intParam("courseId", 0), req.intParam("taskId", 0))));
        r.add("GET courses/{courseId}/trial_tasks/first", req -> {
            int id = req.intParam("courseId", 0);
            JsonObject t = req.school.first("tasks", x -> num(x, "courseId") == id && "task".equals(str(x, "itemType")) && num(x, "isFree") == 1);
            if (t == null) {
                throw ApiError.notFound("试看任务");
            }
            return task(req, t);
        });
        r.add("GET open_course/{courseId}", req -> Catalog.course(req, req.school.get("courses", req.intParam("courseId", 0))));
        r.add("GET open_course/{courseId}/lesson", req -> {
            int id = req.intParam("courseId", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : tasks(req, id)) {
                out.add(task(req, t));
            }
            return array(out);
        });
        r.add("GET me/live", req -> {
            int me = req.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : req.school.where("courseMembers", m -> num(m, "userId") == me)) {
                for (JsonObject t : tasks(req, num(m, "courseId"))) {
                    if ("live".equals(str(t, "type"))) {
                        JsonObject o = task(req, t);
                        JsonObject course = new JsonObject();
                        course.addProperty("id", num(t, "courseId"));
                        course.addProperty("title", str(req.school.find("courseSets", num(req.school.find("courses", num(t, "courseId")), "courseSetId")), "title"));
                        course.addProperty("courseSetTitle", str(course, "title"));
                        o.add("course", course);
                        out.add(o);
                    }
                }
            }
            return array(out);
        });
        r.add("PATCH courses/{courseId}/tasks/{taskId}/events/{event}", StudyRoutes::event);
        r.add("PATCH courses/{courseId}/tasks/{taskId}/event_v2/{event}", StudyRoutes::event);
        r.add("GET courses/{courseId}/task/{taskId}/learn_action/check", req -> {
            req.me();
            JsonObject o = new JsonObject();
            o.addProperty("allowLearn", true);
            return o;
        });
        r.add("GET me/course_learning_progress/{courseId}", req -> {
            int id = req.intParam("courseId", 0);
            JsonObject member = Catalog.courseMember(req, id, req.myId());
            if (member == null) {
                throw new ApiError(403, 4030402, "你还不是该课程的学员");
            }
            List<JsonObject> tasks = tasks(req, id);
            int done = finished(req, id, req.myId());
            JsonObject o = new JsonObject();
            o.addProperty("taskCount", tasks.size());
            o.addProperty("taskResultCount", done);
            o.addProperty("progress", Catalog.progress(done, tasks.size()));
            o.add("member", member);
            JsonObject next = nextTask(req, id, req.myId());
            if (next != null) {
                o.add("nextTask", task(req, next));
            }
            return o;
        });
        r.add("POST me/footprint", req -> {
            JsonObject f = new JsonObject();
            f.addProperty("userId", req.myId());
            f.addProperty("targetType", req.param("targetType"));
            f.addProperty("targetId", req.intParam("targetId", 0));
            f.addProperty("event", req.param("event"));
            f.addProperty("createdTime", School.now());
            return req.school.insert("footprints", f);
        });
        // the H5 page Study History (my/history/learning): the user's courses, each with the task it
        // learned last (its footprints), classrooms, and item banks with the chapter or paper answered last
        r.add("GET me/study_history", req -> {
            int me = req.myId();
            JsonArray out = new JsonArray();
            for (JsonObject m : req.school.where("courseMembers", m -> num(m, "userId") == me)) {
                JsonObject c = req.school.get("courses", num(m, "courseId"));
                JsonObject o = new JsonObject();
                o.addProperty("type", "course");
                o.addProperty("courseId", num(c, "id"));
                o.addProperty("title", str(req.school.get("courseSets", num(c, "courseSetId")), "title"));
                for (JsonObject f : req.school.where("footprints", f -> num(f, "userId") == me && "task".equals(str(f, "targetType")))) {
                    JsonObject t = req.school.find("tasks", num(f, "targetId"));
                    if (t != null && num(t, "courseId") == num(c, "id")) {
                        o.add("task", task(req, t));
                    }
                }
                out.add(o);
            }
            for (JsonObject m : req.school.where("classroomMembers", m -> num(m, "userId") == me)) {
                JsonObject o = new JsonObject();
                o.addProperty("type", "classroom");
                o.addProperty("classroomId", num(m, "classroomId"));
                o.addProperty("title", str(req.school.get("classrooms", num(m, "classroomId")), "title"));
                out.add(o);
            }
            for (JsonObject m : req.school.where("exerciseMembers", m -> num(m, "userId") == me)) {
                out.add(ItemBanks.history(req, m));
            }
            return out;
        });

        r.add("GET goods/{id}", StudyRoutes::goods);
        r.add("GET goods/{id}/components", req -> {
            int id = req.intParam("id", 0);
            JsonObject o = new JsonObject();
            o.add("mpQrCode", new JsonObject());
            JsonArray courses = new JsonArray();
            if (id > 1000) {
                for (JsonElement c : req.school.get("classrooms", id - 1000).getAsJsonArray("courseIds")) {
                    courses.add(Catalog.course(req, req.school.get("courses", c.getAsInt())));
                }
            }
            o.add("classroomCourses", courses);
            o.add("recommendGoods", new JsonArray());
            return o;
        });
        r.add("GET itemBankExerciseBind", req -> {
            String type = req.param("bindType");
            int id = req.intParam("bindId", 0);
            JsonArray out = new JsonArray();
            for (JsonObject b : req.school.where("itemBankBinds", b -> (type == null || type.equalsIgnoreCase(str(b, "bindType"))) && num(b, "bindId") == id)) {
                JsonObject o = b.deepCopy();
                JsonObject e = req.school.get("itemBankExercises", num(b, "itemBankExerciseId"));
                o.addProperty("chapterExerciseNum", req.school.where("itemBankCategories", c -> str(c, "bank_id").equals(str(e, "questionBankId"))).size());
                o.addProperty("assessmentNum", req.school.where("exerciseAssessments", a -> num(a, "exerciseId") == num(e, "id")).size());
                o.add("itemBankExercise", ItemBanks.exercise(req, e));
                out.add(o);
            }
            return out;
        });

        r.add("GET review", req -> {
            String type = req.param("targetType", "course");
            int id = req.intParam("targetId", 0);
            return page(req, reviews(req, reviewType(type, id), reviewTargetId(type, id)));
        });
        r.add("POST review", req -> {
            String type = req.param("targetType", "course");
            int id = req.intParam("targetId", 0);
            return addReview(req, reviewType(type, id), reviewTargetId(type, id));
        });
        r.add("GET courses/{courseId}/reviews", req -> page(req, reviews(req, "course", num(req.school.get("courses", req.intParam("courseId", 0)), "courseSetId"))));
        r.add("POST courses/{courseId}/reviews", req -> addReview(req, "course", num(req.school.get("courses", req.intParam("courseId", 0)), "courseSetId")));
        r.add("GET course_sets/{id}/reviews", req -> page(req, reviews(req, "course", req.intParam("id", 0))));
        r.add("GET classrooms/{classRoomId}/reviews", req -> {
            JsonObject o = page(req, reviews(req, "classroom", req.intParam("classRoomId", 0)));
            o.addProperty("total", o.getAsJsonObject("paging").get("total").getAsInt());
            return o;
        });

        r.add("POST favorite", req -> {
            int me = req.myId();
            // A goods favorite is kept as one of its course set or classroom (goods ids over 1000 are classrooms).
            int goodsId = req.intParam("targetId", 0);
            String type = "goods".equals(req.required("targetType")) ? (goodsId > 1000 ? "classroom" : "course") : req.param("targetType");
            int id = "goods".equals(req.param("targetType")) && goodsId > 1000 ? goodsId - 1000 : goodsId;
            if (req.school.first("favorites", f -> num(f, "userId") == me && type.equals(str(f, "targetType")) && num(f, "targetId") == id) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", me);
                f.addProperty("targetType", type);
                f.addProperty("targetId", id);
                f.addProperty("createdTime", School.now());
                req.school.insert("favorites", f);
            }
            return success();
        });
        r.add("DELETE favorite", req -> {
            int me = req.myId();
            int goodsId = req.intParam("targetId", 0);
            String type = "goods".equals(req.required("targetType")) ? (goodsId > 1000 ? "classroom" : "course") : req.param("targetType");
            int id = "goods".equals(req.param("targetType")) && goodsId > 1000 ? goodsId - 1000 : goodsId;
            return req.school.remove("favorites", f -> num(f, "userId") == me && type.equals(str(f, "targetType")) && num(f, "targetId") == id);
        });

        r.add("GET certificates", req -> {
            String type = req.param("targetType");
            int id = req.intParam("targetId", 0);
            int me = req.userIdOrZero();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : req.school.where("certificates", c -> (type == null || type.equalsIgnoreCase(str(c, "targetType"))) && (id == 0 || num(c, "targetId") == id))) {
                JsonObject o = c.deepCopy();
                o.addProperty("obtained", req.school.first("certificateRecords", x -> num(x, "userId") == me && num(x, "certificateId") == num(c, "id")) != null);
                out.add(o);
            }
            return page(req, out);
        });
        // a certificate's H5 page (certificate/detail/{id}): the certificate, with the user's record of it if they hold one
        r.add("GET certificates/{id}", req -> {
            JsonObject found = req.school.find("certificates", req.intParam("id", 0));
            if (found == null) {
                throw ApiError.notFound("证书");
            }
            JsonObject c = found.deepCopy();
            int me = req.userIdOrZero();
            JsonObject rec = req.school.first("certificateRecords", x -> num(x, "userId") == me && num(x, "certificateId") == num(c, "id"));
            c.addProperty("obtained", rec != null);
            if (rec != null) {
                c.add("record", rec.deepCopy());
            }
            return c;
        });
        r.add("GET me/certificate_records", req -> {
            int me = req.myId();
            java.util.Map<String, JsonObject> years = new java.util.LinkedHashMap<>();
            for (JsonObject rec : req.school.where("certificateRecords", c -> num(c, "userId") == me)) {
                String year = str(rec, "issueTime").substring(0, 4);
                years.computeIfAbsent(year, y -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("issueYear", y);
                    g.add("certificateRecords", new JsonArray());
                    return g;
                }).getAsJsonArray("certificateRecords").add(record(req, rec));
            }
            return page(req, new ArrayList<>(years.values()));
        });
        // a certificate record is public, as its QR code lets anyone check it: the app asks without a token
        r.add("GET certificate_records/{id}", req -> record(req, req.school.get("certificateRecords", req.intParam("id", 0))));
    }

    /** CertificateRecordDetail: the record with its certificate. */
    private static JsonObject record(Req req, JsonObject rec) {
        JsonObject o = rec.deepCopy();
        JsonObject c = req.school.get("certificates", num(rec, "certificateId")).deepCopy();
        c.addProperty("obtained", true);
        o.add("certificate", c);
        o.addProperty("imgUrl", "/files/certificate-" + num(rec, "id") + ".png");
        o.addProperty("qrcodeUrl", "/files/certificate-qr-" + num(rec, "id") + ".png");
        return o;
    }

    /** Issues the course's certificate once the user has finished all its tasks. */
    private static void issueCertificate(Req req, int courseId, int userId) {
        if (finished(req, courseId, userId) < tasks(req, courseId).size()) {
            return;
        }
        for (JsonObject c : req.school.where("certificates", c -> "course".equals(str(c, "targetType")) && num(c, "targetId") == courseId)) {
            if (req.school.first("certificateRecords", x -> num(x, "userId") == userId && num(x, "certificateId") == num(c, "id")) == null) {
                JsonObject rec = new JsonObject();
                rec.addProperty("userId", userId);
                rec.addProperty("certificateId", num(c, "id"));
                rec.addProperty("status", "valid");
                rec.addProperty("issueTime", School.now());
                rec.addProperty("expiryTime", "0");
                rec.addProperty("truename", str(req.school.find("users", userId), "nickname"));
                req.school.insert("certificateRecords", rec);
                rec.addProperty("certificateCode", String.format("ZX%08d", num(rec, "id")));
            }
        }
    }

    static List<JsonObject> tasks(Req req, int courseId) {
        List<JsonObject> out = req.school.where("tasks", t -> num(t, "courseId") == courseId && "task".equals(str(t, "itemType")));
        out.sort((a, b) -> num(a, "seq") - num(b, "seq"));
        return out;
    }

    private static JsonObject taskOf(Req req, int courseId, int taskId) {
        JsonObject t = req.school.get("tasks", taskId);
        if (num(t, "courseId") != courseId) {
            throw ApiError.notFound("任务 #" + taskId);
        }
        return t;
    }

    /** A task as CourseTaskBean: media URLs, the user's result, and whether it is locked. */
    static JsonObject task(Req req, JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("number", String.valueOf(num(t, "number")));
        o.addProperty("status", "published");
        o.addProperty("mediaSource", str(t, "mediaUri") == null ? "" : "self");
        if (str(t, "startTime") != null) {
            o.addProperty("startTime", seconds(str(t, "startTime")));
            o.addProperty("endTime", seconds(str(t, "endTime")));
        }
        int me = req.userIdOrZero();
        JsonObject result = me == 0 ? null : req.school.first("taskResults", x -> num(x, "taskId") == num(t, "id") && num(x, "userId") == me);
        if (result != null) {
            o.add("result", result);
        }
        boolean member = me != 0 && Catalog.courseMember(req, num(t, "courseId"), me) != null;
        o.addProperty("lock", !member && num(t, "isFree") == 0);
        JsonObject activity = new JsonObject();
        activity.addProperty("id", num(t, "id"));
        activity.addProperty("mediaType", str(t, "type"));
        // How the task is finished: text and documents after a minute, downloads by downloading,
        // papers by submitting, media and PPTs by reaching the end.
        String type = str(t, "type");
        String rule = "text".equals(type) || "doc".equals(type) ? "time" : "download".equals(type) ? "download" : t.has("testpaperId") ? "submit" : "end";
        JsonObject finish = new JsonObject();
        finish.addProperty("type", rule);
        finish.addProperty("data", "time".equals(rule) ? "1" : "");
        finish.addProperty("text", "time".equals(rule) ? "学习满1分钟" : "download".equals(rule) ? "下载资料" : "submit".equals(rule) ? "提交答卷" : "学习到最后");
        activity.add("finishCondition", finish);
        activity.addProperty("finishType", rule);
        activity.addProperty("finishDetail", "time".equals(rule) ? "1" : "0");
        if (str(t, "mediaUri") != null || t.has("pages")) {
            // the task's media (or a PPT's pages) is a cloud resource (sdk_api), a file of its own
            activity.addProperty("mediaStorage", "cloud");
            activity.addProperty("mediaId", num(t, "id"));
            o.addProperty("mediaId", num(t, "id"));
        }
        if (t.has("replayStatus")) {
            // a live's replay state, which CourseTaskBean reads from the activity
            activity.addProperty("replayStatus", str(t, "replayStatus"));
        }
        if (t.has("testpaperId")) {
            JsonObject info = new JsonObject();
            info.addProperty("testpaperId", num(t, "testpaperId"));
            info.addProperty("limitTime", num(t, "limitedTime"));
            info.addProperty("doTimes", 0);
            info.addProperty("testMode", "normal");
            activity.add("testpaperInfo", info);
            // the task's media is its assessment
            activity.addProperty("mediaId", num(t, "testpaperId"));
            o.addProperty("mediaId", num(t, "testpaperId"));
        }
        o.add("activity", activity);
        return o;
    }

    private static long seconds(String iso) {
        return java.time.OffsetDateTime.parse(iso).toEpochSecond();
    }

    /** The catalog: each chapter or unit, and each task as a lesson holding that one task. */
    private static Object catalog(Req req, int courseId) {
        req.school.get("courses", courseId);
        List<JsonObject> items = req.school.where("tasks", t -> num(t, "courseId") == courseId);
        items.sort((a, b) -> num(a, "seq") - num(b, "seq"));
        if ("tree".equals(req.param("format"))) {
            return tree(req, items);
        }
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            JsonObject o = new JsonObject();
            o.addProperty("title", str(item, "title"));
            o.addProperty("number", num(item, "number"));
            o.addProperty("seq", num(item, "seq"));
            if ("task".equals(str(item, "itemType"))) {
                JsonObject task = task(req, item);
                o.addProperty("type", "lesson");
                o.add("task", task);
                JsonArray tasks = new JsonArray();
                tasks.add(task);
                o.add("tasks", tasks);
            } else {
                o.addProperty("type", str(item, "itemType"));
                o.add("tasks", new JsonArray());
            }
            out.add(o);
        }
        return out;
    }

    /**
     * format=tree: chapters (one hidden chapter, isExist 0, before the first real one), each with a
     * hidden unit whose children are the lessons with their tasks.
     */
    private static JsonArray tree(Req req, List<JsonObject> items) {
        JsonArray chapters = new JsonArray();
        JsonArray lessons = null;
        for (JsonObject item : items) {
            boolean isChapter = "chapter".equals(str(item, "itemType"));
            if (isChapter || lessons == null) {
                JsonObject chapter = new JsonObject();
                chapter.addProperty("type", "chapter");
                chapter.addProperty("title", isChapter ? str(item, "title") : "");
                chapter.addProperty("number", isChapter ? num(item, "number") : 0);
                chapter.addProperty("isExist", isChapter ? 1 : 0);
                JsonObject unit = new JsonObject();
                unit.addProperty("type", "unit");
                unit.addProperty("title", "");
                unit.addProperty("isExist", 0);
                lessons = new JsonArray();
                unit.add("children", lessons);
                JsonArray units = new JsonArray();
                units.add(unit);
                chapter.add("children", units);
                chapters.add(chapter);
            }
            if ("task".equals(str(item, "itemType"))) {
                JsonObject lesson = new JsonObject();
                lesson.addProperty("type", "lesson");
                lesson.addProperty("title", str(item, "title"));
                lesson.addProperty("number", num(item, "number"));
                lesson.addProperty("seq", num(item, "seq"));
                lesson.addProperty("isExist", 1);
                JsonArray tasks = new JsonArray();
                tasks.add(task(req, item));
                lesson.add("tasks", tasks);
                lesson.add("children", new JsonArray());
                lessons.add(lesson);
            }
        }
        return chapters;
    }

    /** start / doing / finish: records the user's result; a finished task counts as learned. */
    private static Object event(Req req) {
        int me = req.myId();
        int courseId = req.intParam("courseId", 0);
        JsonObject t = taskOf(req, courseId, req.intParam("taskId", 0));
        if (Catalog.courseMember(req, courseId, me) == null && num(t, "isFree") == 0) {
            throw new ApiError(403, 4030402, "你还不是该课程的学员");
        }
        String event = req.param("event");
        JsonObject result = req.school.first("taskResults", x -> num(x, "taskId") == num(t, "id") && num(x, "userId") == me);
        if (result == null) {
            result = new JsonObject();
            result.addProperty("courseTaskId", num(t, "id"));
            result.addProperty("taskId", num(t, "id"));
            result.addProperty("activityId", num(t, "id"));
            result.addProperty("courseId", courseId);
            result.addProperty("userId", me);
            result.addProperty("status", "start");
            result.addProperty("time", 0);
            result.addProperty("createdTime", School.now());
            req.school.insert("taskResults", result);
        }
        result.addProperty("time", num(result, "time") + req.intParam("duration", 0));
        result.addProperty("updatedTime", School.now());
        result.addProperty("lastLearnTime", School.now());
        // A time rule finishes the task once the learned seconds reach its minutes.
        JsonObject activity = task(req, t).getAsJsonObject("activity");
        boolean timeMet = "time".equals(str(activity, "finishType")) && num(result, "time") >= 60 * num(activity, "finishDetail");
        if (("finish".equals(event) || timeMet) && !"finish".equals(str(result, "status"))) {
            result.addProperty("status", "finish");
            result.addProperty("finishedTime", School.now());
            issueCertificate(req, courseId, me);
        }
        JsonObject o = new JsonObject();
        o.addProperty("event", event);
        o.add("result", result);
        o.add("taskResult", result);
        o.addProperty("completionRate", String.valueOf(Catalog.progress(finished(req, courseId, me), tasks(req, courseId).size())));
        // The learning session (event_v2): start opens one, doing and finish send its sign back.
        JsonObject record = new JsonObject();
        record.addProperty("id", num(result, "id"));
        record.addProperty("flowSign", req.param("sign") != null ? req.param("sign") : java.util.UUID.randomUUID().toString().replace("-", ""));
        o.add("record", record);
        o.addProperty("learnedTime", num(result, "time"));
        o.addProperty("lastTime", String.valueOf(School.nowSeconds()));
        // the task after this one in the course's order, which the finish dialog's Next task opens
        List<JsonObject> tasks = tasks(req, courseId);
        int after = tasks.indexOf(t) + 1;
        if (after < tasks.size()) {
            o.add("nextTask", task(req, tasks.get(after)));
        }
        JsonObject control = new JsonObject();
        control.addProperty("allowLearn", true);
        o.add("learnControl", control);
        return o;
    }

    /** The tasks of the course the user finished: a course member's learned count. */
    static int finished(Req req, int courseId, int userId) {
        return req.school.where("taskResults", x -> num(x, "courseId") == courseId && num(x, "userId") == userId && "finish".equals(str(x, "status"))).size();
    }

    private static JsonObject nextTask(Req req, int courseId, int userId) {
        for (JsonObject t : tasks(req, courseId)) {
            if (req.school.first("taskResults", x -> num(x, "taskId") == num(t, "id") && num(x, "userId") == userId && "finish".equals(str(x, "status"))) == null) {
                return t;
            }
        }
        return null;
    }

    /**
     * Goods: a course set (goods id = course-set id, a spec per course) or a classroom (goods id
     * 1000 + classroom id, one spec).
     */
    private static JsonObject goods(Req req) {
        int id = req.intParam("id", 0);
        JsonObject o = new JsonObject();
        JsonArray specs = new JsonArray();
        JsonArray teachers;
        int me = req.userIdOrZero();
        if (id > 1000) {
            JsonObject room = Catalog.classroom(req, req.school.get("classrooms", id - 1000));
            o.addProperty("type", "classroom");
            o.addProperty("title", str(room, "title"));
            o.addProperty("subtitle", "");
            o.addProperty("summary", str(room, "about"));
            o.add("images", room.get("cover"));
            teachers = room.getAsJsonArray("teachers");
            specs.add(spec(req, id, num(room, "id"), str(room, "title"), str(room, "price"), num(room, "vipLevelId"), teachers,
                    me != 0 && req.school.first("classroomMembers", m -> num(m, "classroomId") == id - 1000 && num(m, "userId") == me) != null,
                    room.get("hasCertificate").getAsBoolean()));
            o.add("product", product(id - 1000, str(room, "title"), "classroom", room));
        } else {
            JsonObject set = Catalog.courseSet(req, req.school.get("courseSets", id));
            o.addProperty("type", "course");
            o.addProperty("title", str(set, "title"));
            o.addProperty("subtitle", str(set, "subtitle"));
            o.addProperty("summary", str(set, "summary"));
            o.add("images", set.get("cover"));
            teachers = set.getAsJsonArray("teachers");
            for (JsonObject c : Catalog.filter(Catalog.courses(req, 0, null), c -> num(c, "courseSetId") == id)) {
                specs.add(spec(req, id, num(c, "id"), str(c, "title"), str(c, "price"), num(c, "vipLevelId"), teachers,
                        me != 0 && Catalog.courseMember(req, num(c, "id"), me) != null, c.get("hasCertificate").getAsBoolean()));
            }
            o.add("product", product(id, str(set, "title"), "course", set));
        }
        o.addProperty("id", String.valueOf(id));
        o.addProperty("status", "published");
        String min = null;
        String max = null;
        for (JsonElement s : specs) {
            String p = str(s.getAsJsonObject(), "price");
            min = min == null || Float.parseFloat(p) < Float.parseFloat(min) ? p : min;
            max = max == null || Float.parseFloat(p) > Float.parseFloat(max) ? p : max;
        }
        min = min == null ? "0.00" : min;
        max = max == null ? "0.00" : max;
        o.addProperty("minPrice", min);
        o.addProperty("maxPrice", max);
        o.add("minPriceObj", Catalog.price(min));
        o.add("maxPriceObj", Catalog.price(max));
        o.addProperty("minDisplayPrice", min);
        o.addProperty("maxDisplayPrice", max);
        o.add("minDisplayPriceObj", Catalog.price(min));
        o.add("maxDisplayPriceObj", Catalog.price(max));
        String type = str(o, "type");
        o.addProperty("isFavorite", me != 0 && req.school.first("favorites", f -> num(f, "userId") == me && num(f, "targetId") == (id > 1000 ? id - 1000 : id)
                && type.equals(str(f, "targetType"))) != null);
        o.add("specs", specs);
        o.add("teachers", teachers);
        o.add("reviews", array(reviews(req, type, id > 1000 ? id - 1000 : id)));
        return o;
    }

    private static JsonObject product(int targetId, String title, String type, JsonObject target) {
        JsonObject p = new JsonObject();
        p.addProperty("id", String.valueOf(targetId));
        p.addProperty("title", title);
        p.addProperty("targetType", type);
        p.add("target", target);
        return p;
    }

    private static JsonObject spec(Req req, int goodsId, int targetId, String title, String price, int vipLevelId, JsonArray teachers, boolean isMember, boolean certificate) {
        JsonObject s = new JsonObject();
        // A spec id names one course, or (above 1000, as goods ids do) one classroom.
        s.addProperty("id", String.valueOf(goodsId > 1000 ? 1000 + targetId : targetId));
        s.addProperty("goodsId", String.valueOf(goodsId));
        s.addProperty("targetId", String.valueOf(targetId));
        s.addProperty("title", title);
        s.addProperty("price", price);
        s.add("priceObj", Catalog.price(price));
        s.addProperty("displayPrice", price);
        s.add("displayPriceObj", Catalog.price(price));
        s.addProperty("buyable", "1");
        s.addProperty("buyableMode", "forever");
        s.addProperty("usageMode", "forever");
        s.addProperty("usageDays", "0");
        s.addProperty("taskDisplay", "1");
        s.addProperty("isMember", isMember);
        s.addProperty("hasCertificate", certificate);
        s.addProperty("canVipJoin", vipLevelId > 0 && req.userIdOrZero() != 0 && Vip.covers(req, vipLevelId));
        if (vipLevelId > 0) {
            s.add("vipLevelInfo", Vip.level(req.school.get("vipLevels", vipLevelId)));
        }
        JsonObject access = new JsonObject();
        access.addProperty("code", req.userIdOrZero() == 0 ? "user.not_login" : "success");
        access.addProperty("msg", "");
        s.add("access", access);
        s.add("services", services(req.school.get(goodsId > 1000 ? "classrooms" : "courses", targetId)));
        s.add("teachers", teachers);
        return s;
    }

    /** What a spec's course or classroom comes with: its active services, each under the name the school gives it. */
    private static JsonArray services(JsonObject target) {
        JsonArray out = new JsonArray();
        if (target == null || !target.has("service")) {
            return out;
        }
        for (JsonElement e : target.getAsJsonArray("service")) {
            JsonObject service = e.getAsJsonObject();
            if (num(service, "active") == 1) {
                JsonObject o = new JsonObject();
                o.addProperty("code", str(service, "code"));
                o.addProperty("shortName", str(service, "summary"));
                o.addProperty("fullName", str(service, "summary"));
                o.addProperty("summary", str(service, "summary"));
                out.add(o);
            }
        }
        return out;
    }

    /** A goods' reviews are those of what it sells: a classroom above 1000 (as goods ids are), else a course set. */
    private static String reviewType(String type, int id) {
        return !"goods".equals(type) ? type : id > 1000 ? "classroom" : "course";
    }

    private static int reviewTargetId(String type, int id) {
        return "goods".equals(type) && id > 1000 ? id - 1000 : id;
    }

    private static List<JsonObject> reviews(Req req, String type, int targetId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : req.school.where("reviews", x -> type.equals(str(x, "targetType")) && num(x, "targetId") == targetId)) {
            JsonObject o = r.deepCopy();
            o.add("user", req.school.userBrief(num(r, "userId")));
            out.add(o);
        }
        return out;
    }

    /** A review by a member of what is reviewed; a second one replaces the first. */
    private static Object addReview(Req req, String type, int targetId) {
        int me = req.myId();
        String content = req.required("content");
        int rating = req.intParam("rating", 5);
        if (rating < 1 || rating > 5) {
            throw ApiError.badRequest("评分须在 1 到 5 之间");
        }
        boolean member = "classroom".equals(type)
                ? req.school.first("classroomMembers", m -> num(m, "classroomId") == targetId && num(m, "userId") == me) != null
                : req.school.first("courseMembers", m -> num(m, "courseSetId") == targetId && num(m, "userId") == me) != null;
        if (!member) {
            throw new ApiError(403, 4030301, "加入学习后才能评价");
        }
        req.school.remove("reviews", x -> type.equals(str(x, "targetType")) && num(x, "targetId") == targetId && num(x, "userId") == me);
        JsonObject r = new JsonObject();
        r.addProperty("targetType", type);
        r.addProperty("targetId", targetId);
        r.addProperty("courseId", targetId);
        r.addProperty("userId", me);
        r.addProperty("content", content);
        r.addProperty("rating", rating);
        r.addProperty("createdTime", School.now());
        r.addProperty("updatedTime", School.now());
        req.school.insert("reviews", r);
        JsonObject o = r.deepCopy();
        o.add("user", req.school.userBrief(me));
        return o;
    }
}
