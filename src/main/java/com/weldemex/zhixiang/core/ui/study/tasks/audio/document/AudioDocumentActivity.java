/*
 * Shows an audio lesson's text next to a player bar that drives a bound audio service. initView
 * reads the course and task from the intent and binds either the cloud player service or the local
 * audio service, depending on CloudSupportHelper. Once connected, the activity registers itself as
 * the player callback and fills the seek bar from the service's current time and length. The
 * presenter loads the document and task list and calls back into onShowAudioDocument, play or
 * loadPlayer. Player events are forwarded as message codes to ProgressHandler, which updates the
 * time labels, seek bar and play icon, while the task-finish and remaining-time helpers pause and
 * resume with playback.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.audio.document;

import com.weldemex.cloud.core.http.HttpUtils;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.videoplayer.media.MediaWrapper;
import com.weldemex.videoplayer.service.AudioPlayerService;
import com.weldemex.videoplayer.service.IPlayerService;
import com.weldemex.videoplayer.service.PlayServiceBinder;
import com.weldemex.videoplayer.util.MediaEvent;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.databinding.LayoutAudioDocumentBinding;
import com.weldemex.zhixiang.core.databinding.ViewToolbarFinishTaskBinding;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.zhixiang.core.ui.cloud.player.service.CloudPlayerService;
import com.weldemex.zhixiang.core.ui.cloud.player.service.ICloudPlayCallback;
import com.weldemex.zhixiang.core.ui.cloud.player.service.ICloudPlayerService;
import com.weldemex.zhixiang.core.ui.cloud.player.service.IPlayServiceBinder;
import com.weldemex.zhixiang.core.ui.study.common.MediaRemainTimeHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.widget.ESImageGetter;
import com.weldemex.zhixiang.core.ui.widget.dialog.BottomMenuDialog;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.webview.html.EduTagHandler;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 音频文档
 */
public class AudioDocumentActivity extends BaseActivity<LayoutAudioDocumentBinding, AudioDocumentContract.Presenter> implements AudioDocumentContract.View, ICloudPlayCallback {

    /**
     * Intent extra keys shared by the launch overloads and initIntentData; both sides must use the
     * same keys.
     */
    private static final String COURSE = "course";
    private static final String COURSE_TASK = "course_task";
    private static final String AUDIO_IS_PLAY = "audio_is_play";
    private static final String REMAIN_TIME = "remain_time";
    /**
     * Created in initView; its message what values are MediaEvent type codes sent from
     * onMediaPlayerEvent.
     */
    ProgressHandler mHandler;
    /**
     * Set in onServiceConnected and cleared on disconnect, so it may be a cloud or a local
     * service; isCloudService picks the time unit for every read and seek.
     */
    IPlayerService mAudioService;
    /**
     * Filled by onSaveLessonItems and holds only the items that carry a task.
     */
    List<CourseItemBean> mCourseItems;
    ServiceConnection mConn;
    /**
     * Autoplay flag passed to the presenter with the first document load; false when the extra is
     * absent.
     */
    boolean mAudioIsPlay;
    /**
     * Remaining allowed playing time; 0, the default when the extra is absent, or less leaves the
     * remaining-time watcher off.
     */
    int mRemainTime;
    CourseTaskBean mCourseTask;
    CourseProject mCourse;
    BottomMenuDialog mDialog;
    BaseTaskFinishHelper mTaskFinishHelper;
    TextView tvFinishTask;
    MediaRemainTimeHelper mMediaRemainTimeHelper;
    private ViewToolbarFinishTaskBinding mBinding;
    /**
     * Records whether the finish helper's finish() asked for a dialog after a tap on the finish
     * button; consumed once in onShowFinishDialog.
     */
    private boolean mShowDialog;
    /**
     * True while the control panel is expanded; the switch button toggles it after starting the
     * animations.
     */
    boolean isPanelShow = true;
    /**
     * Current playback rate, replaced by the stored player multiple in initView and by each choice
     * in the speed dialog.
     */
    float mSpeed = 1;
    private ISchoolService mSiteService = new SchoolServiceImpl();
    /**
     * Type of the last media event seen, starting at -1 so the first END_REACHED is never treated
     * as a repeat.
     */
    int tempType = -1;

    /**
     * Launch with a limit on playing time; the autoplay extra is not set, so it defaults to false.
     */
    public static void launch(Context context, CourseTaskBean taskEntity, CourseProject courseProject, int remainTime) {
        Intent intent = new Intent(context, AudioDocumentActivity.class);
        intent.putExtra(COURSE_TASK, taskEntity);
        intent.putExtra(COURSE, courseProject);
        intent.putExtra(REMAIN_TIME, remainTime);
        context.startActivity(intent);
    }

    /**
     * Launch with an autoplay flag but no time limit, so bindMediaRemainWatcher returns early.
     */
    public static void launch(Context context, CourseTaskBean taskEntity, CourseProject courseProject, boolean isPlay) {
        Intent intent = new Intent(context, AudioDocumentActivity.class);
        intent.putExtra(COURSE_TASK, taskEntity);
        intent.putExtra(COURSE, courseProject);
        intent.putExtra(AUDIO_IS_PLAY, isPlay);
        context.startActivity(intent);
    }

    /**
     * Plain launch with no autoplay and no time limit.
     */
    public static void launch(Context context, CourseTaskBean taskEntity, CourseProject courseProject) {
        Intent intent = new Intent(context, AudioDocumentActivity.class);
        intent.putExtra(COURSE_TASK, taskEntity);
        intent.putExtra(COURSE, courseProject);
        context.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Tablets follow the sensor orientation; phones are locked to portrait.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initIntentData(Intent intent) {
        // Either value can be null if an extra is missing; initView checks both before using them.
        mCourse = (CourseProject) getSerializable(COURSE);
        mCourseTask = (CourseTaskBean) getSerializable(COURSE_TASK);
        mAudioIsPlay = intent.getBooleanExtra(AUDIO_IS_PLAY, false);
        mRemainTime = intent.getIntExtra(REMAIN_TIME, 0);
    }

    @Override
    protected AudioDocumentContract.Presenter createPresenter() {
        // The presenter is tied to the course id, so mCourse must be non-null when this runs.
        return new AudioDocumentPresenter(this, mCourse.id);
    }

    @Override
    protected int getCustomToolbarViewId() {
        return R.layout.view_toolbar_finish_task;
    }

    @Override
    protected View getCustomToolbarView() {
        mBinding = ViewToolbarFinishTaskBinding.inflate(LayoutInflater.from(this));
        // Preview tasks hide the finish button with INVISIBLE, which keeps its space in the
        // toolbar.
        mBinding.tvFinishTask.setVisibility(mCourseTask.isPreview() ? View.INVISIBLE : View.VISIBLE);
        // Kept as a field because setTaskFinishButtonBackground and bindTaskFinishHelper style and
        // wire this view later.
        tvFinishTask = mBinding.tvFinishTask;
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        // With a missing task or course, a toast is shown and no service is bound.
        if (mCourseTask == null) {
            ToastUtils.showShort("Task is null");
            return;
        }
        if (mCourse == null) {
            ToastUtils.showShort("Course is null");
            return;
        }
        initToolBar(mCourseTask.title, true, R.color.primary_font_color);
        mHandler = new ProgressHandler(this);
        mSpeed = mSiteService.getPlayerConfig().getMultiple();
        mConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder cast must match the service bound below; both places use the same
                // CloudSupportHelper check, so they line up.
                if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
                    IPlayServiceBinder binder = (IPlayServiceBinder) service;
                    mAudioService = (ICloudPlayerService) binder.getService();
                    ((ICloudPlayerService) mAudioService).addCallback(AudioDocumentActivity.this);
                } else {
                    PlayServiceBinder binder = (PlayServiceBinder) service;
                    mAudioService = binder.getService();
                    mAudioService.addCallback(AudioDocumentActivity.this);
                }
                // initAudioData reads time and length from the service, so it can only run once
                // the service is known.
                if (mAudioService != null) {
                    initAudioData();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After a disconnect, click handlers see null and return early.
                mAudioService = null;
            }
        };

        // BIND_AUTO_CREATE creates the service if needed; onDestroy unbinds the same connection.
        if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
            bindService(new Intent(this, CloudPlayerService.class), mConn, BIND_AUTO_CREATE);
        } else {
            bindService(new Intent(this, AudioPlayerService.class), mConn, BIND_AUTO_CREATE);
        }

        // Relies on tvFinishTask, which getCustomToolbarView has already set.
        setTaskFinishButtonBackground(mCourseTask.isFinished());
        bindTaskFinishHelper();
        bindMediaRemainWatcher();
        mDialog = new BottomMenuDialog(this);
        // A chosen speed updates the label, saves the rate through the school service and applies
        // it to the player only if it is connected.
        mDialog.setOnClickListener(speed -> {
            mSpeed = speed;
            getBinding().tvSpeed.setText(speed + "x");
            mSiteService.setPlayerMultiple(speed);
            if (mAudioService != null)
                mAudioService.setRate(speed);
        });
        // The label and the dialog's preselected rate both come from the stored player config.
        getBinding().tvSpeed.setText(mSiteService.getPlayerConfig().getMultiple() + "X");
        mDialog.setSpeed(mSiteService.getPlayerConfig().getMultiple());
        // Mode 1 shows the single-play glyph; any other mode shows the circle-play glyph.
        if (mSiteService.getPlayerConfig().getMode() == 1) {
            getBinding().ivPlayMode.setText(getString(R.string.font_play_single_mode));
        } else {
            getBinding().ivPlayMode.setText(getString(R.string.font_play_circle_mode));
        }
        // Every control button goes through onViewClick, which dispatches on the view id.
        getBinding().ivPlay.setOnClickListener(view -> onViewClick(view));
        getBinding().ivInvisiblePlay.setOnClickListener(view -> onViewClick(view));
        getBinding().ivPlayMode.setOnClickListener(view -> onViewClick(view));
        getBinding().ivPlayBack.setOnClickListener(view -> onViewClick(view));
        getBinding().ivPlayForward.setOnClickListener(view -> onViewClick(view));
        getBinding().tvSpeed.setOnClickListener(view -> onViewClick(view));
        getBinding().ivAudioSwitch.setOnClickListener(view -> onViewClick(view));
    }

    @Override
    protected void loadData() {
        // Loads the current task's document and passes the autoplay flag read from the intent.
        mPresenter.onLoadAudioDocument(mCourseTask.id, mAudioIsPlay, 0);
        mPresenter.onLoadTasks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCourseTask != null) {
            // Sticky post of type 6 carrying the current task, so a subscriber that registers
            // later still receives it.
            EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 6));
        }
        // The callback is removed through the same interface it was added with in
        // onServiceConnected.
        if (mAudioService != null) {
            if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
                ((ICloudPlayerService) mAudioService).removeCallback(this);
            } else {
                mAudioService.removeCallback(this);
            }
        }
        if (mHandler != null) {
            // Drops pending progress messages so none are handled after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Pairs with the bindService call in initView.
        unbindService(mConn);
    }

    private boolean isCloudService() {
        // Cloud services are read in seconds, local ones in milliseconds, going by the divisors
        // used throughout.
        return mAudioService != null && mAudioService instanceof ICloudPlayerService;
    }

    private void initAudioData() {
        // Time and length are turned into whole seconds: a local time of 95000 gives 95, a cloud
        // time of 95 stays 95.
        int start = (int) mAudioService.getTime() / (isCloudService() ? 1 : 1000);
        int max = (int) mAudioService.getLength() / (isCloudService() ? 1 : 1000);
        getBinding().tvStartTime.setText(TimeUtils.convertSec2Min(start));
        getBinding().tvEndTime.setText(TimeUtils.convertSec2Min(max));
        // The seek bar works in whole seconds, so its max and progress share one unit.
        getBinding().sbControllerProgress.setMax(max);
        getBinding().sbControllerProgress.setProgress(start);
        // Secondary progress mirrors the primary progress everywhere in this class.
        getBinding().sbControllerProgress.setSecondaryProgress(start);
        getBinding().sbControllerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks only when the user lets go, converting seconds back to the service's unit; a
            // progress of 95 becomes seek(95000) on the local service.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBar.setProgress(seekBar.getProgress());
                seekBar.setSecondaryProgress(seekBar.getProgress());
                mAudioService.seek(seekBar.getProgress() * (isCloudService() ? 1 : 1000));
            }
        });
        // Syncs the play icon with the service, for example when the service is already playing as
        // the screen opens.
        if (mAudioService.isPlaying()) {
            getBinding().ivPlay.setImageResource(R.drawable.pause_circle);
        } else {
            getBinding().ivPlay.setImageDrawable(ResourceUtils.getDrawable(R.drawable.play_circle));
        }
    }

    public void onViewClick(View view) {
        if (R.id.iv_play_forward == view.getId()) {
            // Skipping forward only works while audio is playing.
            if (mAudioService == null || !mAudioService.isPlaying()) {
                return;
            }
            // Clamp near the end: with a local length of 300000 and a time of 295000, 305000
            // reaches the length, so it seeks to 299000, one second before the end.
            if (mAudioService.getLength() <= (int) mAudioService.getTime() + (isCloudService() ? 10 : 10 * 1000)) {
                mAudioService.seek((int) (mAudioService.getLength() - (isCloudService() ? 1 : 1000)));
            } else {
                // Otherwise it jumps ahead 10 seconds in the service's unit (10 for cloud, 10000
                // locally).
                mAudioService.seek((int) mAudioService.getTime() + (isCloudService() ? 10 : 10 * 1000));
            }
        } else if (R.id.iv_play_back == view.getId()) {
            if (mAudioService == null || !mAudioService.isPlaying()) {
                return;
            }
            // Rewinding within the first 10 seconds goes to 0: a local time of 7000 seeks to 0,
            // and 25000 seeks to 15000.
            if (mAudioService.getTime() <= (isCloudService() ? 10 : 10 * 1000)) {
                mAudioService.seek(0);
            } else {
                mAudioService.seek((int) mAudioService.getTime() - (isCloudService() ? 10 : 10 * 1000));
            }
        } else if (R.id.iv_play == view.getId() || R.id.iv_invisible_play == view.getId()) {
            if (mAudioService == null) {
                return;
            }
            // Watchers are paused before the player pauses and resumed after it plays, and both
            // play icons are switched together.
            if (mAudioService.isPlaying()) {
                pauseWatcher();
                mAudioService.pause();
                getBinding().ivPlay.setImageDrawable(ResourceUtils.getDrawable(R.drawable.play_circle));
                getBinding().ivInvisiblePlay.setImageDrawable(ResourceUtils.getDrawable(R.drawable.play_circle));
            } else if (!mAudioService.isPlaying()) {
                mAudioService.play();
                resumeWatcher();
                getBinding().ivPlay.setImageDrawable(ResourceUtils.getDrawable(R.drawable.pause_circle));
                getBinding().ivInvisiblePlay.setImageDrawable(ResourceUtils.getDrawable(R.drawable.pause_circle));
            }
        } else if (R.id.tv_speed == view.getId()) {
            // The dialog opens with the current rate selected.
            mDialog.setSpeed(mSpeed);
            mDialog.show();
        } else if (R.id.iv_play_mode == view.getId()) {
            // Mode 2 switches to single play and any other mode to loop play; the toast and glyph
            // show the new mode.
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
            if (isPanelShow) {
                getBinding().ivAudioSwitch.setText(getString(R.string.font_more));
                // Slides the panel down by its height minus the switch's bottom, so the strip down
                // to the switch stays visible.
                getBinding().rlAudioPanel.animate().translationY(getBinding().rlAudioPanel.getHeight() - getBinding().ivAudioSwitch.getBottom()).setDuration(500);
                // Moves the play button toward the right edge: at 1080 px wide, density 3 and a
                // 180 px button, the shift is 540 - 96 - 90 = 354 px right and 192 px up.
                getBinding().ivPlay.animate().translationX(getResources().getDisplayMetrics().widthPixels / 2 - ConvertUtils.dp2px(32) - getBinding().ivPlay.getWidth() / 2).translationY(-ConvertUtils.dp2px(64)).setDuration(500);
            } else {
                getBinding().ivAudioSwitch.setText(getString(R.string.font_less));
                getBinding().rlAudioPanel.animate().translationY(ConvertUtils.dp2px(0)).setDuration(500);
                getBinding().ivPlay.animate().translationX(0).translationY(0).setDuration(500);
            }
            // Flipped after the animations start, so the next tap reverses them.
            isPanelShow = !isPanelShow;
        }
    }

    @Override
    public void onShowAudioDocument(boolean isPresent, String document) {
        // The HTML is rendered with ESImageGetter for images and EduTagHandler for custom tags,
        // and LinkMovementMethod makes its links clickable.
        if (isPresent) {
            getBinding().rlNoAudioDoc.setVisibility(View.GONE);
            // Clears any drawables set on the text view before the document text replaces them.
            getBinding().tvAudioDocument.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            getBinding().tvAudioDocument.setText(Html.fromHtml(document, new ESImageGetter(getContext(), getBinding().tvAudioDocument), new EduTagHandler()));
            getBinding().tvAudioDocument.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            getBinding().rlNoAudioDoc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveLessonItems(List<CourseItemBean> courseItemBeen) {
        // Items with a null task are dropped during iteration through Iterator.remove, which
        // avoids a ConcurrentModificationException.
        mCourseItems = CourseItemBean.newCourseItems(courseItemBeen);
        for (Iterator<CourseItemBean> it = mCourseItems.iterator(); it.hasNext(); ) {
            CourseItemBean s = it.next();
            if (s.task == null) {
                it.remove();
            }
        }
    }

    @Override
    public void play(String url) {
        // The URL is ignored if the service has not connected yet.
        if (mAudioService != null) {
            mAudioService.loadMedia(new MediaWrapper(Uri.parse(url)));
        }
    }

    @Override
    public void loadPlayer(String resNo, String token) {
        // Builds the cloud player parameters from the resource number and token; only valid with
        // the cloud service bound, because mAudioService is cast to ICloudPlayerService.
        PlayerParam.Builder builder = new PlayerParam.Builder();
        builder.setResNo(resNo);
        builder.setSSL("1");
        builder.setDebugHost(HttpUtils.getPlayHost());
        builder.setToken(token);
        ((ICloudPlayerService) mAudioService).loadPlayer(builder);
    }

    private void setTaskFinishButtonBackground(boolean isFinish) {
        // Finished state: muted text colour, a left icon, the finished background and the
        // already-learned label.
        if (isFinish) {
            tvFinishTask.setTextColor(ColorUtils.getColor(R.color.disabled2_hint_color));
            tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_finish_left_icon, 0, 0, 0);
            tvFinishTask.setBackground(ResourceUtils.getDrawable(R.drawable.task_finish_button_bg));
            tvFinishTask.setText(getResources().getString(R.string.label_task_already_learn));
        } else {
            tvFinishTask.setTextColor(ColorUtils.getColor(R.color.primary_font_color));
            tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvFinishTask.setBackground(ResourceUtils.getDrawable(R.drawable.task_unfinish_button_grey_bg));
            // With enableFinish equal to 1, an unfinished task still shows the already-learned
            // label; otherwise it shows the complete label.
            String finishText = mCourse.enableFinish == 1 ? getResources().getString(R.string.label_task_already_learn) : getResources().getString(R.string.label_fask_finish_status_complate);
            tvFinishTask.setText(finishText);
        }
    }

    private void bindTaskFinishHelper() {
        // Preview tasks and missing data get no helper, so the finish button gets no click
        // listener.
        if (mCourse == null || mCourseTask == null || mCourseTask.isPreview()) {
            return;
        }
        // playNext calls this again for each new task, so the previous helper is released before a
        // new one is built.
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
                        // Posts a sticky type 4 message with the task, stores the result and
                        // switches the button to finished.
                        EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 4));
                        mCourseTask.result = taskEvent.getResult();
                        setTaskFinishButtonBackground(true);
                        // The type 66 event is posted only when enableFinish is 0 and a tap
                        // requested a dialog; clearing mShowDialog makes it fire once per tap.
                        if (mCourse.enableFinish == 0 && mShowDialog) {
                            mShowDialog = false;
                            EventBus.getDefault().post(new MessageEvent<>(taskEvent, 66));
                        }
                    }
                })
                .build()
                .get();
        mTaskFinishHelper.onInvoke(this);
        // Taps on a finished task do nothing; otherwise the helper's finish result decides whether
        // a dialog event may follow.
        tvFinishTask.setOnClickListener(v -> {
            if (mCourseTask == null || mCourseTask.isFinished()) {
                return;
            }
            if (mTaskFinishHelper != null) {
                mShowDialog = mTaskFinishHelper.finish();
            }
        });
    }

    private void bindMediaRemainWatcher() {
        // No watcher is created without a positive limit, so pauseWatcher and resumeWatcher skip
        // it.
        if (mRemainTime <= 0) {
            return;
        }
        mMediaRemainTimeHelper = new MediaRemainTimeHelper.Builder()
                .setRemainTime(mRemainTime)
                .setRemainTimeListener(() -> {
                    if (mAudioService != null) {
                        mAudioService.pause();
                    }
                    ESAlertDialog.newInstance("提示", getString(R.string.lesson_had_reached_hint), "确定", null)
                            .setConfirmListener(DialogFragment::dismiss)
                            .show(getSupportFragmentManager(), "ESAlertDialog");
                }).setType("audio")
                .build();
        mMediaRemainTimeHelper.onInvoke(this);
    }

    /**
     * Pauses the finish helper and stops the remaining-time watcher, which are the same two
     * helpers resumeWatcher restarts.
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

    /**
     * Used by ProgressHandler on END_REACHED; does nothing unless the service is connected and
     * playing.
     */
    public void pause() {
        if (mAudioService != null && mAudioService.isPlaying()) {
            mAudioService.pause();
        }
    }


    @Override
    public void onPlayerStateChanged(boolean b, int i) {

    }

    @Override
    public void onMediaPlayerEvent(MediaEvent event) {
        // END_REACHED has no break after the finish call, so it falls through and is also sent to
        // the handler; a second END_REACHED straight after the first is dropped before either
        // step.
        switch (event.type) {
            case MediaEvent.END_REACHED:
                // the same event repeated in a row is ignored
                if (event.type == tempType) {
                    break;
                }
                if (mTaskFinishHelper != null) {
                    mTaskFinishHelper.finishPlay();
                }
            case MediaEvent.TIME_CHANGED:
            case MediaEvent.PLAYING:
            case MediaEvent.PAUSED:
            case MediaEvent.STOPPED:
                mHandler.sendEmptyMessage(event.type);
                break;
            default:
                break;
        }
        // Recorded for every event, including the ones ignored, so END_REACHED counts again after
        // any other event arrives in between.
        tempType = event.type;
    }

    @Override
    public void onMediaEvent(MediaEvent event) {
    }

    /**
     * Only ivPlay is updated here; ivInvisiblePlay changes only in onViewClick.
     */
    public void updatePlayStatus(boolean isPlaying) {
        int drawable = isPlaying ? R.drawable.pause_circle : R.drawable.play_circle;
        getBinding().ivPlay.setImageDrawable(getResources().getDrawable(drawable));
    }

    /**
     * Restarts from the beginning and starts playback only if it is not already playing.
     */
    private void replay() {
        if (mAudioService != null) {
            mAudioService.seek(0);
            if (!mAudioService.isPlaying()) {
                mAudioService.play();
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        // Type 52 closes the screen only for the kick_previous deny reason; type 65 carries the
        // next task to play.
        if (messageEvent.getType() == 52) {
            TaskLearnControl taskLearnControl = ((MessageEvent<TaskLearnControl>) messageEvent).getMessageBody();
            if (taskLearnControl.getDenyReason() == TaskLearnControl.DenyReason.kick_previous) {
                finish();
            }
        } else if (messageEvent.getType() == 65) {
            MessageEvent<CourseTaskBean> courseTaskBeanMessageEvent = (MessageEvent<CourseTaskBean>) messageEvent;
            playNext(courseTaskBeanMessageEvent.getMessageBody());
        }
    }

    /**
     * A null task or missing presenter is ignored; otherwise the title, document and finish helper
     * move to the new task, with autoplay forced on.
     */
    private void playNext(CourseTaskBean courseTaskBean) {
        if (courseTaskBean != null && mPresenter != null) {
            setTitle(courseTaskBean.title);
            mPresenter.onLoadAudioDocument(courseTaskBean.id, true, 0);
            mCourseTask = courseTaskBean;
            setTaskFinishButtonBackground(mCourseTask.isFinished());
            bindTaskFinishHelper();
        }
    }

    /**
     * Runs on the thread that created it, the main thread in initView, and converts service times
     * with the activity's isCloudService.
     */
    public static class ProgressHandler extends Handler {
        private final AudioDocumentActivity mActivity;

        public ProgressHandler(AudioDocumentActivity context) {
            WeakReference<AudioDocumentActivity> reference = new WeakReference<>(context);
            this.mActivity = reference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are ignored when no activity is held.
            if (mActivity == null) {
                return;
            }
            switch (msg.what) {
                // Each time playback starts, the play icon, end label and seek bar max are
                // refreshed from the service's current length.
                case MediaEvent.PLAYING:
                    mActivity.updatePlayStatus(mActivity.mAudioService.isPlaying());
                    int length = (int) mActivity.mAudioService.getLength() / (mActivity.isCloudService() ? 1 : 1000);
                    mActivity.getBinding().tvEndTime.setText("" + TimeUtils.convertSec2Min(length));
                    mActivity.getBinding().sbControllerProgress.setMax(length);
                    break;
                case MediaEvent.PAUSED:
                case MediaEvent.STOPPED:
                    mActivity.updatePlayStatus(false);
                    break;
                // At the end of the media the player is paused and the icon switches to play.
                case MediaEvent.END_REACHED:
                    mActivity.pause();
                    mActivity.updatePlayStatus(false);
                    break;
                case MediaEvent.TIME_CHANGED:
                    // Current position in seconds, for example a local time of 61000 becomes 61
                    // for the label and both progress values.
                    int play = (int) mActivity.mAudioService.getTime() / (mActivity.isCloudService() ? 1 : 1000);
                    mActivity.getBinding().tvStartTime.setText("" + TimeUtils.convertSec2Min(play));
                    mActivity.getBinding().sbControllerProgress.setProgress(play);
                    mActivity.getBinding().sbControllerProgress.setSecondaryProgress(play);
                    break;
                default:
                    break;
            }
        }
    }
}
