/*
 * Registers handlers that read and write the school's collections through req.school, so what one
 * request changes, such as a coupon batch's unreceivedNum or a stored collectedInfo answer, is
 * seen by later ones; a claimed coupon is a copy of its batch with the user's code and deadline,
 * and the information form is refilled from the user's last stored answer.
 */
package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;
import static com.weldemex.zhixiang.server.SchoolServer.page;
import static com.weldemex.zhixiang.server.SchoolServer.success;

/**
 * The smaller endpoints: live course sets, coupons, the information-collection form, electronic
 * contracts, thread attachments and uploads, and the older mapi forms of threads
 * and classrooms.
 */
class Extras {

    static void register(Router r) {
        r.add("GET me/live_course_sets", req -> {
            int me = req.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : req.school.where("courseMembers", m -> num(m, "userId") == me)) {
                JsonObject set = req.school.find("courseSets", num(m, "courseSetId"));
                if (set != null && "live".equals(str(set, "type"))) {
                    out.add(Catalog.courseSet(req, set));
                }
            }
            return page(req, out).get("data");
        });

        r.add("POST me/coupons", req -> {
            int me = req.myId();
            String token = req.required("token");
            JsonObject batch = req.school.first("couponBatches", b -> token.equals(str(b, "token")));
            if (batch == null) {
                throw ApiError.notFound("优惠券");
            }
            JsonObject mine = req.school.first("coupons", c -> num(c, "userId") == me && num(c, "batchId") == num(batch, "id"));
            if (mine == null) {
                if (num(batch, "unreceivedNum") <= 0) {
                    throw new ApiError(403, 5004508, "优惠券已领完");
                }
                batch.addProperty("unreceivedNum", num(batch, "unreceivedNum") - 1);
                mine = batch.deepCopy();
                mine.remove("id");
                mine.addProperty("batchId", num(batch, "id"));
                mine.addProperty("userId", me);
                mine.addProperty("code", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
                mine.addProperty("status", "receive");
                mine.addProperty("createdTime", School.now());
                if ("day".equals(str(batch, "deadlineMode"))) {
                    // valid for fixedDay days after claiming, to the end of that day in the school's time, as batches end
                    mine.addProperty("deadline", LocalDate.now(ZoneOffset.ofHours(8)).plusDays(num(batch, "fixedDay"))
                            .atTime(23, 59, 59).atOffset(ZoneOffset.ofHours(8)).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
                }
                req.school.insert("coupons", mine);
            }
            // the user's coupon, which the discovery card keeps as its currentUserCoupon
            return mine;
        });

        r.add("GET information_collect_form/{eventId}", req -> form(req, req.param("eventId")));
        r.add("POST information_collect_form", req -> {
            int me = req.myId();
            JsonObject body = req.json().size() > 0 ? req.json() : new JsonObject();
            for (String k : req.form.keySet()) {
                body.addProperty(k, req.param(k));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("userId", me);
            answer.add("values", body);
            answer.addProperty("createdTime", School.now());
            req.school.insert("collectedInfo", answer);
            return form(req, str(body, "eventId"));
        });

        r.add("GET contract/{id}/sign/{goodsKey}", req -> {
            JsonObject c = req.school.get("contracts", req.intParam("id", 0));
            JsonObject me = req.me();
            JsonObject o = c.deepCopy();
            o.addProperty("goodsKey", req.param("goodsKey"));
            // ContractTemplate: the fields the template asks for, with what the school knows.
            JsonArray fields = new JsonArray();
            JsonObject sign = c.getAsJsonObject("sign");
            for (String f : new String[]{"truename", "IDNumber", "phoneNumber", "handSignature"}) {
                if (sign != null && num(sign, f) == 1) {
                    JsonObject x = new JsonObject();
                    x.addProperty("field", f);
                    x.addProperty("default", "phoneNumber".equals(f) ? str(me, "verifiedMobile") : "truename".equals(f) ? str(me, "truename") : "");
                    fields.add(x);
                }
            }
            o.add("signFields", fields);
            return o;
        });
        r.add("POST contract/{id}/sign", req -> {
            int me = req.myId();
            JsonObject c = req.school.get("contracts", req.intParam("id", 0));
            JsonObject body = req.json();
            JsonObject signed = new JsonObject();
            signed.addProperty("userId", me);
            signed.addProperty("contractId", num(c, "id"));
            signed.addProperty("name", str(c, "name"));
            signed.addProperty("goodsKey", str(body, "goodsKey"));
            signed.addProperty("goodsName", goodsName(req, str(body, "goodsKey")));
            JsonObject sign = c.getAsJsonObject("sign");
            for (String f : new String[]{"truename", "IDNumber", "phoneNumber", "handSignature"}) {
                if (sign != null && num(sign, f) == 1 && (str(body, f) == null || str(body, f).isEmpty())) {
                    throw ApiError.badRequest("缺少签署信息 " + f);
                }
                signed.addProperty(f, str(body, f));
            }
            signed.addProperty("content", str(c, "content"));
            signed.addProperty("signTime", School.now());
            req.school.insert("userContracts", signed);
            JsonObject o = body.deepCopy();
            o.addProperty("ok", true);
            o.addProperty("contractCode", "HT" + num(signed, "id"));
            return o;
        });

        r.add("GET uploader/{type}/init/{courseId}", req -> {
            req.me();
            JsonObject o = new JsonObject();
            o.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("uploadUrl", req.host + "/api/files");
            o.addProperty("uploadMode", "local");
            return o;
        });
        r.add("GET uploader/{type}/finish/{fileId}", req -> {
            req.me();
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("id", req.param("fileId"));
            return o;
        });
        r.add("GET course/{courseId}/attachments/{fileId}", req -> {
            req.me();
            JsonObject o = new JsonObject();
            o.addProperty("url", req.host + "/files/" + req.param("fileId"));
            return o;
        });
        r.add("POST upload/test/finish", req -> SchoolServer.Raw.text("text/plain; charset=utf-8", "ok"));

        // The older mapi_v2 forms.
        r.add("GET ClassRoom/unlearn", req -> {
            int me = req.myId();
            int id = req.intParam("classRoomId", req.intParam("classroomId", 0));
            return req.school.remove("classroomMembers", m -> num(m, "classroomId") == id && num(m, "userId") == me);
        });
        r.add("GET ClassRoom/getReviews", req -> {
            int id = req.intParam("classRoomId", req.intParam("classroomId", 0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rv : req.school.where("reviews", x -> "classroom".equals(str(x, "targetType")) && num(x, "targetId") == id)) {
                JsonObject o = rv.deepCopy();
                o.add("user", req.school.userBrief(num(rv, "userId")));
                out.add(o);
            }
            JsonObject o = page(req, out);
            o.addProperty("total", out.size());
            return o;
        });
        r.add("GET chaos_threads/getThreads", req -> {
            int me = req.myId();
            return myThreads(req, req.school.where("threads", t -> num(t, "userId") == me));
        });
        r.add("GET chaos_threads_posts/getThreadPosts", req -> {
            int me = req.myId();
            List<JsonObject> threads = new ArrayList<>();
            for (JsonObject p : req.school.where("threadPosts", p -> num(p, "userId") == me)) {
                JsonObject t = req.school.find("threads", num(p, "threadId"));
                if (t != null && !threads.contains(t)) {
                    threads.add(t);
                }
            }
            return myThreads(req, threads);
        });
        r.add("POST chaos_threads", req -> {
            int me = req.myId();
            int courseId = req.intParam("courseId", 0);
            if (Catalog.courseMember(req, courseId, me) == null) {
                throw new ApiError(403, 5001620, "加入学习后才能发言");
            }
            JsonObject t = new JsonObject();
            t.addProperty("targetType", "course");
            t.addProperty("targetId", courseId);
            t.addProperty("type", req.param("threadType", "question"));
            t.addProperty("title", req.required("title"));
            t.addProperty("content", req.required("content"));
            t.addProperty("userId", me);
            t.addProperty("createdTime", School.now());
            req.school.insert("threads", t);
            return Threads.thread(req, t);
        });
        r.add("POST chaos_threads_posts", req -> {
            int me = req.myId();
            JsonObject t = req.school.get("threads", req.intParam("threadId", 0));
            JsonObject p = new JsonObject();
            p.addProperty("threadId", num(t, "id"));
            p.addProperty("userId", me);
            p.addProperty("content", req.required("content"));
            p.addProperty("createdTime", School.now());
            req.school.insert("threadPosts", p);
            return p;
        });
        r.add("GET item_detail", Media::itemDetail);
    }

    /** The name of the goods a contract is signed for: its key is "course_{id}", "classroom_{id}" or an item bank's. */
    private static String goodsName(Req req, String goodsKey) {
        int id = Integer.parseInt(goodsKey.substring(goodsKey.lastIndexOf('_') + 1));
        if (goodsKey.startsWith("course")) {
            return str(req.school.get("courseSets", num(req.school.get("courses", id), "courseSetId")), "title");
        }
        return str(req.school.get(goodsKey.startsWith("classroom") ? "classrooms" : "itemBankExercises", id), "title");
    }

    private static JsonArray myThreads(Req req, List<JsonObject> threads) {
        JsonArray out = new JsonArray();
        for (JsonObject t : threads) {
            JsonObject o = Threads.thread(req, t);
            o.addProperty("postNum", String.valueOf(num(o, "postNum")));
            out.add(o);
        }
        return out;
    }

    /** The school's information form (title, whether it may be skipped, the fields to fill). */
    private static JsonObject form(Req req, String eventId) {
        JsonObject f = req.school.obj("settings").getAsJsonObject("infoCollectForm").deepCopy();
        f.addProperty("eventId", eventId);
        JsonArray items = new JsonArray();
        int me = req.userIdOrZero();
        JsonObject last = null;
        for (JsonObject a : req.school.where("collectedInfo", a -> num(a, "userId") == me)) {
            last = a.getAsJsonObject("values");
        }
        for (JsonElement e : f.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (last != null && last.has(str(item, "field"))) {
                item.add("value", last.get(str(item, "field")));
            }
            items.add(item);
        }
        f.add("items", items);
        return f;
    }
}
