/*
 * Builds a SummaryAPI on the API base with the token header for each call and passes every
 * Observable through RxUtils.switch2Main(). Homework and exercise summaries share one endpoint and
 * differ only in the type query.
 */
package com.weldemex.zhixiang.core.module.study.tasks.summary.dao;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.zhixiang.core.module.study.tasks.summary.dao.api.SummaryAPI;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import rx.Observable;

public class SummaryDaoImpl implements SummaryDao {

    private SummaryAPI api(String token) {
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(token).createApi(SummaryAPI.class);
    }

    /**
     * A reply without doTimes counts as 0.
     */
    @Override
    public Observable<Integer> getHomeworkStatus(String token, int courseId, int homeworkId) {
        // Emits the reply's resultId. A null reply, a missing key or a JSON null each give -1, so
        // {"resultId": 12} yields 12 and {} yields -1.
        return api(token).getHomeworkStatus(courseId, homeworkId)
                .map(json -> json != null && json.has("resultId") && !json.get("resultId").isJsonNull()
                        ? json.get("resultId").getAsInt() : -1)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HWSummaryBean> getHomeworkSummary(String token, int courseId, int taskId, int mediaId) {
        return api(token).getTaskSummary(courseId, taskId, "homework", mediaId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HWSummaryBean> getExerciseSummary(String token, int courseId, int taskId, int mediaId) {
        return api(token).getTaskSummary(courseId, taskId, "exercise", mediaId).compose(RxUtils.switch2Main());
    }

    /**
     * Uses the exercise endpoint, which needs no course id.
     */
    @Override
    public Observable<HWSummaryBean> getTaskSummary(String token, int exerciseId, int taskId) {
        return api(token).getExerciseSummary(exerciseId, taskId).compose(RxUtils.switch2Main());
    }
}
