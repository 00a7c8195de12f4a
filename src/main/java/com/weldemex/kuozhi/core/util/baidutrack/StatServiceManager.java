/*
 * Gates every call into the Baidu statistics SDK (StatService) behind one static flag. init
 * decides whether tracking is on: never in debug builds, and otherwise only when the channel
 * meta-data is non-empty, not "qa", and the package name matches the release package; if so,
 * initConfig sets up the SDK. Every page, event, duration and exception method returns at once
 * while the flag is false, so calls made before init, or in builds that fail the checks, are
 * silently dropped. Each event is labelled with the current school host.
 */
package com.weldemex.kuozhi.core.util.baidutrack;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 百度数据统计SDK集成
 */
public class StatServiceManager {

    private static final String TAG = "StatServiceManager";
    /**
     * Written only by init and never reset there, so once enabled it stays on for the process.
     */
    private static boolean isOpenTrack = false;

    private StatServiceManager() {
    }

    public static void init(Context context) {
        // Debug builds return before the flag can be set, leaving all tracking off.
        if (AppUtils.isAppDebug()) {
            return;
        }

        String channelName = MetaDataUtils.getMetaDataInApp("ES_CHANNEL_VALUE");
        if (!StringUtils.isEmpty(channelName) &&
                !StringUtils.equals(channelName, "qa")) {
            if (StringUtils.equals(context.getApplicationContext().getPackageName(),
                    "com.weldemex.kuozhi")) {
                isOpenTrack = true;
            }
        }

        if (isOpenTrack) {
            initConfig(context);
        }
    }

    private static void initConfig(Context context) {
        StatService.setDebugOn(false);
        StatService.setOn(context, 16);
        StatService.crashEnableSendLog(true);
        // The app key comes from manifest meta-data and is logged before being passed to the SDK.
        String mtjAppKey = MetaDataUtils.getMetaDataInApp("MTJ_APP_KEY");
        LogUtils.d(TAG, "mtjAppKey: " + mtjAppKey);
        StatService.setAppKey(mtjAppKey);
    }

    /**
     * 页面起始
     *
     * @param activity
     */
    public static synchronized void onResume(Activity activity) {
        // onResume, onPause and the manual page pair are synchronized on the class, so their SDK
        // calls never interleave with each other.
        if (!isOpenTrack) {
            return;
        }
        StatService.onResume(activity);
    }

    /**
     * 页面结束
     *
     * @param activity
     */
    public static synchronized void onPause(Activity activity) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onPause(activity);
    }

    /**
     * 页面起始（手动统计页面时长）
     *
     * @param context
     * @param page
     */
    public static synchronized void onPageStart(Context context, String page) {
        // Meant to pair with onPageEnd using the same page string, so the time between them is
        // counted for that page.
        if (!isOpenTrack) {
            return;
        }
        StatService.onPageStart(context, page);
    }

    /**
     * 页面结束（手动统计页面时长）
     *
     * @param context
     * @param page
     */
    public static synchronized void onPageEnd(Context context, String page) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onPageEnd(context, page);
    }

    /**
     * 统计事件被触发的次数
     *
     * @param context
     * @param eventId 事件ID
     */
    public static void onEvent(Context context, String eventId) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onEvent(context, eventId, getLabelName());
    }

    /**
     * 统计事件被触发的次数，附带单个属性
     *
     * @param context
     * @param eventId 事件ID
     */
    public static void onEvent(Context context, String eventId, String attrName, String attrValue) {
        if (!isOpenTrack) {
            return;
        }
        // Wraps the single attribute in a one-entry map and reports an event count of 1.
        Map<String, String> map = new HashMap<>();
        map.put(attrName, attrValue);
        StatService.onEvent(context, eventId, getLabelName(), 1, map);
    }

    /**
     * 统计事件被触发的次数，附带属性集合
     *
     * @param context
     * @param eventId 事件ID
     */
    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onEvent(context, eventId, getLabelName(), 1, map);
    }

    /**
     * 事件开始，与onEventEnd配对统计时长
     *
     * @param context
     * @param eventId   事件ID
     */
    public static void onEventStart(Context context, String eventId) {
        // Starts a timed event that an onEventEnd overload closes with the same event id.
        if (!isOpenTrack) {
            return;
        }
        StatService.onEventStart(context, eventId, getLabelName());
    }

    public static void onEventEnd(Context context, String eventId) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onEventEnd(context, eventId, getLabelName());
    }

    public static void onEventEnd(Context context, String eventId, String attrName, String attrValue) {
        if (!isOpenTrack) {
            return;
        }
        // Attaches one attribute to the event end through a one-entry map.
        Map<String, String> map = new HashMap<>();
        map.put(attrName, attrValue);
        StatService.onEventEnd(context, eventId, getLabelName(), map);
    }

    public static void onEventEnd(Context context, String eventId, Map<String, String> map) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onEventEnd(context, eventId, getLabelName(), map);
    }

    /**
     * 统计事件的发生次数和时长
     *
     * @param context
     * @param eventId   事件ID
     * @param millis    事件时长
     */
    public static void onEventDuration(Context context, String eventId, long millis) {
        // Reports a duration measured by the caller in milliseconds, in place of the start and end
        // pair.
        if (!isOpenTrack) {
            return;
        }
        StatService.onEventDuration(context, eventId, getLabelName(), millis);
    }

    public static void onEventDuration(Context context, String eventId, long millis,
                                       String attrName, String attrValue) {
        if (!isOpenTrack) {
            return;
        }
        // Same single-attribute wrapping as onEvent.
        Map<String, String> map = new HashMap<>();
        map.put(attrName, attrValue);
        StatService.onEventDuration(context, eventId, getLabelName(), millis, map);
    }

    public static void onEventDuration(Context context, String eventId, long millis,
                                       Map<String, String> map) {
        if (!isOpenTrack) {
            return;
        }
        StatService.onEventDuration(context, eventId, getLabelName(), millis, map);
    }

    /**
     * 上报自定义报错
     *
     * @param ex
     */
    public static void recordException(Context context, Throwable ex) {
        // Used by TrackEventHelper to upload API failures, with the serialized APIError as the
        // throwable's message.
        if (!isOpenTrack) {
            return;
        }
        StatService.recordException(context, ex);
    }

    public static String getLabelName() {
        // Queries a new SchoolServiceImpl on every call, so each event carries the school host
        // current at that moment.
        String schoolHost = new SchoolServiceImpl().getSchoolHost();
        return schoolHost;
    }

}
