/*
 * Abstracts the error book network calls so that ErrorBookDaoImpl depends on this interface rather
 * than on Retrofit. Each method corresponds to one ErrorBookAPI endpoint with the same arguments,
 * and ErrorBookAPIImpl supplies the implementation.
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

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface IErrorBookAPI {
    Observable<WrongBookCount> getWrongBookCount();

    /**
     * start and limit are sent as the offset and limit query parameters of the list request.
     */
    Observable<DataPageResult<WrongBookItem>> getWrongBookList(String targetType, String keyWord, int start, int limit);

    Observable<List<ExerciseClassify>> getExerciseClassify(int poolId);

    Observable<ErrorBookDetailFilter> getCourseFilter(int poolId, String courseId, String courseMediaType);

    /**
     * Shares the server path of getCourseFilter and getExerciseFilter; only the names of the
     * parameters sent differ.
     */
    Observable<ErrorBookDetailFilter> getClassroomFilter(int poolId, String classroomCourseSetId, String classroomMediaType);

    Observable<ExerciseFilter> getExerciseFilter(int poolId, String exerciseMediaType);

    Observable<DataPageResult<Item>> getWrongBookDetail(int poolId, String targetType, Map<String, String> filterParamsMap, int start, int limit);

    Observable<AssessmentDataBean> startAnswer(int poolId, Map<String, String> params);

    Observable<AssessmentDataBean> startAnswer(int poolId, Map<String, String> params, int itemNum, int exerciseMode);

    /**
     * Unlike the start calls, this is a PUT whose whole payload is the requestBody built by the
     * caller.
     */
    Observable<AnswerRecordBean> submitAnswer(int poolId, int recordId, RequestBody requestBody);
}
