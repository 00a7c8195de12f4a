/*
 * Homework and exercise summary requests, each taking the user's token first; getHomeworkStatus
 * emits a single result id, and the summary calls emit an HWSummaryBean.
 */
package com.weldemex.zhixiang.core.module.study.tasks.summary.dao;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;

import rx.Observable;

public interface SummaryDao {

    Observable<Integer> getHomeworkStatus(String token, int courseId, int homeworkId);

    Observable<HWSummaryBean> getHomeworkSummary(String token, int courseId, int taskId, int mediaId);

    Observable<HWSummaryBean> getExerciseSummary(String token, int courseId, int taskId, int mediaId);

    /**
     * The introduction of an exercise, for the task it belongs to.
     */
    Observable<HWSummaryBean> getTaskSummary(String token, int exerciseId, int taskId);
}
