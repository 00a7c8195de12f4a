/*
 * Builds a new Retrofit instance on every getInstance call, wired with a string converter, a
 * lenient Gson converter, an RxJava call adapter and an OkHttp client. The OkHttp client is also
 * rebuilt on each call, but all clients share one lazily created 10 MiB response cache in the app
 * cache directory. The overload without a base URL takes the host from the application object and
 * adds Accept and User-Agent headers to the caller's map before handing that map to
 * RequestInterceptor. The overload with a base URL passes the map through unchanged.
 */
package com.weldemex.zhixiang.core.util.http;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.weldemex.zhixiang.core.bean.Assistant;
import com.weldemex.zhixiang.core.bean.study.goods.Specs;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.http.interceptor.AddCookiesInterceptor;
import com.weldemex.zhixiang.core.util.http.interceptor.ApiSignInterceptor;
import com.weldemex.zhixiang.core.util.http.interceptor.NetWorkCacheInterceptor;
import com.weldemex.zhixiang.core.util.http.interceptor.ReceivedCookiesInterceptor;
import com.weldemex.zhixiang.core.util.http.interceptor.RequestInterceptor;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit+okHttp3的封装
 */

public class RetrofitClient {
    /**
     * Created by the first getClient call and reused by every later client, so all of them share
     * one disk cache.
     */
    private static Cache mCache = null;

    public static Retrofit getInstance(Map<String, String> headers, boolean isRediects) {
        Retrofit.Builder builder = initRetrofitBuilder(getBaseUrl());
        // Writes into the caller's map, so these entries stay in it after the call and replace any
        // values already stored under these keys.
        headers.put("Accept", "application/vnd.weldemex.v2+json");
        // The value holds the app version name, the SDK level and the device model, with "null "
        // when the model is missing.
        headers.put("User-Agent", String.format("ZhiXiang-App/%s (Android %s; %s)",
                AppUtils.getAppVersionName(),
                Build.VERSION.SDK_INT,
                Build.MODEL == null ? "null " : Build.MODEL));

        return builder.client(getClient(isRediects, new RequestInterceptor(headers))).build();
    }


    public static Retrofit getInstance(String baseUrl, Map<String, String> headers, boolean isRediects) {
        Retrofit.Builder builder = initRetrofitBuilder(baseUrl);
        return builder
                .client(getClient(isRediects, new RequestInterceptor(headers)))
                .build();
    }

    private static Retrofit.Builder initRetrofitBuilder(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(ToStringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(createErrorTypeGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder.baseUrl(baseUrl);
    }

    /**
     * Application interceptors run in the order they are added, so RequestInterceptor has set its
     * headers before ApiSignInterceptor and the cookie interceptors see the request.
     * NetWorkCacheInterceptor is also added as a network interceptor, which only sees exchanges
     * that actually reach the network.
     */
    private static OkHttpClient getClient(boolean canRedirect, RequestInterceptor interceptor) {
        if (mCache == null) {
            String path = WeldemexApp.app.getCacheDir() + "/api_cache";
            // 10 * 1024 * 1024 = 10,485,760 bytes.
            mCache = new Cache(new File(path), 10 * 1024 * 1024);
        }
        // TLS uses the platform's default certificate and hostname checks
        return new OkHttpClient.Builder()
                .followRedirects(canRedirect)
                .cache(mCache)
                .addInterceptor(interceptor)
                .addInterceptor(new ApiSignInterceptor())
                .addInterceptor(new AddCookiesInterceptor())
                .addInterceptor(new ReceivedCookiesInterceptor())
                .addInterceptor(new NetWorkCacheInterceptor())
                .addNetworkInterceptor(new NetWorkCacheInterceptor())
                .readTimeout(30, TimeUnit.SECONDS)    //设置读取超时时间
                .writeTimeout(30, TimeUnit.SECONDS)   //设置写入超时时间
                .connectTimeout(10, TimeUnit.SECONDS) //设置连接超时时间
                .build();
    }


    public static String getBaseUrl() {
        String url = "http://demo.example/api/";
        // Uses a fixed default address until the application object exists and its host is
        // non-empty.
        if (WeldemexApp.app != null && !TextUtils.isEmpty(WeldemexApp.app.host)) {
            url = WeldemexApp.app.host + "/api/";
        }
        return url;
    }

    public static Gson createErrorTypeGson() {
        final Gson gson = new GsonBuilder()
                .addDeserializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        Expose expose = f.getAnnotation(Expose.class);
                        if (expose != null && !expose.deserialize() && (
                                isErrorType(f.getDeclaredType(), Specs.Service[].class) ||
                                        isErrorType(f.getDeclaredType(), Assistant.class))) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }

                    private <T> boolean isErrorType(Type c, Class<T> clazz) {
                        // Compares by identity, so a subclass or a generic type such as
                        // List<Assistant> does not match.
                        return c == clazz;
                    }
                })
                .setLenient()
                .create();
        return gson;
    }
}
