/*
 * Each public method builds a route string, some with query parameters taken from their arguments,
 * and hands it to open. open starts a FlutterActivity on a fresh engine with that initial route.
 * It starts from the top activity when there is one, otherwise from the application.
 */
package com.weldemex.zhixiang.core.util;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import io.flutter.embedding.android.FlutterActivity;

/**
 * Opens pages of the embedded Flutter module by route.
 */
public class FlutterRouterHelper {

    public static void openSearch() {
        open("/search");
    }

    public static void openArticleList() {
        open("/article/list");
    }

    /**
     * Announcements of a course or classroom; type is "course" or "classroom".
     */
    public static void openNoticeLists(String type, int id) {
        // Values are joined in as they are, e.g. type "course" and id 12 give
        // /notice/list?type=course&id=12.
        open("/notice/list?type=" + type + "&id=" + id);
    }

    public static void openStudentProfile(int userId) {
        open("/user/profile?id=" + userId);
    }

    public static void openMoreCourseSets(String type) {
        open("/course_set/more?type=" + type);
    }

    public static void openMoreClassrooms() {
        open("/classroom/more");
    }

    private static void open(String route) {
        Context context = ActivityUtils.getTopActivity() != null ? ActivityUtils.getTopActivity() : Utils.getApp();
        Intent intent = FlutterActivity.withNewEngine().initialRoute(route).build(context);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only when the application context was picked.
        if (context == Utils.getApp()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
