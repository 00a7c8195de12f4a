/*
 * Implements the exercise data calls. Each method builds an ExerciseAPI with the caller's token as
 * a header, calls the matching endpoint and applies RxUtils.switch2Main to the result. The v3
 * methods take the token first and do not pass it on, because the API methods take no token
 * argument.
 */
package com.weldemex.zhixiang.core.module.study.tasks.exercise.dao;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean_v3;
import com.weldemex.zhixiang.core.module.study.tasks.exercise.dao.api.ExerciseAPI;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

public class ExerciseDaoImpl implements IExerciseDao {

    /**
     * The proxy is built per call, so a changed token takes effect on the next request.
     */
    private ExerciseAPI api(String token) {
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(token).createApi(ExerciseAPI.class);
    }

    @Override
    public Observable<HWBean> getExercise(int exerciseId, String token) {
        return api(token).getExercise(exerciseId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HWBean> getExerciseInfoResult(int exerciseId, String token) {
        return api(token).getExerciseInfoResult(exerciseId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<LinkedHashMap<String, String>> postExerciseResult(int exerciseId, Map<String, String> answers, String token) {
        return api(token).postExerciseResult(exerciseId, answers).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HWBean_v3> getExercise_v3(String token, int exerciseId, String targetType, int targetId) {
        // Starts a v3 attempt on the given target. The result id in the reply is the value
        // getExerciseInfoResult_v3 and postExerciseResult_v3 then expect.
        return api(token).getExercise_v3(exerciseId, targetType, targetId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HWBean_v3> getExerciseInfoResult_v3(String token, int exerciseId, int resultId) {
        return api(token).getExerciseInfoResult_v3(exerciseId, resultId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<LinkedHashMap<String, String>> postExerciseResult_v3(String token, int exerciseId, int resultId, Map<String, String> answers) {
        // The answers go out as form fields under their map keys, PUT to the attempt named by
        // resultId.
        return api(token).postExerciseResult_v3(exerciseId, resultId, answers).compose(RxUtils.switch2Main());
    }
}
