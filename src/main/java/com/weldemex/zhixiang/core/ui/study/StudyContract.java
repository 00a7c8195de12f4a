/*
 * Contract between the study page and its presenter: the presenter adds nothing to IBasePresenter,
 * and the view adds one callback that receives the user's live sessions.
 */
package com.weldemex.zhixiang.core.ui.study;

import com.weldemex.zhixiang.core.bean.study.task.MyLive;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface StudyContract {
    interface Presenter extends IBasePresenter {

    }

    interface View extends IBaseView {

        void getMyLiveSuc(List<MyLive> myLives);

    }
}
