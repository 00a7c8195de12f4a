/*
 * Answers the page's device query. A device entity is filled with a fixed platform name, the OS
 * release, the device model and the app's version name, then posted on the shared bus inside a
 * handle result. The incoming data is not read.
 */
package com.weldemex.zhixiang.core.util.webview.html5.action;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsDeviceEntity;
import com.weldemex.zhixiang.core.util.RxBus;
import com.weldemex.zhixiang.core.util.webview.html5.HandleResult;
import com.weldemex.zhixiang.core.util.webview.html5.JsAction;

public class JsDeviceInfo extends JsAction {

    public static final String ACTION = "kuozhi_device_info";

    @Override
    protected void handleAction(AppCompatActivity activity, String data) {
        HandleResult result = new HandleResult();
        JsDeviceEntity deviceEntity = new JsDeviceEntity();
        deviceEntity.setPlatform("Android");
        // For example, OS release 13 is reported as "Android 13".
        deviceEntity.setVersion("Android " + Build.VERSION.RELEASE);
        deviceEntity.setDevice(Build.MODEL);
        deviceEntity.setAppVersion(AppUtils.getAppVersionName());
        result.setData(deviceEntity);
        RxBus.getInstance().post(result);
    }
}
