/*
 * Declares the Retrofit endpoints for answering assessments: starting or continuing an answer
 * record, submitting single answers or whole sheets, pausing, finishing and reading reports. It
 * also covers uploading files, managing question favorites, fetching items and requesting AI
 * analysis. Every method returns an RxJava 1 Observable, so a request is sent only when the
 * Observable is subscribed. Ids travel in the path, as form fields or as query parameters, and
 * answer payloads go as a prebuilt RequestBody supplied by the caller.
 */
package com.weldemex.zhixiang.core.module.study.assessment.dao.api;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface AssessmentAPI {
    /**
     * The task id fills the path, while courseId is sent form-encoded in the POST body.
     */
    @FormUrlEncoded
    @POST("tasks/{taskId}/start_answer")
    Observable<AssessmentDataBean> startAnswer(@Path("taskId") int taskId, @Field("courseId") int courseId);

    /**
     * Same endpoint as the two-argument overload, but it also sends exerciseMode and assessmentId
     * as form fields.
     */
    @FormUrlEncoded
    @POST("tasks/{taskId}/start_answer")
    Observable<AssessmentDataBean> startAnswer(@Path("taskId") int taskId, @Field("exerciseMode") int exerciseMode, @Field("assessmentId") int assessmentId, @Field("courseId") int courseId);

    /**
     * Both continue methods hit the same endpoint and differ only in whether the second form field
     * is courseId or exerciseId.
     */
    @FormUrlEncoded
    @POST("continue_answer")
    Observable<AssessmentDataBean> continueAnswerByCourseId(@Field("answer_record_id") int answerRecordId, @Field("courseId") int courseId);

    @FormUrlEncoded
    @POST("continue_answer")
    Observable<AssessmentDataBean> continueAnswerByExerciseId(@Field("answer_record_id") int answerRecordId, @Field("exerciseId") int exerciseId);

    /**
     * No body is sent; the record id in the path is the only input.
     */
    @POST("answer_record/{id}/finish_answer")
    Observable<AnswerRecordBean> finishAnswer(@Path("id") int id);

    /**
     * The caller supplies the body ready-made, and the path id picks the answer record.
     */
    @POST("answer_record/{id}/submit_single_answer")
    Observable<AssessmentSingleResponse> submitSingle(@Path("id") int id, @Body RequestBody data);

    @POST("answer_record/{id}/review_single_answer")
    Observable<AssessmentSingleResponse> reviewSingle(@Path("id") int id, @Body RequestBody data);

    @POST("submit_answer")
    Observable<AnswerRecordBean> submitAnswer(@Body RequestBody data);

    /**
     * Typed as Void, so Retrofit discards the response body and only success or error reaches the
     * subscriber.
     */
    @POST("save_answer")
    Observable<Void> saveAnswer(@Body RequestBody data);

    @POST("pause_answer")
    Observable<AnswerRecordBean> pauseAnswer(@Body RequestBody data);

    @GET("answer_record/{answer_record_id}")
    Observable<AssessmentDataBean> getAnswerReport(@Path("answer_record_id") int answerRecordId);

    @POST("files")
    Observable<Map<String,String>> uploadFiles(@Body RequestBody data);


    /**
     * Paged by the offset and limit query parameters; the Cache-Control header is added to this
     * request exactly as written.
     */
    @GET("me/question_favorites")
    @Headers("Cache-Control:1")
    Observable<DataPageResult<ItemQuestionFavorite>> findMyQuestionFavorites(@Query("offset") int offset,
                                                                             @Query("limit") int limit);


    @FormUrlEncoded
    @POST("me/question_favorite")
    Observable<ItemQuestionFavorite> saveQuestionFavorite(@Field("target_type") String targetType,
                                                          @Field("target_id") int targetId,
                                                          @Field("question_id") int questionId);

    @HTTP(method = "DELETE", path = "me/question_favorite/{questionFavoriteId}", hasBody = true)
    Observable<JsonObject> cancelQuestionFavorite(@Path("questionFavoriteId") String questionFavoriteId, @Body RequestBody body);

    @GET("items/{itemId}")
    Observable<Item> getItemsByItemId(@Path("itemId") String itemId);

    @GET("assessments/{assessmentId}/question_favorites")
    Observable<List<ItemQuestionFavorite>> getAssessmentQuestionFavoritesByAssessmentId(@Path("assessmentId")  String assessmentId);

    @GET("item_detail")
    Observable<ItemDetail> getItemDetail(@Query("globalId")  String globalId);

    /**
     * Each map entry becomes one form field, and the isLogin header is set on the request.
     */
    @FormUrlEncoded
    @POST("ai/question_analysis/generate")
    @Headers("isLogin:1")
    Observable<Map<String, String>> createAIAnswer(@FieldMap Map<String, String> params);

    @GET("answer_record/{recordId}/question_text/{questionId}")
    @Headers("isLogin:1")
    Observable<Map<String, String>> getAIAnalysis(@Path("recordId") int recordId, @Path("questionId") int questionId);
}
