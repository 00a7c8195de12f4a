/*
 * Binds the views of the fragment_course_tasks_gamma layout to typed fields, so callers can reach
 * them without doing their own lookups. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up each required view by id in a fixed order. It then either builds the
 * instance through the private constructor or throws on the first view it cannot find. The
 * empty-state include is wrapped in its own ItemCourseTaskBlockEmptyBinding, so its child views
 * are reached through that nested object.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.weldemex.zhixiang.core.ui.widget.ESProgressBar;

public final class FragmentCourseTasksGammaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ESNewIconView iconProgressInfo;

  /**
   * Holds a nested binding built by ItemCourseTaskBlockEmptyBinding.bind over the view with id
   * include_empty, not the raw included View.
   */
  @NonNull
  public final ItemCourseTaskBlockEmptyBinding includeEmpty;

  @NonNull
  public final ESProgressBar pbLearnProgress;

  @NonNull
  public final RelativeLayout rlCourseProgress;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final ConstraintLayout taskInfoLayout;

  @NonNull
  public final TextView tvAssistantInfo;

  private FragmentCourseTasksGammaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ESNewIconView iconProgressInfo, @NonNull ItemCourseTaskBlockEmptyBinding includeEmpty,
      @NonNull ESProgressBar pbLearnProgress, @NonNull RelativeLayout rlCourseProgress,
      @NonNull RecyclerView rvHeader, @NonNull RecyclerView rvTasks,
      @NonNull ConstraintLayout taskInfoLayout, @NonNull TextView tvAssistantInfo) {
    this.rootView = rootView;
    this.iconProgressInfo = iconProgressInfo;
    this.includeEmpty = includeEmpty;
    this.pbLearnProgress = pbLearnProgress;
    this.rlCourseProgress = rlCourseProgress;
    this.rvHeader = rvHeader;
    this.rvTasks = rvTasks;
    this.taskInfoLayout = taskInfoLayout;
    this.tvAssistantInfo = tvAssistantInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseTasksGammaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseTasksGammaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to parent's type. Attaching is left to the explicit addView below, so bind always receives
    // the layout's own root and not parent.
    View root = inflater.inflate(R.layout.fragment_course_tasks_gamma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseTasksGammaBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.icon_progress_info;
      ESNewIconView iconProgressInfo = rootView.findViewById(id);
      if (iconProgressInfo == null) {
        break missingId;
      }

      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // This runs only after the include view is found. The nested bind looks up the include's own
      // children and can throw for one of them before the remaining lookups here run.
      ItemCourseTaskBlockEmptyBinding binding_includeEmpty = ItemCourseTaskBlockEmptyBinding.bind(includeEmpty);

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

      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, if rv_header and rv_tasks are both absent, the error names
      // rv_header.
      id = R.id.rv_header;
      RecyclerView rvHeader = rootView.findViewById(id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.rv_tasks;
      RecyclerView rvTasks = rootView.findViewById(id);
      if (rvTasks == null) {
        break missingId;
      }

      id = R.id.task_info_layout;
      ConstraintLayout taskInfoLayout = rootView.findViewById(id);
      if (taskInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_assistant_info;
      TextView tvAssistantInfo = rootView.findViewById(id);
      if (tvAssistantInfo == null) {
        break missingId;
      }

      return new FragmentCourseTasksGammaBinding((CoordinatorLayout) rootView, iconProgressInfo,
          binding_includeEmpty, pbLearnProgress, rlCourseProgress, rvHeader, rvTasks,
          taskInfoLayout, tvAssistantInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
