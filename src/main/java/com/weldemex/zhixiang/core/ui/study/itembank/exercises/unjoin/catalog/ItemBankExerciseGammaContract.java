/*
 * Defines the view and presenter pair for an item bank's exercise catalog. The presenter fetches
 * exercises for the module at a header position and an offset. The view receives either a full
 * chapter list or one page of assessments, tagged with that position.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.catalog;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface ItemBankExerciseGammaContract {
    interface View extends IBaseView {

        void showChapterCategoryExercises(List<ChapterCategory> chapterCategoryList, int position);

        void showAssessmentCategoryExercises(DataPageResult<AssessmentCategory> dataPageResult, int position);

    }

    interface Presenter extends IBasePresenter {

        void getItemBankExercisesByModulePosition(int position, int offset);
    }
}
