/*
 * Binds the fragment_course_tasks layout, whose CoordinatorLayout root holds a progress area
 * (ESNewIconView, ESProgressBar and their RelativeLayout), a plain View, a task RecyclerView and a
 * RelativeLayout info block. inflate builds the view tree and passes its root to bind. bind
 * resolves the six children by id in a fixed order and hands them to the private constructor. The
 * result exposes them as final public fields, so a fragment can reach every view without further
 * lookups.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.core.ui.widget.ESProgressBar;

public final class FragmentCourseTasksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ESNewIconView iconProgressInfo;

  @NonNull
  public final View line;

  @NonNull
  public final ESProgressBar pbLearnProgress;

  @NonNull
  public final RelativeLayout rlCourseProgress;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final RelativeLayout taskInfoLayout;

  private FragmentCourseTasksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ESNewIconView iconProgressInfo, @NonNull View line,
      @NonNull ESProgressBar pbLearnProgress, @NonNull RelativeLayout rlCourseProgress,
      @NonNull RecyclerView rvTasks, @NonNull RelativeLayout taskInfoLayout) {
    this.rootView = rootView;
    this.iconProgressInfo = iconProgressInfo;
    this.line = line;
    this.pbLearnProgress = pbLearnProgress;
    this.rlCourseProgress = rlCourseProgress;
    this.rvTasks = rvTasks;
    this.taskInfoLayout = taskInfoLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent's layout params apply to the
    // root without adding it; the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_course_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseTasksBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error message.
    int id;
    // Lookups run in field order and stop at the first miss, so if both line and rv_tasks were
    // absent the exception would name line only.
    missingId: {
      id = R.id.icon_progress_info;
      ESNewIconView iconProgressInfo = rootView.findViewById(id);
      if (iconProgressInfo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pb_learn_progress;
      ESProgressBar pbLearnProgress = rootView.findViewById(id);
      if (pbLearnProgress == null) {
        break missingId;
      }

      id = R.id.rl_course_progress;
      RelativeLayout rlCourseProgress = rootView.findViewById(id);
      if (rlCourseProgress == null) {
        break missingId;
      }

      id = R.id.rv_tasks;
      RecyclerView rvTasks = rootView.findViewById(id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.task_info_layout;
      RelativeLayout taskInfoLayout = rootView.findViewById(id);
      if (taskInfoLayout == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to CoordinatorLayout, so binding a view tree with
      // another root type throws ClassCastException.
      return new FragmentCourseTasksBinding((CoordinatorLayout) rootView, iconProgressInfo, line,
          pbLearnProgress, rlCourseProgress, rvTasks, taskInfoLayout);
    }
    // getResourceName turns the numeric id still held in id into its full resource name, so the
    // message identifies the missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
