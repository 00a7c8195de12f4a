/*
 * Review service that passes both calls straight to a review DAO, keeping the same arguments and
 * returning its Observable as is.
 */
package com.weldemex.zhixiang.core.module.study.review.service;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.module.study.review.dao.IReviewDao;
import com.weldemex.zhixiang.core.module.study.review.dao.ReviewDaoImpl;

import rx.Observable;

public class ReviewServiceImpl implements IReviewService {
    /**
     * Created once per service instance. Since ItemBankExerciseServiceImpl builds its own
     * ReviewServiceImpl, each of those services gets a separate DAO chain.
     */
    IReviewDao mReviewDao = new ReviewDaoImpl();

    @Override
    public Observable<DataPageResult<Review>> getReviews(String targetType, int targetId, boolean needPosts, int offset, int limit) {
        return mReviewDao.getReviews(targetType, targetId, needPosts, offset, limit);
    }

    @Override
    public Observable<Review> createReview(String targetType, int targetId, String content, int rating, String captchaToken) {
        return mReviewDao.createReview(targetType, targetId, content, rating, captchaToken);
    }
}
