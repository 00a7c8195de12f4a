/*
 * Saves and restores a task's playback position, both on the study service and in
 * SharedPreferences under a per-user, per-task key. Once onInvoke registers it as a lifecycle
 * observer, resume starts a one-minute repeating timer, and each tick and each stop saves the
 * position read from mTaskRecordListener; destroy cancels the timer. get() reads the position
 * back, preferring the server value and falling back to the stored one.
 */
package com.weldemex.zhixiang.core.ui.study.common.helper;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ViewUtils;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.module.study.tasks.video.service.IVideoService;
import com.weldemex.zhixiang.core.module.study.tasks.video.service.VideoServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 负责处理任务的学习记录
 * 学习记录保存到服务端和本地 SharedPreferences
 */
public class TaskRecordHelper implements LifecycleObserver {
    private int mUserId;
    private int mCourseId;
    private int mTaskId;
    /**
     * Last position saved; save() compares against it to skip unchanged positions.
     */
    private int mLastPosition;

    private static final int INTERVAL = 60 * 1000;

    private IVideoService mVideoService;
    private Timer mTimer;
    private TaskRecordListener mTaskRecordListener;
    private Context mContext;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // startTimer does nothing when a timer already exists, so repeated resumes keep a single
        // timer.
        startTimer();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Stop saves but does not cancel the timer, which keeps firing until destroy.
        if (mTaskRecordListener != null) {
            save();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void onInvoke(AppCompatActivity activity) {
        activity.getLifecycle().addObserver(this);
    }

    public void onInvoke(Fragment fragment) {
        fragment.getLifecycle().addObserver(this);
    }

    /**
     * Unlike save(), this always sends and stores the given progress, and it sets mLastPosition so
     * the next timed save skips an unchanged value.
     */
    public void save(int progress) {
        mLastPosition = progress;
        mVideoService.saveTaskRecord(ApiTokenUtils.getToken(), mCourseId, mTaskId, progress)
                .subscribe(new BaseSubscriber<>());
        SharedPrefsUtils.getInstance("task_learning_record")
                .edit()
                .putInt(getFormatPosition(), progress)
                .apply();
    }

    public void save() {
        int progress = mTaskRecordListener.getCurrentPosition();
        // If position 120 was saved on one tick and is still 120 on the next, nothing is sent.
        if (mLastPosition == progress) {
            return;
        }
        mLastPosition = progress;
        mVideoService.saveTaskRecord(ApiTokenUtils.getToken(), mCourseId, mTaskId, progress)
                .subscribe(new BaseSubscriber<>());
        SharedPrefsUtils.getInstance("task_learning_record")
                .edit()
                .putInt(getFormatPosition(), progress)
                .apply();
    }

    /**
     * 优先使用网络记录
     * 网络记录为0或请求失败时，使用本地记录
     *
     * @return 学习进度
     */
    public Observable<Integer> get() {
        // The network source runs first; if it errors, concatDelayError holds the error back and
        // still runs the disk source. first() takes a non-zero server value if one arrives,
        // otherwise the disk value, which always exists with a default of 0.
        return Observable.concatDelayError(getDataFromNetwork(), getDataFromDisk())
                .first()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Integer> getDataFromDisk() {
        return Observable.create(subscriber -> {
            subscriber.onNext(SharedPrefsUtils.getInstance("task_learning_record")
                    .getInt(
                            getFormatPosition(),
                            0
                    ));
            subscriber.onCompleted();
        });
    }

    private Observable<Integer> getDataFromNetwork() {
        return mVideoService.getTaskRecord(ApiTokenUtils.getToken(), mCourseId, mTaskId)
                .flatMap(learnTime -> Observable.just(Integer.parseInt(learnTime.lastLearnTime)))
                // 网络数据是0时，交给本地记录
                .filter(integer -> integer != 0);
    }

    private String getFormatPosition() {
        // Gives a key like "12-34" for user 12 and task 34, shared by both saves and
        // getDataFromDisk so that reads match writes.
        return String.format("%d-%d", mUserId, mTaskId);
    }

    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timerRunOnUiThread();
                }
            }, INTERVAL, INTERVAL);
        }
    }

    private void timerRunOnUiThread() {
        ViewUtils.runOnUiThread(() -> {
            if (mTaskRecordListener != null) {
                save();
            }
        });
    }

    /**
     * The video service is created here rather than passed in, and only the Builder calls this
     * constructor.
     */
    private TaskRecordHelper(Builder builder) {
        mVideoService = new VideoServiceImpl();
        mUserId = builder.userId;
        mCourseId = builder.courseId;
        mTaskId = builder.taskId;
        mTaskRecordListener = builder.taskRecordListener;
        mContext = builder.context;
    }

    public interface TaskRecordListener {
        /**
         * 获取当前媒体播放位置
         *
         * @return 位置
         */
        int getCurrentPosition();
    }

    public static final class Builder {
        private int userId;
        private int courseId;
        private int taskId;
        private TaskRecordListener taskRecordListener;
        private Context context;

        public Builder() {
        }

        public Builder setContext(Context val) {
            context = val;
            return this;
        }

        public Builder setUserId(int val) {
            userId = val;
            return this;
        }

        public Builder setCourseId(int val) {
            courseId = val;
            return this;
        }

        public Builder setTaskId(int val) {
            taskId = val;
            return this;
        }

        public Builder setTaskRecordListener(TaskRecordListener val) {
            taskRecordListener = val;
            return this;
        }

        public TaskRecordHelper build() {
            return new TaskRecordHelper(this);
        }
    }
}
