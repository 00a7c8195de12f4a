/*
 * Defines the contract between the gamma study fragment and its presenter. The presenter loads
 * either paged assessment categories or chapter categories for a bank and module, and the view
 * receives each result together with a position. The view also handles item clicks, typed toasts
 * and opening an item bank by id. Unlike the chapter contract's version, isJoinStatus here takes
 * no project argument.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface ItemBankExerciseStudyGammaContract {

    interface View extends IBaseView {

        void showToast(int type, String msg);

        /**
         * The position comes back with the data so the view knows which page the result belongs
         * to.
         */
        void showAssessmentCategoryExercises(DataPageResult<AssessmentCategory> getAssessmentCategories, int position);

        void showChapterCategoryExercises(List<ChapterCategory> getChapterCategories, int position);

        void clickAssessmentExerciseItem(ItemBankExercisesProject mItemBankExerciseProject, int position);

        void clickChapterExerciseItem(ItemBankExercisesProject mItemBankExerciseProject, int position);

        void launchItemBankActivity(int id);
    }

    interface Presenter extends IBasePresenter {

        void getItemBankExercisesByModulePosition(int position, int moduleId);

        void getItemBankExerciseByAssessment(int id, int moduleId);

        void getItemBankExerciseByChapter(int id, int moduleId);

        boolean isJoinStatus();
    }
}
