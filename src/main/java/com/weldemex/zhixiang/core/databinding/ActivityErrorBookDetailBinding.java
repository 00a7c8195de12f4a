/*
 * Binds the activity_error_book_detail layout: a ViewPager, a tab strip, a progress bar, a
 * LinearLayout and a text view under a LinearLayout root. inflate builds the view tree and bind
 * looks up the five ids in a fixed order. It returns a binding only when all five are found, and
 * otherwise throws a NullPointerException naming the first missing id. Fields are final and
 * public, so callers read views directly without repeated lookups.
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
import androidx.viewpager.widget.ViewPager;

import com.weldemex.assessment.extensions.PagerSlidingTabStrip;
import com.weldemex.zhixiang.core.R;

public final class ActivityErrorBookDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager assessmentItemCardPager;

  /**
   * This tab strip comes from assessment.extensions, not from commonlib.extensions, so the view at
   * assessment_section_tabs must be of this class.
   */
  @NonNull
  public final PagerSlidingTabStrip assessmentSectionTabs;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as a LinearLayout; a view of another class at rl_answer_area throws ClassCastException
   * during bind.
   */
  @NonNull
  public final LinearLayout rlAnswerArea;

  @NonNull
  public final TextView tvWrongExercise;

  /**
   * Private; bind is the only way to build one, after every view is found.
   */
  private ActivityErrorBookDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager assessmentItemCardPager,
      @NonNull PagerSlidingTabStrip assessmentSectionTabs, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rlAnswerArea, @NonNull TextView tvWrongExercise) {
    this.rootView = rootView;
    this.assessmentItemCardPager = assessmentItemCardPager;
    this.assessmentSectionTabs = assessmentSectionTabs;
    this.progressBar = progressBar;
    this.rlAnswerArea = rlAnswerArea;
    this.tvWrongExercise = tvWrongExercise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only shapes layout params, and attaching is
    // done by hand. A null parent with attachToParent true throws on parent.addView.
    View root = inflater.inflate(R.layout.activity_error_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBookDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each break jumps to the throw, and id still holds the lookup that failed.
    missingId: {
      id = R.id.assessment_item_card_pager;
      ViewPager assessmentItemCardPager = rootView.findViewById(id);
      if (assessmentItemCardPager == null) {
        break missingId;
      }

      id = R.id.assessment_section_tabs;
      PagerSlidingTabStrip assessmentSectionTabs = rootView.findViewById(id);
      if (assessmentSectionTabs == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_answer_area;
      LinearLayout rlAnswerArea = rootView.findViewById(id);
      if (rlAnswerArea == null) {
        break missingId;
      }

      id = R.id.tv_wrong_exercise;
      TextView tvWrongExercise = rootView.findViewById(id);
      if (tvWrongExercise == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new ActivityErrorBookDetailBinding((LinearLayout) rootView, assessmentItemCardPager,
          assessmentSectionTabs, progressBar, rlAnswerArea, tvWrongExercise);
    }
    // If progress_bar is absent, two lookups succeeded and id is R.id.progress_bar, so the message
    // ends with a name of the form package:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
