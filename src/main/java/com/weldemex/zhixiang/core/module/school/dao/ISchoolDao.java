/*
 * Declares the school data access contract. Observable-returning calls cover remote data such as
 * banners, channels, tokens, site info, suggestions, device registration, API signing, locale
 * strings and articles. Synchronous methods read or write values such as the current school,
 * school history, API token, discover cache, splash and the IM flag. Several calls come in pairs
 * with a _v3 variant that takes the same arguments but may return a different type.
 */
package com.weldemex.zhixiang.core.module.school.dao;

import android.content.Context;

import com.weldemex.zhixiang.core.bean.app.AppChannel;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.school.ApiSign;
import com.weldemex.zhixiang.core.bean.school.ApiSignConfig;
import com.weldemex.zhixiang.core.bean.school.Article;
import com.weldemex.zhixiang.core.bean.school.ArticleCategory;
import com.weldemex.zhixiang.core.bean.school.SchoolBanner;
import com.weldemex.zhixiang.core.bean.school.SchoolFraudInfo;
import com.weldemex.zhixiang.core.bean.school.SchoolHistory;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.bean.school.SchoolToken;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.school.SystemInfo;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ISchoolDao {
    Observable<List<SchoolBanner>> getBanner();

    Observable<List<AppChannel>> getAppChannels();

    Observable<ResponseBody> getDiscoverData();

    Observable<SchoolToken> getSchoolToken(String url);


    Observable<SchoolToken> getSchoolToken_v3(String url);

    Observable<SystemInfo> getSystemInfo(String url);

    Observable<ResponseBody> getSiteInfo(String url);

    Observable<SchoolInfo> getSchoolSite_v3(String url, Map<String, String> params);

    /**
     * Returns the value directly rather than through an Observable, so it can be read without
     * subscribing.
     */
    SchoolInfo getCurrentSchool();

    Observable<Boolean> sendSuggestion(String info, String type, String contact);

    Observable<JsonObject> sendSuggestion_v3(String info, String type, String contact);

    void saveSchoolHistory(SchoolHistory schoolHistory);

    /**
     * This is the only method in the interface that takes a Context, passed alongside the token.
     */
    void saveApiToken(Context context, String token);

    void saveCurrentSiteInfo(SiteInfo siteInfo);

    Observable<Boolean> registerDevice(Map<String, String> params);

    Observable<JsonObject> registerDevice_v3(Map<String, String> params);

    Observable<ApiSign> getApiSign();

    Observable<ApiSignConfig> getApiSignConfig();

    List<SchoolHistory> getSchoolHistories();

    /**
     * Pairs with getDiscoverDataToCache, which reads the stored string back.
     */
    void saveDiscoverDataToCache(String data);

    String getDiscoverDataToCache();

    /**
     * isSplashExist checks a string and saveSplash stores one. Both are synchronous.
     */
    boolean isSplashExist(String url);

    void saveSplash(String splash);

    boolean getEnableIMValue();

    /**
     * Writes the flag that getEnableIMValue reads.
     */
    void setEnableIMValue(boolean value);

    Observable<HashMap<String, String>> getSchoolLocaleLanguage();

    Observable<List<ArticleCategory>> getArticleCategory();

    /**
     * Paging uses start and limit. For example, start 20 with limit 10 asks for the third page
     * of ten. All three arguments are ints, so keep their order.
     */
    Observable<DataPageResult<Article>> getArticleList(int categoryId, int start, int limit);

    /**
     * This is the only call here that takes a token.
     */
    Observable<SchoolFraudInfo> getSchoolFraudInfo(String token);

    Observable<Article> getArticle(int articleId);
}
