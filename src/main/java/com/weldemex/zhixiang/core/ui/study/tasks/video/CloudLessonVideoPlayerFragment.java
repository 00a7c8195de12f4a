/*
 * Hosts one course lesson video inside the cloud player and connects it to study tracking, task
 * completion, network prompts and phone-call interruptions. initView builds the record, finish and
 * remaining-time helpers, subscribes the presenter, then loadVideo picks a source: a finished
 * offline download, a local file, or a resource fetched through the presenter, which calls back
 * into loadPlayer. Player callbacks then drive the helpers: playing restores the saved position,
 * pausing and resuming notify the finish and timer helpers, and finishing saves the record and may
 * start the next task. mSeekPosition is the shared saved position that lifecycle, pause and
 * definition-switch paths keep current.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.video;

import com.weldemex.cloud.core.http.HttpUtils;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.core.entity.ResourceType;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.cloud.player.entity.WatermarkLocation;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.bean.setting.CloudVideoSetting;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.zhixiang.core.module.study.coursecache.service.ILessonDownloadService;
import com.weldemex.zhixiang.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.app.receiver.NetworkChangeBroadcastReceiver;
import com.weldemex.zhixiang.core.ui.cloud.player.CloudPlayerFragment;
import com.weldemex.zhixiang.core.ui.cloud.player.util.ControllerOptions;
import com.weldemex.zhixiang.core.ui.study.common.MediaRemainTimeHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskRecordHelper;
import com.weldemex.zhixiang.core.ui.study.course.CourseTaskFinishListener;
import com.weldemex.zhixiang.core.ui.study.course.IPlayEventAction;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.study.course.v2.dialog.PlayerDefinitionChooseDialogFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.video.widget.dialog.ESPlayerModeDialog;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.LargeIntentDataHolder;
import com.weldemex.zhixiang.core.util.PhoneStateHelper;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * Arguments must be set through newInstance, because initArgumentsData reads them back by the same
 * keys and initView dereferences the task, course and lesson without null checks.
 */
public class CloudLessonVideoPlayerFragment extends CloudPlayerFragment<LessonVideoPlayerPresenter> implements View.OnFocusChangeListener, CourseTaskFinishListener, NetworkChangeBroadcastReceiver.MobileConnectListener, IVideoPlayerFragment, LessonVideoPlayerContract.View {

    public static final String COURSE_TASK = "course_task";
    public static final String COURSE_PROJECT = "course_project";
    public static final String LESSON_ITEM = "lesson_item";
    public static final String IS_COURSE_MEMBER = "is_member";
    public static final String NETWORK_TYPE = "network_type";
    public static final String IS_AUDIO_ON = "is_audio_on";

    private CourseProject mCourseProject;
    private MediaRemainTimeHelper mMediaRemainTimeHelper;
    /**
     * Runs when the lesson's remaining watch time is used up; it may fire off the main thread, so
     * stopping playback and showing the alert are posted to the UI thread.
     */
    private MediaRemainTimeHelper.RemainTimeListener mRemainTimerListener = () -> {
        getActivity().runOnUiThread(() -> {
            stop();
            ESAlertDialog.newInstance("提示",
                    getString(R.string.lesson_had_reached_hint),
                    "确定", null)
                    .setConfirmListener(fragment -> {
                        fragment.dismiss();
                    })
                    .show(getActivity().getSupportFragmentManager(), "ESAlertDialog");
        });
    };

    //下载信息
    private LessonItemBean mCachedLesson;
    //播放信息
    private long mSeekPosition;//更新播放参数，例如切换浏览源
    private int mLimitTime;
    private int mVideoLength;
    private int mNetworkType;
    /**
     * Set true once video is prepared and tracked from play-state changes; after a phone call
     * ends, playback resumes only if this is still true.
     */
    private boolean mIsPlay;//播放状态
    //播放环境变量标记
    private boolean isCourseMember;
    private boolean isFullScreen;

    private boolean isShowEnterPipView;//是否显示画中画浮窗功能
    private boolean isPictureInPictureMode;//是否处于画中画模式
    /**
     * Set when the user starts a definition change and cleared in the next onPlayerPlaying, after
     * the saved position has been restored.
     */
    private boolean isSwitchVideoResource;//是否处于切换清晰度
    /**
     * Starts true and is cleared by the first jumpVideoRecord, so the resume-from-record prompt
     * appears only once per fragment even if the source is reloaded.
     */
    private boolean isContinueShowed = true;//多次切换不显示断点Tip
    /**
     * Filled through the SimpleSubscriber in jumpVideoRecord and unsubscribed in onDestroy, so
     * record lookups do not call back into a destroyed fragment.
     */
    private List<Subscription> mSubscriptions = new ArrayList<Subscription>();
    /**
     * Set from the finish helper's result in doFinish; the finish dialog event is posted only
     * while it is true, and it is reset right after, so the dialog shows once per finish.
     */
    private boolean mShowDialog;
    /**
     * Passed to the presenter when the resource is requested; it stays 0 here, which is also the
     * only value for which the mobile-network prompt offers an audio option.
     */
    private int mPlayerMode;
    private long mPlayStartTime;
    /**
     * Lets a play press after the video ended reload the resource instead of resuming a finished
     * player.
     */
    private boolean isPlayerStateFinished = false;//标记播放器是否已经播放完结（无自动连播）
    private CourseTaskBean mCourseTask;
    private LessonItemBean mLessonItem;
    private PhoneStateHelper mPhoneStateHelper;
    private TaskRecordHelper mTaskRecordHelper;
    private BaseTaskFinishHelper mTaskFinishHelper;
    private User mUser;

    private IUserService mUserService = new UserServiceImpl();
    private ILessonDownloadService mDownloadService = new LessonDownloadServiceImpl();
    private IAppService mAppService = new AppServiceImpl();
    private ISchoolService mSchoolService = new SchoolServiceImpl();
    private View mMemoryPanel;
    private TextView mMemoryTime;
    private View mMemoryClose;

    /**
     * Tells subscribers whether the control overlay is shown: message id 14 when it is, 13 when it
     * is not.
     */
    protected void changeHeaderViewStatus(boolean isOverlay) {
        int msgId = isOverlay ? 14 : 13;
        EventBus.getDefault().post(new MessageEvent<>(msgId));
    }

    /**
     * Packs every argument into the Bundle, so the values are still there if the system re-creates
     * the fragment; the three view-state flags use literal keys instead of the constants.
     */
    public static IVideoPlayerFragment newInstance(CourseTaskBean taskBean,
                                                   LessonItemBean lessonItem,
                                                   CourseProject courseProject,
                                                   boolean isCourseMember,
                                                   int networkMediaType,
                                                   boolean isAudioOn,
                                                   boolean isFullScreen,
                                                   boolean isShowEnterPipView,
                                                   boolean isPictureInPictureMode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(COURSE_TASK, taskBean);
        bundle.putSerializable(COURSE_PROJECT, courseProject);
        bundle.putSerializable(LESSON_ITEM, lessonItem);
        bundle.putBoolean(IS_COURSE_MEMBER, isCourseMember);
        bundle.putInt(NETWORK_TYPE, networkMediaType);
        bundle.putBoolean(IS_AUDIO_ON, isAudioOn);
        bundle.putBoolean("isFullScreen", isFullScreen);
        bundle.putBoolean("isShowEnterPipView", isShowEnterPipView);
        bundle.putBoolean("isPictureInPictureMode", isPictureInPictureMode);

        CloudLessonVideoPlayerFragment fragment = new CloudLessonVideoPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgumentsData() {
        mCourseTask = (CourseTaskBean) getSerializable(COURSE_TASK);
        mCourseProject = (CourseProject) getSerializable(COURSE_PROJECT);
        mLessonItem = (LessonItemBean) getSerializable(LESSON_ITEM);
        isCourseMember = getBoolean(IS_COURSE_MEMBER);
        isFullScreen = getBoolean("isFullScreen");
        isShowEnterPipView = getBoolean("isShowEnterPipView");
        isPictureInPictureMode = getBoolean("isPictureInPictureMode");
        mNetworkType = getInt(NETWORK_TYPE);
    }

    @Override
    protected LessonVideoPlayerPresenter createPresenter() {
        return new LessonVideoPlayerPresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * FLAG_SECURE stops the window from appearing in screenshots and screen recordings; it is
     * skipped while the fragment has no host activity.
     */
    @Override
    public void setVideoSecure() {
        if (mActivity != null) {
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Order matters: the user and helpers must exist before presenter subscription and
        // loadVideo, since the resource request and the record listener read them.
        mUser = mUserService.getUserInfo();
        mPlayerMode = 0;
        mPlayStartTime = System.currentTimeMillis();
        // A ringing or outgoing call stops playback; when the line goes idle, playback restarts
        // only if mIsPlay says the video was playing.
        mPhoneStateHelper = new PhoneStateHelper(getActivity(), new PhoneStateHelper.PhoneStateActionListener() {

            @Override
            public void onRinging() {
                stop();
            }

            @Override
            public void onIdle() {
                if (mIsPlay) {
                    play();
                }
            }

            @Override
            public void onDialing() {
                stop();
            }
        });
        mPhoneStateHelper.register();

        UserHelper.upStudyHistory(mCourseTask.id);
        view.setOnFocusChangeListener(this);
        // The listener reports the watch position to record; if the player is gone or returns 0,
        // the last saved mSeekPosition is used instead, e.g. 0 with a saved 95000 reports 95000.
        mTaskRecordHelper = new TaskRecordHelper.Builder()
                .setContext(getActivity())
                .setUserId(mUser == null ? 0 : mUser.id)
                .setCourseId(mCourseProject.id)
                .setTaskId(mCourseTask.id)
                .setTaskRecordListener(() -> {
                    int position = getPlayerCurrentPosition();
                    return position == 0 ? (int) mSeekPosition : position;
                })
                .build();
        mTaskRecordHelper.onInvoke(this);
        // Completion tracking only applies to course members watching a non-preview task; for
        // everyone else mTaskFinishHelper stays null and every later call on it is skipped.
        if (isCourseMember && !mCourseTask.isPreview()) {
            mTaskFinishHelper = new TaskFinishHelper.Builder()
                    .setCourseId(mCourseProject.id)
                    .setCourseTask(mCourseTask)
                    .setEnableFinish(mCourseProject.enableFinish)
                    .setType("video")
                    .setActionListener(new SimpleTaskFinishActionListener() {
                        @Override
                        public void onShowFinishDialog(TaskEvent taskEvent) {
                            // Event id 4 carries the task every time a finish dialog is requested,
                            // while id 66 with the task event is posted only when doFinish asked
                            // for the dialog.
                            EventBus.getDefault().post(new MessageEvent<>(mCourseTask, 4));
                            if (mShowDialog) {
                                mShowDialog = false;
                                EventBus.getDefault().post(new MessageEvent<>(taskEvent, 66));
                            }
                        }

                        @Override
                        public void onFinish(TaskEvent taskEvent) {
                            // After the base finish handling, the finish is routed through the
                            // same dialog path, so a finish and an explicit dialog request produce
                            // the same events.
                            super.onFinish(taskEvent);
                            onShowFinishDialog(taskEvent);
                        }
                    })
                    .setHolderTask(true)
                    .build()
                    .get();
            mTaskFinishHelper.onInvoke(this);

            // A remaining-time limit is enforced only when the lesson has one; the text must parse
            // as an integer, otherwise parseInt throws during view setup.
            if (mLessonItem.remainTime != null) {
                mMediaRemainTimeHelper = new MediaRemainTimeHelper.Builder()
                        .setRemainTime(Integer.parseInt(mLessonItem.remainTime))
                        .setRemainTimeListener(mRemainTimerListener)
                        .build();
                mMediaRemainTimeHelper.onInvoke(this);
            }
        }

        mPresenter.subscribe();
        setAudioOn(false);
        loadVideo();
        // Needs the root view to be a ViewGroup, because the resume panel is added to it as a
        // child.
        addMemoryPlayView((ViewGroup) view);
    }

    @Override
    public void onDestroyView() {
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.onUnInvoke();
        }
        super.onDestroyView();
    }

    /**
     * Definition switching and the status bar are always offered, while the picture-in-picture
     * entry follows the launch flag.
     */
    @Override
    public void setControlViewOptions(ControllerOptions.Builder builder) {
        getBinding().playerControlView.setFullScreen(isFullScreen);
        getBinding().playerControlView.setPictureInPictureMode(isPictureInPictureMode);
        builder.addOption("definition", true);
        builder.addOption("show_pip", isShowEnterPipView);
        builder.addOption("show_head_status_bar", true);
        // While an unfinished task must be watched to the end with seeking forbidden, the speed
        // option is hidden so the task cannot be finished faster.
        if (!mCourseTask.isFinished() && mCourseTask.isFinishConditionEnd() && mCourseTask.isVideoForbiddenSeek()) {
            builder.addOption("rate", false);
        }
        super.setControlViewOptions(builder);
    }

    @Override
    public void onPlayerPrepare() {
        super.onPlayerPrepare();
        setMediaType(ResourceType.VIDEO);
        // Same condition as the rate option: forward seeks are dropped, and
        // onControlSeekToDropForward shows the explanation.
        if (!mCourseTask.isFinished() && mCourseTask.isFinishConditionEnd() && mCourseTask.isVideoForbiddenSeek()) {
            setSeekToDropForwardEnable(true);
        }
    }

    /**
     * A lesson stored as "local" with a non-empty URI plays straight from that URI; all other
     * lessons ask the presenter for a playable resource, with the preview flag and player mode.
     */
    private void requestTaskResource() {
        if (mLessonItem != null && StringUtils.equals("local", this.mLessonItem.mediaStorage) && !com.weldemex.zhixiang.commonlib.utils.StringUtils.isEmpty(this.mLessonItem.mediaUri)) {
            loadPlayerByLocalUri(this.mLessonItem.mediaUri);
        } else {
            mPresenter.getTaskResource(mCourseProject.id, mCourseTask.id, mPlayerMode, getIsPreview(), mCourseTask.type);
        }
    }

    /**
     * Returns 1 when a non-member may watch as a preview, otherwise 0. Members always get 0; a
     * free task gives 1 even if the course has no trial, e.g. isFree 1 and tryLookable 0 gives 1,
     * while isFree 0 and tryLookable 1 also gives 1.
     */
    private int getIsPreview() {
        if (isCourseMember) {
            return 0;
        }
        int preview = mCourseProject.tryLookable == 1 ? 1 : 0;
        return mCourseTask == null ? preview : (mCourseTask.isFree == 1 ? 1 : preview);
    }

    @Override
    public void loadPlayer(String res, String token, int limitTime) {
        // Stores the limit from the presenter before building the player, so the player starts
        // with it in place.
        setLimitTime(limitTime);
        this.loadPlayer(res, token);
    }

    /**
     * Builds cloud player parameters from the resource number and token, always requesting SSL and
     * HD, and tags the stream with the user id and nickname, or 0 and empty text when no user is
     * signed in.
     */
    @Override
    public void loadPlayer(String res, String token) {
        int userId = mUser == null ? 0 : mUser.id;
        String nickname = mUser == null ? "" : mUser.nickname;
        String fingerPrintContent = mUser == null ? "" : mUser.getFingerprintContent();
        PlayerParam.Builder builder = new PlayerParam.Builder();
        builder.setResNo(res)
                .setToken(token)
                .setSSL("1")
                .setDebugHost(HttpUtils.getPlayHost())
                .setUserId(String.valueOf(userId))
                .setUserName(nickname)
                .setDefinition(ResourceDefinition.HD);
        CloudVideoSetting cloudVideoSetting = (CloudVideoSetting) mSchoolService.getSetting(CloudVideoSetting.class);
        // Watermark and fingerprint apply only when the school setting has both sub-settings; each
        // is then switched on by its own non-zero flag.
        if (cloudVideoSetting != null && cloudVideoSetting.getFingerPrintSetting() != null && cloudVideoSetting.getWatermarkSetting() != null) {
            if (cloudVideoSetting.getWatermarkSetting().getVideoWatermark() != 0)
                builder.setWatermarkUrl(cloudVideoSetting.getWatermarkSetting().getVideoWatermarkImage());
            // The fingerprint text falls back to the app domain plus nickname; its interval is set
            // in seconds and passed in milliseconds, e.g. 30 becomes 30000.
            if (cloudVideoSetting.getFingerPrintSetting().getVideoFingerprint() != 0)
                builder.setFingerprint(StringUtils.isEmpty(fingerPrintContent) ? WeldemexApp.app.domain + " " + nickname : fingerPrintContent, (int) cloudVideoSetting.getFingerPrintSetting().getVideoFingerprintTime() * 1000);
        }
        // The watermark position defaults to top right when the setting or its position text is
        // missing.
        if (cloudVideoSetting != null && cloudVideoSetting.getWatermarkSetting() != null && !StringUtils.isEmpty(cloudVideoSetting.getWatermarkSetting().getVideoWatermarkPosition())) {
            builder.setLocation(getWatermarkLocation(cloudVideoSetting.getWatermarkSetting().getVideoWatermarkPosition()));
        } else {
            builder.setLocation(getWatermarkLocation("topright"));
        }
        super.loadPlayer(builder);
    }

    /**
     * Maps the stored position name to a player corner; any name not listed, including an unknown
     * spelling, falls to bottom left.
     */
    private WatermarkLocation getWatermarkLocation(String position){
        switch (position) {
            case "topleft":
                return WatermarkLocation.TOP_LEFT;
            case "topright":
                return WatermarkLocation.TOP_RIGHT;
            case "bottomright":
                return WatermarkLocation.BOTTOM_RIGHT;
            default:
                return WatermarkLocation.BOTTOM_LEFT;
        }
    }

    /**
     * Plays an offline download by its cached resource number only, without a token or watermark
     * settings.
     */
    public void loadPlayerByCache(String resNo) {
        PlayerParam.Builder builder = new PlayerParam.Builder();
        builder.setResNo(resNo);
        super.loadPlayer(builder);
    }

    public void loadPlayerByLocalUri(String uri) {
        PlayerParam.Builder builder = new PlayerParam.Builder();
        builder.setLocalUri(uri);
        super.loadPlayer(builder);
    }

    /**
     * Saves the current position before the base class tears the player service down, so a later
     * reload can seek back to it.
     */
    @Override
    public void destoryService() {
        mSeekPosition = (int) getCurrentPosition();
        super.destoryService();
    }

    /**
     * A finished offline download wins over any network source. Otherwise a missing conversion
     * status or "success" requests the resource, "waiting" only shows a converting toast, and any
     * other status shows a missing-file toast; in those last two cases nothing is loaded.
     */
    private void loadVideo() {
        mCachedLesson = getCachedLesson();
        if (mCachedLesson != null) {
            setCached(true);
            loadPlayerByCache(mCachedLesson.cacheResNo);
        } else {
            if (!TextUtils.isEmpty(this.mLessonItem.mediaConvertStatus)) {
                switch (this.mLessonItem.mediaConvertStatus) {
                    case "success":
                        setCached(false);
                        requestTaskResource();
                        break;
                    case "waiting":
                        ToastUtils.showShort(getString(R.string.file_is_converting));
                        break;
                    default:
                        ToastUtils.showShort(getString(R.string.video_file_not_exist));
                        break;
                }
            } else {
                setCached(false);
                requestTaskResource();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start and unregistered in onStop, so mobile-network prompts only
        // arrive while the fragment is visible.
        registerNetworkChangeBroadcastReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeps the larger of the live and saved positions, so a player that has already reset to
        // 0 does not wipe the saved point.
        mSeekPosition = Math.max(getCurrentPosition(), mSeekPosition);
        // Registration depends on network type and settings, so the receiver may not be
        // registered; the IllegalArgumentException from unregistering is logged and ignored.
        if (mNetworkChangeBroadcastReceiver != null) {
            try {
                getActivity().unregisterReceiver(mNetworkChangeBroadcastReceiver);
            } catch (IllegalArgumentException e) {
                LogUtils.d("flag--", "unregisterReceiver: " + e.getMessage());
            }
        }
    }

    @Override
    public void pause() {
        // Pausing is skipped when nothing is playing, so a lost focus does not overwrite the saved
        // position with an idle reading.
        if (isPlaying()) {
            super.pause();
            mSeekPosition = getCurrentPosition();
        }

    }

    @Override
    public void pause(boolean isUserAction) {
        super.pause();
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.pausePlay(isUserAction);
        }
    }

    @Override
    public void continuePlay() {
        super.play();
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.continuePlay();
        }
    }

    @Override
    public void setPictureInPictureMode(boolean isPictureInPictureMode) {
        getBinding().playerControlView.setPictureInPictureMode(isPictureInPictureMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
        // Releases the phone listener registered in initView; the helper is always created there
        // before this runs.
        mPhoneStateHelper.unregister();
    }

    /*
     * return null -> loadHttp, !null -> loadFromCache
     */
    private LessonItemBean getCachedLesson() {
        User user = mUserService.getUserInfo();
        SchoolInfo schoolInfo = new SchoolServiceImpl().getCurrentSchool();
        if (user == null || schoolInfo == null) {
            return null;
        }
        LessonItemBean lesson = mDownloadService.getLessonCache(mCourseTask.id);
        DownloadTaskDbModel m3U8DbModel = LessonDownloadHelper.queryM3U8ModelForFinish(user.id, mCourseTask.id);
        if (m3U8DbModel != null) {
            lesson.cacheResNo = m3U8DbModel.resNo;
            return lesson;
        }
        return null;
    }

    /**
     * Gaining focus starts playback only if autoPlay allows it, see play(); losing focus goes
     * through the guarded pause().
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            play();
        } else {
            pause();
        }
    }

    @Override
    public void doFinish() {
        if (mTaskFinishHelper != null) {
            mShowDialog = mTaskFinishHelper.finish();
        }
    }

    @Override
    public void onPlayerVideoPrepare() {
        super.onPlayerVideoPrepare();
        mIsPlay = true;
        // Applies the school's configured playback speed options once the video is ready.
        setRateView(mSchoolService.getPlayerConfig().getMultiple());
    }

    @Override
    public void onPlayerPlaying() {
        super.onPlayerPlaying();
        // Caches the video length so onPlayerFinish can still save it after the player has
        // stopped.
        mVideoLength = (int) getVideoLength();
        jumpVideoRecord();
        // After a definition switch the new source starts from the beginning, so the position
        // saved before the switch is applied here.
        if (isSwitchVideoResource) {
            setSeekPosition(mSeekPosition);
            isSwitchVideoResource = false;
        }
    }

    /**
     * Saves the record with the full video length as the watched time, stops the finish and
     * remaining-time tracking, and in player mode 2 asks the host activity to play the next task.
     */
    @Override
    public void onPlayerFinish() {
        super.onPlayerFinish();
        isPlayerStateFinished = true;
        if (mTaskRecordHelper != null) {
            mTaskRecordHelper.save(mVideoLength); //学习记录提交观看时长参数跟mVideoLength保持一致
        }
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.finishPlay();
        }
        if (mMediaRemainTimeHelper != null) {
            mMediaRemainTimeHelper.onStop();
        }
        mIsPlay = false;
        // 播放模式为 2 时自动播放下一个任务
        if (mSchoolService.getPlayerConfig().getMode() == 2) {
            playNext();
        }
    }

    private void playNext() {
        // Only hosts that implement the play-event interface can advance; other hosts stay on the
        // finished video.
        if (getActivity() instanceof IPlayEventAction) {
            ((IPlayEventAction) getActivity()).playNext(mCourseTask);
        }
    }

    @Override
    public void onControlPlayStatusChange(boolean isPlaying) {
        super.onControlPlayStatusChange(isPlaying);
        mIsPlay = isPlaying;
        if (isPlaying) {
            // A play press after the video ended reloads the resource, because the finished player
            // cannot simply resume.
            if (isPlayerStateFinished) {
                requestTaskResource();
                isPlayerStateFinished = false;
            }
            if (mTaskFinishHelper != null) {
                mTaskFinishHelper.resumePlay();
            }
            if (mMediaRemainTimeHelper != null) {
                mMediaRemainTimeHelper.onResume();
            }
        } else {
            // Any pause from the controls is reported to the finish helper as a user action.
            if (mTaskFinishHelper != null) {
                mTaskFinishHelper.pausePlay(true);
            }
            if (mMediaRemainTimeHelper != null) {
                mMediaRemainTimeHelper.onStop();
            }
        }
    }

    @Override
    public void onControlChangeOverlay(boolean isOverlay) {
        super.onControlChangeOverlay(isOverlay);
        changeHeaderViewStatus(isOverlay);
    }

    @Override
    public void onControlChangePlaySource(ResourceDefinition definition) {
        // Position, switch flag and dialog work together: the chosen definition reloads the
        // source, and onPlayerPlaying seeks back to this saved position.
        mSeekPosition = getPlayerCurrentPosition();
        isSwitchVideoResource = true;
        showPlaySourceChooseDialogFragment(definition);
    }

    private void showPlaySourceChooseDialogFragment(ResourceDefinition definition) {
        // The definition map goes through the holder instead of fragment arguments; the dialog
        // reads it back under the same keys.
        LargeIntentDataHolder.put("data", getBinding().playerControlView.getResourceDefinitionMap());
        LargeIntentDataHolder.put("select_data", definition);
        PlayerDefinitionChooseDialogFragment fragment = new PlayerDefinitionChooseDialogFragment();
        fragment.setOnEventListener(this::switchDefinitionView);
        fragment.show(getChildFragmentManager());
    }

    @Override
    public void onControlPlayerProgressChanging(int progress) {
        super.onControlPlayerProgressChanging(progress);
        mediaProgressUpdating(progress);
    }

    @Override
    public void onControlSeekToDropForward(int progress) {
        // Shown when a forward seek is dropped because the task must be watched to the end first.
        ToastUtils.showLong(getResources().getString(R.string.task_unfinished_and_not_seekbar));
    }

    @Override
    public void onControlPictureInPicture(boolean isPictureInPicture) {
        // Event id 64 asks subscribers to enter picture-in-picture; the fragment does not switch
        // mode itself.
        EventBus.getDefault().post(new MessageEvent<>(64));
    }

    @Override
    public void play() {
        // autoPlay, kept by the base player, gates every play started here, including after focus
        // changes and phone calls.
        if (autoPlay) {
            super.play();
        }
    }

    /**
     * Forwards progress to the host multiplied by 1000, e.g. 12 becomes 12000; both host types are
     * checked, and nothing is sent while the activity is finishing.
     */
    public void mediaProgressUpdating(int currentProgress) {
        LogUtils.i("MediaProgressUpdating", currentProgress + "");
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getActivity() instanceof IPlayEventAction) {
                ((IPlayEventAction) getActivity()).mediaProgressUpdating(currentProgress * 1000);
            }
        }
        if (getActivity() != null && getActivity() instanceof LessonVideoPlayerActivity && !getActivity().isFinishing()) {
            ((LessonVideoPlayerActivity) getActivity()).mediaProgressUpdating(currentProgress * 1000);
        }
    }

    @Override
    public void play(int position) {
        //is not implement
    }

    /**
     * Any failure reading the position, for example once the player is released, gives 0, which
     * makes the record listener use the saved position.
     */
    private int getPlayerCurrentPosition() {
        int currentPosition = 0;
        try {
            currentPosition = (int) getCurrentPosition();
        } catch (Exception e) {
            LogUtils.d("flag--", "getPlayerCurrentPosition: " + e.getMessage());
        }
        return currentPosition;
    }

    private void addMemoryPlayView(ViewGroup parent) {
        // Inflated without a parent, so layout params are set here: wrapped size, bottom gravity,
        // 48dp above the bottom edge.
        mMemoryPanel = LayoutInflater.from(getActivity()).inflate(R.layout.view_memory_play, null);
        mMemoryTime = mMemoryPanel.findViewById(R.id.tv_memory_time);
        mMemoryClose = mMemoryPanel.findViewById(R.id.iv_close);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.setMargins(0, 0, 0, ConvertUtils.dp2px(48f));
        mMemoryPanel.setLayoutParams(params);
        parent.addView(mMemoryPanel);

        // The close button only hides the panel; jumpVideoRecord shows it again when a saved
        // record is applied.
        mMemoryClose.setOnClickListener(v -> {
            mMemoryPanel.setVisibility(View.GONE);
        });
    }

    private NetworkChangeBroadcastReceiver mNetworkChangeBroadcastReceiver;
    private IntentFilter mIntentFilter;

    private void registerNetworkChangeBroadcastReceiver() {
        // The receiver is used only when the lesson starts on network type 0 and watching over
        // mobile data is not enabled; the receiver and filter are created once and reused on each
        // start.
        if (mNetworkType == 0 && !mAppService.isWatchVideoByGPRSEnabled()) {
            if (mNetworkChangeBroadcastReceiver == null) {
                mNetworkChangeBroadcastReceiver = new NetworkChangeBroadcastReceiver(this);
                mIntentFilter = new IntentFilter();
                mIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            }
            getActivity().registerReceiver(mNetworkChangeBroadcastReceiver, mIntentFilter);
        }
    }

    @Override
    public void invokeMobileNetwork() {
        // An offline download needs no data connection, so no prompt is shown.
        if (getCachedLesson() != null) {
            return;
        }
        // When the course allows audio and the player is in mode 0, the user can keep video,
        // switch the host to audio playback, or cancel and close the task. Otherwise a plain alert
        // offers continue or exit.
        if (mPlayerMode == 0 && StringUtils.equals("1", mCourseProject.isAudioOn)) {
            ESPlayerModeDialog.newInstance()
                    .setVideoClickListener((fragment) -> {
                        fragment.dismiss();
                    })
                    .setAudioClickListener((fragment -> {
                        if (getActivity() instanceof CourseStudyActivity) {
                            ((CourseStudyActivity) getActivity()).toVideoConvertAudioPlay();
                        }
                        fragment.dismiss();
                    }))
                    .setCancelClickListener((fragment -> {
                        fragment.dismiss();
                        if (getActivity() != null && getActivity() instanceof CourseStudyActivity && !getActivity().isFinishing()) {
                            ((CourseStudyActivity) getActivity()).clearTaskFragment();
                        }
                    }))
                    .show(getActivity().getSupportFragmentManager(), "ESPlayerModeDialog");
        } else {
            ESAlertDialog.newInstance(null, getString(R.string.play_with_4g_info), getString(R.string.goon), getString(R.string.label_exit))
                    .setConfirmListener((fragment) -> fragment.dismiss())
                    .setCancelListener((fragment -> {
                        if (getActivity() != null && getActivity() instanceof CourseStudyActivity && !getActivity().isFinishing()) {
                            ((CourseStudyActivity) getActivity()).clearTaskFragment();
                        }
                    }))
                    .show(getActivity().getSupportFragmentManager(), "ESAlertDialog");
        }
    }

    private void jumpVideoRecord() {
        if (isContinueShowed) {
            // The record lookup is async; its result decides whether playback jumps ahead.
            mTaskRecordHelper.get().subscribe(new SimpleSubscriber<Integer>(mSubscriptions) {
                @Override
                public void onSuccess(Integer data) {
                    // A record at or past the end means the lesson was fully watched, so playback
                    // restarts at the start; e.g. length 600 and record 600 gives no jump.
                    if (data >= getVideoLength()) {
                        // 已学完时 意味着 要从第一帧开始了 不再跳转
                        return;
                    }
                    // A non-zero record shows the resume panel for 3000 ms, writes the saved time
                    // into it and seeks there; e.g. record 120 with length 600 seeks to 120.
                    if (data != 0) {
                        if (mMemoryPanel != null) {
                            mMemoryPanel.setVisibility(View.VISIBLE);
                            postDelayed(() -> mMemoryPanel.setVisibility(View.GONE), 3000);
                        }
                        if (mMemoryTime != null) {
                            mMemoryTime.setText(String.format(getResources().getString(R.string.memory_play_video_last_time), TimeUtils.convertSec2Hour(data)));
                        }
                        setSeekPosition(data);
                    }
                }
            });
            // Cleared before the async result arrives, so re-entering playing state during the
            // lookup cannot start a second lookup.
            isContinueShowed = false;
        }
    }

    @Override
    protected String getTaskTitle() {
        // Uses the lesson title when present, falling back to the base player's title.
        if (mLessonItem != null) {
            return mLessonItem.title;
        }
        return super.getTaskTitle();
    }
}
