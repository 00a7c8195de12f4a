/*
 * The presenter loads chapter categories for a bank id and module id and delivers them to the view
 * through showList; it also decides whether the user may open a chapter exercise.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog;

import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface ItemBankChapterContract {

    interface View extends IBaseView {

        void showList(List<ChapterCategory> getList);

    }

    interface Presenter extends IBasePresenter {
        void getItemBankExerciseByChapter(int id, int moduleId);
        boolean isJoinStatus(ItemBankExercisesProject exercisesProject);
    }
}
