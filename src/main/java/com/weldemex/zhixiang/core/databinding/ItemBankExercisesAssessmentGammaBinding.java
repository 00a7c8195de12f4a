/*
 * Binds the assessment item layout: a ConstraintLayout root that doubles as clTaskInfo, with
 * status and title TextViews inside. inflate builds the tree unattached, adds it to the parent on
 * request and then calls bind. bind takes the root as clTaskInfo without a lookup, then finds
 * tv_status and tv_title in that order. The first one missing aborts bind with a
 * NullPointerException naming it.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemBankExercisesAssessmentGammaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTaskInfo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemBankExercisesAssessmentGammaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTaskInfo, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTaskInfo = clTaskInfo;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankExercisesAssessmentGammaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankExercisesAssessmentGammaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bank_exercises_assessment_gamma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankExercisesAssessmentGammaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clTaskInfo is the root itself, so it needs no null check and getRoot returns the same
      // object.
      ConstraintLayout clTaskInfo = (ConstraintLayout) rootView;

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBankExercisesAssessmentGammaBinding((ConstraintLayout) rootView, clTaskInfo,
          tvStatus, tvTitle);
    }
    // id is tv_status's if the first lookup failed, and tv_title's otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
