/*
 * Pairs the course Q&A list screen's view callbacks with a presenter that loads
 * question-and-answer resources one page request at a time.
 */
package com.weldemex.zhixiang.core.ui.study.thread.course;

import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface CourseQAContract {

    interface View extends IBaseView {

        void showCompleteView(List<QAResultBean.ResourcesBean> qaList);

        void showError();

        /**
         * The int is passed through as given; CourseQAPresenter calls it with 2 whenever a list
         * request ends.
         */
        void changeAdapterMoreStatus(int type);

        void goToDiscussDetailActivity(QAResultBean.ResourcesBean bean);
    }

    interface Presenter extends IBasePresenter {

        void getListData(int page);
    }
}
