/*
 * Pairs a view that receives a user's asked and answered question lists with a presenter that
 * requests each list separately.
 */
package com.weldemex.zhixiang.core.ui.study.thread.my;

import com.weldemex.zhixiang.core.bean.study.thread.MyQAListBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface MyQAContract {

    interface View extends IBaseView {
        /**
         * Called with the list produced by requestAskData.
         */
        void showAskComplete(List<MyQAListBean> myQAListBeans);

        void showAnswerComplete(List<MyQAListBean> myQAListBeans);
    }

    interface Presenter extends IBasePresenter {
        void requestAskData();

        void requestAnswerData();
    }
}
