/*
 * Pairs a review-list view, which receives one page of reviews, with a presenter that fetches
 * reviews from a given offset.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.review;

import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface CourseReviewContract {

    interface View extends IBaseView {
        void getRatesSuc(List<Review> result);
    }

    interface Presenter extends IBasePresenter {
        void getRates(int start);
    }
}
