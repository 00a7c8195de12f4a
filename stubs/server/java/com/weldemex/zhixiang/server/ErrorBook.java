package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;
import static com.weldemex.zhixiang.server.SchoolServer.page;

/**
 * The error book (ErrorBookAPI): questions a user got wrong are kept in a pool per course or
 * item-bank exercise; the user lists them and practises them again.
 */
class ErrorBook {

    static void register(Router r) {
        r.add("GET me/wrong_books", req -> {
            int me = req.myId();
            JsonObject o = new JsonObject();
            for (String type : new String[]{"course", "classroom", "exercise"}) {
                JsonObject c = new JsonObject();
                c.addProperty("sum_wrong_num", req.school.where("wrongQuestions", w -> num(w, "userId") == me && type.equals(str(poolOf(req, w), "targetType"))).size());
                c.addProperty("target_type", type);
                c.addProperty("user_id", String.valueOf(me));
                o.add(type, c);
            }
            return o;
        });
        r.add("GET me/wrong_books/{targetType}/certain_types", req -> {
            int me = req.myId();
            String type = req.param("targetType");
            String keyword = req.param("keyWord", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : req.school.where("wrongPools", p -> num(p, "userId") == me && type.equals(str(p, "targetType")))) {
                JsonObject target = target(req, p);
                if (!str(target, "title").contains(keyword)) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", num(p, "id"));
                o.addProperty("user_id", me);
                o.addProperty("item_num", req.school.where("wrongQuestions", w -> num(w, "poolId") == num(p, "id")).size());
                o.addProperty("name", str(target, "title"));
                o.addProperty("target_type", type);
                o.add("target_data", target);
                o.addProperty("img_url", str(target.getAsJsonObject("cover"), "middle"));
                out.add(o);
            }
            return page(req, out);
        });
        r.add("GET wrong_book/{pool_id}/bank_exercise", req -> {
            JsonObject pool = pool(req, req.intParam("pool_id", 0));
            JsonArray out = new JsonArray();
            for (JsonObject m : req.school.where("exerciseModules", m -> num(m, "exerciseId") == num(pool, "targetId"))) {
                String type = "chapter".equals(str(m, "type")) ? "chapter" : "testpaper";
                int wrong = req.school.where("wrongQuestions", w -> num(w, "poolId") == num(pool, "id") && type.equals(str(w, "exerciseMediaType"))).size();
                if (wrong > 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("module", str(m, "title"));
                    o.addProperty("wrong_number", wrong);
                    o.addProperty("type", type);
                    out.add(o);
                }
            }
            return out;
        });
        r.add("GET wrong_book/{poolId}/condition", req -> {
            JsonObject pool = pool(req, req.intParam("poolId", 0));
            JsonObject o = new JsonObject();
            List<JsonObject> wrongs = req.school.where("wrongQuestions", w -> num(w, "poolId") == num(pool, "id"));
            if ("course".equals(str(pool, "targetType"))) {
                // a course pool: its plans, the kinds of task and the tasks its wrong answers came from
                JsonArray plans = new JsonArray();
                JsonArray sources = new JsonArray();
                JsonArray tasks = new JsonArray();
                String kind = req.param("courseMediaType", "");
                for (JsonObject w : wrongs) {
                    JsonObject course = req.school.get("courses", num(w, "courseId"));
                    JsonObject plan = new JsonObject();
                    plan.addProperty("id", String.valueOf(num(course, "id")));
                    plan.addProperty("title", str(course, "title"));
                    JsonObject task = new JsonObject();
                    task.addProperty("id", String.valueOf(num(w, "courseTaskId")));
                    task.addProperty("title", str(req.school.get("tasks", num(w, "courseTaskId")), "title"));
                    if (!plans.contains(plan)) plans.add(plan);
                    if (!sources.contains(w.get("courseMediaType"))) sources.add(w.get("courseMediaType"));
                    if ((kind.isEmpty() || kind.equals(str(w, "courseMediaType"))) && !tasks.contains(task)) tasks.add(task);
                }
                o.add("plans", plans);
                o.add("source", sources);
                o.add("tasks", tasks);
                return o;
            }
            if (!"exercise".equals(str(pool, "targetType"))) {
                return o;
            }
            // an item bank pool: the chapters, or the papers, its wrong answers came from
            JsonArray chapters = new JsonArray();
            for (JsonObject c : req.school.where("itemBankCategories", c -> wrongs.stream().anyMatch(w -> num(w, "chapterId") == num(c, "id")))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", String.valueOf(num(c, "id")));
                item.addProperty("parent_id", str(c, "parent_id"));
                item.addProperty("bank_id", Integer.parseInt(str(c, "bank_id")));
                item.addProperty("name", str(c, "name"));
                item.addProperty("item_num", (int) wrongs.stream().filter(w -> num(w, "chapterId") == num(c, "id")).count());
                item.addProperty("question_num", c.getAsJsonArray("itemIds").size());
                item.addProperty("depth", Integer.parseInt(str(c, "depth")));
                item.add("children", new JsonArray());
                chapters.add(item);
            }
            JsonArray papers = new JsonArray();
            for (JsonObject p : req.school.where("exerciseAssessments", p -> num(p, "exerciseId") == num(pool, "targetId") && wrongs.stream().anyMatch(w -> num(w, "testpaperId") == num(p, "assessmentId")))) {
                JsonObject item = new JsonObject();
                item.addProperty("assessmentId", num(p, "assessmentId"));
                item.addProperty("module", num(p, "moduleId"));
                item.addProperty("assessmentName", str(req.school.get("assessments", num(p, "assessmentId")), "name"));
                papers.add(item);
            }
            o.add("chapter", chapters);
            o.add("testpaper", papers);
            return o;
        });
        r.add("GET wrong_book/{pool_id}/question_show", req -> page(req, wrongItems(req, pool(req, req.intParam("pool_id", 0)), true)));
        r.add("POST wrong_books/{poolId}/start_answer", req -> {
            JsonObject pool = pool(req, req.intParam("poolId", 0));
            List<JsonObject> items = wrongItems(req, pool, false);
            int limit = req.intParam("itemNum", items.size());
            items = items.subList(0, Math.min(limit, items.size()));
            if (items.isEmpty()) {
                throw ApiError.notFound("错题");
            }
            int assessment = Assessments.assessmentOf(req, "错题练习", items);
            JsonObject record = Assessments.newRecord(req, assessment, "wrong-" + num(pool, "id"), 0, req.intParam("exerciseMode", 0));
            record.addProperty("pool_id", num(pool, "id"));
            return Assessments.data(req, record);
        });
        r.add("PUT wrong_book/{poolId}/submit_answer/{recordId}", req -> {
            JsonObject record = Assessments.record(req, req.intParam("recordId", 0));
            JsonObject body = com.google.gson.JsonParser.parseString(new String(req.body(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            record.add("response", body);
            return Assessments.finish(req, record);
        });
    }

    /** Called when a submitted answer is scored wrong: keeps the question in the user's pool. */
    static void addWrong(Req req, JsonObject record, String itemId, String questionId, List<String> given, String status) {
        String type;
        int targetId;
        if (num(record, "exercise_id") > 0) {
            type = "exercise";
            targetId = num(record, "exercise_id");
        } else if (num(record, "course_id") > 0) {
            type = "course";
            targetId = num(req.school.get("courses", num(record, "course_id")), "courseSetId");
        } else if (num(record, "pool_id") > 0) {
            JsonObject pool = req.school.get("wrongPools", num(record, "pool_id"));
            type = str(pool, "targetType");
            targetId = num(pool, "targetId");
        } else {
            return;
        }
        int me = num(record, "user_id");
        JsonObject pool = req.school.first("wrongPools", p -> num(p, "userId") == me && type.equals(str(p, "targetType")) && num(p, "targetId") == targetId);
        if (pool == null) {
            pool = new JsonObject();
            pool.addProperty("userId", me);
            pool.addProperty("targetType", type);
            pool.addProperty("targetId", targetId);
            req.school.insert("wrongPools", pool);
        }
        int poolId = num(pool, "id");
        JsonObject wrong = req.school.first("wrongQuestions", w -> num(w, "poolId") == poolId && questionId.equals(str(w, "questionId")));
        if (wrong == null) {
            wrong = new JsonObject();
            wrong.addProperty("userId", me);
            wrong.addProperty("poolId", poolId);
            wrong.addProperty("itemId", itemId);
            wrong.addProperty("questionId", questionId);
            wrong.addProperty("wrongTimes", 0);
            req.school.insert("wrongQuestions", wrong);
        }
        if (num(record, "task_id") > 0) {
            wrong.addProperty("courseId", num(record, "course_id"));
            wrong.addProperty("courseTaskId", num(record, "task_id"));
            wrong.addProperty("courseMediaType", str(req.school.get("tasks", num(record, "task_id")), "type"));
        }
        wrong.addProperty("exerciseMediaType", num(record, "category_id") > 0 ? "chapter" : "testpaper");
        wrong.addProperty(num(record, "category_id") > 0 ? "chapterId" : "testpaperId", num(record, num(record, "category_id") > 0 ? "category_id" : "assessment_id"));
        wrong.addProperty("wrongTimes", num(wrong, "wrongTimes") + 1);
        wrong.addProperty("submitTime", School.nowSeconds());
        // the latest wrong answer, shown as the question's report
        JsonObject report = new JsonObject();
        report.addProperty("question_id", questionId);
        report.addProperty("status", status);
        JsonArray response = new JsonArray();
        given.forEach(response::add);
        report.add("response", response);
        report.addProperty("score", "0");
        wrong.add("report", report);
    }

    private static JsonObject poolOf(Req req, JsonObject wrong) {
        return req.school.find("wrongPools", num(wrong, "poolId"));
    }

    private static JsonObject pool(Req req, int id) {
        JsonObject p = req.school.get("wrongPools", id);
        if (num(p, "userId") != req.myId()) {
            throw ApiError.forbidden("无权查看该错题本");
        }
        return p;
    }

    private static JsonObject target(Req req, JsonObject pool) {
        int id = num(pool, "targetId");
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        if ("exercise".equals(str(pool, "targetType"))) {
            JsonObject e = req.school.get("itemBankExercises", id);
            o.addProperty("title", str(e, "title"));
            o.add("cover", Catalog.cover(req, str(e, "picture")));
        } else if ("classroom".equals(str(pool, "targetType"))) {
            JsonObject c = req.school.get("classrooms", id);
            o.addProperty("title", str(c, "title"));
            o.add("cover", Catalog.cover(req, str(c, "picture")));
        } else {
            JsonObject s = req.school.get("courseSets", id);
            o.addProperty("title", str(s, "title"));
            o.add("cover", Catalog.cover(req, str(s, "picture")));
        }
        return o;
    }

    /** Whether the wrong answer meets the filters asked for (chapter, paper, course plan, task, kind). */
    private static boolean matches(Req req, JsonObject wrong) {
        for (String key : new String[]{"chapterId", "testpaperId", "courseId", "courseTaskId"}) {
            if (req.intParam(key, 0) != 0 && req.intParam(key, 0) != num(wrong, key)) {
                return false;
            }
        }
        for (String key : new String[]{"exerciseMediaType", "courseMediaType"}) {
            if (!req.param(key, "").isEmpty() && !req.param(key, "").equals(str(wrong, key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The pool's wrong items (of one kind of exercise when asked), each with how often it was
     * answered wrong; with reports, each wrong question carries the latest wrong answer.
     */
    private static List<JsonObject> wrongItems(Req req, JsonObject pool, boolean reports) {
        Map<String, JsonObject> items = new LinkedHashMap<>();
        for (JsonObject w : req.school.where("wrongQuestions", w -> num(w, "poolId") == num(pool, "id") && matches(req, w))) {
            JsonObject item = items.get(str(w, "itemId"));
            if (item == null) {
                item = Assessments.item(req, Integer.parseInt(str(w, "itemId"))).deepCopy();
                item.addProperty("wrong_times", 0);
                items.put(str(w, "itemId"), item);
            }
            item.addProperty("wrong_times", num(item, "wrong_times") + num(w, "wrongTimes"));
            item.addProperty("submit_time", String.valueOf(num(w, "submitTime")));
            for (JsonElement q : item.getAsJsonArray("questions")) {
                if (reports && str(q.getAsJsonObject(), "id").equals(str(w, "questionId")) && w.has("report")) {
                    q.getAsJsonObject().add("report", w.get("report"));
                }
            }
        }
        return new ArrayList<>(items.values());
    }
}
