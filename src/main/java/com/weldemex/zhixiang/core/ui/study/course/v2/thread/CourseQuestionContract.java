/*
 * Pairs a presenter that fetches a page of course threads from an offset with a view that receives
 * the fetched list.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread;

import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface CourseQuestionContract {

    interface Presenter extends IBasePresenter {
        void getCourseThreadList(int start);
    }

    interface View extends IBaseView {

        void getCourseThreadListSuc(List<QAResultBean.ResourcesBean> list);
    }
}
