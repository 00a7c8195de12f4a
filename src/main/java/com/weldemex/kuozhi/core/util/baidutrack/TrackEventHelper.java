/*
 * Turns app installs and failed HTTP calls into statistics reports. trackCallFailed handles
 * transport failures and trackApiErrorIntercept handles HTTP responses: both build an APIError
 * from the request in handleRequestError, add exception or response details, serialize it to JSON
 * and upload it through StatServiceManager.recordException. Exceptions inside them are caught and
 * printed rather than passed to the caller. Callers of trackApiErrorIntercept must use the
 * response it returns, since reading the body consumes the original.
 */
package com.weldemex.kuozhi.core.util.baidutrack;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.weldemex.kuozhi.core.module.buryingpoint.service.BuryingPointServiceImpl;
import com.weldemex.kuozhi.core.module.buryingpoint.service.IBuryingPointService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.http.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TrackEventHelper {

    public static void trackAppInstall(Context context) {
        IBuryingPointService buryingPointService = new BuryingPointServiceImpl();
        String schoolHost = new SchoolServiceImpl().getSchoolHost();
        // Reports the install at most once per saved flag, and only once a school host is known,
        // so a launch with no host leaves the flag unset for a later try.
        if (!TextUtils.isEmpty(schoolHost) && !buryingPointService.isSchoolAppInstall()) {
            // 上报App Install
            StatServiceManager.onEvent(context, TrackEvent.App.INSTALL,
                    TrackEvent.Attribute.SCHOOL_HOST, schoolHost);
            buryingPointService.saveSchoolAppInstallFlag(true);
        }
    }

    public static void trackCallFailed(Call call, IOException e) {
        try {
            Request request = call.request().newBuilder().build();
            APIError apiError = handleRequestError(request);
            if (e != null) {
                // A transport failure has no response body, so the message is the exception class
                // name and text joined by a full-width colon, e.g.
                // "java.net.SocketTimeoutException：timeout".
                apiError.setErrorMsg(e.getClass().getName() + "：" + e.getLocalizedMessage());
            }
            String errorInfo = GsonUtils.toJson(apiError);
            LogUtils.d(errorInfo);
            StatServiceManager.recordException(WeldemexApp.app, apiError.toThrowable(errorInfo));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static Response trackApiErrorIntercept(Request request, Response response) {
        try {
            request = request.newBuilder().build();
            APIError apiError = handleRequestError(request);
            response = response.newBuilder().build();
            response = parseResponseError(response, apiError);
            String errorInfo = GsonUtils.toJson(apiError);
            LogUtils.d(errorInfo);
            // Responses whose body parses into an error object are server-side business errors and
            // are only logged, not uploaded; everything else, including bodies that fail to parse,
            // is uploaded.
            if (!apiError.isBusinessErrorCode()) {
                StatServiceManager.recordException(
                        WeldemexApp.app, apiError.toThrowable(errorInfo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    public static APIError handleRequestError(Request request) {
        APIError apiError = new APIError();
        RequestBody requestBody = request.body();
        String method = request.method();
        String url = request.url().url().toString();
        apiError.setMethod(method);
        apiError.setUrl(url);
        APIError.Params reqParams = new APIError.Params();
        apiError.setParams(reqParams);
        Map params = new HashMap();
        Headers headers = request.headers();
        if (headers != null) {
            int count = headers.size();
            for (int i = 0; i < count; i++) {
                String name = headers.name(i);
                String value = headers.value(i);
                String lowerName = name.toLowerCase();
                // Matches case-insensitively by substring, so e.g. "Authorization", "Set-Cookie"
                // and "X-Access-Token" all become "***" while other headers keep their values.
                if (lowerName.contains("authorization") || lowerName.contains("cookie")
                        || lowerName.contains("token")) {
                    value = "***";
                }
                params.put(name, value);
            }
        }
        if (requestBody != null) {
            try {
                if (requestBody.contentType() != null) {
                    // Uses the same map as the headers, so these body-derived entries replace a
                    // header of the same name; OkHttp reports contentLength as -1 when it is
                    // unknown.
                    params.put("Content-Type", requestBody.contentType().toString());
                    params.put("Content-Length", requestBody.contentLength() + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        reqParams.header = params;

        // Body content is never copied: a plain-text body is recorded as "***", and any other body
        // leaves requestBody null.
        if (requestBody != null && OkHttpUtils.isPlaintext(requestBody.contentType())) {
            reqParams.requestBody = "***";
        }
        return apiError;
    }

    private static Response parseResponseError(Response response, APIError apiError) {
        apiError.setHttpCode(response.code());
        apiError.setHttpMsg(response.message());
        try {
            ResponseBody responseBody = response.body();
            // string() buffers the entire body in memory; a null body throws here and the original
            // response is returned unchanged.
            String body = responseBody.string();
            // 响应体已被读取，需重新构建
            ResponseBody responseBody2 = ResponseBody.create(responseBody.contentType(), body);
            response = response.newBuilder().body(responseBody2).build();
            // The response is rebuilt before parsing, so a body that is not valid JSON still
            // leaves the caller a readable response, with errorMsg left null or unset.
            APIError.ErrorMsg errorMsg = GsonUtils.fromJson(body, APIError.ErrorMsg.class);
            apiError.setErrorMsg(errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
