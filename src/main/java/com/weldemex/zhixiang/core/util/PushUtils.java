/*
 * Groups vendor push setup, device binding, navigation to a push's target and detection of the
 * device brand. getPlatform picks a vendor name from isHonor and the RomUtils checks. Each private
 * init method sets up one vendor SDK: vivo, Huawei HMS or Xiaomi. startTargetActivity turns a
 * received PushContent into a screen launch.
 */
package com.weldemex.zhixiang.core.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;
import com.weldemex.aiassistant.AIAssistantConfig;
import com.weldemex.aiassistant.AIConst;
import com.weldemex.aiassistant.AIMessageListActivity;
import com.weldemex.zhixiang.core.bean.push.PushContent;
import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.hms.push.HmsMessaging;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class PushUtils {

    public static void init(Context context) {

    }

    public static void bindDevice(Context context, String token) {
    }

    public static Observable<Map<String, String>> unbindDevice() {
        // Emits a single empty map and completes, so a subscriber gets one onNext with no entries.
        return Observable.just(new HashMap<>());
    }

    public static void initHonor(Context context) {
        HonorPushClient.getInstance().init(context, true);
    }

    private static void initVivo(Context context) {
        PushConfig pushConfig = new PushConfig.Builder()
                .agreePrivacyStatement(true)
                .build();
        // Initialization exceptions are rethrown unchecked, so a failure aborts the caller instead
        // of being passed over. The registration id is queried only after turnOnPush reports state
        // 0, and both its success and its failure are only logged.
        try {
            PushClient.getInstance(context).initialize(pushConfig);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        PushClient.getInstance(context).turnOnPush(state -> {
            if (state == 0) {
                PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.d("vivo push", s);
                    }

                    @Override
                    public void onFail(Integer integer) {
                        LogUtils.d("vivo push errerCode", "" + integer);
                    }
                });
            }
        });
    }

    private static void initHms(Context context) {
        HmsMessaging.getInstance(context).setAutoInitEnabled(true);
    }

    private static void initMiPush(Context context) {
        String MI_ID = "YOUR_MI_APP_ID";
        String MI_KEY = "YOUR_MI_APP_KEY";
        // Registers first, then sends the Xiaomi SDK's log output to LogUtils under the tag
        // mipush---; setTag is ignored.
        MiPushClient.registerPush(context, MI_ID, MI_KEY);
        LogUtils.d("push", "registerPush");
        Logger.setLogger(context, new LoggerInterface() {
            @Override
            public void setTag(String s) {

            }

            @Override
            public void log(String s, Throwable throwable) {
                LogUtils.d("mipush---", s);
            }

            @Override
            public void log(String s) {
                LogUtils.d("mipush---", s);
            }
        });
    }

    /**
     * Opens the screen a push or deeplink names in "to": "ai" opens the AI assistant's chat for the
     * content's domain.
     */
    public static void startTargetActivity(Context context, PushContent content) {
        // Any "to" value other than "ai", including null, opens nothing.
        if ("ai".equals(content.getTo())) {
            AIAssistantConfig config = new AIAssistantConfig.Builder().domainId(content.getDomainId()).build();
            ActivityUtils.startActivity(new Intent(context, AIMessageListActivity.class).putExtra(AIConst.AI_CONFIG, config));
        }
    }

    public static boolean isHonor() {
        // Both checks must pass: the manufacturer string equals HONOR ignoring case, and the Honor
        // push SDK reports support. An Honor phone without that support is not treated as Honor
        // here.
        return Build.MANUFACTURER.equalsIgnoreCase("HONOR")
                && HonorPushClient.getInstance().checkSupportHonorPush(Utils.getApp());
    }

    public static String getPlatform() {
        // Checks run in order and the first match wins, so a device that passes isHonor reports
        // Honor even if a later check would also match. A device that matches none of the four is
        // reported as Xiaomi.
        if (isHonor()) {
            return "Honor";
        }
        if (RomUtils.isOppo()) {
            return "OPPO";
        }
        if (RomUtils.isHuawei()) {
            return "Huawei";
        }
        if (RomUtils.isVivo()) {
            return "vivo";
        }
        return "Xiaomi";
    }

}
