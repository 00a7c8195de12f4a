/*
 * Binds the custom_report_result tree, a ConstraintLayout with one ImageView and three TextViews,
 * to typed final fields. inflate creates the tree and hands its root to bind. bind finds the four
 * children by id and throws NullPointerException naming the first one it cannot find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class CustomReportResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReviewStatus;

  @NonNull
  public final TextView tvAssessmentResult;

  @NonNull
  public final TextView tvReviewStatus;

  @NonNull
  public final TextView tvTeacherComment;

  private CustomReportResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivReviewStatus, @NonNull TextView tvAssessmentResult,
      @NonNull TextView tvReviewStatus, @NonNull TextView tvTeacherComment) {
    this.rootView = rootView;
    this.ivReviewStatus = ivReviewStatus;
    this.tvAssessmentResult = tvAssessmentResult;
    this.tvReviewStatus = tvReviewStatus;
    this.tvTeacherComment = tvTeacherComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomReportResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomReportResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the root picks up the parent's layout params while the inflater still
    // returns the root itself.
    View root = inflater.inflate(R.layout.custom_report_result, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomReportResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups follow this order, so a tree missing both iv_review_status and tv_teacher_comment
      // reports iv_review_status.
      id = R.id.iv_review_status;
      ImageView ivReviewStatus = rootView.findViewById(id);
      if (ivReviewStatus == null) {
        break missingId;
      }

      id = R.id.tv_assessment_result;
      TextView tvAssessmentResult = rootView.findViewById(id);
      if (tvAssessmentResult == null) {
        break missingId;
      }

      id = R.id.tv_review_status;
      TextView tvReviewStatus = rootView.findViewById(id);
      if (tvReviewStatus == null) {
        break missingId;
      }

      id = R.id.tv_teacher_comment;
      TextView tvTeacherComment = rootView.findViewById(id);
      if (tvTeacherComment == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new CustomReportResultBinding((ConstraintLayout) rootView, ivReviewStatus,
          tvAssessmentResult, tvReviewStatus, tvTeacherComment);
    }
    // Resolves the failing id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
