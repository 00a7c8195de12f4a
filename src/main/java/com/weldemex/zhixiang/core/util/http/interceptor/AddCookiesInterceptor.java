/*
 * An OkHttp interceptor that reads the cookie set stored by ReceivedCookiesInterceptor on every
 * request and attaches it as a single Cookie header; with nothing stored the request goes out
 * unchanged.
 */
package com.weldemex.zhixiang.core.util.http.interceptor;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the cookies ReceivedCookiesInterceptor kept, as one Cookie header.
 */
public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Set<String> cookies = SPUtils.getInstance(ReceivedCookiesInterceptor.SP_NAME)
                .getStringSet(ReceivedCookiesInterceptor.KEY_COOKIES, new HashSet<>());
        if (cookies.isEmpty()) {
            return chain.proceed(chain.request());
        }
        // header() replaces any Cookie header already on the request; two stored cookies are sent
        // as "a=1; b=2".
        Request request = chain.request().newBuilder()
                .header("Cookie", TextUtils.join("; ", cookies))
                .build();
        return chain.proceed(request);
    }
}
