/*
 * Fetches task state for the summary screen through a SummaryService created in the constructor,
 * and reports each outcome to the view. The two summary requests show a loading dialog when
 * subscribed and close it in onNext or onError. They then send either setTaskSummary or
 * setSummaryError. The status request passes its Integer straight to setHomeworkStatus. Each
 * subscriber is built with the base presenter's mSubscriptions.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.zhixiang.core.module.study.tasks.summary.service.SummaryService;
import com.weldemex.zhixiang.core.module.study.tasks.summary.service.SummaryServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import rx.functions.Action0;

public class HWSummaryPresenter extends BaseRecyclePresenter<HWSummaryContract.View> implements HWSummaryContract.Presenter {
    private HWSummaryContract.View mView;
    private SummaryService mSummaryService;

    public HWSummaryPresenter(HWSummaryContract.View view){
        this.mView = view;
        mSummaryService = new SummaryServiceImpl();
    }
    @Override
    public void getHomeworkStatus(int courseProjectId, int homeworkId) {
        // doOnTerminate dismisses the loading dialog on completion or error. onError is not
        // overridden, so a failure reaches only BaseSubscriber's own handling and the view
        // receives no status callback.
        mSummaryService.getHomeworkStatus(courseProjectId, homeworkId)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        mView.dismissLoadingDialog();
                    }
                })
                .subscribe(new BaseSubscriber<Integer>(mSubscriptions) {
                    @Override
                    public void onNext(Integer doTimes) {
                        mView.setHomeworkStatus(doTimes);
                    }

                });
    }

    @Override
    public void getHomeWorkSummary(int courseProjectId, int homeworkId, int mediaId) {
        mSummaryService.getHomeworkSummary(courseProjectId, homeworkId, mediaId)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoadingDialog("");
                    }
                })
                .subscribe(new BaseSubscriber<HWSummaryBean>(mSubscriptions) {
                    @Override
                    public void onNext(HWSummaryBean taskSummaryBean) {
                        // The dialog is closed before the bean is checked, so it goes away on both
                        // the success path and the empty path.
                        mView.dismissLoadingDialog();
                        // A null bean, or one without task info, is shown as an error, because
                        // both render methods in the fragment call getTaskInfo() without a null
                        // check.
                        if (taskSummaryBean == null || taskSummaryBean.getTaskInfo() == null) {
                            mView.setSummaryError();
                            return;
                        }
                        mView.setTaskSummary(taskSummaryBean);
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        // The base class handling runs first; then the dialog is closed and the
                        // empty page is shown.
                        super.onError(e);
                        mView.dismissLoadingDialog();
                        mView.setSummaryError();
                    }
                });
    }

    @Override
    public void getExerciseSummary(int courseProjectId, int exerciseId, int mediaId) {
        // Same flow as getHomeWorkSummary, but it calls the service's getExerciseSummary.
        mSummaryService.getExerciseSummary(courseProjectId, exerciseId, mediaId)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mView.showLoadingDialog("");
                    }
                })
                .subscribe(new BaseSubscriber<HWSummaryBean>(mSubscriptions) {
                    @Override
                    public void onNext(HWSummaryBean taskSummaryBean) {
                        mView.dismissLoadingDialog();
                        if (taskSummaryBean == null || taskSummaryBean.getTaskInfo() == null) {
                            mView.setSummaryError();
                            return;
                        }
                        mView.setTaskSummary(taskSummaryBean);
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        super.onError(e);
                        mView.dismissLoadingDialog();
                        mView.setSummaryError();
                    }
                });
    }
}
