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

/**
 * Sends item bank calls to a DAO and review calls to a review service. It creates both itself, so
 * neither can be replaced from outside.
 */
public class ItemBankExerciseServiceImpl implements IItemBankExerciseService {

    private IItemBankExerciseDao mExerciseDao = new ItemBankExerciseDaoImpl();
    private IReviewService mReviewService = new ReviewServiceImpl();

    @Override
    public Observable<ItemBankExercisesProject> getItemBankExercises(int itemBankExercisesId, String type) {
        return mExerciseDao.getItemBankExercises(itemBankExercisesId, type);
    }

    @Override
    public Observable<List<ExerciseModule>> getItemBankExercisesModules(int itemBankExercisesId, String type) {
        return mExerciseDao.getItemBankExercisesModules(itemBankExercisesId, type);
    }

    @Override
    public Observable<List<ChapterCategory>> getItemBankChapterExercisesByModuleId(int itemBankExercisesId, int moduleId, String type) {
        return mExerciseDao.getItemBankChapterExercisesByModuleId(itemBankExercisesId, moduleId, type);
    }

    @Override
    public Observable<DataPageResult<AssessmentCategory>> findItemBankAssessmentExercisesByModuleId(int itemBankId, int itemBankExerciseId, int page, int perPageSize, String type) {
        return mExerciseDao.findItemBankAssessmentExercisesByModuleId(itemBankId, itemBankExerciseId, page, perPageSize, type);
    }

    @Override
    public Observable<DataPageResult<ItemBankExerciseMember>> getItemExerciseMember(int itemExerciseId, int start, int limit, String type) {
        return mExerciseDao.getItemExerciseMember(itemExerciseId, start, limit, type);
    }

    @Override
    public Observable<DataPageResult<Review>> getReviews(int itemBankExerciseId, int offset, int limit) {
        // Exercise reviews are filed under the target type "item_bank_exercise". Keep this string
        // the same as in createReview, or reviews created there will not show up in this list.
        // Posts are never requested here.
        return mReviewService.getReviews("item_bank_exercise", itemBankExerciseId, false, offset, limit);
    }

    @Override
    public Observable<Review> createReview(int itemBankExerciseId, String content, int rating, String captchaToken) {
        // Uses the same target type as getReviews. A null or empty captcha token is left out of
        // the request by ReviewAPIImpl.
        return mReviewService.createReview("item_bank_exercise", itemBankExerciseId, content, rating, captchaToken);
    }

    @Override
    public Observable<ItemBankExerciseMember> freeJoin(int itemBankExercisesId, String type) {
        // Joining goes through the exercise DAO, not the review service.
        return mExerciseDao.freeJoin(itemBankExercisesId, type);
    }
}
