/*
 * Fetches reviews for one target in pages of ten and pushes each page to the view. subscribe
 * starts over at offset zero after clearing the view, while getRates goes on from the offset left
 * by the last successful page.
 */
package com.weldemex.zhixiang.core.ui.study.review;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.module.study.review.service.IReviewService;
import com.weldemex.zhixiang.core.module.study.review.service.ReviewServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class ReviewPresenter extends BaseRecyclePresenter implements ReviewContract.Presenter {

    private ReviewContract.View mView;
    private IReviewService mReviewService = new ReviewServiceImpl();
    private String mTargetType;
    private int mTargetId;
    /**
     * Offset of the next page to request; 0 means the first page.
     */
    private int mOffset = 0;

    public ReviewPresenter(String targetType, int targetId, ReviewContract.View view) {
        mTargetType = targetType;
        mTargetId = targetId;
        mView = view;
        this.mView = view;
    }

    @Override
    public void getRates() {
        getRates(mTargetId);
    }

    public void getRates(int itemId) {
        // Asks for ten reviews starting at mOffset, for the given id and the stored target type.
        mReviewService.getReviews(mTargetType, itemId, false, mOffset, 10)
                .subscribe(new BaseSubscriber<DataPageResult<Review>>(mSubscriptions) {
                    @Override
                    public void onCompleted() {
                        // Both completion and errors end the view's load-more state, so the
                        // loading indicator stops either way.
                        mView.loadMoreCompleted();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.loadMoreCompleted();
                    }

                    @Override
                    public void onNext(DataPageResult<Review> reviewDataPageResult) {
                        mView.loadRates(reviewDataPageResult.data);
                        // The next offset is the reported page offset plus the page size: a page
                        // at offset 20 sets mOffset to 30.
                        mOffset = reviewDataPageResult.paging.getOffset() + 10;
                    }
                });
    }

    @Override
    public void subscribe() {
        // Resetting first makes the fetched page replace the old rows instead of being appended
        // after them.
        mOffset = 0;
        mView.clearData();
        getRates(mTargetId);
    }
}
