/*
 * Declares Retrofit endpoints that return RxJava Observables: a GET and a form-encoded POST to
 * caller-supplied URLs, plus two uploads that post a prebuilt request body to fixed paths.
 */
package com.weldemex.zhixiang.core.module.common.dao.api;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface CommonAPI {

    @GET
    Observable<ResponseBody> requestUrl(@Url String url);

    @POST("upload/default")
    Observable<HashMap<String, String>> uploadImage(@Body RequestBody body);

    /**
     * Unlike uploadImage, the reply is parsed as a raw JsonObject, so callers must read its fields
     * themselves.
     */
    @POST("files")
    Observable<JsonObject> uploadImage_v3(@Body RequestBody body);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> requestUrl(@Url String url, @FieldMap Map<String, String> params);

}
