/*
 * Reads the task, the course, the lesson item and a preview flag from the arguments. It plays the
 * lesson item's media address through the inherited cloud player and, outside preview, builds a
 * task finish helper that follows playback. The player callbacks for continue, pause and finish
 * are forwarded to that helper, which is released in onDestroyView. When the helper asks to show
 * its finish dialog, the task's result is updated and the task is posted as a sticky event of type
 * 4.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.video;

import android.os.Bundle;
import android.text.TextUtils;

import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.cloud.player.CloudPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;

import org.greenrobot.eventbus.EventBus;

import com.weldemex.zhixiang.core.bean.event.MessageEvent;

/**
 * Video lesson of schools without the cloud resource player: plays the lesson's media address
 * (mediaUri) directly in the shared player, and records a member's learning of the task.
 */
public class LessonVideoPlayerFragment extends CloudPlayerFragment<IBasePresenter> implements IVideoPlayerFragment {

    /**
     * These are the argument keys shared by newInstance and initArgumentsData.
     */
    private static final String COURSE_TASK = "course_task";
    private static final String COURSE_PROJECT = "course_project";
    private static final String LESSON_ITEM = "lesson_item";
    private static final String PREVIEW = "preview";
    private static final String USER_ID = "user_id";
    private static final String VIDEO_PROTECT = "video_protect";

    protected CourseTaskBean mCourseTask;
    protected CourseProject mCourseProject;
    protected LessonItemBean mLessonItem;
    protected boolean mPreview;
    /**
     * This is null in preview, or when the task or course is missing. Every method that forwards
     * to it checks for null first.
     */
    private BaseTaskFinishHelper mTaskFinishHelper;

    public static LessonVideoPlayerFragment newInstance(CourseTaskBean task, LessonItemBean lessonItem,
                                                        CourseProject courseProject, boolean preview,
                                                        int userId, boolean enableVideoProtect) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(COURSE_TASK, task);
        bundle.putSerializable(COURSE_PROJECT, courseProject);
        bundle.putSerializable(LESSON_ITEM, lessonItem);
        bundle.putBoolean(PREVIEW, preview);
        bundle.putInt(USER_ID, userId);
        bundle.putBoolean(VIDEO_PROTECT, enableVideoProtect);
        LessonVideoPlayerFragment fragment = new LessonVideoPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgumentsData() {
        // An empty bundle stands in for missing arguments, so every field falls back to null or
        // false instead of failing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mCourseTask = (CourseTaskBean) args.getSerializable(COURSE_TASK);
        mCourseProject = (CourseProject) args.getSerializable(COURSE_PROJECT);
        mLessonItem = (LessonItemBean) args.getSerializable(LESSON_ITEM);
        mPreview = args.getBoolean(PREVIEW);
    }

    @Override
    public void loadData() {
        // Without a media address the player is not loaded. The finish helper below is still set
        // up independently.
        if (mLessonItem != null && !TextUtils.isEmpty(mLessonItem.mediaUri)) {
            loadPlayer(new PlayerParam.Builder().setLocalUri(mLessonItem.mediaUri));
        }
        // Viewing in preview is never recorded, and recording needs both the course and the task.
        if (!mPreview && mCourseTask != null && mCourseProject != null) {
            mTaskFinishHelper = new TaskFinishHelper.Builder()
                    .setCourseId(mCourseProject.id)
                    .setCourseTask(mCourseTask)
                    .setEnableFinish(mCourseProject.enableFinish)
                    .setType(getTaskType())
                    .setActionListener(new SimpleTaskFinishActionListener() {
                        @Override
                        public void onShowFinishDialog(TaskEvent taskEvent) {
                            // The result is copied onto the same task bean that is posted, so the
                            // event carries the updated result. Because the event is sticky,
                            // subscribers that register later still receive it.
                            mCourseTask.result = taskEvent.getResult();
                            EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 4));
                        }
                    })
                    .setHolderTask(true)
                    .build().get();
            // This call is paired with onUnInvoke in onDestroyView.
            mTaskFinishHelper.onInvoke(this);
        }
    }

    /**
     * Subclasses can override this to report a different task type to the finish helper. This
     * class reports "video".
     */
    protected String getTaskType() {
        return "video";
    }

    @Override
    protected String getTaskTitle() {
        return mCourseTask == null ? "" : mCourseTask.title;
    }

    @Override
    public void onPlayerFinish() {
        // The end of playback is reported only when a helper exists, that is, when not previewing
        // and when both the task and course were given.
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.finishPlay();
        }
    }

    @Override
    public void play(int seekSecond) {
        // The seek position is set before play(), so playback starts from there rather than from
        // the current position.
        setSeekPosition(seekSecond);
        play();
    }

    @Override
    public void continuePlay() {
        // The player resumes first, and then the helper is told that playback continued.
        super.play();
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.continuePlay();
        }
    }

    @Override
    public void pause(boolean isUserClick) {
        // The helper receives whether the pause came from the user.
        super.pause();
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.pausePlay(isUserClick);
        }
    }

    @Override
    public void setPictureInPictureMode(boolean isPictureInPictureMode) {
        // In picture-in-picture mode only the control view changes here.
        getBinding().playerControlView.setPictureInPictureMode(isPictureInPictureMode);
    }

    @Override
    public void onDestroyView() {
        // The helper is released before super tears down the view.
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.onUnInvoke();
        }
        super.onDestroyView();
    }
}
