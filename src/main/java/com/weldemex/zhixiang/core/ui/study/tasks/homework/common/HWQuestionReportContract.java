/*
 * Pairs a view that shows a homework result report, or its failure, with a presenter that loads
 * that report by course, task and result id.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWReportBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

public interface HWQuestionReportContract {

    interface View extends IBaseView {

        void setHomeworkReport(HWReportBean summaryBean);

        void setHomeworkReportError();

    }

    interface Presenter extends IBasePresenter {
        void getHomeworkResultReport(int courseId, int taskId, int resultId);
    }
}
