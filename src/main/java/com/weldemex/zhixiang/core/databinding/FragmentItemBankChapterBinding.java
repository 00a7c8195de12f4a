/*
 * Applies the same binding pattern to fragment_item_bank_chapter. inflate or bind finds a
 * RecyclerView and a RelativeLayout under a CoordinatorLayout root and wraps them. If either
 * lookup returns null, it fails at once with the missing view's resource name. Fields are final
 * and set only by the private constructor, so a binding stays tied to the tree it was built from.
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

public final class FragmentItemBankChapterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvTasks;

  @NonNull
  public final RelativeLayout taskInfoLayout;

  private FragmentItemBankChapterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvTasks, @NonNull RelativeLayout taskInfoLayout) {
    this.rootView = rootView;
    this.rvTasks = rvTasks;
    this.taskInfoLayout = taskInfoLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemBankChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemBankChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves layout params without attaching; attaching happens below,
    // so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_item_bank_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemBankChapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants. The lookups run in this order, so if
      // both ids are absent the message names rv_tasks.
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

      return new FragmentItemBankChapterBinding((CoordinatorLayout) rootView, rvTasks,
          taskInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
