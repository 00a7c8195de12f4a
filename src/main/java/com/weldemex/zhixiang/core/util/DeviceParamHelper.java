package com.weldemex.zhixiang.core.util;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;

import java.util.HashMap;
import java.util.Map;

/**
 * The device and app facts sent with device registration and the upgrade check.
 */
public class DeviceParamHelper {

    public static Map<String, String> getRegisterPlatformInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceSn", DeviceUtils.getUniqueDeviceId());
        params.put("platform", "Android " + Build.MODEL);
        params.put("version", Build.VERSION.RELEASE);
        params.put("screenresolution", ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight());
        params.put("kernel", Build.MANUFACTURER);
        return params;
    }

    /**
     * The camelCase keys the upgrade endpoint reads (see AppServiceImpl.upgrade).
     */
    public static Map<String, String> getUpgradeParams() {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppUtils.getAppVersionName());
        params.put("versionCode", String.valueOf(AppUtils.getAppVersionCode()));
        params.put("downloadSource", "official");
        params.put("clientOs", "android");
        params.put("clientOsVersion", Build.VERSION.RELEASE);
        params.put("clientUuid", DeviceUtils.getUniqueDeviceId());
        SchoolInfo school = new SchoolServiceImpl().getCurrentSchool();
        String schoolName = school == null || school.getSite() == null ? null : school.getSite().getName();
        params.put("schoolName", schoolName == null ? "" : schoolName);
        params.put("schoolUrl", WeldemexApp.app.host == null ? "" : WeldemexApp.app.host);
        return params;
    }
}
