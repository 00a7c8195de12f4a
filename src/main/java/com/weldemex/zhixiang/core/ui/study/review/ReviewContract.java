/*
 * Pairs a review list view with its presenter: the presenter fetches reviews, and the view appends
 * them, clears its list and ends load-more.
 */
package com.weldemex.zhixiang.core.ui.study.review;

import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface ReviewContract {
    interface Presenter extends IBasePresenter {
        void getRates();
    }

    interface View extends IBaseView {
        void loadRates(List<Review> rates);

        void clearData();

        void loadMoreCompleted();
    }
}
