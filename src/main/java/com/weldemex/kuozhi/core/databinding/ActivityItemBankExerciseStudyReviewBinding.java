/*
 * Binds the activity_item_bank_exercise_study_review layout, whose root is a RelativeLayout. It
 * holds an EditText, a star LinearLayout, two TextViews, and an included toolbar exposed through
 * its own IncludeToolbarViewBinding. inflate creates the views and defers to bind. bind resolves
 * each id in field order, binds the include, and either returns a filled instance or throws for
 * the first id it cannot find.
 */
package com.weldemex.kuozhi.core.databinding;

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

import com.weldemex.kuozhi.core.R;

public final class ActivityItemBankExerciseStudyReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etReview;

  /**
   * A nested binding rather than a View. The include's root is reached through
   * headRlayout.getRoot(), and its inner views through its fields.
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
    // attachToRoot stays false so bind always gets the layout root. The optional addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_item_bank_exercise_study_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemBankExerciseStudyReviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names the missing one.
    int id;
    // Each failed lookup breaks out of this block to the throw after it; only a complete run
    // returns from inside.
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
      // This runs before the remaining lookups. An exception from IncludeToolbarViewBinding.bind
      // therefore leaves this method before layout_star, tv_sure or tv_title are checked.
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

      // The cast requires a RelativeLayout root. The other arguments are all non-null, because
      // each null lookup broke out earlier.
      return new ActivityItemBankExerciseStudyReviewBinding((RelativeLayout) rootView, etReview,
          binding_headRlayout, layoutStar, tvSure, tvTitle);
    }
    // Example: a layout lacking tv_sure passes the first three checks and leaves id at
    // R.id.tv_sure, so the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
