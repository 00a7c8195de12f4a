/*
 * Drives the item bank study catalog screen: it loads one exercise module's content and handles
 * taps on chapter and assessment exercises. Each public entry point first re-fetches the item bank
 * project by the id of the project passed at construction, and continues only if the response says
 * the user is a member. Non-members get a short notice and are sent to the item bank activity for
 * that project. Module lookups are by list position in the module list given at construction.
 * Chapter modules return a full category list, while assessment modules are paged ten at a time
 * from the given offset.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.catalog;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.IItemBankExerciseStudyService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.ItemBankExerciseStudyServiceImpl;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.IItemBankExerciseService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ItemBankExerciseStudyGammaPresenter extends BaseRecyclePresenter implements ItemBankExerciseStudyGammaContract.Presenter {

    /**
     * Provides the per-module catalog queries for chapters and paged assessments.
     */
    private final IItemBankExerciseStudyService mItemBankExerciseStudyService = new ItemBankExerciseStudyServiceImpl();
    /**
     * Used only to re-read a project or exercise by id, both for the membership check and for
     * opening a tapped exercise.
     */
    private final IItemBankExerciseService mItemBankExercisesService = new ItemBankExerciseServiceImpl();
    private final ItemBankExerciseStudyGammaContract.View mView;
    private final ItemBankExercisesProject mExercisesProject;
    /**
     * Every position argument in this class indexes this list, so it must be in range for it.
     */
    private final List<ExerciseModule> mExerciseModules;

    public ItemBankExerciseStudyGammaPresenter(ItemBankExerciseStudyGammaContract.View view, ItemBankExercisesProject exercisesProject, List<ExerciseModule> itemBankExercisesModule) {
        mView = view;
        mExercisesProject = exercisesProject;
        mExerciseModules = itemBankExercisesModule;
    }

    @Override
    public void subscribe() {
        // On first subscription, loads the module at index 0 from offset 0; the list must hold at
        // least one module.
        getItemBankExercisesByModulePosition(0, 0);

    }

    @Override
    public void getItemBankExercisesByModulePosition(int position, int offset) {
        // Membership is re-checked against the server on every call instead of relying on the
        // project held in the field.
        mItemBankExercisesService.getItemBankExercises(mExercisesProject.getId(), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<ItemBankExercisesProject>() {
                    @Override
                    public void onNext(ItemBankExercisesProject itemBankExercisesProject) {
                        if (itemBankExercisesProject.isMember()) {
                            // The two type checks are separate ifs; a module whose type is neither
                            // assessment nor chapter loads nothing and leaves the view unchanged.
                            if (mExerciseModules.get(position).getType() == ExerciseModule.ItemBankExercisesModule.assessment) {
                                // Assessment modules are paged with a fixed limit of 10, so offset
                                // 10 requests the second page.
                                getItemBankAssessmentExercisesByModulePosition(offset, 10, position);
                            }
                            if (mExerciseModules.get(position).getType() == ExerciseModule.ItemBankExercisesModule.chapter) {
                                getItemBankChapterExercisesByModulePosition(position);
                            }
                        } else {
                            // Shows a not-a-member notice and redirects to the item bank page for
                            // the current project.
                            ToastUtils.showShort("不是该题库成员，无法学习");
                            mView.launchItemBankActivity(mExercisesProject.getId());
                        }
                    }
                });
    }

    /**
     * Decides join status from the access block already held on the project, without a network
     * call: true only when its code equals "success", otherwise the access message is shown and
     * false is returned.
     */
    @Override
    public boolean isJoinStatus() {
        if (StringUtils.equals("success", mExercisesProject.getAccess().code)) {
            return true;
        }
        mView.showToast(mExercisesProject.getAccess().msg);
        return false;
    }

    @Override
    public void getItemBankExerciseByChapter(int exerciseId, int position) {
        mItemBankExercisesService.getItemBankExercises(mExercisesProject.getId(), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<ItemBankExercisesProject>() {
                    @Override
                    public void onNext(ItemBankExercisesProject itemBankExercisesProject) {
                        if (itemBankExercisesProject.isMember()) {
                            // The second request reuses the same project query but with the tapped
                            // exercise id, and its result goes to the view together with the list
                            // position.
                            mItemBankExercisesService.getItemBankExercises(exerciseId, ApiTokenUtils.getToken())
                                    .subscribe(new BaseSubscriber<ItemBankExercisesProject>() {
                                        @Override
                                        public void onNext(ItemBankExercisesProject itemBankExercisesProject) {
                                            mView.clickChapterExerciseItem(itemBankExercisesProject, position);
                                        }

                                        @Override
                                        public void onError(ErrorResult.Error error) {
                                            // When the failure carries this specific error code, a
                                            // MessageEvent with code 72 is posted on the default
                                            // EventBus before the error text is shown; other
                                            // failures only show the text.
                                            if (4036803 == error.code) {
                                                EventBus.getDefault().post(new MessageEvent<>(72));
                                            }
                                            ToastUtils.showShort(error.message);
                                        }
                                    });
                        } else {
                            ToastUtils.showShort("不是该题库成员，无法学习");
                            mView.launchItemBankActivity(mExercisesProject.getId());
                        }
                    }
                });
    }

    @Override
    public void getItemBankExerciseByAssessment(int exerciseId, int position) {
        mItemBankExercisesService.getItemBankExercises(mExercisesProject.getId(), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<ItemBankExercisesProject>() {
                    @Override
                    public void onNext(ItemBankExercisesProject itemBankExercisesProject) {
                        if (itemBankExercisesProject.isMember()) {
                            // Same two-step flow as the chapter case, except the loaded exercise
                            // is passed to the view's assessment click handler.
                            mItemBankExercisesService.getItemBankExercises(exerciseId, ApiTokenUtils.getToken())
                                    .subscribe(new BaseSubscriber<ItemBankExercisesProject>() {
                                        @Override
                                        public void onNext(ItemBankExercisesProject itemBankExercisesProject) {
                                            mView.clickAssessmentExerciseItem(itemBankExercisesProject, position);
                                        }

                                        @Override
                                        public void onError(ErrorResult.Error error) {
                                            if (4036803 == error.code) {
                                                EventBus.getDefault().post(new MessageEvent<>(72));
                                            }
                                            ToastUtils.showShort(error.message);
                                        }
                                    });
                        } else {
                            ToastUtils.showShort("不是该题库成员，无法学习");
                            mView.launchItemBankActivity(mExercisesProject.getId());
                        }
                    }
                });
    }

    /**
     * Fetches the chapter categories of the module at the given position and hands the list and
     * that position to the view.
     */
    private void getItemBankChapterExercisesByModulePosition(int position) {
        mItemBankExerciseStudyService.getMyItemBankChapterExercisesByModuleId(mExercisesProject.getId(), mExerciseModules.get(position).getId(), ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<List<ChapterCategory>>(mSubscriptions, true) {
                    @Override
                    public void onNext(List<ChapterCategory> chapterCategories) {
                        mView.showChapterCategoryExercises(chapterCategories, position);
                    }

                    @Override
                    public void onFinish() {
                        // Keeps the base subscriber's finish handling, then closes the loading
                        // dialog.
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });
    }

    private void getItemBankAssessmentExercisesByModulePosition(int offSet, int limit, int position) {
        // Offset and limit pass straight to the paged query; the whole page result, not just its
        // items, goes to the view.
        mItemBankExerciseStudyService.findMyItemBankAssessmentExercisesByModuleId(mExercisesProject.getId(), mExerciseModules.get(position).getId(), offSet, limit, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<DataPageResult<AssessmentCategory>>(mSubscriptions, true) {
                    @Override
                    public void onNext(DataPageResult<AssessmentCategory> result) {
                        mView.showAssessmentCategoryExercises(result, position);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });
    }

}
