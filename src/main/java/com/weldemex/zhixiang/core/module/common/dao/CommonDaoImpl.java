package com.weldemex.zhixiang.core.module.common.dao;

import com.weldemex.zhixiang.core.module.common.dao.api.CommonAPI;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Raw GET requests to any URL, and image uploads (the "files" endpoint of the api, or the older
 * upload/default). The upload calls take the user's token as their string argument.
 */
public class CommonDaoImpl implements ICommonDao {

    @Override
    public Observable<ResponseBody> requestUrl(String targetUrl) {
        // With null params and headers, the URL is left as it is and no header is added.
        return requestUrl(targetUrl, null, null);
    }

    @Override
    public Observable<ResponseBody> requestUrl(String targetUrl, Map<String, String> params) {
        return requestUrl(targetUrl, params, null);
    }

    /**
     * params become query parameters of the URL, headers are sent as they are.
     */
    @Override
    public Observable<ResponseBody> requestUrl(String targetUrl, Map<String, String> params, Map<String, String> headers) {
        String url = targetUrl;
        // HttpUrl.parse returns null for a URL it can't read, and then params are skipped and
        // targetUrl is requested as given.
        HttpUrl httpUrl = HttpUrl.parse(targetUrl);
        if (httpUrl != null && params != null && !params.isEmpty()) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter encodes and appends, so parameters already in targetUrl are
                // kept: "a?x=1" with {y=2} becomes "a?x=1&y=2", and a key already present ends up
                // there twice.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build().toString();
        }
        HttpUtils httpUtils = HttpUtils.getInstance();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Each header goes through addTokenHeader under its own name, on the same instance
                // that createApi is called on next.
                httpUtils.addTokenHeader(entry.getKey(), entry.getValue());
            }
        }
        return httpUtils.createApi(CommonAPI.class)
                .requestUrl(url)
                .compose(RxUtils.switch2Main());
    }

    /**
     * @param token the user's token (sent as X-Auth-Token)
     */
    @Override
    public Observable<JsonObject> uploadImage_v3(String token, File file) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("group", "user")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(token)
                .createApi(CommonAPI.class)
                .uploadImage_v3(body)
                .compose(RxUtils.switch2Main());
    }

    /**
     * @param token the user's token (sent as X-Auth-Token)
     */
    @Override
    public Observable<HashMap<String, String>> uploadImage(File file, String token) {
        // Unlike uploadImage_v3, the form carries only the file part, and the token is the second
        // argument instead of the first.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        return HttpUtils.getInstance().addTokenHeader(token)
                .createApi(CommonAPI.class)
                .uploadImage(body)
                .compose(RxUtils.switch2Main());
    }
}
