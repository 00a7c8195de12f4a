package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static com.weldemex.zhixiang.server.SchoolServer.array;
import static com.weldemex.zhixiang.server.SchoolServer.page;
import static com.weldemex.zhixiang.server.SchoolServer.success;

/**
 * The site and its settings: SchoolAPI, SettingAPI and AppAPI (system info, site info, settings
 * by type, plugins, banners, channels, discovery page, articles, suggestions, devices, app and H5
 * versions, API signing).
 */
class SchoolRoutes {

    static void register(Router r) {
        r.add("GET systeminfo", SchoolRoutes::systemInfo);
        r.add("GET School/getSchoolSite", req -> {
            JsonObject o = new JsonObject();
            o.add("site", site(req));
            return o;
        });
        r.add("GET settings", SchoolRoutes::settingsByType);
        r.add("GET settings/hasPluginInstalled", SchoolRoutes::plugins);
        r.add("GET settings/{name}", req -> setting(req, req.param("name")));
        r.add("GET setting/course", req -> setting(req, "course"));
        r.add("GET setting/cloud_video", req -> setting(req, "cloudVideo"));
        r.add("GET setting/payment", req -> setting(req, "payment"));
        r.add("GET setting/app_im", req -> setting(req, "appIm"));
        r.add("GET setting/appIm", req -> setting(req, "appIm"));
        r.add("GET setting/user", SchoolRoutes::legacyUserSetting);
        r.add("GET mobileschools/token", SchoolRoutes::schoolToken);
        r.add("GET app/push_token", SchoolRoutes::schoolToken);
        r.add("GET School/getSchoolBanner", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : req.school.list("banners")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("url", absolute(req, School.str(b, "image")));
                o.addProperty("action", School.str(b, "action"));
                // a web banner's page as a full address, as the app opens it
                String params = School.str(b, "params");
                o.addProperty("params", "webview".equals(School.str(b, "action")) ? absolute(req, params) : params);
                out.add(o);
            }
            return out;
        });
        r.add("GET app/channels", SchoolRoutes::channels);
        r.add("GET pages/apps/discoveries", SchoolRoutes::discoveries);
        r.add("POST School/sendSuggestion", req -> {
            addSuggestion(req);
            return true;
        });
        r.add("POST app/suggestions", req -> {
            addSuggestion(req);
            return success();
        });
        r.add("POST School/registDevice", req -> {
            addDevice(req);
            return true;
        });
        r.add("POST app/devices", req -> {
            addDevice(req);
            return success();
        });
        r.add("GET article/{id}", req -> {
            JsonObject a = req.school.get("articles", req.intParam("id", 0));
            // at the site root, the article's web page
            return req.base.isEmpty() ? WebPages.html(School.str(a, "title"), "<h2>" + School.str(a, "title") + "</h2>" + School.str(a, "body")) : a;
        });
        r.add("GET articles/{id}", req -> req.school.get("articles", req.intParam("id", 0)));
        // These three name "api/" again under the /api/ base, so they are reached as /api/api/...
        for (String prefix : new String[]{"", "api/"}) {
            r.add("GET " + prefix + "articles", SchoolRoutes::articles);
            r.add("GET " + prefix + "article_categories", req -> req.school.list("articleCategories"));
            r.add("GET " + prefix + "anti_fraud_remind", req -> req.school.obj("settings").get("antiFraudRemind"));
        }
        r.add("GET mobile/{appCode}/version", SchoolRoutes::h5Version);
        r.add("GET version/{name}", SchoolRoutes::version);
        r.add("POST security_sign", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("key", req.school.obj("settings").getAsJsonObject("signSecurity").get("key").getAsString());
            o.addProperty("expireIn", School.nowSeconds() + 86400);
            return o;
        });
        r.add("GET v1/schools", SchoolRoutes::searchSchools);
    }

    /** The site as the app keeps it: url and host are this server, as the app reached it. */
    static JsonObject site(Req req) {
        JsonObject site = req.school.obj("site").deepCopy();
        site.addProperty("url", req.host);
        site.addProperty("host", req.host);
        site.addProperty("logo", absolute(req, School.str(site, "logo")));
        return site;
    }

    static String absolute(Req req, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return req.host + (path.startsWith("/") ? "" : "/") + path;
    }

    private static Object systemInfo(Req req) {
        JsonObject site = req.school.obj("site");
        JsonObject o = new JsonObject();
        o.addProperty("name", School.str(site, "name"));
        o.addProperty("mobileApiVersion", "2");
        o.addProperty("mobileApiUrl", req.host + "/mapi_v2");
        o.addProperty("version", School.str(site, "version"));
        return o;
    }

    /** settings?types[0]=site&types[1]=mobile...: one member per type asked for. */
    private static Object settingsByType(Req req) {
        JsonObject settings = req.school.obj("settings");
        JsonObject out = new JsonObject();
        for (String type : req.values("types")) {
            if ("site".equals(type)) {
                out.add("site", site(req));
            } else if ("mobile".equals(type)) {
                JsonObject mobile = settings.getAsJsonObject("mobile").deepCopy();
                mobile.addProperty("logo", absolute(req, School.str(mobile, "logo")));
                JsonArray splashs = new JsonArray();
                if (mobile.has("splashs")) {
                    for (JsonElement s : mobile.getAsJsonArray("splashs")) {
                        splashs.add(absolute(req, s.getAsString()));
                    }
                }
                mobile.add("splashs", splashs);
                out.add("mobile", mobile);
            } else if ("auth".equals(type)) {
                out.add("auth", settings.getAsJsonObject("user").get("auth"));
            } else if ("enable_anti_brush_captcha".equals(type)) {
                // The bean reads this block under the key with a trailing 1.
                out.add("enable_anti_brush_captcha1", settings.get("enable_anti_brush_captcha"));
            } else if (settings.has(type)) {
                out.add(type, settings.get(type));
            }
        }
        return out;
    }

    private static Object setting(Req req, String name) {
        JsonObject settings = req.school.obj("settings");
        if (!settings.has(name)) {
            throw ApiError.notFound("setting " + name);
        }
        if ("appIm".equals(name)) {
            req.user();
        }
        return settings.get(name);
    }

    /** setting/user: the flat shape of older servers, made from the same user settings. */
    private static Object legacyUserSetting(Req req) {
        JsonObject user = req.school.obj("settings").getAsJsonObject("user");
        JsonObject auth = user.getAsJsonObject("auth");
        JsonObject bind = user.getAsJsonObject("login_bind");
        JsonObject o = new JsonObject();
        o.add("register_mode", auth.get("register_mode"));
        o.add("user_terms_enabled", auth.get("user_terms_enabled"));
        o.add("privacy_policy_enabled", auth.get("privacy_policy_enabled"));
        o.add("nickname_enabled", auth.get("nickname_enabled"));
        o.add("fillUserinfoAfterLogin", auth.get("fill_userinfo_after_login"));
        for (String k : new String[]{"weibo_enabled", "qq_enabled", "weixinmob_enabled"}) {
            o.addProperty(k, bind.get(k).getAsBoolean() ? "1" : "0");
        }
        return o;
    }

    /** pluginCodes=Coupon,Vip,...: each code asked for, true when the school has the plugin. */
    private static Object plugins(Req req) {
        JsonArray installed = req.school.obj("settings").getAsJsonArray("plugins");
        JsonObject o = new JsonObject();
        for (String code : req.param("pluginCodes", "").split(",")) {
            if (!code.trim().isEmpty()) {
                boolean has = false;
                for (JsonElement e : installed) {
                    has |= e.getAsString().equals(code.trim());
                }
                o.addProperty(code.trim(), has);
            }
        }
        return o;
    }

    private static Object schoolToken(Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("token", req.school.issueToken(0));
        return o;
    }

    /** app/channels: the channels of the seed, each filled with courses or classrooms of the state. */
    private static Object channels(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : req.school.list("channels")) {
            JsonObject ch = e.getAsJsonObject().deepCopy();
            String type = School.str(ch, "type");
            int limit = School.num(ch, "showCount") > 0 ? School.num(ch, "showCount") : 4;
            List<JsonObject> items = "classroom".equals(type)
                    ? Catalog.classrooms(req, School.num(ch, "categoryId"))
                    : Catalog.courses(req, School.num(ch, "categoryId"), null);
            ch.add("data", array(items.subList(0, Math.min(limit, items.size()))));
            out.add(ch);
        }
        return out;
    }

    /**
     * pages/apps/discoveries: the modules of the seed's discovery page; course, classroom and
     * item-bank lists are filled from the state as their source conditions say.
     */
    private static Object discoveries(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : req.school.list("discoveries")) {
            JsonObject module = e.getAsJsonObject().deepCopy();
            String type = School.str(module, "type");
            JsonElement data = module.get("data");
            if (data != null && data.isJsonObject()) {
                JsonObject d = data.getAsJsonObject();
                int limit = School.num(d, "limit") > 0 ? School.num(d, "limit") : 4;
                List<JsonObject> items = null;
                if (type.endsWith("_list")) {
                    // the list's card reads its kind (course or classroom) from the data's own type
                    d.addProperty("type", type);
                }
                if ("course_list".equals(type)) {
                    items = Catalog.courses(req, School.num(d, "categoryId"), null);
                } else if ("open_course_list".equals(type)) {
                    items = Catalog.withLessons(req, Catalog.courses(req, School.num(d, "categoryId"), "live"));
                } else if ("classroom_list".equals(type)) {
                    items = Catalog.classrooms(req, School.num(d, "categoryId"));
                } else if ("item_bank_exercise".equals(type)) {
                    items = new java.util.ArrayList<>();
                    for (JsonObject x : req.school.where("itemBankExercises", x -> "published".equals(School.str(x, "status")))) {
                        items.add(ItemBanks.exercise(req, x));
                    }
                } else if ("coupon".equals(type)) {
                    int me = req.userIdOrZero();
                    items = new java.util.ArrayList<>();
                    for (JsonObject b : req.school.where("couponBatches", x -> true)) {
                        JsonObject o = b.deepCopy();
                        JsonObject mine = req.school.first("coupons", c -> School.num(c, "userId") == me && School.num(c, "batchId") == School.num(b, "id"));
                        if (mine != null) {
                            o.add("currentUserCoupon", mine);
                        }
                        items.add(o);
                    }
                } else if ("vip".equals(type)) {
                    items = new java.util.ArrayList<>();
                    // the discovery module reads plain prices, their converted forms beside them
                    for (JsonObject l : req.school.where("vipLevels", x -> true)) {
                        JsonObject o = l.deepCopy();
                        o.add("monthPriceConvert", Catalog.price(School.str(l, "monthPrice")));
                        o.add("yearPriceConvert", Catalog.price(School.str(l, "yearPrice")));
                        o.addProperty("background", absolute(req, School.str(l, "picture")));
                        items.add(o);
                    }
                }
                if (items != null) {
                    d.add("items", array(items.subList(0, Math.min(limit, items.size()))));
                }
            } else if ("information".equals(type)) {
                // the latest articles, as {id, title, body}
                JsonArray articles = new JsonArray();
                for (JsonObject a : req.school.where("articles", a -> true)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", String.valueOf(School.num(a, "id")));
                    o.addProperty("title", School.str(a, "title"));
                    o.addProperty("body", School.str(a, "body"));
                    articles.add(o);
                }
                module.add("data", articles);
            } else if (data != null && data.isJsonArray()) {
                for (JsonElement b : data.getAsJsonArray()) {
                    JsonObject image = b.isJsonObject() ? b.getAsJsonObject().getAsJsonObject("image") : null;
                    if (image != null) {
                        image.addProperty("uri", absolute(req, School.str(image, "uri")));
                    }
                    JsonObject link = b.isJsonObject() ? b.getAsJsonObject().getAsJsonObject("link") : null;
                    if (link != null && link.has("url")) {
                        link.addProperty("url", absolute(req, School.str(link, "url")));
                    }
                    // a navigation entry's custom link opens as it is given, so at the school's host
                    if (b.isJsonObject() && b.getAsJsonObject().has("customLink")) {
                        b.getAsJsonObject().addProperty("customLink", absolute(req, School.str(b.getAsJsonObject(), "customLink")));
                    }
                }
            }
            out.add(module);
        }
        return out;
    }

    private static Object articles(Req req) {
        int category = req.intParam("categoryId", 0);
        List<JsonObject> all = req.school.where("articles", a -> category == 0 || School.num(a, "categoryId") == category);
        return page(req, all);
    }

    private static void addSuggestion(Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("info", req.required("info"));
        o.addProperty("type", req.param("type"));
        o.addProperty("contact", req.param("contact"));
        o.addProperty("userId", req.userIdOrZero());
        o.addProperty("createdTime", School.now());
        req.school.insert("suggestions", o);
    }

    private static void addDevice(Req req) {
        JsonObject o = new JsonObject();
        for (String k : req.form.keySet()) {
            o.addProperty(k, req.param(k));
        }
        o.addProperty("createdTime", School.now());
        req.school.insert("devices", o);
    }

    /** mobile/{appCode}/version: the H5 bundle the school serves, if the code is known. */
    private static Object h5Version(Req req) {
        JsonObject h5 = req.school.obj("settings").getAsJsonObject("h5");
        if (h5 == null || !req.param("appCode").equals(School.str(h5, "code"))) {
            throw ApiError.notFound("H5 应用 " + req.param("appCode"));
        }
        return h5;
    }

    /**
     * version/{code}-android (app update) and version/{code}-html5-main (H5 bundle): what the
     * platform's version service answers, for the app and H5 versions of the seed.
     */
    private static Object version(Req req) {
        String name = req.param("name");
        JsonObject settings = req.school.obj("settings");
        if (name.endsWith("-android")) {
            return settings.get("appVersion");
        }
        if (name.endsWith("-html5-main")) {
            return h5Version(withCode(req, name.substring(0, name.length() - "-html5-main".length())));
        }
        throw ApiError.notFound("version " + name);
    }

    private static Req withCode(Req req, String code) {
        req.pathParams.put("appCode", code);
        return req;
    }

    /** v1/schools?keyword=: the platform's school search; here it can only find this school. */
    private static Object searchSchools(Req req) {
        String keyword = req.param("keyword", "");
        JsonObject site = req.school.obj("site");
        JsonArray data = new JsonArray();
        if (School.str(site, "name").contains(keyword) || req.host.contains(keyword)) {
            JsonObject s = new JsonObject();
            s.addProperty("siteName", School.str(site, "name"));
            s.addProperty("siteUrl", req.host);
            data.add(s);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }
}
