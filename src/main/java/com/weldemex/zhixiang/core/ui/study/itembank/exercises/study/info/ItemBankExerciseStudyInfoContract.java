/*
 * Pairs the presenter and view interfaces for the exercise info screen: the presenter decides what
 * to display and calls the View methods, which only render. The price type passed to showPrice is
 * one of the ItemBankExercisePrice constants, an annotation kept only in source, so nothing checks
 * the value at run time.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.info;

import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExerciseMember;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface ItemBankExerciseStudyInfoContract {

    interface Presenter extends IBasePresenter {

        /**
         * 学习人数是否开启
         */
        boolean isShowStuNum();
    }

    interface View extends IBaseView {

        /**
         * 展示课程计划信息
         */
        void initCourseProjectInfo(ItemBankExercisesProject itemBankExercisesProject);

        /**
         * 展示课程的价格
         */
        void showPrice(@ItemBankExercisePrice int type, Price price, Price originalPrice);

        void showMemberNum(int studentNum);

        void showMembers(List<ItemBankExerciseMember> members);
    }
}
