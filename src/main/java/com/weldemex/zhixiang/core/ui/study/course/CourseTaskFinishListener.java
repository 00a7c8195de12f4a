/*
 * Callback with one no-argument method, doFinish, signalling completion.
 */
package com.weldemex.zhixiang.core.ui.study.course;

public interface CourseTaskFinishListener {
    void doFinish();
}
