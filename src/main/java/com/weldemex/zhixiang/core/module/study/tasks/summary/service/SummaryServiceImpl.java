/*
 * Service layer over SummaryDaoImpl that fills in the signed-in user's token from WeldemexApp.app
 * for each request.
 */
package com.weldemex.zhixiang.core.module.study.tasks.summary.service;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.zhixiang.core.module.study.tasks.summary.dao.SummaryDao;
import com.weldemex.zhixiang.core.module.study.tasks.summary.dao.SummaryDaoImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;

import rx.Observable;

/**
 * Passes each call to the DAO with the current token.
 */
public class SummaryServiceImpl implements SummaryService {
    /**
     * One DAO per service instance; SummaryDaoImpl holds no fields of its own.
     */
    private final SummaryDao mSummaryDao = new SummaryDaoImpl();

    @Override
    public Observable<Integer> getHomeworkStatus(int courseId, int homeworkId) {
        // The token is read when this method is called, so an Observable built before a login or
        // logout keeps the token it was built with.
        return mSummaryDao.getHomeworkStatus(WeldemexApp.app.token, courseId, homeworkId);
    }

    @Override
    public Observable<HWSummaryBean> getHomeworkSummary(int courseId, int taskId, int mediaId) {
        return mSummaryDao.getHomeworkSummary(WeldemexApp.app.token, courseId, taskId, mediaId);
    }

    @Override
    public Observable<HWSummaryBean> getExerciseSummary(int courseId, int taskId, int mediaId) {
        return mSummaryDao.getExerciseSummary(WeldemexApp.app.token, courseId, taskId, mediaId);
    }
}
