/*
 * Binds the fragment_course_tasks_gamma layout under a CoordinatorLayout root: a progress area,
 * header and task RecyclerViews, a TextView, a ConstraintLayout info block, and an included layout
 * wrapped in its own ItemCourseTaskBlockEmptyBinding. bind resolves the eight entries in order and
 * hands the included view to that nested binding. The whole tree is therefore checked before the
 * object exists. inflate only builds the view tree and calls bind, after which callers work
 * through the final fields and getRoot.
 */
package com.weldemex.kuozhi.core.databinding;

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

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;
import com.weldemex.kuozhi.core.ui.widget.ESProgressBar;

public final class FragmentCourseTasksGammaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ESNewIconView iconProgressInfo;

  /**
   * Nested binding for the included layout; that layout's inner views are reached through this
   * object rather than as fields of this class.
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
    // The parent only lends its layout params here; the root is added by the explicit addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_course_tasks_gamma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseTasksGammaBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set for the error message.
    int id;
    missingId: {
      id = R.id.icon_progress_info;
      ESNewIconView iconProgressInfo = rootView.findViewById(id);
      if (iconProgressInfo == null) {
        break missingId;
      }

      id = R.id.include_empty;
      // The included layout is first found as a plain View under include_empty, and only a
      // non-null one is passed on for wrapping.
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Anything ItemCourseTaskBlockEmptyBinding.bind throws leaves this method directly, skipping
      // the missingId exit below, so the lookups after it never run.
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

      // Reached only after all eight lookups succeed; the root cast requires a CoordinatorLayout
      // and throws ClassCastException for any other root type.
      return new FragmentCourseTasksGammaBinding((CoordinatorLayout) rootView, iconProgressInfo,
          binding_includeEmpty, pbLearnProgress, rlCourseProgress, rvHeader, rvTasks,
          taskInfoLayout, tvAssistantInfo);
    }
    // The id still holds the entry that failed, and getResourceName makes it readable for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
