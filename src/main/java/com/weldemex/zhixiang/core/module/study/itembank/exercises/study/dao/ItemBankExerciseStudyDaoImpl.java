/*
 * Implements the study DAO by handing every call to one IItemBankExerciseStudyAPI field and
 * returning that API's Observable as is, with no caching, mapping or checks added in between.
 * Arguments pass through unchanged and in the same order. The token is passed on as well, and the
 * API implementation gives it to HttpUtils.addTokenHeader. The two catalogue queries, getItemBanks
 * and getItemBankCategory, take no token at all.
 */
package com.weldemex.zhixiang.core.module.study.itembank.exercises.study.dao;

import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.itemcard.bean.ReviewReport;
import com.weldemex.itemcard.bean.SubmitReviewReport;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseIntro;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.dao.api.IItemBankExerciseStudyAPI;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.dao.api.ItemBankExerciseStudyAPIImpl;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class ItemBankExerciseStudyDaoImpl implements IItemBankExerciseStudyDao {

    /**
     * Assigned once in the constructor and never reassigned, so every method can read it without a
     * null check on any constructed instance.
     */
    private IItemBankExerciseStudyAPI mItemBankExercisesAPI;

    public ItemBankExerciseStudyDaoImpl() {
        // Builds the concrete ItemBankExerciseStudyAPIImpl directly, so each DAO instance gets its
        // own API object, and supplying a different implementation means changing this line.
        mItemBankExercisesAPI = new ItemBankExerciseStudyAPIImpl();
    }

    @Override
    public Observable<DataPageResult<StudyItemBankExercise>> findMyItemBankExercises(int offset, int limit, String token) {
        // offset and limit are forwarded without range checks; whatever values arrive end up as
        // the query parameters of the request.
        return mItemBankExercisesAPI.findMyItemBankExercises(offset, limit, token);
    }

    /**
     * 获取章节练习目录
     *
     * @param exerciseId
     * @param moduleId
     * @param token
     * @return
     */
    @Override
    public Observable<List<ChapterCategory>> getMyItemBankChapterExercisesByModuleId(int exerciseId, int moduleId, String token) {
        // Unlike the assessment listing below, this result is a plain list with no offset or
        // limit, so callers get no page wrapper.
        return mItemBankExercisesAPI.getMyItemBankChapterExercisesByModuleId(exerciseId, moduleId, token);
    }

    /**
     * 获取试卷练习目录
     *
     * @param exerciseId
     * @param moduleId
     * @param offset
     * @param limit
     * @param token
     * @return
     */
    @Override
    public Observable<DataPageResult<AssessmentCategory>> findMyItemBankAssessmentExercisesByModuleId(int exerciseId, int moduleId, int offset, int limit, String token) {
        // Both ids and the paging values are passed on unchanged; the DataPageResult wrapper comes
        // straight from the API layer.
        return mItemBankExercisesAPI.findMyItemBankAssessmentExercisesByModuleId(exerciseId, moduleId, offset, limit, token);
    }

    /**
     * 开始章节练习
     *
     * @param exerciseId
     * @param moduleId
     * @param categoryId
     * @param exerciseMode
     * @param token
     * @return
     */
    @Override
    public Observable<AssessmentDataBean> startChapterExercises(int exerciseId, int moduleId, int categoryId, int exerciseMode, String token) {
        // exerciseMode becomes the API's mode argument and is finally sent as the exerciseMode
        // form field of the start request.
        return mItemBankExercisesAPI.startChapterExercises(exerciseId, moduleId, categoryId, exerciseMode, token);
    }

    /**
     * 开始试卷练习
     *
     * @param exerciseId
     * @param moduleId
     * @param assessmentId
     * @param token
     * @return
     */
    @Override
    public Observable<AssessmentDataBean> startAssessmentsExercises(int exerciseId, int moduleId, int assessmentId, String token) {
        return mItemBankExercisesAPI.startAssessmentsExercises(exerciseId, moduleId, assessmentId, token);
    }

    /**
     * 提交习题反馈
     *
     * @param exerciseId
     * @param map
     * @param token
     * @return
     */
    @Override
    public Observable<ReviewReport> submitExercisesReviewReport(int exerciseId, SubmitReviewReport map, String token) {
        // The report object is handed on untouched; it is turned into a JSON body only inside the
        // API implementation.
        return mItemBankExercisesAPI.submitExercisesReviewReport(exerciseId, map, token);
    }

    @Override
    public Observable<DataPageResult<ItemBankExercisesProject>> getItemBanks(Map<String, String> bodyMap) {
        // No token is taken here, so this listing request is built without calling addTokenHeader.
        return mItemBankExercisesAPI.getItemBanks(bodyMap);
    }

    /**
     * 获取可购买题库类型列表
     *
     * @return
     */
    @Override
    public Observable<List<GoodsCategory>> getItemBankCategory() {
        return mItemBankExercisesAPI.getItemBankCategory();
    }

    @Override
    public Observable<JsonObject> exitItemBank(int id, String note, String token) {
        // id ends up in the URL path and note in the query string of a DELETE request.
        return mItemBankExercisesAPI.exitItemBank(id, note, token);
    }

    @Override
    public Observable<ExerciseIntro> getItemBankIntro(int exerciseId, int moduleId, int categoryId, String token) {
        // The three ids are forwarded in the same order the endpoint expects: path id first, then
        // moduleId and categoryId.
        return mItemBankExercisesAPI.getItemBankIntro(exerciseId, moduleId, categoryId, token);
    }

}
