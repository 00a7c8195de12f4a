/*
 * Collects one failed HTTP call for error reporting. The constructor snapshots the network type,
 * device brand, model and SDK, the logged-in user's id and nickname when present, the current time
 * and whether a Wi-Fi proxy is set, and callers fill in request and response details through the
 * setters. The object is later serialized to JSON, so its fields become the report's keys.
 */
package com.weldemex.kuozhi.core.util.baidutrack;

import android.os.Build;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.util.NetworkUtilsEx;
import com.lzy.safecheck.utils.Utils;

import java.util.Map;

/**
 * @Description API错误信息
 */
public class APIError {

    private String method;
    private String url;
    // restful风格返回http状态码
    private int httpCode;
    private String httpMsg;

    /**
     * Holds either a plain string describing a transport exception or a parsed ErrorMsg body;
     * getErrorMsgBean tells the two apart.
     */
    private Object errorMsg;

    private String netStatus;
    private Params params;
    // 检查是否用了网络代理
    private boolean httpProxy;

    private String phoneModel;
    private String time;
    /**
     * Stays 0, and userName null, when no user info is available.
     */
    private long userId;
    private String userName;

    public APIError() {
        this.netStatus = NetworkUtilsEx.getNetworkTypeName();
        this.phoneModel = Build.BRAND + " " + DeviceUtils.getModel() + " , " + DeviceUtils.getSDKVersionName();
        User user = ApiTokenUtils.getUserInfo();
        if (user != null) {
            userId = user.id;
            userName = user.nickname;
        }
        time = TimeUtils.getNowString();
        httpProxy = Utils.isWifiProxy(WeldemexApp.app);
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public String getHttpMsg() {
        return httpMsg;
    }

    public void setHttpMsg(String httpMsg) {
        this.httpMsg = httpMsg;
    }

    public Object getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns null when errorMsg is unset or is a String.
     */
    public ErrorMsg getErrorMsgBean() {
        if (errorMsg != null && errorMsg instanceof ErrorMsg) {
            return (ErrorMsg) errorMsg;
        }
        return null;
    }

    /**
     * 后端业务错误码
     */
    public boolean isBusinessErrorCode(){
        // True only for a parsed body that carried an error object, i.e. the server answered with
        // its own error structure.
        ErrorMsg errorMsgBean = getErrorMsgBean();
        return errorMsgBean != null && errorMsgBean.error != null;
    }

    public void setErrorMsg(Object errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getNetStatus() {
        return netStatus;
    }

    public void setNetStatus(String netStatus) {
        this.netStatus = netStatus;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public boolean isHttpProxy() {
        return httpProxy;
    }

    public APIThrowable toThrowable(String message) {
        return new APIThrowable(message);
    }

    /**
     * Request headers, masked where sensitive, and a request body field that holds a mask string
     * rather than content.
     */
    public static class Params {
        public String requestBody;
        public Map header;
    }


    /**
     * Matches a JSON body shaped {"error": {"code": ..., "message": ...}}.
     */
    public static class ErrorMsg {
        public Error error;

        public static class Error {
            public int code;
            public String message;
        }
    }
}
