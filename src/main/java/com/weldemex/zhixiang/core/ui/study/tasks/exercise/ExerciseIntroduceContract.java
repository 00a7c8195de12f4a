/*
 * MVP contract for the exercise intro page: the presenter loads intro data for either a course
 * task or an item-bank module and chapter, and the view shows the title, per-type counts and
 * total.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.exercise;

import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseIntro;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface ExerciseIntroduceContract {

    interface View extends IBaseView {
        void show(String title, ExerciseIntro.ItemCounts itemCounts, int count);
    }


    interface Presenter extends IBasePresenter {
        void getExerciseIntro(int mediaId, int taskId);
        /**
         * Used for the item-bank route; the view's show receives the result.
         */
        void getItemBankIntro(int itemBankId, int moduleId, int chapterCategoryId);
    }
}
