/*
 * Turns each IErrorBookAPI call into a request on the Retrofit interface ErrorBookAPI. Every
 * method follows the same chain: it gets the HttpUtils singleton, asks it for an ErrorBookAPI
 * implementation, calls the matching endpoint with the arguments unchanged, and composes the
 * resulting Observable with RxUtils.switch2Main(). The class has no fields, so no state is kept
 * between calls and the methods can be called in any order.
 */
package com.weldemex.zhixiang.core.module.study.errorbook.dao.api;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.errorbook.ErrorBookDetailFilter;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseClassify;
import com.weldemex.zhixiang.core.bean.study.errorbook.ExerciseFilter;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookCount;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookItem;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ErrorBookAPIImpl implements IErrorBookAPI {
    /**
     * The API object is requested inside every method rather than stored, so which instance serves
     * a call is decided entirely by HttpUtils.
     */
    @Override
    public Observable<WrongBookCount> getWrongBookCount() {
        // compose comes last so the RxUtils transformer wraps the whole request Observable. A new
        // endpoint added here should keep this same chain so every method returns an Observable
        // that has been through the same transformer.
        return HttpUtils.getInstance()
                .createApi(ErrorBookAPI.class)
                .getWrongBookCount()
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<WrongBookItem>> getWrongBookList(String targetType, String keyWord, int start, int limit) {
        return HttpUtils.getInstance()
                .createApi(ErrorBookAPI.class)
                .getWrongBookList(targetType, keyWord, start, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<ExerciseClassify>> getExerciseClassify(int poolId) {
        return HttpUtils.getInstance()
                .createApi(ErrorBookAPI.class)
                .getExerciseClassify(poolId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ErrorBookDetailFilter> getCourseFilter(int poolId, String courseId, String courseMediaType) {
        return HttpUtils.getInstance()
                .createApi(ErrorBookAPI.class)
                .getCourseFilter(poolId, courseId, courseMediaType)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ErrorBookDetailFilter> getClassroomFilter(int poolId, String classroomCourseSetId, String classroomMediaType) {
        return HttpUtils.getInstance()
                .createApi(ErrorBookAPI.class)
                .getClassroomFilter(poolId, classroomCourseSetId, classroomMediaType)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ExerciseFilter> getExerciseFilter(int poolId, String exerciseMediaType) {
        return HttpUtils.getInstance()
                .createApi(ErrorBookAPI.class)
                .getExerciseFilter(poolId, exerciseMediaType)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<Item>> getWrongBookDetail(int poolId, String targetType, Map<String, String> filterParamsMap, int start, int limit) {
        // filterParamsMap is passed through untouched. Retrofit rejects a null map, or null keys
        // or values in it, when it builds the request.
        return HttpUtils.getInstance()
                .createApi(ErrorBookAPI.class)
                .getWrongBookDetail(poolId, targetType, filterParamsMap, start, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AssessmentDataBean> startAnswer(int poolId, Map<String, String> params) {
        // This overload sends no form fields; the next one adds itemNum and exerciseMode in a form
        // body.
        return HttpUtils.getInstance()
                .createApi(ErrorBookAPI.class)
                .startAnswer(poolId, params)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AssessmentDataBean> startAnswer(int poolId, Map<String, String> params,
                                                      int itemNum, int exerciseMode) {
        return HttpUtils.getInstance()
                .createApi(ErrorBookAPI.class)
                .startAnswer(poolId, params, itemNum, exerciseMode)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AnswerRecordBean> submitAnswer(int poolId, int recordId, RequestBody requestBody) {
        // requestBody must be non-null, because Retrofit refuses a null @Body argument when it
        // builds the request.
        return HttpUtils.getInstance()
                .createApi(ErrorBookAPI.class)
                .submitAnswer(poolId, recordId, requestBody)
                .compose(RxUtils.switch2Main());
    }
}
