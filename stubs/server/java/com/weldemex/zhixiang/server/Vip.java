package com.weldemex.zhixiang.server;

import com.google.gson.JsonObject;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;

/** The VIP plugin: levels of the seed and the level a user holds until its deadline. */
class Vip {

    static void register(Router r) {
        r.add("GET plugins/vip/vip_levels", req -> {
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            for (JsonObject l : req.school.where("vipLevels", l -> true)) {
                out.add(level(l));
            }
            return out;
        });
        // level 0 is no level (a non-member's): an empty one
        r.add("GET plugins/vip/vip_levels/{id}", req -> req.intParam("id", 0) == 0 ? new JsonObject()
                : level(req.school.get("vipLevels", req.intParam("id", 0))));
    }

    /** VipLevel: prices as Price, and the month/year ways to buy it. */
    static JsonObject level(JsonObject l) {
        JsonObject o = l.deepCopy();
        o.add("monthPrice", Catalog.price(str(l, "monthPrice")));
        o.add("yearPrice", Catalog.price(str(l, "yearPrice")));
        com.google.gson.JsonArray modes = new com.google.gson.JsonArray();
        String[][] ways = {{"1", "按月", str(l, "monthPrice")}, {"2", "按年", str(l, "yearPrice")}};
        for (String[] w : ways) {
            JsonObject m = new JsonObject();
            // A sell mode id names its level and its term: level * 10 + 1 (month) or 2 (year).
            m.addProperty("id", num(l, "id") * 10 + Integer.parseInt(w[0]));
            m.addProperty("title", w[1]);
            m.add("price", Catalog.price(w[2]));
            m.addProperty("tag", "");
            modes.add(m);
        }
        o.add("sellModes", modes);
        o.addProperty("background", str(l, "picture"));
        return o;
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
