package com.weldemex.zhixiang.core.module.study.tasks.summary.service;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;

import rx.Observable;

/**
 * Homework and exercise task summaries for the signed-in user.
 */
public interface SummaryService {

    /**
     * How often the user handed in the homework.
     */
    Observable<Integer> getHomeworkStatus(int courseId, int homeworkId);

    Observable<HWSummaryBean> getHomeworkSummary(int courseId, int taskId, int mediaId);

    Observable<HWSummaryBean> getExerciseSummary(int courseId, int taskId, int mediaId);
}
