/*
 * Fetches the introduction for either an exercise task or an item-bank chapter, and sends a title,
 * the per-type item counts and a total to the view. Both services are created in the constructor.
 * Each getter subscribes with a SimpleSubscriber and calls the same view.show on success. The two
 * paths differ only in where they read the title and the total.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.exercise;

import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseIntro;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.IItemBankExerciseStudyService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.ItemBankExerciseStudyServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.exercise.service.ExerciseServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.exercise.service.IExerciseService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

public class ExerciseIntroducePresenter extends BaseRecyclePresenter<ExerciseIntroduceContract.View> implements ExerciseIntroduceContract.Presenter {
    private final IExerciseService mExerciseService;
    private final IItemBankExerciseStudyService mItemBankService;

    public ExerciseIntroducePresenter(ExerciseIntroduceContract.View view) {
        super(view);
        this.mExerciseService = new ExerciseServiceImpl();
        this.mItemBankService = new ItemBankExerciseStudyServiceImpl();
    }

    @Override
    public void getExerciseIntro(int exerciseId, int courseTaskId) {
        mExerciseService.getExerciseIntro(exerciseId, courseTaskId)
                .subscribe(new SimpleSubscriber<HWSummaryBean>() {
                    @Override
                    public void onSuccess(HWSummaryBean response) {
                        // For an exercise, the title, the counts and the total all come from the
                        // task info; the total is its own getItemCount, not a sum over the counts.
                        getView().show(response.getTaskInfo().getName(), response.getTaskInfo().getItemCounts(), response.getTaskInfo().getItemCount());
                    }
                });
    }

    @Override
    public void getItemBankIntro(int itemBankId, int chapterId, int courseTaskId) {
        mItemBankService.getItemBankIntro(itemBankId, chapterId, courseTaskId)
                .subscribe(new SimpleSubscriber<ExerciseIntro>() {
                    @Override
                    public void onSuccess(ExerciseIntro response) {
                        // For an item bank, the chapter name serves as the title, and the total is
                        // read from the counts object itself.
                        getView().show(response.getChapterName(), response.getItemCounts(), response.getItemCounts().getTotal());
                    }
                });
    }
}
