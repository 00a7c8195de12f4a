/*
 * Pages through an exercise project's reviews ten at a time and pushes each page to the view.
 * subscribe resets to the first page and clears the view, while getRates continues from the stored
 * offset. Both go through getRates(int).
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.review;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.IItemBankExerciseService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class ItemBankExerciseReviewPresenter extends BaseRecyclePresenter implements ItemBankExerciseReviewContract.Presenter {
    /**
     * Offset of the next page to request; subscribe resets it to 0.
     */
    private int mOffset = 0;
    private IItemBankExerciseService mItemBankExercisesService;
    private ItemBankExercisesProject mItemBankExercisesProject;
    private ItemBankExerciseReviewContract.View mView;

    public ItemBankExerciseReviewPresenter(ItemBankExercisesProject project, ItemBankExerciseReviewContract.View view) {
        mItemBankExercisesService = new ItemBankExerciseServiceImpl();
        mItemBankExercisesProject = project;
        mView = view;
    }

    @Override
    public void getRates() {
        getRates(mItemBankExercisesProject.getId());
    }

    public void getRates(int id) {
        // Requests 10 reviews starting at mOffset; the subscriber is registered with the inherited
        // mSubscriptions.
        mItemBankExercisesService.getReviews(id, mOffset, 10).subscribe(new BaseSubscriber<DataPageResult<Review>>(mSubscriptions) {
            @Override
            public void onNext(DataPageResult<Review> data) {
                mView.loadRates(data.data);
                // next page starts after the page just loaded
                mOffset = data.paging.getOffset() + 10;
            }

            @Override
            public void onCompleted() {
                // Ends the list's load-more state once the request stream completes.
                mView.loadMoreCompleted();
            }
        });
    }

    @Override
    public void subscribe() {
        mOffset = 0;
        mView.clearData();
        getRates(mItemBankExercisesProject.getId());
    }
}
