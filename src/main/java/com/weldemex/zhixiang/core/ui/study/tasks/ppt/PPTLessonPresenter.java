/*
 * Loads PPT lesson data for the view. getPPTList fetches a task and hands the "resource" list in
 * its content to showPTT. getTaskResource fetches the task's play resource and either starts the
 * player or reports a failed conversion. Both requests register their subscribers in
 * mSubscriptions and deliver results through getView(). subscribe is empty, so nothing loads until
 * a caller invokes one of these methods.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.ppt;

import com.weldemex.zhixiang.core.bean.study.task.CloudTaskResourceBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class PPTLessonPresenter extends BaseRecyclePresenter<PPTLessonContract.View> implements PPTLessonContract.Presenter {

    private final ITaskService mTaskService;
    private final ICourseService mCourseService;

    public PPTLessonPresenter() {
        this.mTaskService = new TaskServiceImpl();
        mCourseService = new CourseServiceImpl();
    }

    @Override
    public void getPPTList(int courseId, int taskId) {
        mTaskService.getTask(taskId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<LessonItemBean>(mSubscriptions, true) {
                    @Override
                    public void onNext(LessonItemBean lessonItemBean) {
                        // The content field arrives as a Gson LinkedTreeMap. If "resource" is not
                        // a list, the cast throws ClassCastException, and its elements are passed
                        // on as strings without being checked.
                        LinkedTreeMap content = (LinkedTreeMap) lessonItemBean.content;
                        getView().showPTT((List<String>) content.get("resource"));
                    }
                });
    }

    //获取任务课程及ppt制作的云视频
    @Override
    public void getTaskResource(int courseId, int taskId, int pptId) {
        // This request takes its token from ApiTokenUtils, while getPPTList uses
        // WeldemexApp.app.token.
        mCourseService.getTaskPlayResource(courseId, taskId, 0, pptId, ApiTokenUtils.getToken())
                .subscribe(new SimpleSubscriber<CloudTaskResourceBean>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(CloudTaskResourceBean bean) {
                        // With no cloud media nothing happens. Converted media loads the player
                        // with the resource number and token and shows the tools; unconverted
                        // media shows a transcoding-failed toast and hides them.
                        if(bean.getCloudMedia() != null){
                            if (bean.getCloudMedia().isFinishConvert()) {
                                getView().loadPlayer(bean.getResNo(),bean.getToken());
                                getView().setToolsVisible(true);
                            }else if (!bean.getCloudMedia().isFinishConvert()){
                                getView().showToast("转码失败！");
                                getView().setToolsVisible(false);
                            }
                        }

                    }
                });

    }

    @Override
    public void subscribe() {

    }

}
