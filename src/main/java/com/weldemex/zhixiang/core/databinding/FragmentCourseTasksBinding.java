/*
 * Binds the fragment_course_tasks layout, rooted in a CoordinatorLayout, into an object with final
 * typed references to six views inside it, two of them custom widgets from the ui.widget package.
 * The inflate methods create the view tree and hand it to bind, which can also be used on a tree
 * inflated elsewhere. bind looks the six ids up one after another and builds the object only when
 * all are present. Otherwise it throws a NullPointerException whose message is the resource name
 * of the first missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ESProgressBar;

public final class FragmentCourseTasksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ESNewIconView iconProgressInfo;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
   */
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

  /**
   * Called only from bind, after every argument has been checked against null.
   */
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

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root.
   */
  @NonNull
  public static FragmentCourseTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false gives the root LayoutParams suited to that
    // parent while still returning the layout's own root. Setting attachToParent to true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_course_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseTasksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is reassigned before each search, a tree lacking both rl_course_progress and
    // rv_tasks is reported for rl_course_progress, the earlier of the two.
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

      // The root is cast only here, so a root of another type throws ClassCastException once all
      // six children have been found.
      return new FragmentCourseTasksBinding((CoordinatorLayout) rootView, iconProgressInfo, line,
          pbLearnProgress, rlCourseProgress, rvTasks, taskInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
