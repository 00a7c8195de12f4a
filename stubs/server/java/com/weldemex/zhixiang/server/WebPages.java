package com.weldemex.zhixiang.server;

import com.google.gson.JsonObject;

import static com.weldemex.zhixiang.server.School.num;
import static com.weldemex.zhixiang.server.School.str;

/**
 * The web pages the app's web views open: the school's about page, user terms and privacy
 * policy, the mobile H5 app (h5/index.html#/route, which reads its data from /api/ in the page),
 * the share pages of goods and course sets, and signed contracts.
 */
class WebPages {

    static void register(Router r) {
        r.add("GET School/getSchoolInfo", req -> {
            JsonObject site = req.school.obj("site");
            return html(str(site, "name"), "<h2>" + esc(str(site, "name")) + "</h2><p>" + esc(str(site, "slogan")) + "</p>"
                    + "<p>" + str(req.school.obj("settings"), "about") + "</p>");
        });
        r.add("GET School/getUserterms", req -> html("用户协议", str(req.school.obj("settings"), "userTerms")));
        // the app's user agreement (service_agreement_url), shown before any school is chosen
        r.add("GET agreement", req -> html("用户协议", str(req.school.obj("settings"), "userTerms")));
        r.add("GET School/getPrivacyPolicy", req -> html("隐私政策", str(req.school.obj("settings"), "privacyPolicy")));
        // the app's privacy policy and disclaimers (privacy_policy_url, disclaimer_url, academy_disclaimer_url)
        r.add("GET policy/privacy_policy", req -> html("隐私政策", str(req.school.obj("settings"), "privacyPolicy")));
        r.add("GET disclaimers", req -> html("免责声明", str(req.school.obj("settings"), "disclaimer")));
        r.add("GET academy_disclaimers", req -> html("免责声明", str(req.school.obj("settings"), "disclaimer")));
        r.add("GET h5/index.html", req -> html(str(req.school.obj("site"), "name"), H5_APP));
        // the school's service page, a custom link of home's navigation module, with the school's phone
        r.add("GET h5/service", req -> html("校园服务", SERVICE_PAGE.replace("{phone}",
                str(req.school.obj("settings").getAsJsonObject("consult").getAsJsonArray("phone").get(0).getAsJsonObject(), "number"))));
        r.add("GET goods/show/{id}", req -> {
            int id = req.intParam("id", 0);
            JsonObject o = id > 1000 ? req.school.get("classrooms", id - 1000) : req.school.get("courseSets", id);
            return html(str(o, "title"), "<h2>" + esc(str(o, "title")) + "</h2>" + str(o, id > 1000 ? "about" : "summary"));
        });
        r.add("GET course_set/{id}", req -> {
            JsonObject o = req.school.get("courseSets", req.intParam("id", 0));
            return html(str(o, "title"), "<h2>" + esc(str(o, "title")) + "</h2>" + str(o, "summary"));
        });
        r.add("GET course/{id}", req -> {
            JsonObject c = req.school.get("courses", req.intParam("id", 0));
            JsonObject o = req.school.get("courseSets", num(c, "courseSetId"));
            return html(str(o, "title"), "<h2>" + esc(str(o, "title")) + "</h2>" + str(o, "summary"));
        });
        r.add("GET live/{id}", req -> {
            JsonObject t = req.school.get("tasks", req.intParam("id", 0));
            return html(str(t, "title"), "<h2>" + esc(str(t, "title")) + "</h2><p>直播间</p>");
        });
        r.add("GET downloadContract/{id}", req -> {
            JsonObject c = req.school.get("userContracts", req.intParam("id", 0));
            if (num(c, "userId") != req.myId()) {
                throw ApiError.forbidden("无权查看该合同");
            }
            return CommonRoutes.pdf("Contract " + num(c, "id") + " " + str(c, "signTime"));
        });
    }

    static SchoolServer.Raw html(String title, String body) {
        return SchoolServer.Raw.text("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head><body>"
                + (body == null ? "" : body) + "</body></html>");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The school's service page: asks the app (through its bridge) for the device's details, to
     * call the school's phone, and for a picture picked from the gallery or taken with the camera,
     * and shows what the app hands back (the picture as an image, with its size); it links to the H5
     * app's item-bank explore page and Study History.
     */
    private static final String SERVICE_PAGE = "<h2>校园服务</h2>\n"
            + "<p onclick=\"device()\">查看本机信息</p><p id=\"device\"></p>\n"
            + "<p onclick=\"call()\">拨打学校电话 {phone}</p><p id=\"call\"></p>\n"
            + "<p onclick=\"photo('kuozhi_select_photo', 'picked')\">从相册上传照片</p><p id=\"picked\"></p>\n"
            + "<p onclick=\"photo('kuozhi_take_photo', 'taken')\">拍照上传</p><p id=\"taken\"></p>\n"
            + "<p><a href=\"index.html#/item_bank_exercise/explore\">题库练习</a></p><p><a href=\"index.html#/my/history/learning\">学习历史</a></p><script>\n"
            + "function post(action, data, callback) { kuozhi.postMessage(action, JSON.stringify({data: data, callback: callback})); }\n"
            + "function show(id, html) { document.getElementById(id).innerHTML = html; }\n"
            + "function device() { post('kuozhi_device_info', {}, 'onDevice'); }\n"
            + "function onDevice(d) { show('device', '系统：' + d.version + '<br>机型：' + d.device + '<br>App 版本：' + d.appVersion); }\n"
            + "function call() { post('kuozhi_call', {number: '{phone}'}, 'onCall'); }\n"
            + "function onCall() { show('call', '正在呼叫 {phone}'); }\n"
            + "var slot; function photo(action, to) { slot = to; post(action, {width: 300, height: 200}, 'onPhoto'); }\n"
            // the picture comes back as a base64 PNG: its width and height stand in its header (bytes 16-23)
            + "function onPhoto(p) { if (!p.image) { show(slot, p.message); return; }\n"
            + "  var abc = 'ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/', b = [];\n"
            + "  for (var i = 0; i < 32; i += 4) { var n = 0; for (var j = 0; j < 4; j++) n = n * 64 + abc.indexOf(p.image.charAt(i + j)); b.push(n >> 16 & 255, n >> 8 & 255, n & 255); }\n"
            + "  function int(at) { return (b[at] << 24 | b[at + 1] << 16 | b[at + 2] << 8 | b[at + 3]) >>> 0; }\n"
            + "  show(slot, '<img src=\"data:image/png;base64,' + p.image + '\"><br>已收到照片 ' + int(16) + '×' + int(20)); }\n"
            + "if (window.kuozhi) kuozhi.postMessage('kuozhi_native_header', JSON.stringify({data: {title: '校园服务'}}));\n"
            + "</script>";

    /**
     * The H5 app: shows the route after '#/' from the API, and gives the app the route's title for
     * its bar through the bridge (kuozhi_native_header). The token goes along as X-Auth-Token:
     * the signed-in user's, asked of the app through its bridge (kuozhi_login_user), else ?token=.
     * Its rows call the app's actions where they lead (a course, classroom, item bank, task, the
     * chapter or paper answered last); a request the school refuses is told to the app
     * (kuozhi_h5_error) and the page then offers 返回, which closes it (kuozhi_close).
     */
    private static final String H5_APP = "<div id=\"app\">加载中…</div><script>\n"
            + "var base = location.pathname.replace(/\\/(mapi_v2\\/)?h5\\/index\\.html$/, '') + '/api/';\n"
            + "var token = new URLSearchParams(location.search).get('token');\n"
            + "function onLoginUser(u) { token = (u && u.token) || token; route(); }\n"
            + "function get(path, show) { var x = new XMLHttpRequest(); x.open('GET', base + path);\n"
            + "  if (token) x.setRequestHeader('X-Auth-Token', token);\n"
            + "  x.onload = function () { var d = JSON.parse(x.responseText);\n"
            + "    if (d.error && window.kuozhi) kuozhi.postMessage('kuozhi_h5_error', JSON.stringify({data: {code: String(d.error.code), message: d.error.message}}));\n"
            + "    document.getElementById('app').innerHTML = d.error ? '<p>' + d.error.message + '</p><p>' + link('返回', 'kuozhi_close', {}) + '</p>' : show(d); }; x.send(); }\n"
            + "function list(items, f) { return '<ul>' + items.map(function (i) { return '<li>' + f(i) + '</li>'; }).join('') + '</ul>'; }\n"
            + "var acts = [];\n"
            + "function act(i) { kuozhi.postMessage(acts[i][0], JSON.stringify({data: acts[i][1]})); }\n"
            + "function link(text, action, data) { acts.push([action, data]); return '<a onclick=\"act(' + (acts.length - 1) + ')\">' + text + '</a>'; }\n"
            + "function studied(h) { if (h.type == 'classroom') return link(h.title, 'kuozhi_classroom', {classroomId: h.classroomId});\n"
            + "  if (h.type == 'course') return link(h.title, 'kuozhi_course', {courseId: h.courseId}) + (h.task ? '<br>' + link('继续学习：' + h.task.title, 'kuozhi_learn_task', {courseId: h.courseId, taskId: h.task.id, taskType: 'normal'}) : '');\n"
            + "  return link(h.title, 'kuozhi_itembank', {exerciseId: h.exerciseId}) + (h.task ? '<br>' + link('继续练习：' + h.taskTitle, 'kuozhi_itembank_task', {type: h.taskType, task: h.task}) : ''); }\n"
            + "var titles = {'purchase_agreement': '购买协议', 'statement': '支付声明', 'live/timetable': '直播课表', 'my/history/learning': '学习历史', 'item_bank_exercise/explore': '题库练习'};\n"
            + "function route() { var r = location.hash.replace(/^#\\//, ''); var m;\n"
            + "  var title = titles[r] || (/^certificate\\/detail\\//.test(r) ? '证书' : '');\n"
            + "  if (title && window.kuozhi) kuozhi.postMessage('kuozhi_native_header', JSON.stringify({data: {title: title}}));\n"
            + "  if ((m = r.match(/^certificate\\/detail\\/(\\d+)/))) get('certificates/' + m[1], function (d) { return '<h2>' + d.name + '</h2><p>' + (d.record ? d.record.certificateCode + ' ' + d.record.issueTime.substring(0, 10) : '未获得') + '</p>'; });\n"
            + "  else if (r == 'purchase_agreement') get('settings/course_purchase_agreement', function (d) { return '<h2>' + d.title + '</h2>' + d.content; });\n"
            + "  else if (r == 'statement') document.getElementById('app').innerHTML = '<h2>支付声明</h2><p>付款即表示同意网校的服务条款。</p>';\n"
            + "  else if (r == 'live/timetable') get('me/live', function (d) { return '<h2>直播课表</h2>' + list(d, function (t) { return link(t.title, 'kuozhi_learn_task', {courseId: t.courseId, taskId: t.id, taskType: 'normal'}); }); });\n"
            + "  else if (r == 'my/history/learning') get('me/study_history', function (d) { return '<h2>学习历史</h2>' + list(d, studied); });\n"
            + "  else if (r == 'item_bank_exercise/explore') get('item_bank_exercises?offset=0&limit=100', function (d) { return '<h2>题库练习</h2>' + list(d.data, function (e) { return link(e.title, 'kuozhi_itembank', {exerciseId: String(e.id)}); }); });\n"
            + "  else document.getElementById('app').innerHTML = '<p>页面不存在</p><p>' + link('返回', 'kuozhi_close', {}) + '</p>'; }\n"
            + "window.onhashchange = route;\n"
            + "if (window.kuozhi) kuozhi.postMessage('kuozhi_login_user', JSON.stringify({data: {force: 0}, callback: 'onLoginUser'})); else route();\n"
            + "</script>";
}
