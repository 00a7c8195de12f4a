package com.weldemex.zhixiang.core.ui.study.common.helper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.module.study.common.service.IStudyCommonService;
import com.weldemex.zhixiang.core.module.study.common.service.StudyCommonServiceImpl;
import com.weldemex.zhixiang.core.ui.study.common.helper.v2.TaskFinishHelperV2;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Records a course task's learning state with the server while its page is shown ("doing"
 * reports) and finishes the task when its finish rule is met. TaskFinishHelper.Builder picks the
 * implementation. The type is the task type unless the builder sets one.
 */
public abstract class BaseTaskFinishHelper {

    protected int mCourseId;
    protected CourseTaskBean mCourseTask;
    protected int mEnableFinish;
    protected String mType;
    protected double mScore;
    protected TaskFinishHelper.ActionListener mActionListener;
    protected IStudyCommonService mStudyCommonService = new StudyCommonServiceImpl();
    protected List<Subscription> mSubscriptions = new ArrayList<>();

    public BaseTaskFinishHelper(TaskFinishHelper.Builder builder) {
        mCourseId = builder.courseId;
        mCourseTask = builder.courseTask;
        mEnableFinish = builder.enableFinish;
        mScore = builder.score;
        mActionListener = builder.actionListener;
        mType = builder.type;
        if (StringUtils.isEmpty(mType) && mCourseTask != null) {
            mType = mCourseTask.type;
        }
    }

    /** Starts recording for a task shown in an activity. */
    public abstract void onInvoke(AppCompatActivity activity);

    /** Starts recording for a task shown in a fragment. */
    public abstract void onInvoke(Fragment fragment);

    /** Stops recording when the task is left. */
    public abstract void onUnInvoke();

    public abstract void onResume();

    public abstract void onStop();

    /**
     * Drops the helper's pending requests.
     */
    public void onDestroy() {
        for (Subscription subscription : mSubscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        mSubscriptions.clear();
    }

    /** Sends one "doing" report. */
    protected abstract void onDoingRecord();

    /**
     * Finishes the task if its finish rule allows it (otherwise the rule is shown to the user).
     *
     * @return whether a finish request was sent
     */
    public abstract boolean finish();

    /** Sends the finish request. */
    protected abstract void onFinishRecord();

    public abstract void continuePlay();

    public abstract void resumePlay();

    public abstract void pausePlay(boolean isFinished);

    public abstract void finishPlay();

    public abstract void pause(boolean isFinished);

    /**
     * Reports "doing" for the task.
     */
    public void doing() {
        if (mCourseTask == null) {
            return;
        }
        onDoingRecord();
    }

    /**
     * Finishes the task whatever its rule (a submitted paper, a reached score...).
     */
    public void stickyFinish() {
        onFinishRecord();
    }

    public boolean isMediaType() {
        return StringUtils.equals("video", mType) || StringUtils.equals("audio", mType);
    }

    public boolean isLiveType() {
        return StringUtils.equals("live", mType);
    }

    public boolean isPPTType() {
        return StringUtils.equals("ppt", mType);
    }

    public boolean isV2() {
        return this instanceof TaskFinishHelperV2;
    }
}
