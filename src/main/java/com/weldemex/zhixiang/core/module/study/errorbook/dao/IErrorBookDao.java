/*
 * Defines the error book operations that callers above the network layer depend on, each returning
 * an rx Observable of a response bean. Its methods match IErrorBookAPI one for one, and
 * ErrorBookDaoImpl implements each by delegation.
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

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface IErrorBookDao {
    Observable<WrongBookCount> getWrongBookCount();

    /**
     * start and limit select a window of the result list; the implementation calls the first one
     * offset.
     */
    Observable<DataPageResult<WrongBookItem>> getWrongBookList(String targetType, String keyWord, int start, int limit);

    Observable<List<ExerciseClassify>> getExerciseClassify(int poolId);

    Observable<ErrorBookDetailFilter> getCourseFilter(int poolId, String courseId, String courseMediaType);

    Observable<ErrorBookDetailFilter> getClassroomFilter(int poolId, String classroomCourseSetId,
                                                         String classroomMediaType);

    Observable<ExerciseFilter> getExerciseFilter(int poolId, String exerciseMediaType);

    /**
     * The entries of filterParamsMap become query parameters, so a key equal to targetType, offset
     * or limit would be sent a second time alongside the named ones.
     */
    Observable<DataPageResult<Item>> getWrongBookDetail(int poolId, String targetType,
                                                        Map<String, String> filterParamsMap, int start, int limit);

    Observable<AssessmentDataBean> startAnswer(int poolId, Map<String, String> params);

    /**
     * Both overloads share a name; the caller chooses whether itemNum and exerciseMode are sent.
     */
    Observable<AssessmentDataBean> startAnswer(int poolId, Map<String, String> params, int itemNum, int exerciseMode);

    Observable<AnswerRecordBean> submitAnswer(int poolId, int recordId, RequestBody requestBody);
}
