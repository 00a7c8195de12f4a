/*
 * Pairs a view that receives one page of exercise members with its paging offset and total, and a
 * presenter that fetches a page for an exercise starting at an offset.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.member;

import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public class ItemBankExerciseMemberContract {

    interface View extends IBaseView {

        void onShowMembers(List<ItemBankExerciseMember> members, int offset, int total);
    }

    interface Presenter extends IBasePresenter {

        void getMembers(int exerciseId, int offset);
    }

}
