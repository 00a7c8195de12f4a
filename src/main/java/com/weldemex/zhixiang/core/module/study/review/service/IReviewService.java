/*
 * Declares the review service used by feature services, which pass their own target type and id to
 * read a page of reviews or post a new one.
 */
package com.weldemex.zhixiang.core.module.study.review.service;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.review.Review;

import rx.Observable;

public interface IReviewService {
    Observable<DataPageResult<Review>> getReviews(String targetType, int targetId, boolean needPosts, int offset, int limit);
    Observable<Review> createReview(String targetType, int targetId, String content, int rating, String captchaToken);
}
