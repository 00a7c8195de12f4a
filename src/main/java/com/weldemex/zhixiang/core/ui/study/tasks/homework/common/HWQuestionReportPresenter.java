/*
 * Loads a homework report through the homework service and hands the result to the report view. A
 * single request subscribes with a BaseSubscriber built from the base presenter's mSubscriptions.
 * When the stream terminates, the loading dialog is dismissed. Each delivered report goes to
 * setHomeworkReport, or to setHomeworkReportError when it cannot be used.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWReportBean;
import com.weldemex.zhixiang.core.module.study.tasks.homework.service.HomeworkServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.homework.service.IHomeworkService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import rx.functions.Action0;

public class HWQuestionReportPresenter extends BaseRecyclePresenter<HWQuestionReportContract.View> implements HWQuestionReportContract.Presenter {
    private HWQuestionReportContract.View mView;
    private IHomeworkService mHomeworkService = new HomeworkServiceImpl();

    public HWQuestionReportPresenter(HWQuestionReportContract.View view){
        this.mView = view;
    }
    @Override
    public void getHomeworkResultReport(int courseId, int resultId, int homeworkId) {
        mHomeworkService.getHomeworkReport(courseId, resultId, homeworkId)
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        mView.dismissLoadingDialog();
                    }
                })
                .subscribe(new BaseSubscriber<HWReportBean>(mSubscriptions) {
                    @Override
                    public void onNext(HWReportBean report) {
                        // A null report, or one whose id is 0, is shown as an error rather than
                        // rendered.
                        if (report == null || report.getId() == 0) {
                            mView.setHomeworkReportError();
                        }else {
                            mView.setHomeworkReport(report);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        mView.setHomeworkReportError();
                    }
                });
    }

}
