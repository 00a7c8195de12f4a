/*
 * Implements the item bank exercise service by delegating to two collaborators. Exercise, module,
 * member and join calls go to an exercise DAO, while review calls go to the shared review service
 * with the target fixed to item bank exercises. Each method returns the collaborator's Observable
 * unchanged, adding no caching, threading or error handling of its own.
 */
package com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.dao.IItemBankExerciseDao;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.dao.ItemBankExerciseDaoImpl;
import com.weldemex.zhixiang.core.module.study.review.service.IReviewService;
import com.weldemex.zhixiang.core.module.study.review.service.ReviewServiceImpl;

import java.util.List;

import rx.Observable;

public class ItemBankExerciseServiceImpl implements IItemBankExerciseService {

    /**
     * Each service instance builds its own DAO and review service when it is constructed, and
     * there is no way to supply other implementations.
     */
    private IItemBankExerciseDao mExerciseDao = new ItemBankExerciseDaoImpl();
    private IReviewService mReviewService = new ReviewServiceImpl();

    @Override
    public Observable<ItemBankExercisesProject> getItemBankExercises(int exerciseId, String token) {
        return mExerciseDao.getItemBankExercises(exerciseId, token);
    }

    @Override
    public Observable<List<ExerciseModule>> getItemBankExercisesModules(int exerciseId, String token) {
        return mExerciseDao.getItemBankExercisesModules(exerciseId, token);
    }

    @Override
    public Observable<List<ChapterCategory>> getItemBankChapterExercisesByModuleId(int exerciseId, int moduleId, String token) {
        return mExerciseDao.getItemBankChapterExercisesByModuleId(exerciseId, moduleId, token);
    }

    @Override
    public Observable<DataPageResult<AssessmentCategory>> findItemBankAssessmentExercisesByModuleId(int exerciseId, int moduleId, int offset, int limit, String token) {
        return mExerciseDao.findItemBankAssessmentExercisesByModuleId(exerciseId, moduleId, offset, limit, token);
    }

    @Override
    public Observable<DataPageResult<ItemBankExerciseMember>> getItemExerciseMember(int exerciseId, int offset, int limit, String token) {
        return mExerciseDao.getItemExerciseMember(exerciseId, offset, limit, token);
    }

    @Override
    public Observable<DataPageResult<Review>> getReviews(int itemBankExerciseId, int offset, int limit) {
        // Fixes the target type to "item_bank_exercise" and needPosts to false. For exercise 7,
        // offset 0 and limit 10, the review layer is asked for the first ten reviews of target 7
        // without their posts.
        return mReviewService.getReviews("item_bank_exercise", itemBankExerciseId, false, offset, limit);
    }

    @Override
    public Observable<Review> createReview(int itemBankExerciseId, String content, int rating, String captchaToken) {
        // Uses the same fixed target type as getReviews, so a review created here is listed by it.
        // The rating and captchaToken pass through untouched, and the captcha field is dropped
        // further down when the token is empty.
        return mReviewService.createReview("item_bank_exercise", itemBankExerciseId, content, rating, captchaToken);
    }

    @Override
    public Observable<ItemBankExerciseMember> freeJoin(int exerciseId, String token) {
        return mExerciseDao.freeJoin(exerciseId, token);
    }
}
