/*
 * Runs a course lesson as audio inside the cloud player, from reading the fragment arguments to
 * finishing the task. After the arguments are read, initView sets up the phone-call handler, the
 * cover view, the finish and remain-time helpers for course members, and a progress recorder, and
 * then asks the presenter for the play resource. loadPlayer turns the resource number and token
 * into player parameters. Player callbacks keep the rotating cover, the helpers and the saved
 * position in step. mSeekPosition is shared by the pause, lifecycle and record paths. When a
 * lesson ends, the player either replays it or moves to the next audio task.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.audio;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.cloud.core.entity.ResourceType;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.ImageUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.commonlib.utils.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemType;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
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
import com.weldemex.zhixiang.core.ui.study.common.widget.dialog.TaskFinishDialog;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.video.LessonVideoPlayerContract;
import com.weldemex.zhixiang.core.ui.study.tasks.video.LessonVideoPlayerPresenter;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.PhoneStateHelper;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Wraps the base cloud player with task tracking, resume-from-last-position, pausing for phone
 * calls and a mobile-network prompt. The host activity is cast to CourseProjectActivity in several
 * places.
 */
public class CloudLessonAudioPlayerFragment extends CloudPlayerFragment<LessonVideoPlayerPresenter> implements
        CourseProjectActivity.TaskFinishListener, NetworkChangeBroadcastReceiver.MobileConnectListener,
        IAudioPlayerFragment, LessonVideoPlayerContract.View {

    public static final String COVER = "cover";
    public static final String IS_COURSE_MEMBER = "is_course_member";
    public static final String LESSON_ITEM = "lesson_item";
    public static final String COURSE_TASK = "course_task";
    public static final String COURSE_PROJECT = "course_project";
    public static final String NETWORK_TYPE = "network_type";
    /**
     * Stays true until the first onPlayerPlaying, so the lookup of the last saved position runs
     * only once for each instance.
     */
    private boolean mIsKeepPlaying = true;
    private User mUser;
    private BaseTaskFinishHelper mTaskFinishHelper;
    private ISchoolService mSchoolService = new SchoolServiceImpl();
    private IAppService mAppService = new AppServiceImpl();
    private IUserService mUserService = new UserServiceImpl();
    private ITaskService mTaskService = new TaskServiceImpl();
    /**
     * Last known playback position. The record helper reports it as progress, and reports the
     * lesson length instead while it is still 0.
     */
    private long mSeekPosition;
    private View mMemoryPanel;
    private TextView mMemoryTime;
    private View mMemoryClose;
    private TaskRecordHelper mTaskRecordHelper;
    private ImageView mCoverImageView;
    private ObjectAnimator mAudioCoverAnim;
    /**
     * Rotation angle at which the cover animation was last cancelled, so the next start continues
     * from that angle instead of jumping back to 0.
     */
    private float mAudioCoverAnimOffset;
    private PhoneStateHelper mPhoneStateHelper;
    private CourseTaskBean mCourseTask;
    private LessonItemBean mLessonItem;
    private CourseProject mCourseProject;
    private String mCoverUrl;
    private MediaRemainTimeHelper mMediaRemainTimeHelper;
    private NetworkChangeBroadcastReceiver mNetworkChangeBroadcastReceiver;
    private IntentFilter mIntentFilter;
    /**
     * Network type from the arguments. The connectivity receiver is registered only when it is 0.
     */
    private int mNetworkType;
    private boolean isCourseMember;
    /**
     * Set by doFinish so that the finish dialog can show even when the course has finishing
     * enabled.
     */
    private boolean mShowFinishDialog;

    /**
     * Fired by MediaRemainTimeHelper when the allowed listening time runs out. The work is posted
     * to the UI thread because it pauses playback, stops the cover animation and shows a dialog.
     */
    private MediaRemainTimeHelper.RemainTimeListener mRemainTimerListener = () ->
            getActivity().runOnUiThread(() -> {
                pause();
                updateAudioCoverViewStatus(false);
                ESAlertDialog.newInstance("提示", getString(R.string.lesson_had_reached_hint), "确定", null)
                        .setConfirmListener((DialogFragment fragment) -> {
                            fragment.dismiss();
                        })
                        .show(getActivity().getSupportFragmentManager(), "ESAlertDialog");
            });


    /**
     * Packs every input into the argument bundle so it survives fragment recreation.
     * initArgumentsData reads the values back under the same keys.
     */
    public static CloudLessonAudioPlayerFragment newInstance(String cover,
                                                             boolean isMember,
                                                             LessonItemBean lessonItemBean,
                                                             CourseTaskBean courseTaskBean,
                                                             CourseProject courseProject,
                                                             int networkType) {
        Bundle args = new Bundle();
        args.putString(CloudLessonAudioPlayerFragment.COVER, cover);
        args.putBoolean(CloudLessonAudioPlayerFragment.IS_COURSE_MEMBER, isMember);
        args.putSerializable(CloudLessonAudioPlayerFragment.LESSON_ITEM, lessonItemBean);
        args.putSerializable(CloudLessonAudioPlayerFragment.COURSE_TASK, courseTaskBean);
        args.putSerializable(CloudLessonAudioPlayerFragment.COURSE_PROJECT, courseProject);
        args.putInt(CloudLessonAudioPlayerFragment.NETWORK_TYPE, networkType);
        CloudLessonAudioPlayerFragment fragment = new CloudLessonAudioPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the six-argument form; the last flag (video protection or landscape, depending on
     * the caller) does not change the audio player.
     */
    public static CloudLessonAudioPlayerFragment newInstance(String cover,
                                                             boolean isMember,
                                                             LessonItemBean lessonItemBean,
                                                             CourseTaskBean courseTaskBean,
                                                             CourseProject courseProject,
                                                             int networkType,
                                                             boolean flag) {
        return newInstance(cover, isMember, lessonItemBean, courseTaskBean, courseProject, networkType);
    }

    /**
     * Blocks screenshots and screen recording while the player is shown.
     */
    @Override
    public void setVideoSecure() {
        if (getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * initView reads the cover, membership, item, task and project fields set here, so these
     * values must be loaded before it runs.
     */
    @Override
    protected void initArgumentsData() {
        mCoverUrl = getArguments().getString(COVER);
        isCourseMember = getArguments().getBoolean(IS_COURSE_MEMBER);
        mLessonItem = (LessonItemBean) getArguments().getSerializable(LESSON_ITEM);
        mCourseTask = (CourseTaskBean) getArguments().getSerializable(COURSE_TASK);
        mCourseProject = (CourseProject) getArguments().getSerializable(COURSE_PROJECT);
        mNetworkType = getArguments().getInt(NETWORK_TYPE);
    }

    /**
     * After the base class prepares the player, the media type is marked as audio.
     */
    @Override
    public void onPlayerPrepare() {
        super.onPlayerPrepare();
        setMediaType(ResourceType.AUDIO);
    }

    /**
     * Registers the connectivity receiver again, since onPause drops it, and makes the cover
     * rotation match whether the player is already playing.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerNetworkChangeBroadcastReceiver();
        if (isPlaying()) {
            updateAudioCoverViewStatus(true);
        } else {
            updateAudioCoverViewStatus(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mService != null) {
            long seekTime = getCurrentPosition();
            // Keeps the larger of the current and saved positions, so a smaller reading cannot
            // move progress back. For example, saved 120 and current 90 leaves 120.
            mSeekPosition = seekTime > mSeekPosition ? seekTime : mSeekPosition;
        }
        // Nulling the reference makes the next onResume build and register a new receiver.
        if (mNetworkChangeBroadcastReceiver != null) {
            getActivity().unregisterReceiver(mNetworkChangeBroadcastReceiver);
            mNetworkChangeBroadcastReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animator repeats without end, so it is cancelled and dropped here.
        if (mAudioCoverAnim != null) {
            mAudioCoverAnim.cancel();
            mAudioCoverAnim = null;
        }
        // Pairs with the register() call in initView, which a missing course task skips.
        if (mPhoneStateHelper != null) {
            mPhoneStateHelper.unregister();
        }
    }

    /**
     * Captures the position, cut down to an int, before the base class tears down the service, so
     * that the record helper can still read it afterwards.
     */
    @Override
    public void destoryService() {
        mSeekPosition = (int) getCurrentPosition();
        super.destoryService();
    }

    /**
     * Builds a new option set with the rate and screen controls turned off and passes that set,
     * not the given builder, to the base class.
     */
    @Override
    public void setControlViewOptions(ControllerOptions.Builder builder) {
        ControllerOptions.Builder controllerOptions = new ControllerOptions.Builder()
                .addOption("rate", false)
                .addOption("screen", false);
        super.setControlViewOptions(controllerOptions);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mUser = mUserService.getUserInfo();
        // Returning here leaves the phone, finish, remain-time and record helpers unset, and no
        // resource is requested.
        if (mCourseTask == null) {
            ToastUtils.showShort("CourseTask is null");
            return;
        }
        mPhoneStateHelper = new PhoneStateHelper(getActivity(), mPhoneStateActionListener);
        mPhoneStateHelper.register();
        UserHelper.upStudyHistory(mCourseTask.id);
        setAudioOn(true);
        initPlayContainer();
        // Only course members get a finish helper and a remain-time helper, which is why later
        // code checks both for null.
        if (isCourseMember) {
            mTaskFinishHelper = new TaskFinishHelper.Builder()
                    .setCourseId(mCourseProject.id)
                    .setCourseTask(mCourseTask)
                    .setEnableFinish(mCourseProject.enableFinish)
                    .setType("audio")
                    .setActionListener(new SimpleTaskFinishActionListener() {
                        @Override
                        public void onShowFinishDialog(TaskEvent event) {
                            // A sticky event carrying the task and the code 4 is posted every
                            // time, before the dialog check.
                            EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 4));
                            // The dialog shows when finishing is disabled for the course
                            // (enableFinish 0) or after doFinish set mShowFinishDialog. Otherwise
                            // only the event is sent.
                            if (mCourseProject.enableFinish != 0 && !mShowFinishDialog) {
                                return;
                            }
                            TaskFinishDialog.newInstance(event, mCourseTask, mCourseProject)
                                    .show(getFragmentManager(), "mTaskFinishDialog");
                        }
                    }).setHolderTask(true)
                    .build().get();
            mTaskFinishHelper.onInvoke(this);
            // The remaining time is a string parsed with Integer.parseInt, so a value that is not
            // numeric throws NumberFormatException.
            if (mLessonItem != null && mLessonItem.remainTime != null) {
                mMediaRemainTimeHelper = new MediaRemainTimeHelper
                        .Builder()
                        .setRemainTime(Integer.parseInt(mLessonItem.remainTime))
                        .setRemainTimeListener(mRemainTimerListener)
                        .setType("audio")
                        .build();
                mMediaRemainTimeHelper.onInvoke(this);
            }
        }
        // The user id falls back to 0 when no user is stored.
        mTaskRecordHelper = new TaskRecordHelper.Builder()
                .setContext(getActivity())
                .setUserId(mUser == null ? 0 : mUser.id)
                .setCourseId(mCourseProject.id)
                .setTaskId(mCourseTask.id)
                .setTaskRecordListener(() -> (int) mSeekPosition == 0 ? Integer.parseInt(mLessonItem.length) :
                        (int) mSeekPosition)
                .build();
        mTaskRecordHelper.onInvoke(this);
        // The resume panel is added after the resource request, and the root view must be a
        // ViewGroup for the cast to work.
        requestTaskResource();
        addMemoryPlayView((ViewGroup) view);
    }

    @Override
    protected LessonVideoPlayerPresenter createPresenter() {
        return new LessonVideoPlayerPresenter(this);
    }

    private void requestTaskResource() {
        // The cover image stays visible while the resource loads.
        setCoverViewState(true);
        // The free flag is 1 only for a non-member on a task whose isFree is 1. A member always
        // sends 0.
        mPresenter.getTaskResource(mCourseProject.id, mCourseTask.id, 1, (!isCourseMember && mCourseTask != null &&
                mCourseTask.isFree == 1) ? 1 : 0, mCourseTask.type);
    }

    /**
     * videoTime is not used, and the call goes to the two-argument form.
     */
    @Override
    public void loadPlayer(String resNo, String token, int videoTime) {
        loadPlayer(resNo, token);
    }

    /**
     * Builds the player parameters from the resource number, the token and the user's id and
     * nickname. mUser must have been set in initView.
     */
    @Override
    public void loadPlayer(String resNo, String token) {
        PlayerParam.Builder builder = new PlayerParam.Builder();
        builder.setResNo(resNo)
                .setToken(token)
                .setUserId(String.valueOf(mUser.id))
                .setUserName(mUser.nickname);
        loadPlayer(builder);
    }

    /**
     * Sets the flag before finish() so that onShowFinishDialog, if the helper calls it, shows the
     * dialog even when finishing is enabled.
     */
    @Override
    public void doFinish() {
        mShowFinishDialog = true;
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.finish();
        }
    }

    /**
     * Resumes the player first, then tells the finish helper, if present, that playback continues.
     */
    @Override
    public void continuePlay() {
        play();
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.continuePlay();
        }
    }

    /**
     * Pausing and saving the position happen only while playing. This keeps a repeated pause from
     * overwriting mSeekPosition with a stale reading.
     */
    @Override
    public void pause() {
        if (isPlaying()) {
            super.pause();
            mSeekPosition = getCurrentPosition();
        }
    }

    /**
     * Pauses through the guarded pause() and then passes the flag on to the finish helper
     * unchanged.
     */
    @Override
    public void pause(boolean ishand) {
        pause();
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.pausePlay(ishand);
        }
    }

    /**
     * The finish helper is detached before the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.onUnInvoke();
        }
        super.onDestroyView();
    }

    @Override
    public void onPlayerFinish() {
        super.onPlayerFinish();
        // A completed play saves the full lesson length as the progress.
        mTaskRecordHelper.save(Integer.parseInt(mLessonItem.length));
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.finishPlay();
        }
        if (mMediaRemainTimeHelper != null) {
            mMediaRemainTimeHelper.onDestroy();
        }

        updateAudioCoverViewStatus(false);
        // Player mode 2 chains to the next audio task, and any other mode restarts the same lesson
        // with play().
        if (mSchoolService.getPlayerConfig().getMode() == 2) {
            playNext();
        } else {
            play();
        }
    }

    @Override
    public void onPlayerPlaying() {
        super.onPlayerPlaying();
        // On the first playing callback only, the saved position is looked up and the seek
        // position is set from the player config's multiple. keepPlay's result may then call
        // setSeekPosition again with the saved position.
        if (mIsKeepPlaying) {
            keepPlay();
            setSeekPosition((int) mSchoolService.getPlayerConfig().getMultiple());
            mIsKeepPlaying = false;
        }
        updateAudioCoverViewStatus(true);
    }

    /**
     * Fetches the saved progress for this task and, when a resume point is worth using, shows the
     * resume panel and seeks to it.
     */
    private void keepPlay() {
        mTaskRecordHelper
                .get()
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        // A saved value at or past the length minus one counts as already
                        // finished. For example, with a length of 300, a value of 299 is not
                        // restored.
                        if (data >= Integer.parseInt(mLessonItem.length) - 1) {
                            return;
                        }
                        // Values of 0, or values equal to the task's length, are not treated as
                        // resume points.
                        if (data != 0 && data != mCourseTask.length) {
                            if (mMemoryPanel != null) {
                                mMemoryPanel.setVisibility(View.VISIBLE);
                                // The panel hides itself after 3000 ms, unless the close button
                                // hides it first.
                                postDelayed(() -> mMemoryPanel.setVisibility(View.GONE), 3000);
                            }
                            if (mMemoryTime != null) {
                                mMemoryTime.setText(String.format(getResources()
                                                .getString(R.string.memory_play_audio_last_time),
                                        TimeUtils.convertSec2Hour(data)));
                            }
                            setSeekPosition(data);
                        }
                    }
                });
    }

    private void setCoverViewState(boolean show) {
        mCoverImageView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates the audio container, hands it to the base class as the cover view, and loads the
     * cover with Glide.
     */
    private void initPlayContainer() {
        View containerView = LayoutInflater.from(getContext()).inflate(R.layout.view_audio_container_layout, null);
        setAudioCoverView(containerView);
        mCoverImageView = containerView.findViewById(R.id.rl_audio_cover);
        GlideApp.with(this)
                .asBitmap()
                .load(mCoverUrl)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        mCoverImageView.setImageBitmap(bitmap);
                        // The blurred background is set only while the activity is alive and the
                        // fragment is attached. The sharp cover bitmap is set before this check.
                        if (getActivity() != null && !getActivity().isFinishing() && !isDetached()) {
                            Bitmap blurBmp = ImageUtils.fastBlur(bitmap, 0.5f, 24);
                            containerView.setBackground(new BitmapDrawable(blurBmp));
                        }
                    }
                });
        initCoverSize();
    }

    private void initCoverSize() {
        int screenWidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
        ViewGroup.LayoutParams layoutParams = mCoverImageView.getLayoutParams();
        // The cover is a square one third of the screen width. For example, a width of 1080 gives
        // 360 by 360.
        layoutParams.width = layoutParams.height = screenWidth / 3;
        mCoverImageView.setLayoutParams(layoutParams);
    }

    /**
     * Keeps the cover rotation, the finish helper and the remain-time timer in step with the play
     * control. On pause, pausePlay always receives true.
     */
    @Override
    public void onControlPlayStatusChange(boolean isPlay) {
        super.onControlPlayStatusChange(isPlay);
        updateAudioCoverViewStatus(isPlay);
        if (isPlay) {
            if (mTaskFinishHelper != null) {
                mTaskFinishHelper.resumePlay();
            }
            if (mMediaRemainTimeHelper != null) {
                mMediaRemainTimeHelper.onResume();
            }
        } else {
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
        changeToolBarState(isOverlay);
    }

    private void changeToolBarState(boolean isOverlay) {
        // Posts the code 14 when the overlay is shown and 13 when it is hidden.
        int what = isOverlay ? 14 : 13;
        EventBus.getDefault().post(new MessageEvent<>(what));
    }

    private void updateAudioCoverViewStatus(boolean isPlaying) {
        if (mAudioCoverAnim == null) {
            // Created lazily as one full turn every 10000 ms, repeated without end at constant
            // speed.
            mAudioCoverAnim = ObjectAnimator.ofFloat(mCoverImageView, "rotation", 0, 359);
            mAudioCoverAnim.setDuration(10000);
            mAudioCoverAnim.setInterpolator(new LinearInterpolator());
            mAudioCoverAnim.setRepeatCount(ObjectAnimator.INFINITE);
        }
        if (isPlaying) {
            if (!mAudioCoverAnim.isRunning()) {
                // Restarts from the stored angle. For example, cancelling at 120 makes the next
                // run go from 120 to 479, so the cover does not snap back.
                mAudioCoverAnim.setFloatValues(mAudioCoverAnimOffset, 359 + mAudioCoverAnimOffset);
                mAudioCoverAnim.start();
            }
        } else {
            // The last animated angle is saved before cancel, so a later start can continue from
            // it.
            mAudioCoverAnimOffset = (float) mAudioCoverAnim.getAnimatedValue();
            mAudioCoverAnim.cancel();
        }
    }

    /**
     * Loads the course item list and, when the item that follows the current task is an audio
     * task, asks the host activity to open it.
     */
    private void playNext() {
        mTaskService.getCourseItems(mCourseProject.id, WeldemexApp.app.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<CourseItemBean>>() {
                    @Override
                    public void onSuccess(List<CourseItemBean> data) {
                        int audioPosition = -1;
                        for (int i = 0; i < data.size(); i++) {
                            // Finds the current task's index. A match on the last item is skipped,
                            // so the position stays -1 and nothing follows.
                            if (data.get(i).task != null && data.get(i).task.id == mCourseTask.id && i != data.size() -
                                    1) {
                                audioPosition = i;
                                break;
                            }
                        }
                        if (audioPosition != -1) {
                            // Chapter and unit entries are skipped. For example, in [chapter,
                            // current audio, unit, audio B], the scan starts after index 1, passes
                            // the unit and opens B.
                            for (int i = audioPosition + 1; i < data.size(); i++) {
                                CourseItemBean courseItemBean = data.get(i);
                                if (StringUtils.equals(CourseItemType.CHAPTER.toString(), courseItemBean.type) ||
                                        StringUtils.equals(CourseItemType.UNIT.toString(), courseItemBean.type)) {
                                } else {
                                    // only the first following task is considered; it plays only if it is audio
                                    if (StringUtils.equals("audio", data.get(i).task.type)) {
                                        CourseProjectActivity courseProjectActivity = (CourseProjectActivity) getActivity
                                                ();
                                        // The host must be a CourseProjectActivity, or the cast
                                        // throws ClassCastException.
                                        courseProjectActivity.learnTask(data.get(i).task);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    private void addMemoryPlayView(ViewGroup viewGroup) {
        mMemoryPanel = LayoutInflater.from(getActivity()).inflate(R.layout.view_memory_play, null);
        mMemoryTime = mMemoryPanel.findViewById(R.id.tv_memory_time);
        mMemoryClose = mMemoryPanel.findViewById(R.id.iv_close);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // The panel sits at the bottom of the root view with a 48 dp bottom margin, above the
        // controls.
        layoutParams.setMargins(0, 0, 0, ConvertUtils.dp2px(48));
        mMemoryPanel.setLayoutParams(layoutParams);
        viewGroup.addView(mMemoryPanel);
        mMemoryClose.setOnClickListener(v -> {
            mMemoryPanel.setVisibility(View.GONE);
        });
    }

    /**
     * Pauses playback for incoming and outgoing calls and resumes it when the call ends, but only
     * if it was playing before.
     */
    private PhoneStateHelper.PhoneStateActionListener mPhoneStateActionListener = new PhoneStateHelper
            .PhoneStateActionListener() {
        // Records whether audio was playing when the last ring or dial began. onIdle reads it.
        boolean isBeforePlaying = false;

        @Override
        public void onRinging() {
            isBeforePlaying = isPlaying();
            pause();
        }

        @Override
        public void onIdle() {
            // Playback resumes only when it was running before the call, so audio the user had
            // paused stays paused.
            if (isBeforePlaying) {
                play();
            }
        }

        @Override
        public void onDialing() {
            isBeforePlaying = isPlaying();
            pause();
        }

    };

    /**
     * Registers only when mNetworkType is 0 and mobile-network playback is not enabled. The
     * receiver and filter are created again on each resume that registers them.
     */
    private void registerNetworkChangeBroadcastReceiver() {
        if (mNetworkType == 0 && !mAppService.isWatchVideoByGPRSEnabled()) {
            // A missing receiver is created together with a filter for the connectivity action.
            if (mNetworkChangeBroadcastReceiver == null) {
                mNetworkChangeBroadcastReceiver = new NetworkChangeBroadcastReceiver(this);
                mIntentFilter = new IntentFilter();
                mIntentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
            }
            getActivity().registerReceiver(mNetworkChangeBroadcastReceiver, mIntentFilter);
        }
    }

    /**
     * Called by the receiver when the connection is mobile. Confirming only closes the dialog and
     * playback goes on. Exiting clears the task fragment when the host is a CourseProjectActivity
     * that is not finishing.
     */
    @Override
    public void invokeMobileNetwork() {
        ESAlertDialog.newInstance(null, getString(R.string.play_with_4g_info), getString(R.string.goon),
                getString(R.string.label_exit))
                .setConfirmListener(DialogFragment::dismiss)
                .setCancelListener(fragment -> {
                    //移动网络、取消播放，直接关闭页面
                    if (getActivity() != null && getActivity() instanceof CourseProjectActivity &&
                            !getActivity().isFinishing()) {
                        ((CourseProjectActivity) getActivity()).clearTaskFragment();
                    }
                })
                .show(getActivity().getSupportFragmentManager(), "ESAlertDialog");
    }
}
