/*
 * Fetches the reviews of one project in pages of ten and pushes them to the view. subscribe
 * restarts at offset 0 and clears the view first. getRates continues from the stored offset, and
 * each response moves that offset forward. When a request stream completes, the view is told that
 * loading more has finished.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.review;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.IItemBankExerciseService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

/**
 * 题库评价数据页的数据获取
 */
public class ItemBankExerciseStudyReviewPresenter extends BaseRecyclePresenter implements ItemBankExerciseStudyReviewContract.Presenter {
    private ItemBankExerciseStudyReviewContract.View mView;
    private ItemBankExercisesProject mItemBankExercisesProject;
    /**
     * Offset of the next page to request; it starts at 0 and subscribe resets it.
     */
    private int mOffset = 0;
    private IItemBankExerciseService mItemBankExercisesService = new ItemBankExerciseServiceImpl();

    public ItemBankExerciseStudyReviewPresenter(ItemBankExercisesProject itemBankExercisesProject, ItemBankExerciseStudyReviewContract.View view) {
        mItemBankExercisesProject = itemBankExercisesProject;
        mView = view;
    }

    @Override
    public void getRates() {
        getRates(mItemBankExercisesProject.getId());
    }

    public void getRates(int id) {
        mItemBankExercisesService.getReviews(id, mOffset, 10)
                .subscribe(new BaseSubscriber<DataPageResult<Review>>(mSubscriptions) {
                    @Override
                    public void onCompleted() {
                        // Ends the view's load-more state once the request stream completes.
                        mView.loadMoreCompleted();
                    }

                    @Override
                    public void onNext(DataPageResult<Review> reviewsDataPageResult) {
                        mView.loadRates(reviewsDataPageResult.data);
                        // The next offset is the offset echoed by the server plus the page size: a
                        // response for offset 20 sets 30. It also moves forward when fewer than
                        // ten reviews came back.
                        mOffset = reviewsDataPageResult.paging.getOffset() + 10;
                    }
                });
    }

    @Override
    public void subscribe() {
        // The offset is reset and the list cleared before the request, so the first page replaces
        // the old items instead of being appended to them.
        mOffset = 0;
        mView.clearData();
        getRates(mItemBankExercisesProject.getId());
    }
}
