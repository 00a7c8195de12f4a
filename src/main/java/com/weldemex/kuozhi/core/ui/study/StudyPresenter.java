/*
 * Loads the live sessions scheduled for today and hands them to the study view. subscribe is the
 * only entry point, and StudyFragment calls it on every refresh.
 */
package com.weldemex.kuozhi.core.ui.study;

import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.study.task.MyLive;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.util.List;

public class StudyPresenter extends BaseRecyclePresenter  implements StudyContract.Presenter {
    private ITaskService mTaskService;
    private StudyContract.View mView;

    public StudyPresenter(StudyContract.View view) {
        mTaskService = new TaskServiceImpl();
        mView = view;
    }

    @Override
    public void subscribe() {
        // The window runs from today's start to today's end, as strings built by TimeUtils at call
        // time, so a refresh after midnight asks for the new day.
        String startTime = TimeUtils.getTodayStartTime();
        String endTime = TimeUtils.getTodayEndTime();
        mTaskService.getMyLive(startTime, endTime, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<List<MyLive>>(mSubscriptions) {
            @Override
            public void onNext(List<MyLive> list) {
                mView.getMyLiveSuc(list);
            }

            @Override
            public void onError(ErrorResult.Error e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the loading state after the base handling; in StudyFragment this also
                // finishes the pull-to-refresh.
                mView.dismissLoadingDialog();
            }
        });
    }
}
