/*
 * Fetches Q&A resources for one course project through the thread service and routes each outcome
 * to the view. Each getListData call starts its own request. A non-empty list goes to
 * showCompleteView, while an error, a null result or an empty list goes to showError. However a
 * request ends, the adapter status and the loading dialog are reset.
 */
package com.weldemex.zhixiang.core.ui.study.thread.course;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.module.study.thread.service.IThreadService;
import com.weldemex.zhixiang.core.module.study.thread.service.ThreadServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class CourseQAPresenter extends BaseRecyclePresenter implements CourseQAContract.Presenter {

    private CourseQAContract.View mView;
    private IThreadService mThreadService;
    /**
     * Fixed at construction and sent with every list request, so one presenter serves one course
     * project.
     */
    private int mCourseProjectId;

    public CourseQAPresenter(CourseQAContract.View view, int courseProjectId) {
        mThreadService = new ThreadServiceImpl();
        mView = view;
        mCourseProjectId = courseProjectId;
    }

    @Override
    public void getListData(int start) {
        // The argument is forwarded unchanged as the second parameter with a fixed 15 as the
        // third; no field records which position was loaded last.
        mThreadService.getCourseQAList(mCourseProjectId, start, 15)
                .doOnTerminate(() -> {
                    mView.changeAdapterMoreStatus(2);
                    mView.dismissLoadingDialog();
                })
                .subscribe(new BaseSubscriber<QAResultBean>(mSubscriptions) {
                    @Override
                    public void onError(ErrorResult.Error e) {
                        mView.showError();
                    }

                    @Override
                    public void onNext(QAResultBean qaResultBean) {
                        // An empty list is handled like a failure: a result holding zero resources
                        // calls showError rather than showCompleteView.
                        if (qaResultBean != null && qaResultBean.getResources() != null
                                && qaResultBean.getResources().size() != 0) {
                            mView.showCompleteView(qaResultBean.getResources());
                        } else {
                            mView.showError();
                        }
                    }
                });
    }

    @Override
    public void subscribe() {

    }
}
