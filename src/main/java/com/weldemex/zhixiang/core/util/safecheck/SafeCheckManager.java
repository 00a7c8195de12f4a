package com.weldemex.zhixiang.core.util.safecheck;

import android.app.Activity;

import com.lzy.safecheck.utils.Utils;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.util.common.NormalCallback;

/**
 * The launch-time environment check: with the proxy check switched on, a Wi-Fi proxy counts as
 * unsafe. The result goes to the callback; the launch continues either way.
 */
public class SafeCheckManager {

    public static void start(Activity activity, NormalCallback<Boolean> callback) {
        boolean isSafe = !(new AppServiceImpl().isOpenNetProxyCheck() && Utils.isWifiProxy(activity));
        if (callback != null) {
            callback.success(isSafe);
        }
    }
}
