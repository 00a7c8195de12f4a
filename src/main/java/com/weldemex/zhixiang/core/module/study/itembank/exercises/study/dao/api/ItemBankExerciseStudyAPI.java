/*
 * Declares the Retrofit endpoints for the item bank study feature: the HTTP verb, the relative
 * path and where each argument is placed in the request. Paths under me/ list item banks, chapter
 * categories and assessments, and delete a member entry. Paths under item_bank_exercises start
 * chapter or assessment practice records, post review reports, list item banks and fetch chapter
 * exercise info. No method takes a token; the implementation adds it through HttpUtils before
 * obtaining this interface. Each response goes through the converter configured in Retrofit to
 * produce the declared type inside an rx Observable.
 */
package com.weldemex.zhixiang.core.module.study.itembank.exercises.study.dao.api;

import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.itemcard.bean.ReviewReport;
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

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ItemBankExerciseStudyAPI {

    /**
     * 获取当前移动端用户的题库列表
     *
     * @return
     */
    @GET("me/item_bank_exercises")
    @Headers("Cache-Control:1")
    Observable<DataPageResult<StudyItemBankExercise>> findMyItemBankExercises(@Query("offset") int offset, @Query("limit") int limig);


    /**
     * 获取章节练习目录
     *
     * @param itemBankExerciseId
     * @param moduleId
     * @return
     */
    @GET("me/item_bank_exercises/{itemBankExerciseId}/modules/{moduleId}/categories")
    Observable<List<ChapterCategory>> getMyItemBankChapterExercisesByModuleId(@Path("itemBankExerciseId") int itemBankExerciseId, @Path("moduleId") int moduleId);


    /**
     * 获取试卷练习目录列表
     *
     * @param itemBankExerciseId
     * @param moduleId
     * @param offset
     * @param limit
     * @return
     */
    @GET("me/item_bank_exercises/{itemBankExerciseId}/modules/{moduleId}/assessments")
    Observable<DataPageResult<AssessmentCategory>> findMyItemBankAssessmentExercisesByModuleId(@Path("itemBankExerciseId") int itemBankExerciseId, @Path("moduleId") int moduleId, @Query("offset") int offset, @Query("limit") int limit);


    /**
     * 开始章节练习
     *
     * @param itemBankExerciseId
     * @param moduleId
     * @param categoryId
     * @param exerciseMode
     * @return
     */
    @POST("item_bank_exercises/{itemBankExerciseId}/chapter_exercise_record")
    @FormUrlEncoded
    Observable<AssessmentDataBean> startChapterExercises(@Path("itemBankExerciseId") int itemBankExerciseId, @Field("moduleId") int moduleId, @Field("categoryId") int categoryId, @Field("exerciseMode") int exerciseMode);


    /**
     * 开始试卷练习
     *
     * @param itemBankExerciseId
     * @param moduleId
     * @param assessmentId
     * @return
     */
    @POST("item_bank_exercises/{itemBankExerciseId}/assessment_exercise_record")
    @FormUrlEncoded
    Observable<AssessmentDataBean> startAssessmentsExercises(@Path("itemBankExerciseId") int itemBankExerciseId, @Field("moduleId") int moduleId, @Field("assessmentId") int assessmentId);


    /**
     * 提交习题报告
     *
     * @param itemBankExerciseId
     * @param map
     * @return
     */
    @POST("item_bank_exercises/{itemBankExerciseId}/review_report")
    Observable<ReviewReport> submitExercisesReviewReport(@Path("itemBankExerciseId") int itemBankExerciseId, @Body RequestBody map);

    /**
     * 获取题库列表
     *
     * @param bodyMap
     * @return
     */
    @GET("item_bank_exercises")
    Observable<DataPageResult<ItemBankExercisesProject>> getItemBanks(@QueryMap Map<String, String> bodyMap);


    /**
     * 获取可购买题库类型列表
     *
     * @return
     */
    @GET("item_bank_category")
    Observable<List<GoodsCategory>> getItemBankCategory();

    /**
     * 退出题库
     *
     * @param id
     * @param note
     * @return
     */
    @DELETE("me/item_bank_exercise_members/{id}")
    Observable<JsonObject> exitItemBank(@Path("id") int id, @Query("note") String note);


    /**
     * 题库简介
     *
     * @param exerciseId
     * @param moduleId
     * @param categoryId
     * @return
     */
    @GET("item_bank_exercises/{exerciseId}/chapter_exercise_info")
    Observable<ExerciseIntro> getItemBankIntro(@Path("exerciseId") int exerciseId, @Query("moduleId") int moduleId, @Query("categoryId") int categoryId);

}
