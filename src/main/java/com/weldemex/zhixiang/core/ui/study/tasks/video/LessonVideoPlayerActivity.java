/*
 * Runs a landscape lesson player that reads the lesson, task, course project and membership flag
 * from its intent extras. It then picks a player fragment (from a local cache, over Wi-Fi, over
 * mobile data or after a prompt) and places it in fl_container under the tag "video". Pausing,
 * resuming, seek limits and the start position are all sent to that tagged fragment. For course
 * members the presenter supplies question markers, and mediaProgressUpdating pauses playback and
 * opens a question dialog when a marker is reached. Closing that dialog resumes play and
 * recomputes the seek rules, while event-bus messages update the finish button or close the
 * screen.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.MarkerItemResponse;
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.databinding.ActivityLessonVideoPlayerBinding;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.zhixiang.core.module.study.coursecache.service.ILessonDownloadService;
import com.weldemex.zhixiang.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.zhixiang.core.ui.study.course.CourseTaskFinishListener;
import com.weldemex.zhixiang.core.ui.study.course.question.marker.QuestionMarkerRecordDialog;
import com.weldemex.zhixiang.core.ui.study.course.question.marker.play.PlayQuestionDialog;
import com.weldemex.zhixiang.core.ui.study.tasks.video.widget.dialog.ESPlayerModeDialog;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ESStudyStatusView;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LessonVideoPlayerActivity extends BaseActivity<ActivityLessonVideoPlayerBinding, LessonVideoPlayerContract.Presenter> implements LessonVideoPlayerContract.View {
    private final IUserService mUserService = new UserServiceImpl();
    private final ILessonDownloadService mDownloadService = new LessonDownloadServiceImpl();
    private IAppService mAppService = new AppServiceImpl();
    private boolean isCourseMember;//是否参加课程/加入班级
    private CourseTaskBean mCourseTask;
    private LessonItemBean mLessonItem;
    private CourseProject mCourseProject;
    /**
     * Assigned in getCustomToolbarView. initView, bindTaskFinishHelper and
     * setTaskFinishButtonBackground all use it without a null check.
     */
    TextView tvFinishTask;

    /**
     * Its text colour also serves as the audio-mode flag: isAudioMode compares it with bg_3DCD7F,
     * and the mode dialog sets that colour before the fragment is built.
     */
    ESNewIconView iconAudioMode;//播放模式图标
    private QuestionMarkerRecordDialog mQuestionMarkerRecordDialog;
    /**
     * Stays null until the presenter calls setQuestionMarkers, so non-members never get markers.
     * getNextQuestionMarkerPosition iterates it directly, so it must run only after markers are
     * set.
     */
    private List<QuestionMarker> mQuestionMarkers;
    /**
     * Created lazily and reset to null on dismiss, so the next marker that is reached builds a
     * fresh dialog.
     */
    private PlayQuestionDialog mPlayQuestionDialog;
    ESStudyStatusView studyStatusView;

    /**
     * Confirming sends the answer to the presenter. Dismissing closes the dialog, resumes playback
     * and applies the same seek and start-position rules as setQuestionMarkers.
     */
    private final PlayQuestionDialog.PlayQuestionListener mPlayQuestionListener = new PlayQuestionDialog.PlayQuestionListener() {
        @Override
        public void confirmQuestionAnswer(PlayQuestionDialog dialog, CourseTaskBean courseTask, MarkerItemResponse markerItemResponse) {
            mPresenter.confirmQuestionAnswer(courseTask, markerItemResponse);
        }

        @Override
        public void dismissDialog(PlayQuestionDialog dialog, CourseTaskBean mCourseTask) {
            dialog.dismiss();
            // Clearing the field makes showPlayQuestionDialog create a new dialog the next time a
            // marker is reached.
            mPlayQuestionDialog = null;
            resumeVideoPlay();

            boolean isEndVideoPlay = false;

            //不是完成状态并且是否观看完成 并且是媒体可以跳转设置
            if (!mCourseTask.isFinished() && isEndTask(mCourseTask) && isVideoForbiddenSeek(mCourseTask)) {
                isEndVideoPlay = true;
            }

            //存在题目不可拖拽，isEndTask:观看完成可以拖拽进度
            boolean enableSeek = QuestionMarker.getIsVideoSeekEnableByQuestionMarker(mQuestionMarkers);
            // Forward seeking is enabled when the marker check returns false or the end condition
            // holds. For example, if the check returns true and isEndVideoPlay is false, this
            // passes false.
            setVideoSeekEnable(!enableSeek || isEndVideoPlay);
            // The player's resume point becomes the earliest unanswered marker, in seconds, or 0
            // when every marker has a response.
            setPlayLastPosition(getNextQuestionMarkerPosition());
        }
    };

    /**
     * Packs the arguments under the keys that createParams reads back. The three beans travel as
     * Serializable extras.
     */
    public static void toActivity(Context mContext, LessonItemBean mLessonItem, CourseTaskBean mCourseTask,
                                  CourseProject mCourseProject, boolean isCourseMember) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("lesson_item", mLessonItem);
        bundle.putSerializable("course_task", mCourseTask);
        bundle.putSerializable("course_project", mCourseProject);
        bundle.putBoolean("is_member", isCourseMember);
        Intent intent = new Intent(mContext, LessonVideoPlayerActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    @Override
    protected void doBeforeSetContentView() {
        // The orientation is fixed before the content view is set, so the layout is first inflated
        // in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setTheme(R.style.AppThemeNoActionBar);
    }

    @Override
    protected int getStatusColor() {
        return R.color.translucence_color;
    }

    @Override
    protected ImmersionBar getImmersionBarParams() {
        return mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.black).statusBarDarkFont(false).keyboardEnable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setVideoSecure() {
        // Required by the View contract. FLAG_SECURE keeps the window's content out of screenshots
        // and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void initView() {
        super.initView();
        // Extras must be read first, because the status view, the finish button and the fragment
        // choice all depend on the task and the membership flag.
        createParams(getIntent().getExtras());
        initToolBar("");
        initStudyStatusView();
        bindTaskFinishHelper();
        //课程会员 且 不为试看
        if (isCourseMember && !mCourseTask.isPreview()) {
            tvFinishTask.setVisibility(View.VISIBLE);
            setTaskFinishButtonBackground(mCourseTask != null && mCourseTask.isFinished());
        } else {
            tvFinishTask.setVisibility(View.INVISIBLE);
        }

        loadVideoFragment();
        //题目记录按钮点击
        getBinding().ivQuestionMarker.setOnClickListener(this::onViewClick);
    }

    /**
     * Each missing bean is replaced with an empty instance, so later code can read fields without
     * null checks. The membership flag comes from the bundle and is false when the key is absent.
     */
    private void createParams(Bundle bundle) {
        mLessonItem = (LessonItemBean) getSerializable("lesson_item");
        if (mLessonItem == null) {
            mLessonItem = new LessonItemBean();
        }
        mCourseTask = (CourseTaskBean) getSerializable("course_task");
        if (mCourseTask == null) {
            mCourseTask = new CourseTaskBean();
        }
        mCourseProject = (CourseProject) getSerializable("course_project");
        if (mCourseProject == null) {
            mCourseProject = new CourseProject();
        }
        isCourseMember = bundle.getBoolean("is_member");
    }

    private void initStudyStatusView() {
        // The overlay is added on top of the whole content area at full size. Continue hides it
        // and resumes the tagged fragment; Back closes the screen.
        studyStatusView = new ESStudyStatusView(this);
        studyStatusView.setOnContinueClick(v -> {
            hideStudyStatusView();
            continuePlay();
        });
        studyStatusView.setOnBackClick(v -> {
            finish();
        });
        ((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content)).addView(studyStatusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void showStudyStatusView(boolean isFinish) {
        if (studyStatusView == null) {
            return;
        }
        // The Back button always shows. The Continue button shows only when isFinish is true.
        studyStatusView.showBack(true);
        studyStatusView.showContinueButton(isFinish);
        studyStatusView.show();
    }

    private void hideStudyStatusView() {
        if (studyStatusView == null) {
            return;
        }
        studyStatusView.hide();
    }

    /**
     * Does nothing while no fragment carries the "video" tag, for example before a dialog choice
     * has been made.
     */
    public void continuePlay() {
        IVideoPlayerFragment iVideoPlayerFragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("video");
        if (iVideoPlayerFragment != null) {
            iVideoPlayerFragment.continuePlay();
        }
    }

    /**
     * Pauses with the given flag. When ishide is set, it also removes the fragment, tolerating
     * state loss, and posts message type 51.
     */
    public void pausePlay(boolean ishide, boolean pauseVideoPlay) {
        IVideoPlayerFragment iVideoPlayerFragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("video");
        if (iVideoPlayerFragment != null) {
            iVideoPlayerFragment.pause(pauseVideoPlay);
            if (ishide) {
                getSupportFragmentManager().beginTransaction()
                        .remove((Fragment) iVideoPlayerFragment)
                        .commitAllowingStateLoss();
                EventBus.getDefault().post(new MessageEvent(51));
            }
        }
    }

    @Override
    protected void loadData() {
        // The presenter is created here, after initView, and only members trigger the
        // question-marker request.
        mPresenter = new LessonVideoPlayerPresenter(this);
        mPresenter.subscribe();
        if (isCourseMember) {
            mPresenter.initPlayQuestion(mCourseTask);
        }
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_question_marker) {
            // Playback is paused before the record dialog opens; the dialog's listener resumes it
            // on close.
            pauseVideoPlay();
            showQuestionMarkerRecord();
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        // Type 4 carrying an audio or video task switches the finish button to its finished look.
        // Type 52 closes the screen.
        if (messageEvent.getType() == 4) {
            if (messageEvent.getMessageBody() != null && messageEvent.getMessageBody() instanceof CourseTaskBean) {
                CourseTaskBean courseTaskBean = (CourseTaskBean) messageEvent.getMessageBody();
                String taskType = courseTaskBean.type;
                if (taskType.equals("audio") || taskType.equals("video")) {
                    setTaskFinishButtonBackground(true);
                }
            }
        } else if (messageEvent.getType() == 52) {
            finish();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        // Sticky type 4 is handled like the normal message and then removed so it is not delivered
        // again. Types 13 and 14 hide or show the marker record button.
        if (messageEvent.getType() == 4) {
            if (messageEvent.getMessageBody() != null && messageEvent.getMessageBody() instanceof CourseTaskBean) {
                CourseTaskBean courseTaskBean = (CourseTaskBean) messageEvent.getMessageBody();
                String taskType = courseTaskBean.type;
                if (taskType.equals("audio") || taskType.equals("video")) {
                    setTaskFinishButtonBackground(true);
                }
            }
            // Only the type 4 branch removes its sticky event.
            EventBus.getDefault().removeStickyEvent(messageEvent);
        } else if (messageEvent.getType() == 13) {
            setQuestionMarkerRecordViewVisible(false);
        } else if (messageEvent.getType() == 14) {
            setQuestionMarkerRecordViewVisible(true);
        }
    }

    private void bindTaskFinishHelper() {
        // Taps are ignored once the task is finished. Otherwise the fragment in fl_container
        // completes the task if it implements CourseTaskFinishListener.
        tvFinishTask.setOnClickListener(v -> {
            if (mCourseTask != null && !mCourseTask.isFinished()) {
                Fragment lessonVideoFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
                if (lessonVideoFragment instanceof CourseTaskFinishListener) {
                    ((CourseTaskFinishListener) lessonVideoFragment).doFinish();
                }
            }
        });
    }

    /**
     * 按照 检查完成的接口 重新设置 任务完成按钮的背景
     */
    public void setTaskFinishButtonBackground(boolean isFinished) {
        // Always makes the button visible, even for non-members, when it is reached from an event.
        tvFinishTask.setVisibility(View.VISIBLE);
        if (isFinished) {
            tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_finish_left_icon, 0, 0, 0);
            tvFinishTask.setBackground(getResources().getDrawable(R.drawable.task_finish_button_bg));
            tvFinishTask.setText(getResources().getString(R.string.label_task_already_learn));
        } else {
            tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvFinishTask.setBackground(getResources().getDrawable(R.drawable.task_unfinish_button_bg));

            // With enableFinish equal to 1, the unfinished state shows the same "already learned"
            // label as the finished state but keeps the unfinished background.
            if (mCourseProject.enableFinish == 1) {
                tvFinishTask.setText(getResources().getString(R.string.label_task_already_learn));
            } else {
                tvFinishTask.setText(getResources().getString(R.string.label_fask_finish_status_complate));
            }
        }
    }

    private void loadVideoFragment() {
        // Members whose remaining time parses to zero or less, such as "0", get a toast and no
        // player fragment is loaded.
        if (isJoin() && mLessonItem.remainTime != null && Integer.parseInt(mLessonItem.remainTime) <= 0) {
            ToastUtils.showShort(StringUtils.getString(R.string.lesson_had_reached_hint));
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A one-element array lets the dialog lambdas assign the fragment created later.
        final IVideoPlayerFragment[] videoPlayerFragment = new IVideoPlayerFragment[1];
        // A cached lesson takes priority outside audio mode. It passes -1 where the network paths
        // pass 0 or 1.
        if (!isAudioMode() && getCachedLesson() != null) {
            videoPlayerFragment[0] = LessonLearnTaskHelper.createLessonVideoFragment(mCourseTask, mLessonItem,
                    mCourseProject, isJoin(), -1, false, ScreenUtils.isLandscape(), false, false);
            transaction.replace(R.id.fl_container, (Fragment) videoPlayerFragment[0], "video");
            transaction.commitAllowingStateLoss();
            return;
        }

        // Wi-Fi passes 0. Mobile data with the corresponding app setting enabled passes 1.
        if (AppUtil.isWiFiConnect(this) || mAppService.isWatchVideoByGPRSEnabled()) {
            if (!AppUtil.isWiFiConnect(this) && mAppService.isWatchVideoByGPRSEnabled()) {
                videoPlayerFragment[0] = LessonLearnTaskHelper.createLessonVideoFragment(mCourseTask, mLessonItem,
                        mCourseProject, isJoin(), 1, isAudioMode(), ScreenUtils.isLandscape(), false, false);
            } else {
                videoPlayerFragment[0] = LessonLearnTaskHelper.createLessonVideoFragment(mCourseTask, mLessonItem,
                        mCourseProject, isJoin(), 0, isAudioMode(), ScreenUtils.isLandscape(), false, false);
            }
        } else if ("1".equals(mCourseProject.isAudioOn) && !isAudioMode()) {
            ESPlayerModeDialog.newInstance()
                    .setVideoClickListener(dialog -> {
                        dialog.dismiss();
                        iconAudioMode.setTextColor(ColorUtils.getColor(R.color.disabled2_hint_color));
                        videoPlayerFragment[0] = LessonLearnTaskHelper.createLessonVideoFragment(mCourseTask, mLessonItem,
                                mCourseProject, isJoin(), 1, isAudioMode(), ScreenUtils.isLandscape(), false, false);
                        transaction.replace(R.id.fl_container, (Fragment) videoPlayerFragment[0], "video");
                        transaction.commitAllowingStateLoss();
                    })
                    .setAudioClickListener(dialog -> {
                        dialog.dismiss();
                        iconAudioMode.setTextColor(ColorUtils.getColor(R.color.bg_3DCD7F));
                        videoPlayerFragment[0] = LessonLearnTaskHelper.createLessonVideoFragment(mCourseTask, mLessonItem,
                                mCourseProject, isJoin(), 1, isAudioMode(), ScreenUtils.isLandscape(), false, false);
                        transaction.replace(R.id.fl_container, (Fragment) videoPlayerFragment[0], "video");
                        transaction.commitAllowingStateLoss();
                    })
                    .setCancelClickListener(DialogFragment::dismiss)
                    .show(getSupportFragmentManager(), "ESPlayerModeDialog");
        } else {
            // Otherwise the user must confirm playback over 4G. Cancelling leaves the container
            // empty.
            ESAlertDialog.newInstance(null, StringUtils.getString(R.string.play_with_4g_info), StringUtils.getString(R.string.goon), StringUtils.getString(R.string.cancel))
                    .setConfirmListener(dialog -> {
                        dialog.dismiss();
                        videoPlayerFragment[0] = LessonLearnTaskHelper.createLessonVideoFragment(mCourseTask, mLessonItem,
                                mCourseProject, isJoin(), 1, isAudioMode(), ScreenUtils.isLandscape(), false, false);
                        transaction.replace(R.id.fl_container, (Fragment) videoPlayerFragment[0], "video");
                        transaction.commitAllowingStateLoss();
                    })
                    .setCancelListener(DialogFragment::dismiss)
                    .show(getSupportFragmentManager(), "ESAlertDialog");
        }

        // In the two dialog branches the slot is still null at this point, so the same transaction
        // is committed later inside the click callback.
        if (videoPlayerFragment[0] != null) {
            transaction.replace(R.id.fl_container, (Fragment) videoPlayerFragment[0], "video");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 用于 判断是否加入班级
     */
    public boolean isJoin() {
        return isCourseMember;
    }

    private boolean isAudioMode() {
        return "1".equals(mCourseProject.isAudioOn)
                && iconAudioMode.getCurrentTextColor() == getResources().getColor(R.color.bg_3DCD7F);
    }

    /**
     * Returns a cache only when a user and a current school exist and a finished download record
     * is found for this task id.
     */
    @Nullable
    private LessonItemBean getCachedLesson() {
        User user = mUserService.getUserInfo();
        SchoolInfo currentSchool = new SchoolServiceImpl().getCurrentSchool();
        if (user == null || currentSchool == null) {
            return null;
        }
        // Without a record from queryM3U8ModelForFinish this returns null, which sends loading
        // down the network path.
        if (LessonDownloadHelper.queryM3U8ModelForFinish(user.id, mCourseTask.id) == null) {
            return null;
        }
        return mDownloadService.getLessonCache(mCourseTask.id);
    }

    @Override
    protected View getCustomToolbarView() {
        // Looks up the finish button and the audio icon from the custom toolbar layout.
        View rootView = super.getCustomToolbarView();
        tvFinishTask = rootView.findViewById(R.id.tv_finish_task);
        iconAudioMode = rootView.findViewById(R.id.icon_audio);
        return rootView;
    }

    @Override
    protected int getCustomToolbarViewId() {
        return R.layout.view_toolbar_video_player;
    }

    @Override
    public void showQuestionMarkerReport(ItemReport itemReport) {
        // A report can arrive before any marker has been reached, so the dialog is created on
        // demand.
        if (mPlayQuestionDialog == null) {
            initPlayQuestionDialog();
        }
        mPlayQuestionDialog.setQuestionMarkerReport(itemReport);
    }

    @Override
    public void setQuestionMarkers(CourseTaskBean courseTask, List<QuestionMarker> questionMarkers) {
        // Stores the markers and applies the seek rule: seeking is allowed when the marker check
        // is false or the unfinished task's "end"/"1" condition holds. It then starts playback
        // from the earliest unanswered marker.
        mQuestionMarkers = questionMarkers;
        boolean isEndVideoPlay = false;
        //不是完成状态并且是否观看完成 并且是媒体可以跳转设置
        if (!courseTask.isFinished() && isEndTask(courseTask) && isVideoForbiddenSeek(courseTask)) {
            isEndVideoPlay = true;
        }

        //存在题目不可拖拽，isEndTask:观看完成可以拖拽进度
        boolean enableSeek = QuestionMarker.getIsVideoSeekEnableByQuestionMarker(mQuestionMarkers);
        setVideoSeekEnable(!enableSeek || isEndVideoPlay);
        setPlayLastPosition(getNextQuestionMarkerPosition());

        // Replaces any existing play dialog with a new one bound to the current task.
        initPlayQuestionDialog();
        setQuestionMarkerRecordViewVisible(true);
    }

    /**
     * Checks each progress position against the markers in list order and stops at the first one
     * that matches, so at most one dialog opens per call.
     */
    public void mediaProgressUpdating(int position) {
        //暂不适配题目
        if (!isQuestionMarkerSupport()) {
            return;
        }
        if (mQuestionMarkers == null || mQuestionMarkers.size() == 0) {
            return;
        }

        for (QuestionMarker questionMarker : mQuestionMarkers) {
            if (questionMarker.isPlayQuestionMarkerByMediaPosition(position)) {
                pauseVideoPlay();
                showPlayQuestionDialog(questionMarker);
                break;
            }
        }
    }

    private void showPlayQuestionDialog(QuestionMarker questionMarker) {
        if (mPlayQuestionDialog == null) {
            initPlayQuestionDialog();
        }

        // Marker and task are updated even when the dialog is already showing, so an open dialog
        // switches to the new marker instead of being shown twice.
        mPlayQuestionDialog.setQuestionMarker(questionMarker);
        mPlayQuestionDialog.setCourseTask(mCourseTask);
        if (mPlayQuestionDialog.isAdded()) {
            return;
        }
        mPlayQuestionDialog.show(getSupportFragmentManager(), "play_question_dialog");
    }

    private void showQuestionMarkerRecord() {
        if (CollectionUtils.isEmpty(mQuestionMarkers)) {
            return;
        }

        if (mQuestionMarkerRecordDialog == null) {
            // Created once and reused. Its close listener resumes playback.
            mQuestionMarkerRecordDialog = QuestionMarkerRecordDialog.newInstance().setDialogListener(dialog -> resumeVideoPlay());
        }

        mQuestionMarkerRecordDialog.setQuestionMarkers(mQuestionMarkers);

        if (mQuestionMarkerRecordDialog.isAdded()) {
            return;
        }
        mQuestionMarkerRecordDialog.show(getSupportFragmentManager(), "question_marker_dialog");
    }

    private void initPlayQuestionDialog() {
        mPlayQuestionDialog = PlayQuestionDialog.newInstance().setPlayQuestionListener(mPlayQuestionListener);
        mPlayQuestionDialog.setCourseTask(mCourseTask);
    }

    private void pauseVideoPlay() {
        IVideoPlayerFragment iVideoPlayerFragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("video");
        if (iVideoPlayerFragment != null) {
            iVideoPlayerFragment.pause();
        }
    }

    private void setVideoSeekEnable(boolean enable) {
        IVideoPlayerFragment iVideoPlayerFragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("video");
        if (iVideoPlayerFragment != null) {
            iVideoPlayerFragment.setSeekToDropForwardEnable(enable);
        }
    }

    public void setPlayLastPosition(int second) {
        IVideoPlayerFragment iVideoPlayerFragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("video");
        if (iVideoPlayerFragment != null) {
            // The player expects milliseconds, so 30 seconds becomes 30000.
            iVideoPlayerFragment.setPlayLastPosition(second * 1000);
        }
    }

    private void resumeVideoPlay() {
        IVideoPlayerFragment iVideoPlayerFragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("video");
        if (iVideoPlayerFragment != null) {
            iVideoPlayerFragment.play();
        }
    }

    private boolean isQuestionMarkerSupport() {
        return CompatibleUtils.isSupportVersion(13);
    }

    private void setQuestionMarkerRecordViewVisible(boolean isVisible) {
        //暂不适配题目
        isVisible &= isQuestionMarkerSupport() && ScreenUtils.isLandscape() && !com.blankj.utilcode.util.CollectionUtils.isEmpty(mQuestionMarkers);
        getBinding().ivQuestionMarker.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Collects the seconds of markers that have no response, sorts them ascending and returns the
     * smallest. For example, 120 (answered), 300 and 45 give 45; if every marker is answered, it
     * returns 0.
     */
    public int getNextQuestionMarkerPosition() {
        List<Integer> questionMarkerSecondList = new ArrayList<>();
        for (QuestionMarker questionMarker : mQuestionMarkers) {
            if (questionMarker.isQuestionResponse()) {
                continue;
            }
            questionMarkerSecondList.add(questionMarker.getSecond());
        }

        Collections.sort(questionMarkerSecondList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });

        if (questionMarkerSecondList.size() == 0) {
            return 0;
        }

        return questionMarkerSecondList.get(0);
    }

    private boolean isEndTask(CourseTaskBean courseTask) {
        // Expects the task's activity to be non-null.
        return StringUtils.equals(courseTask.activity.finishType, "end");
    }

    private boolean isVideoForbiddenSeek(CourseTaskBean courseTask) {
        return StringUtils.equals(courseTask.activity.finishData, "1");
    }

}
