/*
 * Plays an audio lesson as a player fragment. initArgumentsData reads the cover, membership,
 * lesson, task and course from the arguments, and loadData shows the cover, starts the shared
 * player on the lesson's media address and, for a member, attaches a task-finish helper. After
 * that the helper follows the player: play, pause and end are forwarded to it, and it is released
 * in onDestroyView. When it reports a finish, the task's result is updated and the task is posted
 * as a sticky event of type 4 for other course pages.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.audio;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weldemex.cloud.player.entity.PlayerParam;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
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

/**
 * Audio lesson of schools without the cloud resource player: the course cover is shown while the
 * lesson's media address (mediaUri) plays in the shared player, and a member's learning is
 * recorded.
 */
public class LessonAudioPlayerFragment extends CloudPlayerFragment<IBasePresenter> implements IAudioPlayerFragment {

    private static final String COVER = "cover";
    private static final String IS_COURSE_MEMBER = "is_course_member";
    private static final String LESSON_ITEM = "lesson_item";
    private static final String COURSE_TASK = "course_task";
    private static final String COURSE_PROJECT = "course_project";
    private static final String USER_ID = "user_id";

    private String mCover;
    private boolean mIsMember;
    private LessonItemBean mLessonItem;
    private CourseTaskBean mCourseTask;
    private CourseProject mCourseProject;
    /**
     * Null unless the user is a member and both a task and a course were given; every forward
     * checks it, so for a non-member the player only plays.
     */
    private BaseTaskFinishHelper mTaskFinishHelper;

    public static LessonAudioPlayerFragment newInstance(String cover, boolean isMember, LessonItemBean lessonItem,
                                                        CourseTaskBean task, CourseProject courseProject, int userId) {
        Bundle bundle = new Bundle();
        bundle.putString(COVER, cover);
        bundle.putBoolean(IS_COURSE_MEMBER, isMember);
        bundle.putSerializable(LESSON_ITEM, lessonItem);
        bundle.putSerializable(COURSE_TASK, task);
        bundle.putSerializable(COURSE_PROJECT, courseProject);
        bundle.putInt(USER_ID, userId);
        LessonAudioPlayerFragment fragment = new LessonAudioPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgumentsData() {
        // Missing arguments read as an empty bundle, so every value defaults to null or false and
        // the fragment neither plays nor records anything.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mCover = args.getString(COVER);
        mIsMember = args.getBoolean(IS_COURSE_MEMBER);
        mLessonItem = (LessonItemBean) args.getSerializable(LESSON_ITEM);
        mCourseTask = (CourseTaskBean) args.getSerializable(COURSE_TASK);
        mCourseProject = (CourseProject) args.getSerializable(COURSE_PROJECT);
    }

    @Override
    public void loadData() {
        // The cover is a view built in code and cropped to fill its area; it is handed to the
        // player before any media loads.
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(mCover).into(cover);
        setAudioCover(cover);
        setAudioOn(true);
        // Without a lesson, or with an empty address, no player is loaded, but the cover still
        // shows.
        if (mLessonItem != null && !TextUtils.isEmpty(mLessonItem.mediaUri)) {
            loadPlayer(new PlayerParam.Builder().setLocalUri(mLessonItem.mediaUri));
        }
        if (mIsMember && mCourseTask != null && mCourseProject != null) {
            mTaskFinishHelper = new TaskFinishHelper.Builder()
                    .setCourseId(mCourseProject.id)
                    .setCourseTask(mCourseTask)
                    .setEnableFinish(mCourseProject.enableFinish)
                    .setType("audio")
                    .setActionListener(new SimpleTaskFinishActionListener() {
                        @Override
                        public void onShowFinishDialog(TaskEvent taskEvent) {
                            mCourseTask.result = taskEvent.getResult();
                            // Posted sticky, so a page that subscribes after the post still
                            // receives the finished task with its new result.
                            EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 4));
                        }
                    })
                    .setHolderTask(true)
                    .build().get();
            // Started with this fragment; the matching onUnInvoke runs in onDestroyView before the
            // base class tears down the view.
            mTaskFinishHelper.onInvoke(this);
        }
    }

    @Override
    protected String getTaskTitle() {
        // Gives an empty title rather than null when no task was given.
        return mCourseTask == null ? "" : mCourseTask.title;
    }

    @Override
    public void onPlayerFinish() {
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.finishPlay();
        }
    }

    @Override
    public void continuePlay() {
        // Playback resumes before the helper is told; without a helper, only playback resumes.
        play();
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.continuePlay();
        }
    }

    @Override
    public void pause(boolean isUserClick) {
        // The flag that tells a user pause from a page pause goes only to the helper; the player
        // pauses the same way in both cases.
        pause();
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.pausePlay(isUserClick);
        }
    }

    @Override
    public void onDestroyView() {
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.onUnInvoke();
        }
        super.onDestroyView();
    }
}
