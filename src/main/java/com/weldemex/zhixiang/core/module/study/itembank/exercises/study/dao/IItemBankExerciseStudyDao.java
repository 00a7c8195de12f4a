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
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Data-access contract for the item bank exercise screens. Each method returns an rx Observable
 * for one server request, so nothing is sent until a caller subscribes. Methods that read or
 * change the current user's data take the login token as their last argument. getItemBanks and
 * getItemBankCategory take no token. Paging uses offset and limit, not page numbers: with 20 rows
 * per page, the second page is offset 20, limit 20. Ids are plain ints and are passed through
 * unchanged.
 */
public interface IItemBankExerciseStudyDao {

    /**
     * 获取当前用户的题库列表
     *
     * @param offset
     * @param limit
     * @param token
     * @return
     */
    Observable<DataPageResult<StudyItemBankExercise>> findMyItemBankExercises(int offset, int limit, String token);

    /**
     * 获取章节练习目录
     *
     * @param exerciseId
     * @param moduleId
     * @param token
     * @return
     */
    Observable<List<ChapterCategory>> getMyItemBankChapterExercisesByModuleId(int exerciseId, int moduleId, String token);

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
    Observable<DataPageResult<AssessmentCategory>> findMyItemBankAssessmentExercisesByModuleId(int exerciseId, int moduleId, int offset, int limit, String token);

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
    Observable<AssessmentDataBean> startChapterExercises(int exerciseId, int moduleId, int categoryId, int exerciseMode, String token);

    /**
     * 开始试卷练习
     *
     * @param exerciseId
     * @param moduleId
     * @param assessmentId
     * @param token
     * @return
     */
    Observable<AssessmentDataBean> startAssessmentsExercises(int exerciseId, int moduleId, int assessmentId, String token);

    /**
     * 提交习题反馈
     *
     * @param exerciseId
     * @param map
     * @param token
     * @return
     */
    Observable<ReviewReport> submitExercisesReviewReport(int exerciseId, SubmitReviewReport map, String token);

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
