/*
 * Presents a single exercise project on the info view: subscribe pushes the title block, a price
 * label, the member count and then a member list fetched from the exercise service. The first
 * three calls complete at once from the project passed to the constructor; the member list arrives
 * later and reaches the view only through the subscriber's onNext.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.info;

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

public class ItemBankExerciseStudyInfoPresenter extends BaseRecyclePresenter implements ItemBankExerciseStudyInfoContract.Presenter {
    /**
     * Value of getIsFree that marks the project as free; any other value counts as paid.
     */
    private static final int FREE = 1;//免费

    private IItemBankExerciseService mItemBankExercisesService;

    private ISchoolService mSchoolService;

    private ItemBankExercisesProject mItemBankExercisesProject;

    private ItemBankExerciseStudyInfoContract.View mView;

    public ItemBankExerciseStudyInfoPresenter(ItemBankExercisesProject itemBankExercisesProject, ItemBankExerciseStudyInfoContract.View view) {
        mItemBankExercisesService = new ItemBankExerciseServiceImpl();
        mSchoolService = new SchoolServiceImpl();
        mItemBankExercisesProject = itemBankExercisesProject;
        mView = view;
    }

    @Override
    public void subscribe() {
        // The member request is asynchronous, so its avatars appear after the title, price and
        // count are already shown.
        mView.initCourseProjectInfo(mItemBankExercisesProject);
        showPrice();
        showMemberNum(mItemBankExercisesProject.getStudentNum());
        showMembers(mItemBankExercisesProject.getId());
    }

    private void showPrice() {
        // A paid project shows ORIGINAL when its current and original prices are equal and SALE
        // otherwise, so 80 against 100 shows SALE with 80; both Price objects are passed every
        // time and the view picks one by type.
        if (FREE == mItemBankExercisesProject.getIsFree()) {
            mView.showPrice(ItemBankExercisePrice.FREE, mItemBankExercisesProject.getPrice2(), mItemBankExercisesProject.getOriginPrice2());
        } else {
            if (mItemBankExercisesProject.getPrice2().getPrice() == mItemBankExercisesProject.getOriginPrice2().getPrice()) {
                mView.showPrice(ItemBankExercisePrice.ORIGINAL, mItemBankExercisesProject.getPrice2(), mItemBankExercisesProject.getOriginPrice2());
            } else {
                mView.showPrice(ItemBankExercisePrice.SALE, mItemBankExercisesProject.getPrice2(), mItemBankExercisesProject.getOriginPrice2());
            }
        }
    }

    private void showMemberNum(int studentNum) {
        mView.showMemberNum(studentNum);
    }

    private void showMembers(int itemExerciseId) {
        // Requests members with the fixed values 0 and 10 and the current API token; the
        // subscriber is added to mSubscriptions from the base presenter.
        mItemBankExercisesService.getItemExerciseMember(itemExerciseId, 0, 10, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<DataPageResult<ItemBankExerciseMember>>(mSubscriptions) {

                    @Override
                    public void onNext(DataPageResult<ItemBankExerciseMember> dataPageResult) {
                        mView.showMembers(dataPageResult.data);
                    }
                });
    }


    @Override
    public boolean isShowStuNum() {
        // Delegates to the school service setting that decides whether the learner count may be
        // shown.
        return mSchoolService.isShowCourseStudentNum();
    }
}
