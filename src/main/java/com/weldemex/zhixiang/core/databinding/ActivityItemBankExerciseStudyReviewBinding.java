/*
 * Binds the study review layout, whose root must be a RelativeLayout. It exposes four views and
 * one nested IncludeToolbarViewBinding for the included header. Both inflate overloads hand the
 * inflated root to bind, which finds the children by id in a fixed order. Missing views are
 * reported by bind, and the private constructor is called only after every lookup succeeds.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ActivityItemBankExerciseStudyReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etReview;

  /**
   * A binding for the included header layout, not a view, so the header's children are reached
   * through this object.
   */
  @NonNull
  public final IncludeToolbarViewBinding headRlayout;

  @NonNull
  public final LinearLayout layoutStar;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private ActivityItemBankExerciseStudyReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etReview, @NonNull IncludeToolbarViewBinding headRlayout,
      @NonNull LinearLayout layoutStar, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etReview = etReview;
    this.headRlayout = headRlayout;
    this.layoutStar = layoutStar;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemBankExerciseStudyReviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemBankExerciseStudyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by inflate itself, so bind always receives the layout's root
    // rather than the parent. Attaching, when asked for, happens below.
    View root = inflater.inflate(R.layout.activity_item_bank_exercise_study_review, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBankExerciseStudyReviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Example: if tv_sure is absent, et_review, head_rlayout and layout_star have already been
    // found, id holds R.id.tv_sure when the block is left, and tv_title is never looked up.
    missingId: {
      id = R.id.et_review;
      EditText etReview = rootView.findViewById(id);
      if (etReview == null) {
        break missingId;
      }

      id = R.id.head_rlayout;
      View headRlayout = rootView.findViewById(id);
      if (headRlayout == null) {
        break missingId;
      }
      // The nested bind runs before layout_star is looked up, so any exception it throws leaves
      // this method before the remaining lookups run.
      IncludeToolbarViewBinding binding_headRlayout = IncludeToolbarViewBinding.bind(headRlayout);

      id = R.id.layout_star;
      LinearLayout layoutStar = rootView.findViewById(id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new ActivityItemBankExerciseStudyReviewBinding((RelativeLayout) rootView, etReview,
          binding_headRlayout, layoutStar, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
