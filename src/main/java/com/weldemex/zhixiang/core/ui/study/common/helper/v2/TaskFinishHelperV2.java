/*
 * Tracks one course task's study session against the server and decides when the task may be
 * marked finished. Entering the screen sends a start request whose reply carries a flow sign. That
 * sign is stored locally per user and sent with every later doing and finish request. Two
 * TaskDoingTimer instances count time: one for overall time, and one for media playback that
 * exists only for media tasks. Each reports every 60 counted seconds and on pause, and a
 * successful report zeroes its count. Replies update learned time and task result and go to the
 * action listener, while a learn-control denial is posted on EventBus and can stop uploading.
 */
package com.weldemex.zhixiang.core.ui.study.common.helper.v2;

import android.text.Html;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.bean.study.common.db.TaskSignDB;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskFinishHelperV2 extends BaseTaskFinishHelper {

    /**
     * With 1000 ms ticks each adding one second and a 60-second window, each timer reports once
     * per 60 seconds of unpaused counting.
     */
    private static final int INTERVAL = 1000;
    private static final int TIME_SUM = 60;
    /**
     * Guard for the start request. It is cleared while a request is in flight and set again when
     * that request finishes, so overlapping onResume calls send only one request.
     */
    private boolean isCallStartEvent = true;
    /**
     * Cleared when the server denies learning with kick_previous and set again by continuePlay.
     * Both listeners skip uploads while it is false.
     */
    private boolean isUploadData = true;
    /**
     * Flow sign from the previous session, read from the local table in the constructor (an empty
     * string if none) and sent with the start request.
     */
    private String mLastSign;
    private int userId;

    /**
     * Reply of the successful start request. Its record's flow sign identifies the session in
     * later requests, and while this field is null, onResume sends a new start request instead of
     * resuming.
     */
    private TaskEvent mTaskEvent;
    private TaskDoingTimer mTaskDoingTimer;
    private TaskDoingTimer mTaskMediaDoingTimer;//媒体计时器任务

    /**
     * Both values are sent with every doing request. They become 1 after a kick_previous denial or
     * continuePlay, and no method here sets them back to 0.
     */
    private int STUDY_STATUS = 0;
    private int STUDY_ReActive = 0;

    public TaskFinishHelperV2(TaskFinishHelper.Builder builder) {
        super(builder);
        User user = ApiTokenUtils.getUserInfo();
        // Without a token or user, construction stops here: userId stays 0 and no timer is
        // created.
        if (StringUtils.isEmpty(WeldemexApp.app.token) || user == null) {
            return;
        }
        userId = user.id;
        TaskSignDB taskSignDB = getTaskSignDB();
        mLastSign = taskSignDB != null ? taskSignDB.sign : "";
        isCallStartEvent = true;
        initTimer();
    }

    private void initTimer() {
        mTaskDoingTimer = new TaskDoingTimer(INTERVAL, TIME_SUM, mTaskDoingEventListener);
        // The media timer exists only when isMediaType() is true, so resumePlay and pausePlay do
        // nothing to it for other tasks.
        if (isMediaType())
            mTaskMediaDoingTimer = new TaskDoingTimer(INTERVAL, TIME_SUM, mTaskMediaDoingEventListener);
    }

    /**
     * 开始~所有计时器
     */
    private void startAllTimer() {
        if (mTaskDoingTimer != null) mTaskDoingTimer.start();
        if (mTaskMediaDoingTimer != null) mTaskMediaDoingTimer.start();
    }

    /**
     * 停止~所有计时器
     */
    private void stopAllTimer() {
        if (mTaskDoingTimer != null) mTaskDoingTimer.stop();
        if (mTaskMediaDoingTimer != null) mTaskMediaDoingTimer.stop();
    }

    /**
     * 暂停~所有计时器
     */
    private void pauseAllTimer() {
        // Unlike stopAllTimer, each pause sends one final report of the pending seconds through
        // the listeners.
        if (mTaskDoingTimer != null) mTaskDoingTimer.pause();
        if (mTaskMediaDoingTimer != null) mTaskMediaDoingTimer.pause();
    }

    /**
     * 到场激活方法
     */
    @Override
    public void onInvoke(AppCompatActivity activity) {
        invokeAction(activity);
    }

    @Override
    public void onInvoke(Fragment fragment) {
        invokeAction(fragment);
    }

    private void invokeAction(Object o) {
        // An activity or a fragment is handled the same way: the argument is ignored, and onResume
        // either starts or resumes the session.
        onResume();
    }

    /**
     * 离场激活方法
     */
    @Override
    public void onUnInvoke() {
        // Tears the session down, then unregisters the helper so TaskFinishHolder no longer
        // returns it.
        onDestroy();
        if (mCourseTask != null) {
            TaskFinishHolder.remove(mCourseTask.id);
        }
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        // The first entry, or the first after onDestroy, has no session yet and sends the start
        // request. Later entries only resume the main timer, which does nothing unless it was
        // paused or stopped. The media timer is resumed separately through resumePlay.
        if (mTaskEvent == null) {
            start();
        } else {
            if (mTaskDoingTimer != null) {
                mTaskDoingTimer.resume();
            }
        }
    }

    @Override
    public void onStop() {

    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("TaskFinishHelperV2 onDestroy " + mCourseTask.id);
        // The timers are stopped, so no final report is sent. Clearing mTaskEvent and re-arming
        // the start guard makes the next onResume open a new session.
        stopAllTimer();

        mTaskEvent = null;
        isCallStartEvent = true;
    }


    // #region 记录资料类型
    @Override
    protected void onDoingRecord() {
        LogUtils.d("TaskFinishHelperV2 onDoingRecord ");
        // Base-class hook that sends an immediate doing report with the main timer's current
        // count. It does nothing before a session has started.
        setCourseTaskDoing();
    }

    // #endregion


    /**
     * 任务完成方法
     */
    @Override
    public boolean finish() {
        return toFinish();
    }

    @Override
    public void pause(boolean isDoing) {
        LogUtils.d("TaskFinishHelperV2 pause " + mCourseTask.id);
        // When isDoing is true, both timers pause and each reports its pending seconds. When
        // false, they stop without a report. Either way a later resume can restart them.
        if (isDoing) {
            pauseAllTimer();
        } else {
            stopAllTimer();
        }
    }

    @Override
    public void resumePlay() {
        LogUtils.d("TaskFinishHelperV2 resumePlay " + mCourseTask.id);
        // Only the media timer resumes here, since the main timer follows onResume.
        if (mTaskMediaDoingTimer != null) {
            mTaskMediaDoingTimer.resume();
        }
    }

    @Override
    public void continuePlay() {
        LogUtils.d("TaskFinishHelperV2 continuePlay " + mCourseTask.id);
        // Re-enables uploads after a kick_previous denial and marks later doing requests with both
        // flags set to 1 before media counting restarts.
        isUploadData = true;
        STUDY_STATUS = 1;
        STUDY_ReActive = 1;
        resumePlay();
    }

    @Override
    public void pausePlay(boolean isUploadData) {
        LogUtils.d("TaskFinishHelperV2 pausePlay " + mCourseTask.id + "->isUploadData: " + isUploadData);
        if (mTaskMediaDoingTimer != null) {
            // true pauses, so the media listener sends the pending seconds once. false stops
            // silently, as happens after a kick_previous denial.
            if (isUploadData) {
                mTaskMediaDoingTimer.pause();
            } else {
                mTaskMediaDoingTimer.stop();
            }
        }
    }

    @Override
    public void finishPlay() {
        LogUtils.d("TaskFinishHelperV2 finishPlay " + mCourseTask.id);
        // Pausing first flushes the media timer's pending seconds before the finish request is
        // sent.
        this.pausePlay(true);
        this.onFinishRecord();
    }

    private void start() {
        LogUtils.d("TaskFinishHelperV2 start " + mCourseTask.id);
        // The flag is checked and cleared before the request goes out, so a second call while it
        // is pending sends nothing.
        if (isCallStartEvent) {
            isCallStartEvent = false;
            mStudyCommonService.setCourseTaskStartV2(WeldemexApp.app.token, mCourseId, mCourseTask.id, mLastSign)
                    .subscribe(new SimpleSubscriber<TaskEvent>(mSubscriptions) {
                        @Override
                        public void onSuccess(TaskEvent taskEvent) {
                            LogUtils.d("TaskFinishHelperV2 start onSuccess ");

                            // The new flow sign is saved under the user id and kept in mLastSign,
                            // so the next start request, including one from a newly built helper,
                            // carries it.
                            saveTaskSignDB(taskEvent.record.getFlowSign());
                            mLastSign = taskEvent.record.getFlowSign();
                            // The timers start before mTaskEvent is set. Their first regular
                            // report comes a full window later, and the listeners drop reports
                            // while mTaskEvent is still null.
                            startAllTimer();
                            mTaskEvent = taskEvent;
                        }

                        @Override
                        public void onFinish() {
                            // Re-arms the guard once SimpleSubscriber reports the request
                            // finished, so a later onResume can try again.
                            isCallStartEvent = true;
                        }
                    });
        }
    }

    /**
     * 任务进行接口
     */
    private void setCourseTaskDoing() {
        LogUtils.d(Thread.currentThread().getName() + "-TaskFinishHelperV2 setCourseTaskDoing ");
        // Without a start reply there is no flow sign to send, so nothing is reported.
        if (mTaskEvent == null || mTaskEvent.record == null) {
            return;
        }
        // Sends the seconds the main timer counted since its last successful report, together with
        // the two study flags. mTaskDoingTimer must exist here because it is used unguarded.
        mStudyCommonService.setCourseTaskDoingV2(WeldemexApp.app.token, mCourseId, mCourseTask.id,
                mTaskEvent.record.getFlowSign(), mTaskDoingTimer.getDuration(), STUDY_STATUS, STUDY_ReActive)
                .subscribe(new SimpleSubscriber<TaskEvent>() {
                    @Override
                    public void onSuccess(TaskEvent taskEvent) {
                        LogUtils.d("TaskFinishHelperV2 setCourseTaskDoing onSuccess");
                        if (mTaskEvent != null) {
                            mTaskEvent.learnedTime = taskEvent.learnedTime;
                        }
                        if (mTaskDoingTimer != null) {
                            // The count is zeroed only after success, so the seconds of a failed
                            // report stay in the count and go out with the next one.
                            mTaskDoingTimer.setDuration(0);
                        }

                        // A missing learnControl counts as allowed.
                        if (taskEvent.learnControl == null || taskEvent.learnControl.isAllowLearn()) {
                            if (mActionListener != null) {
                                // Status "finish" calls onFinish only if the local task is not
                                // already finished, and "start" calls onDoing. Any other status
                                // notifies nothing but still updates the result below.
                                if (StringUtils.equals(taskEvent.getResult().getStatus(), "finish")) {
                                    if (!mCourseTask.isFinished()) {
                                        mActionListener.onFinish(taskEvent);
                                    }
                                } else if (StringUtils.equals(taskEvent.getResult().getStatus(), "start")) {
                                    mActionListener.onDoing(taskEvent);
                                }
                            }

                            if (mCourseTask != null) {
                                mCourseTask.result = taskEvent.getResult();
                            }
                        } else {
                            // A denial is posted as a MessageEvent with code 52 carrying the
                            // learnControl, and the task result is left unchanged.
                            EventBus.getDefault().post(new MessageEvent<>(taskEvent.learnControl, 52));

                            // kick_previous stops uploads from both listeners and stops the media
                            // timer without a final report, while the main timer keeps counting.
                            // continuePlay undoes this.
                            if (taskEvent.learnControl.getDenyReason() == TaskLearnControl.DenyReason.kick_previous) {
                                isUploadData = false;
                                STUDY_STATUS = 1;
                                STUDY_ReActive = 1;
                                pausePlay(false);
                            }
                        }
                    }
                });
    }

    /**
     * 任务进行接口
     */
    private void setCourseTaskDoingForMedia() {
        LogUtils.d(Thread.currentThread().getName() + "-TaskFinishHelperV2 setCourseTaskDoingForMedia ");
        if (mTaskEvent == null || mTaskEvent.record == null) {
            return;
        }
        // Same flow as setCourseTaskDoing but with the media timer's count and endpoint, and the
        // reply only resets that count. It is only reached through the media listener, which runs
        // only when the media timer exists.
        mStudyCommonService.setCourseTaskMediaDoingV2(WeldemexApp.app.token, mCourseId, mCourseTask.id,
                mTaskEvent.record.getFlowSign(), mTaskMediaDoingTimer.getDuration(), STUDY_STATUS, STUDY_ReActive)
                .subscribe(new SimpleSubscriber<TaskEvent>() {
                    @Override
                    public void onSuccess(TaskEvent taskEvent) {
                        LogUtils.d("TaskFinishHelperV2 setCourseTaskDoingForMedia onSuccess");
                        if (mTaskMediaDoingTimer != null) {
                            mTaskMediaDoingTimer.setDuration(0);
                        }

                        if (taskEvent.learnControl != null && !taskEvent.learnControl.isAllowLearn()) {
                        }
                    }
                });
    }

    // #region 任务完成接口
    @Override
    protected void onFinishRecord() {
        LogUtils.d(Thread.currentThread().getName() + "-TaskFinishHelperV2 onFinishRecord ");
        // An already finished task, or a session without a start reply, sends nothing.
        if (mCourseTask == null || mCourseTask.isFinished()) {
            return;
        }
        if (mTaskEvent == null || mTaskEvent.record == null) {
            return;
        }
        String flowSign = mTaskEvent.record.getFlowSign();
        // The main timer's unreported seconds go with the finish request, or 0 without a timer.
        // The count is not reset afterwards.
        int liveTimeLong = mTaskDoingTimer != null ? mTaskDoingTimer.getDuration() : 0;
        mStudyCommonService.setCourseTaskFinishV2(WeldemexApp.app.token, mCourseId, mCourseTask.id, flowSign, liveTimeLong)
                .subscribe(new SimpleSubscriber<TaskEvent>() {
                    @Override
                    public void onSuccess(TaskEvent taskEvent) {
                        LogUtils.d("TaskFinishHelperV2 onFinishRecord onSuccess");
                        if (mTaskEvent != null) {
                            mTaskEvent.learnedTime = taskEvent.learnedTime;
                        }
                        if (mCourseTask != null) {
                            mCourseTask.result = taskEvent.getResult();
                        }

                        if (mActionListener != null) {
                            // Here "finish" asks the listener to show the finish dialog, with no
                            // isFinished check, while "start" reports progress as in the doing
                            // reply.
                            if (StringUtils.equals(taskEvent.getResult().getStatus(), "finish")) {
                                mActionListener.onShowFinishDialog(taskEvent);
                            } else if (StringUtils.equals(taskEvent.getResult().getStatus(), "start")) {
                                mActionListener.onDoing(taskEvent);
                            }
                        }
                    }
                });
    }
    // #endregion


    // 获取本地 sign
    private TaskSignDB getTaskSignDB() {
        // The sign is keyed by user id alone, so one stored sign is shared by every task of that
        // user.
        return RoomDatabase.getInstance().getTaskSignDao().getById(userId);
    }

    // 保存 sign 到本地
    private void saveTaskSignDB(String flowSign) {
        RoomDatabase.getInstance().getTaskSignDao().save(new TaskSignDB(userId, flowSign));
    }

    private boolean toFinish() {
        // Returns true only when onFinishRecord was called. That method may still skip the
        // request, and its result arrives asynchronously.
        if (isRequirementFinish(mCourseTask.type)) {
            // Requirement types need mEnableFinish to be 1. Otherwise the user is told why the
            // task cannot finish yet, using learnedTime from the last reply (0 before any), and
            // false is returned.
            if (mEnableFinish != 1) {
                showRequirement(mCourseTask.type, mTaskEvent != null ? mTaskEvent.learnedTime : 0);
                showManually(mCourseTask.type);
                return false;
            }
            onFinishRecord();
        } else if (isExerciseFinish(mCourseTask.type)) {
            onFinishRecord();
        } else {
            // Live and testpaper tasks are settled by doSpecialTaskFinish, and this method reports
            // false for them.
            doSpecialTaskFinish(mCourseTask.type);
            return false;
        }
        return true;
    }

    private void showManually(String type) {
        // Covers the requirement types that showRequirement has no message for: audio (two
        // variants, chosen by the version 20 check) and discuss or download. Other types show
        // nothing here.
        switch (type) {
            case "audio":
                if (CompatibleUtils.isSupportVersion(20)) {
                    ToastUtils.showLong(R.string.audio_task_finish_time_limit);
                } else {
                    ToastUtils.showLong(R.string.audio_task_finish_limit);
                }
                break;
            case "discuss":
            case "download":
                ToastUtils.showLong(R.string.finish_requirement);
                break;
        }
    }

    /**
     * 判断限制完成的提示内容
     */
    private void showRequirement(String type, int learnedTime) {
        final int VIDEO = 0;
        final int TEXT = 1;
        final int DOC = 2;
        final int PPT = 3;
        // The type is mapped to a code so that text and doc share one branch. Any other type keeps
        // -1 and the message stays empty.
        int task = -1;
        switch (type) {
            case "video":
                task = VIDEO;
                break;
            case "text":
                task = TEXT;
                break;
            case "doc":
                task = DOC;
                break;
            case "ppt":
                task = PPT;
                break;
        }
        String message = "";
        switch (task) {
            case VIDEO:
                // With version 20 supported, "time" and "watchTime" limits show finishDetail and
                // the remaining minutes from getRemainTime, and any other finishType uses a fixed
                // video hint.
                if (CompatibleUtils.isSupportVersion(20)) {
                    if ("time".equalsIgnoreCase(mCourseTask.activity.finishType)) {
                        message = StringUtils.getString(R.string.task_finish_time_limit, mCourseTask.activity.finishDetail, getRemainTime(learnedTime));
                    } else if ("watchTime".equalsIgnoreCase(mCourseTask.activity.finishType)) {
                        message = StringUtils.getString(R.string.task_finish_watch_time_limit, mCourseTask.activity.finishDetail, getRemainTime(learnedTime));
                    } else {
                        message = StringUtils.getString(R.string.video_task_finish_time_limit);
                    }
                } else {
                    if ("time".equalsIgnoreCase(mCourseTask.activity.finishType)) {
                        message = StringUtils.getString(R.string.task_finish_limit, mCourseTask.activity.finishDetail);
                    } else {
                        message = StringUtils.getString(R.string.video_task_finish_limit);
                    }
                }
                break;
            case DOC:
            case TEXT:
                // Text and doc use the same time-limit message whatever finishType is.
                if (CompatibleUtils.isSupportVersion(20)) {
                    if ("time".equalsIgnoreCase(mCourseTask.activity.finishType)) {
                        message = StringUtils.getString(R.string.task_finish_time_limit, mCourseTask.activity.finishDetail, getRemainTime(learnedTime));
                    } else {
                        message = StringUtils.getString(R.string.task_finish_time_limit, mCourseTask.activity.finishDetail, getRemainTime(learnedTime));
                    }
                } else {
                    if ("time".equalsIgnoreCase(mCourseTask.activity.finishType)) {
                        message = StringUtils.getString(R.string.task_finish_limit, mCourseTask.activity.finishDetail);
                    } else {
                        message = StringUtils.getString(R.string.task_finish_limit, mCourseTask.activity.finishDetail);
                    }
                }
                break;
            case PPT:
                if (CompatibleUtils.isSupportVersion(20)) {
                    if ("time".equalsIgnoreCase(mCourseTask.activity.finishType)) {
                        message = StringUtils.getString(R.string.task_finish_time_limit, mCourseTask.activity.finishDetail, getRemainTime(learnedTime));
                    } else {
                        message = StringUtils.getString(R.string.ppt_task_finish_time_limit);
                    }
                } else {
                    if ("time".equalsIgnoreCase(mCourseTask.activity.finishType)) {
                        message = StringUtils.getString(R.string.task_finish_limit, mCourseTask.activity.finishDetail);
                    } else {
                        message = StringUtils.getString(R.string.ppt_task_finish_limit);
                    }
                }
                break;
        }
        // The message is parsed as HTML so that markup in the string resources renders in the
        // toast.
        ToastUtils.showLong(Html.fromHtml(message));
    }

    /**
     * 获取剩余完成时长
     */
    public int getRemainTime(int learnedTime) {
        // 计算剩余时长
        int allTime = Integer.parseInt(mCourseTask.activity.finishDetail);
        // finishDetail is parsed as an int, and learnedTime is divided by 60 with truncation
        // before subtracting. For example, "10" and 125 give 10 - 2 = 8, while 700 gives 10 - 11 =
        // -1, which is clamped to 0. A non-numeric finishDetail makes Integer.parseInt throw
        // NumberFormatException.
        int time = allTime - learnedTime / 60;
        return time < 0 ? 0 : time;
    }

    private void doSpecialTaskFinish(String courseType) {
        switch (courseType) {
            case "live":
                // A live task finishes through stickyFinish unless its replay status is
                // "videoGenerated", in which case nothing happens.
                if (!StringUtils.equals(mCourseTask.getReplayStatus(), "videoGenerated")) {
                    stickyFinish();
                } else {
                    return;
                }
                break;
            case "testpaper":
                String finishType = mCourseTask.activity.finishType;
                // A testpaper with finishType "submit" finishes outright. With "score" it needs
                // mScore of at least finishDetail, so 59.5 against "60" calls doing() instead.
                // Other finishTypes do nothing.
                if (StringUtils.equals(finishType, "submit")) {
                    stickyFinish();
                } else if (StringUtils.equals(finishType, "score")) {
                    if (mScore >= Double.parseDouble(mCourseTask.activity.finishDetail)) {
                        stickyFinish();
                    } else {
                        doing();
                    }
                }
                break;
        }
    }

    private boolean isRequirementFinish(String modelName) {
        // Types whose finishing toFinish gates on mEnableFinish.
        final List<String> taskList = Arrays.asList("video", "audio", "text", "doc", "ppt", "discuss", "download");
        return taskList.contains(modelName);
    }

    private boolean isExerciseFinish(String courseType) {
        // Types that toFinish sends straight to the finish request, with no gate.
        final List<String> courseList = Arrays.asList("homework", "exercise");
        return courseList.contains(courseType);
    }

    // #region 订阅

    /**
     * 订阅 任务进行事件
     */
    private TaskDoingEventListener mTaskDoingEventListener = new TaskDoingEventListener() {
        @Override
        public void onTaskDoingEvent() {
            // Field initializers run right after super(builder) returns, so this listener already
            // exists when the constructor hands it to initTimer.
            LogUtils.d("TaskFinishHelperV2 onTaskDoingEvent task " + mCourseTask.id);
            // Reports are dropped while there is no session or uploads are stopped. The timer
            // keeps those seconds, so the next allowed report includes them.
            if (mTaskEvent == null || mTaskEvent.record == null || !isUploadData) {
                return;
            }
            setCourseTaskDoing();
        }
    };

    /**
     * 订阅 任务媒体进行事件
     */
    private TaskDoingEventListener mTaskMediaDoingEventListener = new TaskDoingEventListener() {
        @Override
        public void onTaskDoingEvent() {
            LogUtils.d("TaskFinishHelperV2 onTaskDoingEvent task media " + mCourseTask.id);
            // Same guards as the main listener, but the report goes to the media endpoint with the
            // media timer's count.
            if (mTaskEvent == null || mTaskEvent.record == null || !isUploadData) {
                return;
            }
            setCourseTaskDoingForMedia();
        }
    };
    // #endregion
}
