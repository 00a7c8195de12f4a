package com.weldemex.zhixiang.server;

import com.google.gson.JsonObject;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;

/** The VIP plugin: levels of the seed and the level a user holds until its deadline. */
class Vip {

    static void register(Router r) {
        r.add("GET plugins/vip/vip_levels", req -> req.school.list("vipLevels"));
        r.add("GET plugins/vip/vip_levels/{id}", req -> req.school.get("vipLevels", req.intParam("id", 0)));
    }

    /** Whether the signed-in user's VIP level (unexpired) reaches the level a course asks for. */
    static boolean covers(Req req, int levelId) {
        if (levelId == 0) {
            return false;
        }
        JsonObject vip = req.me().getAsJsonObject("vip");
        if (vip == null || num(vip, "levelId") == 0) {
            return false;
        }
        if (str(vip, "deadline") != null && str(vip, "deadline").compareTo(School.now()) < 0) {
            return false;
        }
        JsonObject held = req.school.find("vipLevels", num(vip, "levelId"));
        JsonObject wanted = req.school.find("vipLevels", levelId);
        return held != null && wanted != null && num(held, "seq") >= num(wanted, "seq");
    }
}
