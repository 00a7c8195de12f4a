/*
 * Shows a member's course progress in a dialog built from serialized arguments. newInstance stores
 * the progress and the course, setDialogStyle narrows the window after the base style is applied,
 * and initView fills three text lines from the progress alone.
 */
package com.weldemex.zhixiang.core.ui.study.task.catalog.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.common.CourseLearningProgress;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.databinding.DialogProgressLayoutBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;

/**
 * The member's progress in a course: tasks finished out of all, the progress percentage and the
 * study plan (tasks per day, plan progress).
 */
public class LearnCourseProgressDialog extends BaseDialogFragment<DialogProgressLayoutBinding, IBasePresenter> {

    private static final String PROGRESS = "progress";
    private static final String COURSE_PROJECT = "course_project";

    public static LearnCourseProgressDialog newInstance(CourseLearningProgress progress, CourseProject courseProject) {
        Bundle args = new Bundle();
        args.putSerializable(PROGRESS, progress);
        args.putSerializable(COURSE_PROJECT, courseProject);
        LearnCourseProgressDialog dialog = new LearnCourseProgressDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The base window is full width; the panel takes four fifths of the screen, centered.
     */
    @Override
    protected void setDialogStyle() {
        // The base style runs first so the width set here is applied after it. A screen 1080
        // pixels across gives an 864-pixel panel; multiplying before dividing keeps integer
        // division from losing anything early.
        super.setDialogStyle();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtils.getScreenWidth() * 4 / 5;
        window.setAttributes(attributes);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        CourseLearningProgress progress = getArguments() == null ? null
                : (CourseLearningProgress) getArguments().getSerializable(PROGRESS);
        // The close button is wired before the null check, so a dialog opened without progress can
        // still be dismissed.
        getBinding().ivClose.setOnClickListener(v -> dismiss());
        if (progress == null) {
            return;
        }
        getBinding().tvFinishProgress.setText(String.format(getString(R.string.task_finish_progress),
                progress.taskResultCount, progress.taskCount));
        // The percentage is rounded to the nearest whole number, so 66.6 shows as 67; the
        // arguments follow the order of the string's placeholders.
        getBinding().tvPlanProgress.setText(getString(R.string.screens_plan_progress,
                Math.round(progress.progress), progress.planProgressProgress));
        getBinding().tvPlanDeadline.setText(getString(R.string.screens_plan_per_day, progress.taskPerDay));
    }
}
