/*
 * Decides whether a task offers a trial preview: an unlearned, non-free video whose project allows
 * trial viewing and whose activity is stored in cloud.
 */
package com.weldemex.zhixiang.core.ui.study.task.catalog.helper;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;

public class CourseTaskUtils {
    public static boolean isTryLookable(CourseTaskBean courseTask, Boolean isLearned, CourseProject courseProject) {
        // isLearned is unboxed and type is dereferenced, so a null in either throws.
        return !isLearned
                && courseTask.type.equals("video")
                && courseTask.isFree == 0
                && courseProject.tryLookable == 1
                && courseTask.activity != null
                && "cloud".equals(courseTask.activity.mediaStorage);
    }
}
