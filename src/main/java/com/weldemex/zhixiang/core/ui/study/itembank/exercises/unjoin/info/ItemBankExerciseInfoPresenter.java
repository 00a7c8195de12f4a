/*
 * Fills the info view from the project given at construction. subscribe pushes the project
 * details, chooses a price display type, passes the stored student count and starts a request for
 * members. The network result reaches the view asynchronously through showMembers.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.info;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.IItemBankExerciseService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class ItemBankExerciseInfoPresenter extends BaseRecyclePresenter implements ItemBankExerciseInfoContract.Presenter {
    /**
     * Value of getIsFree() that marks the project as free.
     */
    private static final int FREE = 1;
    private final IItemBankExerciseService mItemBankExercisesService = new ItemBankExerciseServiceImpl();
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final ItemBankExercisesProject mItemBankExercisesProject;
    private ItemBankExerciseInfoContract.View mView;

    public ItemBankExerciseInfoPresenter(ItemBankExercisesProject item, ItemBankExerciseInfoContract.View view) {
        this.mItemBankExercisesProject = item;
        this.mView = view;
    }

    @Override
    public void subscribe() {
        mView.initCourseProjectInfo(mItemBankExercisesProject);
        showPrice();
        showMemberNum(mItemBankExercisesProject.getStudentNum());
        showMembers(mItemBankExercisesProject.getId());
    }

    /**
     * Free projects use type 0. A paid project whose current price equals its original price uses
     * type 2, and the view then shows the original price. Otherwise type 1 shows the current
     * price. Example: a current price of 99 with an original of 129 gives type 1.
     */
    private void showPrice() {
        if (FREE == mItemBankExercisesProject.getIsFree()) {
            mView.showPrice(0, mItemBankExercisesProject.getPrice2(),
                    mItemBankExercisesProject.getOriginPrice2());
        } else {
            if (mItemBankExercisesProject.getPrice2().getPrice() == mItemBankExercisesProject.getOriginPrice2().getPrice()) {
                mView.showPrice(2, mItemBankExercisesProject.getPrice2(),
                    mItemBankExercisesProject.getOriginPrice2());
            } else {
                mView.showPrice(1, mItemBankExercisesProject.getPrice2(),
                    mItemBankExercisesProject.getOriginPrice2());
            }
        }
    }

    private void showMemberNum(int memberNum) {
        mView.showMemberNum(memberNum);
    }

    private void showMembers(int id) {
        // Passes 0 and 10 as the paging arguments. The subscriber is registered with the base
        // presenter's mSubscriptions, and only onNext is overridden here.
        mItemBankExercisesService.getItemExerciseMember(id, 0, 10, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<DataPageResult<ItemBankExerciseMember>>(mSubscriptions) {
                    @Override
                    public void onNext(DataPageResult<ItemBankExerciseMember> result) {
                        // result.data may be empty or null; the view returns early in both cases.
                        mView.showMembers(result.data);
                    }
                });
    }

    @Override
    public boolean isShowStudentNum() {
        // Reads the school setting on each call; nothing is cached here.
        return mSchoolService.isShowCourseStudentNum();
    }
}
