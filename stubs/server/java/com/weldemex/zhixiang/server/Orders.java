package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;
import static com.weldemex.zhixiang.server.SchoolServer.page;

/**
 * OrderAPI: what an order would cost, creating orders, the user's orders, and paying. No payment
 * can be made here: pay_center and trades answer with the order still unpaid ("created") and a
 * payment page on this server that says so.
 */
class Orders {

    static void register(Router r) {
        r.add("POST order_info", req -> info(req, req.required("targetType"), req.intParam("targetId", 0)));
        r.add("POST orders", Orders::create);
        r.add("GET me/orders", req -> {
            int me = req.myId();
            List<JsonObject> mine = req.school.where("orders", o -> num(o, "userId") == me);
            List<JsonObject> out = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                out.add(mine.get(i));
            }
            return page(req, out);
        });
        r.add("POST pay_center", req -> unpaid(req, order(req, "id", req.required("orderId"))));
        r.add("POST trades", req -> unpaid(req, order(req, "sn", req.required("orderSn"))));
        r.add("GET pay/{sn}", req -> SchoolServer.Raw.text("text/html; charset=utf-8",
                "<html><body>" + unpaidText(req.param("sn")) + "</body></html>"));
    }

    /** The thing bought: a course, a classroom or a VIP level, with its title and price. */
    private static JsonObject target(Req req, String type, int id) {
        JsonObject t = new JsonObject();
        if ("goodsSpecs".equals(type)) {
            // A goods spec: a course, or above 1000 a classroom (see StudyRoutes.spec).
            return id > 1000 ? target(req, "classroom", id - 1000) : target(req, "course", id);
        }
        if ("course".equals(type)) {
            JsonObject c = req.school.get("courses", id);
            JsonObject set = req.school.get("courseSets", num(c, "courseSetId"));
            t.addProperty("title", str(set, "title") + "-" + str(c, "title"));
            t.addProperty("price", str(c, "price"));
            t.addProperty("goodsId", num(set, "id"));
            t.add("cover", Catalog.cover(req, str(set, "picture")));
        } else if ("classroom".equals(type)) {
            JsonObject c = req.school.get("classrooms", id);
            t.addProperty("title", str(c, "title"));
            t.addProperty("price", str(c, "price"));
            t.addProperty("goodsId", 1000 + id);
            t.add("cover", Catalog.cover(req, str(c, "picture")));
        } else if ("vip".equals(type)) {
            // A level id, with num and unit; or a sell mode id (see Vip.level) with its term.
            JsonObject l = req.school.get("vipLevels", id >= 10 ? id / 10 : id);
            boolean year = id >= 10 ? id % 10 == 2 : "year".equals(req.param("unit"));
            t.addProperty("title", str(l, "name"));
            t.addProperty("price", year ? str(l, "yearPrice") : str(l, "monthPrice"));
            t.addProperty("goodsId", 0);
            t.add("cover", Catalog.cover(req, str(l, "picture")));
        } else {
            throw ApiError.badRequest("不支持的商品类型 " + type);
        }
        return t;
    }

    private static Object info(Req req, String type, int id) {
        JsonObject me = req.me();
        JsonObject t = target(req, type, id);
        JsonObject o = new JsonObject();
        o.addProperty("targetType", type);
        o.addProperty("targetId", id);
        o.addProperty("specsId", String.valueOf(id));
        o.addProperty("goodsId", String.valueOf(num(t, "goodsId")));
        o.add("cover", t.get("cover"));
        o.addProperty("title", str(t, "title"));
        // a VIP level is bought for num months or years
        int num = Math.max(1, req.intParam("num", 1));
        o.addProperty("totalPrice", Float.parseFloat(str(t, "price")) * ("vip".equals(type) ? num : 1));
        o.addProperty("priceType", "RMB");
        o.addProperty("coinName", "虚拟币");
        o.addProperty("cashRate", 1);
        JsonObject account = new JsonObject();
        account.addProperty("cash", 0);
        o.add("account", account);
        o.addProperty("hasPayPassword", num(me, "havePayPassword"));
        o.addProperty("fullCoinPayable", 0);
        JsonArray coupons = new JsonArray();
        for (JsonObject c : req.school.where("coupons", c -> num(c, "userId") == num(me, "id") && "receive".equals(str(c, "status")))) {
            JsonObject x = new JsonObject();
            x.addProperty("id", num(c, "id"));
            x.addProperty("code", str(c, "code"));
            x.addProperty("type", str(c, "type"));
            x.addProperty("rate", Double.parseDouble(str(c, "rate")));
            // the app prints it as given, in the coupons' dotted date form
            x.addProperty("deadline", str(c, "deadline") == null ? null
                    : OffsetDateTime.parse(str(c, "deadline")).format(DateTimeFormatter.ofPattern("yyyy.MM.dd")));
            coupons.add(x);
        }
        o.add("availableCoupons", coupons);
        o.addProperty("duration", num);
        o.addProperty("unitType", req.param("unit", "month"));
        return o;
    }

    /** A new order of the signed-in user, unpaid. */
    private static Object create(Req req) {
        int me = req.myId();
        String type = req.required("targetType");
        int id = req.intParam("targetId", 0);
        JsonObject t = target(req, type, id);
        int num = Math.max(1, req.intParam("num", 1));
        JsonObject o = new JsonObject();
        o.addProperty("sn", UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        o.addProperty("userId", me);
        o.addProperty("targetType", "goodsSpecs".equals(type) ? (id > 1000 ? "classroom" : "course") : type);
        o.addProperty("title", str(t, "title"));
        float amount = Float.parseFloat(str(t, "price")) * ("vip".equals(type) ? num : 1);
        String code = req.param("couponCode");
        if (code != null && !code.isEmpty()) {
            JsonObject coupon = req.school.first("coupons", c -> code.equals(str(c, "code")) && num(c, "userId") == me && "receive".equals(str(c, "status")));
            if (coupon == null) {
                throw new ApiError(403, 4030802, "优惠券不可用");
            }
            amount = "minus".equals(str(coupon, "type")) ? Math.max(0, amount - Float.parseFloat(str(coupon, "rate")))
                    : amount * Float.parseFloat(str(coupon, "rate")) / 10;
            o.addProperty("couponCode", code);
        }
        o.addProperty("totalPrice", String.format("%.2f", amount));
        o.addProperty("payAmount", amount);
        o.addProperty("payment", req.param("payment", "none"));
        o.addProperty("status", "created");
        o.addProperty("state", "created");
        o.addProperty("goodsId", num(t, "goodsId"));
        o.addProperty("specsId", id);
        o.addProperty("targetId", String.valueOf("goodsSpecs".equals(type) && id > 1000 ? id - 1000 : id));
        o.addProperty("createdTime", School.now());
        o.add("cover", t.get("cover"));
        req.school.insert("orders", o);
        return o;
    }

    private static JsonObject order(Req req, String key, String value) {
        int me = req.myId();
        JsonObject o = req.school.first("orders", x -> value.equals(str(x, key)) && num(x, "userId") == me);
        if (o == null) {
            throw ApiError.notFound("订单 " + value);
        }
        return o;
    }

    /** What a payment attempt answers here: the order, unpaid, and a page saying so. */
    private static Object unpaid(Req req, JsonObject order) {
        String payment = req.param("payment", "");
        order.addProperty("payment", payment);
        JsonObject o = new JsonObject();
        o.addProperty("id", num(order, "id"));
        o.addProperty("sn", str(order, "sn"));
        o.addProperty("status", str(order, "status"));
        String url = req.host + "/pay/" + str(order, "sn");
        o.addProperty("paymentUrl", url);
        // The page shown in the app's payment web view: the form (which the app turns to a get) says the order is unpaid.
        o.addProperty("paymentHtml", "<form method=\"post\" action=\"" + url + "\">" + unpaidText(str(order, "sn")) + "</form>");
        return o;
    }

    private static String unpaidText(String sn) {
        return "<h3>支付未完成</h3><p>订单 " + sn + " 尚未支付。</p>";
    }
}
