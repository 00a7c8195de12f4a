/*
 * Binds the item_skeleton_task_header layout, whose root LinearLayout also serves as the
 * llCourseTaskHeader view, so both fields refer to the same object. inflate inflates the layout
 * and delegates to bind. bind only checks for null and casts; it performs no child lookups, so it
 * cannot report a missing view.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemSkeletonTaskHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, so this field and getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout llCourseTaskHeader;

  private ItemSkeletonTaskHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCourseTaskHeader) {
    this.rootView = rootView;
    this.llCourseTaskHeader = llCourseTaskHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonTaskHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonTaskHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_skeleton_task_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonTaskHeaderBinding bind(@NonNull View rootView) {
    // Without this check a null would survive both casts and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is used for this view, so no lookup is needed and nothing can be missing.
    LinearLayout llCourseTaskHeader = (LinearLayout) rootView;

    return new ItemSkeletonTaskHeaderBinding((LinearLayout) rootView, llCourseTaskHeader);
  }
}
