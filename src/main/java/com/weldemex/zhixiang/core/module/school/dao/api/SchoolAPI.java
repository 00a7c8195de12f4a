/*
 * Retrofit declarations for school and app endpoints, each returning an rx Observable. Relative
 * paths resolve against the base URL of the Retrofit instance that creates this interface. Many
 * calls come in a plain form under School/ or mobileschools/ and a _v3 form under lower-case paths
 * such as app/. The _v3 form often decodes into a typed bean where the plain one returns Boolean
 * or a raw ResponseBody.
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
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface SchoolAPI {

    /**
     * Returns the raw body for the caller to parse, whereas getSchoolSite_v3 below yields a
     * SchoolInfo built by the converter.
     */
    @GET("School/getSchoolSite")
    Observable<ResponseBody> getSchoolSite();

    /**
     * Each map entry becomes a query parameter. Retrofit rejects a null key or value in the map
     * with IllegalArgumentException.
     */
    @GET("settings")
    Observable<SchoolInfo> getSchoolSite_v3(@QueryMap Map<String, String> requestTypeMap);

    @GET("mobileschools/token")
    Observable<SchoolToken> getSchoolToken();

    @GET("app/push_token")
    Observable<SchoolToken> getSchoolToken_v3();

    /**
     * The version=2 query is fixed in the path and sent on every call.
     */
    @GET("systeminfo?version=2")
    Observable<SystemInfo> getSystemInfo();

    /**
     * The header is sent literally, with the name Cache-Control and the value 1.
     */
    @Headers("Cache-Control:1")
    @GET("School/getSchoolBanner")
    Observable<List<SchoolBanner>> getBanner();

    @Headers("Cache-Control:1")
    @GET("app/channels")
    Observable<List<AppChannel>> getAppChannels();

    @FormUrlEncoded
    @POST("School/sendSuggestion")
    Observable<Boolean> sendSuggestion(@Field("info") String info, @Field("type") String type, @Field("contact") String contact);

    @FormUrlEncoded
    @POST("app/suggestions")
    Observable<JsonObject> sendSuggestion_v3(@Field("info") String info, @Field("type") String type, @Field("contact") String contact);

    /**
     * The whole request URL comes from the argument, either absolute or relative to the base URL,
     * and the body is returned unparsed.
     */
    @GET
    Observable<ResponseBody> parse(@Url String url);

    /**
     * Each map entry becomes a form field. A null key or value makes Retrofit throw
     * IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("School/registDevice")
    Observable<Boolean> registerDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/devices")
    Observable<JsonObject> registerDevice_v3(@FieldMap Map<String, String> params);

    /**
     * The int id is converted to text and placed in the path, so an id of 42 requests article/42.
     */
    @GET("article/{id}")
    Observable<Article> getArticle(@Path("id") int id);

    @GET("settings/locale")
    Observable<HashMap<String, String>> getSchoolLocaleLanguage();

    /**
     * 获取版本
     */
    @GET("mobile/{appCode}/version")
    Observable<AppH5MetaBean> getH5Version(@Path("appCode") String appCode, @Query("code") String version);

    /**
     * The annotation holds an absolute URL, so this call ignores the Retrofit base URL, and only
     * appCode varies between calls.
     */
    @GET("https://www.platform.example/version/{appCode}-html5-main")
    Observable<AppH5MetaBean> getH5Version_v3(@Path("appCode") String appCode);

    /**
     * 发现
     */
    @GET("pages/apps/discoveries?format=list")
    Observable<ResponseBody> getDiscoverData();

    /**
     * 签名相关
     */
    @GET("settings/signSecurity")
    Observable<ApiSignConfig> getApiSignConfig();

    /**
     * A POST with no declared body. Retrofit sends an empty request body.
     */
    @POST("security_sign")
    Observable<ApiSign> getApiSign();

    /**
     * 防诈骗提示
     */
    @GET("api/anti_fraud_remind")
    Observable<SchoolFraudInfo> getSchoolFraudInfo();

    /**
     * 文章
     */
    @GET("api/articles")
    Observable<DataPageResult<Article>> getArticleList(@Query("categoryId") int categoryId, @Query("start") int start, @Query("limit") int limit);

    /**
     * 文章分类
     */
    @GET("api/article_categories")
    Observable<List<ArticleCategory>> getArticleCategory();


}
