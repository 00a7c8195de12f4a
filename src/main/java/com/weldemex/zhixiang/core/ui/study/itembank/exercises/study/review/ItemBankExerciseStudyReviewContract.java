/*
 * Links the review list fragment and its presenter: the presenter fetches pages of reviews, and
 * the view clears them, appends them and ends its load-more state.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.review;

import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface ItemBankExerciseStudyReviewContract {
    interface Presenter extends IBasePresenter {
        void getRates();
    }

    interface View extends IBaseView {
        void loadRates(List<Review> list);

        void clearData();

        void loadMoreCompleted();
    }
}
