package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;
import static com.weldemex.zhixiang.server.SchoolServer.page;

/**
 * Answering testpapers, homework and exercises (AssessmentAPI): a task's assessment (sections,
 * items, questions with their answers and scores), answer records, saved answers, and scoring on
 * submit into an answer report. Objective questions are scored against their answers; essays
 * wait for a teacher ("reviewing").
 */
class Assessments {

    static void register(Router r) {
        r.add("POST tasks/{taskId}/start_answer", Assessments::start);
        r.add("POST continue_answer", req -> data(req, record(req, req.intParam("answer_record_id", 0))));
        r.add("POST save_answer", req -> {
            JsonObject response = body(req);
            JsonObject record = record(req, num(response, "answer_record_id"));
            record.add("response", response);
            return new JsonObject();
        });
        r.add("POST pause_answer", req -> {
            JsonObject response = body(req);
            JsonObject record = record(req, num(response, "answer_record_id"));
            record.add("response", response);
            record.addProperty("status", "paused");
            record.addProperty("used_time", response.has("used_time") ? response.get("used_time").getAsString() : str(record, "used_time"));
            return record;
        });
        r.add("POST submit_answer", req -> {
            JsonObject response = body(req);
            JsonObject record = record(req, num(response, "answer_record_id"));
            record.add("response", response);
            record.addProperty("used_time", response.has("used_time") ? response.get("used_time").getAsString() : str(record, "used_time"));
            return finish(req, record);
        });
        r.add("POST answer_record/{id}/finish_answer", req -> finish(req, record(req, req.intParam("id", 0))));
        r.add("GET answer_record/{answer_record_id}", req -> data(req, record(req, req.intParam("answer_record_id", 0))));
        r.add("POST answer_record/{id}/submit_single_answer", req -> single(req, false));
        r.add("POST answer_record/{id}/review_single_answer", req -> single(req, true));
        // The AI analysis service stands in as the question's own answer and analysis.
        r.add("GET answer_record/{recordId}/question_text/{questionId}", req -> {
            record(req, req.intParam("recordId", 0));
            JsonObject q = question(req, req.param("questionId"));
            java.util.Map<String, String> o = new java.util.HashMap<>();
            o.put("question", str(q, "stem"));
            o.put("content", "请解析这道题：" + str(q, "stem"));
            return o;
        });
        r.add("POST ai/question_analysis/generate", req -> {
            req.me();
            java.util.Map<String, String> o = new java.util.HashMap<>();
            for (String k : req.form.keySet()) {
                for (JsonElement a : req.school.list("assessments")) {
                    for (JsonElement se : a.getAsJsonObject().getAsJsonArray("sections")) {
                        for (JsonElement ie : se.getAsJsonObject().getAsJsonArray("items")) {
                            for (JsonElement qe : ie.getAsJsonObject().getAsJsonArray("questions")) {
                                JsonObject q = qe.getAsJsonObject();
                                String v = req.param(k);
                                if (v != null && (v.contains(str(q, "stem")) || v.equals(str(q, "id")))) {
                                    o.put("answer", "参考答案：" + String.join("、", strings(q.getAsJsonArray("answer")))
                                            + (str(q, "analysis").isEmpty() ? "" : "。解析：" + str(q, "analysis")));
                                }
                            }
                        }
                    }
                }
            }
            return o;
        });
        r.add("GET courses/{courseId}/tasks/{taskId}/summary", req -> summary(req, req.school.get("tasks", req.intParam("taskId", 0))));
        r.add("GET exercises/{exerciseId}/summary", req -> summary(req, req.school.get("tasks", req.intParam("taskId", 0))));
        r.add("GET testpapers/{testpaperId}", Assessments::testpaper);
        r.add("GET testpaper_results/{resultId}", Assessments::testpaperResult);
        r.add("POST testpapers/{testpaperId}/actions", Assessments::testpaperAction);
        r.add("PUT testpaper_results/{resultId}", Assessments::testpaperHandIn);
        r.add("GET courses/{courseId}/homeworks/{homeworkId}/status", req -> {
            int me = req.myId();
            List<JsonObject> records = req.school.where("answerRecords", x -> num(x, "user_id") == me && num(x, "task_id") == req.intParam("homeworkId", 0));
            JsonObject o = new JsonObject();
            JsonObject latest = records.isEmpty() ? null : records.get(records.size() - 1);
            // A paused or doing record is no result yet: the summary then offers Continue.
            boolean unfinished = latest != null && ("doing".equals(str(latest, "status")) || "paused".equals(str(latest, "status")));
            o.addProperty("resultId", latest == null || unfinished ? -1 : num(latest, "id"));
            o.addProperty("doTimes", records.stream().filter(x -> !"doing".equals(str(x, "status")) && !"paused".equals(str(x, "status"))).count());
            return o;
        });
        r.add("GET items/{itemId}", req -> item(req, req.intParam("itemId", 0)));
        r.add("GET me/question_favorites", req -> {
            int me = req.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : req.school.where("questionFavorites", f -> num(f, "user_id") == me)) {
                out.add(favorite(req, f));
            }
            return page(req, out);
        });
        r.add("DELETE me/question_favorite/{id}", req -> {
            int me = req.myId();
            String id = req.param("id");
            String questionId = req.param("question_id");
            String targetType = req.param("target_type");
            String targetId = req.param("target_id");
            // The favourite of that id, or the one of that question in that paper (a paper not named: any).
            boolean removed = req.school.remove("questionFavorites", f -> num(f, "user_id") == me
                    && (id.equals(str(f, "id")) || questionId != null && questionId.equals(str(f, "question_id"))
                    && (targetType == null || targetType.equals(str(f, "target_type")))
                    && (targetId == null || targetId.equals(str(f, "target_id")))));
            JsonObject o = new JsonObject();
            o.addProperty("result", removed);
            return o;
        });
        r.add("POST me/question_favorite", req -> {
            JsonObject f = new JsonObject();
            f.addProperty("user_id", req.myId());
            f.addProperty("target_type", req.param("target_type"));
            f.addProperty("target_id", req.param("target_id"));
            f.addProperty("question_id", req.param("question_id"));
            f.addProperty("created_time", School.nowSeconds());
            return req.school.insert("questionFavorites", f);
        });
        r.add("GET assessments/{assessmentId}/question_favorites", req -> favorites(req, req.param("assessmentId")));
    }

    private static JsonObject body(Req req) {
        if (req.json().size() > 0) {
            return req.json();
        }
        String text = new String(req.body(), StandardCharsets.UTF_8);
        if (text.trim().startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        for (String k : req.form.keySet()) {
            o.addProperty(k, req.param(k));
        }
        return o;
    }

    /**
     * A homework or exercise task's summary: its assessment (name, question counts by type) and
     * the user's latest answer record on it.
     */
    private static Object summary(Req req, JsonObject task) {
        int me = req.myId();
        JsonObject assessment = req.school.get("assessments", num(task, "testpaperId"));
        JsonObject counts = new JsonObject();
        int items = 0;
        for (JsonElement se : assessment.getAsJsonArray("sections")) {
            for (JsonElement ie : se.getAsJsonObject().getAsJsonArray("items")) {
                String type = str(ie.getAsJsonObject(), "type");
                counts.addProperty(type, (counts.has(type) ? counts.get(type).getAsInt() : 0) + 1);
                items++;
            }
        }
        counts.addProperty("total", items);
        JsonObject info = new JsonObject();
        info.addProperty("id", num(assessment, "id"));
        info.addProperty("name", str(assessment, "name"));
        info.addProperty("description", str(assessment, "description"));
        info.addProperty("itemCount", items);
        info.add("itemCounts", counts);
        List<JsonObject> records = req.school.where("answerRecords", x -> num(x, "user_id") == me && num(x, "task_id") == num(task, "id"));
        if (!records.isEmpty()) {
            JsonObject latest = new JsonObject();
            latest.addProperty("id", num(records.get(records.size() - 1), "id"));
            latest.addProperty("status", str(records.get(records.size() - 1), "status"));
            info.add("latestResult", latest);
            info.add("lastExerciseResult", latest);
        }
        JsonObject o = new JsonObject();
        o.add("taskInfo", info);
        return o;
    }

    /**
     * A testpaper task's intro (TestpaperAPI): the paper's name, score, time limit and counts by
     * question type, the task, and the user's latest result on it.
     */
    private static Object testpaper(Req req) {
        int me = req.myId();
        JsonObject task = req.school.get("tasks", req.intParam("targetId", 0));
        JsonObject paper = paper(req, task);
        JsonObject o = new JsonObject();
        o.add("testpaper", paper);
        o.add("items", paper.getAsJsonObject("metas").get("counts"));
        o.add("task", StudyRoutes.task(req, task));
        List<JsonObject> records = req.school.where("answerRecords", x -> num(x, "user_id") == me && num(x, "task_id") == num(task, "id"));
        if (!records.isEmpty()) {
            JsonObject last = records.get(records.size() - 1);
            JsonObject result = new JsonObject();
            result.addProperty("id", num(last, "id"));
            result.addProperty("status", str(last, "status"));
            result.addProperty("score", last.has("report") ? Double.parseDouble(str(last.getAsJsonObject("report"), "score")) : 0);
            o.add("testpaperResult", result);
        }
        return o;
    }

    /** The testpaper of a task: name, score, time limit and counts by question type. */
    private static JsonObject paper(Req req, JsonObject task) {
        JsonObject summary = ((JsonObject) summary(req, task)).getAsJsonObject("taskInfo");
        JsonObject assessment = req.school.get("assessments", num(task, "testpaperId"));
        JsonObject counts = summary.getAsJsonObject("itemCounts").deepCopy();
        counts.remove("total");
        JsonObject metas = new JsonObject();
        metas.add("counts", counts);
        JsonArray seq = new JsonArray();
        counts.keySet().forEach(seq::add);
        metas.add("question_type_seq", seq);
        JsonObject paper = new JsonObject();
        paper.addProperty("id", num(assessment, "id"));
        paper.addProperty("name", str(assessment, "name"));
        paper.addProperty("description", str(assessment, "description"));
        paper.addProperty("itemCount", summary.get("itemCount").getAsInt());
        paper.addProperty("score", Double.parseDouble(str(assessment, "total_score")));
        paper.addProperty("limitedTime", num(task, "limitedTime"));
        paper.addProperty("status", "open");
        paper.addProperty("type", "testpaper");
        paper.add("metas", metas);
        return paper;
    }

    /**
     * A testpaper result in the old format (TestpaperResult): the paper, the record's score and
     * state, and per question type its questions with the answers given and accuracy.
     */
    private static Object testpaperResult(Req req) {
        JsonObject record = record(req, req.intParam("resultId", 0));
        JsonObject report = record.has("report") ? record.getAsJsonObject("report") : new JsonObject();
        java.util.Map<String, JsonObject> given = new java.util.HashMap<>();
        if (report.has("section_reports")) {
            for (JsonElement s : report.getAsJsonArray("section_reports")) {
                for (JsonElement i : s.getAsJsonObject().getAsJsonArray("item_reports")) {
                    for (JsonElement q : i.getAsJsonObject().getAsJsonArray("question_reports")) {
                        given.put(str(q.getAsJsonObject(), "question_id"), q.getAsJsonObject());
                    }
                }
            }
        }
        JsonObject accuracy = new JsonObject();
        JsonObject items = oldItems(req.school.get("assessments", Integer.parseInt(str(record, "assessment_id"))), given, accuracy);
        JsonObject result = new JsonObject();
        result.addProperty("id", num(record, "id"));
        result.addProperty("status", str(record, "status"));
        result.addProperty("score", report.has("score") ? Double.parseDouble(str(report, "score")) : 0);
        result.addProperty("checkedTime", report.has("review_time") ? Long.parseLong(str(report, "review_time")) : 0);
        result.addProperty("teacherSay", report.has("comment") ? str(report, "comment") : "");
        result.addProperty("endTime", Integer.parseInt(str(record, "end_time")));
        JsonObject o = new JsonObject();
        o.add("testpaper", paper(req, req.school.get("tasks", num(record, "task_id"))));
        o.add("testpaperResult", result);
        o.add("items", items);
        o.add("accuracy", accuracy);
        o.addProperty("resultShow", true);
        o.add("favorites", new JsonArray());
        return o;
    }

    /** The assessment's questions in the old format, grouped by type, with the answers given and accuracy. */
    private static JsonObject oldItems(JsonObject assessment, java.util.Map<String, JsonObject> given, JsonObject accuracy) {
        JsonObject items = new JsonObject();
        for (JsonElement se : numbered(assessment).getAsJsonArray("sections")) {
            for (JsonElement ie : se.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = ie.getAsJsonObject();
                String type = str(item, "type");
                JsonArray subs = new JsonArray();
                for (JsonElement qe : item.getAsJsonArray("questions")) {
                    subs.add(oldQuestion(qe.getAsJsonObject(), given.get(str(qe.getAsJsonObject(), "id")), accuracy, type));
                }
                JsonObject question = subs.get(0).getAsJsonObject();
                if ("material".equals(type)) {
                    question = new JsonObject();
                    question.addProperty("id", num(item, "id"));
                    question.addProperty("type", type);
                    question.addProperty("stem", str(item, "material"));
                    question.addProperty("analysis", str(item, "analysis"));
                    question.add("subs", subs);
                }
                if (!items.has(type)) {
                    items.add(type, new JsonArray());
                }
                items.getAsJsonArray(type).add(question);
            }
        }
        return items;
    }

    /**
     * Starts ("do", going on with an attempt left open) or restarts ("redo") the task's testpaper
     * the old way (TestpaperActivity): the paper, the attempt, and its questions by type.
     */
    private static Object testpaperAction(Req req) {
        int me = req.myId();
        JsonObject task = req.school.get("tasks", req.intParam("targetId", 0));
        if (Catalog.courseMember(req, num(task, "courseId"), me) == null && num(task, "isFree") == 0) {
            throw new ApiError(403, 5001620, "你还不是该课程的学员");
        }
        JsonObject record = "redo".equals(req.param("action")) ? null : req.school.first("answerRecords", x -> num(x, "user_id") == me
                && num(x, "task_id") == num(task, "id") && ("doing".equals(str(x, "status")) || "paused".equals(str(x, "status"))));
        if (record == null) {
            record = newRecord(req, num(task, "testpaperId"), String.valueOf(num(task, "id")), num(task, "limitedTime"), 0);
            record.addProperty("task_id", num(task, "id"));
            record.addProperty("course_id", num(task, "courseId"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", num(record, "id"));
        result.addProperty("status", "doing");
        result.addProperty("score", 0);
        result.addProperty("endTime", 0);
        JsonObject items = oldItems(req.school.get("assessments", num(task, "testpaperId")), new java.util.HashMap<>(), new JsonObject());
        for (String type : items.keySet()) {
            for (JsonElement q : items.getAsJsonArray(type)) {
                q.getAsJsonObject().remove("testResult");
                if (q.getAsJsonObject().has("subs")) {
                    q.getAsJsonObject().getAsJsonArray("subs").forEach(sub -> sub.getAsJsonObject().remove("testResult"));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("testpaper", paper(req, task));
        o.add("testpaperResult", result);
        o.add("items", items);
        return o;
    }

    /**
     * Hands in an old-way attempt: data[questionId][i] holds choice indexes, 1/0 for true/false or
     * text; they are scored as the new way's answers and the result is answered in the old format.
     */
    private static Object testpaperHandIn(Req req) {
        JsonObject record = record(req, req.intParam("resultId", 0));
        JsonObject assessment = req.school.get("assessments", Integer.parseInt(str(record, "assessment_id")));
        JsonObject singles = new JsonObject();
        for (JsonElement se : assessment.getAsJsonArray("sections")) {
            for (JsonElement ie : se.getAsJsonObject().getAsJsonArray("items")) {
                for (JsonElement qe : ie.getAsJsonObject().getAsJsonArray("questions")) {
                    JsonObject q = qe.getAsJsonObject();
                    String mode = str(q, "answer_mode");
                    JsonArray response = new JsonArray();
                    for (String v : req.values("data[" + str(q, "id") + "]")) {
                        boolean index = mode.contains("choice") && v.matches("\\d");
                        response.add("true_false".equals(mode) ? ("1".equals(v) ? "T" : "0".equals(v) ? "F" : v)
                                : index ? String.valueOf((char) ('A' + Integer.parseInt(v))) : v);
                    }
                    JsonObject entry = new JsonObject();
                    entry.add("response", response);
                    singles.add(str(q, "id"), entry);
                }
            }
        }
        record.add("singles", singles);
        record.remove("response");
        record.addProperty("used_time", req.param("usedTime", "0"));
        finish(req, record);
        return testpaperResult(req);
    }

    /** A question in the old format: choices by index, true/false as 1/0, its result as testResult. */
    private static JsonObject oldQuestion(JsonObject q, JsonObject report, JsonObject accuracy, String itemType) {
        String mode = str(q, "answer_mode");
        String type = "material".equals(itemType) ? ("true_false".equals(mode) ? "determine" : "text".equals(mode) ? "fill"
                : "rich_text".equals(mode) ? "essay" : mode) : itemType;
        JsonArray choices = new JsonArray();
        for (JsonElement p : q.getAsJsonArray("response_points")) {
            JsonObject point = p.getAsJsonObject();
            JsonObject option = point.has("radio") ? point.getAsJsonObject("radio") : point.getAsJsonObject("checkbox");
            if (option != null) {
                choices.add(str(option, "text"));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", num(q, "id"));
        o.addProperty("questionId", num(q, "id"));
        o.addProperty("type", type);
        o.addProperty("stem", str(q, "stem"));
        o.addProperty("seq", num(q, "seq"));
        o.addProperty("score", Double.parseDouble(str(q, "score")));
        o.addProperty("analysis", str(q, "analysis"));
        o.add("answer", oldAnswers(q.getAsJsonArray("answer"), mode));
        JsonObject metas = new JsonObject();
        metas.add("choices", choices);
        o.add("metas", metas);
        String status = report == null ? "no_answer" : str(report, "status");
        JsonObject r = new JsonObject();
        r.addProperty("questionId", num(q, "id"));
        r.addProperty("status", "part_right".equals(status) ? "partRight" : "no_answer".equals(status) ? "noAnswer"
                : "reviewing".equals(status) ? "none" : status);
        r.addProperty("score", report == null ? 0 : Double.parseDouble(str(report, "score")));
        r.add("answer", report == null ? new JsonArray() : oldAnswers(report.getAsJsonArray("response"), mode));
        o.add("testResult", r);
        JsonObject a = accuracy.has(itemType) ? accuracy.getAsJsonObject(itemType) : new JsonObject();
        accuracy.add(itemType, a);
        for (String k : new String[]{"all", "right", "wrong", "partRight", "noAnswer", "score", "totalScore"}) {
            if (!a.has(k)) {
                a.addProperty(k, 0);
            }
        }
        a.addProperty("all", a.get("all").getAsInt() + 1);
        if (a.has(r.get("status").getAsString())) {
            a.addProperty(r.get("status").getAsString(), a.get(r.get("status").getAsString()).getAsInt() + 1);
        }
        a.addProperty("score", a.get("score").getAsDouble() + r.get("score").getAsDouble());
        a.addProperty("totalScore", a.get("totalScore").getAsDouble() + Double.parseDouble(str(q, "score")));
        a.addProperty("hasEssay", a.has("hasEssay") && a.get("hasEssay").getAsBoolean() || "essay".equals(type));
        return o;
    }

    /** Letters become choice indexes, T/F becomes 1/0; other answers stay as given. */
    private static JsonArray oldAnswers(JsonArray answers, String mode) {
        JsonArray out = new JsonArray();
        for (String a : strings(answers)) {
            boolean choice = mode.contains("choice") && a.length() == 1 && Character.isUpperCase(a.charAt(0));
            out.add("true_false".equals(mode) ? ("T".equals(a) ? "1" : "0") : choice ? String.valueOf(a.charAt(0) - 'A') : a);
        }
        return out;
    }

    /** Starts (or goes on with) the user's answer record for the task's assessment. */
    private static Object start(Req req) {
        int me = req.myId();
        JsonObject task = req.school.get("tasks", req.intParam("taskId", 0));
        int courseId = num(task, "courseId");
        if (Catalog.courseMember(req, courseId, me) == null && num(task, "isFree") == 0) {
            throw new ApiError(403, 5001620, "你还不是该课程的学员");
        }
        int assessmentId = num(task, "testpaperId");
        req.school.get("assessments", assessmentId);
        JsonObject record = req.school.first("answerRecords", x -> num(x, "user_id") == me && num(x, "task_id") == num(task, "id")
                && !"finished".equals(str(x, "status")) && !"reviewing".equals(str(x, "status")));
        if (record == null) {
            record = newRecord(req, assessmentId, String.valueOf(num(task, "id")), num(task, "limitedTime"), req.intParam("exerciseMode", 0));
            record.addProperty("task_id", num(task, "id"));
            record.addProperty("course_id", courseId);
        }
        record.addProperty("status", "doing");
        return data(req, record);
    }

    /** A new answer record of the signed-in user on an assessment. */
    static JsonObject newRecord(Req req, int assessmentId, String sceneId, int limitedTime, int exerciseMode) {
        JsonObject record = new JsonObject();
        record.addProperty("user_id", req.myId());
        record.addProperty("assessment_id", String.valueOf(assessmentId));
        record.addProperty("answer_scene_id", sceneId);
        record.addProperty("begin_time", String.valueOf(School.nowSeconds()));
        record.addProperty("end_time", "0");
        record.addProperty("status", "doing");
        record.addProperty("used_time", "0");
        record.addProperty("answer_report_id", "0");
        record.addProperty("exam_mode", 0);
        record.addProperty("exercise_mode", exerciseMode);
        record.addProperty("limited_time", limitedTime);
        return req.school.insert("answerRecords", record);
    }

    /** An assessment made of the given items (chapter exercises, error-book practice). */
    static int assessmentOf(Req req, String name, List<JsonObject> items) {
        JsonObject a = new JsonObject();
        JsonArray list = new JsonArray();
        int questions = 0;
        double total = 0;
        for (JsonObject i : items) {
            list.add(i.deepCopy());
            for (JsonElement q : i.getAsJsonArray("questions")) {
                questions++;
                total += Double.parseDouble(str(q.getAsJsonObject(), "score"));
            }
        }
        req.school.insert("assessments", a);
        String id = String.valueOf(num(a, "id"));
        a.addProperty("id", id);
        a.addProperty("bank_id", "1");
        a.addProperty("name", name);
        a.addProperty("description", "");
        a.addProperty("total_score", String.valueOf(total));
        a.addProperty("question_count", String.valueOf(questions));
        a.addProperty("item_count", String.valueOf(items.size()));
        JsonObject section = new JsonObject();
        section.addProperty("id", id);
        section.addProperty("name", "题目");
        section.addProperty("seq", "1");
        section.addProperty("total_score", String.valueOf(total));
        section.addProperty("assessment_id", id);
        section.addProperty("item_count", String.valueOf(items.size()));
        section.addProperty("question_count", questions);
        section.add("items", list);
        JsonArray sections = new JsonArray();
        sections.add(section);
        a.add("sections", sections);
        return num(a, "id");
    }

    static JsonObject record(Req req, int id) {
        JsonObject record = req.school.get("answerRecords", id);
        if (num(record, "user_id") != req.myId()) {
            throw ApiError.forbidden("无权查看该答题记录");
        }
        return record;
    }

    /** AssessmentDataBean: the assessment, its scene, the record, saved answers and the report. */
    static JsonObject data(Req req, JsonObject record) {
        JsonObject o = new JsonObject();
        JsonObject assessment = numbered(req.school.get("assessments", Integer.parseInt(str(record, "assessment_id"))));
        o.add("assessment", assessment);
        JsonObject scene = new JsonObject();
        scene.addProperty("id", str(record, "answer_scene_id"));
        scene.addProperty("limited_time", num(record, "limited_time"));
        scene.addProperty("do_times", 0);
        scene.addProperty("redo_interval", 0);
        scene.addProperty("need_score", 1);
        scene.addProperty("manual_marking", 1);
        scene.addProperty("pass_score", passScore(assessment));
        o.add("answer_scene", scene);
        JsonObject out = record.deepCopy();
        out.remove("response");
        out.remove("report");
        out.addProperty("id", String.valueOf(num(record, "id")));
        out.addProperty("user_id", String.valueOf(num(record, "user_id")));
        o.add("answer_record", out);
        o.addProperty("answerRecordId", num(record, "id"));
        o.addProperty("reviewedCount", record.has("singles") ? record.getAsJsonObject("singles").size() : 0);
        if (record.has("response")) {
            o.add("assessment_response", record.get("response"));
        }
        if (record.has("report")) {
            o.add("answer_report", record.get("report"));
            o.addProperty("resultShow", true);
        }
        o.add("questionFavorite", favorites(req, str(record, "assessment_id")));
        return o;
    }

    /**
     * A copy of the paper as it is handed out, its questions numbered from 1 (its items keep the
     * bank's numbers where the bank shows them).
     */
    private static JsonObject numbered(JsonObject assessment) {
        JsonObject copy = assessment.deepCopy();
        int seq = 0;
        for (JsonElement se : copy.getAsJsonArray("sections")) {
            for (JsonElement ie : se.getAsJsonObject().getAsJsonArray("items")) {
                for (JsonElement q : ie.getAsJsonObject().getAsJsonArray("questions")) {
                    q.getAsJsonObject().addProperty("seq", String.valueOf(++seq));
                }
            }
        }
        return copy;
    }

    /** The user's question favorites saved from the paper (ItemQuestionFavorite: their target is its id). */
    private static JsonArray favorites(Req req, String assessmentId) {
        int me = req.myId();
        return SchoolServer.array(req.school.where("questionFavorites", f -> num(f, "user_id") == me && assessmentId.equals(str(f, "target_id"))));
    }

    /** The score an answer passes at: the paper's pass score, else 60% of its total. */
    static double passScore(JsonObject assessment) {
        return assessment.has("pass_score") ? Double.parseDouble(str(assessment, "pass_score"))
                : Double.parseDouble(str(assessment, "total_score")) * 0.6;
    }

    /** A question favorite with its question, item id and the assessment it was saved from. */
    private static JsonObject favorite(Req req, JsonObject f) {
        JsonObject o = f.deepCopy();
        String questionId = str(f, "question_id");
        JsonObject q = question(req, questionId);
        o.add("question", q);
        o.addProperty("item_id", str(q, "item_id"));
        // whatever the paper's kind (chapter, exercise, homework...), the target is the paper
        JsonObject a = req.school.find("assessments", num(f, "target_id"));
        if (a != null) {
            JsonObject brief = new JsonObject();
            for (String key : new String[]{"id", "name", "description", "total_score", "question_count"}) {
                brief.add(key, a.get(key));
            }
            o.add("assessment", brief);
        }
        return o;
    }

    static JsonObject question(Req req, String id) {
        for (JsonElement a : req.school.list("assessments")) {
            for (JsonElement s : a.getAsJsonObject().getAsJsonArray("sections")) {
                for (JsonElement i : s.getAsJsonObject().getAsJsonArray("items")) {
                    for (JsonElement q : i.getAsJsonObject().getAsJsonArray("questions")) {
                        if (str(q.getAsJsonObject(), "id").equals(id)) {
                            return q.getAsJsonObject();
                        }
                    }
                }
            }
        }
        throw ApiError.notFound("题目 " + id);
    }

    static JsonObject item(Req req, int id) {
        for (JsonElement a : req.school.list("assessments")) {
            for (JsonElement s : a.getAsJsonObject().getAsJsonArray("sections")) {
                for (JsonElement i : s.getAsJsonObject().getAsJsonArray("items")) {
                    if (num(i.getAsJsonObject(), "id") == id) {
                        return i.getAsJsonObject();
                    }
                }
            }
        }
        throw ApiError.notFound("题目 #" + id);
    }

    /** Scores the saved answers into an answer report and closes the record. */
    static Object finish(Req req, JsonObject record) {
        JsonObject assessment = req.school.get("assessments", Integer.parseInt(str(record, "assessment_id")));
        JsonObject response = record.has("response") ? record.getAsJsonObject("response") : new JsonObject();
        double score = 0;
        double total = 0;
        int right = 0;
        int questions = 0;
        boolean reviewing = false;
        JsonArray sectionReports = new JsonArray();
        for (JsonElement se : assessment.getAsJsonArray("sections")) {
            JsonObject section = se.getAsJsonObject();
            JsonArray itemReports = new JsonArray();
            double sectionScore = score;
            int sectionRight = right;
            int sectionQuestions = questions;
            for (JsonElement ie : section.getAsJsonArray("items")) {
                JsonObject item = ie.getAsJsonObject();
                JsonArray questionReports = new JsonArray();
                double itemScore = 0;
                for (JsonElement qe : item.getAsJsonArray("questions")) {
                    JsonObject q = qe.getAsJsonObject();
                    questions++;
                    double full = Double.parseDouble(str(q, "score"));
                    total += full;
                    List<String> given = given(record, response, str(q, "id"));
                    String status = judge(q, given);
                    double got = "right".equals(status) ? full : 0;
                    if ("right".equals(status)) {
                        right++;
                    }
                    reviewing |= "reviewing".equals(status);
                    itemScore += got;
                    if ("wrong".equals(status) || "part_right".equals(status)) {
                        ErrorBook.addWrong(req, record, str(item, "id"), str(q, "id"), given, status);
                    }
                    JsonObject qr = new JsonObject();
                    qr.addProperty("question_id", str(q, "id"));
                    qr.addProperty("item_id", str(item, "id"));
                    qr.addProperty("total_score", str(q, "score"));
                    qr.addProperty("score", String.valueOf(got));
                    qr.addProperty("status", status);
                    JsonArray resp = new JsonArray();
                    given.forEach(resp::add);
                    qr.add("response", resp);
                    questionReports.add(qr);
                }
                score += itemScore;
                JsonObject ir = new JsonObject();
                ir.addProperty("item_id", str(item, "id"));
                ir.addProperty("score", String.valueOf(itemScore));
                ir.add("question_reports", questionReports);
                itemReports.add(ir);
            }
            JsonObject sr = new JsonObject();
            sr.addProperty("section_id", str(section, "id"));
            sr.addProperty("section_name", str(section, "name"));
            sr.addProperty("score", score - sectionScore);
            sr.addProperty("question_count", String.valueOf(questions - sectionQuestions));
            sr.addProperty("right_question_num", String.valueOf(right - sectionRight));
            sr.add("item_reports", itemReports);
            sectionReports.add(sr);
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", String.valueOf(num(record, "id")));
        report.addProperty("answer_record_id", String.valueOf(num(record, "id")));
        report.addProperty("assessment_id", str(record, "assessment_id"));
        report.addProperty("user_id", String.valueOf(num(record, "user_id")));
        report.addProperty("total_score", String.valueOf(total));
        report.addProperty("score", String.valueOf(score));
        report.addProperty("objective_score", String.valueOf(score));
        report.addProperty("subjective_score", "0");
        report.addProperty("right_question_count", right);
        report.addProperty("right_rate", questions == 0 ? "0" : String.valueOf(right * 100 / questions));
        report.addProperty("review_time", reviewing ? "0" : String.valueOf(School.nowSeconds()));
        report.addProperty("grade", score >= passScore(assessment) ? "passed" : "unpassed");
        report.addProperty("comment", "");
        report.add("section_reports", sectionReports);
        record.add("report", report);
        record.addProperty("status", reviewing ? "reviewing" : "finished");
        record.addProperty("end_time", String.valueOf(School.nowSeconds()));
        record.addProperty("answer_report_id", String.valueOf(num(record, "id")));
        record.addProperty("rightRate", report.get("right_rate").getAsString());
        JsonObject out = record.deepCopy();
        out.remove("response");
        out.remove("report");
        out.addProperty("id", String.valueOf(num(record, "id")));
        return out;
    }

    /**
     * The teacher marks the user's latest testpaper awaiting review in the back office: each
     * answer left to a teacher gets the score, at most its own, and the record is finished.
     * Returns the record, or null when none waits.
     */
    static JsonObject review(School school, int userId, double score) {
        List<JsonObject> waiting = school.where("answerRecords", x -> num(x, "user_id") == userId && "reviewing".equals(str(x, "status"))
                && "testpaper".equals(str(school.get("tasks", num(x, "task_id")), "type")));
        if (waiting.isEmpty()) {
            return null;
        }
        JsonObject record = waiting.get(waiting.size() - 1);
        JsonObject report = record.getAsJsonObject("report");
        double added = 0;
        int right = report.get("right_question_count").getAsInt();
        int questions = 0;
        for (JsonElement se : report.getAsJsonArray("section_reports")) {
            JsonObject sr = se.getAsJsonObject();
            for (JsonElement ie : sr.getAsJsonArray("item_reports")) {
                JsonObject ir = ie.getAsJsonObject();
                for (JsonElement qe : ir.getAsJsonArray("question_reports")) {
                    JsonObject qr = qe.getAsJsonObject();
                    questions++;
                    if (!"reviewing".equals(str(qr, "status"))) {
                        continue;
                    }
                    double full = Double.parseDouble(str(qr, "total_score"));
                    double got = Math.min(score, full);
                    qr.addProperty("score", String.valueOf(got));
                    qr.addProperty("status", got >= full ? "right" : got > 0 ? "part_right" : "wrong");
                    if (got >= full) {
                        right++;
                        sr.addProperty("right_question_num", String.valueOf(Integer.parseInt(str(sr, "right_question_num")) + 1));
                    }
                    ir.addProperty("score", String.valueOf(Double.parseDouble(str(ir, "score")) + got));
                    sr.addProperty("score", sr.get("score").getAsDouble() + got);
                    added += got;
                }
            }
        }
        double total = Double.parseDouble(str(report, "score")) + added;
        report.addProperty("score", String.valueOf(total));
        report.addProperty("subjective_score", String.valueOf(added));
        report.addProperty("right_question_count", right);
        report.addProperty("right_rate", questions == 0 ? "0" : String.valueOf(right * 100 / questions));
        report.addProperty("review_time", String.valueOf(School.nowSeconds()));
        report.addProperty("grade", total >= passScore(school.get("assessments", Integer.parseInt(str(record, "assessment_id")))) ? "passed" : "unpassed");
        record.addProperty("status", "finished");
        record.addProperty("rightRate", report.get("right_rate").getAsString());
        return record;
    }

    /** The answer the record holds for a question: saved with the paper, else sent on its own. */
    private static List<String> given(JsonObject record, JsonObject response, String questionId) {
        List<String> given = responseOf(response, questionId);
        if (given.isEmpty() && record.has("singles") && record.getAsJsonObject("singles").has(questionId)) {
            given = strings(record.getAsJsonObject("singles").getAsJsonObject(questionId).getAsJsonArray("response"));
        }
        return given;
    }

    /** Each question of the record's assessment with the verdict on the answer the record holds. */
    static Map<String, String> verdicts(Req req, JsonObject record) {
        JsonObject assessment = req.school.get("assessments", Integer.parseInt(str(record, "assessment_id")));
        JsonObject response = record.has("response") ? record.getAsJsonObject("response") : new JsonObject();
        Map<String, String> out = new LinkedHashMap<>();
        for (JsonElement se : assessment.getAsJsonArray("sections")) {
            for (JsonElement ie : se.getAsJsonObject().getAsJsonArray("items")) {
                for (JsonElement qe : ie.getAsJsonObject().getAsJsonArray("questions")) {
                    String id = str(qe.getAsJsonObject(), "id");
                    out.put(id, judge(qe.getAsJsonObject(), given(record, response, id)));
                }
            }
        }
        return out;
    }

    /** right, part_right, wrong, no_answer, or reviewing for what a teacher marks. */
    static String judge(JsonObject q, List<String> given) {
        if (given.isEmpty() || given.stream().allMatch(String::isEmpty)) {
            return "no_answer";
        }
        if ("rich_text".equals(str(q, "answer_mode"))) {
            return "reviewing";
        }
        List<String> answer = strings(q.getAsJsonArray("answer"));
        if (new HashSet<>(answer).equals(new HashSet<>(given)) && answer.size() == given.size()) {
            return "right";
        }
        return "choice".equals(str(q, "answer_mode")) && answer.containsAll(given) ? "part_right" : "wrong";
    }

    /**
     * One question answered on its own (exercise mode): judged at once and kept with the record;
     * the answer and analysis come back with the verdict.
     */
    private static Object single(Req req, boolean review) {
        JsonObject record = record(req, req.intParam("id", 0));
        JsonObject body = body(req);
        String qid = body.has("question_id") ? str(body, "question_id") : str(body, "questionId");
        JsonObject question = null;
        int questions = 0;
        JsonObject assessment = req.school.get("assessments", Integer.parseInt(str(record, "assessment_id")));
        for (JsonElement se : assessment.getAsJsonArray("sections")) {
            for (JsonElement ie : se.getAsJsonObject().getAsJsonArray("items")) {
                for (JsonElement qe : ie.getAsJsonObject().getAsJsonArray("questions")) {
                    questions++;
                    if (str(qe.getAsJsonObject(), "id").equals(qid)) {
                        question = qe.getAsJsonObject();
                    }
                }
            }
        }
        if (question == null) {
            throw ApiError.notFound("题目 " + qid);
        }
        if (!record.has("singles")) {
            record.add("singles", new JsonObject());
        }
        JsonObject singles = record.getAsJsonObject("singles");
        JsonArray given = body.has("response") && body.get("response").isJsonArray() ? body.getAsJsonArray("response") : new JsonArray();
        String status = review && body.has("status") ? str(body, "status") : judge(question, strings(given));
        JsonObject entry = new JsonObject();
        entry.add("response", given);
        entry.addProperty("status", status);
        entry.addProperty("reviewed", review);
        singles.add(qid, entry);
        JsonObject o = new JsonObject();
        o.addProperty("questionId", qid);
        o.addProperty("status", status);
        o.add("response", given);
        o.add("answer", question.get("answer"));
        o.addProperty("questionAnalysis", str(question, "analysis"));
        // the app counts a question as done once answered, self-reviewed or not
        o.addProperty("reviewedCount", singles.size());
        o.addProperty("totalCount", singles.size());
        if ("wrong".equals(status) || "part_right".equals(status)) {
            String itemId = str(question, "item_id");
            ErrorBook.addWrong(req, record, itemId, qid, strings(given), status);
        }
        // the last question answered closes the record into its report ("View Result" opens it)
        if (singles.size() == questions && !record.has("report")) {
            finish(req, record);
        }
        return o;
    }

    /** The answer sent for a question: section_responses / item_responses / question_responses. */
    private static List<String> responseOf(JsonObject response, String questionId) {
        if (!response.has("section_responses")) {
            return new ArrayList<>();
        }
        for (JsonElement s : response.getAsJsonArray("section_responses")) {
            for (JsonElement i : s.getAsJsonObject().getAsJsonArray("item_responses")) {
                for (JsonElement q : i.getAsJsonObject().getAsJsonArray("question_responses")) {
                    if (questionId.equals(str(q.getAsJsonObject(), "question_id"))) {
                        return strings(q.getAsJsonObject().getAsJsonArray("response"));
                    }
                }
            }
        }
        return new ArrayList<>();
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsString());
            }
        }
        return out;
    }
}
