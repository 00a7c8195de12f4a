/*
 * Turns the item_open_course_list layout into an object with typed references to one open-course
 * row. The row holds two status images, a lesson-info LinearLayout, a divider, three text views
 * and an ESNewIconView under a BLConstraintLayout root. The inflate overloads build the tree and
 * pass it to bind, which finds each child by id. bind fills the root field directly from the
 * passed view rather than by lookup. The private constructor runs only when all lookups succeed,
 * so every public field is non-null.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.noober.background.view.BLConstraintLayout;

public final class ItemOpenCourseListBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivStatusDoing;

  @NonNull
  public final LinearLayout llOpenCourseLessonInfo;

  /**
   * Holds the same object as rootView, because bind fills both from the view it is given.
   */
  @NonNull
  public final BLConstraintLayout root;

  @NonNull
  public final View toolBarDivider;

  @NonNull
  public final TextView tvLessonTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ESNewIconView tvTimeIcon;

  private ItemOpenCourseListBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivStatus, @NonNull ImageView ivStatusDoing,
      @NonNull LinearLayout llOpenCourseLessonInfo, @NonNull BLConstraintLayout root,
      @NonNull View toolBarDivider, @NonNull TextView tvLessonTitle, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull ESNewIconView tvTimeIcon) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.ivStatusDoing = ivStatusDoing;
    this.llOpenCourseLessonInfo = llOpenCourseLessonInfo;
    this.root = root;
    this.toolBarDivider = toolBarDivider;
    this.tvLessonTitle = tvLessonTitle;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTimeIcon = tvTimeIcon;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets only its own layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the row instead of the parent; with attachToParent true, a
    // non-null parent is needed for addView below.
    View root = inflater.inflate(R.layout.item_open_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenCourseListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in field order except root, which has no id check. If tv_status is absent, the
    // three lookups before the cast pass and the divider and lesson-title lookups pass, then
    // tv_status breaks out.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_status_doing;
      ImageView ivStatusDoing = rootView.findViewById(id);
      if (ivStatusDoing == null) {
        break missingId;
      }

      id = R.id.ll_open_course_lesson_info;
      LinearLayout llOpenCourseLessonInfo = rootView.findViewById(id);
      if (llOpenCourseLessonInfo == null) {
        break missingId;
      }

      // This cast runs after the first three lookups. A root that is not a BLConstraintLayout
      // therefore throws ClassCastException here, before any later missing-view check can report
      // its id.
      BLConstraintLayout root = (BLConstraintLayout) rootView;

      id = R.id.toolBarDivider;
      View toolBarDivider = rootView.findViewById(id);
      if (toolBarDivider == null) {
        break missingId;
      }

      id = R.id.tv_lesson_title;
      TextView tvLessonTitle = rootView.findViewById(id);
      if (tvLessonTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_icon;
      ESNewIconView tvTimeIcon = rootView.findViewById(id);
      if (tvTimeIcon == null) {
        break missingId;
      }

      // Casts rootView again for the rootView field, so both the rootView and root fields hold
      // that one view.
      return new ItemOpenCourseListBinding((BLConstraintLayout) rootView, ivStatus, ivStatusDoing,
          llOpenCourseLessonInfo, root, toolBarDivider, tvLessonTitle, tvStatus, tvTime, tvTimeIcon);
    }
    // Maps the id saved at the failed step to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
