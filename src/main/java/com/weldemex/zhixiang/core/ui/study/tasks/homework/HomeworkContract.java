/*
 * Defines the homework view and presenter pair. The presenter fetches a new homework or a stored
 * result and posts the answers. The view receives the loaded data, a load failure, or the
 * submission outcome, with the new result id passed on success.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework;

import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface HomeworkContract {
    interface View extends IBaseView {
        void setHomework(HWBean data);

        void setHomeworkError();

        void postResultSuccess(String resultID);

        void postResultError();
    }

    interface Presenter extends IBasePresenter {
        void getHomework(int homeworkId, int taskId);

        void getHomeworkResult(int homeworkId, int resultId);

        void postHomeworkResult(int homeworkId, int resultId, List<HWQuestionBean> questions);
    }
}
