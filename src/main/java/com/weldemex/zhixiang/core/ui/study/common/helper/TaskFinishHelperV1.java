/*
 * Reports a course task's learning state to the study service and decides when the task may be
 * marked finished. After onInvoke, non-live tasks register this object as a lifecycle observer. On
 * resume it sends a "doing" report and starts a one-minute repeating timer that keeps sending
 * them; on stop or destroy it sends a last report and cancels the timer. Server replies update
 * mCourseTask.result and mLastTime and are passed on to mActionListener. finish() checks, per task
 * type, whether finishing is allowed and either sends a "finish" report or shows a toast
 * explaining the requirement, while media tasks also drive mMediaAudioTaskWatchHelper through the
 * play callbacks.
 */
package com.weldemex.zhixiang.core.ui.study.common.helper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.study.common.helper.v2.TaskFinishHolder;
import com.weldemex.zhixiang.core.ui.study.tasks.live.helper.LiveTaskTimeOnPageHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskFinishHelperV1 extends BaseTaskFinishHelper implements LifecycleObserver {

    /**
     * Period of the repeating report timer in milliseconds: 60 * 1000 = 60000, one minute, which
     * is also the delay before the first timed report.
     */
    private static final int INTERVAL = 60 * 1000;
    /**
     * Time value returned by the server, sent back with the next doing report; it is cleared on
     * resume, so the first report after resuming carries none.
     */
    private String mLastTime = "";
    /**
     * Reused for the extra fields of doing requests and cleared before each one, so a stale
     * lastTime is never sent.
     */
    private Map<String, String> mFieldMaps = new HashMap<>();
    private MediaAudioTaskWatchHelper mMediaAudioTaskWatchHelper;
    protected Timer mTimer;

    public TaskFinishHelperV1(TaskFinishHelper.Builder builder) {
        super(builder);
        // Only media-type tasks get a watch helper, and every later use of it checks for null.
        if (isMediaType()) {
            mMediaAudioTaskWatchHelper = new MediaAudioTaskWatchHelper.Builder()
                    .setCourseId(mCourseId)
                    .setCourseTask(mCourseTask)
                    .build();
        }
    }

    @Override
    public void onInvoke(AppCompatActivity activity) {
        invokeAction(activity);
    }

    @Override
    public void onInvoke(Fragment fragment) {
        invokeAction(fragment);
    }

    private void invokeAction(Object mObject) {
        // Live tasks are handed off and never register this observer, so the resume, stop and
        // destroy callbacks below do not fire for them.
        if (isLiveType()) {
            //直播任务交给 LiveTaskTimeOnPageHelper 处理
            LiveTaskTimeOnPageHelper.create(mCourseId, mEnableFinish, mCourseTask);
        } else if (mObject instanceof AppCompatActivity) {
            AppCompatActivity mActivity = (AppCompatActivity) mObject;

            registerLifecycleObserver(mActivity);

            if (mMediaAudioTaskWatchHelper != null) {
                mMediaAudioTaskWatchHelper.onInvoke(mActivity);
            }

        } else {
            // Anything that is not an AppCompatActivity is cast to Fragment, so callers must pass
            // one of these two types.
            Fragment mFragment = (Fragment) mObject;

            registerLifecycleObserver(mFragment);

            if (mMediaAudioTaskWatchHelper != null) {
                mMediaAudioTaskWatchHelper.onInvoke(mFragment);
            }

        }
    }

    public void registerLifecycleObserver(AppCompatActivity mActivity) {
        mActivity.getLifecycle().addObserver(this);
    }

    public void registerLifecycleObserver(Fragment mFragment) {
        mFragment.getLifecycle().addObserver(this);
    }

    @Override
    public void onUnInvoke() {
        // Drops this task's entry from TaskFinishHolder, keyed by task id; a null task leaves the
        // holder unchanged.
        if (mCourseTask != null) {
            TaskFinishHolder.remove(mCourseTask.id);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void onResume() {
        mLastTime = "";
        doing();
        startTimer();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    public void onStop() {
        // Audio tasks keep the timer running while stopped, so reporting continues in the
        // background; their last report and timer teardown happen in onDestroy instead.
        if (!StringUtils.equals("audio", mType)) {
            doing();
            destroyTimer();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirror of onStop: only audio tasks send their last report and stop the timer here.
        if (StringUtils.equals("audio", mType)) {
            doing();
            destroyTimer();
        }
    }

    @Override
    public void onDoingRecord() {
        // Both checks throw instead of returning, so the task and listener must be set before the
        // first doing report.
        if (mCourseTask == null) {
            throw new RuntimeException("CourseTask is null");
        }

        if (mActionListener == null) {
            throw new RuntimeException("actionListener cannot be null!");
        }
        setTaskResult("doing")
                .subscribe(new BaseSubscriber<TaskEvent>() {
                    @Override
                    public void onNext(TaskEvent taskEvent) {
                        mLastTime = taskEvent.lastTime;
                        // A "finish" status calls onFinish only when the task is not already
                        // finished; the new result is stored after the callbacks run.
                        if (StringUtils.equals(taskEvent.getResult().getStatus(), "finish")) {
                            if (!mCourseTask.isFinished() && mActionListener != null) {
                                mActionListener.onFinish(taskEvent);
                            }
                        } else if (StringUtils.equals(taskEvent.getResult().getStatus(), "start") && mActionListener != null) {
                            mActionListener.onDoing(taskEvent);
                        }
                        mCourseTask.result = taskEvent.getResult();
                    }
                });
    }

    @Override
    public boolean finish() {
        return toFinish();
    }

    @Override
    public void onFinishRecord() {
        // A missing or already finished task sends nothing, so repeated finish calls do not
        // resend.
        if (mCourseTask == null || mCourseTask.isFinished()) {
            return;
        }

        // The request runs on the io scheduler and the reply is handled on the main thread, where
        // the listener may show a dialog.
        setTaskResult("finish")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TaskEvent>() {
                    @Override
                    public void onNext(TaskEvent taskEvent) {
                        mCourseTask.result = taskEvent.getResult();
                        mLastTime = taskEvent.lastTime;
                        if (StringUtils.equals(taskEvent.getResult().getStatus(), "finish")) {
                            if (mActionListener != null) {
                                mActionListener.onShowFinishDialog(taskEvent);
                            }
                        } else if (StringUtils.equals(taskEvent.getResult().getStatus(), "start") && mActionListener != null) {
                            mActionListener.onDoing(taskEvent);
                        }
                    }
                });
    }

    private Observable<TaskEvent> setTaskResult(String status) {
        // Any status other than "doing" goes to the finish endpoint, which takes no extra fields.
        if (StringUtils.equals(status, "doing")) {
            mFieldMaps.clear();
            if (!StringUtils.isEmpty(mLastTime)) {
                mFieldMaps.put("lastTime", mLastTime);
            }
            return mStudyCommonService.setCourseTaskDoing(
                    ApiTokenUtils.getToken(),
                    mCourseId,
                    mCourseTask.id,
                    mFieldMaps
            );
        } else {
            return mStudyCommonService.setCourseTaskFinish(
                    ApiTokenUtils.getToken(),
                    mCourseId,
                    mCourseTask.id
            );
        }
    }


    /*定时上报学习中状态*/
    private void startTimer() {
        // Any running Timer is cancelled first, so only one repeating task is scheduled at a
        // time.
        destroyTimer();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerRunOnUiThread();
            }
        }, INTERVAL, INTERVAL);
    }

    /**
     * The TimerTask runs on the Timer's own thread, so each tick moves to the UI thread before
     * reporting.
     */
    private void timerRunOnUiThread() {
        ViewUtils.runOnUiThread(() -> {
            doing();
        });
    }


    private void destroyTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // Nulled so that a later startTimer or destroyTimer sees no running timer.
            mTimer = null;
        }
    }

    /**
     * Returns true only when a finish report was sent; otherwise a toast names the unmet
     * requirement.
     */
    private boolean toFinish() {
        boolean result = false;
        switch (mCourseTask.type) {
            // A live task whose replay is generated falls through into the video rules; any other
            // live task returns false with no report.
            case "live":
                if (!StringUtils.equals(mCourseTask.activity.replayStatus, "videoGenerated")) {
                    break;
                }
            case "video":
                // mEnableFinish == 1 is the gate for every type except homework, exercise and
                // testpaper.
                if (mEnableFinish == 1) {
                    onFinishRecord();
                    result = true;
                } else {
                    //若为时间轴,在到达某一时间点完成
                    if ("time".equalsIgnoreCase(mCourseTask.activity.finishType)) {
                        ToastUtils.showLong(StringUtils.getString(R.string.task_finish_limit, mCourseTask.activity.finishDetail));
                    } else {
                        ToastUtils.showLong(StringUtils.getString(R.string.video_task_finish_limit));
                    }
                }
                break;
            case "ppt":
                if (mEnableFinish == 1) {
                    onFinishRecord();
                    result = true;
                } else {
                    //若为时间轴,在到达某一时间点完成
                    if ("time".equalsIgnoreCase(mCourseTask.activity.finishType)) {
                        ToastUtils.showLong(StringUtils.getString(R.string.task_finish_limit, mCourseTask.activity.finishDetail));
                    } else {
                        ToastUtils.showLong(StringUtils.getString(R.string.ppt_task_finish_limit));
                    }
                }
                break;
            case "audio":
                if (mEnableFinish == 1) {
                    onFinishRecord();
                    result = true;
                } else {
                    ToastUtils.showLong(R.string.audio_task_finish_limit);
                }
                break;
            case "doc":
            case "text":
                if (mEnableFinish == 1) {
                    onFinishRecord();
                    result = true;
                } else {
                    ToastUtils.showLong(
                            StringUtils.getString(
                                    R.string.task_finish_limit,
                                    mCourseTask.activity.finishDetail
                            )
                    );
                }
                break;
            case "discuss":
            case "download":
                if (mEnableFinish == 1) {
                    onFinishRecord();
                    result = true;
                } else {
                    ToastUtils.showLong(R.string.finish_requirement);
                }
                break;
            // Homework and exercise are reported finished without any gate.
            case "homework":
            case "exercise":
                onFinishRecord();
                result = true;
                break;
            // Test papers leave result false even when stickyFinish() is called, and finish types
            // other than "submit" and "score" do nothing.
            case "testpaper":
                String finishType = mCourseTask.activity.finishType;
                if (StringUtils.equals(finishType, "submit")) {
                    stickyFinish();
                } else if (StringUtils.equals(finishType, "score")) {
                    // finishDetail is parsed as the pass mark: with "60", a score of 72.5 calls
                    // stickyFinish() and a score of 59 sends a doing report instead. A
                    // finishDetail that is not a number throws NumberFormatException.
                    if (mScore >= Double.parseDouble(mCourseTask.activity.finishDetail)) {
                        stickyFinish();
                    } else {
                        doing();
                    }
                }
                break;
            // Unknown task types take no action and return false.
            default:
                break;
        }
        return result;
    }

    @Override
    public void continuePlay() {
        resumePlay();
    }

    @Override
    public void resumePlay() {
        if (mMediaAudioTaskWatchHelper != null) {
            mMediaAudioTaskWatchHelper.resume();
        }

    }

    @Override
    public void pausePlay(boolean isFinished) {
        if (mMediaAudioTaskWatchHelper != null) {
            mMediaAudioTaskWatchHelper.stop();
        }

        // Pausing stops the media watcher and still records progress as doing.
        onDoingRecord();
    }

    @Override
    public void finishPlay() {
        if (mMediaAudioTaskWatchHelper != null) {
            mMediaAudioTaskWatchHelper.finish();
        }

        // Ending playback reports finish; onFinishRecord itself skips tasks that are already
        // finished.
        onFinishRecord();

    }

    @Override
    public void pause(boolean isFinished) {

    }

}
