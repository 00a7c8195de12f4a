/*
 * Binds the activity_question_favorite layout, keeping eight of its views and a nested binding for
 * the toolbar include in public final fields. inflate builds the tree and passes it to bind; bind
 * can also be called on a tree inflated elsewhere. The toolbar is found by id as a plain View and
 * handed to IncludeToolbarViewBinding.bind, so the included layout's own views are reached through
 * the toolbar field rather than through fields here. Lookups run in a fixed order, and the first
 * missing id ends binding with an exception that names it.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLConstraintLayout;

public final class ActivityQuestionFavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLConstraintLayout llQuestionSlider;

  @NonNull
  public final RelativeLayout rlQuestions;

  /**
   * Holds a binding object, not a view; the included layout's root is reached through
   * toolbar.getRoot().
   */
  @NonNull
  public final IncludeToolbarViewBinding toolbar;

  @NonNull
  public final TextView tvDividerLine;

  @NonNull
  public final TextView tvNextQuestion;

  @NonNull
  public final TextView tvPreviousQuestion;

  @NonNull
  public final TextView tvQuestionCount;

  @NonNull
  public final TextView tvQuestionCurrentIndex;

  @NonNull
  public final ViewPager2 vpSearchResult;

  /**
   * Private; instances come only from bind, once every lookup and the nested toolbar bind have
   * succeeded.
   */
  private ActivityQuestionFavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull BLConstraintLayout llQuestionSlider, @NonNull RelativeLayout rlQuestions,
      @NonNull IncludeToolbarViewBinding toolbar, @NonNull TextView tvDividerLine,
      @NonNull TextView tvNextQuestion, @NonNull TextView tvPreviousQuestion,
      @NonNull TextView tvQuestionCount, @NonNull TextView tvQuestionCurrentIndex,
      @NonNull ViewPager2 vpSearchResult) {
    this.rootView = rootView;
    this.llQuestionSlider = llQuestionSlider;
    this.rlQuestions = rlQuestions;
    this.toolbar = toolbar;
    this.tvDividerLine = tvDividerLine;
    this.tvNextQuestion = tvNextQuestion;
    this.tvPreviousQuestion = tvPreviousQuestion;
    this.tvQuestionCount = tvQuestionCount;
    this.tvQuestionCurrentIndex = tvQuestionCurrentIndex;
    this.vpSearchResult = vpSearchResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root; parent only supplies layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.activity_question_favorite, parent, false);
    // Asking to attach with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionFavoriteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the last id tried; if tv_next_question is absent, for example, the message
    // names tv_next_question even though the four lookups before it succeeded.
    missingId: {
      id = R.id.ll_question_slider;
      BLConstraintLayout llQuestionSlider = rootView.findViewById(id);
      if (llQuestionSlider == null) {
        break missingId;
      }

      id = R.id.rl_questions;
      RelativeLayout rlQuestions = rootView.findViewById(id);
      if (rlQuestions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include's root is fetched as a plain View of whatever class it has, and only the
      // nested binding gives it a typed wrapper.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids here are checked; anything it throws
      // propagates straight out, and the message built below is then not used.
      IncludeToolbarViewBinding binding_toolbar = IncludeToolbarViewBinding.bind(toolbar);

      id = R.id.tv_divider_line;
      TextView tvDividerLine = rootView.findViewById(id);
      if (tvDividerLine == null) {
        break missingId;
      }

      id = R.id.tv_next_question;
      TextView tvNextQuestion = rootView.findViewById(id);
      if (tvNextQuestion == null) {
        break missingId;
      }

      id = R.id.tv_previous_question;
      TextView tvPreviousQuestion = rootView.findViewById(id);
      if (tvPreviousQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question_count;
      TextView tvQuestionCount = rootView.findViewById(id);
      if (tvQuestionCount == null) {
        break missingId;
      }

      id = R.id.tv_question_currentIndex;
      TextView tvQuestionCurrentIndex = rootView.findViewById(id);
      if (tvQuestionCurrentIndex == null) {
        break missingId;
      }

      id = R.id.vp_search_result;
      ViewPager2 vpSearchResult = rootView.findViewById(id);
      if (vpSearchResult == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a RelativeLayout, otherwise a
      // ClassCastException is thrown here after all lookups passed.
      return new ActivityQuestionFavoriteBinding((RelativeLayout) rootView, llQuestionSlider,
          rlQuestions, binding_toolbar, tvDividerLine, tvNextQuestion, tvPreviousQuestion,
          tvQuestionCount, tvQuestionCurrentIndex, vpSearchResult);
    }
    // Reached only after a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
