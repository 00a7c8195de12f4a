/*
 * Binds the fragment_item_bank_exercises_gamma layout: a CoordinatorLayout root holding two
 * RecyclerViews, a SmartRefreshLayout and a RelativeLayout. inflate creates the tree and hands it
 * to bind, which looks up the four children in a fixed order. bind either returns a fully
 * populated holder or throws, naming the first absent id. Callers then use the public final fields
 * directly and getRoot for the content view.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentItemBankExercisesGammaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RelativeLayout taskInfoLayout;

  private FragmentItemBankExercisesGammaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvHeader, @NonNull RecyclerView rvTasks,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RelativeLayout taskInfoLayout) {
    this.rootView = rootView;
    this.rvHeader = rvHeader;
    this.rvTasks = rvTasks;
    this.smartRefreshLayout = smartRefreshLayout;
    this.taskInfoLayout = taskInfoLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemBankExercisesGammaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; the root then gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemBankExercisesGammaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, because true would make inflate return
    // parent rather than this layout's root, which bind needs. The manual addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_item_bank_exercises_gamma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemBankExercisesGammaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // This is the last lookup. If rv_header and this one were both missing, only rv_header would
      // be reported, because the first null breaks out.
      id = R.id.task_info_layout;
      RelativeLayout taskInfoLayout = rootView.findViewById(id);
      if (taskInfoLayout == null) {
        break missingId;
      }

      return new FragmentItemBankExercisesGammaBinding((CoordinatorLayout) rootView, rvHeader,
          rvTasks, smartRefreshLayout, taskInfoLayout);
    }
    // id still holds the value set before the failing lookup. The message is "Missing required
    // view with ID: " followed by, for example, the package-qualified name of rv_tasks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
