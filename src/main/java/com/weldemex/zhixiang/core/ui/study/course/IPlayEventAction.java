/*
 * Callback pair that reports media progress and asks to play a next task.
 */
package com.weldemex.zhixiang.core.ui.study.course;

import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;

public interface IPlayEventAction {

    void mediaProgressUpdating(int percentage);

    void playNext(CourseTaskBean nextTask);
}
