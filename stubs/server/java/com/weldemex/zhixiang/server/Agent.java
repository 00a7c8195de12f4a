package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;

/**
 * Stands in for the school's AI assistant (the aiassistant library's agent API, signed with
 * "Authorization: Bearer" and the agent token): a chat that answers a question as server-sent
 * events (chat.started, message.delta, message.completed, chat.completed), the kept messages of a
 * domain, the unread ones (pushed by the back office, counted on the push socket that ImServer
 * holds), ratings, and the study plan workflows. No model answers: the reply
 * names the question and what the school knows of the course the question is asked from; a
 * request for a study plan gets the card that opens the schedule screen, and the plan asked for
 * from there (workflow plan.generate) comes back as the course's tasks laid on the study days.
 */
class Agent {

    /** The reply is streamed in pieces of this many characters. */
    private static final int DELTA_SIZE = 8;

    static void register(Router r) {
        r.add("POST agent/chat", Agent::chat);
        r.add("GET agent/messages", req -> {
            int me = req.myId();
            String domain = req.param("domainId", "");
            List<JsonObject> all = req.school.where("agentMessages", m -> num(m, "userId") == me && domain.equals(str(m, "domainId")));
            String start = req.param("startMessageId");
            // Before a message it doesn't keep (one the app made locally), there is nothing older.
            int end = start == null ? all.size() : 0;
            for (int i = 0; start != null && i < all.size(); i++) {
                if (start.equals(str(all.get(i), "id"))) {
                    end = i;
                }
            }
            int limit = req.intParam("limit", 20);
            return messages(all.subList(Math.max(0, end - limit), end));
        });
        r.add("POST agent/messages/pull_unread", req -> {
            int me = req.myId();
            String domain = req.param("domainId", "");
            List<JsonObject> unread = req.school.where("agentMessages", m -> num(m, "userId") == me
                    && domain.equals(str(m, "domainId")) && m.has("unread") && m.get("unread").getAsBoolean());
            for (JsonObject m : unread) {
                m.addProperty("unread", false);
            }
            req.server.getIm().agentCounters(me, counters(req.school, me));
            return messages(unread);
        });
        r.add("POST agent/messages/feedback", req -> {
            int me = req.myId();
            String id = text(req.json(), "messageId");
            String rating = text(req.json(), "rating");
            JsonObject m = req.school.first("agentMessages", x -> num(x, "userId") == me && id.equals(str(x, "id")));
            if (m == null) {
                throw ApiError.notFound("message " + id);
            }
            if (!"good".equals(rating) && !"normal".equals(rating) && !"bad".equals(rating)) {
                throw ApiError.badRequest("rating");
            }
            m.addProperty("rating", rating);
            JsonObject o = new JsonObject();
            o.addProperty("ok", true);
            return o;
        });
        r.add("POST agent/workflow", Agent::workflow);
    }

    /** Keeps the question, answers it, and sends the answer as the event stream. */
    private static Object chat(Req req) {
        int me = req.myId();
        JsonObject in = req.json();
        String domain = text(in, "domainId");
        String question = text(in, "content");
        if (question.isEmpty()) {
            throw ApiError.badRequest("content");
        }
        String chatId = UUID.randomUUID().toString();
        keep(req.school, me, domain, chatId, "user", "query", question);
        JsonObject metadata = in.has("metadata") && in.get("metadata").isJsonObject() ? in.getAsJsonObject("metadata") : null;
        JsonObject plan = req.school.first("agentMessages", m -> num(m, "userId") == me && domain.equals(str(m, "domainId"))
                && "plan.generate".equals(str(m, "workflow")));
        // the chat's plan buttons send their words: "生成学习计划", "查看学习计划"... (or in English);
        // a plan is of a course, asked from its pages
        boolean planAsked = (question.contains("学习计划") || question.toLowerCase().contains("study plan"))
                && metadata != null && metadata.has("courseId") && num(metadata, "courseId") > 0;
        boolean show = question.contains("查看") || question.toLowerCase().startsWith("show");
        String answer;
        boolean card = false;
        if ("plan.generate".equals(str(in, "workflow"))) {
            // the plan asked for with the settings picked on the schedule screen
            JsonObject inputs = in.has("inputs") && in.get("inputs").isJsonObject() ? in.getAsJsonObject("inputs") : new JsonObject();
            if (!inputs.has("courseId") && metadata != null && metadata.has("courseId")) {
                inputs.add("courseId", metadata.get("courseId"));
            }
            StringBuilder a = new StringBuilder("学习计划已生成：\n");
            for (JsonElement e : laidOut(req, inputs)) {
                JsonObject t = e.getAsJsonObject();
                a.append("\n- ").append(str(t, "date")).append(" ").append(str(t, "title")).append("（").append(num(t, "duration")).append(" 分钟）");
            }
            answer = a.toString();
        } else if (planAsked && (plan == null || !show)) {
            // a study plan is asked for: the card that opens the schedule screen
            JsonObject content = new JsonObject();
            content.addProperty("title", "定制学习计划");
            content.addProperty("description", "选好学习日期和每天的学习时长，为你排出学习计划。");
            answer = content.toString();
            card = true;
        } else if (planAsked) {
            answer = str(plan, "content");
        } else {
            answer = answer(req, question, metadata);
        }
        JsonObject reply = keep(req.school, me, domain, chatId, "assistant", "answer", answer);
        if (card) {
            reply.addProperty("contentType", "card");
        }
        if ("plan.generate".equals(str(in, "workflow"))) {
            reply.addProperty("workflow", "plan.generate");
        }

        StringBuilder sse = new StringBuilder();
        JsonObject started = new JsonObject();
        started.addProperty("id", chatId);
        started.addProperty("chatId", chatId);
        event(sse, "chat.started", started);
        for (int i = 0; !card && i < answer.length(); i += DELTA_SIZE) {
            JsonObject delta = reply.deepCopy();
            delta.remove("userId");
            delta.remove("domainId");
            delta.remove("unread");
            delta.addProperty("content", answer.substring(i, Math.min(answer.length(), i + DELTA_SIZE)));
            event(sse, "message.delta", delta);
        }
        event(sse, "message.completed", message(reply));
        JsonObject feedback = new JsonObject();
        feedback.addProperty("chatId", chatId);
        feedback.addProperty("type", "feedback");
        event(sse, "message.completed", feedback);
        event(sse, "chat.completed", started);
        return SchoolServer.Raw.text("text/event-stream; charset=utf-8", sse.toString());
    }

    private static String answer(Req req, String question, JsonObject metadata) {
        StringBuilder a = new StringBuilder("你的问题是：").append(question).append("。");
        int courseId = metadata == null || !metadata.has("courseId") ? 0 : num(metadata, "courseId");
        JsonObject course = courseId == 0 ? null : req.school.find("courses", courseId);
        if (course != null) {
            JsonObject set = req.school.find("courseSets", num(course, "courseSetId"));
            a.append("《").append(set == null ? str(course, "title") : str(set, "title")).append("》共有 ")
                    .append(tasks(req, courseId).size()).append(" 个学习任务。");
        }
        return a.append("请结合课程内容继续学习。").toString();
    }

    private static JsonObject keep(School school, int userId, String domain, String chatId, String role, String type, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", UUID.randomUUID().toString());
        m.addProperty("userId", userId);
        m.addProperty("domainId", domain);
        m.addProperty("chatId", chatId);
        m.addProperty("role", role);
        m.addProperty("type", type);
        m.addProperty("contentType", "text");
        m.addProperty("content", content);
        m.addProperty("unread", false);
        school.list("agentMessages").add(m);
        return m;
    }

    /**
     * The back office's assistant pushes the user a card in a domain, kept unread until the app
     * pulls it: the title, and for a course's domain ("course-{id}") the course named and its page
     * linked (else the school and its H5 home). Gives the user's unread counters.
     */
    static JsonObject push(School school, int userId, String domain, String title, String siteUrl) {
        JsonObject course = domain.startsWith("course-") ? school.find("courses", Integer.parseInt(domain.substring(7))) : null;
        JsonObject content = new JsonObject();
        content.addProperty("title", title);
        content.addProperty("description", course != null ? str(school.get("courseSets", num(course, "courseSetId")), "title")
                : str(school.obj("site"), "name"));
        JsonObject data = new JsonObject();
        data.addProperty("url", siteUrl + (course != null ? "/course/" + num(course, "id") : "/h5/index.html"));
        content.add("data", data);
        JsonObject m = keep(school, userId, domain, UUID.randomUUID().toString(), "assistant", "push", content.toString());
        m.addProperty("contentType", "card");
        m.addProperty("unread", true);
        return counters(school, userId);
    }

    /** What the assistant's socket sends: {"total":n,"counters":[{"domainId":..,"count":..}]} of the user's unread messages. */
    static JsonObject counters(School school, int userId) {
        Map<String, Integer> byDomain = new TreeMap<>();
        for (JsonObject m : school.where("agentMessages", m -> num(m, "userId") == userId && m.has("unread") && m.get("unread").getAsBoolean())) {
            byDomain.merge(str(m, "domainId"), 1, Integer::sum);
        }
        JsonArray counters = new JsonArray();
        for (Map.Entry<String, Integer> e : byDomain.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("domainId", e.getKey());
            c.addProperty("count", e.getValue());
            counters.add(c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", byDomain.values().stream().mapToInt(Integer::intValue).sum());
        o.add("counters", counters);
        return o;
    }

    private static JsonObject message(JsonObject kept) {
        JsonObject m = kept.deepCopy();
        m.remove("userId");
        m.remove("domainId");
        m.remove("unread");
        return m;
    }

    private static JsonArray messages(List<JsonObject> kept) {
        JsonArray out = new JsonArray();
        for (JsonObject m : kept) {
            out.add(message(m));
        }
        return out;
    }

    private static void event(StringBuilder sse, String type, JsonObject data) {
        sse.append("event: ").append(type).append('\n').append("data: ").append(data).append("\n\n");
    }

    private static List<JsonObject> tasks(Req req, int courseId) {
        return req.school.where("tasks", t -> num(t, "courseId") == courseId && "task".equals(str(t, "itemType")));
    }

    /**
     * plan.getGenerateConfig: the end dates a plan may pick (one to four weeks on);
     * plan.preview: the course's tasks laid on the study days from startDate, on the weekdays
     * given (1 Monday .. 7 Sunday), either spread up to endDate or dailyLearnDuration hours a day.
     */
    private static Object workflow(Req req) {
        req.me();
        JsonObject in = req.json();
        JsonObject inputs = in.has("inputs") && in.get("inputs").isJsonObject() ? in.getAsJsonObject("inputs") : new JsonObject();
        String workflow = str(in, "workflow");
        JsonObject outputs = new JsonObject();
        if ("plan.getGenerateConfig".equals(workflow)) {
            JsonArray deadlines = new JsonArray();
            for (int w = 1; w <= 4; w++) {
                deadlines.add(LocalDate.now().plusWeeks(w).toString());
            }
            outputs.add("deadlines", deadlines);
        } else if ("plan.preview".equals(workflow)) {
            outputs.add("tasks", laidOut(req, inputs));
        } else {
            throw ApiError.badRequest("workflow " + workflow);
        }
        JsonObject o = new JsonObject();
        o.add("outputs", outputs);
        return o;
    }

    /** Whether the user has had a study plan made in the domain. */
    static boolean planGenerated(School school, int userId, String domain) {
        return school.first("agentMessages", m -> num(m, "userId") == userId && domain.equals(str(m, "domainId"))
                && "plan.generate".equals(str(m, "workflow"))) != null;
    }

    private static JsonArray laidOut(Req req, JsonObject inputs) {
        List<JsonObject> tasks = tasks(req, num(inputs, "courseId"));
        LocalDate start = date(inputs, "startDate", LocalDate.now());
        LocalDate end = date(inputs, "endDate", null);
        List<Integer> weekDays = new ArrayList<>();
        if (inputs.has("weekDays") && inputs.get("weekDays").isJsonArray()) {
            for (JsonElement d : inputs.getAsJsonArray("weekDays")) {
                weekDays.add(d.getAsInt());
            }
        }
        if (weekDays.isEmpty()) {
            for (int d = 1; d <= 7; d++) {
                weekDays.add(d);
            }
        }
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = start; days.size() < tasks.size() && (end == null || !d.isAfter(end)); d = d.plusDays(1)) {
            if (weekDays.contains(d.getDayOfWeek().getValue())) {
                days.add(d);
            }
        }
        double hours = inputs.has("dailyLearnDuration") && !inputs.get("dailyLearnDuration").isJsonNull()
                && !inputs.get("dailyLearnDuration").getAsString().isEmpty() ? Double.parseDouble(inputs.get("dailyLearnDuration").getAsString()) : 0;
        JsonArray out = new JsonArray();
        int day = 0;
        int usedMinutes = 0;
        for (int i = 0; i < tasks.size() && !days.isEmpty(); i++) {
            int minutes = Math.max(1, num(tasks.get(i), "length") / 60);
            if (end != null) {
                day = Math.min(days.size() - 1, i * days.size() / tasks.size());
            } else if (usedMinutes > 0 && usedMinutes + minutes > hours * 60 && day + 1 < days.size()) {
                day++;
                usedMinutes = 0;
            }
            usedMinutes += minutes;
            JsonObject item = new JsonObject();
            item.addProperty("date", days.get(day).toString());
            item.addProperty("title", str(tasks.get(i), "title"));
            item.addProperty("duration", minutes);
            out.add(item);
        }
        return out;
    }

    private static String text(JsonObject o, String key) {
        String v = str(o, key);
        return v == null ? "" : v;
    }

    private static LocalDate date(JsonObject o, String key, LocalDate def) {
        if (!o.has(key) || o.get(key).isJsonNull() || o.get(key).getAsString().isEmpty()) {
            return def;
        }
        try {
            return LocalDate.parse(o.get(key).getAsString().substring(0, 10));
        } catch (RuntimeException e) {
            return def;
        }
    }
}
