/*
 * Fetches one page of exercise members with the current API token and hands it to the view. onNext
 * passes the page's data together with the paging offset and total from the result. onFinish
 * always dismisses the view's loading state, which lets the fragment stop whichever indicator the
 * request started. Each subscription is registered in mSubscriptions from the base presenter.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.member;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.IItemBankExerciseService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class ItemBankExerciseMemberPresenter extends BaseRecyclePresenter implements ItemBankExerciseMemberContract.Presenter {

    ItemBankExerciseMemberContract.View mView;
    private IItemBankExerciseService mItemBankExercisesService = new ItemBankExerciseServiceImpl();

    public ItemBankExerciseMemberPresenter(ItemBankExerciseMemberContract.View view) {
        mView = view;
    }

    @Override
    public void getMembers(int exerciseId, int offset) {
        // The page size of 10 here must match the step the fragment adds to the offset in
        // onShowMembers.
        mItemBankExercisesService.getItemExerciseMember(exerciseId, offset, 10, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<DataPageResult<ItemBankExerciseMember>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<ItemBankExerciseMember> result) {
                        ItemBankExerciseMemberPresenter.this.mView.onShowMembers(result.data, result.paging.getOffset(), result.paging.getTotal());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ItemBankExerciseMemberPresenter.this.mView.dismissLoadingDialog();
                    }
                });
    }
}
