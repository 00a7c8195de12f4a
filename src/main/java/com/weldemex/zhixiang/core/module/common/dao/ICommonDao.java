/*
 * Contract for raw requests to arbitrary URLs, which return unparsed response bodies, and for
 * image uploads, which return either a JSON object or a string map.
 */
package com.weldemex.zhixiang.core.module.common.dao;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ICommonDao {

    Observable<ResponseBody> requestUrl(String targetUrl);

    Observable<ResponseBody> requestUrl(String targetUrl, Map<String, String> params);

    Observable<ResponseBody> requestUrl(String targetUrl, Map<String, String> params, Map<String, String> headers);

    Observable<JsonObject> uploadImage_v3(String token, File file);

    /**
     * The parameter order is file then token, the reverse of uploadImage_v3.
     */
    Observable<HashMap<String, String>> uploadImage(File file, String token);
}
