/*
 * Adds shared headers to every request and swaps an isLogin marker for the auth token. Any
 * redirect response is turned into a call to the target host's /systeminfo?version=2, whose body
 * is replaced with the redirect location, or with "qrcode_exipred" when there is none.
 */
package com.weldemex.zhixiang.core.util.http.interceptor;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestInterceptor implements Interceptor {

    /**
     * Must not be null, since intercept reads its size on every call. Entries are added with
     * addHeader, so a header already on the request gets a second value.
     */
    private final Map<String, String> mHeaderMaps;
    private static final String HEADER_LOGIN = "isLogin";

    public RequestInterceptor(Map<String, String> headerMaps) {
        mHeaderMaps = headerMaps;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        //统一添加请求头信息
        if (mHeaderMaps.size() > 0) {
            for (Map.Entry<String, String> entry : mHeaderMaps.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        //添加需要登录的时候才添加的请求头信息
        if (StringUtils.equals(chain.request().header(HEADER_LOGIN), "1")) {
            requestBuilder.removeHeader(HEADER_LOGIN);
            if (!StringUtils.isEmpty(WeldemexApp.app.token)) {
                requestBuilder.header("X-Auth-Token", WeldemexApp.app.token);
            }
        }

        Response originalResponse = chain.proceed(requestBuilder.build());
        if (originalResponse.isRedirect()) {
            String location = originalResponse.header("location");
            // The builder reused below still holds every added header, so the systeminfo call
            // carries them too.
            originalResponse.close();
            if (!TextUtils.isEmpty(location)) {
                URL url = new URL(location);
                Response response = chain.proceed(requestBuilder.url(url.getProtocol() + "://" + url.getHost() + "/systeminfo?version=2").build());
                // Keeps the systeminfo status and headers but swaps in the location text as the
                // body.
                originalResponse = response.newBuilder()
                        .body(ResponseBody.create(response.body().contentType(), location))
                        .build();
                response.body().close();
            } else {
                URL url = new URL(originalResponse.request().url().toString());
                Response response = chain.proceed(requestBuilder.url(url.getProtocol() + "://" + url.getHost() + "/systeminfo?version=2").build());
                originalResponse = response.newBuilder()
                        .body(ResponseBody.create(response.body().contentType(), "qrcode_exipred"))
                        .build();
                response.body().close();
            }
        }

        return originalResponse;
    }
}
