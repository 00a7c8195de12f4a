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
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * App-facing contract for school-level server calls. Several signatures take extra arguments, such
 * as schoolUrl or a token, that the Retrofit methods in SchoolAPI do not declare. How
 * those arguments are used is left to the implementation.
 */
public interface ISchoolAPI {

    /**
     * schoolUrl is not part of SchoolAPI.getSchoolSite_v3, which takes only the query map.
     * requestTypeMap keys and values end up as query parameters.
     */
    Observable<SchoolInfo> getSchoolSite_v3(String schoolUrl, Map<String, String> requestTypeMap);

    /**
     * The plain and _v3 token calls both yield SchoolToken. The school URL is not sent by either
     * matching Retrofit method, which take no arguments.
     */
    Observable<SchoolToken> getSchoolToken(String schoolUrl);

    Observable<SchoolToken> getSchoolToken_v3(String schoolUrl);

    Observable<SystemInfo> getSystemInfo(String schoolUrl);

    Observable<List<SchoolBanner>> getBanner();

    /**
     * The legacy call yields a Boolean, while the _v3 call yields the raw JsonObject reply.
     * Callers must read the result differently.
     */
    Observable<Boolean> sendSuggestion(String info, String type, String contact);

    Observable<JsonObject> sendSuggestion_v3(String info, String type, String contact);

    Observable<Boolean> registerDevice(Map<String, String> params);

    Observable<JsonObject> registerDevice_v3(Map<String, String> params);

    Observable<Article> getArticle(int id);

    Observable<ResponseBody> getSiteInfo(String url);

    Observable<HashMap<String, String>> getSchoolLocaleLanguage();

    Observable<AppH5MetaBean> getH5Version(String appCode, String version);

    Observable<AppH5MetaBean> getH5Version_v3(String appCode);

    Observable<ResponseBody> getDiscoverData();

    Observable<List<AppChannel>> getAppChannels();

    Observable<ApiSignConfig> getApiSignConfig();

    Observable<ApiSign> getApiSign();

    /**
     * 防诈骗提示
     */
    Observable<SchoolFraudInfo> getSchoolFraudInfo(String token);

    /**
     * 文章
     */
    Observable<DataPageResult<Article>> getArticleList(int categoryId, int start, int limit);

    /**
     * 文章分类
     */
    Observable<List<ArticleCategory>> getArticleCategory();
}
