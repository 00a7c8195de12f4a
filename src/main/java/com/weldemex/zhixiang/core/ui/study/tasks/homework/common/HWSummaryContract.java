/*
 * Declares the contract between the homework/exercise summary screen and its presenter. The
 * presenter issues status and summary requests keyed by course project and task ids, and the view
 * receives a status value, a summary to render, or an error signal.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface HWSummaryContract {
    interface Presenter extends IBasePresenter{
        void getHomeworkStatus(int courseProjectId, int homeworkId);
        void getHomeWorkSummary(int courseProjectId, int homeworkId, int mediaId);
        void getExerciseSummary(int courseProjectId, int exerciseId, int mediaId);
    }

    interface View extends IBaseView{
        void setHomeworkStatus(Integer status);
        void setTaskSummary(HWSummaryBean summary);
        void setSummaryError();
    }
}
