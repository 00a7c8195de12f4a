/*
 * Fetches a slide lesson's content through the task and course services and returns it to the
 * view. The result is either an image URL list via showPTT or a resource number and token via
 * loadPlayer. Each request's subscriber is tied to mSubscriptions from the base presenter.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.ppt;

import com.weldemex.kuozhi.core.bean.study.task.CloudTaskResourceBean;
import com.weldemex.kuozhi.core.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class PPTLessonPresenter extends BaseRecyclePresenter implements
        PPTLessonContract.Presenter {

    private ITaskService mTaskService;
    private PPTLessonContract.View mView;
    private ICourseService mCourseService;

    /**
     * Each presenter creates its own service instances and keeps the view it reports to.
     */
    public PPTLessonPresenter(PPTLessonContract.View view) {
        this.mTaskService = new TaskServiceImpl();
        this.mCourseService = new CourseServiceImpl();
        mView = view;
    }

    @Override
    public void getPPTList(int courseId, int taskId) {
        // courseId is not used by this request; the task is fetched by id with the app token.
        mTaskService.getTask(taskId, WeldemexApp.app.token)
                .subscribe(
                        new BaseSubscriber<LessonItemBean>(mSubscriptions) {
                            @Override
                            public void onNext(LessonItemBean o) {
                                // The content arrives as a Gson-parsed map, and its resource entry
                                // is passed on as the image list; a missing entry gives null,
                                // which showPTT answers with a toast.
                                LinkedTreeMap taskContent = (LinkedTreeMap) o.content;
                                mView.showPTT(((List<String>) taskContent.get("resource")));
                            }
                        }
                );
    }

    @Override
    public void getTaskResource(int courseId, int taskId, int isTrail) {
        // The third argument is fixed at 0 while isTrail is passed through as given; a successful
        // response becomes a player load in the view.
        mCourseService.getTaskPlayResource(courseId, taskId, 0, isTrail, ApiTokenUtils.getToken())
                .subscribe(
                        new SimpleSubscriber<CloudTaskResourceBean>(mSubscriptions,true) {
                            @Override
                            public void onSuccess(CloudTaskResourceBean cloudTaskResourceBean) {
                                mView.loadPlayer(cloudTaskResourceBean.getResNo(),
                                        cloudTaskResourceBean.getToken());
                            }
                        }
                );
    }

    @Override
    public void subscribe() {

    }
}
