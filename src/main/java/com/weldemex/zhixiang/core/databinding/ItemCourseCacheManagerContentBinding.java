/*
 * Binds the item_course_cache_manager_content layout, a LinearLayout root with three ESNewIconView
 * instances, two inner LinearLayouts, a ProgressBar and three TextViews. The inflate methods
 * create the tree and pass it to bind, which checks each child in a fixed order and passes them to
 * the private constructor. The root is also exposed as llCourseItemRoot, so that field and getRoot
 * return the same object. When a child is missing, bind throws NullPointerException naming the
 * first absent ID, so no partly filled binding is ever returned.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ItemCourseCacheManagerContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clTaskInfo;

  @NonNull
  public final ESNewIconView evTaskStatus;

  @NonNull
  public final ESNewIconView evTaskType;

  @NonNull
  public final ESNewIconView ivDownloadSelected;

  /**
   * Refers to the same view as rootView, because bind fills it from the root instead of searching
   * by ID.
   */
  @NonNull
  public final LinearLayout llCourseItemRoot;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskStatusInfo;

  /**
   * Receives the root twice, as rootView and as llCourseItemRoot, and stores both without checks,
   * relying on bind for non-null values.
   */
  private ItemCourseCacheManagerContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clTaskInfo, @NonNull ESNewIconView evTaskStatus,
      @NonNull ESNewIconView evTaskType, @NonNull ESNewIconView ivDownloadSelected,
      @NonNull LinearLayout llCourseItemRoot, @NonNull LinearLayout llStatus,
      @NonNull ProgressBar progressBar, @NonNull TextView tvFileSize, @NonNull TextView tvTaskName,
      @NonNull TextView tvTaskStatusInfo) {
    this.rootView = rootView;
    this.clTaskInfo = clTaskInfo;
    this.evTaskStatus = evTaskStatus;
    this.evTaskType = evTaskType;
    this.ivDownloadSelected = ivDownloadSelected;
    this.llCourseItemRoot = llCourseItemRoot;
    this.llStatus = llStatus;
    this.progressBar = progressBar;
    this.tvFileSize = tvFileSize;
    this.tvTaskName = tvTaskName;
    this.tvTaskStatusInfo = tvTaskStatusInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseCacheManagerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseCacheManagerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and only added by the next step, so the parent's role during inflation
    // is limited to LayoutParams; a true flag still requires a non-null parent.
    View root = inflater.inflate(R.layout.item_course_cache_manager_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseCacheManagerContentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_task_info;
      LinearLayout clTaskInfo = (LinearLayout) rootView.findViewById(id);
      if (clTaskInfo == null) {
        break missingId;
      }

      id = R.id.ev_task_status;
      ESNewIconView evTaskStatus = (ESNewIconView) rootView.findViewById(id);
      if (evTaskStatus == null) {
        break missingId;
      }

      id = R.id.ev_task_type;
      ESNewIconView evTaskType = (ESNewIconView) rootView.findViewById(id);
      if (evTaskType == null) {
        break missingId;
      }

      id = R.id.iv_download_selected;
      ESNewIconView ivDownloadSelected = (ESNewIconView) rootView.findViewById(id);
      if (ivDownloadSelected == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so id keeps the value set for
      // iv_download_selected, and this view cannot be reported as missing.
      LinearLayout llCourseItemRoot = (LinearLayout) rootView;

      id = R.id.ll_status;
      LinearLayout llStatus = (LinearLayout) rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // For example, if every view up to ll_status is found but progress_bar is not, id equals
      // R.id.progress_bar at the break, the message names progress_bar, and tv_file_size and the
      // later views are never searched.
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = (TextView) rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = (TextView) rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_status_info;
      TextView tvTaskStatusInfo = (TextView) rootView.findViewById(id);
      if (tvTaskStatusInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast here throws ClassCastException for any other
      // root class, after all children have passed.
      return new ItemCourseCacheManagerContentBinding((LinearLayout) rootView, clTaskInfo,
          evTaskStatus, evTaskType, ivDownloadSelected, llCourseItemRoot, llStatus, progressBar,
          tvFileSize, tvTaskName, tvTaskStatusInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
