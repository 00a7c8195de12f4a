/*
 * Exposes the wrong-question book (errorbook) operations as RxJava Observables by handing each
 * call to an IErrorBookDao. Most methods forward their arguments to the DAO unchanged. Two listing
 * methods share one DAO call, and submitAnswer turns the answer bean into a JSON body first. No
 * state is kept between calls besides the DAO instance.
 */
package com.weldemex.zhixiang.core.module.study.errorbook.service;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.errorbook.ErrorBookDetailFilter;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseClassify;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseFilter;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookCount;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookItem;
import com.weldemex.zhixiang.core.module.study.errorbook.dao.ErrorBookDaoImpl;
import com.weldemex.zhixiang.core.module.study.errorbook.dao.IErrorBookDao;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * @Name 错题本Service实现类
 */
public class ErrorBookServiceImpl implements IErrorBookService {

    /**
     * Each service instance builds its own ErrorBookDaoImpl at construction, so a different DAO
     * cannot be swapped in without editing this line.
     */
    private IErrorBookDao errorBookDao = new ErrorBookDaoImpl();

    @Override
    public Observable<WrongBookCount> getWrongBookCount() {
        return errorBookDao.getWrongBookCount();
    }

    @Override
    public Observable<DataPageResult<WrongBookItem>> getWrongBookList(TargetType type, int start, int limit) {
        // Passes an empty keyword, so plain listing and searching go through the same DAO method.
        // type.name() sends the enum constant's declared name: a constant named X is sent as "X".
        // A null type throws NullPointerException before any request is made.
        return errorBookDao.getWrongBookList(type.name(), "", start, limit);
    }

    @Override
    public Observable<DataPageResult<WrongBookItem>> searchWrongBookList(TargetType type, String keyword, int start, int limit) {
        // The keyword is handed on as given, including null or blank values. Only the enum is
        // converted to its name.
        return errorBookDao.getWrongBookList(type.name(), keyword, start, limit);
    }

    @Override
    public Observable<List<ExerciseClassify>> getExerciseClassify(int poolId) {
        return errorBookDao.getExerciseClassify(poolId);
    }

    @Override
    public Observable<ErrorBookDetailFilter> getCourseFilter(int poolId, String courseId, String courseMediaType) {
        return errorBookDao.getCourseFilter(poolId, courseId, courseMediaType);
    }

    @Override
    public Observable<ErrorBookDetailFilter> getClassroomFilter(int poolId, String classroomCourseSetId, String classroomMediaType) {
        return errorBookDao.getClassroomFilter(poolId, classroomCourseSetId, classroomMediaType);
    }

    @Override
    public Observable<ExerciseFilter> getExerciseFilter(int poolId, String exerciseMediaType) {
        return errorBookDao.getExerciseFilter(poolId, exerciseMediaType);
    }

    @Override
    public Observable<DataPageResult<Item>> getWrongBookDetail(int poolId, String targetType, Map<String, String> filterParamsMap, int start, int limit) {
        // filterParamsMap is passed through untouched, so callers supply the extra filter fields
        // already in the key/value form the DAO expects.
        return errorBookDao.getWrongBookDetail(poolId, targetType, filterParamsMap, start, limit);
    }

    @Override
    public Observable<AssessmentDataBean> startAnswer(int poolId, Map<String, String> params) {
        return errorBookDao.startAnswer(poolId, params);
    }

    /**
     * This overload adds itemNum and exerciseMode. The two-argument version leaves them to the
     * DAO.
     */
    @Override
    public Observable<AssessmentDataBean> startAnswer(int poolId, Map<String, String> params, int itemNum, int exerciseMode) {
        return errorBookDao.startAnswer(poolId, params, itemNum, exerciseMode);
    }

    @Override
    public Observable<AnswerRecordBean> submitAnswer(int poolId, int recordId, AssessmentResponseBean answer) {
        // Gson serializes the whole response bean, including all of its non-null fields, into a
        // JSON string. A new Gson is created on every submission.
        String answerStr = new Gson().toJson(answer);
        // okhttp encodes the string as UTF-8 because the media type carries no charset. The DAO
        // then receives a ready-made body rather than the bean.
        RequestBody answerBody = RequestBody.create(MediaType.parse("application/json"), answerStr);
        return errorBookDao.submitAnswer(poolId, recordId, answerBody);
    }
}
