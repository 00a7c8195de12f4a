/*
 * Loads data for the intro screen with two chained requests on the io scheduler: first the task's
 * lesson item, then the paper info for that item's mediaId. Results are delivered on the main
 * thread. On success it stores the lesson item on the view, picks the one-attempt or unlimited
 * button render by doTimes, and then renders the intro. An error shows the error state and a
 * toast.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.testpaper;

import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.core.bean.study.tasks.testpaper.TestpaperInfo;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.module.study.tasks.testpaper.service.ITestpaperService;
import com.weldemex.kuozhi.core.module.study.tasks.testpaper.service.TestpaperServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TestpaperIntroPresenter extends BaseRecyclePresenter implements TestpaperIntroContract.Presenter {

    TestpaperIntroContract.View mView;
    CourseTaskBean mTask;
    /**
     * Written inside flatMap on the io thread and read later in onNext on the main thread.
     */
    LessonItemBean mLessonItem;
    private ITaskService mTaskService = new TaskServiceImpl();
    private ITestpaperService mTestpaperService = new TestpaperServiceImpl();

    public TestpaperIntroPresenter(TestpaperIntroContract.View view, CourseTaskBean task) {
        this.mTask = task;
        this.mView = view;
    }

    @Override
    public void subscribe() {
        // flatMap needs the lesson item's mediaId before the paper request can start, so the two
        // requests run one after the other.
        getLessonItem()
                .flatMap(new Func1<LessonItemBean, Observable<TestpaperInfo>>() {
                    @Override
                    public Observable<TestpaperInfo> call(LessonItemBean lessonItemBean) {
                        // Saved here because onNext receives only the paper info.
                        mLessonItem = lessonItemBean;
                        return getTestpaperIntro(lessonItemBean.mediaId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TestpaperInfo>(mSubscriptions) {
                    @Override
                    public void onCompleted() {
                        // Loading is hidden only on completion; on error the error view replaces
                        // it instead.
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(TestpaperInfo testpaperInfo) {
                        mView.setLessonItem(mLessonItem);
                        // doTimes 1 means a single attempt and gets the countdown logic, and any
                        // other value uses the unlimited rules. The mediaId serves as the test id,
                        // and the button is rendered before the intro.
                        if (testpaperInfo.task.activity.testpaperInfo.getDoTimes() == 1) {
                            mView.renderDoOneTimeButton(testpaperInfo, mLessonItem.mediaId);
                        } else {
                            mView.renderNoLimitTimeButton(testpaperInfo, mLessonItem.mediaId);
                        }
                        mView.renderTestpaperIntro(testpaperInfo);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.showError();
                        mView.showToast(error.message);
                    }
                });
    }

    private Observable<TestpaperInfo> getTestpaperIntro(int mediaId) {
        // Requests the paper in the "task" context for this task id. It uses the ApiTokenUtils
        // token, while getLessonItem uses WeldemexApp.app.token.
        return mTestpaperService.getTestpaperInfo(mediaId, "task", mTask.id, ApiTokenUtils.getToken()).subscribeOn(Schedulers.io());
    }

    /**
     * Fetches the task by id; its lesson item supplies the mediaId that is then used as the paper
     * id.
     */
    private Observable<LessonItemBean> getLessonItem() {
        return mTaskService.getTask(mTask.id, WeldemexApp.app.token).subscribeOn(Schedulers.io());
    }
}
