package com.weldemex.zhixiang.core.module.study.itembank.exercises.study.dao.api;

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
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Client-side request layer, with one method per server endpoint. The implementation turns the
 * token argument into a request header, so the Retrofit interface never sees it. Arguments map one
 * to one onto the path, query, form or body parts of ItemBankExerciseStudyAPI. Renaming or
 * reordering them here needs matching changes in the implementation and in the DAO.
 * submitExercisesReviewReport takes an object that the implementation serializes to JSON. Every
 * result is composed with RxUtils.switch2Main() before it is returned.
 */
public interface IItemBankExerciseStudyAPI {


    /**
     * 获取当前移动端用户的题库列表
     *
     * @return
     */
    Observable<DataPageResult<StudyItemBankExercise>> findMyItemBankExercises(int offset, int limit, String token);


    /**
     * 获取章节练习目录
     *
     * @param itemBankExerciseId
     * @param moduleId
     * @return
     */
    Observable<List<ChapterCategory>> getMyItemBankChapterExercisesByModuleId(int itemBankExerciseId, int moduleId, String token);

    /**
     * 获取试卷练习目录列表
     *
     * @param itemBankExerciseId
     * @param moduleId
     * @param offset
     * @param limit
     * @param token
     * @return
     */
    Observable<DataPageResult<AssessmentCategory>> findMyItemBankAssessmentExercisesByModuleId(int itemBankExerciseId, int moduleId, int offset, int limit, String token);

    /**
     * 开始章节练习
     *
     * @param exercisesId
     * @param moduleId
     * @param categoryId
     * @param token
     * @return
     */
    Observable<AssessmentDataBean> startChapterExercises(int exercisesId, int moduleId, int categoryId, int mode, String token);

    /**
     * 开始试卷练习
     *
     * @param exercisesId
     * @param moduleId
     * @param assessmentId
     * @param token
     * @return
     */
    Observable<AssessmentDataBean> startAssessmentsExercises(int exercisesId, int moduleId, int assessmentId, String token);

    /**
     * 提交题库习题报告
     *
     * @param exercisesId
     * @param param
     * @param token
     * @return
     */
    Observable<ReviewReport> submitExercisesReviewReport(int exercisesId, SubmitReviewReport param, String token);

    /**
     * 获取题库列表
     *
     * @param bodyMap
     * @return
     */
    Observable<DataPageResult<ItemBankExercisesProject>> getItemBanks(Map<String, String> bodyMap);


    /**
     * 获取可购买题库类型列表
     *
     * @return
     */
    Observable<List<GoodsCategory>> getItemBankCategory();

    /**
     * 退出题库
     *
     * @param id
     * @param note
     * @return
     */
    Observable<JsonObject> exitItemBank(int id, String note, String token);

    /**
     * 题库简介
     *
     * @param exerciseId
     * @param moduleId
     * @param categoryId
     * @param token
     * @return
     */
    Observable<ExerciseIntro> getItemBankIntro(int exerciseId, int moduleId, int categoryId, String token);
}
