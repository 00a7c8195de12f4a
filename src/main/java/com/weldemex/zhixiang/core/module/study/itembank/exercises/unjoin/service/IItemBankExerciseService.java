/*
 * Declares the operations on one item bank exercise that are used before the user has joined it:
 * loading the exercise, its modules, the chapter or assessment content of a module, members and
 * reviews, and joining for free. Every call returns an RxJava 1 Observable, so nothing runs until
 * it is subscribed.
 */
package com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.study.review.Review;

import java.util.List;

import rx.Observable;

public interface IItemBankExerciseService {

    Observable<ItemBankExercisesProject> getItemBankExercises(int exerciseId, String token);

    Observable<List<ExerciseModule>> getItemBankExercisesModules(int exerciseId, String token);

    Observable<List<ChapterCategory>> getItemBankChapterExercisesByModuleId(int exerciseId, int moduleId, String token);

    /**
     * Paged by offset and limit, unlike the chapter query, which returns the whole list for a
     * module.
     */
    Observable<DataPageResult<AssessmentCategory>> findItemBankAssessmentExercisesByModuleId(int exerciseId, int moduleId, int offset, int limit, String token);

    Observable<DataPageResult<ItemBankExerciseMember>> getItemExerciseMember(int exerciseId, int offset, int limit, String token);

    /**
     * Review calls take no token, unlike the exercise calls.
     */
    Observable<DataPageResult<Review>> getReviews(int itemBankExerciseId, int offset, int limit);

    Observable<Review> createReview(int itemBankExerciseId, String content, int rating, String captchaToken);

    Observable<ItemBankExerciseMember> freeJoin(int exerciseId, String token);
}
