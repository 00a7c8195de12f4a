/*
 * Fetches the user's asked or answered question lists from the thread service and passes each
 * result to the view. Both requests use the same pattern, differing only in the service call and
 * the view method that receives the list.
 */
package com.weldemex.zhixiang.core.ui.study.thread.my;

import com.weldemex.zhixiang.core.bean.study.thread.MyQAListBean;
import com.weldemex.zhixiang.core.module.study.thread.service.IThreadService;
import com.weldemex.zhixiang.core.module.study.thread.service.ThreadServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

class MyQAPresenter extends BaseRecyclePresenter implements MyQAContract.Presenter {
    private MyQAContract.View mView;

    /**
     * Each presenter creates its own service instance.
     */
    private IThreadService mThreadService = new ThreadServiceImpl();

    MyQAPresenter(MyQAContract.View view) {
        mView = view;
    }

    @Override
    public void requestAskData() {
        // Arguments are 0 and 1000 plus the app-wide token. The subscriber is registered with
        // mSubscriptions; onFinish dismisses the loading dialog and onNext hands the list to
        // showAskComplete.
        mThreadService.getQAMyAskList(0,1000, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<List<MyQAListBean>>(mSubscriptions, true) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(List<MyQAListBean> myQAListBeans) {
                        mView.showAskComplete(myQAListBeans);
                    }
                });
    }

    @Override
    public void requestAnswerData() {
        // Mirrors requestAskData but calls the answer-list endpoint and delivers the list to
        // showAnswerComplete.
        mThreadService.getQAMyAnswerList(0,1000, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<List<MyQAListBean>>(mSubscriptions, true) {
                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(List<MyQAListBean> myQAListBeans) {
                        mView.showAnswerComplete(myQAListBeans);
                    }
                });
    }
}
