/*
 * Review DAO that forwards both calls unchanged to a review API object, so paging, the needPosts
 * flag and captcha handling are all decided by that API layer.
 */
package com.weldemex.zhixiang.core.module.study.review.dao;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.module.study.review.dao.api.IReviewAPI;
import com.weldemex.zhixiang.core.module.study.review.dao.api.ReviewAPIImpl;

import rx.Observable;

public class ReviewDaoImpl implements IReviewDao {
    /**
     * Package-private and created per DAO instance, so each ReviewDaoImpl holds its own API
     * wrapper.
     */
    IReviewAPI mReviewAPI = new ReviewAPIImpl();

    @Override
    public Observable<DataPageResult<Review>> getReviews(String targetType, int targetId, boolean needPosts, int offset, int limit) {
        return mReviewAPI.getReviews(targetType, targetId, needPosts, offset, limit);
    }

    @Override
    public Observable<Review> createReview(String targetType, int targetId, String content, int rating,String captchaToken) {
        return mReviewAPI.createReview(targetType, targetId, content, rating, captchaToken);
    }
}
