/*
 * Lets the study screen's presenter hand today's live sessions to its view through getMyLiveSuc;
 * the presenter adds no methods of its own.
 */
package com.weldemex.kuozhi.core.ui.study;

import com.weldemex.kuozhi.core.bean.study.task.MyLive;
import com.weldemex.kuozhi.core.ui.base.IBasePresenter;
import com.weldemex.kuozhi.core.ui.base.IBaseView;

import java.util.List;

public interface StudyContract {
    interface Presenter extends IBasePresenter {

    }

    interface View extends IBaseView {
        void getMyLiveSuc(List<MyLive> list);
    }
}
