/*
 * Declares the homework operations (fetch, fetch with results, report and submit), each returning
 * an rx Observable.
 */
package com.weldemex.zhixiang.core.module.study.tasks.homework.service;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWReportBean;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

public interface IHomeworkService {

    Observable<HWReportBean> getHomeworkReport(int courseId, int taskId, int resultId);

    Observable<HWBean> getHomework(int id, int taskId);

    Observable<HWBean> getHomeworkInfoResult(int courseId, int homeworkId);

    Observable<LinkedHashMap<String, String>> postHomeworkResult(int id, int homeworkId, Map<String, String> param);
}
