/*
 * Loads one exercise project and its module list in parallel and drives the study view from the
 * combined result. The zip combiner stores the project and membership flag, pushes cover and
 * title, and checks access. onNext then asks the view to build its pages, so getExercise() is
 * non-null only after that combiner has run.
 */
package com.weldemex.kuozhi.core.ui.study.itembank.exercises.study;

import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.kuozhi.core.module.study.itembank.exercises.unjoin.service.IItemBankExerciseService;
import com.weldemex.kuozhi.core.module.study.itembank.exercises.unjoin.service.ItemBankExerciseServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ItemBankExerciseStudyPresenter extends BaseRecyclePresenter<ItemBankExerciseStudyContract.View>
        implements ItemBankExerciseStudyContract.Presenter {

    private int mExerciseId;
    private ItemBankExercisesProject mExercisesProject;

    private ItemBankExerciseStudyContract.View mView;

    private IItemBankExerciseService mItemBankExercisesService = new ItemBankExerciseServiceImpl();

    private boolean mIsMember;

    public ItemBankExerciseStudyPresenter(ItemBankExerciseStudyContract.View view, int exerciseId) {
        super(view);
        this.mView = view;
        this.mExerciseId = exerciseId;
    }

    @Override
    public void subscribe() {
        // zip emits only once both requests have returned; if either fails, the combiner and
        // onNext are skipped and the error goes to BaseSubscriber. The combiner keeps the project
        // as state and passes only the module list on.
        Observable<List<ExerciseModule>> exercisesMembersObservable = Observable.zip(
                    // 题库练习数据 和 模块列表
                    mItemBankExercisesService.getItemBankExercises(mExerciseId, ApiTokenUtils.getToken()),
                    mItemBankExercisesService.getItemBankExercisesModules(mExerciseId, ApiTokenUtils.getToken()),
                    (exercisesProject, exerciseModules) -> {
                mExercisesProject = exercisesProject;
                mIsMember = mExercisesProject.isMember();
                mView.showCover(mExercisesProject.getCover().large);
                mView.showTitle(mExercisesProject.getTitle());
                initProjectStatusOrUserJoinStatus();
                return exerciseModules;
            });

        exercisesMembersObservable
                .subscribe(new BaseSubscriber<List<ExerciseModule>>(mSubscriptions){
                    @Override
                    public void onNext(List<ExerciseModule> exerciseModules) {
                        // The page list is rebuilt on each emission, and the project passed is the
                        // one the combiner has just stored.
                        mView.showFragments(
                                initProjectFragmentModules(),
                                mExercisesProject,
                                exerciseModules);
                    }
                });
    }

    private void initProjectStatusOrUserJoinStatus() {
        // The access message is shown only to members whose access code is anything other than
        // "success"; non-members never see it.
        if (mIsMember && !"success".equals(mExercisesProject.getAccess().code)) {
            mView.showToast(mExercisesProject.getAccess().msg);
        }
    }

    /**
     * 模块
     */
    private List<ItemBankExerciseStudyEnum> initProjectFragmentModules() {
        // Always returns the single catalogue page, so the view hides its tab strip.
        List<ItemBankExerciseStudyEnum> fragmentModules = new ArrayList<>();
        // 学习中心只显示目录
        fragmentModules.add(ItemBankExerciseStudyEnum.TASKS_GAMMA);
        return fragmentModules;
    }

    @Override
    public ItemBankExercisesProject getExercise() {
        return mExercisesProject;
    }
}
