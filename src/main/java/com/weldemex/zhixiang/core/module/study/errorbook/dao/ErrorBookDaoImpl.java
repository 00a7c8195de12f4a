/*
 * Provides the error book data layer by forwarding every call, with its arguments unchanged, to an
 * IErrorBookAPI held in a field. It adds no caching, mapping or error handling. Each returned
 * Observable is exactly the one the API layer built, and callers subscribe to it to get counts,
 * lists, filters, question pages and answer sessions.
 */
package com.weldemex.zhixiang.core.module.study.errorbook.dao;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.errorbook.ErrorBookDetailFilter;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseClassify;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseFilter;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookCount;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookItem;
import com.weldemex.zhixiang.core.module.study.errorbook.dao.api.ErrorBookAPIImpl;
import com.weldemex.zhixiang.core.module.study.errorbook.dao.api.IErrorBookAPI;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ErrorBookDaoImpl implements IErrorBookDao {
    /**
     * Created once per DAO instance and never reassigned. There is no constructor or setter for
     * it, so replacing the network layer (for example in a test) means changing this initializer.
     */
    private IErrorBookAPI errorBookAPI = new ErrorBookAPIImpl();

    @Override
    public Observable<WrongBookCount> getWrongBookCount() {
        return errorBookAPI.getWrongBookCount();
    }

    @Override
    public Observable<DataPageResult<WrongBookItem>> getWrongBookList(String targetType, String keyWord, int offset, int limit) {
        return errorBookAPI.getWrongBookList(targetType, keyWord, offset, limit);
    }

    @Override
    public Observable<List<ExerciseClassify>> getExerciseClassify(int poolId) {
        return errorBookAPI.getExerciseClassify(poolId);
    }

    @Override
    public Observable<ErrorBookDetailFilter> getCourseFilter(int poolId, String courseId, String courseMediaType) {
        return errorBookAPI.getCourseFilter(poolId, courseId, courseMediaType);
    }

    @Override
    public Observable<ErrorBookDetailFilter> getClassroomFilter(int poolId, String classroomCourseSetId, String classroomMediaType) {
        return errorBookAPI.getClassroomFilter(poolId, classroomCourseSetId, classroomMediaType);
    }

    @Override
    public Observable<ExerciseFilter> getExerciseFilter(int poolId, String exerciseMediaType) {
        return errorBookAPI.getExerciseFilter(poolId, exerciseMediaType);
    }

    @Override
    public Observable<DataPageResult<Item>> getWrongBookDetail(int poolId, String targetType, Map<String, String> params, int offset, int limit) {
        return errorBookAPI.getWrongBookDetail(poolId, targetType, params, offset, limit);
    }

    @Override
    public Observable<AssessmentDataBean> startAnswer(int poolId, Map<String, String> params) {
        return errorBookAPI.startAnswer(poolId, params);
    }

    /**
     * Unlike the two-argument overload, this one also sends itemNum and exerciseMode, which
     * ErrorBookAPI puts in a form body.
     */
    @Override
    public Observable<AssessmentDataBean> startAnswer(int poolId, Map<String, String> params, int itemNum,
                                                      int exerciseMode) {
        return errorBookAPI.startAnswer(poolId, params, itemNum, exerciseMode);
    }

    @Override
    public Observable<AnswerRecordBean> submitAnswer(int poolId, int recordId, RequestBody requestBody) {
        return errorBookAPI.submitAnswer(poolId, recordId, requestBody);
    }
}
