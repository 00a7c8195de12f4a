/*
 * Declares the data access contract for reviews of any target, identified by a target type string
 * and an id, returning paged lists or the created review as Observables.
 */
package com.weldemex.zhixiang.core.module.study.review.dao;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.review.Review;

import rx.Observable;

public interface IReviewDao {
    Observable<DataPageResult<Review>> getReviews(String targetType, int targetId, boolean needPosts, int offset, int limit);
    Observable<Review> createReview(String targetType, int targetId, String content, int rating, String captchaToken);
}
