/*
 * Homework data access that forwards each call unchanged to an IHomeworkAPI, keeping argument
 * order and adding no caching, mapping or error handling. Legacy methods key on a single id with
 * the token last. The _v3 methods take the token first and address a homework together with a
 * target or a result.
 */
package com.weldemex.zhixiang.core.module.study.tasks.homework.dao;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean_v3;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWReportBean;
import com.weldemex.zhixiang.core.module.study.tasks.homework.dao.api.HomeworkAPIImpl;
import com.weldemex.zhixiang.core.module.study.tasks.homework.dao.api.IHomeworkAPI;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.http.FieldMap;

import rx.Observable;

public class HomeworkDaoImpl implements IHomeworkDao {

    /**
     * Assigned only in the constructor; every method delegates to this one API instance.
     */
    private IHomeworkAPI homeworkAPI;

    public HomeworkDaoImpl() {
        homeworkAPI = new HomeworkAPIImpl();
    }

    @Override
    public Observable<HWBean> getHomework(int homeworkId, String token) {
        return homeworkAPI.getHomework(homeworkId, token);
    }

    @Override
    public Observable<HWBean> getHomeworkInfoResult(int homeworkResultId, String token) {
        return homeworkAPI.getHomeworkInfoResult(homeworkResultId, token);
    }

    @Override
    public Observable<HWReportBean> getHomeworkResultReport(int homeworkResultId, String token) {
        return homeworkAPI.getHomeworkResultReport(homeworkResultId, token);
    }

    @Override
    public Observable<LinkedHashMap<String, String>> postHomeworkResult(int homeworkResultId,
            @FieldMap Map<String, String> answers, String token) {
        return homeworkAPI.postHomeworkResult(homeworkResultId, answers, token);
    }

    /**
     * The token and targetType are both Strings, so swapping them still compiles. Check the order
     * against this signature when calling.
     */
    @Override
    public Observable<HWBean_v3> getHomework_v3(String token, int homeworkId, String targetType,
            int targetId) {
        return homeworkAPI.getHomework_v3(token, homeworkId, targetType, targetId);
    }

    @Override
    public Observable<HWBean_v3> getHomeworkInfoResult_v3(String token, int homeworkId,
            int resultId) {
        return homeworkAPI.getHomeworkInfoResult_v3(token, homeworkId, resultId);
    }

    @Override
    public Observable<LinkedHashMap<String, String>> postHomeworkResult_v3(String token,
            int homeworkId, int resultId, Map<String, String> answers) {
        return homeworkAPI.postHomeworkResult_v3(token, homeworkId, resultId, answers);
    }
}
