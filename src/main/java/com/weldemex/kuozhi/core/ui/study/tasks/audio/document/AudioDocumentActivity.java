/*
 * Plays a course task's audio through a bound player service and shows the task's HTML transcript,
 * a seek bar, speed and loop controls, and a finish-task button. The launch methods pack the task,
 * the course and optional flags into the intent. initView binds either the cloud player service or
 * the local audio service, and once connected the service calls back into onMediaPlayerEvent.
 * Those events are forwarded as messages to ProgressHandler, which updates the controls and, in
 * mode 2, moves on to the next audio task through playNext. TaskFinishHelper and
 * MediaRemainTimeHelper watch playback and are paused and resumed together with the play button,
 * while the contract view methods take in the transcript, the lesson list and the media source.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.audio.document;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.kuozhi.commonlib.utils.ConvertUtils;
import com.weldemex.kuozhi.commonlib.utils.TimeUtils;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.core.bean.study.common.TaskLearnControl;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.databinding.LayoutAudioDocumentBinding;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.kuozhi.core.ui.cloud.player.service.CloudPlayerService;
import com.weldemex.kuozhi.core.ui.cloud.player.service.ICloudPlayCallback;
import com.weldemex.kuozhi.core.ui.cloud.player.service.ICloudPlayerService;
import com.weldemex.kuozhi.core.ui.cloud.player.service.IPlayServiceBinder;
import com.weldemex.kuozhi.core.ui.study.common.MediaRemainTimeHelper;
import com.weldemex.kuozhi.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.kuozhi.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.kuozhi.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.kuozhi.core.ui.study.common.widget.dialog.TaskFinishDialog;
import com.weldemex.kuozhi.core.ui.widget.ESImageGetter;
import com.weldemex.kuozhi.core.ui.widget.dialog.BottomMenuDialog;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.core.util.webview.html.EduTagHandler;
import com.weldemex.videoplayer.media.MediaWrapper;
import com.weldemex.videoplayer.service.AudioPlayerService;
import com.weldemex.videoplayer.service.IPlayerService;
import com.weldemex.videoplayer.service.PlayServiceBinder;
import com.weldemex.videoplayer.util.MediaEvent;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AudioDocumentActivity extends BaseActivity<LayoutAudioDocumentBinding, AudioDocumentContract.Presenter>
        implements AudioDocumentContract.View, ICloudPlayCallback {

    /**
     * Intent extra keys shared by the launch methods and initIntentData; an extra that was not put
     * falls back to false or 0 when read.
     */
    private static final String COURSE = "course";
    private static final String COURSE_TASK = "course_task";
    private static final String AUDIO_IS_PLAY = "audio_is_play";
    private static final String REMAIN_TIME = "remain_time";
    BottomMenuDialog mDialog;
    /**
     * True while the control panel is expanded; it flips on each tap of the audio switch.
     */
    boolean isPanelShow = true;
    /**
     * Holds either the cloud player service or the local audio service, whichever was bound; it is
     * null until onServiceConnected and again after disconnection.
     */
    IPlayerService mAudioService;
    ServiceConnection mConn;
    ProgressHandler mHandler;
    /**
     * Current playback rate; it is replaced with the stored player multiple in initView and
     * updated from the speed dialog.
     */
    float mSpeed = 1.0f;

    private ISchoolService mSiteService = new SchoolServiceImpl();

    BaseTaskFinishHelper mTaskFinishHelper;
    TextView tvFinishTask;

    CourseProject mCourse;
    CourseTaskBean mCourseTask;
    List<CourseItemBean> mCourseItems;
    boolean mAudioIsPlay;
    /**
     * Limit handed to MediaRemainTimeHelper; 0 or less means no watcher is created.
     */
    int mRemainTime;
    MediaRemainTimeHelper mMediaRemainTimeHelper;

    /**
     * Variant that also passes a remaining-time limit, which turns on the MediaRemainTimeHelper in
     * bindMediaRemainWatcher.
     */
    public static void launch(Context context, CourseTaskBean courseTask, CourseProject course, int remainTime) {
        Intent intent = new Intent(context, AudioDocumentActivity.class);
        intent.putExtra(COURSE_TASK, courseTask)
                .putExtra(COURSE, course)
                .putExtra(REMAIN_TIME, remainTime);
        context.startActivity(intent);
    }

    /**
     * Variant whose isPlay flag is handed to the presenter's onLoadAudioDocument in loadData.
     */
    public static void launch(Context context, CourseTaskBean courseTask, CourseProject course, boolean isPlay) {
        Intent intent = new Intent(context, AudioDocumentActivity.class);
        intent.putExtra(COURSE_TASK, courseTask)
                .putExtra(COURSE, course)
                .putExtra(AUDIO_IS_PLAY, isPlay);
        context.startActivity(intent);
    }

    public static void launch(Context context, CourseTaskBean courseTask, CourseProject course) {
        Intent intent = new Intent(context, AudioDocumentActivity.class);
        intent.putExtra(COURSE_TASK, courseTask)
                .putExtra(COURSE, course);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData(Intent intent) {
        mCourse = (CourseProject) intent.getSerializableExtra(COURSE);
        mCourseTask = (CourseTaskBean) intent.getSerializableExtra(COURSE_TASK);
        mAudioIsPlay = intent.getBooleanExtra(AUDIO_IS_PLAY, false);
        mRemainTime = intent.getIntExtra(REMAIN_TIME, 0);
    }

    @Override
    protected AudioDocumentContract.Presenter createPresenter() {
        // Needs mCourse already read from the intent, since the presenter is built with
        // mCourse.id.
        return new AudioDocumentPresenter(this, mCourse.id);
    }

    @Override
    protected int getCustomToolbarViewId() {
        return R.layout.view_toolbar_finish_task;
    }

    @Override
    protected void initCustomToolbarView(String s, boolean showWebSupport) {
        super.initCustomToolbarView(s, showWebSupport);
        tvFinishTask = findViewById(R.id.tv_finish_task);
    }

    @Override
    protected void initView() {
        // These checks stop setup before anything dereferences the task or the course; the toast
        // is the only feedback.
        if (mCourseTask == null) {
            ToastUtils.showShort("Task is null");
            return;
        }
        if (mCourse == null) {
            ToastUtils.showShort("Course is null");
            return;
        }
        initToolBar(mCourseTask.title);
        mHandler = new ProgressHandler(this);
        // The stored multiple is loaded first, so the speed tap later hands the dialog the saved
        // rate.
        mSpeed = mSiteService.getPlayerConfig().getMultiple();
        mConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The same support check decides which service was bound below, so it also decides
                // which binder cast applies; registering the activity as callback is what routes
                // events into onMediaPlayerEvent.
                if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
                    IPlayServiceBinder playServiceBinder = (IPlayServiceBinder) service;
                    mAudioService = (ICloudPlayerService) playServiceBinder.getService();
                    ((ICloudPlayerService) mAudioService).addCallback(AudioDocumentActivity.this);
                } else {
                    PlayServiceBinder playServiceBinder = (PlayServiceBinder) service;
                    mAudioService = playServiceBinder.getService();
                    mAudioService.addCallback(AudioDocumentActivity.this);
                }
                if (mAudioService != null) {
                    initAudioData();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mAudioService = null;
            }
        };
        // BIND_AUTO_CREATE starts the service if needed. The connection arrives asynchronously, so
        // mAudioService stays null and the controls return early until onServiceConnected runs.
        if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
            bindService(new Intent(this, CloudPlayerService.class), mConn, BIND_AUTO_CREATE);
        } else {
            bindService(new Intent(this, AudioPlayerService.class), mConn, BIND_AUTO_CREATE);
        }
        // Only a result whose status equals "finish" shows the button as done; a null result
        // counts as unfinished.
        if (mCourseTask.result != null && StringUtils.equals(mCourseTask.result.status, "finish")) {
            setTaskFinishButtonBackground(true);
        } else {
            setTaskFinishButtonBackground(false);
        }
        bindTaskFinishHelper();
        bindMediaRemainWatcher();

        mDialog = new BottomMenuDialog(this);
        // The speed is always saved through mSiteService, but it is applied to playback only while
        // the service is connected.
        mDialog.setOnClickListener(speed -> {
            mSpeed = speed;
            getBinding().tvSpeed.setText(speed + "x");
            mSiteService.setPlayerMultiple(speed);
            if (mAudioService != null) {
                mAudioService.setRate(speed);
            }
        });
        getBinding().tvSpeed.setText(mSiteService.getPlayerConfig().getMultiple() + "X");
        mDialog.setSpeed(mSiteService.getPlayerConfig().getMultiple());
        // Mode 1 shows the single icon and any other value shows the circle icon; the click
        // handler switches mode 2 to single and every other mode to recycle.
        if (mSiteService.getPlayerConfig().getMode() == 1) {
            getBinding().ivPlayMode.setText(getString(R.string.font_play_single_mode));
        } else {
            getBinding().ivPlayMode.setText(getString(R.string.font_play_circle_mode));
        }
        getBinding().ivPlay.setOnClickListener(this::onViewClick);
        getBinding().ivInvisiblePlay.setOnClickListener(this::onViewClick);
        getBinding().ivPlayMode.setOnClickListener(this::onViewClick);
        getBinding().ivPlayBack.setOnClickListener(this::onViewClick);
        getBinding().ivPlayForward.setOnClickListener(this::onViewClick);
        getBinding().tvSpeed.setOnClickListener(this::onViewClick);
        getBinding().ivAudioSwitch.setOnClickListener(this::onViewClick);
    }

    @Override
    protected void loadData() {
        mPresenter.onLoadAudioDocument(mCourseTask.id, mAudioIsPlay, 0);
        mPresenter.onLoadTasks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // postSticky keeps this type 6 event, with the current task as body, available to
        // subscribers that register after this screen is gone.
        if (mCourseTask != null) {
            EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 6));
        }
        // The callback is removed before unbinding so the service stops calling into this
        // activity; the cast picks the cloud interface's removeCallback.
        if (mAudioService != null) {
            if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
                ((ICloudPlayerService) mAudioService).removeCallback(this);
            } else {
                mAudioService.removeCallback(this);
            }
        }
        // Dropping queued messages keeps ProgressHandler from touching views after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        unbindService(mConn);
    }

    private boolean isCloudService() {
        return mAudioService != null && mAudioService instanceof ICloudPlayerService;
    }

    /**
     * Reads position and length and scales them to whole seconds: cloud values are used as they
     * are, and local values are divided by 1000. For example, a local time of 75000 and a length
     * of 180000 give progress 75 of max 180, shown through convertSec2Min.
     */
    private void initAudioData() {
        int time = (int) mAudioService.getTime() / (isCloudService() ? 1 : 1000);
        int length = (int) mAudioService.getLength() / (isCloudService() ? 1 : 1000);
        getBinding().tvStartTime.setText(TimeUtils.convertSec2Min(time));
        getBinding().tvEndTime.setText(TimeUtils.convertSec2Min(length));
        getBinding().sbControllerProgress.setMax(length);
        getBinding().sbControllerProgress.setProgress(time);
        getBinding().sbControllerProgress.setSecondaryProgress(time);
        getBinding().sbControllerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens only when the user releases the thumb, multiplied back by 1000
                // for the local service, so progress 75 becomes seek(75000); secondary progress is
                // kept equal to progress.
                seekBar.setProgress(seekBar.getProgress());
                seekBar.setSecondaryProgress(seekBar.getProgress());
                mAudioService.seek(seekBar.getProgress() * (isCloudService() ? 1 : 1000));
            }
        });
        // The icon mirrors the state found at connect time, because playback may already be
        // running in the service.
        if (mAudioService.isPlaying()) {
            getBinding().ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.pause_circle));
        } else {
            getBinding().ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_circle));
        }
    }

    public void onViewClick(View view) {
        if (R.id.iv_play_forward == view.getId()) {
            // Skipping forward or back works only while playing, in a fixed step of 10 in the
            // cloud service's units or 10000 in the local service's units.
            if (mAudioService == null || !mAudioService.isPlaying()) {
                return;
            }
            // Near the end a full step would pass the length, so it seeks one unit-second before
            // the end instead: a local length of 120000 at time 115000 gives 120000 <= 125000 and
            // seeks to 119000.
            if (mAudioService.getLength() <= (int) mAudioService.getTime() + (isCloudService() ? 10 : 10000)) {
                mAudioService.seek((int) (mAudioService.getLength() - (isCloudService() ? 1 : 1000)));
            } else {
                mAudioService.seek((int) mAudioService.getTime() + (isCloudService() ? 10 : 10000));
            }
        } else if (R.id.iv_play_back == view.getId()) {
            if (mAudioService == null || !mAudioService.isPlaying()) {
                return;
            }
            // Within the first step it clamps to 0: a local time of 8000 is <= 10000 and seeks to
            // 0, while 25000 seeks to 15000.
            if (mAudioService.getTime() <= (isCloudService() ? 10 : 10000)) {
                mAudioService.seek(0);
            } else {
                mAudioService.seek((int) mAudioService.getTime() - (isCloudService() ? 10 : 10000));
            }
        } else if (R.id.iv_play == view.getId() || R.id.iv_invisible_play == view.getId()) {
            if (mAudioService == null) {
                return;
            }
            // Pausing stops the watchers before the service pauses, and playing resumes them after
            // the service starts; both play icons are switched together.
            if (mAudioService.isPlaying()) {
                pauseWatcher();
                mAudioService.pause();
                getBinding().ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_circle));
                getBinding().ivInvisiblePlay.setImageDrawable(getResources().getDrawable(R.drawable.play_circle));
            } else if (!mAudioService.isPlaying()) {
                mAudioService.play();
                resumeWatcher();
                getBinding().ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.pause_circle));
                getBinding().ivInvisiblePlay.setImageDrawable(getResources().getDrawable(R.drawable.pause_circle));
            }
        } else if (R.id.tv_speed == view.getId()) {
            mDialog.setSpeed(mSpeed);
            mDialog.show();
        } else if (R.id.iv_play_mode == view.getId()) {
            // The stored mode is read on each tap; ProgressHandler reads it again whenever type
            // 265 arrives.
            if (mSiteService.getPlayerConfig().getMode() == 2) {
                mSiteService.setPlayerSingle();
                ToastUtils.showShort(R.string.play_mode_single);
                getBinding().ivPlayMode.setText(getString(R.string.font_play_single_mode));
            } else {
                mSiteService.setPlayerRecycle();
                ToastUtils.showShort(R.string.play_mode_circle_info);
                getBinding().ivPlayMode.setText(getString(R.string.font_play_circle_mode));
            }
        } else if (R.id.iv_audio_switch == view.getId()) {
            // Collapsing slides the panel down by its height less the switch's bottom edge, so the
            // switch row stays visible. It also moves the play button up 64dp and right by half
            // the screen width minus 32dp minus half its own width: with a 1080px width, 96px for
            // 32dp and a 120px button, that is 384px. Expanding returns both views to zero.
            if (isPanelShow) {
                getBinding().ivAudioSwitch.setText(getString(R.string.font_more));
                getBinding().rlAudioPanel.animate().translationY(getBinding().rlAudioPanel.getHeight() - getBinding().ivAudioSwitch.getBottom())
                        .setDuration(500);
                getBinding().ivPlay.animate()
                        .translationX(getResources().getDisplayMetrics().widthPixels / 2
                                - ConvertUtils.dp2px(32) - getBinding().ivPlay.getWidth() / 2)
                        .translationY(-ConvertUtils.dp2px(64)).setDuration(500);
            } else {
                getBinding().ivAudioSwitch.setText(getString(R.string.font_less));
                getBinding().rlAudioPanel.animate().translationY(ConvertUtils.dp2px(0)).setDuration(500);
                getBinding().ivPlay.animate()
                        .translationX(0)
                        .translationY(0).setDuration(500);
            }
            // The flag flips at once, although the animations run for 500 ms.
            isPanelShow = !isPanelShow;
        }
    }

    @Override
    public void onShowAudioDocument(boolean success, String content) {
        // On success the placeholder is hidden and the HTML is rendered with ESImageGetter for
        // images and EduTagHandler for extra tags; LinkMovementMethod makes its links tappable. On
        // failure only the placeholder is shown.
        if (success) {
            getBinding().rlNoAudioDoc.setVisibility(View.GONE);
            getBinding().tvAudioDocument.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            getBinding().tvAudioDocument.setText(Html.fromHtml(content, new ESImageGetter(getContext(),
                    getBinding().tvAudioDocument), new EduTagHandler()));
            getBinding().tvAudioDocument.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            getBinding().rlNoAudioDoc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveLessonItems(List<CourseItemBean> lessonItems) {
        // The list is rebuilt through newCourseItems and then filtered in place with the iterator,
        // which allows removal without a ConcurrentModificationException; playNext searches this
        // list.
        mCourseItems = CourseItemBean.newCourseItems(lessonItems);
        for (Iterator<CourseItemBean> iterator = mCourseItems.iterator(); iterator.hasNext(); ) {
            CourseItemBean courseItem = iterator.next();
            if (courseItem.task == null) {// drop items that carry no task
                iterator.remove();
            }
        }
    }

    @Override
    public void play(String url) {
        // Wraps the URL as a MediaWrapper for the service; nothing happens while disconnected.
        if (mAudioService != null) {
            mAudioService.loadMedia(new MediaWrapper(Uri.parse(url)));
        }
    }

    @Override
    public void loadPlayer(String mResNo, String mToken) {
        PlayerParam.Builder builder = new PlayerParam.Builder();
        builder.setResNo(mResNo);
        builder.setToken(mToken);
        ((ICloudPlayerService) mAudioService).loadPlayer(builder);
    }

    private void setTaskFinishButtonBackground(boolean isFinished) {
        // The finished state uses the disabled hint colour, the task_finish_left_icon drawable and
        // the already-learned label. The unfinished label depends on mCourse.enableFinish: 1 picks
        // the already-learned string and other values pick the completion string.
        if (isFinished) {
            tvFinishTask.setTextColor(mContext.getResources().getColor(R.color.disabled2_hint_color));
            tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_finish_left_icon, 0, 0, 0);
            tvFinishTask.setBackground(getResources().getDrawable(R.drawable.task_finish_button_bg));
            tvFinishTask.setText(getResources().getString(R.string.label_task_already_learn));
        } else {
            tvFinishTask.setTextColor(mContext.getResources().getColor(R.color.primary_font_color));
            tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvFinishTask.setBackground(getResources().getDrawable(R.drawable.task_unfinish_button_grey_bg));
            tvFinishTask.setText(mCourse.enableFinish == 1 ? getResources().getString(R.string.label_task_already_learn) : getResources().getString(R.string.label_fask_finish_status_complate));
        }
    }

    private void bindTaskFinishHelper() {
        if (mCourse == null || mCourseTask == null) {
            return;
        }
        // playNext rebinds when the task changes, so the old helper is uninvoked first to stop it
        // tracking the previous task.
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.onUnInvoke();
        }
        mTaskFinishHelper = new TaskFinishHelper.Builder()
                .setCourseId(mCourse.id)
                .setCourseTask(mCourseTask)
                .setEnableFinish(mCourse.enableFinish)
                .setType("audio")
                .setActionListener(new SimpleTaskFinishActionListener() {
                    @Override
                    public void onShowFinishDialog(TaskEvent taskEvent) {
                        // Marks the task done locally: it posts a sticky type 4 event, copies the
                        // result into mCourseTask and redraws the button; the dialog shows only
                        // when enableFinish is 0.
                        EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 4));
                        mCourseTask.result = taskEvent.getResult();
                        setTaskFinishButtonBackground(true);
                        if (mCourse.enableFinish == 0) {
                            TaskFinishDialog.newInstance(taskEvent, mCourseTask, mCourse).show(getSupportFragmentManager(), "mTaskFinishDialog");
                        }
                    }
                }).build().get();
        mTaskFinishHelper.onInvoke(this);

        tvFinishTask.setOnClickListener(v -> {
            // A tap finishes only an unfinished task; a finished task ignores it.
            if (mCourseTask != null && !mCourseTask.isFinished()) {
                if (mTaskFinishHelper != null) {
                    mTaskFinishHelper.finish();
                }
            }
        });
    }

    private void bindMediaRemainWatcher() {
        // Only a positive limit creates the watcher, so launches without REMAIN_TIME run without
        // one.
        if (mRemainTime <= 0) {
            return;
        }
        mMediaRemainTimeHelper = new MediaRemainTimeHelper.Builder()
                .setRemainTime(mRemainTime)
                .setRemainTimeListener(() -> {
                    // When the limit is reached, the audio is paused and an alert with the
                    // lesson_had_reached_hint text is shown; its confirm button only dismisses it.
                    if (mAudioService != null) {
                        mAudioService.pause();
                    }
                    ESAlertDialog.newInstance("提示", getString(R.string.lesson_had_reached_hint), "确定", null)
                            .setConfirmListener(DialogFragment::dismiss)
                            .show(getSupportFragmentManager(), "ESAlertDialog");
                })
                .setType("audio")
                .build();
        mMediaRemainTimeHelper.onInvoke(this);
    }

    /**
     * Called from the play toggle, so the finish helper's play tracking and the remaining-time
     * timer stop with the audio.
     */
    private void pauseWatcher() {
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.pausePlay(true);
        }
        if (mMediaRemainTimeHelper != null) {
            mMediaRemainTimeHelper.onStop();
        }
    }

    private void resumeWatcher() {
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.resumePlay();
        }
        if (mMediaRemainTimeHelper != null) {
            mMediaRemainTimeHelper.onResume();
        }
    }

    public void pause() {
        // Pauses only when something is playing, so a stopped service is left untouched.
        if (mAudioService != null && mAudioService.isPlaying()) {
            mAudioService.pause();
        }
    }

    private boolean playNext() {
        // Pauses first in every case. It finds the current task by id in mCourseItems, and when
        // the following item holds a task of type "audio" it sets the title, asks the presenter to
        // load that document with the play flag true, switches mCourseTask, rebinds the finish
        // helper and redraws the button. It returns false when the items are not loaded, the
        // current task is last, or the next task is not audio.
        pause();
        if (mCourseItems == null) {
            return false;
        }
        for (int i = 0; i < mCourseItems.size(); i++) {
            if (mCourseItems.get(i).task != null && mCourseItems.get(i).task.id == mCourseTask.id) {
                if (i < mCourseItems.size() - 1 && mCourseItems.get(i + 1).task != null && "audio".equals(mCourseItems.get(i + 1).task.type)) {
                    setTitle(mCourseItems.get(i + 1).task.title);
                    mPresenter.onLoadAudioDocument(mCourseItems.get(i + 1).task.id, true, 0);
                    mCourseTask = mCourseItems.get(i + 1).task;
                    bindTaskFinishHelper();
                    setTaskFinishButtonBackground(mCourseTask.result != null && StringUtils.equals(mCourseTask.result.status, "finish"));
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onMediaEvent(MediaEvent event) {

    }

    int tempType = -1;

    @Override
    public void onMediaPlayerEvent(MediaEvent event) {
        // Each service callback becomes a handler message whose what is the event type, so the UI
        // changes run on the thread that created the handler in initView.
        switch (event.type) {
            case 265:
                // only report the end of playback once per repeated event
                if (event.type == tempType) {
                    return;
                }
                // For type 265 the finish helper's finishPlay runs before the message is queued.
                if (mTaskFinishHelper != null) {
                    mTaskFinishHelper.finishPlay();
                }
                mHandler.sendEmptyMessage(event.type);
                break;
            case 260:
            case 261:
            case 262:
            case 267:
                mHandler.sendEmptyMessage(event.type);
                break;
            default:
                break;
        }
        // Recorded after every event, so any other event type in between lets the next 265 through
        // again.
        tempType = event.type;
    }

    /**
     * Handles the event types forwarded by onMediaPlayerEvent and updates the controls, reading
     * the activity's service and fields directly.
     */
    public static class ProgressHandler extends Handler {
        private final AudioDocumentActivity mActivity;

        public ProgressHandler(AudioDocumentActivity activity) {
            mActivity = new WeakReference<>(activity).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity == null) {
                return;
            }
            switch (msg.what) {
                case 260:
                    // Shows the pause icon and refreshes the length and seek-bar max, scaled the
                    // same way as in initAudioData.
                    mActivity.getBinding().ivPlay.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.pause_circle));
                    int length = (int) mActivity.mAudioService.getLength() / (mActivity.isCloudService() ? 1 : 1000);
                    mActivity.getBinding().tvEndTime.setText("" + TimeUtils.convertSec2Min(length));
                    mActivity.getBinding().sbControllerProgress.setMax(length);
                    break;
                case 261:
                case 262:
                    // Types 261 and 262 only switch the icon to play.
                    mActivity.getBinding().ivPlay.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.play_circle));
                    break;
                case 265:
                    // Besides showing the play icon, mode 2 continues with the next audio task
                    // through playNext.
                    mActivity.getBinding().ivPlay.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.play_circle));
                    if (2 == mActivity.mSiteService.getPlayerConfig().getMode()) {
                        mActivity.playNext();
                    }
                    break;
                case 267:
                    // Refreshes elapsed time and progress; for example, a local time of 42000
                    // becomes 42.
                    int time = (int) mActivity.mAudioService.getTime() / (mActivity.isCloudService() ? 1 : 1000);
                    mActivity.getBinding().tvStartTime.setText("" + TimeUtils.convertSec2Min(time));
                    mActivity.getBinding().sbControllerProgress.setProgress(time);
                    mActivity.getBinding().sbControllerProgress.setSecondaryProgress(time);
                    break;
                default:
                    break;
            }
        }
    }

    private void replay() {
        // Restarts from 0 and calls play only if the service is not already playing.
        if (mAudioService != null) {
            mAudioService.seek(0);
            if (!mAudioService.isPlaying()) {
                mAudioService.play();
            }
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        // Type 52 carries a TaskLearnControl, and only the kick_previous deny reason closes this
        // screen.
        if (messageEvent.getType() == 52) {
            TaskLearnControl learnControl = (TaskLearnControl) messageEvent.getMessageBody();
            if (learnControl.getDenyReason() == TaskLearnControl.DenyReason.kick_previous) {
                finish();
            }
        }
    }
}
