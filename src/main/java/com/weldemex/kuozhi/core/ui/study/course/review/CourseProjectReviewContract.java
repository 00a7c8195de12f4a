/*
 * 课程评价列表的Contract: the view shows, counts and clears loaded reviews and is told when a load
 * finishes, and the presenter fetches the reviews on request.
 */
package com.weldemex.kuozhi.core.ui.study.course.review;

import com.weldemex.kuozhi.core.bean.study.review.Review;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

/**
 *  课程评价列表的Contract
 */
public interface CourseProjectReviewContract {
    interface View extends IBaseView {
        void loadRates(List<Review> rates);

        void loadMoreCompleted();

        int getDataCount();

        void clearData();
    }

    interface Presenter extends IBasePresenter {
        void getRates();
    }
}
