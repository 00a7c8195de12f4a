/*
 * Declares the contract for the item bank exercise review list: the presenter fetches pages of
 * reviews, and the view appends them, clears its list and ends load-more.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.review;

import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface ItemBankExerciseReviewContract {
    interface Presenter extends IBasePresenter {
        void getRates();
    }

    interface View extends IBaseView {
        void loadRates(List<Review> rates);

        void clearData();

        void loadMoreCompleted();
    }
}
