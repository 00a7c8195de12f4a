/*
 * newInstance stores the three inputs as Serializable arguments, and initArgumentsData reads them
 * back, so they survive recreation of the fragment. initView fills the views from them and treats
 * each missing input as empty text or zero progress. The next-task button appears only when the
 * host activity implements IPlayEventAction and the event carries a next task. Tapping it
 * dismisses the dialog and posts that task as a sticky message, which CourseProjectActivity
 * receives, removes and learns.
 */
package com.weldemex.zhixiang.core.ui.study.common.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.databinding.DialogTaskFinishBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.study.course.IPlayEventAction;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown when a task has just been finished: the task and course titles, the course's completion
 * rate, and buttons to learn the next task (the finish event's, handed to the course page as the
 * sticky event 7) or stay on this one.
 */
public class TaskFinishDialog extends BaseDialogFragment<DialogTaskFinishBinding, IBasePresenter> {

    private static final String TASK_EVENT = "task_event";
    private static final String COURSE_TASK = "course_task";
    private static final String COURSE_PROJECT = "course_project";

    private TaskEvent mTaskEvent;
    private CourseTaskBean mCourseTask;
    private CourseProject mCourseProject;

    public static TaskFinishDialog newInstance(TaskEvent event, CourseTaskBean courseTask, CourseProject courseProject) {
        TaskFinishDialog dialog = new TaskFinishDialog();
        Bundle args = new Bundle();
        args.putSerializable(TASK_EVENT, event);
        args.putSerializable(COURSE_TASK, courseTask);
        args.putSerializable(COURSE_PROJECT, courseProject);
        dialog.setArguments(args);
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    protected void initArgumentsData() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key yields null here, and initView turns null into empty titles, zero
            // progress and a hidden next-task button.
            mTaskEvent = (TaskEvent) args.getSerializable(TASK_EVENT);
            mCourseTask = (CourseTaskBean) args.getSerializable(COURSE_TASK);
            mCourseProject = (CourseProject) args.getSerializable(COURSE_PROJECT);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        getBinding().tvTitle.setText(mCourseTask == null ? "" : mCourseTask.title);
        getBinding().tvCourseTitle.setText(mCourseProject == null ? "" : mCourseProject.getTitle());
        getBinding().pbProgress.setProgress(parseRate(mTaskEvent == null ? null : mTaskEvent.completionRate));
        getBinding().iconShare.setVisibility(View.GONE);
        getBinding().tvShareCourse.setVisibility(View.GONE);
        getBinding().tvTaskComment.setText(R.string.screens_task_finished);
        // Both close icons and the redo button only dismiss the dialog, which leaves the user on
        // the task just finished.
        getBinding().ivClose.setOnClickListener(v -> dismiss());
        getBinding().ivClose1.setOnClickListener(v -> dismiss());
        getBinding().tvRedo.setOnClickListener(v -> dismiss());
        boolean canPlayNext = getActivity() instanceof IPlayEventAction && mTaskEvent != null && mTaskEvent.nextTask != null;
        getBinding().tvNextTask.setVisibility(canPlayNext ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is GONE, but a GONE view gets no clicks,
        // so it runs only when nextTask was present.
        getBinding().tvNextTask.setOnClickListener(v -> {
            dismiss();
            // The event is posted as sticky, so the course page still receives it if it registers
            // after the post; that page then removes the event.
            EventBus.getDefault().postSticky(new MessageEvent<>(mTaskEvent.nextTask, 7));
        });
    }

    /**
     * "37.5" or "37.5%" gives 38; anything unreadable gives 0.
     */
    private static int parseRate(String rate) {
        if (TextUtils.isEmpty(rate)) {
            return 0;
        }
        try {
            // Every '%' is stripped, then the text is trimmed, parsed and rounded half up: " 99.5%
            // " gives 100, and "12.4" gives 12.
            return Math.round(Float.parseFloat(rate.replace("%", "").trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
