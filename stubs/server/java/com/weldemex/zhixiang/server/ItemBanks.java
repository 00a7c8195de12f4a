package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;
import static com.weldemex.zhixiang.server.SchoolServer.page;
import static com.weldemex.zhixiang.server.SchoolServer.success;

/**
 * Item-bank exercises (ItemBankExerciseAPI, ItemBankExerciseStudyAPI): the exercises, their
 * modules (chapters, papers), chapter categories with their items, joining, and practising a
 * chapter or a paper as an answer record (scored by Assessments).
 */
class ItemBanks {

    static void register(Router r) {
        r.add("GET item_bank_exercises", req -> page(req, exercises(req)));
        r.add("GET item_bank_category", req -> Catalog.tree(req.school, 0));
        r.add("GET item_bank_exercises/{exerciseId}", req -> exercise(req, exerciseOf(req)));
        r.add("GET item_bank_exercises/{exerciseId}/modules", req -> {
            int id = num(exerciseOf(req), "id");
            return SchoolServer.array(req.school.where("exerciseModules", m -> num(m, "exerciseId") == id));
        });
        for (String prefix : new String[]{"", "me/"}) {
            r.add("GET " + prefix + "item_bank_exercises/{exerciseId}/modules/{moduleId}/categories", ItemBanks::categories);
            r.add("GET " + prefix + "item_bank_exercises/{exerciseId}/modules/{moduleId}/assessments", ItemBanks::papers);
        }
        r.add("GET me/item_bank_exercises", req -> {
            int me = req.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : req.school.where("exerciseMembers", m -> num(m, "userId") == me)) {
                JsonObject e = req.school.find("itemBankExercises", num(m, "exerciseId"));
                if (e == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(num(m, "id")));
                o.addProperty("exerciseId", String.valueOf(num(e, "id")));
                o.addProperty("questionBankId", str(e, "questionBankId"));
                rates(req, m, o);
                o.addProperty("isExpired", false);
                o.add("itemBankExercise", exercise(req, e));
                out.add(o);
            }
            return page(req, out);
        });
        r.add("GET item_bank_exercises/{exerciseId}/members", req -> {
            int id = req.intParam("exerciseId", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : req.school.where("exerciseMembers", m -> num(m, "exerciseId") == id)) {
                out.add(member(req, m));
            }
            return page(req, out);
        });
        r.add("POST item_bank_exercises/{exerciseId}/members", req -> {
            JsonObject e = exerciseOf(req);
            int me = req.myId();
            JsonObject m = req.school.first("exerciseMembers", x -> num(x, "exerciseId") == num(e, "id") && num(x, "userId") == me);
            if (m == null) {
                if (Float.parseFloat(str(e, "price")) > 0) {
                    throw new ApiError(403, 4030401, "该题库需要购买后才能加入");
                }
                m = new JsonObject();
                m.addProperty("exerciseId", num(e, "id"));
                m.addProperty("questionBankId", str(e, "questionBankId"));
                m.addProperty("userId", me);
                m.addProperty("role", "student");
                m.addProperty("locked", "0");
                m.addProperty("createdTime", School.now());
                req.school.insert("exerciseMembers", m);
            }
            return member(req, m);
        });
        r.add("DELETE me/item_bank_exercise_members/{id}", req -> {
            int me = req.myId();
            int id = req.intParam("id", 0);
            if (!req.school.remove("exerciseMembers", m -> num(m, "userId") == me && (num(m, "exerciseId") == id || num(m, "id") == id))) {
                throw ApiError.notFound("题库成员");
            }
            return success();
        });
        r.add("GET item_bank_exercises/{exerciseId}/chapter_exercise_info", req -> {
            JsonObject c = req.school.get("itemBankCategories", req.intParam("categoryId", 0));
            JsonObject counts = new JsonObject();
            int total = 0;
            for (JsonObject item : items(req, c)) {
                String type = str(item, "type");
                counts.addProperty(type, num(counts, type) + 1);
                total++;
            }
            counts.addProperty("total", total);
            JsonObject o = new JsonObject();
            o.addProperty("chapterName", str(c, "name"));
            o.add("itemCounts", counts);
            return o;
        });
        r.add("POST item_bank_exercises/{itemBankExerciseId}/chapter_exercise_record", req -> {
            JsonObject e = joined(req);
            JsonObject c = req.school.get("itemBankCategories", req.intParam("categoryId", 0));
            int assessment = Assessments.assessmentOf(req, str(c, "name"), items(req, c));
            JsonObject record = Assessments.newRecord(req, assessment, "chapter-" + num(c, "id"), 0, req.intParam("exerciseMode", 0));
            record.addProperty("exercise_id", num(e, "id"));
            record.addProperty("category_id", num(c, "id"));
            return Assessments.data(req, record);
        });
        r.add("POST item_bank_exercises/{itemBankExerciseId}/assessment_exercise_record", req -> {
            JsonObject e = joined(req);
            int assessment = req.intParam("assessmentId", 0);
            req.school.get("assessments", assessment);
            JsonObject record = Assessments.newRecord(req, assessment, "exercise-" + num(e, "id"), 0, 0);
            record.addProperty("exercise_id", num(e, "id"));
            return Assessments.data(req, record);
        });
        r.add("POST item_bank_exercises/{itemBankExerciseId}/review_report", req -> {
            joined(req);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            return o;
        });
    }

    private static JsonObject exerciseOf(Req req) {
        String id = req.param("exerciseId", req.param("itemBankExerciseId"));
        return req.school.get("itemBankExercises", Integer.parseInt(id));
    }

    private static JsonObject joined(Req req) {
        JsonObject e = exerciseOf(req);
        int me = req.myId();
        if (req.school.first("exerciseMembers", m -> num(m, "exerciseId") == num(e, "id") && num(m, "userId") == me) == null) {
            throw new ApiError(403, 4036801, "加入题库后才能练习");
        }
        return e;
    }

    private static List<JsonObject> exercises(Req req) {
        List<JsonObject> out = new ArrayList<>();
        String title = req.param("title", "");
        int categoryId = req.intParam("categoryId", 0);
        for (JsonObject e : req.school.where("itemBankExercises", e -> "published".equals(str(e, "status")) && str(e, "title").contains(title)
                && (categoryId == 0 || Catalog.inCategory(req, num(e, "categoryId"), categoryId)))) {
            out.add(exercise(req, e));
        }
        return Catalog.sorted(req, out);
    }

    static JsonObject exercise(Req req, JsonObject e) {
        JsonObject o = e.deepCopy();
        int id = num(e, "id");
        o.add("cover", Catalog.cover(req, str(e, "picture")));
        if (e.has("aiTeacherEnabled") && e.get("aiTeacherEnabled").getAsBoolean()) {
            o.addProperty("domainId", "item-bank-" + id);
        }
        o.addProperty("isFree", Float.parseFloat(str(e, "price")) == 0 ? 1 : 0);
        o.add("price2", Catalog.price(str(e, "price")));
        o.add("originPrice2", Catalog.price(str(e, "price")));
        o.addProperty("studentNum", req.school.where("exerciseMembers", m -> num(m, "exerciseId") == id).size());
        int me = req.userIdOrZero();
        o.addProperty("isMember", me != 0 && req.school.first("exerciseMembers", m -> num(m, "exerciseId") == id && num(m, "userId") == me) != null);
        JsonObject access = new JsonObject();
        access.addProperty("code", me == 0 ? "user.not_login" : "success");
        access.addProperty("msg", "");
        o.add("access", access);
        return o;
    }

    private static JsonObject member(Req req, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("id", String.valueOf(num(m, "id")));
        o.add("user", req.school.otherUser(req.school.find("users", num(m, "userId"))));
        rates(req, m, o);
        return o;
    }

    /**
     * The member's answered and right questions of the bank, over its answer records in the
     * exercise (the latest verdict on a question counts), and the percentages of the bank's
     * questions they make.
     */
    static void rates(Req req, JsonObject m, JsonObject o) {
        java.util.Set<String> bank = new java.util.HashSet<>();
        String bankId = str(req.school.get("itemBankExercises", num(m, "exerciseId")), "questionBankId");
        for (JsonObject c : req.school.where("itemBankCategories", c -> bankId.equals(str(c, "bank_id")))) {
            for (JsonObject item : items(req, c)) {
                for (JsonElement q : item.getAsJsonArray("questions")) {
                    bank.add(str(q.getAsJsonObject(), "id"));
                }
            }
        }
        java.util.Set<String> done = new java.util.HashSet<>();
        java.util.Set<String> right = new java.util.HashSet<>();
        for (JsonObject rec : req.school.where("answerRecords", x -> num(x, "user_id") == num(m, "userId") && num(x, "exercise_id") == num(m, "exerciseId"))) {
            for (java.util.Map.Entry<String, String> v : Assessments.verdicts(req, rec).entrySet()) {
                if (bank.contains(v.getKey()) && !"no_answer".equals(v.getValue())) {
                    done.add(v.getKey());
                    if ("right".equals(v.getValue())) {
                        right.add(v.getKey());
                    } else {
                        right.remove(v.getKey());
                    }
                }
            }
        }
        o.addProperty("doneQuestionNum", String.valueOf(done.size()));
        o.addProperty("rightQuestionNum", String.valueOf(right.size()));
        o.addProperty("completionRate", String.valueOf(Catalog.progress(done.size(), bank.size())));
        o.addProperty("masteryRate", String.valueOf(Catalog.progress(right.size(), bank.size())));
    }

    private static List<JsonObject> items(Req req, JsonObject category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : category.getAsJsonArray("itemIds")) {
            out.add(Assessments.item(req, id.getAsInt()));
        }
        return out;
    }

    private static Object categories(Req req) {
        JsonObject e = exerciseOf(req);
        int me = req.userIdOrZero();
        JsonArray out = new JsonArray();
        for (JsonObject c : req.school.where("itemBankCategories", c -> str(e, "questionBankId").equals(str(c, "bank_id")))) {
            out.add(category(req, c, me));
        }
        return out;
    }

    /** A chapter, with the user's latest answer record in it. */
    private static JsonObject category(Req req, JsonObject c, int me) {
        JsonObject o = c.deepCopy();
        o.remove("itemIds");
        o.addProperty("id", String.valueOf(num(c, "id")));
        o.addProperty("question_num", String.valueOf(c.getAsJsonArray("itemIds").size()));
        JsonObject latest = null;
        for (JsonObject rec : req.school.where("answerRecords", x -> num(x, "user_id") == me && num(x, "category_id") == num(c, "id"))) {
            latest = rec;
        }
        if (latest != null) {
            o.add("latestAnswerRecord", record(req, latest));
        }
        return o;
    }

    private static JsonObject record(Req req, JsonObject rec) {
        JsonObject l = rec.deepCopy();
        l.remove("response");
        l.remove("report");
        l.addProperty("id", String.valueOf(num(rec, "id")));
        l.addProperty("answerRecordId", String.valueOf(num(rec, "id")));
        java.util.Collection<String> verdicts = Assessments.verdicts(req, rec).values();
        l.addProperty("questionNum", String.valueOf(verdicts.size()));
        l.addProperty("doneQuestionNum", String.valueOf(verdicts.stream().filter(v -> !"no_answer".equals(v)).count()));
        return l;
    }

    /**
     * An item bank of the user's study history (the H5 page my/history/learning), with the chapter
     * or paper answered last as the page hands it to kuozhi_itembank_task: its module, answer
     * record, exercise, chapter and assessment.
     */
    static JsonObject history(Req req, JsonObject m) {
        JsonObject e = req.school.get("itemBankExercises", num(m, "exerciseId"));
        JsonObject o = new JsonObject();
        o.addProperty("type", "item_bank_exercise");
        o.addProperty("exerciseId", String.valueOf(num(e, "id")));
        o.addProperty("title", str(e, "title"));
        JsonObject rec = null;
        for (JsonObject x : req.school.where("answerRecords", x -> num(x, "user_id") == num(m, "userId") && num(x, "exercise_id") == num(e, "id"))) {
            rec = x;
        }
        if (rec == null) {
            return o;
        }
        int assessmentId = num(rec, "assessment_id");
        JsonObject c = rec.has("category_id") ? req.school.get("itemBankCategories", num(rec, "category_id")) : null;
        JsonObject paper = req.school.first("exerciseAssessments", p -> num(p, "exerciseId") == num(e, "id") && num(p, "assessmentId") == assessmentId);
        JsonObject task = new JsonObject();
        task.add("module", req.school.first("exerciseModules", x -> num(x, "exerciseId") == num(e, "id")
                && (c != null ? "chapter".equals(str(x, "type")) : num(x, "id") == num(paper, "moduleId"))));
        task.add("answerRecord", record(req, rec));
        task.add("exercise", exercise(req, e));
        JsonObject a = req.school.get("assessments", assessmentId).deepCopy();
        a.remove("sections");
        task.add("assessment", a);
        if (c != null) {
            task.add("itemCategory", category(req, c, num(m, "userId")));
        }
        o.addProperty("taskType", c != null ? "item_bank_chapter_exercise" : "item_bank_assessment_exercise");
        o.addProperty("taskTitle", c != null ? str(c, "name") : str(a, "name"));
        o.add("task", task);
        return o;
    }

    private static Object papers(Req req) {
        JsonObject e = exerciseOf(req);
        int moduleId = req.intParam("moduleId", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : req.school.where("exerciseAssessments", p -> num(p, "exerciseId") == num(e, "id") && num(p, "moduleId") == moduleId)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(num(p, "id")));
            o.addProperty("moduleId", String.valueOf(moduleId));
            o.addProperty("exerciseId", String.valueOf(num(e, "id")));
            JsonObject a = req.school.get("assessments", num(p, "assessmentId")).deepCopy();
            a.remove("sections");
            o.add("assessment", a);
            out.add(o);
        }
        return page(req, out);
    }
}
