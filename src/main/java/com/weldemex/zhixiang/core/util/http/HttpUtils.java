/*
 * Collects the settings for one Retrofit service (base URL, extra headers and redirect handling)
 * through chained setters, and createApi turns them into a service proxy via RetrofitClient. Each
 * getInstance call returns a new object with an empty header map. The base URL is whichever of
 * baseOnApi, baseOnMapiV2 or setUrl ran last, and createApi reads the state when it is called, so
 * setters must come first.
 */
package com.weldemex.zhixiang.core.util.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络访问类 为网络请求添加固定的请求地址与令牌等信息
 */

public class HttpUtils {
    public static final String X_AUTH_TOKEN_KEY = "X-Auth-Token";
    public static final String AUTH_TOKEN_KEY = "Auth-Token";
    public static final String MAPI_V2_TOKEN_KEY = "token";
    private final Map<String, String> mHeaderMaps;
    private String mBaseUrl;
    private boolean isRedirects;//是否重定向

    public static HttpUtils getInstance() {
        return new HttpUtils();
    }

    public HttpUtils() {
        mHeaderMaps = new HashMap<>();
        this.isRedirects = true;
    }

    /**
     * api接口
     */
    public HttpUtils baseOnApi() {
        mBaseUrl = WeldemexApp.app.host + "/api/";
        return this;
    }

    /**
     * mapi_v2接口
     */
    public HttpUtils baseOnMapiV2() {
        mBaseUrl = WeldemexApp.app.host + "/mapi_v2/";
        return this;
    }

    public HttpUtils setRedirects(boolean isRedirects) {
        this.isRedirects = isRedirects;
        return this;
    }

    public HttpUtils setUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            this.mBaseUrl = "http://" + url;
        } else {
            this.mBaseUrl = url;
        }
        return this;
    }

    /**
     * 创建retrofitClient
     *
     * @param clazz 类型
     * @param <T>   泛型.传递类名
     * @return client
     */
    public <T> T createApi(Class<T> clazz) {
        // A null or empty base URL takes the overload that also writes Accept and User-Agent into
        // mHeaderMaps; an explicit base URL sends only the headers added here.
        if (!StringUtils.equals("", mBaseUrl) && mBaseUrl != null) {
            return RetrofitClient.getInstance(mBaseUrl, mHeaderMaps, isRedirects).create(clazz);
        }
        return RetrofitClient.getInstance(mHeaderMaps, isRedirects).create(clazz);
    }

    /**
     * @param token 头信息X_AUTH_TOKEN
     * @return this
     */
    public HttpUtils addTokenHeader(String token) {
        // Null or empty tokens are ignored, and a repeated key replaces the earlier value.
        if (!TextUtils.isEmpty(token)) {
            mHeaderMaps.put(X_AUTH_TOKEN_KEY, token);
        }
        return this;
    }

    /**
     * @param key   key
     * @param token token
     * @return this
     */
    public HttpUtils addTokenHeader(String key, String token) {
        if (!TextUtils.isEmpty(token)) {
            mHeaderMaps.put(key, token);
        }
        return this;
    }
}
