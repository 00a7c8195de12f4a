/*
 * Runs a PPT lesson screen. It reads the lesson data from the launching Intent, builds a toolbar
 * with a finish-task button, and adds a PPTPlayFragment into ppt_container. A click on the finish
 * button is passed to whichever fragment sits in that container, if it implements
 * CourseTaskFinishListener. Message events and the back key switch the screen between portrait and
 * landscape, and onConfigurationChanged adjusts the status bar and action bar to match. The
 * toolbar and view setup read fields that initIntentData fills, so initIntentData has to run
 * first.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.ppt;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.databinding.PptLessonLayoutBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.course.CourseTaskFinishListener;

import java.util.ArrayList;

/**
 * PPT 播放页 Activity
 */
public class PPTLessonActivity extends BaseActivity<PptLessonLayoutBinding, IBasePresenter> {

    /**
     * Intent extra keys read in initIntentData; launchers must put their values under these same
     * keys.
     */
    public static final String PPT_URLS = "ppt_urls";
    public static final String COURSE_PROJECT = "course_project";
    public static final String COURSE_TASK = "course_task";
    public static final String TASK_TITLE = "task_title";
    public static final String IS_MEMBER = "is_member";
    public static final String COURSE_ID = "course_id";
    public static final String TASK_ID = "task_id";

    /**
     * Holds null when the PPT_URLS extra is absent, since getStringArrayListExtra returns null for
     * a missing key.
     */
    private ArrayList mPPTUrls;
    private String mTaskTitle;
    private CourseProject mCourseProject;
    private CourseTaskBean mCourseTask;

    private TextView mTaskFinish;
    /**
     * True after fullScreen last requested landscape; onBackPressed clears it so the next toggle
     * requests landscape again.
     */
    private boolean mIsFullScreen;
    private boolean mIsMember;
    private int mCourseId;
    private int mTaskId;

    @Override
    protected void initIntentData(Intent data) {
        mPPTUrls = data.getStringArrayListExtra(PPT_URLS);
        mTaskTitle = data.getStringExtra(TASK_TITLE);
        mCourseProject = (CourseProject) data.getSerializableExtra(COURSE_PROJECT);
        mCourseTask = (CourseTaskBean) data.getSerializableExtra(COURSE_TASK);
        // Only a cached lesson is opened with its title; online the task itself names it.
        if (mTaskTitle == null && mCourseTask != null) {
            mTaskTitle = mCourseTask.title;
        }
        // A missing course or task id defaults to 0.
        mCourseId = data.getIntExtra(COURSE_ID, 0);
        mTaskId = data.getIntExtra(TASK_ID, 0);
        // A missing flag means non-member, which hides the finish button.
        mIsMember = data.getBooleanExtra(IS_MEMBER, false);
    }

    @Override
    protected int getCustomToolbarViewId() {
        return R.layout.view_toolbar_finish_task;
    }

    @Override
    protected void initCustomToolbarView(String title, boolean isShowBack, int iconResId) {
        // The base view wires the bar's back button.
        super.initCustomToolbarView(title, isShowBack, iconResId);
        mTaskFinish = findViewById(R.id.tv_finish_task);
        // INVISIBLE keeps the button's space in the toolbar, while initView uses GONE when there
        // is no task at all.
        mTaskFinish.setVisibility(mIsMember ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initView() {
        initToolBar(mTaskTitle);
        setTitle(mTaskTitle);

        // Without a task there is nothing to mark as finished, so the button is removed from the
        // layout.
        if (mCourseTask != null) {
            setTaskFinishButtonBackground(mCourseTask);
            mTaskFinish.setOnClickListener(v -> {
                // Clicks from non-members or on already finished tasks do nothing; the activity
                // itself never completes the task but calls doFinish on the hosted fragment.
                if (mIsMember && !mCourseTask.isFinished()){
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.ppt_container);
                    if (fragment != null && fragment instanceof CourseTaskFinishListener){
                        ((CourseTaskFinishListener) fragment).doFinish();
                    }
                }
            });
        } else {
            mTaskFinish.setVisibility(View.GONE);
        }

        // The fragment goes into ppt_container, the same container that the finish click searches
        // for a CourseTaskFinishListener.
        PPTPlayFragment fragment = new PPTPlayFragment();
        fragment.setArguments(getBundle());
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.ppt_container);
    }

    // 显示任务学习按钮
    private void setTaskFinishButtonBackground(CourseTaskBean courseTaskBean) {
        if (courseTaskBean != null && courseTaskBean.isFinished()){
            mTaskFinish.setTextColor(getResources().getColor(R.color.disabled2_hint_color));
            mTaskFinish.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_finish_left_icon,0,0,0);
            mTaskFinish.setBackground(getResources().getDrawable(R.drawable.task_finish_button_bg));
            mTaskFinish.setText(getResources().getString(R.string.label_task_already_learn));
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                mTaskFinish.setTextColor(getResources().getColor(R.color.disabled2_hint_color));
                mTaskFinish.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                mTaskFinish.setBackground(getResources().getDrawable(R.drawable.task_unfinish_button_bg));
            } else {
                mTaskFinish.setTextColor(getResources().getColor(R.color.primary_font_color));
                mTaskFinish.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                mTaskFinish.setBackground(getResources().getDrawable(R.drawable.task_unfinish_button_grey_bg));
            }

            // On an unfinished task, enableFinish equal to 1 shows the already-learned label and
            // any other value shows the completion label; mCourseProject must be non-null on this
            // path.
            mTaskFinish.setText(mCourseProject.enableFinish == 1 ?
                    getResources().getString(R.string.label_task_already_learn) :
                    getResources().getString(R.string.label_fask_finish_status_complate));
        }
    }

    // 屏幕旋转
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the action bar and draws full screen under a translucent status bar;
        // portrait restores the status color, window fitting and action bar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mImmersionBar.fitsSystemWindows(false).statusBarColor(R.color.translucence_color).fullScreen(true).init();
            getSupportActionBar().hide();
        } else {
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarColor(getStatusColor()).fullScreen(false).init();
            getSupportActionBar().show();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait instead of leaving, so exiting takes a
        // second press; it also clears mIsFullScreen so fullScreen stays in step.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mIsFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 52: {
                TaskLearnControl taskLearnControl = (TaskLearnControl) messageEvent.getMessageBody();
                // A type 52 body is cast to TaskLearnControl, and the screen closes only when the
                // deny reason is kick_previous.
                if (taskLearnControl.getDenyReason() == TaskLearnControl.DenyReason.kick_previous) {
                    finish();
                }
                break;
            }
            case 4: {
                // For type 4, bodies that are not a CourseTaskBean are ignored, and the button is
                // refreshed only for media-type tasks.
                if (messageEvent.getMessageBody()!=null  &&
                        messageEvent.getMessageBody() instanceof CourseTaskBean){
                    CourseTaskBean courseTask = (CourseTaskBean) messageEvent.getMessageBody();
                    if (courseTask.isMediaType()) {
                        setTaskFinishButtonBackground(courseTask);
                    }
                }
                break;
            }
            case 5:
                // Each type 5 event flips the orientation once.
                fullScreen();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the requested orientation: with mIsFullScreen false, a call sets it true and
     * requests landscape, and the next call sets it false and requests portrait. The layout then
     * changes in onConfigurationChanged.
     */
    private void fullScreen() {
        if (!mIsFullScreen) {
            mIsFullScreen = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            mIsFullScreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
