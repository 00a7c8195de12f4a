package com.weldemex.zhixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import static com.weldemex.zhixiang.server.SchoolServer.page;
import static com.weldemex.zhixiang.server.SchoolServer.success;

/**
 * UserAPI: sign-in (password, token, SMS), tokens, register, passwords, profile, SMS codes,
 * captcha, mobile binding, account destroy, pay password, contracts.
 */
class UserRoutes {
    private static final long TOKEN_LIFE = 30L * 24 * 3600;
    private static final Random RANDOM = new Random();

    static void register(Router r) {
        r.add("POST User/login", req -> {
            JsonObject user = checkPassword(req, req.required("_username"), req.required("encrypt_password"));
            return userResult(req, user, req.school.issueToken(School.num(user, "id")));
        });
        r.add("POST tokens", UserRoutes::tokens);
        r.add("DELETE tokens/{token}", req -> {
            req.school.revokeToken(req.param("token"));
            return success();
        });
        r.add("GET User/logout", req -> {
            String token = req.token();
            if (token != null) {
                req.school.revokeToken(token);
            }
            return true;
        });
        r.add("GET User/loginWithToken", req -> tokenLogin(req, req.required("token")));
        r.add("POST login", req -> {
            if ("token".equals(req.param("loginType"))) {
                return tokenLogin(req, req.required("token"));
            }
            JsonObject user = existing(checkSms(req, req.required("mobile")));
            return userResult(req, user, req.school.issueToken(School.num(user, "id")));
        });
        r.add("POST users/bind_login", req -> {
            throw ApiError.forbidden("第三方登录未开通");
        });
        r.add("POST User/getUserInfo", req -> req.school.otherUser(req.school.get("users", req.intParam("userId", 0))));
        r.add("GET users/{userId}", req -> req.school.otherUser(req.school.get("users", req.intParam("userId", 0))));
        r.add("GET me", req -> {
            JsonObject u = req.school.publicUser(req.me());
            // the agent (Agent) knows the user by the session's token
            u.addProperty("aiAgentToken", req.token());
            return u;
        });
        r.add("POST User/updateUserProfile", UserRoutes::updateProfile);
        r.add("POST User/uploadAvatar", req -> {
            // the picture is kept as a file of the user's; the profile update with its id makes it the avatar
            JsonObject f = new JsonObject();
            f.addProperty("userId", req.myId());
            f.addProperty("url", CommonRoutes.storeFile(req));
            req.school.insert("avatarFiles", f);
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(School.num(f, "id")));
            o.addProperty("url", School.str(f, "url"));
            return o;
        });
        r.add("POST User/regist", req -> {
            String login = req.param("phone", req.param("email"));
            if (req.param("phone") != null) {
                // the code User/smsSend sent to this phone (no token in this older flow)
                String code = req.required("smsCode");
                if (req.school.first("smsCodes", s -> login.equals(School.str(s, "mobile")) && code.equals(School.str(s, "code"))) == null) {
                    throw new ApiError(403, 4030602, "短信验证码错误");
                }
                req.school.remove("smsCodes", s -> login.equals(School.str(s, "mobile")));
            }
            String password = plain(req, req.required("password"));
            JsonObject user = addUser(req, req.param("nickname", login), password,
                    login != null && login.contains("@") ? login : null, login != null && !login.contains("@") ? login : null);
            return userResult(req, user, req.school.issueToken(School.num(user, "id")));
        });
        r.add("POST user", req -> {
            String mobile = req.required("mobile");
            if (checkSms(req, mobile) != null) {
                throw new ApiError(403, 4030101, "该手机号已注册");
            }
            // the new user comes back signed in: the app saves the token it carries
            JsonObject user = addUser(req, mobile, plain(req, req.required("encrypt_password")), null, mobile);
            JsonObject out = req.school.publicUser(user);
            out.addProperty("token", req.school.issueToken(School.num(user, "id")));
            return out;
        });
        r.add("PATCH user/{mobile}/password/mobile", req -> {
            JsonObject user = existing(checkSms(req, req.param("mobile")));
            user.addProperty("password", plain(req, req.required("encrypt_password")));
            return req.school.publicUser(user);
        });
        r.add("PATCH user/{email}/password/email", req -> {
            JsonObject user = req.school.userByLogin(req.param("email"));
            if (user == null) {
                throw ApiError.notFound("邮箱 " + req.param("email"));
            }
            System.out.println("[school-server] password reset mail to " + req.param("email"));
            return req.school.publicUser(user);
        });
        r.add("POST users/password", req -> {
            JsonObject me = req.me();
            checkPassword(req, School.str(me, "nickname"), req.required("oldPassword"));
            me.addProperty("password", plain(req, req.required("newPassword")));
            return true;
        });
        r.add("GET me/joined", Catalog::joined);
        r.add("GET me/course_members/{courseId}", req -> {
            JsonObject m = Catalog.courseMember(req, req.intParam("courseId", 0), req.myId());
            return m == null ? new JsonObject() : m;
        });
        r.add("POST User/smsSend", req -> {
            sendSms(req, req.required("phoneNumber"), "register");
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("msg", "短信已发送");
            return o;
        });
        r.add("POST sms_codes", req -> {
            JsonObject sms = sendSms(req, req.required("mobile"), req.param("type", "sms_forget_password"));
            JsonObject o = new JsonObject();
            o.addProperty("status", "ok");
            o.addProperty("verified_token", School.str(sms, "smsToken"));
            o.addProperty("mobile", req.param("mobile"));
            return o;
        });
        r.add("POST sms_center", req -> smsToken(sendSms(req, checkCaptcha(req, req.required("mobile")), req.param("type", "register"))));
        r.add("POST sms_send", req -> smsToken(sendSms(req, checkCaptcha(req, req.required("mobile")), req.param("type", "register"))));
        r.add("POST user/{mobile}/sms_reset_password", req -> smsToken(sendSms(req, checkCaptcha(req, req.param("mobile")), "reset_password")));
        r.add("POST drag_captcha", req -> {
            // a picture with a hole at positionX and the piece that fills it, as the dialog draws them
            JsonObject c = new JsonObject();
            String token = UUID.randomUUID().toString().replace("-", "");
            int x = 60 + RANDOM.nextInt(170);
            c.addProperty("token", token);
            c.addProperty("positionX", x);
            c.addProperty("limitType", req.param("limitType"));
            req.school.insert("captchas", c);
            req.school.files.put("captcha-" + token + ".png", new SchoolServer.Raw("image/png", captchaImage(x, false)));
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            o.addProperty("url", req.host + "/files/captcha-" + token + ".png");
            o.addProperty("jigsaw", "data:image/png;base64," + Base64.getEncoder().encodeToString(captchaImage(x, true)));
            return o;
        });
        r.add("GET drag_captcha/{token}", req -> {
            // the answer as the app sends it: Base64 of {"token","captcha"} reversed; captcha is the piece's x
            JsonObject answer = dragAnswer(req.param("token"));
            String token = answer == null ? null : School.str(answer, "token");
            JsonObject c = token == null ? null : req.school.first("captchas", k -> token.equals(School.str(k, "token")));
            if (c == null || c.has("passed")) {
                throw new ApiError(403, 4030302, "验证已失效，请重试");
            }
            int x = -1;
            try {
                x = Integer.parseInt(School.str(answer, "captcha"));
            } catch (NumberFormatException ignored) {
            }
            if (Math.abs(x - School.num(c, "positionX")) > 6) {
                req.school.remove("captchas", k -> token.equals(School.str(k, "token")));
                throw new ApiError(403, 4030303, "验证失败，请重试");
            }
            c.addProperty("passed", true);
            JsonObject o = new JsonObject();
            o.addProperty("status", true);
            o.addProperty("token", token);
            return o;
        });
        r.add("POST device_bind", req -> {
            JsonObject me = req.me();
            me.addProperty("deviceToken", req.param("deviceToken"));
            JsonObject o = new JsonObject();
            o.addProperty("success", "true");
            return o;
        });
        r.add("DELETE device_bind", req -> {
            req.me().remove("deviceToken");
            JsonObject o = new JsonObject();
            o.addProperty("success", "true");
            return o;
        });
        r.add("GET watermark/task", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("text", School.str(req.me(), "nickname"));
            o.addProperty("color", "#000000");
            o.addProperty("alpha", 0.1);
            return o;
        });
        r.add("POST me/pay_passwords", req -> {
            JsonObject me = req.me();
            checkPassword(req, School.str(me, "nickname"), req.required("loginPassword"));
            String pay = plain(req, req.required("payPassword"));
            if (!pay.equals(plain(req, req.param("confirmPayPassword", "")))) {
                throw ApiError.badRequest("两次输入的支付密码不一致");
            }
            me.addProperty("payPassword", pay);
            me.addProperty("havePayPassword", 1);
            return success();
        });
        r.add("PATCH me/pay_passwords/android", req -> {
            JsonObject me = req.me();
            if (!plain(req, req.required("oldPayPassword")).equals(School.str(me, "payPassword"))) {
                throw new ApiError(403, 4030501, "原支付密码错误");
            }
            String pay = plain(req, req.required("newPayPassword"));
            if (!pay.equals(plain(req, req.param("confirmPayPassword", "")))) {
                throw ApiError.badRequest("两次输入的支付密码不一致");
            }
            me.addProperty("payPassword", pay);
            return success();
        });
        r.add("GET me/contract", req -> {
            int me = req.myId();
            java.util.List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject c : req.school.where("userContracts", c -> School.num(c, "userId") == me)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(School.num(c, "id")));
                o.addProperty("name", School.str(c, "name"));
                o.addProperty("signTime", School.str(c, "signTime"));
                JsonObject goods = new JsonObject();
                goods.addProperty("type", "course");
                goods.addProperty("name", School.str(c, "goodsName"));
                o.add("relatedGoods", goods);
                out.add(o);
            }
            return page(req, out);
        });
        r.add("GET signed_contract/{id}", req -> {
            JsonObject c = req.school.get("userContracts", req.intParam("id", 0));
            if (School.num(c, "userId") != req.myId()) {
                throw ApiError.forbidden("无权查看该合同");
            }
            return c;
        });
        r.add("GET information_collect_event/{action}", req -> {
            // The school's form for this action on this target, asked while the user hasn't filled it in.
            String action = req.param("action");
            String targetType = req.param("targetType", "");
            int targetId = req.intParam("targetId", 0);
            JsonObject event = req.school.first("infoCollectEvents", e -> action.equals(School.str(e, "action"))
                    && targetType.equals(School.str(e, "targetType")) && targets(e, targetId));
            JsonObject o = new JsonObject();
            o.addProperty("id", event == null ? "0" : String.valueOf(School.num(event, "id")));
            o.addProperty("formTitle", event == null ? "" : School.str(event, "formTitle"));
            o.addProperty("allowSkip", event == null || event.get("allowSkip").getAsBoolean());
            o.addProperty("isCollectUserInfo", event != null && submitted(req, School.num(event, "id")) == null);
            return o;
        });
        r.add("GET information_collect_form/{eventId}", req -> collectForm(req, req.school.get("infoCollectEvents", req.intParam("eventId", 0))));
        r.add("POST information_collect_form", req -> {
            JsonObject event = req.school.get("infoCollectEvents", req.intParam("eventId", 0));
            JsonObject values = new JsonObject();
            for (JsonElement item : event.getAsJsonArray("items")) {
                String field = School.str(item.getAsJsonObject(), "field");
                String v = req.param(field);
                if (v == null && isRequired(item.getAsJsonObject())) {
                    throw ApiError.badRequest("请填写" + School.str(item.getAsJsonObject(), "title"));
                }
                if (req.json().get(field) instanceof JsonArray) {
                    // a region (cascader) answer: its province, city and area
                    values.add(field, req.json().get(field));
                } else {
                    values.addProperty(field, v);
                }
            }
            JsonObject record = submitted(req, School.num(event, "id"));
            if (record == null) {
                record = new JsonObject();
                record.addProperty("eventId", School.num(event, "id"));
                record.addProperty("userId", req.myId());
                req.school.insert("infoCollectResults", record);
            }
            record.add("values", values);
            return collectForm(req, event);
        });
        r.add("GET fill_user_info", req -> {
            // the school's fields this user has still to fill in
            JsonObject me = req.me();
            JsonArray fields = new JsonArray();
            for (JsonElement e : req.school.obj("settings").getAsJsonObject("user").getAsJsonArray("fill_user_fields")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                String v = School.str(me, School.str(f, "key"));
                if (v == null || v.isEmpty()) {
                    f.addProperty("value", "");
                    fields.add(f);
                }
            }
            JsonObject o = new JsonObject();
            o.add("userFields", fields);
            return o;
        });
        r.add("POST fill_user_info", req -> {
            JsonObject me = req.me();
            for (String k : req.form.keySet()) {
                if (!k.equals("password")) {
                    me.addProperty(k, req.param(k));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("result", true);
            o.addProperty("message", "ok");
            return o;
        });
        r.add("GET user/{userId}/mobile_bind_check", req -> {
            JsonObject user = req.school.get("users", req.intParam("userId", 0));
            JsonObject o = new JsonObject();
            o.addProperty("is_bind_mobile", School.str(user, "verifiedMobile") != null);
            o.addProperty("mobile_bind_mode", School.str(req.school.obj("settings").getAsJsonObject("user"), "mobile_bind_mode"));
            return o;
        });
        r.add("PUT me/mobiles/{mobile}", req -> {
            JsonObject me = req.me();
            // binding right after sign-in proves the phone by SMS alone; changing it also asks for the password
            if (req.param("password") != null) {
                checkPassword(req, School.str(me, "nickname"), req.param("password"));
            }
            checkSms(req, req.param("mobile"));
            me.addProperty("verifiedMobile", req.param("mobile"));
            return req.school.publicUser(me);
        });
        r.add("POST emails", req -> {
            JsonObject me = req.me();
            me.addProperty("email", req.required("email"));
            return success();
        });
        r.add("GET account/destroy_info", req -> {
            JsonObject me = req.me();
            JsonObject o = new JsonObject();
            o.addProperty("agreement", School.str(req.school.obj("settings"), "destroyAgreement"));
            o.addProperty("applied", School.str(me, "destroyStatus") != null);
            return o;
        });
        r.add("POST account/apply_destroy", req -> {
            JsonObject me = req.me();
            me.addProperty("destroyStatus", "audit");
            me.addProperty("destroyReason", req.param("reason"));
            JsonObject o = new JsonObject();
            o.addProperty("id", School.num(me, "id"));
            o.addProperty("status", "audit");
            return o;
        });
        r.add("POST account/cancel_apply", req -> {
            JsonObject me = req.me();
            me.remove("destroyStatus");
            me.remove("destroyReason");
            return true;
        });
        r.add("POST account/validate", req -> {
            JsonObject me = req.me();
            checkPassword(req, School.str(me, "nickname"), req.required("password"));
            return true;
        });
    }

    /**
     * POST tokens: "Authorization: Basic base64(login:password)" signs in; a current token in
     * X-Auth-Token is exchanged for a fresh one; a body with username and password signs in too.
     */
    private static Object tokens(Req req) {
        String auth = req.header("Authorization");
        if (auth != null && auth.startsWith("Basic ")) {
            String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            if (colon < 0) {
                throw new ApiError(401, 4040104, "用户名或密码错误");
            }
            JsonObject user = checkPassword(req, pair.substring(0, colon), pair.substring(colon + 1));
            return userResult(req, user, req.school.issueToken(School.num(user, "id")));
        }
        if (req.param("username") != null) {
            JsonObject user = checkPassword(req, req.param("username"), req.required("password"));
            return userResult(req, user, req.school.issueToken(School.num(user, "id")));
        }
        JsonObject user = req.me();
        req.school.revokeToken(req.token());
        return userResult(req, user, req.school.issueToken(School.num(user, "id")));
    }

    private static Object tokenLogin(Req req, String token) {
        JsonObject user = req.school.userByToken(token);
        if (user == null) {
            throw ApiError.unauthorized();
        }
        return userResult(req, user, token);
    }

    /** UserResult: {user, token, tokenExpire, site}. */
    static JsonObject userResult(Req req, JsonObject user, String token) {
        JsonObject o = new JsonObject();
        JsonObject u = req.school.publicUser(user);
        u.addProperty("token", token);
        u.addProperty("aiAgentToken", token);
        o.add("user", u);
        o.addProperty("token", token);
        o.addProperty("tokenExpire", School.nowSeconds() + TOKEN_LIFE);
        o.add("site", SchoolRoutes.site(req));
        return o;
    }

    /** The user whose login (nickname, email or mobile) and password match, else refused. */
    static JsonObject checkPassword(Req req, String login, String password) {
        JsonObject user = req.school.userByLogin(login);
        if (user == null || !School.str(user, "password").equals(plain(req, password))) {
            throw new ApiError(403, 4040104, "用户名或密码错误");
        }
        if ("locked".equals(School.str(user, "status"))) {
            throw new ApiError(403, 4040105, "账号已被封禁");
        }
        return user;
    }

    /**
     * A password as the user typed it: the app sends it plain, or XXTEA-encrypted with the site
     * domain (or the fixed word pay passwords use) as key.
     */
    static String plain(Req req, String value) {
        String domain = req.host.replaceFirst("^https?://", "").replaceFirst(":\\d+$", "");
        for (String key : new String[]{domain, "WeldeMex"}) {
            String v = Xxtea.decryptBase64(value, key);
            if (v != null) {
                return v;
            }
        }
        return value;
    }

    private static JsonObject addUser(Req req, String nickname, String password, String email, String mobile) {
        if (req.school.userByLogin(nickname) != null || (mobile != null && req.school.userByLogin(mobile) != null)
                || (email != null && req.school.userByLogin(email) != null)) {
            throw new ApiError(403, 4030101, "该用户已存在");
        }
        if (password == null || password.length() < 5) {
            throw new ApiError(400, 4000147, "密码太简单");
        }
        JsonObject u = new JsonObject();
        u.addProperty("nickname", nickname);
        u.addProperty("password", password);
        u.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("title", "");
        u.addProperty("signature", "");
        u.addProperty("gender", "secret");
        if (email != null) {
            u.addProperty("email", email);
        }
        if (mobile != null) {
            u.addProperty("verifiedMobile", mobile);
        }
        JsonArray roles = new JsonArray();
        roles.add("ROLE_USER");
        u.add("roles", roles);
        u.addProperty("havePayPassword", 0);
        u.addProperty("avatarUrl", "/files/avatar.png");
        u.addProperty("createdTime", School.now());
        return req.school.insert("users", u);
    }

    private static Object updateProfile(Req req) {
        JsonObject me = req.me();
        String nickname = req.param("nickname", req.param("profile[nickname]"));
        if (nickname != null && nickname.trim().isEmpty()) {
            // a refused update answers with its error in the body, as this older API does
            return SchoolServer.error(4000001, "昵称不能为空");
        }
        String changed = null;
        for (String k : new String[]{"nickname", "signature", "gender", "title"}) {
            String v = req.param(k, req.param("profile[" + k + "]"));
            if (v != null) {
                me.addProperty(k, v);
                changed = k;
            }
        }
        String fileId = req.param("fileId");
        if (fileId != null) {
            JsonObject file = req.school.first("avatarFiles", f -> fileId.equals(String.valueOf(School.num(f, "id")))
                    && School.num(f, "userId") == School.num(me, "id"));
            if (file == null) {
                throw ApiError.notFound("头像文件 " + fileId);
            }
            me.addProperty("avatarUrl", School.str(file, "url"));
        }
        // UserUpdateResult: the user as it now is, with the changed field and its value
        JsonObject o = req.school.publicUser(me);
        o.addProperty("field", changed);
        o.addProperty("value", changed == null ? null : School.str(me, changed));
        return o;
    }

    /** Makes a six-digit code for the mobile; with no phone here, it is logged and kept in the state. */
    private static JsonObject sendSms(Req req, String mobile, String type) {
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("type", type);
        sms.addProperty("smsToken", UUID.randomUUID().toString().replace("-", ""));
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        sms.addProperty("createdTime", School.now());
        sms.addProperty("sentAt", School.nowSeconds());
        req.school.insert("smsCodes", sms);
        System.out.println("[school-server] SMS to " + mobile + ": " + School.str(sms, "code"));
        return sms;
    }

    /**
     * The school's anti-brush captcha, when on: a code asked for a mobile that had one in the last
     * minute ("low" mode), or any code ("constant"), needs a drag captcha passed for it (the
     * dragCaptchaToken the captcha dialog hands back), else 4030301 asks the app for one.
     */
    private static String checkCaptcha(Req req, String mobile) {
        JsonObject setting = req.school.obj("settings").getAsJsonObject("enable_anti_brush_captcha");
        if (setting == null || !"1".equals(School.str(setting, "enable_anti_brush_captcha"))) {
            return mobile;
        }
        JsonObject answer = dragAnswer(req.param("dragCaptchaToken"));
        String token = answer == null ? null : School.str(answer, "token");
        if (token != null && req.school.first("captchas", c -> token.equals(School.str(c, "token")) && c.has("passed")) != null) {
            req.school.remove("captchas", c -> token.equals(School.str(c, "token")));
            return mobile;
        }
        long since = School.nowSeconds() - 60;
        if ("constant".equals(School.str(setting, "mode")) || req.school.first("smsCodes", s -> mobile.equals(School.str(s, "mobile"))
                && s.has("sentAt") && s.get("sentAt").getAsLong() > since) != null) {
            throw new ApiError(403, 4030301, "请先完成滑动验证");
        }
        return mobile;
    }

    /** The drag captcha answer the app sends: the Base64 of {"token","captcha"}, reversed; null if not one. */
    private static JsonObject dragAnswer(String xTrack) {
        if (xTrack == null || xTrack.isEmpty()) {
            return null;
        }
        try {
            String json = new String(Base64.getDecoder().decode(new StringBuilder(xTrack).reverse().toString()), StandardCharsets.UTF_8);
            return com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The captcha picture (300x150, a hole at x) or its piece (50 wide, transparent but the square at the hole's height). */
    private static byte[] captchaImage(int x, boolean piece) throws java.io.IOException {
        java.awt.image.BufferedImage img = piece ? new java.awt.image.BufferedImage(50, 150, java.awt.image.BufferedImage.TYPE_INT_ARGB)
                : new java.awt.image.BufferedImage(300, 150, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        if (piece) {
            g.setColor(new java.awt.Color(0xF5A623));
            g.fillRect(0, 50, 50, 50);
            g.setColor(java.awt.Color.WHITE);
            g.drawRect(0, 50, 49, 49);
        } else {
            g.setColor(new java.awt.Color(0x4A90D9));
            g.fillRect(0, 0, 300, 150);
            g.setColor(new java.awt.Color(0x7FB3E8));
            for (int i = 0; i < 300; i += 30) {
                g.fillRect(i, 0, 15, 150);
            }
            g.setColor(new java.awt.Color(0x333333));
            g.fillRect(x, 50, 50, 50);
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static JsonObject existing(JsonObject user) {
        if (user == null) {
            throw ApiError.notFound("该手机号的用户");
        }
        return user;
    }

    private static JsonObject smsToken(JsonObject sms) {
        JsonObject o = new JsonObject();
        o.addProperty("smsToken", School.str(sms, "smsToken"));
        return o;
    }

    private static boolean targets(JsonObject event, int targetId) {
        JsonArray ids = event.getAsJsonArray("targetIds");
        if (ids == null || ids.size() == 0) {
            return true;
        }
        for (JsonElement id : ids) {
            if (id.getAsInt() == targetId) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject submitted(Req req, int eventId) {
        int me = req.myId();
        return req.school.first("infoCollectResults", r -> School.num(r, "eventId") == eventId && School.num(r, "userId") == me);
    }

    private static boolean isRequired(JsonObject item) {
        JsonArray rules = item.getAsJsonArray("validate");
        if (rules != null) {
            for (JsonElement rule : rules) {
                if ("true".equals(School.str(rule.getAsJsonObject(), "required"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** UserInfoCollectFormRes: the event's items, with the values this user gave before. */
    private static JsonObject collectForm(Req req, JsonObject event) {
        JsonObject mine = submitted(req, School.num(event, "id"));
        JsonArray items = new JsonArray();
        for (JsonElement e : event.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (mine != null && mine.getAsJsonObject("values").has(School.str(item, "field"))) {
                item.add("value", mine.getAsJsonObject("values").get(School.str(item, "field")));
            }
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("formTitle", School.str(event, "formTitle"));
        o.addProperty("allowSkip", String.valueOf(event.get("allowSkip").getAsBoolean() ? 1 : 0));
        o.addProperty("eventId", String.valueOf(School.num(event, "id")));
        o.add("items", items);
        return o;
    }

    /** Checks smsToken and smsCode for the mobile; returns the user with that mobile, if any. */
    private static JsonObject checkSms(Req req, String mobile) {
        String token = req.required("smsToken");
        String code = req.required("smsCode");
        JsonObject sms = req.school.first("smsCodes", s -> token.equals(School.str(s, "smsToken")));
        if (sms == null || !mobile.equals(School.str(sms, "mobile")) || !code.equals(School.str(sms, "code"))) {
            throw new ApiError(403, 4030602, "短信验证码错误");
        }
        req.school.remove("smsCodes", s -> token.equals(School.str(s, "smsToken")));
        return req.school.userByLogin(mobile);
    }
}
