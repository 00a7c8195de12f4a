/*
 * Loads the exercises of one module of an item bank and hands them to the view. The type of the
 * module at the given position picks the query. An assessment module is fetched one page of 10 at
 * a time from the given offset, and a chapter module as a single list that ignores the offset.
 * Each request sends the project id, the module id and the current token, passes the result to the
 * view with the position, and calls dismissLoadingDialog when it finishes.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.catalog;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.IItemBankExerciseService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

public class ItemBankExerciseGammaPresenter extends BaseRecyclePresenter implements ItemBankExerciseGammaContract.Presenter {

    private ItemBankExerciseGammaContract.View mView;
    private IItemBankExerciseService mItemBankExercisesService;
    private ItemBankExercisesProject mExercisesProject;
    private List<ExerciseModule> mExerciseModules;

    /**
     * The service is built here rather than passed in; positions the fragment sends are looked up
     * in the module list stored here.
     */
    public ItemBankExerciseGammaPresenter(ItemBankExerciseGammaContract.View view, ItemBankExercisesProject mExercisesProject, List<ExerciseModule> exerciseModules) {
        mItemBankExercisesService = new ItemBankExerciseServiceImpl();
        this.mView = view;
        this.mExercisesProject = mExercisesProject;
        this.mExerciseModules = exerciseModules;
    }

    @Override
    public void subscribe() {
        // The first load is module 0 at offset 0.
        getItemBankExercisesByModulePosition(0, 0);
    }

    @Override
    public void getItemBankExercisesByModulePosition(int position, int offset) {
        // An item bank without modules has nothing to load: the refresh ends at once.
        if (position >= mExerciseModules.size()) {
            mView.dismissLoadingDialog();
            return;
        }
        // The two type checks are separate ifs: a module whose type is neither starts no request,
        // so dismissLoadingDialog is not called for it.
        if (mExerciseModules.get(position).getType() == ExerciseModule.ItemBankExercisesModule.assessment) {
            // The limit of 10 matches the page size the fragment adds to the returned offset to
            // get its next offset.
            getItemBankAssessmentExercisesByModulePosition(offset, 10, position);
        }

        if (mExerciseModules.get(position).getType() == ExerciseModule.ItemBankExercisesModule.chapter) {
            getItemBankChapterExercisesByModulePosition(position);
        }

    }

    /**
     * No offset is taken here, so every call returns the module's whole chapter list.
     */
    private void getItemBankChapterExercisesByModulePosition(int position) {
        mItemBankExercisesService.getItemBankChapterExercisesByModuleId(mExercisesProject.getId(), mExerciseModules.get(position).getId(), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<List<ChapterCategory>>(mSubscriptions, true) {
                    @Override
                    public void onNext(List<ChapterCategory> chapterCategories) {
                        mView.showChapterCategoryExercises(chapterCategories, position);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * position is used only to look up the module id and to tag the result for the view.
     */
    private void getItemBankAssessmentExercisesByModulePosition(int offset, int limit, int position) {
        mItemBankExercisesService.findItemBankAssessmentExercisesByModuleId(mExercisesProject.getId(), mExerciseModules.get(position).getId(), offset, limit, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<DataPageResult<AssessmentCategory>>(mSubscriptions, true) {
                    @Override
                    public void onNext(DataPageResult<AssessmentCategory> assessmentCategories) {
                        mView.showAssessmentCategoryExercises(assessmentCategories, position);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });

    }

}
