/*
 * Plays a lesson's audio through a bound player service while showing the lesson's rich-text
 * script, and tracks study progress for the task. The static launch methods pack the lesson, task,
 * course and an optional time limit into the intent, and initIntentData reads them back before
 * createPresenter and initView run. After init starts the Helper, onConnected receives the
 * service, registers this activity for media events and syncs the controls. Player events go
 * through onMediaPlayerEvent into ProgressHandler, which updates the UI and picks replay or
 * next-task behaviour from the stored play mode. Two variants exist: a cloud player that reports
 * positions in seconds and a local player that reports milliseconds, and isCloudService picks the
 * divisor everywhere.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.audio.document;

import com.weldemex.cloud.core.http.HttpUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.videoplayer.media.MediaWrapper;
import com.weldemex.videoplayer.service.AudioPlayerService;
import com.weldemex.videoplayer.service.Client;
import com.weldemex.videoplayer.service.Helper;
import com.weldemex.videoplayer.service.IPlayerService;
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
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.databinding.LayoutAudioDocumentBinding;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.zhixiang.core.ui.cloud.player.service.CloudPlayerService;
import com.weldemex.zhixiang.core.ui.cloud.player.service.ICloudPlayCallback;
import com.weldemex.zhixiang.core.ui.cloud.player.service.ICloudPlayerService;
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

public class AudioDocumentActivity2 extends BaseActivity<LayoutAudioDocumentBinding, AudioDocumentContract.Presenter>
        implements AudioDocumentContract.View, ICloudPlayCallback, Client.Callback {
    BottomMenuDialog mDialog;
    IPlayerService mAudioService;

    TextView tvFinishTask;
    ProgressHandler mHandler;
    /**
     * Created per task by bindTaskFinishHelper and released in onDestroy or when playNext switches
     * tasks; stays null for preview tasks.
     */
    BaseTaskFinishHelper mTaskFinishHelper;
    /**
     * Only created when a positive remaining time was passed in; null otherwise.
     */
    MediaRemainTimeHelper mMediaRemainTimeHelper;
    CourseProject mCourse;
    CourseTaskBean mCourseTask;
    List<CourseItemBean> mCourseItems;
    /**
     * Time limit from the intent; 0 when the four-argument launch overload is used, which turns
     * the limit watcher off.
     */
    int mRemainTime;
    public static final String LESSON_ITEM = "lesson_item";
    public static final String IS_PREVIEW = "is_preview";
    private static final String COURSE = "course";
    private static final String COURSE_TASK = "course_task";
    private static final String REMAIN_TIME = "remain_time";

    private LessonItemBean mLessonItem;
    private Helper mHelper;
    boolean isPanelShow = true;
    float mSpeed = 1;
    /**
     * Type of the last player event, used to drop a repeated END_REACHED.
     */
    int tempType = -1;
    private ISchoolService mSiteService = new SchoolServiceImpl();
    /**
     * Set from the result of finish() when the finish button is tapped; it lets the finish
     * callback post the dialog event once.
     */
    private boolean mShowDialog;

    public static void launch(Context activity, LessonItemBean lesson, CourseTaskBean courseTask, CourseProject course, int remainTime) {
        activity.startActivity(new Intent(activity, AudioDocumentActivity2.class)
                .putExtra(LESSON_ITEM, lesson)
                .putExtra(COURSE_TASK, courseTask)
                .putExtra(COURSE, course)
                .putExtra(REMAIN_TIME, remainTime));
    }

    /**
     * Same as the five-argument launch but without REMAIN_TIME, so mRemainTime falls back to 0.
     */
    public static void launch(Context activity, LessonItemBean lesson, CourseTaskBean courseTask, CourseProject course) {
        activity.startActivity(new Intent(activity, AudioDocumentActivity2.class)
                .putExtra(LESSON_ITEM, lesson)
                .putExtra(COURSE_TASK, courseTask)
                .putExtra(COURSE, course));
    }

    @Override
    protected void initIntentData(Intent intent) {
        mLessonItem = (LessonItemBean) getSerializable(LESSON_ITEM);
        mCourse = (CourseProject) getSerializable(COURSE);
        mCourseTask = (CourseTaskBean) getSerializable(COURSE_TASK);
        mRemainTime = intent.getIntExtra(REMAIN_TIME, 0);
    }

    @Override
    protected AudioDocumentContract.Presenter createPresenter() {
        // Dereferences mCourse, so it relies on initIntentData having already filled the fields
        // from the intent.
        return new AudioDocumentPresenter(this, mCourse.id);
    }

    @Override
    protected int getCustomToolbarViewId() {
        return R.layout.view_toolbar_finish_task;
    }

    @Override
    protected View getCustomToolbarView() {
        // Keeps a handle to the finish button inside the custom toolbar; init and
        // setTaskFinishButtonBackground use it.
        View view = super.getCustomToolbarView();
        tvFinishTask = view.findViewById(R.id.tv_finish_task);
        return view;
    }

    @Override
    protected void initView() {
        init();
        UserHelper.upStudyHistory(mCourseTask.id);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the finish helper first, before super.onDestroy and before the service is
        // torn down.
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.onUnInvoke();
        }
        super.onDestroy();
        if (mCourseTask != null) {
            // Sticky so a subscriber that registers later still gets the task state; type 6 is the
            // code used here on leaving.
            EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 6));
        }
        destoryService();
        if (mHandler != null) {
            // Drops queued progress messages so handleMessage does not touch views after the
            // activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void destoryService() {
        if (mAudioService != null) {
            // Pauses first so audio stops even if the service outlives this activity.
            mAudioService.pause();
            // The cloud service registers callbacks through ICloudPlayerService, so removal has to
            // use the same interface that onConnected used to add them.
            if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
                ((ICloudPlayerService) mAudioService).removeCallback(this);
            } else {
                mAudioService.removeCallback(this);
            }
        }
        if (mHelper != null) {
            mHelper.onStop();
        }
        // getServiceIntent picks the class with the same check as when the Helper was created, so
        // the same service class is stopped that was started.
        getContext().stopService(getServiceIntent());
    }

    private void init() {
        // Any missing extra stops setup with a toast, so the Helper is never started and no
        // service connection happens.
        if (mLessonItem == null) {
            ToastUtils.showShort("lessonItem is null");
            return;
        }
        if (mCourseTask == null) {
            ToastUtils.showShort("Task is null");
            return;
        }
        if (mCourse == null) {
            ToastUtils.showShort("Course is null");
            return;
        }

        initToolBar(mCourseTask.title);
        // Built here, on the thread running initView, so player events posted to it are handled on
        // that thread's looper.
        mHandler = new ProgressHandler(this);
        // Starts from the saved speed multiple; the speed dialog updates both this field and the
        // stored config.
        mSpeed = mSiteService.getPlayerConfig().getMultiple();
        this.mHelper = new Helper(this, this, getServiceIntent());
        mHelper.onStart();

        // Preview tasks hide the finish button and, in bindTaskFinishHelper, get no finish
        // tracking.
        if (mCourseTask.isPreview()) {
            tvFinishTask.setVisibility(View.INVISIBLE);
        } else {
            tvFinishTask.setVisibility(View.VISIBLE);
            setTaskFinishButtonBackground(mCourseTask != null && mCourseTask.isFinished());
        }

        bindTaskFinishHelper();
        bindMediaRemainWatcher();
        mDialog = new BottomMenuDialog(this);
        // A chosen speed is shown, saved to the config and, if a service is connected, applied to
        // playback right away.
        mDialog.setOnClickListener(speed -> {
            this.mSpeed = speed;
            getBinding().tvSpeed.setText(speed + "x");
            mSiteService.setPlayerMultiple(speed);
            if (mAudioService != null) {
                mAudioService.setRate(speed);
            }
        });
        getBinding().tvSpeed.setText(mSiteService.getPlayerConfig().getMultiple() + "X");
        mDialog.setSpeed(mSiteService.getPlayerConfig().getMultiple());
        // Mode 1 is the value that ProgressHandler treats as replaying the same audio at the end;
        // other values show the loop-list glyph.
        if (mSiteService.getPlayerConfig().getMode() == 1) {
            getBinding().ivPlayMode.setText(getString(R.string.font_play_single_mode));
        } else {
            getBinding().ivPlayMode.setText(getString(R.string.font_play_circle_mode));
        }
        getBinding().ivPlay.setOnClickListener(v -> AudioDocumentActivity2.this.onViewClick(v));
        getBinding().ivInvisiblePlay.setOnClickListener(v -> AudioDocumentActivity2.this.onViewClick(v));
        getBinding().ivPlayMode.setOnClickListener(v -> AudioDocumentActivity2.this.onViewClick(v));
        getBinding().ivPlayBack.setOnClickListener(v -> AudioDocumentActivity2.this.onViewClick(v));
        getBinding().ivPlayForward.setOnClickListener(v -> AudioDocumentActivity2.this.onViewClick(v));
        getBinding().tvSpeed.setOnClickListener(v -> AudioDocumentActivity2.this.onViewClick(v));
        getBinding().ivAudioSwitch.setOnClickListener(v -> AudioDocumentActivity2.this.onViewClick(v));
    }

    @Override
    protected void loadData() {
        // The preview flag is passed as 1 for a preview task and 0 otherwise, the same encoding
        // used in onConnected and playNext.
        mPresenter.onLoadAudioDocument(mCourseTask.id, false, mCourseTask.isPreview() ? 1 : 0);
        mPresenter.onLoadTasks();
    }

    @Override
    public void onConnected(IPlayerService service) {
        // Entry point once the player service is available; everything that drives playback waits
        // for this.
        mAudioService = service;
        if (mAudioService != null) {
            if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
                ((ICloudPlayerService) mAudioService).addCallback(this);
                // For the cloud player the media is not loaded here; the presenter is asked for
                // the task's resource first.
                mPresenter.getTaskResource(mCourse.id, mCourseTask.id, mCourseTask.isPreview() ? 1 : 0);
            } else {
                mAudioService.addCallback(this);
                // A local service that already holds media, such as one kept from an earlier
                // session, resumes instead of reloading the lesson URI.
                if (mAudioService.hasCurrentMedia()) {
                    mAudioService.play();
                } else {
                    mAudioService.loadMedia(new MediaWrapper(Uri.parse(mLessonItem.mediaUri)));
                }
            }
            // Syncs labels, seek bar and play icon with whatever state the service is in at
            // connection time.
            initAudioData();
        }
    }

    private Intent getServiceIntent() {
        // The same check also decides the callback interface and the time units, so both choices
        // always match.
        if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
            return new Intent(getContext(), CloudPlayerService.class);
        }
        return new Intent(getContext(), AudioPlayerService.class);
    }

    private void initAudioData() {
        // Cloud times are used as seconds and local times as milliseconds; a local time of 65000
        // gives 65 seconds, shown by convertSec2Min.
        int currPosition = (int) this.mAudioService.getTime() / (isCloudService() ? 1 : 1000); // 已经播放的时间点
        int totalPosition = (int) this.mAudioService.getLength() / (isCloudService() ? 1 : 1000); // 总时长
        getBinding().tvStartTime.setText(TimeUtils.convertSec2Min(currPosition));
        getBinding().tvEndTime.setText(TimeUtils.convertSec2Min(totalPosition));
        // The seek bar works in whole seconds, so its max is the length in seconds.
        getBinding().sbControllerProgress.setMax(totalPosition);
        getBinding().sbControllerProgress.setProgress(currPosition);
        getBinding().sbControllerProgress.setSecondaryProgress(currPosition);
        getBinding().sbControllerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking only happens when the drag ends, not on every progress change.
                seekBar.setProgress(seekBar.getProgress());
                seekBar.setSecondaryProgress(seekBar.getProgress());
                // Converts the bar's seconds back to service units; 65 seconds becomes 65000 for
                // the local player and stays 65 for the cloud one.
                AudioDocumentActivity2.this.mAudioService.seek(seekBar.getProgress() * (isCloudService() ? 1 : 1000));
            }
        });
        if (mAudioService.isPlaying()) {
            getBinding().ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.pause_circle));
        } else {
            getBinding().ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_circle));
        }
    }

    /**
     * 音频的播放和快进
     *
     * @param v
     */
    public void onViewClick(View v) {
        // Skips forward by 10 seconds (10 units for cloud, 10000 ms locally) only while playing.
        if (R.id.iv_play_forward == v.getId()) {
            if (!mAudioService.isPlaying()) { //如果音乐是一暂停或没有播放
                return;
            }
            // Near the end it jumps to one second before the end instead; with length 300000 and
            // time 295000, 305000 is past the end, so it seeks to 299000.
            if (mAudioService.getLength() <= (int) this.mAudioService.getTime() + (isCloudService() ? 10 : 10000)) {
                mAudioService.seek((int) (mAudioService.getLength() - (isCloudService() ? 1 : 1000))); //快进到音乐文件结束
            } else {
                mAudioService.seek((int) mAudioService.getTime() + (isCloudService() ? 10 : 10000));
            }
            return;
        }
        if (R.id.iv_play_back == v.getId()) {
            if (!mAudioService.isPlaying()) { //如果音乐是一暂停或没有播放
                return;
            }
            // Within the first 10 seconds a rewind goes to 0 instead of a negative position.
            if (mAudioService.getTime() <= (isCloudService() ? 10 : 10000)) {
                mAudioService.seek(0); //快退到音频的开始
            } else {
                mAudioService.seek((int) mAudioService.getTime() - (isCloudService() ? 10 : 10000));
            }
            return;
        }
        if (R.id.iv_play == v.getId() || R.id.iv_invisible_play == v.getId()) { //点击音频播放  或  暂停
            // Pausing stops the finish and limit watchers before pausing the service, and playing
            // starts the service before resuming them, so watched time only runs while audio
            // plays.
            if (mAudioService.isPlaying()) { //如果音乐正在播放
                pauseWatcher();
                mAudioService.pause(); //暂停播放音乐
                getBinding().ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.play_circle)); //播放图标更改为播放按钮
            } else if (!mAudioService.isPlaying()) { //如果音乐是一暂停或没有播放
                mAudioService.play();  //播放音乐
                resumeWatcher();
                getBinding().ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.pause_circle)); //播放图标更改为暂停图标
            }
            return;
        }
        if (R.id.tv_speed == v.getId()) { //选择音频的播放倍速
            mDialog.setSpeed(mSpeed);
            mDialog.show();
            return;
        }
        if (R.id.iv_play_mode == v.getId()) { // 切换音频的播放模式 例如：列表循环   单曲循环
            // Toggles between mode 2 and single mode: mode 2 switches to single, any other value
            // switches to loop mode.
            if (mSiteService.getPlayerConfig().getMode() == 2) {
                mSiteService.setPlayerSingle();
                ToastUtils.showShort(R.string.play_mode_single);
                getBinding().ivPlayMode.setText(getString(R.string.font_play_single_mode));
            } else {
                mSiteService.setPlayerRecycle();
                ToastUtils.showShort(R.string.play_mode_circle_info);
                getBinding().ivPlayMode.setText(getString(R.string.font_play_circle_mode));
            }
            return;
        }
        if (R.id.iv_audio_switch == v.getId()) { //收起或展开音频面板
            if (isPanelShow) {
                getBinding().ivAudioSwitch.setText(getString(R.string.font_more));
                // Slides the panel down by its height minus the switch's bottom, so only the strip
                // down to the switch button stays visible.
                getBinding().rlAudioPanel.animate().translationY(getBinding().rlAudioPanel.getHeight() - getBinding().ivAudioSwitch.getBottom()).setDuration(500);
                // Moves the play button toward the right edge and up 64dp; on a 1080 px screen at
                // density 3 with a 144 px button it shifts 540 - 96 - 72 = 372 px.
                getBinding().ivPlay.animate().translationX(getResources().getDisplayMetrics().widthPixels / 2 - ConvertUtils.dp2px(32)
                        - getBinding().ivPlay.getWidth() / 2).translationY(-ConvertUtils.dp2px(64)).setDuration(500);
            } else {
                getBinding().ivAudioSwitch.setText(getString(R.string.font_less));
                getBinding().rlAudioPanel.animate().translationY(ConvertUtils.dp2px(0)).setDuration(500);
                getBinding().ivPlay.animate().translationX(0).translationY(0).setDuration(500);
            }
            // Flipped after the animations, so each tap alternates between collapsing and
            // expanding.
            isPanelShow = !isPanelShow; //显示隐藏的状态进行切换
        }
    }

    @Override
    public void onShowAudioDocument(boolean flag, String audioScript) {
        if (flag) {
            getBinding().rlNoAudioDoc.setVisibility(View.GONE);  //没有图文解读
            getBinding().tvAudioDocument.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Renders the script as HTML, with ESImageGetter loading images into the TextView and
            // EduTagHandler handling extra tags.
            getBinding().tvAudioDocument.setText(
                    Html.fromHtml(audioScript,
                            new ESImageGetter(getContext(), getBinding().tvAudioDocument),
                            new EduTagHandler()));
            // Needed so links in the rendered script respond to taps.
            getBinding().tvAudioDocument.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            getBinding().rlNoAudioDoc.setVisibility(View.VISIBLE);  //没有图文解读
        }
    }

    @Override
    public void onSaveLessonItems(List<CourseItemBean> items) {
        // Keeps only entries that have a task, so playNext can compare task ids.
        mCourseItems = CourseItemBean.newCourseItems(items);
        Iterator<CourseItemBean> iterator = mCourseItems.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().task == null) {
                iterator.remove();
            }
        }
    }

    @Override
    public void play(String source) {
        // Ignored when no service is connected yet.
        if (mAudioService != null) {
            mAudioService.loadMedia(new MediaWrapper(Uri.parse(source)));
        }
    }

    private void setTaskFinishButtonBackground(boolean isFinish) {
        // A finished task gets the disabled look and the already-learned label; otherwise the
        // label depends on whether the course has enableFinish set to 1.
        if (isFinish) {
            tvFinishTask.setTextColor(mContext.getResources().getColor(R.color.disabled2_hint_color));
            tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_finish_left_icon, 0, 0, 0);
            tvFinishTask.setBackground(getResources().getDrawable(R.drawable.task_finish_button_bg));
            tvFinishTask.setText(getResources().getString(R.string.label_task_already_learn));
        } else {
            tvFinishTask.setTextColor(mContext.getResources().getColor(R.color.primary_font_color));
            tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvFinishTask.setBackground(getResources().getDrawable(R.drawable.task_unfinish_button_grey_bg));
            tvFinishTask.setText(mCourse.enableFinish == 1
                    ? getResources().getString(R.string.label_task_already_learn)
                    : getResources().getString(R.string.label_fask_finish_status_complate));
        }
    }

    private void bindTaskFinishHelper() {
        if (mCourse == null || mCourseTask == null) {
            return;
        }
        // Preview tasks get no finish tracking, so mTaskFinishHelper stays as it was.
        if (mCourseTask.isPreview()) {
            return;
        }
        // Releases the old helper because playNext calls this again for the next task.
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
                        // Sticky type 4 event carries the updated task, and the task's result is
                        // copied from the event before the button is redrawn.
                        EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 4));
                        mCourseTask.result = taskEvent.getResult();
                        setTaskFinishButtonBackground(true);
                        // The type 66 event is posted only when the course has enableFinish 0 and
                        // the user tapped finish; clearing the flag keeps it to one post per tap.
                        if (mCourse.enableFinish == 0 && mShowDialog) {
                            mShowDialog = false;
                            EventBus.getDefault().post(new MessageEvent<>(taskEvent, 66));
                        }
                    }
                })
                .setHolderTask(true)
                .build().get();

        mTaskFinishHelper.onInvoke(this);
        tvFinishTask.setOnClickListener(v -> {
            // Taps on an already finished task do nothing.
            if (mCourseTask == null || mCourseTask.isFinished()) {
                return;
            }

            if (mTaskFinishHelper != null) {
                mShowDialog = mTaskFinishHelper.finish();
            }
        });
    }

    private void bindMediaRemainWatcher() {
        // A limit of 0 or less means no time limit, so no watcher is created.
        if (mRemainTime <= 0) {
            return;
        }
        mMediaRemainTimeHelper = new MediaRemainTimeHelper.Builder()
                .setRemainTime(mRemainTime).setRemainTimeListener(() -> {
                    if (mAudioService != null) {
                        mAudioService.pause();
                    }
                    ESAlertDialog.newInstance("提示",
                            getString(R.string.lesson_had_reached_hint), "确定", null)
                            .setConfirmListener(DialogFragment::dismiss)
                            .show(getSupportFragmentManager(), "ESAlertDialog");
                })
                .setType("audio").build();
        mMediaRemainTimeHelper.onInvoke(this);
    }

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
     * Advances to the next list item only when it exists right after the current task and is an
     * audio task; returns false otherwise, including when the lesson list has not arrived.
     */
    private boolean playNext() {
        if (mCourseItems == null) {
            return false;
        }
        for (int i = 0; i < mCourseItems.size(); i++) {
            if (mCourseItems.get(i).task != null && mCourseItems.get(i).task.id == mCourseTask.id
                    && i < mCourseItems.size() - 1) {
                if (mCourseItems.get(i + 1).task != null
                        && StringUtils.equals(mCourseItems.get(i + 1).task.type, "audio")) {
                    setTitle(mCourseItems.get(i + 1).task.title);
                    // The preview flag is read from the current task before mCourseTask is
                    // replaced with the next one.
                    mPresenter.onLoadAudioDocument(mCourseItems.get(i + 1).task.id, true, mCourseTask.isPreview() ? 1 : 0);

                    // Changing mCourseTask redirects finish tracking, the finish button and the
                    // next playNext lookup to the new task.
                    mCourseTask = mCourseItems.get(i + 1).task;
                    setTaskFinishButtonBackground(mCourseTask.isFinished());
                    bindTaskFinishHelper();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies player events to the views on the looper it was created on, using the activity's
     * service and config.
     */
    public static class ProgressHandler extends Handler {
        private final AudioDocumentActivity2 mActivity;

        public ProgressHandler(AudioDocumentActivity2 mActivity) {
            WeakReference<AudioDocumentActivity2> reference = new WeakReference<>(mActivity);
            this.mActivity = reference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MediaEvent.TIME_CHANGED:
                    // Same unit conversion as initAudioData; each tick moves the seek bar and
                    // resets the icon to pause.
                    int currPosition = (int) mActivity.mAudioService.getTime() / (mActivity.isCloudService() ? 1 : 1000);
                    mActivity.getBinding().tvStartTime.setText(String.valueOf("" + TimeUtils.convertSec2Min(currPosition)));
                    mActivity.getBinding().sbControllerProgress.setProgress(currPosition);
                    mActivity.getBinding().sbControllerProgress.setSecondaryProgress(currPosition);
                    mActivity.getBinding().ivPlay.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.pause_circle));
                    break;
                case MediaEvent.END_REACHED:
                    mActivity.getBinding().ivPlay.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.play_circle));
                    // At the end, mode 1 replays the same media and mode 2 moves to the next audio
                    // task; any other mode just leaves the play icon showing.
                    if (1 == mActivity.mSiteService.getPlayerConfig().getMode()) {
                        mActivity.mAudioService.play();
                    } else if (2 == mActivity.mSiteService.getPlayerConfig().getMode()) {
                        mActivity.playNext();
                    }
                    break;
                case MediaEvent.STOPPED:
                    mActivity.getBinding().ivPlay.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.play_circle));
                    break;
                case MediaEvent.PLAYING:
                    mActivity.getBinding().ivPlay.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.pause_circle));
                    // Total length is re-read when playback starts, because new media may have a
                    // different length.
                    int totalPosition = (int) mActivity.mAudioService.getLength() / (mActivity.isCloudService() ? 1 : 1000);
                    mActivity.getBinding().tvEndTime.setText(String.valueOf("" + TimeUtils.convertSec2Min(totalPosition)));
                    mActivity.getBinding().sbControllerProgress.setMax(totalPosition);
                    break;
            }
        }
    }

    @Override
    public void onMediaEvent(MediaEvent event) {
    }

    @Override
    public void onMediaPlayerEvent(MediaEvent event) {
        switch (event.type) {
            case MediaEvent.END_REACHED:
                // A second END_REACHED right after another is ignored, so finishPlay and the
                // replay or next-task step run once per ending.
                if (event.type == tempType) {
                    return;
                }
                if (null != mTaskFinishHelper) {
                    // Reports the end of playback to finish tracking before the UI reacts.
                    mTaskFinishHelper.finishPlay();
                }
                // Only the event type is forwarded; the handler re-reads times from the service
                // when it runs.
                mHandler.sendEmptyMessage(event.type);
                break;
            case MediaEvent.TIME_CHANGED:
                mHandler.sendEmptyMessage(event.type);
                break;
            case MediaEvent.PLAYING:
                mHandler.sendEmptyMessage(event.type);
                break;
            case MediaEvent.PAUSED:
                mHandler.sendEmptyMessage(event.type);
                break;
            case MediaEvent.STOPPED:
                mHandler.sendEmptyMessage(event.type);
                break;
            default:
                break;
        }
        // Recorded for every event that is not dropped, so an END_REACHED after any other event is
        // processed again.
        tempType = event.type;
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void loadPlayer(String playInfo, String resId) {
        // Builds the cloud player request with playInfo as the resource number and resId as the
        // token, over SSL, against the play host from HttpUtils.
        PlayerParam.Builder builder = new PlayerParam.Builder();
        builder.setResNo(playInfo);
        builder.setSSL("1");
        builder.setDebugHost(HttpUtils.getPlayHost());
        builder.setToken(resId);
        ((ICloudPlayerService) mAudioService).loadPlayer(builder);
    }

    private boolean isCloudService() {
        // False before a service connects, so until then times are treated as local milliseconds.
        return (mAudioService != null && mAudioService instanceof ICloudPlayerService);
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        // A type 52 event with the kick_previous deny reason closes this screen; other reasons and
        // types are ignored.
        if (event.getType() == 52) {
            TaskLearnControl control = (TaskLearnControl) event.getMessageBody();
            if (control.getDenyReason() == TaskLearnControl.DenyReason.kick_previous) {
                finish();
            }
        }
    }
}
