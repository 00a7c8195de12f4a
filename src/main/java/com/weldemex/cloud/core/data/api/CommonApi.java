package com.weldemex.cloud.core.data.api;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Calls on full URLs: fetch a text body, upload a multipart form.
 */
public interface CommonApi {
    @GET
    Observable<String> getUrl(@Url String url);

    @POST
    Observable<Map<String, String>> upload(@Url String url, @Body MultipartBody body);
}
