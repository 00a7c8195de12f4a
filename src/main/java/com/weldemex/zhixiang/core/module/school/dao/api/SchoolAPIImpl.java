/*
 * Wraps each school-side REST call in an RxJava Observable for callers that use ISchoolAPI. Every
 * method runs one chain: take the HttpUtils instance, optionally choose a base (baseOnMapiV2, or
 * setUrl built from a caller-supplied school address) and add headers, then
 * createApi(SchoolAPI.class) yields the Retrofit proxy, the matching SchoolAPI method makes the
 * request, and RxUtils.switch2Main() is composed on the result. In every chain the base and header
 * calls come before createApi. The class keeps no state of its own; a call depends only on its
 * arguments and on what it reads from HttpUtils and WeldemexApp when it is called.
 */
package com.weldemex.zhixiang.core.module.school.dao.api;

import com.weldemex.zhixiang.core.bean.app.AppChannel;
import com.weldemex.zhixiang.core.bean.app.AppH5MetaBean;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.school.ApiSign;
import com.weldemex.zhixiang.core.bean.school.ApiSignConfig;
import com.weldemex.zhixiang.core.bean.school.Article;
import com.weldemex.zhixiang.core.bean.school.ArticleCategory;
import com.weldemex.zhixiang.core.bean.school.SchoolBanner;
import com.weldemex.zhixiang.core.bean.school.SchoolFraudInfo;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.bean.school.SchoolToken;
import com.weldemex.zhixiang.core.bean.school.SystemInfo;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Several methods come in pairs, such as sendSuggestion and sendSuggestion_v3: the unsuffixed one
 * calls baseOnMapiV2 and its _v3 twin does not. The twins can also return different types, Boolean
 * against JsonObject, so a caller cannot swap one for the other without changing how it reads the
 * result.
 */
public class SchoolAPIImpl implements ISchoolAPI {
    @Override
    public Observable<List<SchoolBanner>> getBanner() {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(SchoolAPI.class)
                .getBanner()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<AppChannel>> getAppChannels() {
        // There is no base call here, so the request goes to whatever base HttpUtils.getInstance()
        // carries, unlike getBanner's baseOnMapiV2.
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .getAppChannels()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResponseBody> getDiscoverData() {
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(SchoolAPI.class)
                .getDiscoverData()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SchoolToken> getSchoolToken(String schoolUrl) {
        return HttpUtils.getInstance()
                .setUrl(schoolUrl + "/api/")
                .createApi(SchoolAPI.class)
                .getSchoolToken()
                .compose(RxUtils.switch2Main());
    }

    /**
     * This uses the same base as getSchoolToken, but the two-argument addTokenHeader sets Accept
     * to the vnd.weldemex.v2+json media type for the v3 endpoint.
     */
    @Override
    public Observable<SchoolToken> getSchoolToken_v3(String schoolUrl) {
        return HttpUtils.getInstance()
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .setUrl(schoolUrl + "/api/")
                .createApi(SchoolAPI.class)
                .getSchoolToken_v3()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SystemInfo> getSystemInfo(String schoolUrl) {
        return HttpUtils.getInstance()
                .setUrl(schoolUrl + "/")
                .createApi(SchoolAPI.class)
                .getSystemInfo()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResponseBody> getSiteInfo(String schoolUrl) {
        // This calls SchoolAPI.getSchoolSite, not a method named getSiteInfo, and returns the
        // unparsed ResponseBody.
        return HttpUtils.getInstance()
                .setUrl(schoolUrl + "/")
                .createApi(SchoolAPI.class)
                .getSchoolSite()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SchoolInfo> getSchoolSite_v3(String schoolUrl, Map<String, String> data) {
        // Here setUrl runs before the Accept header, the reverse of the order in
        // getSchoolToken_v3; in both, the two calls precede createApi. The data map is passed
        // straight through to SchoolAPI.getSchoolSite_v3.
        return HttpUtils.getInstance()
                .setUrl(schoolUrl + "/api/")
                .addTokenHeader("Accept", "application/vnd.weldemex.v2+json")
                .createApi(SchoolAPI.class)
                .getSchoolSite_v3(data)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> sendSuggestion(String info, String type, String contact) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(SchoolAPI.class)
                .sendSuggestion(info, type, contact)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> sendSuggestion_v3(String info, String type, String contact) {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .sendSuggestion_v3(info, type, contact)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> registerDevice(Map<String, String> data) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(SchoolAPI.class)
                .registerDevice(data)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> registerDevice_v3(Map<String, String> data) {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .registerDevice_v3(data)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AppH5MetaBean> getH5Version(String appCode, String version) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .createApi(SchoolAPI.class)
                .getH5Version(appCode, version)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AppH5MetaBean> getH5Version_v3(String appCode) {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .getH5Version_v3(appCode)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ApiSign> getApiSign() {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .getApiSign()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ApiSignConfig> getApiSignConfig() {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .getApiSignConfig()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HashMap<String, String>> getSchoolLocaleLanguage() {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .getSchoolLocaleLanguage()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<ArticleCategory>> getArticleCategory() {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .getArticleCategory()
                .compose(RxUtils.switch2Main());
    }

    /**
     * Arguments go through in categoryId, start, limit order, matching SchoolAPI.getArticleList. All
     * three are int, so swapping start and limit would still compile but fetch the wrong page.
     */
    @Override
    public Observable<DataPageResult<Article>> getArticleList(int categoryId, int start, int limit) {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .getArticleList(categoryId, start, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SchoolFraudInfo> getSchoolFraudInfo(String tenantToken) {
        return HttpUtils.getInstance()
                .addTokenHeader(tenantToken)
                .createApi(SchoolAPI.class)
                .getSchoolFraudInfo()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Article> getArticle(int id) {
        return HttpUtils.getInstance()
                .createApi(SchoolAPI.class)
                .getArticle(id)
                .compose(RxUtils.switch2Main());
    }
}
