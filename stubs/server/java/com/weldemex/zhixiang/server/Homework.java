/*
 * Starting an attempt reuses the user's open "doing" result for the task or stores a new one, and
 * a PUT is accepted only while that result is still "doing"; it gathers the data[questionId] form
 * values, scores each question, and sets the result to reviewing when any answered essay waits for
 * the teacher, otherwise to passed or unpassed at 60% of the total score.
 */
package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;

/**
 * Homework the older way (HomeworkAPI v3): the homework task's questions in the testpaper shape
 * (type, stem, metas.choices, answer), a result per attempt, answers sent as data[questionId][i]
 * and scored per question. The questions are the task's assessment items.
 */
class Homework {

    static void register(Router r) {
        r.add("POST homeworks/{homeworkId}/results", req -> {
            int me = req.myId();
            JsonObject task = req.school.get("tasks", req.intParam("targetId", 0));
            if (Catalog.courseMember(req, num(task, "courseId"), me) == null) {
                throw new ApiError(403, 5001620, "你还不是该课程的学员");
            }
            JsonObject result = req.school.first("homeworkResults", x -> num(x, "userId") == me && num(x, "taskId") == num(task, "id")
                    && "doing".equals(str(x, "status")));
            if (result == null) {
                result = new JsonObject();
                result.addProperty("userId", me);
                result.addProperty("taskId", num(task, "id"));
                result.addProperty("testId", num(task, "testpaperId"));
                result.addProperty("status", "doing");
                result.addProperty("passedStatus", "none");
                result.addProperty("createdTime", School.now());
                req.school.insert("homeworkResults", result);
            }
            return bean(req, result, false);
        });
        r.add("GET homeworks/{homeworkId}/results/{resultId}", req -> bean(req, result(req), true));
        r.add("PUT homeworks/{homeworkId}/results/{resultId}", req -> {
            JsonObject result = result(req);
            if (!"doing".equals(str(result, "status"))) {
                throw new ApiError(403, 4030701, "作业已提交");
            }
            JsonObject answers = new JsonObject();
            for (String key : req.form.keySet()) {
                if (key.startsWith("data[")) {
                    String qid = key.substring(5, key.indexOf(']'));
                    if (!answers.has(qid)) {
                        answers.add(qid, new JsonArray());
                    }
                    answers.getAsJsonArray(qid).add(req.param(key));
                }
            }
            result.add("answers", answers);
            result.addProperty("usedTime", req.intParam("usedTime", 0));
            boolean reviewing = false;
            double score = 0;
            double total = 0;
            for (JsonObject q : questions(req, result)) {
                JsonObject res = score(q, answers.getAsJsonArray(str(q, "id")));
                reviewing |= "none".equals(str(res, "status"));
                score += res.get("score").getAsDouble();
                total += Double.parseDouble(str(q, "score"));
            }
            result.addProperty("status", reviewing ? "reviewing" : "finished");
            result.addProperty("passedStatus", reviewing ? "none" : score >= total * 0.6 ? "passed" : "unpassed");
            result.addProperty("score", score);
            result.addProperty("finishedTime", School.now());
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(num(result, "id")));
            o.addProperty("status", str(result, "status"));
            return o;
        });
    }

    private static JsonObject result(Req req) {
        JsonObject result = req.school.get("homeworkResults", req.intParam("resultId", 0));
        if (num(result, "userId") != req.myId()) {
            throw ApiError.forbidden("无权查看该作业");
        }
        return result;
    }

    /** The questions of the homework's assessment, each with its item's type. */
    private static List<JsonObject> questions(Req req, JsonObject result) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject assessment = req.school.get("assessments", num(result, "testId"));
        for (JsonElement s : assessment.getAsJsonArray("sections")) {
            for (JsonElement i : s.getAsJsonObject().getAsJsonArray("items")) {
                for (JsonElement q : i.getAsJsonObject().getAsJsonArray("questions")) {
                    JsonObject o = q.getAsJsonObject().deepCopy();
                    o.addProperty("type", str(i.getAsJsonObject(), "type"));
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** HWBean_v3; with answers and results once asked for a finished attempt. */
    private static JsonObject bean(Req req, JsonObject result, boolean withResults) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(result, "id"));
        o.addProperty("testId", num(result, "testId"));
        o.addProperty("userId", num(result, "userId"));
        o.addProperty("status", str(result, "status"));
        o.addProperty("passedStatus", str(result, "passedStatus"));
        JsonArray items = new JsonArray();
        JsonObject answers = result.has("answers") ? result.getAsJsonObject("answers") : new JsonObject();
        for (JsonObject q : questions(req, result)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Integer.parseInt(str(q, "id")));
            item.addProperty("type", str(q, "type"));
            item.addProperty("stem", str(q, "stem"));
            item.addProperty("analysis", str(q, "analysis"));
            JsonObject metas = new JsonObject();
            JsonArray choices = new JsonArray();
            for (JsonElement p : q.getAsJsonArray("response_points")) {
                for (String kind : new String[]{"radio", "checkbox"}) {
                    if (p.getAsJsonObject().has(kind)) {
                        choices.add(str(p.getAsJsonObject().getAsJsonObject(kind), "text"));
                    }
                }
            }
            if (choices.size() > 0) {
                metas.add("choices", choices);
            }
            item.add("metas", metas);
            if (withResults && !"doing".equals(str(result, "status"))) {
                item.add("answer", legacyAnswer(q));
                item.add("result", score(q, answers.getAsJsonArray(str(q, "id"))));
            }
            items.add(item);
        }
        o.add("items", items);
        return o;
    }

    /** The answer as the testpaper shape writes it: choice indexes, 1/0 for true/false, text. */
    private static JsonArray legacyAnswer(JsonObject q) {
        JsonArray out = new JsonArray();
        List<String> vals = new ArrayList<>();
        for (JsonElement p : q.getAsJsonArray("response_points")) {
            for (String kind : new String[]{"radio", "checkbox"}) {
                if (p.getAsJsonObject().has(kind)) {
                    vals.add(str(p.getAsJsonObject().getAsJsonObject(kind), "val"));
                }
            }
        }
        for (JsonElement a : q.getAsJsonArray("answer")) {
            if ("determine".equals(str(q, "type"))) {
                out.add("T".equals(a.getAsString()) ? "1" : "0");
            } else if (!vals.isEmpty()) {
                out.add(String.valueOf(vals.indexOf(a.getAsString())));
            } else {
                out.add(a.getAsString());
            }
        }
        return out;
    }

    /** {status: right / wrong / partRight / noAnswer / none (waits for the teacher), score}. */
    private static JsonObject score(JsonObject q, JsonArray given) {
        JsonArray answer = legacyAnswer(q);
        JsonObject res = new JsonObject();
        double full = Double.parseDouble(str(q, "score"));
        String status;
        double got = 0;
        if (given == null || given.size() == 0 || given.size() == 1 && given.get(0).getAsString().isEmpty()) {
            status = "noAnswer";
        } else if ("essay".equals(str(q, "type"))) {
            status = "none";
        } else {
            List<String> a = new ArrayList<>();
            answer.forEach(e -> a.add(e.getAsString().trim()));
            List<String> g = new ArrayList<>();
            given.forEach(e -> g.add(e.getAsString().trim()));
            if (a.size() == g.size() && a.containsAll(g)) {
                status = "right";
                got = full;
            } else if ("choice".equals(str(q, "type")) && a.containsAll(g)) {
                status = "partRight";
            } else {
                status = "wrong";
            }
        }
        res.addProperty("status", status);
        res.addProperty("score", got);
        res.addProperty("teacherSay", "");
        return res;
    }
}
