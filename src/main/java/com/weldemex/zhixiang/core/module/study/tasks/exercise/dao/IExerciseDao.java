/*
 * Declares exercise loading and submission as Observables in two forms. The legacy form is keyed
 * by exercise id alone. In the v3 form, an attempt is first created for a target, then read or
 * submitted by its result id.
 */
package com.weldemex.zhixiang.core.module.study.tasks.exercise.dao;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean_v3;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

/**
 * Exercise data: the legacy calls take the token last, the v3 calls first.
 */
public interface IExerciseDao {

    Observable<HWBean> getExercise(int exerciseId, String token);

    Observable<HWBean> getExerciseInfoResult(int exerciseId, String token);

    Observable<LinkedHashMap<String, String>> postExerciseResult(int exerciseId, Map<String, String> answers, String token);

    /**
     * targetType and targetId name what the attempt belongs to. They are sent as form fields when
     * the attempt is created.
     */
    Observable<HWBean_v3> getExercise_v3(String token, int exerciseId, String targetType, int targetId);

    Observable<HWBean_v3> getExerciseInfoResult_v3(String token, int exerciseId, int resultId);

    Observable<LinkedHashMap<String, String>> postExerciseResult_v3(String token, int exerciseId, int resultId, Map<String, String> answers);
}
