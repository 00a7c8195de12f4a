/*
 * Contract for lesson-exercise operations: load an exercise for a task, load it again with answers
 * and results, submit answers, and fetch its intro summary, each as an RxJava 1 Observable.
 */
package com.weldemex.zhixiang.core.module.study.tasks.exercise.service;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

/**
 * 课时练习Service
 */

public interface IExerciseService {

    Observable<HWBean> getExercise(int exerciseId, int taskId);

    Observable<HWBean> getExerciseInfoResult(int exerciseId, int resultId);

    Observable<LinkedHashMap<String, String>> postExerciseResult(int exerciseId, int resultId,
            Map<String, String> answers);

    Observable<HWSummaryBean> getExerciseIntro(int exerciseId, int taskId);
}
