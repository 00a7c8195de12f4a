/*
 * Reads every Set-Cookie header of a response after the request runs and merges the name=value
 * pairs into a string set in SharedPreferences through SPUtils. A new value for a name replaces
 * the old one; AddCookiesInterceptor reads the same store through the constants below.
 */
package com.weldemex.zhixiang.core.util.http.interceptor;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the cookies the server sets (name=value, attributes dropped), per cookie name, for
 * AddCookiesInterceptor to send back.
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    /**
     * Package-private so AddCookiesInterceptor reads the same preferences file and key.
     */
    static final String SP_NAME = "http_cookies";
    static final String KEY_COOKIES = "cookies";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> setCookies = response.headers("Set-Cookie");
        if (!setCookies.isEmpty()) {
            SPUtils sp = SPUtils.getInstance(SP_NAME);
            // Works on a copy, since a string set returned by SharedPreferences must not be
            // changed in place.
            Set<String> cookies = new HashSet<>(sp.getStringSet(KEY_COOKIES, new HashSet<>()));
            for (String header : setCookies) {
                // Keeps only the part before the first ';': "sid=abc; Path=/; HttpOnly" becomes
                // "sid=abc".
                String pair = header.split(";", 2)[0].trim();
                int eq = pair.indexOf('=');
                // Pairs without '=' or with an empty name are skipped.
                if (eq <= 0) {
                    continue;
                }
                String name = pair.substring(0, eq);
                // Drops the stored pair with the same name so each name is held once.
                cookies.removeIf(c -> c.startsWith(name + "="));
                cookies.add(pair);
            }
            sp.put(KEY_COOKIES, cookies);
        }
        return response;
    }
}
