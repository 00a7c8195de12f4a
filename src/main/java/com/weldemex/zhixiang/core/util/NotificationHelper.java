/*
 * Picks a string resource by prefix checks in a fixed order and falls back to the system label
 * when nothing matches.
 */
package com.weldemex.zhixiang.core.util;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;

/**
 * Display names of the course notification types the server pushes ("course.join",
 * "live.start", "question.answered"...).
 */
public class NotificationHelper {

    public static String getName(String type) {
        // Null gives null, not the system label.
        if (type == null) {
            return null;
        }
        // This check has to come before the general "course." one, so that e.g.
        // "course.thread.create" gets the thread label and not the course label.
        if (type.startsWith("course.thread") || type.startsWith("question.")) {
            return StringUtils.getString(R.string.thread_notification);
        }
        if (type.startsWith("live")) {
            return StringUtils.getString(R.string.core_notify_live);
        }
        if (type.startsWith("classroom.")) {
            return StringUtils.getString(R.string.core_notify_classroom);
        }
        if (type.startsWith("course.")) {
            return StringUtils.getString(R.string.course_notification);
        }
        if (type.startsWith("testpaper.")) {
            return StringUtils.getString(R.string.core_notify_testpaper);
        }
        return StringUtils.getString(R.string.core_notify_system);
    }
}
