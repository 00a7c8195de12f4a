/*
 * Defines the contract that callers use for assessment server work, hiding Retrofit behind plain
 * parameters. Most methods take a token string last, and payloads are passed as beans, a File or a
 * Map rather than as request bodies. Every method returns an RxJava 1 Observable carrying the
 * parsed response.
 */
package com.weldemex.zhixiang.core.module.study.assessment.dao.api;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IAssessmentAPI {
    /**
     * There are two startAnswer overloads: the shorter one sends only the course id, while the
     * longer one also sends the exercise mode and assessment id.
     */
    Observable<AssessmentDataBean> startAnswer(int taskId, int courseId, String token);

    Observable<AssessmentDataBean> startAnswer(int taskId, int exerciseMode, int assessmentId, int courseId, String token);

    Observable<AssessmentDataBean> continueAnswerByCourseId(int answerRecordId, int courseId, String token);

    Observable<AssessmentDataBean> continueAnswerByExerciseId(int answerRecordId, int exerciseId, String token);

    Observable<AnswerRecordBean> finishAnswer(int id, String token);

    /**
     * The implementation reads the answer record id from the answer itself to build the path, so
     * that id must be set before calling.
     */
    Observable<AssessmentSingleResponse> submitSingle(AssessmentSingleAnswer answer, String token);

    Observable<AssessmentSingleResponse> reviewSingle(AssessmentSingleAnswer answer, String token);

    Observable<AnswerRecordBean> submitAnswer(AssessmentResponseBean bean, String token);

    /**
     * Emits no usable value, so subscribers should rely on completion or error.
     */
    Observable<Void> saveAnswer(AssessmentResponseBean bean, String token);

    Observable<AnswerRecordBean> pauseAnswer(AssessmentResponseBean bean, String token);

    Observable<AssessmentDataBean> getAnswerReport(int answerRecordId, String token);

    Observable<Map<String, String>> uploadFiles(File file, String token);

    /**
     * fetchCount is the page size; the implementation forwards it as the limit query parameter.
     */
    Observable<DataPageResult<ItemQuestionFavorite>> findMyQuestionFavorites(int offset, int fetchCount, String token);

    @FormUrlEncoded
    @POST("me/question_favorite")
    Observable<ItemQuestionFavorite> saveQuestionFavorite(String targetType, int targetId, int questionId, String token);

    Observable<JsonObject> cancelQuestionFavorite(String questionFavoriteId, Map<String, String> params, String token);

    Observable<Item> getItemsByItemId(String itemId, String token);

    Observable<List<ItemQuestionFavorite>> getAssessmentQuestionFavoritesByAssessmentId(String assessmentId, String token);

    Observable<ItemDetail> getItemDetail(String globalId, String token);

    /**
     * This method and getAIAnalysis take no token, unlike the rest of this interface.
     */
    Observable<Map<String, String>> createAIAnswer(@FieldMap Map<String, String> params);

    Observable<Map<String, String>> getAIAnalysis(int recordId, int questionId);
}
