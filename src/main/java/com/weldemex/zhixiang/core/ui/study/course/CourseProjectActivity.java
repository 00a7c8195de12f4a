package com.weldemex.zhixiang.core.ui.study.course;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CloudSDK;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;
import com.weldemex.zhixiang.core.databinding.ActivityCourseProjectBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleOnLearnTaskEventListener;
import com.weldemex.zhixiang.core.ui.study.course.helper.AccessHelpDialog;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.audio.IAudioPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.live.helper.LiveTaskLauncher;
import com.weldemex.zhixiang.core.ui.study.tasks.video.IVideoPlayerFragment;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.vip.main.VIPMarketActivity;
import com.weldemex.zhixiang.core.util.ESWrapFragmentManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * A course plan. Extras: "course_project_id" and "Classroom_id" (0 outside a classroom). Visitors
 * see its introduction, catalogue and reviews and can try a free task; members see the
 * catalogue and learn: videos and audios play at the top, other tasks open their own screens.
 */
public class CourseProjectActivity extends BaseActivity<ActivityCourseProjectBinding, CourseProjectContract.Presenter>
        implements CourseProjectContract.View {

    public static final String COURSE_PROJECT_ID = "course_project_id";
    public static final String CLASSROOM_ID = "Classroom_id";
    private static final String FRAGMENT_TASK_TAG = "task_fragment";

    private int mCourseProjectId;
    private int mClassroomId;
    private boolean mIsJoin;
    private int mCurrentTaskId;
    private CourseTaskBean mTrialTask;
    private AccessHelpDialog mAccessHelpDialog;
    private ESWrapFragmentManager mESWrapFragmentManager;

    public static void launch(Context context, int courseProjectId, int classroomId) {
        Intent intent = new Intent(context, CourseProjectActivity.class);
        intent.putExtra(COURSE_PROJECT_ID, courseProjectId);
        intent.putExtra(CLASSROOM_ID, classroomId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected CourseProjectContract.Presenter createPresenter() {
        mCourseProjectId = getIntent().getIntExtra(COURSE_PROJECT_ID, 0);
        mClassroomId = getIntent().getIntExtra(CLASSROOM_ID, 0);
        return new CourseProjectPresenter(mCourseProjectId, mClassroomId, this);
    }

    @Override
    protected void initView() {
        getBinding().ivBack.setOnClickListener(v -> finish());
        getBinding().loading.setReloadClickListener(v -> mPresenter.subscribe());
        getBinding().loading.showLoading();
        getBinding().rlPlayLayout.setVisibility(View.GONE);
        getBinding().rlLiveReplaysPanel.setVisibility(View.GONE);
        getBinding().ivQuestionMarker.setVisibility(View.GONE);
        getBinding().floatingButton.setVisibility(View.GONE);
        getBinding().includeBottomMenu.getRoot().setVisibility(View.GONE);
        getBinding().includeBottomMenu.tvCloseMenu.setOnClickListener(v ->
                getBinding().includeBottomMenu.getRoot().setVisibility(View.GONE));
        getBinding().floatingButton.setOnClickListener(v ->
                getBinding().includeBottomMenu.getRoot().setVisibility(View.VISIBLE));
        getBinding().llBackStudy.getRoot().setVisibility(View.GONE);
        getBinding().iconAudio.setVisibility(View.GONE);
        getBinding().iconDoc.setVisibility(View.GONE);
        getBinding().tvFinishTask.setVisibility(View.GONE);
        getBinding().tvFinishTask.setOnClickListener(v -> {
            Fragment fragment = super.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TASK_TAG);
            if (fragment instanceof TaskFinishListener) {
                ((TaskFinishListener) fragment).doFinish();
            }
        });
        getBinding().tvImmediateLearn.setOnClickListener(v -> {
            if (mTrialTask != null) {
                mPresenter.learnTask(mTrialTask);
            } else if (mCurrentTaskId != 0) {
                mPresenter.learnTask(mCurrentTaskId);
            } else if (mAccessHelpDialog != null) {
                mAccessHelpDialog.show();
            }
        });
        getBinding().tlTask.setupWithViewPager(getBinding().vpContent);
    }

    @Override
    protected void loadData() {
        mPresenter.subscribe();
    }

    public boolean isJoin() {
        return mIsJoin;
    }

    @Override
    public void showFragments(List<CourseProjectEnum> modules, CourseProject courseProject, boolean isJoin) {
        mIsJoin = isJoin;
        getBinding().loading.hideLoading();
        getBinding().vpContent.setAdapter(new CourseProjectViewPagerAdapter(this, super.getSupportFragmentManager(),
                modules, courseProject, mClassroomId, mPresenter.getTaskItems()));
        getBinding().vpContent.setOffscreenPageLimit(Math.max(1, modules.size()));
        getBinding().tlTask.setVisibility(modules.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFloatMenuView() {
        getBinding().floatingButton.setVisibility(mIsJoin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAudioModeLayout() {
        getBinding().iconAudio.setSelected(true);
    }

    @Override
    public void setNormalModeLayout() {
        getBinding().iconAudio.setSelected(false);
    }

    @Override
    public void setVideoConvertAudioModeLayout() {
        getBinding().iconAudio.setSelected(true);
    }

    @Override
    public void initTrailTask(CourseTaskBean task) {
        mTrialTask = task;
        getBinding().tvLatestTaskTitle.setText(task.title);
        setPlayLayoutVisible(true);
    }

    @Override
    public void playVideo(CourseTaskBean task, LessonItemBean lessonItem) {
        IVideoPlayerFragment fragment = LessonLearnTaskHelper.createLessonVideoFragment(task, lessonItem,
                mPresenter.getCourseProject(), !mIsJoin, 0, false, false, false, false);
        showTaskFragment((Fragment) fragment);
    }

    @Override
    public void playAudio(CourseTaskBean task, LessonItemBean lessonItem) {
        CourseProject project = mPresenter.getCourseProject();
        String cover = project == null || project.courseSet == null || project.courseSet.cover == null
                ? null : project.courseSet.cover.large;
        IAudioPlayerFragment fragment = LessonLearnTaskHelper.createLessonAudioFragment(cover, mIsJoin, lessonItem, task,
                project, 0, false);
        showTaskFragment((Fragment) fragment);
    }

    private void showTaskFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        clearTaskFragment();
        setPlayLayoutVisible(false);
        getBinding().taskContainer.setVisibility(View.VISIBLE);
        getBinding().tvFinishTask.setVisibility(mIsJoin ? View.VISIBLE : View.GONE);
        super.getSupportFragmentManager().beginTransaction()
                .replace(R.id.task_container, fragment, FRAGMENT_TASK_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * Stops and removes the task playing at the top, if any.
     */
    public void clearTaskFragment() {
        Fragment fragment = super.getSupportFragmentManager().findFragmentById(R.id.task_container);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof IAudioPlayerFragment) {
            ((IAudioPlayerFragment) fragment).pause();
            ((IAudioPlayerFragment) fragment).destoryService();
        }
        if (fragment instanceof IVideoPlayerFragment) {
            ((IVideoPlayerFragment) fragment).pause();
            ((IVideoPlayerFragment) fragment).destoryService();
        }
        FragmentTransaction transaction = super.getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment).commitAllowingStateLoss();
        getBinding().tvFinishTask.setVisibility(View.GONE);
    }

    /**
     * Learns a task of the course shown here (used by the audio player to go on to the next
     * audio task).
     */
    public void learnTask(CourseTaskBean courseTaskBean) {
        learnTask(courseTaskBean, mPresenter.getCourseProject(), null);
    }

    @Override
    public void learnTask(CourseTaskBean courseTaskBean, CourseProject courseProject, Member member) {
        new LessonLearnTaskHelper.Builder(this)
                .setCourseMode(LessonLearnTaskHelper.CourseMode.normal)
                .setCourseProject(courseProject)
                .setCourseTaskBean(courseTaskBean)
                .build()
                .setOnLearnTaskEventListener(new SimpleOnLearnTaskEventListener() {
                    @Override
                    public boolean onLoadCloudVideoFragment(CourseTaskBean task, LessonItemBean lessonItem) {
                        playVideo(task, lessonItem);
                        return true;
                    }

                    @Override
                    public boolean onLoadCloudAudioFragment(CourseTaskBean task, LessonItemBean lessonItem) {
                        playAudio(task, lessonItem);
                        return true;
                    }
                })
                .learnTask();
    }

    @Override
    public void showCacheButton(boolean isShow) {
        getBinding().iconMore.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTaskFinishButtonBackground(boolean isFinish) {
        getBinding().tvFinishTask.setSelected(isFinish);
        getBinding().tvFinishTask.setEnabled(!isFinish);
        getBinding().tvFinishTask.setText(isFinish ? R.string.label_task_already_learn
                : R.string.label_fask_finish_status_complate);
    }

    @Override
    public void initJoinCourseLayout(String courseId) {
        mIsJoin = false;
        setPlayLayoutVisible(true);
    }

    @Override
    public void launchClassroom(int studentNum, int id) {
        ClassroomActivity.launch(this, id);
    }

    @Override
    public void initLearnLayout(String taskId) {
        mIsJoin = true;
        getBinding().tvImmediateLearn.setText(R.string.screens_continue_learn);
        setPlayLayoutVisible(true);
    }

    @Override
    public void setCurrentTaskId(int taskId) {
        mCurrentTaskId = taskId;
    }

    @Override
    public void launchLiveOrReplayTask(JsonObject event, CourseTaskBean task) {
        LiveTaskLauncher.build().init(this).setLiveTick(event).setCourseTask(task).build().launch();
    }

    @Override
    public void launchCourseSet(int courseSetId, int vipLevelId) {
        CourseSetActivity.launch(this, courseSetId);
    }

    @Override
    public void showAudioMode(boolean status) {
        getBinding().iconAudio.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCover(String coverUrl) {
        Glide.with(this).load(coverUrl).into(getBinding().ivCourseCover);
    }

    @Override
    public void setPlayLayoutVisible(boolean status) {
        boolean playing = super.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TASK_TAG) != null;
        getBinding().rlPlayLayout.setVisibility(status && !playing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setQuestionMarkers(CourseTaskBean task, List<QuestionMarker> questionMarkers) {
        getBinding().ivQuestionMarker.setVisibility(questionMarkers == null || questionMarkers.isEmpty()
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public void launchVipListWeb(int vipLevelId) {
        if (UserHelper.isLoginOrTarget(this)) {
            VIPMarketActivity.launch(this, vipLevelId);
        }
    }

    @Override
    public void showQuestionMarkerReport(ItemReport itemReport) {
        getBinding().ivQuestionMarker.setVisibility(View.GONE);
    }

    @Override
    public void launchLoginActivity() {
        LoginActivity.launch(this);
    }

    @Override
    public void playCloudReplay(CourseTaskBean task, CloudSDK cloudSDK) {
        mPresenter.playVideo(task);
    }

    @Override
    public void showError() {
        getBinding().loading.showError();
    }

    @Override
    public ESWrapFragmentManager getSupportFragmentManager() {
        if (mESWrapFragmentManager == null) {
            mESWrapFragmentManager = new ESWrapFragmentManager(super.getSupportFragmentManager());
        }
        return mESWrapFragmentManager;
    }

    /**
     * The replays of a live task, one line each; tapping one opens it.
     */
    @Override
    public void showReplayPanels(List<JsonObject> replayInfos, CourseTaskBean task) {
        getBinding().llLiveReplaysSelect.removeAllViews();
        getBinding().tvLiveReplaysTitle.setText(task.title);
        if (replayInfos == null || replayInfos.isEmpty()) {
            getBinding().rlLiveReplaysPanel.setVisibility(View.GONE);
            return;
        }
        for (JsonObject replay : replayInfos) {
            TextView item = new TextView(this);
            String title = replay.has("title") && !replay.get("title").isJsonNull() ? replay.get("title").getAsString() : task.title;
            item.setText(TextUtils.isEmpty(title) ? task.title : title);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = SizeUtils.dp2px(12);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(v -> {
                getBinding().rlLiveReplaysPanel.setVisibility(View.GONE);
                launchLiveOrReplayTask(replay, task);
            });
            getBinding().llLiveReplaysSelect.addView(item);
        }
        getBinding().rlLiveReplaysPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(int message, String messageString) {
        showToast(TextUtils.isEmpty(messageString) ? getString(message) : getString(message, messageString));
    }

    @Override
    public void setShowDialog(AccessHelpDialog accessHelpDialog) {
        mAccessHelpDialog = accessHelpDialog;
    }

    /**
     * A finished task (event 4 with the task) updates the finish button; a login (event 3)
     * reloads the course with the user's membership.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        if (messageEvent.getType() == 4 && messageEvent.getMessageBody() instanceof CourseTaskBean) {
            CourseTaskBean task = (CourseTaskBean) messageEvent.getMessageBody();
            if (task.id == mCurrentTaskId) {
                setTaskFinishButtonBackground(task.isFinished());
            }
        } else if (messageEvent.getType() == 3) {
            mPresenter.subscribe();
        }
    }

    /**
     * Shows or hides the "back to where you learned" bar (the message body is the flag).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackStudyVisible(MessageEvent messageEvent) {
        if (messageEvent.getMessageBody() instanceof Boolean) {
            getBinding().llBackStudy.getRoot().setVisibility((Boolean) messageEvent.getMessageBody() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        clearTaskFragment();
        super.onDestroy();
    }

    /**
     * A task player that can be asked to finish its task (the finish button).
     */
    public interface TaskFinishListener {
        void doFinish();
    }
}
