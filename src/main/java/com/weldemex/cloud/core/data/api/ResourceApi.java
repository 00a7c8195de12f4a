/*
 * Declares the HTTP endpoints for resources, each returning an Observable. They delete a resource
 * by number, fetch play details through query parameters, and post a form-encoded notice that an
 * upload has finished.
 */
package com.weldemex.cloud.core.data.api;

import com.weldemex.cloud.core.entity.PlayResource;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ResourceApi {
    @DELETE("resources/{no}")
    Observable<String> delete(@Path("no") String resNo);

    @GET("sdk_api/play")
    Observable<PlayResource> getPlayResource(@Query("resNo") String no, @Query("token") String token, @Query("version") String classVersion, @Query("sdkType") String sdk_type, @Query("userId") String userid, @Query("userName") String username, @Query("ssl") String sslCallbackUrl);

    @FormUrlEncoded
    @POST("upload/test/finish")
    Observable<String> uploadFinish(@Field("no") String no);
}
