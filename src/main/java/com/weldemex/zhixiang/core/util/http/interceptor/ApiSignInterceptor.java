/*
 * Signs outgoing API requests by adding two query parameters: a timestamp in Unix seconds and a
 * lowercase MD5 signature. intercept first decides whether to sign at all, based on the version
 * check, the signing config, the path white list and multipart bodies. getSignParams then builds
 * the signature: getSortParams merges URL query parameters and any plaintext body into one sorted
 * map, getSignValue joins it as "&"-separated k=v pairs, and getEncrypResult appends the key and
 * hashes the result. The static mApiSign and mApiSignConfig are shared by every instance and read
 * on each request.
 */
package com.weldemex.zhixiang.core.util.http.interceptor;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.school.ApiSign;
import com.weldemex.zhixiang.core.bean.school.ApiSignConfig;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.http.OkHttpUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiSignInterceptor implements Interceptor {

    private static final String TAG = "RequestInterceptor";
    /**
     * isWhiteList matches these paths as substrings anywhere in the full URL, so "/login" also
     * matches any longer path that contains it.
     */
    private List<String> whiteList = Arrays.asList(
            "/settings",
            "/security_sign",
            "/app/devices",
            "/im_login",
            "/app/push",
            "/im_clients",
            "/tokens",
            "/login");

    /**
     * Supplies the signing key; while it is null, getEncrypResult uses a fixed fallback key
     * instead.
     */
    public static ApiSign mApiSign;
    public static ApiSignConfig mApiSignConfig;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            HttpUrl httpUrl = request.url();
            String url = httpUrl.url().toString();
            if (!CompatibleUtils.isSupportVersion(22)) {
                return chain.proceed(request);
            }
            // A null config does not stop signing; only a config that is present and reports
            // closed does.
            if (mApiSignConfig != null && !mApiSignConfig.isOpen()) {
                return chain.proceed(request);
            }
            if (isWhiteList(url)) {
                return chain.proceed(request);
            }
            LogUtils.d("加密前url: " + url);

            Request build = request.newBuilder().build();
            RequestBody body = build.body();
            if (null != body) {
                MediaType contentType = body.contentType();
                if (null != contentType) {
                    String type = contentType.type();
                    // Multipart bodies skip signing and go out unchanged.
                    if (StringUtils.equals(type.toLowerCase(), "multipart")) {
                        return chain.proceed(request);
                    }
                }
            }

            Map<String, String> signParams = getSignParams(request);

            HttpUrl.Builder realUrl = httpUrl.newBuilder();
            // addQueryParameter appends, so a URL that already carries api_timestamp or
            // api_signature ends up with two of each.
            for (Map.Entry<String, String> signParam : signParams.entrySet()) {
                realUrl.addQueryParameter(signParam.getKey(), signParam.getValue());
            }

            httpUrl = realUrl.build();
            LogUtils.d("加密后url: " + httpUrl.url().toString());
            return chain.proceed(request.newBuilder().url(httpUrl).build());

        } catch (IOException e) {
            // Rethrowing keeps a network failure from chain.proceed away from the fallback below,
            // which would otherwise send the request a second time.
            throw e;
        } catch (Exception e) {
            LogUtils.eTag("API加密异常====》" + e.getMessage());
        }
        // Reached only after a non-IO exception; the request is then sent exactly as it came in.
        return chain.proceed(request);
    }

    private Map<String, String> getSignParams(Request request) {
        Request build = request.newBuilder().build();
        //需要提交的参数(时间戳和签名)
        Map<String, String> secretParams = new LinkedHashMap<>();
        //参与签名的body参数
        Map<String, String> bodyParam = new LinkedHashMap<>();
        //开始加密了 先加入一个时间戳参数
        secretParams.put("api_timestamp", System.currentTimeMillis() / 1000 + "");
        RequestBody body = build.body();
        if (null != body && OkHttpUtils.isPlaintext(body.contentType())) {
            String bodyToString = OkHttpUtils.bodyToString(build);
            LogUtils.d("body参数：" + bodyToString);
            if (!StringUtils.isEmpty(bodyToString)) {
                // The whole body becomes one URL-encoded value under the key bodyContent; an empty
                // body adds nothing.
                bodyParam.put("bodyContent", EncodeUtils.urlEncode(bodyToString));
            }
        }
        //遍历获取url上的 + body带来的，因为有body后，对应sign上参数的遍历就是url和body混合在一起了
        Map<String, String> sortParams = getSortParams(build.url(), bodyParam);
        //开始加密 获取返回值
        String signValue = getSignValue(sortParams);
        // The timestamp only goes into the query; it is not in sortParams, so it never enters the
        // signed string.
        secretParams.put("api_signature", signValue);
        return secretParams;
    }

    /**
     * 将参数排序
     */
    private Map<String, String> getSortParams(HttpUrl httpUrl, Map<String, String> bodyParams) {
        // TreeMap sorts keys in natural String order, so uppercase names come first. A repeated
        // query name keeps only its last value, and the body entry overwrites a query parameter
        // named bodyContent.
        Map<String, String> sortUrlParams = new TreeMap<>();
        //先将url上的参数排序，这个是自有的--start
        for (int i = 0; i < httpUrl.querySize(); i++) {
            sortUrlParams.put(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i));
        }
        LogUtils.d("自有参数:" + GsonUtils.toJson(sortUrlParams));
        //--end
        //将url上的参数 + bodyParams 排序
        for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
            sortUrlParams.put(entry.getKey(), entry.getValue());
        }
        LogUtils.d("全部参数:" + GsonUtils.toJson(sortUrlParams));
        return sortUrlParams;
    }

    /**
     * 获取返回值
     */
    private String getSignValue(Map<String, String> values) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue().trim();
            stringBuilder.append("&");
            stringBuilder.append(k);
            stringBuilder.append("=");
            stringBuilder.append(v);
        }
        // Every pair was prefixed with "&", so dropping the first one gives
        // "a=1&b=2&bodyContent=x%3D1" for query b=2&a=1 and body x=1. With no parameters the
        // string stays empty and only the key is hashed.
        String signature = stringBuilder.toString().replaceFirst("&", "");
        return getEncrypResult(signature);
    }

    /**
     * Edusoho的加密方式
     *
     * @param signature 加密的参数,&拼接
     * @return 小写的md5值
     */
    public String getEncrypResult(String signature) {
        LogUtils.dTag(TAG, "md5前: " + signature);
        signature = signature + (mApiSign == null ? "weldemex" : mApiSign.getKey());
        // Hashes the default-charset bytes of the parameter string plus the key, then lowercases
        // the hex digest.
        String md5 = EncryptUtils.encryptMD5ToString(signature.getBytes()).toLowerCase();
        LogUtils.dTag(TAG, "md5后的请求参数: " + md5);
        return md5;
    }

    //不需要签名的请求返回true
    private boolean isWhiteList(String url) {
        // Any URL without "/api/" counts as white-listed and is never signed.
        if (!url.contains("/api/")) {
            return true;
        }
        for (String s : whiteList) {
            if (url.contains(s)) {
                return true;
            }
        }
        return false;
    }

}
