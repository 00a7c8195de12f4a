/*
 * Hosts the summary screen for an exercise task. It reads the media id, course project and course
 * task from the intent extras, and passes the task id to UserHelper.upStudyHistory. When both
 * project and task are present, it shows an HWSummaryFragment built from those values and sets up
 * a task-finish helper. Orientation is chosen before the content view is set. A type 52 message
 * with the kick_previous deny reason closes the screen.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.exercise;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.DeviceUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.databinding.HwActivitySummaryBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.common.HWSummaryFragment;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

public class ExerciseSummaryActivity extends BaseActivity<HwActivitySummaryBinding, IBasePresenter> {

    private Bundle mBundle;
    private int mMediaId;
    protected CourseProject mCourseProject;
    protected CourseTaskBean mCourseTask;
    private BaseTaskFinishHelper mTaskFinishHelper;

    @Override
    protected void doBeforeSetContentView() {
        if (DeviceUtils.isTablet()) {  //平板模式跟随传感器旋转
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {   //手机模式强制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    protected void initIntentData(Intent intent) {
        mBundle = intent.getExtras();
        // With no extras, every field keeps its default (media id 0, project and task null), and
        // initView then skips both the fragment and the helper.
        if (mBundle != null) {
            mMediaId = mBundle.getInt("mediaId");
            mCourseProject = (CourseProject) getSerializable("course_project");
            mCourseTask = (CourseTaskBean) getSerializable("course_task");
            if (mCourseTask != null) {
                UserHelper.upStudyHistory(mCourseTask.id);
            }
        }
    }

    @Override
    protected void initView() {
        initToolBar(getString(R.string.hw_exercise));
        // Both objects are required; if either is missing, only the toolbar is shown.
        if (mCourseProject != null && mCourseTask != null) {
            loadFragment();
            initTaskFinishHelper();
        }
    }

    private void initTaskFinishHelper() {
        // Unlike the homework screen, this helper is built with the holder-task flag set and the
        // type "exercise".
        mTaskFinishHelper = new TaskFinishHelper.Builder()
                .setCourseId(mCourseProject.id)
                .setCourseTask(mCourseTask)
                .setEnableFinish(mCourseProject.enableFinish)
                .setType("exercise")
                .setActionListener(new SimpleTaskFinishActionListener())
                .setHolderTask(true)
                .build()
                .get();

        // The helper is built in every case, but onInvoke runs only when version 18 is supported.
        if (CompatibleUtils.isSupportVersion(18)) {
            mTaskFinishHelper.onInvoke(this);
        }
    }

    private void loadFragment() {
        // Starts from the intent's extras, so the fragment receives every original extra plus
        // these keys. The extras are non-null here because the project and task are only set from
        // a non-null bundle, and initView checks both before calling this.
        Bundle bundle = getIntent().getExtras();
        bundle.putString("type", "exercise");
        bundle.putInt("mediaId", mMediaId);
        bundle.putSerializable("course_project", mCourseProject);
        bundle.putSerializable("course_task", mCourseTask);

        Fragment fragment = new HWSummaryFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_content, fragment);
        transaction.commit();
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        // Other message types and other deny reasons are ignored. The cast assumes that type 52
        // always carries a TaskLearnControl body.
        if (event.getType() == 52) {
            TaskLearnControl learnControl = ((MessageEvent<TaskLearnControl>) event).getMessageBody();
            if (learnControl.getDenyReason() == TaskLearnControl.DenyReason.kick_previous) {
                finish();
            }
        }
    }
}
