/*
 * Shows a course plan as a tabbed view pager of modules supplied by the presenter. Above it is a
 * header that holds either the cover with a learn bar or, once a task plays, a video or audio
 * fragment tagged task_fragment. The presenter drives the page through the
 * CourseProjectContract.View callbacks. EventBus messages from the catalogue, the players and the
 * dialogs choose what is learned next. Playing a task replaces the fragment in task_container,
 * clears the question markers and shows the finish button to members. Full screen flips a flag
 * and, after a delay, resizes the player's parent frame.
 */
package com.weldemex.zhixiang.core.ui.study.course;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CloudSDK;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.MarkerItemResponse;
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;
import com.weldemex.zhixiang.core.databinding.ActivityCourseProjectBinding;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleOnLearnTaskEventListener;
import com.weldemex.zhixiang.core.ui.study.common.widget.dialog.TaskFinishDialog;
import com.weldemex.zhixiang.core.ui.study.course.helper.AccessHelpDialog;
import com.weldemex.zhixiang.core.ui.study.course.question.marker.QuestionMarkerRecordDialog;
import com.weldemex.zhixiang.core.ui.study.course.question.marker.play.PlayQuestionDialog;
import com.weldemex.zhixiang.core.ui.study.course.review.CourseProjectReviewActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.audio.IAudioPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.live.helper.LiveTaskLauncher;
import com.weldemex.zhixiang.core.ui.study.tasks.ppt.PPTLessonActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.video.IVideoPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.thread.course.CourseQAActivity;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.vip.main.VIPMarketActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.ESWrapFragmentManager;
import com.weldemex.zhixiang.core.util.ShareHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A course plan. Extras: "course_project_id" and "Classroom_id" (0 outside a classroom). Visitors
 * see its introduction, catalogue and reviews and can try a free task; members see the
 * catalogue and learn: videos and audios play at the top, other tasks open their own screens.
 * A task tapped in the catalogue comes as event 1; the floating button opens the course menu.
 * The player's full-screen button (event 5) turns the page to landscape with only the player.
 */
public class CourseProjectActivity extends BaseActivity<ActivityCourseProjectBinding, CourseProjectContract.Presenter>
        implements CourseProjectContract.View, IPlayEventAction {

    public static final String COURSE_PROJECT_ID = "course_project_id";
    public static final String CLASSROOM_ID = "Classroom_id";
    /**
     * The finish button, the marker code and the full-screen back handling all find the current
     * player by this tag.
     */
    private static final String FRAGMENT_TASK_TAG = "task_fragment";

    private int mCourseProjectId;
    private int mClassroomId;
    /**
     * Set by showFragments, initJoinCourseLayout and initLearnLayout, and kept across recreation.
     * It decides whether the finish button, the floating button and question markers appear.
     */
    private boolean mIsJoin;
    /**
     * The task that the learn button opens. A value of 0 means none is known yet, which is the
     * only case in which event 2 may fill it.
     */
    private int mCurrentTaskId;
    /**
     * When a trial task is set, the learn button opens it ahead of mCurrentTaskId.
     */
    private CourseTaskBean mTrialTask;
    private AccessHelpDialog mAccessHelpDialog;
    private ESWrapFragmentManager mESWrapFragmentManager;
    /**
     * The task last handed to learning or playing. Incoming question markers are matched against
     * its id, and the finish dialog shows it.
     */
    private CourseTaskBean mCurrentTask;
    private List<QuestionMarker> mQuestionMarkers;
    private PlayQuestionDialog mPlayQuestionDialog;
    private QuestionMarkerRecordDialog mQuestionMarkerRecordDialog;
    private boolean mIsFullScreen;
    /**
     * Set from event 5's body just before each toggle. When true, the screen orientation is left
     * unchanged.
     */
    private boolean isPortrait;
    private final IAppService mAppService = new AppServiceImpl();

    public static void launch(Context context, int courseProjectId, int classroomId) {
        Intent intent = new Intent(context, CourseProjectActivity.class);
        intent.putExtra(COURSE_PROJECT_ID, courseProjectId);
        intent.putExtra(CLASSROOM_ID, classroomId);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected CourseProjectContract.Presenter createPresenter() {
        // The extras are read here because the presenter needs both ids when it is built; a
        // missing extra gives 0.
        mCourseProjectId = getIntent().getIntExtra(COURSE_PROJECT_ID, 0);
        mClassroomId = getIntent().getIntExtra(CLASSROOM_ID, 0);
        return new CourseProjectPresenter(mCourseProjectId, mClassroomId, this);
    }

    @Override
    protected void initView() {
        getBinding().ivBack.setOnClickListener(v -> finish());
        // Retry runs the presenter's whole load again.
        getBinding().loading.setReloadClickListener(v -> mPresenter.subscribe());
        getBinding().loading.showLoading();
        getBinding().rlPlayLayout.setVisibility(View.GONE);
        getBinding().rlLiveReplaysPanel.setVisibility(View.GONE);
        getBinding().ivQuestionMarker.setVisibility(View.GONE);
        getBinding().floatingButton.setVisibility(View.GONE);
        getBinding().includeBottomMenu.getRoot().setVisibility(View.GONE);
        getBinding().includeBottomMenu.tvCloseMenu.setOnClickListener(v -> setFloatMenuVisible(false));
        getBinding().floatingButton.setOnClickListener(v -> setFloatMenuVisible(true));
        initFloatMenu();
        getBinding().llBackStudy.getRoot().setVisibility(View.GONE);
        getBinding().llBackStudy.getRoot().setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent<>(36)));
        getBinding().ivQuestionMarker.setOnClickListener(v -> showQuestionMarkerRecord());
        getBinding().iconAudio.setVisibility(View.GONE);
        getBinding().iconDoc.setVisibility(View.GONE);
        getBinding().tvFinishTask.setVisibility(View.GONE);
        // The tap is forwarded to whichever of the two finish interfaces the task fragment
        // implements; any other fragment ignores it.
        getBinding().tvFinishTask.setOnClickListener(v -> {
            Fragment fragment = super.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TASK_TAG);
            if (fragment instanceof TaskFinishListener) {
                ((TaskFinishListener) fragment).doFinish();
            } else if (fragment instanceof CourseTaskFinishListener) {
                ((CourseTaskFinishListener) fragment).doFinish();
            }
        });
        // Order of choice: the trial task first, then the task to continue, and the access dialog
        // only when neither exists. With none of the three, the tap does nothing.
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

    /**
     * The floating button's menu: introduction, Q&A, share, discussion and reviews, each opening
     * its screen (Q&A and discussion both list the course's threads).
     */
    private void initFloatMenu() {
        CourseFloatMenuAdapter adapter = new CourseFloatMenuAdapter();
        // The grid has one column per menu entry, so all entries fit in a single row.
        getBinding().includeBottomMenu.rvBottomMenu.setLayoutManager(new GridLayoutManager(this, CourseProjectMenuEnum.values().length));
        getBinding().includeBottomMenu.rvBottomMenu.setAdapter(adapter);
        adapter.setList(Arrays.asList(CourseProjectMenuEnum.values()));
        adapter.setOnItemClickListener((a, view, position) -> {
            CourseProject project = mPresenter.getCourseProject();
            // Until the course has loaded, taps are ignored and the menu stays open.
            if (project == null) {
                return;
            }
            setFloatMenuVisible(false);
            switch (adapter.getItem(position)) {
                case INFO:
                    CourseSetActivity.launch(this, project.courseSet.id, project.id, CourseSetActivity.SHOW);
                    break;
                case QUESTION:
                case DISCUSS:
                    startActivity(new Intent(this, CourseQAActivity.class).putExtra("courseId", project.id));
                    break;
                case SHARE:
                    // The share title is "set title-plan title", or just the set title when the
                    // plan has no title. The URL is the app host plus /course/ and the plan id.
                    ShareHelper.builder().init(this)
                            .setTitle(project.courseSet.title + (TextUtils.isEmpty(project.getTitle()) ? "" : "-" + project.getTitle()))
                            .setText(project.summary)
                            .setUrl(WeldemexApp.app.host + "/course/" + project.id)
                            .setImageUrl(project.courseSet.cover == null ? null : project.courseSet.cover.middle)
                            .build()
                            .share();
                    break;
                case REVIEW:
                    CourseProjectReviewActivity.launch(this, project);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * The menu shows in the floating button's place.
     */
    private void setFloatMenuVisible(boolean visible) {
        getBinding().includeBottomMenu.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        getBinding().floatingButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public boolean isJoin() {
        return mIsJoin;
    }

    /**
     * A catalogue restored with the activity asks isJoin() for its presenter before the course
     * reloads, so the membership is kept across a recreation.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only a restore brings back the membership; a fresh start counts as not joined until the
        // presenter reports otherwise.
        mIsJoin = savedInstanceState != null && savedInstanceState.getBoolean("is_join");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_join", mIsJoin);
    }

    @Override
    public void showFragments(List<CourseProjectEnum> modules, CourseProject courseProject, boolean isJoin) {
        mIsJoin = isJoin;
        getBinding().loading.hideLoading();
        getBinding().vpContent.setAdapter(new CourseProjectViewPagerAdapter(this, super.getSupportFragmentManager(),
                modules, courseProject, mClassroomId, mPresenter.getTaskItems()));
        // All module pages are kept alive (at least one), so switching tabs does not rebuild them.
        getBinding().vpContent.setOffscreenPageLimit(Math.max(1, modules.size()));
        // The tab strip shows only when there is more than one module.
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
        // setPlayLayoutVisible still hides the bar if a task fragment is present.
        setPlayLayoutVisible(true);
    }

    @Override
    public void playVideo(CourseTaskBean task, LessonItemBean lessonItem) {
        // askOnMobileData returns true when it showed the question; the playback then waits for
        // Continue and uses network type 1. Otherwise playback starts at once, with 0 on Wi-Fi and
        // 1 off it.
        if (!askOnMobileData(() -> playVideo(task, lessonItem, 1))) {
            playVideo(task, lessonItem, AppUtil.isWiFiConnect(this) ? 0 : 1);
        }
    }

    /**
     * On mobile data with playing on it off (the cache settings), asks first as the classroom's
     * course page does, and plays after Yes; returns whether it asked.
     */
    private boolean askOnMobileData(Runnable play) {
        // Wi-Fi, or the app setting that allows playback over mobile data, skips the question.
        if (AppUtil.isWiFiConnect(this) || mAppService.isWatchVideoByGPRSEnabled()) {
            return false;
        }
        // Continue dismisses the dialog and runs the given playback; Cancel only dismisses, so
        // nothing new starts.
        ESAlertDialog.newInstance(null, getString(R.string.play_with_4g_info), getString(R.string.goon), getString(R.string.cancel))
                .setConfirmListener(dialog -> {
                    dialog.dismiss();
                    play.run();
                }).setCancelListener(DialogFragment::dismiss)
                .show(getSupportFragmentManager(), "ESAlertDialog");
        return true;
    }

    private void playVideo(CourseTaskBean task, LessonItemBean lessonItem, int networkType) {
        IVideoPlayerFragment fragment = LessonLearnTaskHelper.createLessonVideoFragment(task, lessonItem,
                mPresenter.getCourseProject(), mIsJoin, networkType, false, false, false, false);
        showTaskFragment((Fragment) fragment);
        mCurrentTask = task;
        // mCurrentTask is set after showTaskFragment has cleared the old markers, so the id check
        // in setQuestionMarkers compares against this task.
        setTaskFinishButtonBackground(task.isFinished());
        // Question markers are requested only for members, and only when a video fragment was
        // created.
        if (mIsJoin && fragment != null) {
            mPresenter.initPlayQuestion(task);
        }
    }

    @Override
    public void playAudio(CourseTaskBean task, LessonItemBean lessonItem) {
        if (!askOnMobileData(() -> playAudio(task, lessonItem, 1))) {
            playAudio(task, lessonItem, AppUtil.isWiFiConnect(this) ? 0 : 1);
        }
    }

    private void playAudio(CourseTaskBean task, LessonItemBean lessonItem, int networkType) {
        CourseProject project = mPresenter.getCourseProject();
        // Uses the course set's large cover, or null when the project, its set or the cover is
        // missing.
        String cover = project == null || project.courseSet == null || project.courseSet.cover == null
                ? null : project.courseSet.cover.large;
        IAudioPlayerFragment fragment = LessonLearnTaskHelper.createLessonAudioFragment(cover, mIsJoin, lessonItem, task,
                project, networkType, false);
        // Unlike the video path, the current task is set before the fragment is shown, and no
        // markers are requested.
        mCurrentTask = task;
        showTaskFragment((Fragment) fragment);
        setTaskFinishButtonBackground(task.isFinished());
    }

    private void showTaskFragment(Fragment fragment) {
        // A null fragment leaves the player already showing in place.
        if (fragment == null) {
            return;
        }
        // The old player is paused and its service torn down first, so its media does not keep
        // playing under the new one.
        clearTaskFragment();
        resetQuestionMarkers();
        setPlayLayoutVisible(false);
        getBinding().taskContainer.setVisibility(View.VISIBLE);
        getBinding().tvFinishTask.setVisibility(mIsJoin ? View.VISIBLE : View.GONE);
        // commitAllowingStateLoss lets the player be swapped even after the state was saved, at
        // the cost of the change not being restored.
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
        // Audio and video players are paused and their services ended before removal, so playback
        // stops before the fragment goes.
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
        // The finish button belongs to the removed task, so it is hidden along with it.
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
        // Recorded before learning starts, so a finish event (66) that arrives for it can build
        // the finish dialog.
        mCurrentTask = courseTaskBean;
        new LessonLearnTaskHelper.Builder(this)
                .setCourseMode(LessonLearnTaskHelper.CourseMode.normal)
                .setCourseProject(courseProject)
                .setCourseTaskBean(courseTaskBean)
                .build()
                .setOnLearnTaskEventListener(new SimpleOnLearnTaskEventListener() {
                    // Three events are taken over: video and audio play inside this page through
                    // the mobile-data check, and the PPT lesson opens as its own screen. Every
                    // other event keeps the helper's default.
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

                    @Override
                    public boolean onShowPPTPage(Bundle arguments) {
                        startActivity(new Intent(CourseProjectActivity.this, PPTLessonActivity.class).putExtras(arguments));
                        return true;
                    }
                })
                .learnTask();
    }

    @Override
    public void showCacheButton(boolean isShow) {
        getBinding().iconMore.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The cache icon opens the course's downloads, as the study page's menu does.
        getBinding().iconMore.setOnClickListener(v -> {
            CourseProject course = mPresenter.getCourseProject();
            // Schools that support the newer lesson download open the cache manager; others open
            // the older download picker.
            if (!com.weldemex.zhixiang.core.module.study.coursecache.dao.helper.LessonDownloadHelper.isSupportNewLessonDownload()) {
                com.weldemex.zhixiang.core.ui.study.download.v1.DownloadSelectActivity.launch(this, course.id, course);
            } else {
                com.weldemex.zhixiang.core.ui.study.download.v2.CourseCacheManagerActivity.toActivity(this, course.id, false);
            }
        });
    }

    @Override
    public void setTaskFinishButtonBackground(boolean isFinish) {
        getBinding().tvFinishTask.setSelected(isFinish);
        // A finished task's button is disabled and restyled, so it cannot be sent to finish again.
        getBinding().tvFinishTask.setEnabled(!isFinish);
        getBinding().tvFinishTask.setBackgroundResource(isFinish ? R.drawable.task_finish_button_bg : R.drawable.task_unfinish_button_bg);
        getBinding().tvFinishTask.setText(isFinish ? R.string.label_task_already_learn
                : R.string.label_fask_finish_status_complate);
    }

    @Override
    public void initJoinCourseLayout(String courseId) {
        // This layout means the user is not a member. The cover bar shows unless a task is
        // playing.
        mIsJoin = false;
        setPlayLayoutVisible(true);
    }

    @Override
    public void launchClassroom(int studentNum, int id) {
        ClassroomActivity.launch(this, id);
    }

    @Override
    public void initLearnLayout(String taskId) {
        // The user now counts as a member, and the learn button switches to its continue text.
        mIsJoin = true;
        getBinding().tvImmediateLearn.setText(R.string.screens_continue_learn);
        setPlayLayoutVisible(true);
    }

    @Override
    public void setCurrentTaskId(int taskId) {
        mCurrentTaskId = taskId;
        // The title changes only when the id matches the task already held; otherwise it keeps
        // what event 2 or the trial task set.
        if (mCurrentTask != null && mCurrentTask.id == taskId) {
            getBinding().tvLatestTaskTitle.setText(mCurrentTask.title);
        }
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
        // The cover bar stays hidden while any task fragment is present, whatever status asks for.
        boolean playing = super.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TASK_TAG) != null;
        getBinding().rlPlayLayout.setVisibility(status && !playing ? View.VISIBLE : View.GONE);
    }

    /**
     * The markers of the video playing: seeking follows their rule, play starts at the first
     * unanswered one and each pops while the video passes it (mediaProgressUpdating).
     */
    @Override
    public void setQuestionMarkers(CourseTaskBean task, List<QuestionMarker> questionMarkers) {
        // Markers for a task that is no longer current are dropped, so a late response cannot
        // attach to the next video.
        if (mCurrentTask == null || mCurrentTask.id != task.id) {
            return;
        }
        mQuestionMarkers = questionMarkers;
        // The marker record icon follows the marker list even when no video player is present.
        getBinding().ivQuestionMarker.setVisibility(CollectionUtils.isEmpty(questionMarkers) ? View.GONE : View.VISIBLE);
        IVideoPlayerFragment fragment = getVideoPlayerFragment();
        if (CollectionUtils.isEmpty(questionMarkers) || fragment == null) {
            return;
        }
        // The drop-forward flag is on when the markers disallow seeking, or when the task is
        // unfinished, its finish condition is the end, and it forbids seeking.
        boolean isVideoForbiddenSeekAndUnLock = !task.isFinished() && task.isFinishConditionEnd() && task.isVideoForbiddenSeek();
        fragment.setSeekToDropForwardEnable(!QuestionMarker.getIsVideoSeekEnableByQuestionMarker(questionMarkers) || isVideoForbiddenSeekAndUnLock);
        // Marker positions are in seconds and the player takes milliseconds, so a marker at 95 s
        // gives 95000. With no unanswered marker the position is 0.
        fragment.setPlayLastPosition(1000 * getNextQuestionMarkerPosition());
    }

    private IVideoPlayerFragment getVideoPlayerFragment() {
        // Only a video player is returned; an audio player gives null, so the marker code leaves
        // it alone.
        Fragment fragment = super.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TASK_TAG);
        return fragment instanceof IVideoPlayerFragment ? (IVideoPlayerFragment) fragment : null;
    }

    private void resetQuestionMarkers() {
        // Clears the previous task's markers before a new player is shown.
        mQuestionMarkers = null;
        getBinding().ivQuestionMarker.setVisibility(View.GONE);
    }

    /**
     * The second of the earliest unanswered marker, 0 when none is left.
     */
    private int getNextQuestionMarkerPosition() {
        int position = -1;
        for (QuestionMarker questionMarker : mQuestionMarkers == null ? Collections.<QuestionMarker>emptyList() : mQuestionMarkers) {
            // Keeps the smallest second among unanswered markers. For markers at 120, 45
            // (answered) and 300, the result is 120.
            if (!questionMarker.isQuestionResponse() && (position < 0 || questionMarker.getSecond() < position)) {
                position = questionMarker.getSecond();
            }
        }
        // A result of -1, meaning no markers or all answered, becomes 0.
        return Math.max(position, 0);
    }

    /**
     * At most one marker pops per progress update; the video stops while it shows.
     */
    @Override
    public void mediaProgressUpdating(int progress) {
        // No markers, whether null or empty, means nothing can pop.
        if (CollectionUtils.isEmpty(mQuestionMarkers)) {
            return;
        }
        for (QuestionMarker questionMarker : mQuestionMarkers) {
            // Markers are checked in list order and the first match wins. QuestionMarker decides
            // which positions match.
            if (questionMarker.isPlayQuestionMarkerByMediaPosition(progress)) {
                IVideoPlayerFragment fragment = getVideoPlayerFragment();
                if (fragment != null) {
                    fragment.pause();
                }
                showPlayQuestionDialog(questionMarker);
                break;
            }
        }
    }

    private void showPlayQuestionDialog(QuestionMarker questionMarker) {
        if (mPlayQuestionDialog == null) {
            initPlayQuestionDialog();
        }
        // The marker and the task are updated even while the dialog shows, so a repeated progress
        // update refreshes it instead of stacking a second dialog.
        mPlayQuestionDialog.setQuestionMarker(questionMarker);
        mPlayQuestionDialog.setCourseTask(mCurrentTask);
        // Showing a fragment that is already added would fail, so an added dialog is only
        // refreshed.
        if (mPlayQuestionDialog.isAdded()) {
            return;
        }
        mPlayQuestionDialog.show(super.getSupportFragmentManager(), "play_question_dialog");
    }

    private void initPlayQuestionDialog() {
        mPlayQuestionDialog = PlayQuestionDialog.newInstance()
                .setPlayQuestionListener(new PlayQuestionDialog.PlayQuestionListener() {
                    @Override
                    public void confirmQuestionAnswer(PlayQuestionDialog playQuestionDialog, CourseTaskBean task, MarkerItemResponse response) {
                        mPresenter.confirmQuestionAnswer(task, response);
                    }

                    @Override
                    public void dismissDialog(PlayQuestionDialog playQuestionDialog, CourseTaskBean task) {
                        playQuestionDialog.dismiss();
                        // the video goes on from the next unanswered marker
                        mPlayQuestionDialog = null;
                        // Play resumes, and the seek flag and start position are recomputed from
                        // the current markers, the same way setQuestionMarkers does.
                        IVideoPlayerFragment fragment = getVideoPlayerFragment();
                        if (fragment != null) {
                            fragment.play();
                            boolean isVideoForbiddenSeekAndUnLock = !task.isFinished() && task.isFinishConditionEnd() && task.isVideoForbiddenSeek();
                            fragment.setSeekToDropForwardEnable(!QuestionMarker.getIsVideoSeekEnableByQuestionMarker(mQuestionMarkers) || isVideoForbiddenSeekAndUnLock);
                            fragment.setPlayLastPosition(1000 * getNextQuestionMarkerPosition());
                        }
                    }
                });
        mPlayQuestionDialog.setCourseTask(mCurrentTask);
    }

    /**
     * The markers and the answers given to them; the video stops while the record shows.
     */
    private void showQuestionMarkerRecord() {
        if (CollectionUtils.isEmpty(mQuestionMarkers)) {
            return;
        }
        IVideoPlayerFragment fragment = getVideoPlayerFragment();
        if (fragment != null) {
            fragment.pause();
        }
        if (mQuestionMarkerRecordDialog == null) {
            // Built once and reused; its close listener resumes the video if a video player is
            // still present.
            mQuestionMarkerRecordDialog = QuestionMarkerRecordDialog.newInstance()
                    .setDialogListener(dialog -> {
                        IVideoPlayerFragment player = getVideoPlayerFragment();
                        if (player != null) {
                            player.play();
                        }
                    });
        }
        mQuestionMarkerRecordDialog.setQuestionMarkers(mQuestionMarkers);
        if (mQuestionMarkerRecordDialog.isAdded()) {
            return;
        }
        mQuestionMarkerRecordDialog.show(super.getSupportFragmentManager(), "question_marker_dialog");
    }

    @Override
    public void launchVipListWeb(int vipLevelId) {
        if (UserHelper.isLoginOrTarget(this)) {
            VIPMarketActivity.launch(this, vipLevelId);
        }
    }

    @Override
    public void showQuestionMarkerReport(ItemReport itemReport) {
        // A report may arrive before any marker has popped, so the dialog is created on demand to
        // hold it.
        if (mPlayQuestionDialog == null) {
            initPlayQuestionDialog();
        }
        mPlayQuestionDialog.setQuestionMarkerReport(itemReport);
    }

    @Override
    public void launchLoginActivity() {
        LoginActivity.launch(this);
    }

    /**
     * A live task's replay kept in the cloud, played at the top like a video.
     */
    @Override
    public void playCloudReplay(CourseTaskBean task, CloudSDK cloudSDK) {
        // The audio toggle is cleared because the replay plays as a video.
        setNormalModeLayout();
        // The replay's media item is fetched first; on success it goes through the same
        // mobile-data check as any video.
        new TaskServiceImpl().getLiveReplay(task.id, cloudSDK, WeldemexApp.app.token).subscribe(new BaseSubscriber<LessonItemBean>() {
            @Override
            public void onNext(LessonItemBean lessonItemBean) {
                playVideo(task, lessonItemBean);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                showToast(error.message);
            }
        });
    }

    /**
     * With continuous play on, the task after this one in the catalogue (a video or audio that
     * is not locked) is learned next.
     */
    @Override
    public void playNext(CourseTaskBean task) {
        // When the school's continuous-play setting is off, playback simply ends here.
        if (!new SchoolServiceImpl().isContinuousPlay()) {
            return;
        }
        // The catalogue is fetched again, and items without a task are skipped while searching.
        new TaskServiceImpl().getCourseItems(mCourseProjectId, WeldemexApp.app.token).subscribe(new BaseSubscriber<List<CourseItemBean>>() {
            @Override
            public void onNext(List<CourseItemBean> items) {
                boolean found = false;
                for (CourseItemBean item : items) {
                    if (item.task == null) {
                        continue;
                    }
                    // found becomes true at the item of the task that just finished, so only the
                    // next task item is tested. For items A, B (finished), C: found turns true at
                    // B and C is checked. If C is locked or is neither video nor audio, a toast
                    // ends the chain.
                    if (found) {
                        if (!item.task.lock && (StringUtils.equals("video", item.task.type) || StringUtils.equals("audio", item.task.type))) {
                            mPresenter.learnTask(item.task);
                            EventBus.getDefault().post(new MessageEvent<>(item.task, 6));
                        } else {
                            showToast("连续播放已暂停");
                        }
                        return;
                    }
                    // Set last, so each item is compared before the loop moves on. When the
                    // finished task is the last item, the loop ends without any action.
                    found = item.task.id == task.id;
                }
            }
        });
    }

    @Override
    public void showError() {
        getBinding().loading.showError();
    }

    @Override
    public ESWrapFragmentManager getSupportFragmentManager() {
        // Created lazily around the real manager and then reused; code here that calls
        // super.getSupportFragmentManager() bypasses the wrapper.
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
            // A replay's own non-null title is used when present; a missing, null or empty title
            // falls back to the task title.
            String title = replay.has("title") && !replay.get("title").isJsonNull() ? replay.get("title").getAsString() : task.title;
            item.setText(TextUtils.isEmpty(title) ? task.title : title);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = SizeUtils.dp2px(12);
            item.setPadding(padding, padding, padding, padding);
            // Tapping a line hides the panel and launches that replay's JSON as the live data.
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
        // With an argument, the resource is used as a format string filled with messageString;
        // without one, the plain resource text is shown.
        showToast(TextUtils.isEmpty(messageString) ? getString(message) : getString(message, messageString));
    }

    @Override
    public void setShowDialog(AccessHelpDialog accessHelpDialog) {
        mAccessHelpDialog = accessHelpDialog;
    }

    /**
     * A finished task (event 4 with the task) updates the finish button; a login (event 3,
     * removed so it is not delivered again) reloads the course with the user's membership; a task
     * handed on (event 7, the finish dialog's next task, removed too) is learned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        // Only the task currently set to continue updates the button; finish events for other
        // tasks are ignored.
        if (messageEvent.getType() == 4 && messageEvent.getMessageBody() instanceof CourseTaskBean) {
            CourseTaskBean task = (CourseTaskBean) messageEvent.getMessageBody();
            if (task.id == mCurrentTaskId) {
                setTaskFinishButtonBackground(task.isFinished());
            }
        } else if (messageEvent.getType() == 3) {
            // Removed before reloading, so the same login is not delivered again to this page or
            // to later subscribers.
            EventBus.getDefault().removeStickyEvent(messageEvent);
            mPresenter.subscribe();
        } else if (messageEvent.getType() == 7) {
            EventBus.getDefault().removeStickyEvent(messageEvent);
            // The handed-on task is learned through the presenter, like a member's tap in the
            // catalogue.
            mPresenter.learnTask((CourseTaskBean) messageEvent.getMessageBody());
        }
    }

    /**
     * Shows (event 34) or hides (event 35) the "back to where you learned" bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackStudyVisible(MessageEvent messageEvent) {
        if (messageEvent.getType() == 34 || messageEvent.getType() == 35) {
            getBinding().llBackStudy.getRoot().setVisibility(messageEvent.getType() == 34 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A task tapped in the catalogue (event 1): a visitor tries a free task, or a cloud video
     * where the course allows trial viewing; with an access dialog pending only free tasks open
     * and anything else shows the dialog; otherwise it is learned. The catalogue's next task to
     * learn (event 2) is what "Continue" opens until a task is learned here; a refused learn
     * check (event 52) stops the task; a finished task (event 66) shows its finish dialog; the
     * player's full-screen button (event 5, true for a portrait video) toggles full screen while the
     * page is on top.
     */
    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        // Taps that arrive before the course has loaded are dropped.
        if (messageEvent.getType() == 1 && mPresenter.getCourseProject() != null) {
            CourseTaskBean task = (CourseTaskBean) messageEvent.getMessageBody();
            CourseProject project = mPresenter.getCourseProject();
            // No course member, or a member without a user, counts as a visitor.
            boolean isVisitor = mPresenter.getCourseMember() == null || mPresenter.getCourseMember().user == null;
            // Java groups the condition as free OR (trial viewing AND cloud video). A visitor's
            // free audio therefore opens, but a non-free video not stored in the cloud does not.
            if (isVisitor && (task.isFree == 1 || project.tryLookable == 1 && StringUtils.equals("video", task.type)
                    && task.activity != null && StringUtils.equals("cloud", task.activity.mediaStorage))) {
                learnTask(task, project, null);
            } else if (mAccessHelpDialog != null && task.isFree == 1) {
                // These branches go straight to LessonLearnTaskHelper; only the last branch goes
                // through the presenter.
                learnTask(task, project, null);
            } else if (mAccessHelpDialog != null) {
                mAccessHelpDialog.show();
            } else {
                mPresenter.learnTask(task);
            }
        } else if (messageEvent.getType() == 2) {
            CourseTaskBean task = (CourseTaskBean) ((SparseArray<Object>) messageEvent.getMessageBody()).get(0);
            // The catalogue's suggestion fills only an empty mCurrentTaskId, so it does not
            // replace an id already set.
            if (task != null && task.id != 0 && mCurrentTaskId == 0) {
                mCurrentTaskId = task.id;
                getBinding().tvLatestTaskTitle.setText(task.title);
            }
        } else if (messageEvent.getType() == 5 && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // a screen above (the PPT lesson) posts its own; isPortrait must be set before fullScreen reads it.
            isPortrait = (boolean) messageEvent.getMessageBody();
            fullScreen();
        } else if (messageEvent.getType() == 52) {
            TaskLearnControl control = (TaskLearnControl) messageEvent.getMessageBody();
            // A refused check stops and removes the player and shows the reason; an allowed one
            // changes nothing.
            if (!control.isAllowLearn()) {
                clearTaskFragment();
                showToast(control.formatDenyReason());
            }
        } else if (messageEvent.getType() == 66 && messageEvent.getMessageBody() instanceof TaskEvent
                && mCurrentTask != null && mPresenter.getCourseProject() != null) {
            // The dialog shows the task last learned on this page together with the event's
            // completion data.
            TaskFinishDialog.newInstance((TaskEvent) messageEvent.getMessageBody(), mCurrentTask, mPresenter.getCourseProject())
                    .show(super.getSupportFragmentManager());
        }
    }

    /**
     * Toggles full screen: a landscape video turns the page to landscape and back to portrait (a
     * portrait one keeps the orientation). The views follow 150 ms later, once the rotation is
     * applied.
     */
    private void fullScreen() {
        // The flag flips first, so both the orientation request and the delayed view update read
        // the new state.
        mIsFullScreen = !mIsFullScreen;
        if (!isPortrait) {
            // A landscape video entering full screen locks landscape, and leaving it locks
            // portrait, so the page stays portrait afterwards.
            setRequestedOrientation(mIsFullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getBinding().getRoot().postDelayed(this::setFullScreenPlayView, 150);
    }

    /**
     * Full screen shows the player alone, as tall as the page; otherwise it is 16:9 under the bar
     * with the page's buttons.
     */
    private void setFullScreenPlayView() {
        // the 16:9 frame that holds the cover and the task playing
        View playerContainer = (View) getBinding().taskContainer.getParent();
        ViewGroup.LayoutParams layoutParams = playerContainer.getLayoutParams();
        if (mIsFullScreen) {
            setFloatMenuVisible(false);
            // Hidden again because setFloatMenuVisible(false) has just made the floating button
            // visible.
            getBinding().floatingButton.setVisibility(View.GONE);
            getBinding().toolbar.setVisibility(View.GONE);
            getBinding().tvFinishTask.setVisibility(View.GONE);
            getBinding().llBackStudy.getRoot().setVisibility(View.GONE);
            getBinding().layoutFragments.setVisibility(View.GONE);
            // The app bar expands without animation, so the player is fully on screen.
            getBinding().appBar.setExpanded(true, false);
            ActivityUIUtils.hideNavKey(this);
            // the page's height, below the status bar it keeps
            layoutParams.height = getBinding().getRoot().getHeight();
        } else {
            // The floating button returns only for members.
            setFloatMenuView();
            getBinding().toolbar.setVisibility(View.VISIBLE);
            getBinding().layoutFragments.setVisibility(View.VISIBLE);
            // The finish button returns only when a member has a video player in the container.
            getBinding().tvFinishTask.setVisibility(mIsJoin && getVideoPlayerFragment() != null ? View.VISIBLE : View.GONE);
            ActivityUIUtils.showNavKey(this, 0);
            // a height of 0 lets the 16:9 ratio size the player again
            layoutParams.height = 0;
        }
        // The params are set again so the new height takes effect in layout.
        playerContainer.setLayoutParams(layoutParams);
    }

    /**
     * In full screen, back is the player's own back: it leaves full screen with the player's
     * controls (which post event 5).
     */
    @Override
    public void onBackPressed() {
        if (!mIsFullScreen) {
            super.onBackPressed();
            return;
        }
        Fragment fragment = super.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TASK_TAG);
        View playerBack = fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.iv_back);
        if (playerBack != null) {
            // The player's own back control runs first, so the player also leaves its full-screen
            // state.
            playerBack.performClick();
        }
        // If the player's click already left full screen, the flag is now false and nothing more
        // happens; otherwise the page toggles itself, so one back press does not toggle twice.
        if (mIsFullScreen) {
            fullScreen();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and removed before the activity's own teardown runs.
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
