/*
 * MVP contract for taking an exercise: the presenter loads a fresh exercise or a stored result and
 * posts the answers, and the view receives the loaded set or the outcome of the submit.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.exercise;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface ExerciseContract {

    interface View extends IBaseView {
        void setExercise(HWBean hwEntity);

        /**
         * resultId is the id of the saved result, which the view passes on to the answer-analysis
         * screen.
         */
        void postResultSuccess(String resultId);

        void postResultError();
    }


    interface Presenter extends IBasePresenter {
        void getExercise(int mediaId, int taskId);

        void getExerciseResult(int mediaId, int resultId);

        /**
         * resultId is the attempt id from the loaded HWBean, and questionList is the flattened
         * list carrying the user's answers.
         */
        void postExerciseResult(int mediaId, int resultId, List<HWQuestionBean> questionList);
    }
}
