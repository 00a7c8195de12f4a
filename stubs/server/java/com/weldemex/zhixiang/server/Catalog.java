/*
 * Serves catalog requests from the in-memory School record tables through routes registered on a
 * Router. The course, courseSet, classroom and member builders deep-copy a seed record, then add
 * derived fields: counts taken by scanning the member and task tables on each call, formatted
 * prices, and cover URLs. The list helpers keep only published records, and the category filter
 * walks each record's parentId chain up to 0. Joining inserts membership records and pushes an IM
 * message. Joining a classroom also adds a course membership, with joinedChannel "classroom", for
 * each of its courses that the user has not yet joined.
 */
package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.weldemex.zhixiang.server.SchoolServer.array;
import static com.weldemex.zhixiang.server.SchoolServer.page;
import static com.weldemex.zhixiang.server.SchoolServer.success;
import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;

/**
 * Courses, course sets, classrooms and categories, and who has joined them (CourseAPI,
 * CourseSetAPI, ClassroomAPI, me/joined). The seed keeps each course with its courseSetId and
 * teacherIds; answers carry the nested course set, teachers, prices and the counts of the state.
 */
class Catalog {

    /**
     * Gives each open course its live lesson: the first that hasn't ended, else its last. A course
     * with no live lesson yet (a plan just added) is no open course and is left out.
     */
    static List<JsonObject> withLessons(Req req, List<JsonObject> out) {
        out.removeIf(c -> {
            JsonObject lesson = null;
            for (JsonObject t : StudyRoutes.tasks(req, num(c, "id"))) {
                if (!"live".equals(str(t, "type"))) {
                    continue;
                }
                lesson = StudyRoutes.task(req, t);
                if (lesson.has("endTime") && lesson.get("endTime").getAsLong() > School.nowSeconds()) {
                    break;
                }
            }
            c.add("lesson", lesson);
            return lesson == null;
        });
        return out;
    }

    static void register(Router r) {
        r.add("GET categories/{type}", req -> tree(req.school, 0));
        r.add("GET courses", req -> {
            int level = req.intParam("vipLevelId", 0);
            return page(req, sorted(req, filter(courses(req, req.intParam("categoryId", 0), req.param("type")),
                    c -> level == 0 || num(c, "vipLevelId") == level)));
        });
        r.add("GET open_course", req -> {
            // isReplay 1: only those with a generated replay; 0: only those with a lesson still to come
            int isReplay = req.intParam("isReplay", 2);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : withLessons(req, courses(req, req.intParam("categoryId", 0), "live"))) {
                boolean replay = false;
                for (JsonObject t : StudyRoutes.tasks(req, num(c, "id"))) {
                    replay |= "generated".equals(str(t, "replayStatus"));
                }
                JsonElement lesson = c.get("lesson");
                boolean coming = lesson != null && lesson.isJsonObject() && lesson.getAsJsonObject().has("endTime")
                        && lesson.getAsJsonObject().get("endTime").getAsLong() > School.nowSeconds();
                if (isReplay == 2 || isReplay == 1 && replay || isReplay == 0 && coming) {
                    out.add(c);
                }
            }
            return page(req, out);
        });
        r.add("GET plugins/vip/vip_courses", req -> {
            int level = req.intParam("levelId", 0);
            return page(req, withSpec(filter(courses(req, 0, null), c -> level == 0 || num(c, "vipLevelId") == level && level > 0)));
        });
        r.add("GET courses/{courseId}", req -> course(req, req.school.get("courses", req.intParam("courseId", 0))));
        r.add("PATCH courses/{courseId}/events/course_view", req -> {
            JsonObject c = req.school.get("courses", req.intParam("courseId", 0));
            c.addProperty("hitNum", num(c, "hitNum") + 1);
            return success();
        });
        r.add("GET me/courses", req -> {
            int me = req.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : req.school.where("courseMembers", m -> num(m, "userId") == me)) {
                JsonObject c = req.school.find("courses", num(m, "courseId"));
                if (c != null) {
                    JsonObject o = course(req, c);
                    o.addProperty("learnedNum", StudyRoutes.finished(req, num(c, "id"), me));
                    out.add(o);
                }
            }
            return page(req, out);
        });
        r.add("GET courses/{courseId}/members", req -> {
            int id = req.intParam("courseId", 0);
            String role = req.param("role");
            return page(req, members(req, filter(req.school.where("courseMembers", m -> num(m, "courseId") == id),
                    m -> role == null || role.equals(str(m, "role")))));
        });
        r.add("POST courses/{courseId}/members", req -> joinCourse(req, req.school.get("courses", req.intParam("courseId", 0))));
        r.add("DELETE me/course_members/{courseId}", req -> {
            int id = req.intParam("courseId", 0);
            int me = req.myId();
            if (!req.school.remove("courseMembers", m -> num(m, "courseId") == id && num(m, "userId") == me)) {
                throw ApiError.notFound("课程成员");
            }
            return success();
        });
        r.add("GET course_sets", req -> {
            String title = req.param("title", "");
            return page(req, filter(courseSets(req), s -> str(s, "title").contains(title)));
        });
        r.add("GET course_sets/{id}", req -> courseSet(req, req.school.get("courseSets", req.intParam("id", 0))));
        r.add("GET course_sets/{id}/courses", req -> {
            int id = req.intParam("id", 0);
            return array(filter(courses(req, 0, null), c -> num(c, "courseSetId") == id));
        });
        r.add("GET course_sets/{id}/latest_members", req -> {
            int id = req.intParam("id", 0);
            List<JsonObject> all = members(req, req.school.where("courseMembers", m -> num(m, "courseSetId") == id && "student".equals(str(m, "role"))));
            return page(req, all).getAsJsonArray("data");
        });
        r.add("GET me/course_sets/{id}/course_members", req -> {
            int id = req.intParam("id", 0);
            int me = req.myId();
            return array(members(req, req.school.where("courseMembers", m -> num(m, "courseSetId") == id && num(m, "userId") == me)));
        });
        r.add("GET me/favorite_course_sets", req -> {
            int me = req.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : req.school.where("favorites", f -> num(f, "userId") == me && "course".equals(str(f, "targetType")))) {
                JsonObject s = req.school.find("courseSets", num(f, "targetId"));
                if (s != null) {
                    out.add(courseSet(req, s));
                }
            }
            return page(req, out);
        });
        r.add("GET me/favorite_course_sets/{id}", req -> {
            int id = req.intParam("id", 0);
            int me = req.myId();
            JsonObject o = new JsonObject();
            o.addProperty("isFavorite", req.school.first("favorites", f -> num(f, "userId") == me
                    && "course".equals(str(f, "targetType")) && num(f, "targetId") == id) != null);
            return o;
        });
        r.add("POST me/favorite_course_sets", req -> {
            int id = req.intParam("courseSetId", 0);
            req.school.get("courseSets", id);
            int me = req.myId();
            if (req.school.first("favorites", f -> num(f, "userId") == me && "course".equals(str(f, "targetType")) && num(f, "targetId") == id) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", me);
                f.addProperty("targetType", "course");
                f.addProperty("targetId", id);
                f.addProperty("createdTime", School.now());
                req.school.insert("favorites", f);
            }
            return success();
        });
        r.add("DELETE me/favorite_course_sets/{id}", req -> {
            int id = req.intParam("id", 0);
            int me = req.myId();
            req.school.remove("favorites", f -> num(f, "userId") == me && "course".equals(str(f, "targetType")) && num(f, "targetId") == id);
            return success();
        });

        r.add("GET classroom", req -> {
            String title = req.param("title", "");
            int level = req.intParam("vipLevelId", 0);
            return page(req, sorted(req, filter(classrooms(req, req.intParam("categoryId", 0)),
                    c -> str(c, "title").contains(title) && (level == 0 || num(c, "vipLevelId") == level))));
        });
        r.add("GET plugins/vip/vip_classrooms", req -> {
            int level = req.intParam("levelId", 0);
            return page(req, withSpec(filter(classrooms(req, 0), c -> level == 0 || num(c, "vipLevelId") == level && level > 0)));
        });
        r.add("GET classrooms/{classroomId}", req -> classroom(req, req.school.get("classrooms", req.intParam("classroomId", 0))));
        r.add("GET classrooms/{classroomId}/courses", req -> {
            JsonObject room = req.school.get("classrooms", req.intParam("classroomId", 0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : room.getAsJsonArray("courseIds")) {
                out.add(course(req, req.school.get("courses", id.getAsInt())));
            }
            return array(out);
        });
        r.add("GET classrooms/{classroomId}/members", req -> {
            int id = req.intParam("classroomId", 0);
            String role = req.param("role");
            return page(req, members(req, filter(req.school.where("classroomMembers", m -> num(m, "classroomId") == id),
                    m -> role == null || str(m, "role").contains(role))));
        });
        r.add("GET me/classroom_members/{classroomId}", req -> {
            int id = req.intParam("classroomId", 0);
            int me = req.myId();
            JsonObject m = req.school.first("classroomMembers", x -> num(x, "classroomId") == id && num(x, "userId") == me);
            return m == null ? new JsonObject() : member(req, m);
        });
        r.add("POST classrooms/{classroomId}/members", req -> joinClassroom(req, req.school.get("classrooms", req.intParam("classroomId", 0))));
        r.add("DELETE me/classroom_members/{classroomId}", req -> {
            int id = req.intParam("classroomId", 0);
            int me = req.myId();
            if (!req.school.remove("classroomMembers", m -> num(m, "classroomId") == id && num(m, "userId") == me)) {
                throw ApiError.notFound("班级成员");
            }
            return success();
        });
        r.add("GET me/classrooms", req -> {
            int me = req.myId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : req.school.where("classroomMembers", m -> num(m, "userId") == me)) {
                JsonObject c = req.school.find("classrooms", num(m, "classroomId"));
                if (c != null) {
                    out.add(classroom(req, c));
                }
            }
            return array(out);
        });
    }

    // ---- lists

    /** Published courses of a category (0: all), of a course-set type when given ("live"...). */
    static List<JsonObject> courses(Req req, int categoryId, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : req.school.where("courses", c -> "published".equals(str(c, "status")))) {
            JsonObject set = req.school.find("courseSets", num(c, "courseSetId"));
            if (categoryId != 0 && !inCategory(req, num(set, "categoryId"), categoryId)) {
                continue;
            }
            if (type != null && !type.isEmpty() && !"all".equals(type) && !type.equals(str(set, "type"))) {
                continue;
            }
            out.add(course(req, c));
        }
        return out;
    }

    static List<JsonObject> courseSets(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : req.school.where("courseSets", s -> "published".equals(str(s, "status")))) {
            out.add(courseSet(req, s));
        }
        return out;
    }

    static List<JsonObject> classrooms(Req req, int categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : req.school.where("classrooms", c -> "published".equals(str(c, "status")))) {
            if (categoryId == 0 || inCategory(req, num(c, "categoryId"), categoryId)) {
                out.add(classroom(req, c));
            }
        }
        return out;
    }

    /** GoodsCategory tree: each category with its children. */
    static JsonArray tree(School school, int parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : school.where("categories", c -> num(c, "parentId") == parentId)) {
            JsonObject o = c.deepCopy();
            o.add("children", tree(school, num(c, "id")));
            out.add(o);
        }
        return out;
    }

    /** A category or any of its children. */
    static boolean inCategory(Req req, int id, int wanted) {
        while (id != 0) {
            if (id == wanted) {
                return true;
            }
            id = num(req.school.find("categories", id), "parentId");
        }
        return false;
    }

    static List<JsonObject> sorted(Req req, List<JsonObject> list) {
        String sort = req.param("sort", "");
        if (sort.contains("studentNum")) {
            list.sort(Comparator.comparingInt((JsonObject c) -> num(c, "studentNum")).reversed());
        } else if (sort.contains("createdTime")) {
            list.sort(Comparator.comparing((JsonObject c) -> str(c, "createdTime")).reversed());
        }
        return list;
    }

    /** The goods spec each VIP rights row opens: {"id", "goodsId", "targetId", "title"}. */
    private static List<JsonObject> withSpec(List<JsonObject> list) {
        for (JsonObject o : list) {
            JsonObject spec = new JsonObject();
            spec.addProperty("id", String.valueOf(num(o, "specsId")));
            spec.addProperty("goodsId", String.valueOf(num(o, "goodsId")));
            spec.addProperty("targetId", String.valueOf(num(o, "id")));
            spec.addProperty("title", str(o, "title"));
            o.add("spec", spec);
        }
        return list;
    }

    static List<JsonObject> filter(List<JsonObject> list, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    // ---- records as answers

    /** Price: {"price":"1.01","currencyName":"元","currencySign":"￥"}. */
    static JsonObject price(String amount) {
        JsonObject p = new JsonObject();
        p.addProperty("price", amount);
        p.addProperty("currencyName", "元");
        p.addProperty("currencySign", "￥");
        return p;
    }

    static JsonObject cover(Req req, String picture) {
        JsonObject c = new JsonObject();
        String url = SchoolRoutes.absolute(req, picture);
        c.addProperty("large", url);
        c.addProperty("middle", url);
        c.addProperty("small", url);
        return c;
    }

    private static JsonArray teachers(Req req, JsonObject record) {
        JsonArray out = new JsonArray();
        if (record.has("teacherIds")) {
            for (JsonElement id : record.getAsJsonArray("teacherIds")) {
                out.add(req.school.userBrief(id.getAsInt()));
            }
        }
        return out;
    }

    static JsonObject courseSet(Req req, JsonObject s) {
        JsonObject o = s.deepCopy();
        int id = num(s, "id");
        o.add("cover", cover(req, str(s, "picture")));
        float min = Float.MAX_VALUE;
        float max = 0;
        for (JsonObject c : req.school.where("courses", c -> num(c, "courseSetId") == id)) {
            float p = Float.parseFloat(str(c, "price"));
            min = Math.min(min, p);
            max = Math.max(max, p);
        }
        min = min == Float.MAX_VALUE ? 0 : min;
        o.addProperty("minCoursePrice", String.format("%.2f", min));
        o.addProperty("maxCoursePrice", String.format("%.2f", max));
        o.add("minCoursePrice2", price(String.format("%.2f", min)));
        o.add("maxCoursePrice2", price(String.format("%.2f", max)));
        o.addProperty("studentNum", req.school.where("courseMembers", m -> num(m, "courseSetId") == id && "student".equals(str(m, "role"))).size());
        o.addProperty("goodsId", id);
        o.add("teachers", teachers(req, s));
        return o;
    }

    static JsonObject course(Req req, JsonObject c) {
        JsonObject o = c.deepCopy();
        int id = num(c, "id");
        JsonObject set = req.school.get("courseSets", num(c, "courseSetId"));
        JsonObject setOut = courseSet(req, set);
        o.add("courseSet", setOut);
        o.addProperty("courseSetTitle", str(set, "title"));
        if (!o.has("displayedTitle")) {
            o.addProperty("displayedTitle", str(set, "title"));
        }
        o.add("cover", setOut.get("cover"));
        o.add("largePicture", setOut.getAsJsonObject("cover").get("large"));
        o.add("teachers", teachers(req, set));
        o.add("price2", price(str(c, "price")));
        o.add("originPrice2", price(str(c, "originPrice") == null ? str(c, "price") : str(c, "originPrice")));
        o.addProperty("isFree", Float.parseFloat(str(c, "price")) == 0 ? "1" : "0");
        o.addProperty("studentNum", req.school.where("courseMembers", m -> num(m, "courseId") == id && "student".equals(str(m, "role"))).size());
        List<JsonObject> tasks = req.school.where("tasks", t -> num(t, "courseId") == id && "task".equals(str(t, "itemType")));
        o.addProperty("taskNum", tasks.size());
        o.addProperty("publishedTaskNum", tasks.size());
        o.addProperty("compulsoryTaskNum", tasks.size());
        o.addProperty("goodsId", num(set, "id"));
        o.addProperty("specsId", id);
        o.addProperty("hasCertificate", req.school.first("certificates", x -> "course".equals(str(x, "targetType")) && num(x, "targetId") == id) != null);
        if (c.has("aiTeacherEnabled") && c.get("aiTeacherEnabled").getAsBoolean()) {
            // the AI teacher's domain of the agent, as the course's lesson pages read it
            o.addProperty("domainId", "course-" + id);
            o.addProperty("studyPlanGenerated", Agent.planGenerated(req.school, req.userIdOrZero(), "course-" + id));
        }
        if (c.has("contractId")) {
            // the contract its members sign, for the goods it is sold as
            JsonObject contract = new JsonObject();
            contract.addProperty("id", String.valueOf(num(c, "contractId")));
            contract.addProperty("name", str(req.school.get("contracts", num(c, "contractId")), "name"));
            contract.addProperty("goodsKey", "course_" + id);
            contract.addProperty("sign", str(c, "contractSign"));
            o.add("contract", contract);
        }
        JsonObject access = new JsonObject();
        int me = req.userIdOrZero();
        access.addProperty("code", me == 0 ? "user.not_login" : "success");
        access.addProperty("msg", "");
        o.add("access", access);
        return o;
    }

    static JsonObject classroom(Req req, JsonObject c) {
        JsonObject o = c.deepCopy();
        int id = num(c, "id");
        o.add("cover", cover(req, str(c, "picture")));
        o.addProperty("middlePicture", SchoolRoutes.absolute(req, str(c, "picture")));
        o.addProperty("largePicture", SchoolRoutes.absolute(req, str(c, "picture")));
        o.add("price2", price(str(c, "price")));
        o.addProperty("courseNum", c.getAsJsonArray("courseIds").size());
        o.addProperty("studentNum", req.school.where("classroomMembers", m -> num(m, "classroomId") == id && "student".equals(str(m, "role"))).size());
        o.add("teachers", teachers(req, c));
        if (c.has("headTeacherId")) {
            o.add("headTeacher", req.school.userBrief(num(c, "headTeacherId")));
        }
        o.add("assistants", new JsonArray());
        o.addProperty("goodsId", 1000 + id);
        o.addProperty("specsId", 1000 + id);
        o.addProperty("hasCertificate", req.school.first("certificates", x -> "classroom".equals(str(x, "targetType")) && num(x, "targetId") == id) != null);
        JsonObject access = new JsonObject();
        access.addProperty("code", req.userIdOrZero() == 0 ? "user.not_login" : "success");
        access.addProperty("msg", "");
        o.add("access", access);
        return o;
    }

    static JsonObject member(Req req, JsonObject m) {
        JsonObject o = m.deepCopy();
        o.add("user", req.school.userBrief(num(m, "userId")));
        if (m.has("courseId")) {
            // a course member has learned the tasks of the course it finished
            o.addProperty("learnedNum", StudyRoutes.finished(req, num(m, "courseId"), num(m, "userId")));
        }
        JsonObject expire = new JsonObject();
        expire.addProperty("deadline", str(m, "deadline") == null ? "0" : str(m, "deadline"));
        expire.addProperty("status", 1);
        o.add("expire", expire);
        JsonObject access = new JsonObject();
        access.addProperty("code", "success");
        access.addProperty("msg", "");
        o.add("access", access);
        return o;
    }

    private static List<JsonObject> members(Req req, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list) {
            out.add(member(req, m));
        }
        return out;
    }

    static JsonObject courseMember(Req req, int courseId, int userId) {
        JsonObject m = req.school.first("courseMembers", x -> num(x, "courseId") == courseId && num(x, "userId") == userId);
        if (m == null) {
            return null;
        }
        JsonObject o = member(req, m);
        JsonObject c = req.school.get("courses", courseId);
        // the course's AI teacher talks in the course's domain of the agent
        boolean ai = c.has("aiTeacherEnabled") && c.get("aiTeacherEnabled").getAsBoolean();
        o.addProperty("aiTeacherEnabled", ai);
        if (ai) {
            o.addProperty("aiTeacherDomain", "course-" + courseId);
            o.addProperty("studyPlanGenerated", Agent.planGenerated(req.school, userId, "course-" + courseId));
        }
        if (c.has("contractId")) {
            o.addProperty("isContractSigned", req.school.first("userContracts", x -> num(x, "userId") == userId
                    && ("course_" + courseId).equals(str(x, "goodsKey"))) == null ? "0" : "1");
        }
        return o;
    }

    // ---- joining

    /**
     * Joins a free course, or a course the user's VIP level covers; a priced course is bought
     * through an order instead.
     */
    static JsonObject joinCourse(Req req, JsonObject course) {
        int me = req.myId();
        int courseId = num(course, "id");
        JsonObject existing = courseMember(req, courseId, me);
        if (existing != null) {
            return existing;
        }
        if (Float.parseFloat(str(course, "price")) > 0 && !Vip.covers(req, num(course, "vipLevelId"))) {
            throw new ApiError(403, 4030401, "该课程需要购买后才能加入");
        }
        JsonObject member = member(req, addCourseMember(req.school, course, me, "join"));
        String title = str(req.school.get("courseSets", num(course, "courseSetId")), "title");
        req.server.getIm().push(me, "course", courseId, ImServer.body("course.join", title, "你已加入课程《" + title + "》",
                "courseId", String.valueOf(courseId)));
        return member;
    }

    static JsonObject addCourseMember(School school, JsonObject course, int userId, String joinedChannel) {
        JsonObject m = new JsonObject();
        m.addProperty("courseId", num(course, "id"));
        m.addProperty("courseSetId", num(course, "courseSetId"));
        m.addProperty("classroomId", 0);
        m.addProperty("userId", userId);
        m.addProperty("role", "student");
        m.addProperty("deadline", "0");
        m.addProperty("joinedChannel", joinedChannel);
        m.addProperty("createdTime", School.now());
        return school.insert("courseMembers", m);
    }

    private static JsonObject joinClassroom(Req req, JsonObject room) {
        int me = req.myId();
        int id = num(room, "id");
        JsonObject existing = req.school.first("classroomMembers", x -> num(x, "classroomId") == id && num(x, "userId") == me);
        if (existing == null) {
            if (Float.parseFloat(str(room, "price")) > 0 && !Vip.covers(req, num(room, "vipLevelId"))) {
                throw new ApiError(403, 4030401, "该班级需要购买后才能加入");
            }
            existing = addClassroomMember(req.school, room, me);
            req.server.getIm().push(me, "classroom", id, ImServer.body("classroom.join", str(room, "title"),
                    "你已加入班级《" + str(room, "title") + "》", "classroomId", String.valueOf(id)));
        }
        return member(req, existing);
    }

    static JsonObject addClassroomMember(School school, JsonObject room, int userId) {
        JsonObject m = new JsonObject();
        m.addProperty("classroomId", num(room, "id"));
        m.addProperty("userId", userId);
        m.addProperty("role", "student");
        m.addProperty("deadline", "0");
        m.addProperty("createdTime", School.now());
        JsonObject member = school.insert("classroomMembers", m);
        // A classroom member studies each of its courses.
        for (JsonElement cid : room.getAsJsonArray("courseIds")) {
            JsonObject course = school.find("courses", cid.getAsInt());
            if (course != null && school.first("courseMembers", x -> num(x, "courseId") == cid.getAsInt() && num(x, "userId") == userId) == null) {
                addCourseMember(school, course, userId, "classroom").addProperty("classroomId", num(room, "id"));
            }
        }
        return member;
    }

    /** me/joined: the user's courses (by course set), classrooms and item-bank exercises. */
    static Object joined(Req req) {
        int me = req.myId();
        JsonArray out = new JsonArray();
        for (JsonObject m : req.school.where("courseMembers", m -> num(m, "userId") == me && num(m, "classroomId") == 0)) {
            JsonObject c = req.school.find("courses", num(m, "courseId"));
            if (c == null) {
                continue;
            }
            JsonObject course = course(req, c);
            JsonObject o = new JsonObject();
            o.addProperty("id", num(c, "id"));
            o.addProperty("title", str(course, "courseSetTitle"));
            o.addProperty("meJoinedType", "course");
            o.add("cover", course.get("cover"));
            o.add("courseSet", course.get("courseSet"));
            int learned = StudyRoutes.finished(req, num(c, "id"), me);
            o.addProperty("learnedNum", learned);
            o.addProperty("publishedTaskNum", num(course, "publishedTaskNum"));
            o.addProperty("studentNum", num(course, "studentNum"));
            o.addProperty("learningProgressPercent", progress(learned, num(course, "publishedTaskNum")));
            o.addProperty("isExpired", false);
            o.addProperty("status", str(c, "status"));
            out.add(o);
        }
        for (JsonObject m : req.school.where("classroomMembers", m -> num(m, "userId") == me)) {
            JsonObject c = req.school.find("classrooms", num(m, "classroomId"));
            if (c == null) {
                continue;
            }
            JsonObject room = classroom(req, c);
            JsonObject o = new JsonObject();
            o.addProperty("id", num(c, "id"));
            o.addProperty("title", str(c, "title"));
            o.addProperty("meJoinedType", "classroom");
            o.add("cover", room.get("cover"));
            o.addProperty("courseNum", num(room, "courseNum"));
            o.addProperty("studentNum", num(room, "studentNum"));
            o.addProperty("isExpired", false);
            o.addProperty("status", str(c, "status"));
            out.add(o);
        }
        for (JsonObject m : req.school.where("exerciseMembers", m -> num(m, "userId") == me)) {
            JsonObject e = req.school.find("itemBankExercises", num(m, "exerciseId"));
            if (e == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", num(e, "id"));
            o.addProperty("title", str(e, "title"));
            o.addProperty("meJoinedType", "itemBankExercise");
            o.add("cover", cover(req, str(e, "picture")));
            o.add("itemBankExercise", e);
            o.addProperty("exerciseId", num(e, "id"));
            o.addProperty("questionBankId", str(e, "questionBankId"));
            ItemBanks.rates(req, m, o);
            o.addProperty("status", str(e, "status"));
            out.add(o);
        }
        return out;
    }

    static int progress(int done, int total) {
        return total == 0 ? 0 : Math.min(100, done * 100 / total);
    }
}
