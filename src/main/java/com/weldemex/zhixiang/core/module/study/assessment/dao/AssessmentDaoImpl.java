/*
 * Implements the assessment data-access contract by forwarding each call to an AssessmentAPIImpl
 * built in the constructor and returning its Observable unchanged. The calls cover answer sessions
 * (start, continue, save, pause, submit, finish, report), single-question submit and review, file
 * upload, question favorites, item lookups and AI answers. Only createAIAnswer does work of its
 * own by building the request parameters. Every other method passes its arguments and token
 * through in the order received.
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
import com.weldemex.zhixiang.core.module.study.assessment.dao.api.AssessmentAPIImpl;
import com.weldemex.zhixiang.core.module.study.assessment.dao.api.IAssessmentAPI;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class AssessmentDaoImpl implements IAssessmentDao{

    private static final String TAG = "AssessmentDaoImpl";


    /**
     * Final and assigned once in the constructor, so every method goes through this one instance.
     */
    private final IAssessmentAPI mAssessmentAPI;

    /**
     * Each DAO builds its own AssessmentAPIImpl, so two DAOs never share an API object, and no
     * other IAssessmentAPI can be passed in.
     */
    public AssessmentDaoImpl() {
        this.mAssessmentAPI = new AssessmentAPIImpl();
    }

    /**
     * Along with getAIAnalysis, this is one of only two methods here that send no token.
     */
    @Override
    public Observable<Map<String, String>> createAIAnswer(String answerId, String questionId) {
        // A new map is built on each call, so calls never share parameters. Trace: answerId "12"
        // and questionId "34" give role=student, answerRecordId=12, questionId=34,
        // responseMode=blocking.
        Map<String ,String > params = new HashMap<>();
        params.put("role", "student");
        // The answerId argument is sent under the key answerRecordId. HashMap accepts a null
        // value, so a null id is passed on rather than rejected.
        params.put("answerRecordId", answerId);
        params.put("questionId", questionId);
        // role and responseMode are fixed values, so callers cannot choose a different role or
        // mode through this method.
        params.put("responseMode", "blocking");
        return mAssessmentAPI.createAIAnswer(params);
    }

    @Override
    public Observable<AssessmentDataBean> startAnswer(int taskId, int courseId, String token) {
        return mAssessmentAPI.startAnswer(taskId, courseId, token);
    }

    /**
     * This overload also passes exerciseMode and assessmentId, keeping the argument order of the
     * API call.
     */
    @Override
    public Observable<AssessmentDataBean> startAnswer(int taskId, int exerciseMode, int assessmentId, int courseId, String token) {
        return mAssessmentAPI.startAnswer(taskId, exerciseMode, assessmentId, courseId, token);
    }

    @Override
    public Observable<AssessmentDataBean> continueAnswerByCourseId(int answerRecordId, int courseId, String token) {
        return mAssessmentAPI.continueAnswerByCourseId(answerRecordId, courseId, token);
    }

    @Override
    public Observable<AssessmentDataBean> continueAnswerByExerciseId(int answerRecordId, int exerciseId, String token) {
        return mAssessmentAPI.continueAnswerByExerciseId(answerRecordId, exerciseId, token);
    }

    @Override
    public Observable<AnswerRecordBean> submitAnswer(AssessmentResponseBean responseBean, String token) {
        return mAssessmentAPI.submitAnswer(responseBean, token);
    }

    /**
     * The parameter named answerId here is the interface's answerRecordId; its value is passed on
     * unchanged.
     */
    @Override
    public Observable<AnswerRecordBean> finishAnswer(int answerId, String token) {
        return mAssessmentAPI.finishAnswer(answerId, token);
    }

    @Override
    public Observable<AssessmentSingleResponse> submitSingle(AssessmentSingleAnswer response, String token) {
        return mAssessmentAPI.submitSingle(response, token);
    }

    @Override
    public Observable<AssessmentSingleResponse> reviewSingle(AssessmentSingleAnswer response, String token) {
        return mAssessmentAPI.reviewSingle(response, token);
    }

    @Override
    public Observable<Void> saveAnswer(AssessmentResponseBean responseBean, String token) {
        return mAssessmentAPI.saveAnswer(responseBean, token);
    }

    @Override
    public Observable<AnswerRecordBean> pauseAnswer(AssessmentResponseBean responseBean, String token) {
        return mAssessmentAPI.pauseAnswer(responseBean, token);
    }

    @Override
    public Observable<AssessmentDataBean> getAnswerReport(int answerId, String token) {
        return mAssessmentAPI.getAnswerReport(answerId, token);
    }

    /**
     * The File is handed over as is; this layer does not check whether it exists or can be read.
     */
    @Override
    public Observable<Map<String, String>> uploadFiles(File file, String token) {
        return mAssessmentAPI.uploadFiles(file, token);
    }

    /**
     * offset and limit page through the favorites; for example, offset 20 with limit 10 asks for
     * the third page of ten.
     */
    @Override
    public Observable<DataPageResult<ItemQuestionFavorite>> findMyQuestionFavorites(int offset, int limit, String token) {
        return mAssessmentAPI.findMyQuestionFavorites(offset, limit, token);
    }

    @Override
    public Observable<ItemQuestionFavorite> saveQuestionFavorite(String targetType, int targetId, int questionId, String token) {
        return mAssessmentAPI.saveQuestionFavorite(targetType, targetId, questionId, token);
    }

    /**
     * The favorite id is a String, and the extra params map is forwarded untouched together with
     * the token.
     */
    @Override
    public Observable<JsonObject> cancelQuestionFavorite(String questionFavoriteId, Map<String,String> params, String token) {
        return mAssessmentAPI.cancelQuestionFavorite(questionFavoriteId, params, token);
    }

    @Override
    public Observable<Item> getItemsByItemId(String itemId, String token) {
        return mAssessmentAPI.getItemsByItemId(itemId, token);
    }

    @Override
    public Observable<List<ItemQuestionFavorite>> getAssessmentQuestionFavoritesByAssessmentId(String assessmentId, String token) {
        return mAssessmentAPI.getAssessmentQuestionFavoritesByAssessmentId(assessmentId, token);
    }

    @Override
    public Observable<ItemDetail> getItemDetail(String itemId, String token) {
        return mAssessmentAPI.getItemDetail(itemId, token);
    }

    /**
     * Takes int ids where createAIAnswer takes Strings for the answer record and the question, and
     * like it sends no token.
     */
    @Override
    public Observable<Map<String,String>> getAIAnalysis(int answerRecordId, int questionId) {
        return mAssessmentAPI.getAIAnalysis(answerRecordId, questionId);
    }
}
