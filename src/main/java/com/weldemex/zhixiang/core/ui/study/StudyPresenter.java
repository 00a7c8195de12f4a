/*
 * Loads the user's live sessions for a time window around today and passes them to the view.
 * subscribe builds the window and calls the task service with the current API token. It forwards
 * the returned list to getMyLiveSuc and closes the view's loading dialog when the request
 * finishes.
 */
package com.weldemex.zhixiang.core.ui.study;

import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.task.MyLive;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

public class StudyPresenter extends BaseRecyclePresenter<StudyContract.View> implements StudyContract.Presenter {
    /**
     * Service created once in the constructor and reused by every subscribe call.
     */
    private final ITaskService mTaskService;

    public StudyPresenter(StudyContract.View view) {
        super(view);
        mTaskService = new TaskServiceImpl();
    }


    @Override
    public void subscribe() {
        // The window edges come from TimeUtils with offsets of -3 and 3 relative to today. They
        // are passed to the service as strings.
        String startTime = TimeUtils.getTodayStartTime(-3);
        String endTime = TimeUtils.getTodayEndTime(3);
        mTaskService.getMyLive(startTime, endTime, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<List<MyLive>>() {
            @Override
            public void onNext(List<MyLive> myLives) {
                getView().getMyLiveSuc(myLives);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the loading dialog only after the base finish handling has run.
                getView().dismissLoadingDialog();
            }
        });
    }
}
