/*
 * Feeds the lesson video player view with data from the course and school services: whether
 * playback must be secured, the in-video question markers, the report for an answered marker, and
 * the resource number, token and time limit that load the player. Every request is an Rx
 * Observable whose subscriber registers in the mSubscriptions set inherited from the base
 * presenter. Each result goes back to the view from its callback. subscribe() runs the protection
 * check, and the other methods are called with the current task or ids.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.video;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.setting.CourseSetting;
import com.weldemex.zhixiang.core.bean.study.task.CloudTaskResourceBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.MarkerItemResponse;
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.List;

import rx.Observable;

public class LessonVideoPlayerPresenter extends BaseRecyclePresenter<LessonVideoPlayerContract.View> implements LessonVideoPlayerContract.Presenter {

    private final ICourseService mCourseService;
    private final ISchoolService mSchoolService;

    public LessonVideoPlayerPresenter(LessonVideoPlayerContract.View view) {
        super(view);
        mCourseService = new CourseServiceImpl();
        mSchoolService = new SchoolServiceImpl();
    }

    @Override
    public void subscribe() {
        // 视频加密
        mSchoolService.isCourseProtectSyncOn()
                .subscribe(new BaseSubscriber<CourseSetting>(mSubscriptions) {
                    @Override
                    public void onNext(CourseSetting courseSetting) {
                        if (courseSetting.isVideoProtectionOn()) {
                            getView().setVideoSecure();
                        }
                    }

                    // If the remote setting cannot be fetched, the school service's locally held
                    // flag decides instead, so a failed request still secures playback when that
                    // flag is on.
                    @Override
                    public void onError(ErrorResult.Error error) {
                        //判断是否开启视频加密
                        if (mSchoolService.isVideoProtectOn()) {
                            getView().setVideoSecure();
                        }
                    }
                });
    }

    @Override
    public void initPlayQuestion(CourseTaskBean taskBean) {
        // Markers are requested by task id with the app-wide token, and the same taskBean is
        // handed back to the view so the list can be tied to the task it belongs to.
        mCourseService.getQuestionMarker(taskBean.id, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<List<QuestionMarker>>(mSubscriptions) {
                    @Override
                    public void onNext(List<QuestionMarker> list) {
                        getView().setQuestionMarkers(taskBean, list);
                    }

                    // On failure only a toast is shown, so the view keeps whatever markers it had
                    // before.
                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().showToast(error.message);
                    }
                });
    }

    @Override
    public void confirmQuestionAnswer(CourseTaskBean taskBean, MarkerItemResponse response) {
        // The answer is saved against the task id, and the returned ItemReport is shown to the
        // user as the result for that marker.
        mCourseService.saveQuestionMarkerResponse(taskBean.id, response, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<ItemReport>(mSubscriptions) {
                    @Override
                    public void onNext(ItemReport itemReport) {
                        getView().showQuestionMarkerReport(itemReport);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().showToast(error.message);
                    }
                });
    }

    @Override
    public void getTaskResource(int courseId, int taskId, int courseSetId, int classroomId, String taskType) {
        // Only the success path is handled here, and the resource number, token and time limit go
        // straight to the player; failures are left to SimpleSubscriber.
        getTaskPlayResourceObservable(courseId, taskId, courseSetId, classroomId, taskType)
                .subscribe(new SimpleSubscriber<CloudTaskResourceBean>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(CloudTaskResourceBean bean) {
                        getView().loadPlayer(bean.getResNo(), bean.getToken(), bean.getTimeLimit());
                    }
                });
    }

    /**
     * Chooses the endpoint by task type. "liveOpen" requests the open-task resource with courseId,
     * taskId and the fixed "escloud" value, ignoring courseSetId and classroomId. Any other type,
     * including null, uses the play-resource call with all four ids.
     */
    private Observable<CloudTaskResourceBean> getTaskPlayResourceObservable(int courseId, int taskId, int courseSetId, int classroomId, String taskType) {
        if (StringUtils.equals("liveOpen", taskType)) {
            return mCourseService.getOpenTaskResource(courseId, taskId, "escloud", WeldemexApp.app.token);
        } else {
            return mCourseService.getTaskPlayResource(courseId, taskId, courseSetId, classroomId, WeldemexApp.app.token);
        }
    }

}
