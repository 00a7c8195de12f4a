/*
 * Plain serializable record of course progress: task counts, a progress value, daily plan figures,
 * a member and the next task, with no logic of its own.
 */
package com.weldemex.zhixiang.core.bean.study.common;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;

import java.io.Serializable;

public class CourseLearningProgress implements Serializable {

    public int taskCount;
    public int taskResultCount;
    public float progress;
    public int taskPerDay;
    public int planProgressProgress;
    public Member member;
    public CourseTaskBean nextTask;
    public int planStudyTaskCount;
}
