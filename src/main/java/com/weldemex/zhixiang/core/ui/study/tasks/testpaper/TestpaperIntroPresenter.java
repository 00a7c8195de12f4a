/*
 * Drives the test-paper intro screen for one course task. subscribe() fetches the task's lesson
 * item, stores it in mLessonItem, then uses its mediaId to fetch the test paper info. Both
 * requests run on the io scheduler, and the view gets the result on the main thread.
 * getTestStatus() asks the assessment service to start answering, then either lets the view start
 * the test or closes the screen. Each subscriber is built with the inherited mSubscriptions.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.assessment.bean.AssessmentDataBean;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperInfo;
import com.weldemex.zhixiang.core.module.study.assessment.service.AssessmentServiceImpl;
import com.weldemex.zhixiang.core.module.study.assessment.service.IAssessmentService;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.testpaper.service.ITestpaperService;
import com.weldemex.zhixiang.core.module.study.tasks.testpaper.service.TestpaperServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestpaperIntroPresenter extends BaseRecyclePresenter<TestpaperIntroContract.View> implements TestpaperIntroContract.Presenter {

    private final ITaskService mTaskService = new TaskServiceImpl();
    private final ITestpaperService mTestpaperService = new TestpaperServiceImpl();
    private final IAssessmentService mAssessmentService = new AssessmentServiceImpl();
    /**
     * The task given at construction: its id keys the lesson and test paper requests, and its
     * courseId goes to startAnswer.
     */
    private CourseTaskBean mTask;
    /**
     * Assigned only inside subscribe's flatMap, before the test paper request starts; both render
     * paths read it.
     */
    private LessonItemBean mLessonItem;

    public TestpaperIntroPresenter(TestpaperIntroContract.View view, CourseTaskBean task) {
        super(view);
        mTask = task;
    }

    @Override
    public void subscribe() {
        getLessonItem()
                .flatMap(lessonItem -> {
                    mLessonItem = lessonItem;
                    // The second request needs the lesson item's mediaId, so flatMap starts it
                    // only after the first emits, and a failure in either reaches the single
                    // onError below.
                    return getTestpaperIntro(lessonItem.mediaId);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TestpaperInfo>(mSubscriptions) {
                    @Override
                    public void onCompleted() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onNext(TestpaperInfo testpaperInfo) {
                        getView().setLessonItem(mLessonItem);
                        getView().showTestButton(testpaperInfo, mLessonItem.mediaId);
                        getView().renderTestpaperIntro(testpaperInfo);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // A closed course is recognised by this exact message key: the integer 73
                        // is posted on the default EventBus, a toast is shown and the screen
                        // closes. Any other error keeps the screen open in its error state and
                        // toasts the server message.
                        if (StringUtils.equals(error.message, "exception.course.closed_course")) {
                            EventBus.getDefault().post(73);
                            getView().showToast(StringUtils.getString(R.string.course_is_closed_and_learn));
                            getView().close();
                        } else {
                            getView().showError();
                            getView().showToast(error.message);
                        }
                    }
                });
    }

    @Override
    public void getTestStatus(int testpaperId) {
        // Neither subscribeOn nor observeOn is applied here, so the callbacks run on whatever
        // thread the service's Observable emits on.
        mAssessmentService.startAnswer(testpaperId, 0, 0, mTask.courseId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<AssessmentDataBean>(mSubscriptions) {
                    @Override
                    public void onNext(AssessmentDataBean assessmentDataBean) {
                        getView().startTest();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // Code 5002219 shows the server message in a dialog whose exit-test button
                        // dismisses it and closes the screen. Every other error toasts a fixed
                        // message and closes at once, so no failure leaves the intro open.
                        if (error.code == 5002219) {
                            getView().showErrorDialog(error.message, StringUtils.getString(R.string.exit_test), null, dialog -> {
                                dialog.dismiss();
                                getView().close();
                            });
                        } else {
                            ToastUtils.showShort("获取考试信息出错");
                            getView().close();
                        }
                    }
                });
    }

    @Override
    public void getLesson(TestpaperInfo testpaperInfo) {
        // Refetches the lesson item and re-renders with the given test paper info, but rendering
        // reads mLessonItem, which only subscribe's chain assigns.
        getLessonItem().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LessonItemBean>(mSubscriptions) {
            @Override
            public void onNext(LessonItemBean lessonItemBean) {
                getView().setLessonItem(mLessonItem);
                getView().showTestButton(testpaperInfo, mLessonItem.mediaId);
                getView().renderTestpaperIntro(testpaperInfo);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                getView().showError();
                getView().showToast(error.message);
            }
        });
    }

    /**
     * Passes "task", the task id and the token from ApiTokenUtils along with the media id,
     * subscribed on the io scheduler.
     */
    private Observable<TestpaperInfo> getTestpaperIntro(int mediaId) {
        return mTestpaperService.getTestpaperInfo(mediaId, "task", mTask.id, ApiTokenUtils.getToken())
                .subscribeOn(Schedulers.io());
    }


    private Observable<LessonItemBean> getLessonItem() {
        return mTaskService.getTask(mTask.id, WeldemexApp.app.token).subscribeOn(Schedulers.io());
    }


}
