/*
 * Builds and controls a draggable floating button and its task-detail dialog for one task in one
 * activity. attach fetches the task asynchronously and, once the response arrives and the activity
 * is still alive, creates the dialog, the FloatView and its touch handling, wires the button to
 * open the dialog, and auto-opens it for unfinished tasks. getFloatView, detach, showFloatView and
 * hideFloatView find the button again by its view tag, while changeTaskStatus and
 * showDragFloatDialogFragment rely on the fields attach fills.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.common.dragfloat.helper;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.TaskResult;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.tasks.common.dragfloat.DragFloatDialogFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.common.dragfloat.widget.FloatView;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class FloatViewManager {
    private FloatView mFloatView;
    private CourseTaskBean mCourseTask;
    private int mTaskId;
    private int mCourseId;
    private DragFloatDialogFragment mDragFloatDialogFragment;
    private DragFloatDialogFragment.OnDragFloatListener mOnDragFloatListener;
    private FragmentActivity activity;
    private ITaskService mTaskService = new TaskServiceImpl();

    private FloatViewManager(FragmentActivity activity, int courseId, int taskId) {
        this.activity = activity;
        this.mTaskId = taskId;
        this.mCourseId = courseId;
    }

    public static FloatViewManager newInstance(FragmentActivity activity, int courseId, int taskId) {
        return new FloatViewManager(activity, courseId, taskId);
    }

    /**
     * Returns before the request finishes. A task whose activity has no finishCondition leaves
     * every field unset, so neither button nor dialog is created.
     */
    public FloatViewManager attach(DragFloatDialogFragment.OnDragFloatListener onDragFloatListener) {
        mTaskService.getCourseTask(mCourseId, mTaskId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<CourseTaskBean>() {
                    @Override
                    public void onNext(CourseTaskBean data) {
                        if (activity != null && !activity.isFinishing()) {
                            if (data.activity.finishCondition == null) {
                                return;
                            }
                            mCourseTask = data;
                            mOnDragFloatListener = onDragFloatListener;
                            mDragFloatDialogFragment = DragFloatDialogFragment.newInstance(data).setOnDragFloatListener(mOnDragFloatListener);
                            mFloatView = new FloatView(activity);
                            mFloatView.initData(data);
                            FloatViewTouchHelper.Builder builder = new FloatViewTouchHelper.Builder()
                                    .setNeedNearEdge(true)
                                    .setView(mFloatView);
                            // Detaches the new view from any parent before the touch helper is
                            // built with the activity.
                            ViewGroup viewGroup = (ViewGroup) mFloatView.getParent();
                            if (viewGroup != null) {
                                viewGroup.removeView(mFloatView);
                            }
                            builder.setActivity(activity).build();
                            mFloatView.setOnClickListener(view -> showDragFloatDialogFragment(false));
                            // A finished task keeps the button but does not auto-open the dialog;
                            // otherwise the dialog opens with isAutoShow true.
                            if (mCourseTask.result != null && mCourseTask.isFinished()) {
                                return;
                            }
                            showDragFloatDialogFragment(true);
                        }
                    }
                });
        return this;
    }

    /**
     * Removes the tagged button from its parent; does nothing when no view with that tag is found.
     */
    public void detach() {
        View view = getFloatView();
        if (view == null) return;
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
    }

    public void showFloatView() {
        View view = getFloatView();
        // Only switches GONE to VISIBLE; an INVISIBLE button is left as it is, and hideFloatView
        // likewise changes only a VISIBLE one.
        if (view != null && view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hideFloatView() {
        View view = getFloatView();
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    public FloatView getFloatView() {
        // Searches the activity's decor view for the tag "FloatView" instead of returning
        // mFloatView, so it returns null when no view in that window carries the tag.
        return (FloatView) activity.getWindow().getDecorView().findViewWithTag("FloatView");
    }

    public DragFloatDialogFragment getDragFloatDialogFragmrnt() {
        return mDragFloatDialogFragment;
    }

    /**
     * Needs attach's response to have set mCourseTask and mFloatView. A missing result is created
     * first so its status can be set; the status string changes only when isFinish is true, while
     * the button is updated either way.
     */
    public void changeTaskStatus(boolean isFinish) {
        if (mCourseTask.result == null) {
            mCourseTask.result = new TaskResult();
        }
        if (isFinish) {
            mCourseTask.result.setStatus("start");
        }
        mFloatView.changeTaskStatus(isFinish);
    }

    public void showDragFloatDialogFragment(boolean isAutoShow) {
        // Null until attach's response builds it, so calls made earlier, or for a task without a
        // finish condition, do nothing.
        if (mDragFloatDialogFragment == null) {
            return;
        }
        mDragFloatDialogFragment.show(activity.getSupportFragmentManager(), isAutoShow);
    }
}
