/*
 * Pairs the review list view with its presenter: getRates(start) fetches a page starting at offset
 * start, and the result comes back through getRatesSuc.
 */
package com.weldemex.zhixiang.core.ui.study.course.review;

import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface CourseProjectReviewContract {

    interface View extends IBaseView {
        void getRatesSuc(List<Review> rates);
    }

    interface Presenter extends IBasePresenter{
        void getRates(int start);
    }
}
