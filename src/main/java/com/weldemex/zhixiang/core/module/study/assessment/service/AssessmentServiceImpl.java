/*
 * Exposes the assessment operations (starting, resuming, saving, pausing and submitting answers,
 * reports, uploads, question favorites, AI answers and analysis) as RxJava Observables by
 * forwarding each call to one AssessmentDaoImpl held by the instance. Most methods pass their
 * arguments straight through. The exceptions pick a DAO overload by assessmentId, build the
 * request map for cancelling a favorite, or update SavedAnswerCache around a save. The token comes
 * either from the caller, from ApiTokenUtils.getToken() or from WeldemexApp.app.token, and a
 * looked-up token is read when the method runs, not when the Observable is subscribed.
 */
package com.weldemex.zhixiang.core.module.study.assessment.service;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.assessment.bean.AssessmentResponseBean;
import com.weldemex.itemcard.bean.AssessmentSingleAnswer;
import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.itemcard.utils.SavedAnswerCache;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.module.study.assessment.dao.AssessmentDaoImpl;
import com.weldemex.zhixiang.core.module.study.assessment.dao.IAssessmentDao;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.tasks.ItemDetail;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class AssessmentServiceImpl implements IAssessmentService {

    /**
     * Created with the service and never replaced, since the field is final; every method below
     * goes through this one DAO.
     */
    private final IAssessmentDao mAssessmentDao = new AssessmentDaoImpl();

    @Override
    public Observable<Map<String, String>> createAIAnswer(String questionId, String PreferSign) {
        return mAssessmentDao.createAIAnswer(questionId, PreferSign);
    }

    @Override
    public Observable<AssessmentDataBean> startAnswer(int taskId, int exerciseMode, int assessmentId, int courseId, String token) {
        // An assessmentId of 0 selects the DAO overload that takes no exerciseMode and no
        // assessmentId, so exerciseMode is dropped in that case.
        if (assessmentId == 0) {
            return mAssessmentDao.startAnswer(taskId, courseId, token);
        }
        // Any other value, negative ones included, uses the full overload; for example
        // assessmentId 5 sends taskId, exerciseMode, 5, courseId and the token.
        return mAssessmentDao.startAnswer(taskId, exerciseMode, assessmentId, courseId, token);
    }

    @Override
    public Observable<AssessmentDataBean> continueAnswerCourseId(int answerRecordId, int courseId, String token) {
        return mAssessmentDao.continueAnswerByCourseId(answerRecordId, courseId, token);
    }

    @Override
    public Observable<AssessmentDataBean> continueAnswerExerciseId(int answerRecordId, int exerciseId, String token) {
        return mAssessmentDao.continueAnswerByExerciseId(answerRecordId, exerciseId, token);
    }

    @Override
    public Observable<AnswerRecordBean> submitAnswer(AssessmentResponseBean answerContent) {
        // The token is read when submitAnswer is invoked, so a token change between invocation and
        // subscription is not picked up; the same holds for the other ApiTokenUtils calls below.
        return mAssessmentDao.submitAnswer(answerContent, ApiTokenUtils.getToken());
    }

    @Override
    public Observable<AnswerRecordBean> finishAnswer(int answerRecordId) {
        return mAssessmentDao.finishAnswer(answerRecordId, ApiTokenUtils.getToken());
    }

    @Override
    public Observable<AssessmentSingleResponse> submitSingle(AssessmentSingleAnswer answer) {
        return mAssessmentDao.submitSingle(answer,ApiTokenUtils.getToken());
    }

    @Override
    public Observable<AssessmentSingleResponse> reviewSingle(AssessmentSingleAnswer answer) {
        return mAssessmentDao.reviewSingle(answer,ApiTokenUtils.getToken());
    }

    @Override
    public Observable<Void> saveAnswer(AssessmentResponseBean answerContent, String token) {
        // The mark is set when saveAnswer is called, before the DAO request is built, so it
        // records a point that precedes the save; it is not set again if the returned Observable
        // is subscribed later or more than once.
        SavedAnswerCache.markPrevSaveTs();
        // clearBeforeSaveTs runs only when the DAO Observable emits an item; an error, or a
        // completion with no item, skips it.
        return mAssessmentDao.saveAnswer(answerContent, token)
                .doOnNext(v -> SavedAnswerCache.clearBeforeSaveTs());
    }

    @Override
    public Observable<AnswerRecordBean> pauseAnswer(AssessmentResponseBean params, String token) {
        return mAssessmentDao.pauseAnswer(params, token);
    }

    @Override
    public Observable<AssessmentDataBean> getAnswerReport(int answerRecordId, String token) {
        return mAssessmentDao.getAnswerReport(answerRecordId, token);
    }

    @Override
    public Observable<Map<String, String>> uploadFiles(File file, String token) {
        return mAssessmentDao.uploadFiles(file, token);
    }

    @Override
    public Observable<Map<String, String>> uploadFile(File file) {
        // Same DAO call as uploadFiles, but with the token looked up from ApiTokenUtils instead of
        // passed in.
        return mAssessmentDao.uploadFiles(file, ApiTokenUtils.getToken());
    }

    @Override
    public Observable<DataPageResult<ItemQuestionFavorite>> findMyQuestionFavorites(int offset, int limit, String token) {
        return mAssessmentDao.findMyQuestionFavorites(offset, limit, token);
    }

    @Override
    public Observable<ItemQuestionFavorite> saveQuestionFavorite(String targetType, int targetId, int questionId, String token) {
        return mAssessmentDao.saveQuestionFavorite(targetType, targetId, questionId, token);
    }

    @Override
    public Observable<JsonObject> cancelQuestionFavorite(ItemQuestion itemQuestion, String token) {
        // The values come from getters that return String, and HashMap accepts nulls, so an unset
        // field goes into the map as null rather than failing at this point.
        Map<String, String> params = new HashMap<>();
        ItemQuestionFavorite questionFavorite = itemQuestion.getQuestionFavorite();
        // With no attached favorite, a new ItemQuestionFavorite is created so the getters below
        // can be called without a NullPointerException; the favorite id, type and target then come
        // from that fresh instance.
        if (questionFavorite == null) {
            questionFavorite = new ItemQuestionFavorite();
        }
        // The question id is taken from the ItemQuestion, not from the favorite, unlike the other
        // overload.
        params.put("question_id", itemQuestion.getId());
        params.put("target_type", questionFavorite.getTargetType());
        params.put("target_id", questionFavorite.getTargetId());
        return mAssessmentDao.cancelQuestionFavorite(questionFavorite.getQuestionFavoriteId(), params, token);
    }

    @Override
    public Observable<JsonObject> cancelQuestionFavorite(ItemQuestionFavorite questionFavorite, String token) {
        Map<String, String> params = new HashMap<>();
        // Here every value, the question id included, comes from the favorite record; a null
        // questionFavorite throws NullPointerException on this line.
        params.put("question_id", questionFavorite.getQuestionId());
        params.put("target_type", questionFavorite.getTargetType());
        params.put("target_id", questionFavorite.getTargetId());
        return mAssessmentDao.cancelQuestionFavorite(questionFavorite.getQuestionFavoriteId(), params, token);
    }

    @Override
    public Observable<Item> getItemsByItemId(String itemId, String token) {
        return mAssessmentDao.getItemsByItemId(itemId, token);
    }

    @Override
    public Observable<List<ItemQuestionFavorite>> getAssessmentQuestionFavoritesByAssessmentId(String assessmentId, String token) {
        return mAssessmentDao.getAssessmentQuestionFavoritesByAssessmentId(assessmentId, token);
    }

    @Override
    public Observable<ItemDetail> getItemDetail(String itemId) {
        // Uses the token field on WeldemexApp.app rather than ApiTokenUtils.
        return mAssessmentDao.getItemDetail(itemId, WeldemexApp.app.token);
    }

    @Override
    public Observable<Map<String, String>> getAIAnalysis(int assessmentId, int questionId) {
        return mAssessmentDao.getAIAnalysis(assessmentId, questionId);
    }
}
