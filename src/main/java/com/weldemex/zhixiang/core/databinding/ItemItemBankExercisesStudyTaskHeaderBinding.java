/*
 * Binds the item_item_bank_exercises_study_task_header layout, a RelativeLayout root holding a
 * triangle ImageView and a header TextView. The inflate overloads build the tree and pass it to
 * bind, which looks up iv_triangle and then tv_header and throws naming the first absent one; a
 * returned holder therefore has both fields set.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

/**
 * Generated class from view binding for layout <code>item_item_bank_exercises_study_task_header</code>
 */
public final class ItemItemBankExercisesStudyTaskHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView tvHeader;

  private ItemItemBankExercisesStudyTaskHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemBankExercisesStudyTaskHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemBankExercisesStudyTaskHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, so the view joins the parent only when
    // attachToParent is true; that call throws if parent is null.
    View root = inflater.inflate(R.layout.item_item_bank_exercises_study_task_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemBankExercisesStudyTaskHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor. Example: iv_triangle
    // found but tv_header absent leaves id at R.id.tv_header, which the message reports.
    missingId: {
      id = R.id.iv_triangle;
      // The implicit cast throws ClassCastException if the view under iv_triangle is not an
      // ImageView.
      ImageView ivTriangle = rootView.findViewById(id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new ItemItemBankExercisesStudyTaskHeaderBinding((RelativeLayout) rootView, ivTriangle,
          tvHeader);
    }
    // The id of the missing view is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
