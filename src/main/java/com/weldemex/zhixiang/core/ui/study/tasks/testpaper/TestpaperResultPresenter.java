/*
 * Fetches one test paper result by id for the view and, on request, the paper's info that decides
 * whether face-in applies to a redo. Both calls pass the current API token and register their
 * subscribers with mSubscriptions from the base presenter, and every outcome is reported back only
 * through view callbacks.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperInfo;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperResult;
import com.weldemex.zhixiang.core.module.study.tasks.testpaper.service.ITestpaperService;
import com.weldemex.zhixiang.core.module.study.tasks.testpaper.service.TestpaperServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class TestpaperResultPresenter extends BaseRecyclePresenter implements TestpaperResultContract.Presenter {


    TestpaperResultContract.View mView;
    int mResultId;
    private ITestpaperService mTestpaperService = new TestpaperServiceImpl();


    public TestpaperResultPresenter(TestpaperResultContract.View view, int resultId) {
        this.mView = view;
        mResultId = resultId;
    }

    @Override
    public void subscribe() {
        // Called by loadData and by the reload control. onNext renders the result, onCompleted
        // hides the loading state, and onError switches the view to the error state.
        mTestpaperService.getTestpaperResult(mResultId, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<TestpaperResult>(mSubscriptions) {
                    @Override
                    public void onCompleted() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        mView.showError();
                    }

                    @Override
                    public void onNext(TestpaperResult testpaperResult) {
                        mView.renderTestpaperResult(testpaperResult);
                    }
                });
    }

    @Override
    public void getTestpaperIntro(int testpaperId,int taskId) {
        // Asks for the paper's info in the "task" context, with task id 0 when there is no task.
        mTestpaperService.getTestpaperInfo(testpaperId, "task", taskId, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<TestpaperInfo>(mSubscriptions) {
                    @Override
                    public void onNext(TestpaperInfo testpaperInfo) {
                        // When the info carries no task, or the request fails, face-in is reported
                        // as enabled, so a redo tap shows the dialog instead of the test screen.
                        if (testpaperInfo.task != null){
                            mView.showEnableFaceIn(testpaperInfo.task.getEnableFacein());
                        }else {
                            mView.showEnableFaceIn(true);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error e) {
                        mView.showEnableFaceIn(true);

                    }
                });
    }
}
