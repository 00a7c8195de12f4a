/*
 * Defines the calls between the exercise detail screen and its presenter: the presenter loads data
 * and handles joining, and the view renders the results and performs navigation.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin;

import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;

import java.util.List;

public interface ItemBankExerciseContract {

    interface Presenter extends IBasePresenter {

        void buy();

        void syncLoginUserInfo();

        /**
         * Returns null until the first load succeeds.
         */
        ItemBankExercisesProject getExercise();
    }

    interface View extends IBaseView {

        void showCover(String cover);

        /**
         * fragmentModule sets the tab order and count; modules is forwarded only to the catalog
         * page.
         */
        void showFragments(List<ItemBankExerciseEnum> fragmentModule, ItemBankExercisesProject exercisesProject, List<ExerciseModule> modules);

        void launchItemBankExerciseStudyActivity();

        void launchConfirmOrderActivity();

        void launchLoginActivity();

        void showToast(int res, String msg);

        void showError();

        void showClosedLayout(boolean show);

        void showExitDialog(int resId, ESAlertDialog.DialogButtonClickListener listener);
    }
}
