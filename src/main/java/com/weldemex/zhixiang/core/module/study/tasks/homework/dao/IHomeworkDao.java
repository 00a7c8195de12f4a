/*
 * Data-access contract for homework: legacy methods take one id and the token last, while _v3
 * methods take the token first and identify a homework plus a target or result. Every method
 * returns an RxJava 1 Observable.
 */
package com.weldemex.zhixiang.core.module.study.tasks.homework.dao;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean_v3;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWReportBean;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

public interface IHomeworkDao {

    Observable<HWBean> getHomework(int homeworkId, String token);

    Observable<HWBean> getHomeworkInfoResult(int homeworkResultId, String token);

    Observable<HWReportBean> getHomeworkResultReport(int homeworkResultId, String token);

    /**
     * The answers map is sent as form fields by the API layer, one field per entry.
     */
    Observable<LinkedHashMap<String, String>> postHomeworkResult(int homeworkResultId,
            Map<String, String> answers, String token);

    Observable<HWBean_v3> getHomework_v3(String token, int homeworkId, String targetType,
            int targetId);

    /**
     * Unlike the legacy getHomeworkInfoResult, which takes only a result id, this needs both the
     * homework id and the result id.
     */
    Observable<HWBean_v3> getHomeworkInfoResult_v3(String token, int homeworkId, int resultId);

    Observable<LinkedHashMap<String, String>> postHomeworkResult_v3(String token, int homeworkId,
            int resultId, Map<String, String> answers);
}
