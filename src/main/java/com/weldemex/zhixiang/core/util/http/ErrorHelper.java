/*
 * Maps any Throwable from a request to an ErrorResult.Error holding a code and a display message.
 * handleException tests the exception types in turn; an HttpException first tries to read the
 * server's own error JSON through parseServerError and otherwise keeps the HTTP status as its
 * code. getMessage turns a local code into a localized string, and an HTTP 401 also posts a
 * MessageEvent on the default EventBus.
 */
package com.weldemex.zhixiang.core.util.http;

import org.greenrobot.eventbus.EventBus;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Turns a failed request into the ErrorResult.Error the subscribers show. A server error reply
 * ({"error":{"code","message"}}) is used as it is; other failures get one of the local codes below
 * with its message.
 */
public class ErrorHelper {
    /**
     * Local codes for failures without a server reply; HTTP_ERROR only selects the message, since
     * an HTTP failure keeps its status as the code.
     */
    public static final int UNKNOWN = 1;
    public static final int PARSE_ERROR = 2;
    public static final int TIMEOUT = 3;
    public static final int CONNECT_ERROR = 4;
    public static final int HTTP_ERROR = 5;
    public static final int NO_NETWORK = 8;
    /** MessageEvent type posted when the server refuses the saved token (HTTP 401). */
    public static final int CREDENTIAL_EXPIRED = 79;

    /**
     * Codes not listed, HTTP statuses included, fall through to the generic network error message.
     */
    public static String getMessage(int code) {
        switch (code) {
            case PARSE_ERROR:
                return StringUtils.getString(R.string.label_data_error);
            case TIMEOUT:
                return StringUtils.getString(R.string.gl_vod_err_time_out);
            case CONNECT_ERROR:
                return StringUtils.getString(R.string.label_netwok_connect_error);
            case NO_NETWORK:
                return StringUtils.getString(R.string.network_does_not_work);
            case HTTP_ERROR:
            case UNKNOWN:
            default:
                return StringUtils.getString(R.string.network_error);
        }
    }

    public static ErrorResult.Error handleException(Throwable e) {
        if (e instanceof HttpException) {
            // The event is posted and the error is still returned to the caller, so a 401 produces
            // both.
            if (((HttpException) e).code() == 401) {
                EventBus.getDefault().post(new MessageEvent<>(CREDENTIAL_EXPIRED));
            }
            ErrorResult.Error serverError = parseServerError((HttpException) e);
            if (serverError != null) {
                return serverError;
            }
            // Code is the HTTP status itself, for example 500, with the generic message.
            return new ErrorResult.Error(((HttpException) e).code(), getMessage(HTTP_ERROR));
        }
        if (e instanceof SocketTimeoutException) {
            return new ErrorResult.Error(TIMEOUT, getMessage(TIMEOUT));
        }
        // A host that cannot be resolved is reported as no network.
        if (e instanceof UnknownHostException) {
            return new ErrorResult.Error(NO_NETWORK, getMessage(NO_NETWORK));
        }
        if (e instanceof ConnectException) {
            return new ErrorResult.Error(CONNECT_ERROR, getMessage(CONNECT_ERROR));
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ErrorResult.Error(PARSE_ERROR, getMessage(PARSE_ERROR));
        }
        // Anything unmatched keeps its own message, or the generic one when it has none.
        return new ErrorResult.Error(UNKNOWN, e.getMessage() == null ? getMessage(UNKNOWN) : e.getMessage());
    }

    /**
     * Returns null unless the body parses into an error with a message, so the caller falls back
     * to the status code; any read or parse failure also gives null.
     */
    private static ErrorResult.Error parseServerError(HttpException e) {
        try {
            if (e.response() == null) {
                return null;
            }
            ResponseBody body = e.response().errorBody();
            if (body == null) {
                return null;
            }
            // body.string() reads and closes the OkHttp body, so it cannot be read a second time.
            ErrorResult result = new Gson().fromJson(body.string(), ErrorResult.class);
            if (result != null && result.error != null && result.error.message != null) {
                return result.error;
            }
        } catch (Exception ignored) {
            // not an error reply of the school server
        }
        return null;
    }
}
