/*
 * Declares the assessment data-access operations that AssessmentDaoImpl implements, each returning
 * an rx Observable of assessment or itemcard beans, a Gson JsonObject or a plain map. startAnswer
 * and both continueAnswer variants emit AssessmentDataBean, while submitAnswer, finishAnswer and
 * pauseAnswer emit AnswerRecordBean. Every call except createAIAnswer and getAIAnalysis takes a
 * token as its last argument.
 */
package com.weldemex.zhixiang.core.module.study.assessment.dao;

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

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IAssessmentDao {

    Observable<Map<String,String>> createAIAnswer(String answerId,String questionId);

    /**
     * The five-argument overload below adds exerciseMode and assessmentId between taskId and
     * courseId.
     */
    Observable<AssessmentDataBean> startAnswer(int taskId, int courseId, String token);

    Observable<AssessmentDataBean> startAnswer(int taskId, int exerciseMode, int assessmentId, int courseId, String token);

    /**
     * Both continue variants resume an answer record and differ only in whether the second id
     * names a course or an exercise.
     */
    Observable<AssessmentDataBean> continueAnswerByCourseId(int answerRecordId, int courseId, String token);

    Observable<AssessmentDataBean> continueAnswerByExerciseId(int answerRecordId, int exerciseId, String token);

    Observable<AnswerRecordBean> submitAnswer(AssessmentResponseBean responseBean, String token);

    /**
     * Declared here with answerRecordId, while the implementation names the same parameter
     * answerId.
     */
    Observable<AnswerRecordBean> finishAnswer(int answerRecordId, String token);

    Observable<AssessmentSingleResponse> submitSingle(AssessmentSingleAnswer response, String token);

    Observable<AssessmentSingleResponse> reviewSingle(AssessmentSingleAnswer response, String token);

    /**
     * Emits Void, so a subscriber learns only that the save completed or failed and gets no
     * result.
     */
    Observable<Void> saveAnswer(AssessmentResponseBean responseBean, String token);

    Observable<AnswerRecordBean> pauseAnswer(AssessmentResponseBean responseBean, String token);

    Observable<AssessmentDataBean> getAnswerReport(int answerId, String token);

    Observable<Map<String, String>> uploadFiles(File file, String token);

    Observable<DataPageResult<ItemQuestionFavorite>> findMyQuestionFavorites(int offset, int limit, String token);

    // 收藏题目
    @FormUrlEncoded
    @POST("me/question_favorite")
    Observable<ItemQuestionFavorite> saveQuestionFavorite(String targetType, int targetId, int questionId, String token);


    Observable<JsonObject> cancelQuestionFavorite(String questionFavoriteId, Map<String,String> params, String token);

    // 获取itemId查询题目详情
    Observable<Item> getItemsByItemId(String itemId, String token);

    // 获取试卷中的题目收藏记录
    Observable<List<ItemQuestionFavorite> >getAssessmentQuestionFavoritesByAssessmentId(String assessmentId, String token);

    // 重新获取题目详情
    Observable<ItemDetail> getItemDetail(String itemId, String token);

    //获取AI解析
    Observable<Map<String,String>> getAIAnalysis(int id,int currentQuestionId);
}
