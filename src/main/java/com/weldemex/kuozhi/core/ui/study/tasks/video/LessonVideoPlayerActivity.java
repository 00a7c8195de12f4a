/*
 * Hosts a landscape lesson player: it picks a player fragment and play source, then puts it in
 * fl_container under the tag "video". It picks from the local cache, Wi‑Fi or mobile-data settings
 * and cloud player support. Every playback call, such as pause, resume, seek and start position,
 * looks that fragment up by tag and does nothing while it is absent. For course members, the
 * presenter supplies question markers; progress reported through mediaProgressUpdating pauses
 * playback and opens a question dialog at each marker. EventBus messages mark the task as
 * finished, show or hide the marker icon, or close the screen.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.kuozhi.commonlib.utils.CollectionUtils;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.school.SchoolInfo;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.core.bean.study.task.MarkerItemResponse;
import com.weldemex.kuozhi.core.bean.study.task.QuestionMarker;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.databinding.ActivityLessonVideoPlayerBinding;
import com.weldemex.kuozhi.core.module.app.service.AppServiceImpl;
import com.weldemex.kuozhi.core.module.app.service.IAppService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.kuozhi.core.module.study.coursecache.service.ILessonDownloadService;
import com.weldemex.kuozhi.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.core.ui.study.course.question.marker.QuestionMarkerRecordDialog;
import com.weldemex.kuozhi.core.ui.study.course.question.marker.play.PlayQuestionDialog;
import com.weldemex.kuozhi.core.ui.study.tasks.video.widget.dialog.ESPlayerModeDialog;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.core.ui.widget.ESStudyStatusView;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.core.util.AppUtil;
import com.weldemex.kuozhi.core.util.CompatibleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LessonVideoPlayerActivity extends BaseActivity<ActivityLessonVideoPlayerBinding, LessonVideoPlayerContract.Presenter> implements LessonVideoPlayerContract.View {

    private LessonItemBean mLessonItem;
    private CourseProject mCourseProject;
    private CourseTaskBean mCourseTask;
    private boolean isCourseMember;

    TextView tvFinishTask;
    ESNewIconView iconAudioMode;
    private final IUserService mUserService = new UserServiceImpl();
    private final ILessonDownloadService mDownloadService = new LessonDownloadServiceImpl();
    private IAppService mAppService = new AppServiceImpl();

    /**
     * Null until the presenter calls setQuestionMarkers, which happens only for course members.
     */
    private List<QuestionMarker> mQuestionMarkers;
    ESStudyStatusView studyStatusView;
    private PlayQuestionDialog mPlayQuestionDialog;
    private QuestionMarkerRecordDialog mQuestionMarkerRecordDialog;

    /**
     * The bundle keys must match the ones read in createParams.
     */
    public static void toActivity(Context context, LessonItemBean lesson, CourseTaskBean courseTask, CourseProject courseProject, boolean isCourseMember) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("lesson_item", lesson);
        bundle.putSerializable("course_task", courseTask);
        bundle.putSerializable("course_project", courseProject);
        bundle.putBoolean("is_member", isCourseMember);
        context.startActivity(new Intent(context, LessonVideoPlayerActivity.class).putExtras(bundle));
    }

    @Override
    protected void doBeforeSetContentView() {
        // Set before the content view so the window opens in landscape with the no-action-bar
        // theme.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setTheme(R.style.AppThemeNoActionBar);
    }

    @Override
    protected int getStatusColor() {
        return R.color.translucence_color;
    }

    @Override
    protected void initStatusBar() {
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs first because every later step reads the fields it fills. tvFinishTask and
        // iconAudioMode are assigned only in initCustomToolbarView, so the button steps below rely
        // on the toolbar being built by initToolBar.
        createParams(getIntent().getExtras());
        initToolBar("");
        initStudyStatusView();
        bindTaskFinishHelper();
        setTaskFinishButtonBackground(mCourseTask.result != null && StringUtils.equals("finish", mCourseTask.result.status));
        // setTaskFinishButtonBackground sets the button VISIBLE on every call, so non-members are
        // hidden only after that first call.
        if (!isCourseMember) {
            tvFinishTask.setVisibility(View.INVISIBLE);
        }
        loadVideoFragment();
        getBinding().ivQuestionMarker.setOnClickListener(this::onViewClick);
    }

    /**
     * Missing extras become empty beans, so later code can read fields without null checks on the
     * beans themselves.
     */
    private void createParams(Bundle bundle) {
        mLessonItem = (LessonItemBean) bundle.getSerializable("lesson_item");
        if (mLessonItem == null) {
            mLessonItem = new LessonItemBean();
        }

        mCourseTask = (CourseTaskBean) bundle.getSerializable("course_task");
        if (mCourseTask == null) {
            mCourseTask = new CourseTaskBean();
        }

        mCourseProject = (CourseProject) bundle.getSerializable("course_project");
        if (mCourseProject == null) {
            mCourseProject = new CourseProject();
        }

        isCourseMember = bundle.getBoolean("is_member");
    }

    private void initStudyStatusView() {
        studyStatusView = new ESStudyStatusView(this);
        studyStatusView.setOnContinueClick(view -> {
            hideStudyStatusView();
            continuePlay();
        });
        studyStatusView.setOnBackClick(view -> finish());
        // The overlay is added on top of the whole content area at full size, so when shown it
        // covers the player. Continue hides it and resumes playback; back closes the screen.
        ViewGroup contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.addView(studyStatusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void showStudyStatusView(boolean isShowContinueButton) {
        if (studyStatusView == null) {
            return;
        }
        studyStatusView.showBack(true);
        studyStatusView.showContinueButton(isShowContinueButton);
        studyStatusView.show();
    }

    private void hideStudyStatusView() {
        if (studyStatusView == null) {
            return;
        }
        studyStatusView.hide();
    }

    public void continuePlay() {
        IVideoPlayerFragment videoFragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("video");
        if (videoFragment != null) {
            videoFragment.continuePlay();
        }
    }

    /**
     * Pauses the tagged fragment. When isRemove is set, it also removes the fragment and posts
     * event type 51.
     */
    public void pausePlay(boolean isRemove, boolean isShowControlButton) {
        IVideoPlayerFragment videoFragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("video");
        if (videoFragment != null) {
            videoFragment.pause(isShowControlButton);
            if (isRemove) {
                getSupportFragmentManager().beginTransaction().remove((Fragment) videoFragment).commitAllowingStateLoss();
                EventBus.getDefault().post(new MessageEvent<>(51));
            }
        }
    }

    @Override
    protected void loadData() {
        // The presenter is created here. Only members request question markers, so for others
        // mQuestionMarkers stays null and marker features stay idle.
        mPresenter = new LessonVideoPlayerPresenter(this);
        if (isCourseMember) {
            mPresenter.initPlayQuestion(mCourseTask);
        }
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_question_marker) {
            pauseVideoPlay();
            showQuestionMarkerRecord();
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        if (messageEvent.getType() == 4) {
            if (messageEvent.getMessageBody() != null && messageEvent.getMessageBody() instanceof CourseTaskBean) {
                CourseTaskBean task = (CourseTaskBean) messageEvent.getMessageBody();
                String type = task.type;
                // Only audio and video task completions change this screen's finish button.
                if (type.equals("audio") || type.equals("video")) {
                    setTaskFinishButtonBackground(true);
                }
            }
        } else if (messageEvent.getType() == 52) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        if (messageEvent.getType() == 4) {
            if (messageEvent.getMessageBody() != null && messageEvent.getMessageBody() instanceof CourseTaskBean) {
                CourseTaskBean task = (CourseTaskBean) messageEvent.getMessageBody();
                String type = task.type;
                if (type.equals("audio") || type.equals("video")) {
                    setTaskFinishButtonBackground(true);
                }
            }
            // Removing the sticky event after handling stops it from being delivered again to
            // later subscribers.
            EventBus.getDefault().removeStickyEvent(messageEvent);
        } else if (messageEvent.getType() == 13) {
            setQuestionMarkerRecordViewVisible(false);
        } else if (messageEvent.getType() == 14) {
            setQuestionMarkerRecordViewVisible(true);
        }
    }

    private void bindTaskFinishHelper() {
        tvFinishTask.setOnClickListener(view -> {
            // Does nothing for an already finished task, or when the fragment in fl_container does
            // not implement TaskFinishListener.
            if (mCourseTask != null && !mCourseTask.isFinished()) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
                if (fragment instanceof CourseProjectActivity.TaskFinishListener) {
                    ((CourseProjectActivity.TaskFinishListener) fragment).doFinish();
                }
            }
        });
    }

    public void setTaskFinishButtonBackground(boolean isFinish) {
        tvFinishTask.setVisibility(View.VISIBLE);
        if (isFinish) {
            tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_finish_left_icon, 0, 0, 0);
            tvFinishTask.setBackground(getResources().getDrawable(R.drawable.task_finish_button_bg));
            tvFinishTask.setText(getResources().getString(R.string.label_task_already_learn));
        } else {
            tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvFinishTask.setBackground(getResources().getDrawable(R.drawable.task_unfinish_button_bg));
            // For an unfinished task, the label depends on the project: when enableFinish is 1 it
            // shows the same text as the finished state, otherwise the completion label.
            tvFinishTask.setText(mCourseProject.enableFinish == 1 ? getResources().getString(R.string.label_task_already_learn) : getResources().getString(R.string.label_fask_finish_status_complate));
        }
    }

    private IVideoPlayerFragment createLessonVideoFragment(CourseTaskBean mCourseTask, LessonItemBean mLessonItem, CourseProject mCourseProject, boolean isJoin, int playSource, boolean isAudioMode) {
        IVideoPlayerFragment fragment;
        // liveOpen tasks use the cloud player when isSupportVersion(25) holds. Other tasks use it
        // only when the PaaS cloud player is supported and this task is not played from an old
        // M3U8 cache for the current user.
        if (StringUtils.equals("liveOpen", mCourseTask.type)) {
            if (CompatibleUtils.isSupportVersion(25)) {
                fragment = CloudLessonVideoPlayerFragment.newInstance(mCourseTask, mLessonItem, mCourseProject, isJoin, playSource, isAudioMode);
            } else {
                fragment = LessonVideoPlayerFragment.newInstance(mCourseTask, mLessonItem, mCourseProject, isJoin, playSource, isAudioMode);
            }
        } else {
            if (CloudSupportHelper.isSupportPasSCloudPlayer()
                    && !CloudSupportHelper.isPlayOldM3U8CacheResource(ApiTokenUtils.getUserInfo(), mCourseTask.id)) {
                fragment = CloudLessonVideoPlayerFragment.newInstance(mCourseTask, mLessonItem, mCourseProject, isJoin, playSource, isAudioMode);
            } else {
                fragment = LessonVideoPlayerFragment.newInstance(mCourseTask, mLessonItem, mCourseProject, isJoin, playSource, isAudioMode);
            }
        }
        return fragment;
    }

    private void loadVideoFragment() {
        // A member with remainTime "0" or below gets a toast and no player fragment is loaded.
        if (isJoin() && mLessonItem.remainTime != null && (Integer.parseInt(mLessonItem.remainTime) <= 0)) {
            ToastUtils.showShort(StringUtils.getString(R.string.lesson_had_reached_hint));
            return;
        }
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A one-element array lets the dialog lambdas below assign the fragment, since captured
        // locals must be effectively final.
        final IVideoPlayerFragment[] fragments = new IVideoPlayerFragment[1];
        // A cached lesson plays with source -1 and never in audio mode, skipping the network
        // checks.
        if (!isAudioMode() && getCachedLesson() != null) {
            //本地资源
            fragments[0] = createLessonVideoFragment(mCourseTask, mLessonItem, mCourseProject, isJoin(), -1, false);
            fragmentTransaction.replace(R.id.fl_container, (Fragment) fragments[0], "video");
            fragmentTransaction.commitAllowingStateLoss();
            return;
        }
        if (AppUtil.isWiFiConnect(this) || mAppService.isWatchVideoByGPRSEnabled()) {

            // Reached only with Wi‑Fi or with mobile-data viewing enabled. Without Wi‑Fi, the
            // outer test means the setting is on, so this test is true only on Wi‑Fi: source 0 for
            // Wi‑Fi, 1 for mobile data.
            if (AppUtil.isWiFiConnect(this) || !mAppService.isWatchVideoByGPRSEnabled()) {
                //wifi
                fragments[0] = createLessonVideoFragment(mCourseTask, mLessonItem, mCourseProject, isJoin(), 0, isAudioMode());
            } else {
                //流量
                fragments[0] = createLessonVideoFragment(mCourseTask, mLessonItem, mCourseProject, isJoin(), 1, isAudioMode());
            }
        } else {
            //流量是否播放
            if ("1".equals(mCourseProject.isAudioOn) && !isAudioMode()) {
                // Both choices recolor iconAudioMode before building the fragment, and isAudioMode
                // reads that color. Audio sets primary_color, so the fragment gets audio mode
                // true; video sets the disabled color, so it gets false.
                ESPlayerModeDialog.newInstance().setVideoClickListener(dialog -> {
                    dialog.dismiss();
                    iconAudioMode.setTextColor(ColorUtils.getColor(R.color.disabled2_hint_color));
                    fragments[0] = createLessonVideoFragment(mCourseTask, mLessonItem, mCourseProject, isJoin(), 1, isAudioMode());
                    fragmentTransaction.replace(R.id.fl_container, (Fragment) fragments[0], "video");
                    fragmentTransaction.commitAllowingStateLoss();
                }).setAudioClickListener(dialog -> {
                    dialog.dismiss();
                    iconAudioMode.setTextColor(ColorUtils.getColor(R.color.primary_color));
                    fragments[0] = createLessonVideoFragment(mCourseTask, mLessonItem, mCourseProject, isJoin(), 1, isAudioMode());
                    fragmentTransaction.replace(R.id.fl_container, (Fragment) fragments[0], "video");
                    fragmentTransaction.commitAllowingStateLoss();
                }).setCancelClickListener(DialogFragment::dismiss).show(getSupportFragmentManager(), "ESPlayerModeDialog");
            } else {
                // On mobile data without the viewing setting, playback starts only if the user
                // confirms this dialog. Cancel leaves the screen without a player.
                ESAlertDialog dialog = ESAlertDialog.newInstance(null, StringUtils.getString(R.string.play_with_4g_info), StringUtils.getString(R.string.goon), StringUtils.getString(R.string.cancel));
                dialog.setConfirmListener(d -> {
                    d.dismiss();
                    fragments[0] = createLessonVideoFragment(mCourseTask, mLessonItem, mCourseProject, isJoin(), 1, isAudioMode());
                    fragmentTransaction.replace(R.id.fl_container, (Fragment) fragments[0], "video");
                    fragmentTransaction.commitAllowingStateLoss();
                }).setCancelListener(DialogFragment::dismiss).show(getSupportFragmentManager(), "ESAlertDialog");
            }
        }
        // In the dialog branches fragments[0] is still null here, so nothing is committed now; the
        // dialog callbacks commit the shared transaction later.
        if (fragments[0] != null) {
            fragmentTransaction.replace(R.id.fl_container, (Fragment) fragments[0], "video");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public boolean isJoin() {
        return isCourseMember;
    }

    private boolean isAudioMode() {
        // The icon's text color doubles as the audio-mode flag. It counts only when the project
        // has isAudioOn "1".
        return "1".equals(mCourseProject.isAudioOn) && iconAudioMode.getCurrentTextColor() == getResources().getColor(R.color.primary_color);
    }

    // 判断本地缓存
    private LessonItemBean getCachedLesson() {
        // Returns null without a logged-in user and current school, or when a finished M3U8
        // download exists for this task. Otherwise it returns whatever the download service has
        // cached for the task.
        User user = mUserService.getUserInfo();
        SchoolInfo schoolInfo = new SchoolServiceImpl().getCurrentSchool();
        if (user != null && schoolInfo != null) {
            if (LessonDownloadHelper.queryM3U8ModelForFinish(user.id, mCourseTask.id) != null) {
                return null;
            }
            return mDownloadService.getLessonCache(mCourseTask.id);
        }
        return null;
    }

    @Override
    protected int getCustomToolbarViewId() {
        return R.layout.view_toolbar_video_player;
    }

    @Override
    protected void initCustomToolbarView(String title, boolean showBack) {
        super.initCustomToolbarView(title, showBack);
        tvFinishTask = findViewById(R.id.tv_finish_task);
        iconAudioMode = findViewById(R.id.icon_audio);
    }

    @Override
    public void showQuestionMarkerReport(ItemReport itemReport) {
        // A report can arrive before any marker was shown, so the dialog is created on demand.
        if (mPlayQuestionDialog == null) {
            initPlayQuestionDialog();
        }
        mPlayQuestionDialog.setQuestionMarkerReport(itemReport);
    }

    @Override
    public void setQuestionMarkers(CourseTaskBean courseTask, List<QuestionMarker> questionMarkers) {
        mQuestionMarkers = questionMarkers;
        // The seek flag is computed from the markers, and the start position is set to the
        // earliest unanswered marker.
        setVideoSeekEnable(QuestionMarker.getIsVideoSeekEnableByQuestionMarker(mQuestionMarkers));
        setPlayLastPosition(getNextQuestionMarkerPosition());
        // Replaces any earlier dialog instance with a fresh one bound to this task.
        initPlayQuestionDialog();
    }

    /**
     * Does nothing until markers exist. On each progress tick, only the first marker matching
     * currentSecond pauses playback and opens a dialog; break stops a second dialog in the same
     * tick.
     */
    public void mediaProgressUpdating(int currentSecond) {
        if (!isQuestionMarkerSupport()) {
            return;
        }
        if (mQuestionMarkers == null || mQuestionMarkers.size() == 0) {
            return;
        }
        for (QuestionMarker questionMarker : mQuestionMarkers) {
            if (questionMarker.isPlayQuestionMarkerByMediaPosition(currentSecond)) {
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
        // The marker and task are updated even when the dialog is already showing. The isAdded
        // check only stops the same fragment from being added twice.
        mPlayQuestionDialog.setQuestionMarker(questionMarker);
        mPlayQuestionDialog.setCourseTask(mCourseTask);
        if (mPlayQuestionDialog.isAdded()) {
            return;
        }
        mPlayQuestionDialog.show(getSupportFragmentManager(), "play_question_dialog");
    }

    private void showQuestionMarkerRecord() {
        // A null or empty marker list leaves the record dialog unopened, but the caller has
        // already paused playback.
        if (CollectionUtils.isEmpty(mQuestionMarkers)) {
            return;
        }
        if (mQuestionMarkerRecordDialog == null) {
            // Created once and reused. Its listener resumes playback.
            mQuestionMarkerRecordDialog = QuestionMarkerRecordDialog.newInstance();
            mQuestionMarkerRecordDialog.setDialogListener(iDialog -> resumeVideoPlay());
        }
        mQuestionMarkerRecordDialog.setQuestionMarkers(mQuestionMarkers);
        if (mQuestionMarkerRecordDialog.isAdded()) {
            return;
        }
        mQuestionMarkerRecordDialog.show(getSupportFragmentManager(), "question_marker_dialog");
    }

    private void initPlayQuestionDialog() {
        mPlayQuestionDialog = PlayQuestionDialog.newInstance();
        mPlayQuestionDialog.setPlayQuestionListener(mPlayQuestionListener);
        mPlayQuestionDialog.setCourseTask(mCourseTask);
    }

    private PlayQuestionDialog.PlayQuestionListener mPlayQuestionListener = new PlayQuestionDialog.PlayQuestionListener() {
        @Override
        public void confirmQuestionAnswer(PlayQuestionDialog playQuestionDialog, CourseTaskBean courseTask, MarkerItemResponse markerItemResponse) {
            mPresenter.confirmQuestionAnswer(courseTask, markerItemResponse);
        }

        @Override
        public void dismissDialog(PlayQuestionDialog playQuestionDialog) {
            playQuestionDialog.dismiss();
            // Clearing the field makes the next marker build a new dialog. Seek permission and
            // start position are recomputed because answered markers are now skipped: with markers
            // at 30 and 90 seconds and 30 answered, the position becomes 90 seconds.
            mPlayQuestionDialog = null;
            resumeVideoPlay();
            setVideoSeekEnable(QuestionMarker.getIsVideoSeekEnableByQuestionMarker(mQuestionMarkers));
            setPlayLastPosition(getNextQuestionMarkerPosition());
        }
    };

    private void pauseVideoPlay() {
        IVideoPlayerFragment videoFragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("video");
        if (videoFragment != null) {
            videoFragment.pause();
        }
    }

    private void setVideoSeekEnable(boolean isEnable) {
        IVideoPlayerFragment videoFragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("video");
        if (videoFragment != null) {
            // The fragment's flag is the inverse: seek enabled means forward-seek dropping is
            // disabled.
            videoFragment.setSeekToDropForwardEnable(!isEnable);
        }
    }

    public void setPlayLastPosition(int second) {
        IVideoPlayerFragment videoFragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("video");
        if (videoFragment != null) {
            // Markers are in seconds and the fragment takes milliseconds, so 90 becomes 90000.
            videoFragment.setPlayLastPosition(second * 1000);
        }
    }

    private void resumeVideoPlay() {
        IVideoPlayerFragment videoFragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag("video");
        if (videoFragment != null) {
            videoFragment.play();
        }
    }

    private boolean isQuestionMarkerSupport() {
        return CompatibleUtils.isSupportVersion(13);
    }

    private void setQuestionMarkerRecordViewVisible(boolean isVisible) {
        // The marker icon is shown only for members where isSupportVersion(13) holds; in every
        // other case it is hidden.
        if (isCourseMember && isQuestionMarkerSupport()) {
            if (isVisible) {
                getBinding().ivQuestionMarker.setVisibility(View.VISIBLE);
            } else {
                getBinding().ivQuestionMarker.setVisibility(View.GONE);
            }
        } else {
            getBinding().ivQuestionMarker.setVisibility(View.GONE);
        }
    }

    /**
     * Expects mQuestionMarkers to be set. It returns the smallest second among unanswered markers,
     * or 0 when all are answered. Example: seconds 120, 45 and 300 with 45 answered leave 120 and
     * 300, giving 120.
     */
    public int getNextQuestionMarkerPosition() {
        List<Integer> questionMarkerSeconds = new ArrayList<>();
        for (QuestionMarker questionMarker : mQuestionMarkers) {
            if (questionMarker.isQuestionResponse()) {
                continue;
            }
            questionMarkerSeconds.add(questionMarker.getSecond());
        }
        Collections.sort(questionMarkerSeconds, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });
        return questionMarkerSeconds.size() == 0 ? 0 : questionMarkerSeconds.get(0);
    }
}
