/*
 * Hosts a course's discussion and Q&A screen as a learning task, and can mark that task as
 * finished. The task and project arrive as intent extras. They drive three optional parts: an AI
 * assistant widget, a task finish helper that exists only for non-preview discussion tasks, and a
 * draggable float view whose callback triggers finishing. Finish outcomes go out over EventBus:
 * sticky type 4 carries the task and type 66 carries the finish event. After a successful child
 * screen, onActivityResult either sticky-finishes the open discussion task or just re-posts the
 * task.
 */
package com.weldemex.zhixiang.core.ui.study.thread.course;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.aiassistant.entity.MetaData;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.tasks.common.dragfloat.helper.FloatViewManager;

import org.greenrobot.eventbus.EventBus;

public class TaskCourseQAActivity extends CourseQAActivity {

    /**
     * Intent key that launch sets to true; an intent without it reads as false, so the finish
     * helper is never built.
     */
    public static final String IS_DISCUSS_TASK = "is_discuss_task";

    private boolean isDiscussTask = false;

    private CourseTaskBean mCourseTask;

    private CourseProject mCourseProject;
    /**
     * Stays null unless initView sees a discussion task with both beans present and the task not
     * in preview, so each use checks it for null.
     */
    private BaseTaskFinishHelper mTaskFinishHelper;

    private FloatViewManager mFloatViewManager;

    /**
     * finish任务时候是否打开弹窗
     */
    private boolean mShowDialog;

    /**
     * Bundles the lesson id, course id, task and project as extras under fixed keys that initData
     * and the parent screen read back.
     */
    public static void launch(Context context, int lessonId, int courseId, CourseTaskBean courseTaskBean, CourseProject courseProject) {
        Intent intent = new Intent();
        intent.putExtra(IS_DISCUSS_TASK, true);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("course_task", courseTaskBean);
        intent.putExtra("course_project", courseProject);
        intent.setClass(context, TaskCourseQAActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Tablets follow the sensor and may rotate; phones are locked to portrait.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void initData() {
        // The parent's setup runs first, before this class reads its own extras.
        super.initData();

        isDiscussTask = getIntent().getBooleanExtra(IS_DISCUSS_TASK, false);
        mCourseTask = (CourseTaskBean) getSerializable("course_task");
        mCourseProject = (CourseProject) getSerializable("course_project");
        // The AI widget is set up only when the project enables the AI teacher and has a non-empty
        // domain id; otherwise it keeps its layout visibility.
        if (mCourseProject.isAITeacherEnabled() && !StringUtils.isEmpty(mCourseProject.getDomainId())) {
            initAI();
        }
    }

    private void initAI() {
        // Metadata pairs project id and title with task id and title, so the assistant knows the
        // current context.
        MetaData data = new MetaData(mCourseProject.id, mCourseProject.getTitle(), mCourseTask.id, mCourseTask.title);
        getBinding().widgetAiFloat.setVisibility(View.VISIBLE);
        getBinding().widgetAiFloat.setMetadata(data);
        getBinding().widgetAiFloat.setDomainId(mCourseProject.getDomainId());
        getBinding().widgetAiFloat.setShowAccessible(true);
        getBinding().widgetAiFloat.isGeneratedStudyPlan(mCourseProject.isStudyPlanGenerated());
        // The widget is registered as a lifecycle observer so it follows this activity's
        // lifecycle.
        getLifecycle().addObserver(getBinding().widgetAiFloat);
    }

    @Override
    public void initView() {
        super.initView();
        initToolBar(getString(R.string.course_discuss_group), true);
        if (isDiscussTask) {
            if (mCourseTask != null && mCourseProject != null && !mCourseTask.isPreview()) {
                mTaskFinishHelper = new TaskFinishHelper.Builder()
                        .setCourseId(mCourseProject.id)
                        .setCourseTask(mCourseTask)
                        .setType("discuss")
                        .setEnableFinish(mCourseProject.enableFinish)
                        .setActionListener(new SimpleTaskFinishActionListener() {
                            @Override
                            public void onShowFinishDialog(TaskEvent event) {
                                // Each finish-dialog callback re-posts the task as sticky event
                                // type 4 and copies the result onto the task.
                                EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 4));
                                mCourseTask.result = event.getResult();
                                // mShowDialog is set only by finishTask, so type 66 is posted once
                                // per float-view finish request; resetting it stops a repeat
                                // callback from posting again.
                                if (mShowDialog) {
                                    mShowDialog = false;
                                    EventBus.getDefault().post(new MessageEvent<>(event, 66));
                                }
                            }

                            @Override
                            public void onFinish(TaskEvent event) {
                                mCourseTask.result = event.getResult();
                            }
                        }).build().get();
                // Must be paired with onUnInvoke in onDestroy.
                mTaskFinishHelper.onInvoke(this);
            }
        }

        initFloatView();

        if (mCourseTask != null) {
            UserHelper.upStudyHistory(mCourseTask.id);
        }
    }

    private void initFloatView() {
        // The callback finishes the task and reflects the outcome in the float view. For example,
        // if finish() returns false, the view is marked unfinished and no type 66 event follows.
        mFloatViewManager = FloatViewManager.newInstance(this, mCourseProjectId, mCourseTask.id)
                .attach(() -> {
                    boolean finish = finishTask();
                    mFloatViewManager.changeTaskStatus(finish);
                    return finish;
                });
    }

    private boolean finishTask() {
        if (mTaskFinishHelper != null) {
            // The return value doubles as the flag that later lets onShowFinishDialog post event
            // 66; with no helper the answer is false.
            mShowDialog = mTaskFinishHelper.finish();
            return mShowDialog;
        }
        return false;
    }

    private void stickyFinish() {
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.stickyFinish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // An unfinished "discuss" task is sticky-finished and the float view is marked done;
            // the early return skips the plain type 4 post.
            if (isDiscussTask && mTaskFinishHelper != null) {
                if (mCourseTask != null && !mCourseTask.isFinished()
                        && "discuss".equals(mCourseTask.type)) {
                    stickyFinish();
                    if (mFloatViewManager != null) {
                        mFloatViewManager.changeTaskStatus(true);
                    }
                    return;
                }
            }
            // Reached on RESULT_OK for every other case, including a non-discussion launch where
            // mCourseTask may be null.
            EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 4));
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        // For type 52 the body is cast to TaskLearnControl; the screen closes only when the deny
        // reason is kick_previous.
        if (messageEvent.getType() == 52 && ((TaskLearnControl) messageEvent.getMessageBody()).getDenyReason() == TaskLearnControl.DenyReason.kick_previous) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTaskFinishHelper != null) {
            // Releases what onInvoke set up in initView.
            mTaskFinishHelper.onUnInvoke();
        }
    }
}
