/*
 * Contract between the homework DAO and the HTTP layer. It has the same methods and argument order
 * as IHomeworkDao, with the token passed on each call rather than stored.
 */
package com.weldemex.zhixiang.core.module.study.tasks.homework.dao.api;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean_v3;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWReportBean;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

public interface IHomeworkAPI {

    Observable<HWBean> getHomework(int homeworkId, String token);

    Observable<HWBean> getHomeworkInfoResult(int homeworkResultId, String token);

    Observable<HWReportBean> getHomeworkResultReport(int homeworkResultId, String token);

    Observable<LinkedHashMap<String, String>> postHomeworkResult(int homeworkResultId,
            Map<String, String> answers, String token);

    /**
     * The String token comes first and the String targetType third, so a swap would compile
     * unnoticed.
     */
    Observable<HWBean_v3> getHomework_v3(String token, int homeworkId, String targetType,
            int targetId);

    Observable<HWBean_v3> getHomeworkInfoResult_v3(String token, int homeworkId, int resultId);

    Observable<LinkedHashMap<String, String>> postHomeworkResult_v3(String token, int homeworkId,
            int resultId, Map<String, String> answers);
}
