/*
 * Describes REST endpoints for Retrofit, which generates an implementation that issues each
 * request and returns an RxJava Observable of the decoded body. Paths are relative to the base URL
 * of the Retrofit instance that creates the proxy. @Path values fill the braces, and @Query values
 * become query parameters. The chapter-category and assessment endpoints come in pairs that share
 * a shape and differ only by the me/ prefix.
 */
package com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.dao.api;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.StudyItemBankExercise;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ItemBankExerciseAPI {
    /**
     * Tokens are not parameters of these methods; ItemBankExerciseAPIImpl sets them through
     * HttpUtils before creating the proxy.
     */
    @GET("item_bank_exercises/{exerciseId}")
    Observable<ItemBankExercisesProject> getItemBankExercises(@Path("exerciseId")int exerciseId);

    @GET("item_bank_exercises/{exerciseId}/modules")
    Observable<List<ExerciseModule>> getItemBankExercisesModules(@Path("exerciseId")int exerciseId);

    @GET("me/item_bank_exercises")
    @Headers("Cache-Control:1")
    Observable<DataPageResult<StudyItemBankExercise>> findMyItemBankExercises(@Query("offset") int offset, @Query("limit") int limit);

    @GET("item_bank_exercises/{exerciseId}/modules/{moduleId}/categories")
    Observable<List<ChapterCategory>> getItemBankChapterExercisesByModuleId(@Path("exerciseId") int exerciseId, @Path("moduleId") int moduleId);

    @GET("me/item_bank_exercises/{exerciseId}/modules/{moduleId}/categories")
    Observable<List<ChapterCategory>> getMyItemBankChapterExercisesByModuleId(@Path("exerciseId") int exerciseId, @Path("moduleId") int moduleId);

    @GET("item_bank_exercises/{exerciseId}/modules/{moduleId}/assessments")
    Observable<DataPageResult<AssessmentCategory>> findItemBankAssessmentExercisesByModuleId(@Path("exerciseId") int exerciseId, @Path("moduleId") int moduleId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("me/item_bank_exercises/{exerciseId}/modules/{moduleId}/assessments")
    Observable<DataPageResult<AssessmentCategory>> findMyItemBankAssessmentExercisesByModuleId(@Path("exerciseId") int exerciseId, @Path("moduleId") int moduleId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("item_bank_exercises/{exerciseId}/members")
    Observable<DataPageResult<ItemBankExerciseMember>> getItemExerciseMember(@Path("exerciseId") int exerciseId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Same path as the member listing above, but sent as a POST with no body, and the server's
     * reply is decoded as one ItemBankExerciseMember.
     */
    @POST("item_bank_exercises/{exerciseId}/members")
    Observable<ItemBankExerciseMember> freeJoin(@Path("exerciseId") int exerciseId);
}
