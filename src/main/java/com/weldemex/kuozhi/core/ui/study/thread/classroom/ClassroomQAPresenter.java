/*
 * Fetches one page of a classroom's questions and discussions from the thread service and reports
 * the result to the view. Each request asks for 20 items from the given offset, and a null or
 * empty list is reported the same way as a failure. dismissLoadingDialog runs once the request
 * terminates, whether it succeeded or failed.
 */
package com.weldemex.kuozhi.core.ui.study.thread.classroom;

import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.study.thread.QAResultBean;
import com.weldemex.kuozhi.core.module.study.thread.service.IThreadService;
import com.weldemex.kuozhi.core.module.study.thread.service.ThreadServiceImpl;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

public class ClassroomQAPresenter extends BaseRecyclePresenter implements ClassroomQAContract.Presenter {
    private int mClassroomId;
    private ClassroomQAContract.View mView;
    private IThreadService mThreadService = new ThreadServiceImpl();

    public ClassroomQAPresenter(int classroomId, ClassroomQAContract.View view) {
        this.mClassroomId = classroomId;
        this.mView = view;
    }

    @Override
    public void getListData(int start) {
        // The page size is fixed at 20, and start is the number of items the caller already holds.
        mThreadService.getClassroomQAList(mClassroomId, start, 20)
                .doOnTerminate(() -> mView.dismissLoadingDialog())
                .subscribe(new BaseSubscriber<QAResultBean>(mSubscriptions) {
                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.setListDataError();
                    }

                    @Override
                    public void onNext(QAResultBean result) {
                        // Missing or empty resources go to setListDataError, so the view never
                        // receives an empty success.
                        if (result.getResources() == null || result.getResources().size() == 0){
                            mView.setListDataError();
                        } else {
                            mView.setListDataSuccess(result.getResources());
                        }
                    }
                });

    }

    @Override
    public void subscribe() {

    }
}
