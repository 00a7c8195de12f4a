package com.weldemex.zhixiang.core.ui.study.common.helper;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.module.study.common.service.IStudyCommonService;
import com.weldemex.zhixiang.core.module.study.common.service.StudyCommonServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the seconds a video or audio task actually plays (between resume and stop) and reports
 * them with the task's "doing" event as watchTime: every minute while playing, and when playback
 * stops or finishes. The page that plays it drives resume/stop/finish; leaving the page finishes.
 */
public class MediaAudioTaskWatchHelper implements LifecycleObserver {

    private static final int REPORT_SECONDS = 60;

    private final int mCourseId;
    private final CourseTaskBean mCourseTask;
    private final IStudyCommonService mStudyCommonService = new StudyCommonServiceImpl();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mWatchedSeconds;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mWatchedSeconds++;
            if (mWatchedSeconds >= REPORT_SECONDS) {
                report();
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    protected MediaAudioTaskWatchHelper(Builder builder) {
        mCourseId = builder.courseId;
        mCourseTask = builder.courseTask;
    }

    public void onInvoke(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    /** Playback (re)started: counting goes on. */
    public void resume() {
        if (!mRunning) {
            mRunning = true;
            mHandler.postDelayed(mTick, 1000);
        }
    }

    /** Playback paused: counting stops and the counted time is reported. */
    public void stop() {
        pauseCounting();
        report();
    }

    /** Playback ended. */
    public void finish() {
        stop();
    }

    /** The page went to the background: counting stops and the counted time is reported. */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected void onStop() {
        stop();
    }

    /** The page is closed: playback counts as finished and the timer is released. */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy() {
        finish();
        destroyTimer();
    }

    /** Stops the per-second timer without reporting. */
    protected void destroyTimer() {
        pauseCounting();
    }

    private void pauseCounting() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    private void report() {
        if (mWatchedSeconds <= 0 || mCourseTask == null) {
            return;
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("watchTime", String.valueOf(mWatchedSeconds));
        mWatchedSeconds = 0;
        mStudyCommonService.setCourseTaskDoing(ApiTokenUtils.getToken(), mCourseId, mCourseTask.id, fields)
                .subscribe(new BaseSubscriber<TaskEvent>());
    }

    public static class Builder {
        private int courseId;
        private CourseTaskBean courseTask;

        public Builder setCourseId(int courseId) {
            this.courseId = courseId;
            return this;
        }

        public Builder setCourseTask(CourseTaskBean courseTask) {
            this.courseTask = courseTask;
            return this;
        }

        public MediaAudioTaskWatchHelper build() {
            return new MediaAudioTaskWatchHelper(this);
        }
    }
}
