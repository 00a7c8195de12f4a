/*
 * Holds references for the study-assessment item: a ConstraintLayout root reused as clTaskInfo,
 * plus status, title and to-exercises TextViews. The inflate overloads produce a detached tree,
 * optionally add it to the parent, and delegate to bind. bind checks tv_status, tv_title and
 * tv_to_exercises_btn in that order. On the first one absent it resolves that ID to its resource
 * name and throws a NullPointerException with it.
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

public final class ItemBankExercisesAssessmentStudyGammaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTaskInfo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToExercisesBtn;

  private ItemBankExercisesAssessmentStudyGammaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTaskInfo, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull TextView tvToExercisesBtn) {
    this.rootView = rootView;
    this.clTaskInfo = clTaskInfo;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvToExercisesBtn = tvToExercisesBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankExercisesAssessmentStudyGammaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankExercisesAssessmentStudyGammaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the explicit addView does it once, and a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bank_exercises_assessment_study_gamma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankExercisesAssessmentStudyGammaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken straight from the root with no lookup; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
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

      id = R.id.tv_to_exercises_btn;
      TextView tvToExercisesBtn = rootView.findViewById(id);
      if (tvToExercisesBtn == null) {
        break missingId;
      }

      // This is reached only when all three lookups found a view, so every field is non-null.
      return new ItemBankExercisesAssessmentStudyGammaBinding((ConstraintLayout) rootView,
          clTaskInfo, tvStatus, tvTitle, tvToExercisesBtn);
    }
    // Here id is whichever of the three IDs was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
