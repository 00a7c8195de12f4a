/*
 * Contract for the item-bank info screen. The presenter tells the view whether to show the student
 * count. The view receives project details, a price display type with current and original prices,
 * the member count and a member list.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.info;

import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface ItemBankExerciseInfoContract {
    interface Presenter extends IBasePresenter {
        boolean isShowStudentNum();
    }

    interface View extends IBaseView {
        void initCourseProjectInfo(ItemBankExercisesProject projectBean);

        void showPrice(int type, Price price, Price originPrice);

        void showMemberNum(int memberNum);

        void showMembers(List<ItemBankExerciseMember> members);
    }
}
