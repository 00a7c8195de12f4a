/*
 * Implements ISchoolDao as a plain delegate with no logic of its own. Every method that returns an
 * Observable calls the matching method on a SchoolAPIImpl. Every synchronous method, whether save,
 * get, set or a check, calls the matching method on a SchoolSharedPrefImpl. Arguments are
 * forwarded unchanged and results returned as they come, so threading, errors and caching are
 * whatever those two objects do.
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
import com.weldemex.zhixiang.core.module.school.dao.api.ISchoolAPI;
import com.weldemex.zhixiang.core.module.school.dao.api.SchoolAPIImpl;
import com.weldemex.zhixiang.core.module.school.dao.file.ISchoolSharedPref;
import com.weldemex.zhixiang.core.module.school.dao.file.SchoolSharedPrefImpl;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class SchoolDaoImpl implements ISchoolDao {

    /**
     * Backs every Observable-returning method in this class.
     */
    private final ISchoolAPI mSchoolAPI;
    /**
     * Backs every method here that returns a plain value or void.
     */
    private final ISchoolSharedPref mSchoolSharedPref;

    /**
     * Nothing is injected; both collaborators are built here, so each SchoolDaoImpl owns its own
     * pair.
     */
    public SchoolDaoImpl() {
        mSchoolAPI = new SchoolAPIImpl();
        mSchoolSharedPref = new SchoolSharedPrefImpl();
    }

    @Override
    public Observable<List<SchoolBanner>> getBanner() {
        return mSchoolAPI.getBanner();
    }

    @Override
    public Observable<List<AppChannel>> getAppChannels() {
        return mSchoolAPI.getAppChannels();
    }

    @Override
    public Observable<ResponseBody> getDiscoverData() {
        return mSchoolAPI.getDiscoverData();
    }

    /**
     * getSchoolToken and getSchoolToken_v3 take the same url and return the same SchoolToken type,
     * but each goes to its own SchoolAPI method.
     */
    @Override
    public Observable<SchoolToken> getSchoolToken(String url) {
        return mSchoolAPI.getSchoolToken(url);
    }

    @Override
    public Observable<SchoolToken> getSchoolToken_v3(String url) {
        return mSchoolAPI.getSchoolToken_v3(url);
    }

    @Override
    public Observable<SystemInfo> getSystemInfo(String url) {
        return mSchoolAPI.getSystemInfo(url);
    }

    @Override
    public Observable<ResponseBody> getSiteInfo(String url) {
        return mSchoolAPI.getSiteInfo(url);
    }

    @Override
    public Observable<SchoolInfo> getSchoolSite_v3(String url, Map<String, String> params) {
        return mSchoolAPI.getSchoolSite_v3(url, params);
    }

    @Override
    public SchoolInfo getCurrentSchool() {
        return mSchoolSharedPref.getCurrentSchool();
    }

    @Override
    public Observable<Boolean> sendSuggestion(String info, String type, String contact) {
        return mSchoolAPI.sendSuggestion(info, type, contact);
    }

    /**
     * Same three arguments as sendSuggestion, but the API result is a JsonObject instead of a
     * Boolean.
     */
    @Override
    public Observable<JsonObject> sendSuggestion_v3(String info, String type, String contact) {
        return mSchoolAPI.sendSuggestion_v3(info, type, contact);
    }

    @Override
    public void saveSchoolHistory(SchoolHistory schoolHistory) {
        mSchoolSharedPref.saveSchoolHistory(schoolHistory);
    }

    /**
     * The Context is handed on with the token to the shared-pref store. This is the only method in
     * the class that forwards a Context.
     */
    @Override
    public void saveApiToken(Context context, String apiToken) {
        mSchoolSharedPref.saveApiToken(context, apiToken);
    }

    @Override
    public void saveCurrentSiteInfo(SiteInfo siteInfo) {
        mSchoolSharedPref.saveCurrentSiteInfo(siteInfo);
    }

    @Override
    public Observable<Boolean> registerDevice(Map<String, String> params) {
        return mSchoolAPI.registerDevice(params);
    }

    /**
     * Same params map as registerDevice, but the result type is JsonObject instead of Boolean.
     */
    @Override
    public Observable<JsonObject> registerDevice_v3(Map<String, String> params) {
        return mSchoolAPI.registerDevice_v3(params);
    }

    @Override
    public Observable<ApiSign> getApiSign() {
        return mSchoolAPI.getApiSign();
    }

    @Override
    public Observable<ApiSignConfig> getApiSignConfig() {
        return mSchoolAPI.getApiSignConfig();
    }

    /**
     * Returns whatever list the shared-pref store produces; no null or empty check is added here.
     */
    @Override
    public List<SchoolHistory> getSchoolHistories() {
        return mSchoolSharedPref.getSchoolHistories();
    }

    /**
     * saveDiscoverDataToCache and getDiscoverDataToCache both go to the shared-pref store, while
     * getDiscoverData above goes to the API.
     */
    @Override
    public void saveDiscoverDataToCache(String data) {
        mSchoolSharedPref.saveDiscoverDataToCache(data);
    }

    @Override
    public String getDiscoverDataToCache() {
        return mSchoolSharedPref.getDiscoverDataToCache();
    }

    /**
     * The parameter is named key here and url in ISchoolDao; the value is passed to the store
     * unchanged.
     */
    @Override
    public boolean isSplashExist(String key) {
        return mSchoolSharedPref.isSplashExist(key);
    }

    /**
     * The parameter is named url here and splash in ISchoolDao; the string is passed to the store
     * unchanged.
     */
    @Override
    public void saveSplash(String url) {
        mSchoolSharedPref.saveSplash(url);
    }

    /**
     * Reads the flag that setEnableIMValue below writes, both through the shared-pref store.
     */
    @Override
    public boolean getEnableIMValue() {
        return mSchoolSharedPref.getEnableIMValue();
    }

    @Override
    public void setEnableIMValue(boolean value) {
        mSchoolSharedPref.setEnableIMValue(value);
    }

    @Override
    public Observable<HashMap<String, String>> getSchoolLocaleLanguage() {
        return mSchoolAPI.getSchoolLocaleLanguage();
    }

    @Override
    public Observable<List<ArticleCategory>> getArticleCategory() {
        return mSchoolAPI.getArticleCategory();
    }

    /**
     * No bounds check is done here; a negative start or a zero limit reaches the API as given.
     */
    @Override
    public Observable<DataPageResult<Article>> getArticleList(int categoryId, int start, int limit) {
        return mSchoolAPI.getArticleList(categoryId, start, limit);
    }

    /**
     * The token is forwarded as is, with no empty check, unlike the token handling in
     * PluginAPIImpl.getVipLevel.
     */
    @Override
    public Observable<SchoolFraudInfo> getSchoolFraudInfo(String token) {
        return mSchoolAPI.getSchoolFraudInfo(token);
    }

    @Override
    public Observable<Article> getArticle(int articleId) {
        return mSchoolAPI.getArticle(articleId);
    }
}
