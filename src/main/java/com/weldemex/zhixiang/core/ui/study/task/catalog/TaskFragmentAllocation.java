package com.weldemex.zhixiang.core.ui.study.task.catalog;

import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;

/**
 * A task catalogue on the course study page: told when a task was finished, it moves on to the
 * next one.
 */
public interface TaskFragmentAllocation {

    void finishTask(CourseTaskBean task);
}
