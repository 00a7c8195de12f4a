/*
 * Creates a typed view holder for the item_bank_exercises_chapter_study_gamma layout: a
 * ConstraintLayout root with three text views. inflate produces the view and calls bind. bind
 * resolves the children in order and builds the holder only if every one is present. The root is
 * stored both as rootView and as clTaskInfo.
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

public final class ItemBankExercisesChapterStudyGammaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from a cast of the root, not from findViewById, so it aliases rootView.
   */
  @NonNull
  public final ConstraintLayout clTaskInfo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain TextView, so any TextView or subclass placed at tv_to_exercises_btn binds here.
   */
  @NonNull
  public final TextView tvToExercisesBtn;

  /**
   * Private: only bind builds instances, after confirming all three children exist.
   */
  private ItemBankExercisesChapterStudyGammaBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Delegates with a null parent and no attaching, so the root's layout_ attributes are not
   * applied.
   */
  @NonNull
  public static ItemBankExercisesChapterStudyGammaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching; attachment is left to the addView below, which
   * needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemBankExercisesChapterStudyGammaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bank_exercises_chapter_study_gamma, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankExercisesChapterStudyGammaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in place for the error below.
    int id;
    // The root cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException first.
    missingId: {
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

      return new ItemBankExercisesChapterStudyGammaBinding((ConstraintLayout) rootView, clTaskInfo,
          tvStatus, tvTitle, tvToExercisesBtn);
    }
    // Reached only by a break. id then holds the last id tried, for example tv_to_exercises_btn
    // when both earlier views were found, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
