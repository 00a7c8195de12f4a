/*
 * Wraps the inflated error book detail layout, whose root is a LinearLayout, and exposes its
 * pager, tab strip, answer-area and result-switch containers, progress bar, exercise label and a
 * nested toolbar binding as final fields. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing root to bind. Both paths end in bind, which looks each
 * view up once and builds the instance only when all of them are present.
 */
package com.weldemex.kuozhi.core.databinding;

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
import com.weldemex.kuozhi.core.R;

public final class ActivityErrorBookDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager assessmentItemCardPager;

  @NonNull
  public final PagerSlidingTabStrip assessmentSectionTabs;

  @NonNull
  public final LinearLayout llSwitchShowResult;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rlAnswerArea;

  /**
   * Holds a separate binding built over the toolbar view found under rootView, so the toolbar's
   * own children are reached through that binding rather than through fields here.
   */
  @NonNull
  public final ToolbarErrorBookDetailBinding toolbar;

  @NonNull
  public final TextView tvExercise;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; each argument
   * is therefore non-null.
   */
  private ActivityErrorBookDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager assessmentItemCardPager,
      @NonNull PagerSlidingTabStrip assessmentSectionTabs,
      @NonNull LinearLayout llSwitchShowResult, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rlAnswerArea, @NonNull ToolbarErrorBookDetailBinding toolbar,
      @NonNull TextView tvExercise) {
    this.rootView = rootView;
    this.assessmentItemCardPager = assessmentItemCardPager;
    this.assessmentSectionTabs = assessmentSectionTabs;
    this.llSwitchShowResult = llSwitchShowResult;
    this.progressBar = progressBar;
    this.rlAnswerArea = rlAnswerArea;
    this.toolbar = toolbar;
    this.tvExercise = tvExercise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * root itself when attachToParent is true. In that case parent must be non-null, since addView
   * is called on it directly.
   */
  @NonNull
  public static ActivityErrorBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_error_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBookDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id always holds the id of the most recent one. A null
    // result breaks out of this block, so the code below names exactly the first missing view, and
    // views after it are not looked up at all.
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

      id = R.id.ll_switch_show_result;
      LinearLayout llSwitchShowResult = rootView.findViewById(id);
      if (llSwitchShowResult == null) {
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

      id = R.id.toolbar;
      // Fetched as a plain View because it is passed to ToolbarErrorBookDetailBinding.bind rather
      // than stored directly.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarErrorBookDetailBinding binding_toolbar = ToolbarErrorBookDetailBinding.bind(toolbar);

      id = R.id.tvExercise;
      TextView tvExercise = rootView.findViewById(id);
      if (tvExercise == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityErrorBookDetailBinding((LinearLayout) rootView, assessmentItemCardPager,
          assessmentSectionTabs, llSwitchShowResult, progressBar, rlAnswerArea, binding_toolbar,
          tvExercise);
    }
    // getResourceName yields the package:type/entry form, so a missing progress bar gives a
    // message ending in ":id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
