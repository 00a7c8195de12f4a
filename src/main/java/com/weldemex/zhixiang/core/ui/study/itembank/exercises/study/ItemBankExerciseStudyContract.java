/*
 * Defines the contract between the item-bank study screen and its presenter. The presenter loads
 * the project and handles exit, and the view receives the calls that render each result of that
 * loading.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study;

import com.weldemex.zhixiang.core.bean.study.goods.Contract;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;

import java.util.List;

public interface ItemBankExerciseStudyContract {

    interface Presenter extends IBasePresenter {

        /**
         * Sends the exit request for the given project id together with the reason the user
         * picked.
         */
        void exit(int exercisesId, String exitReason);

        /**
         * Returns the loaded project; the view reads it for the review and info menu actions, so
         * it is needed once loading has finished.
         */
        ItemBankExercisesProject getExercise();
    }

    interface View extends IBaseView {

        void showCover(String cover);
        void showTitle(String title);
        void showSignContract(Contract contract);
        /**
         * Receives the tab modules, the project and the module task data together, so the view can
         * build its pages in one step.
         */
        void showFragments(List<ItemBankExerciseStudyEnum> moduleList, ItemBankExercisesProject exercisesProject, List<ExerciseModule> moduleModuleTask);
        void launchLoginActivity();

        void showToast(int resStringId, String userAgreement);

        void showError();

        void showExitDialog(int minSecond, ESAlertDialog.DialogButtonClickListener exerciseExitConfirmListener);
    }
}
