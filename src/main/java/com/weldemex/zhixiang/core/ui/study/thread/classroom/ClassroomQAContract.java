/*
 * Declares the paired presenter and view for the classroom discussion list. The presenter fetches
 * a page from a start offset, and the view receives either an error or that page with paging
 * numbers.
 */
package com.weldemex.zhixiang.core.ui.study.thread.classroom;

import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface ClassroomQAContract {
    interface Presenter extends IBasePresenter {
        void getListData(int start);
    }

    interface View extends IBaseView {
        void setListDataError();

        /**
         * The presenter fills start with the response's paging offset and limit with its paging
         * total.
         */
        void setListDataSuccess(List<QAResultBean.ResourcesBean> list, int start, int limit);
    }
}
