/*
 * Defines the MVP pair for the item-bank exercise study screen. The presenter loads the project
 * and hands it out on request, and the view receives the cover, title, page list, login redirect,
 * toasts and error state.
 */
package com.weldemex.kuozhi.core.ui.study.itembank.exercises.study;

import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;

import java.util.List;

/**
 * 题库课程学习界面
 */
public interface ItemBankExerciseStudyContract {

    interface Presenter extends IBasePresenter{
        /**
         * Returns null until the first load has passed through the presenter's zip combiner.
         */
        ItemBankExercisesProject getExercise();
    }

    interface View extends IBaseView{

        void showCover(String url);

        void showTitle(String title);

        void showFragments(List<ItemBankExerciseStudyEnum> modules,
                           ItemBankExercisesProject exercisesProject,
                           List<ExerciseModule> exerciseModules);

        void launchLoginActivity();

        void showToast(int msg, String status);

        void showError();

        void showExitDialog(int layout, ESAlertDialog.DialogButtonClickListener callback);
    }
}
