/*
 * Pairs the view callbacks of a paged question-and-discussion list, which receive either a failure
 * signal or a page of resources, with the presenter request that takes a starting offset.
 */
package com.weldemex.kuozhi.core.ui.study.thread.classroom;

import com.weldemex.kuozhi.core.bean.study.thread.QAResultBean;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

public interface ClassroomQAContract {

    interface View extends IBaseView {

        void setListDataError();

        void setListDataSuccess(List<QAResultBean.ResourcesBean> data);

    }

    interface Presenter extends IBasePresenter {

        void getListData(int start);

    }
}
