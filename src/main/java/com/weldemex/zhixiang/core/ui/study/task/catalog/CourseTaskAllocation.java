/*
 * Lets a catalog report a clicked course task and get an int back.
 */
package com.weldemex.zhixiang.core.ui.study.task.catalog;

import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;

public interface CourseTaskAllocation {

    int setCurrentClickItem(CourseTaskBean exerciseItem);
}
