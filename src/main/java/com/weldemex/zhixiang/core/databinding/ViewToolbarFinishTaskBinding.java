/*
 * Wraps the view_toolbar_finish_task layout: a back icon, a title and a finish-task text inside a
 * FrameLayout root. bind finds the three children and reuses the root as toolBarContent. It either
 * returns the complete binding or throws, naming the first absent id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

/**
 * 任务完成工具栏
 */
public final class ViewToolbarFinishTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ESNewIconView ivBack;

  /**
   * Same object as the root returned by getRoot; bind assigns it without a lookup.
   */
  @NonNull
  public final FrameLayout toolBarContent;

  @NonNull
  public final TextView tvFinishTask;

  @NonNull
  public final TextView tvTitle;

  private ViewToolbarFinishTaskBinding(@NonNull FrameLayout rootView, @NonNull ESNewIconView ivBack,
      @NonNull FrameLayout toolBarContent, @NonNull TextView tvFinishTask,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.toolBarContent = toolBarContent;
    this.tvFinishTask = tvFinishTask;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarFinishTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarFinishTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by inflate. attachToParent decides
    // whether addView runs, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_toolbar_finish_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarFinishTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // No lookup and no id change here, so a view missing after this step is still reported by
      // its own id. The cast fails with ClassCastException for a root that is not a FrameLayout.
      FrameLayout toolBarContent = (FrameLayout) rootView;

      id = R.id.tv_finish_task;
      TextView tvFinishTask = rootView.findViewById(id);
      if (tvFinishTask == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewToolbarFinishTaskBinding((FrameLayout) rootView, ivBack, toolBarContent,
          tvFinishTask, tvTitle);
    }
    // Example: a layout with iv_back and tv_finish_task but no tv_title reaches here with id equal
    // to R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
