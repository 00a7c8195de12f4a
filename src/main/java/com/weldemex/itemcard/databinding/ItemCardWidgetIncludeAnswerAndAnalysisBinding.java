/*
 * Binds the views of the answer-and-analysis layout into final fields, so callers reach them
 * without their own lookups. Either inflate overload builds
 * R.layout.item_card_widget_include_answer_and_analysis and hands its root to bind. bind finds
 * each required child by id, wraps the include_ai view in its own binding object, and only then
 * calls the private constructor. If any id is not found, bind throws a NullPointerException naming
 * the first missing id, so no instance is built with an absent view.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.components.response.view.BeanShowingTextView;

public final class ItemCardWidgetIncludeAnswerAndAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a view but the binding of the nested include, made by
   * IncludeAiAnalysisGenerateBinding.bind from the view found under R.id.include_ai; that layout's
   * children are reached through this object.
   */
  @NonNull
  public final IncludeAiAnalysisGenerateBinding includeAi;

  @NonNull
  public final RelativeLayout llAnswer;

  @NonNull
  public final BeanShowingTextView tvQuestionAnalysis;

  @NonNull
  public final TextView tvQuestionComment;

  @NonNull
  public final TextView tvQuestionScore;

  @NonNull
  public final TextView tvReferenceAnswer;

  @NonNull
  public final TextView tvReferenceAnswerText;

  @NonNull
  public final TextView tvSelectedAnswer;

  @NonNull
  public final TextView tvSelectedAnswerText;

  private ItemCardWidgetIncludeAnswerAndAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeAiAnalysisGenerateBinding includeAi, @NonNull RelativeLayout llAnswer,
      @NonNull BeanShowingTextView tvQuestionAnalysis, @NonNull TextView tvQuestionComment,
      @NonNull TextView tvQuestionScore, @NonNull TextView tvReferenceAnswer,
      @NonNull TextView tvReferenceAnswerText, @NonNull TextView tvSelectedAnswer,
      @NonNull TextView tvSelectedAnswerText) {
    this.rootView = rootView;
    this.includeAi = includeAi;
    this.llAnswer = llAnswer;
    this.tvQuestionAnalysis = tvQuestionAnalysis;
    this.tvQuestionComment = tvQuestionComment;
    this.tvQuestionScore = tvQuestionScore;
    this.tvReferenceAnswer = tvReferenceAnswer;
    this.tvReferenceAnswerText = tvReferenceAnswerText;
    this.tvSelectedAnswer = tvSelectedAnswer;
    this.tvSelectedAnswerText = tvSelectedAnswerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardWidgetIncludeAnswerAndAnalysisBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes produce no LayoutParams, so the caller
    // must supply them when adding the root elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardWidgetIncludeAnswerAndAnalysisBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes yield matching LayoutParams. Attaching
    // is done separately below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_card_widget_include_answer_and_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardWidgetIncludeAnswerAndAnalysisBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that, after a break, it still holds the id that was not
    // found. Lookups run in a fixed order, so when several views are missing only the first is
    // reported.
    int id;
    missingId: {
      id = R.id.include_ai;
      View includeAi = rootView.findViewById(id);
      if (includeAi == null) {
        break missingId;
      }
      IncludeAiAnalysisGenerateBinding binding_includeAi = IncludeAiAnalysisGenerateBinding.bind(includeAi);

      id = R.id.ll_answer;
      RelativeLayout llAnswer = rootView.findViewById(id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question_analysis;
      BeanShowingTextView tvQuestionAnalysis = rootView.findViewById(id);
      if (tvQuestionAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_question_comment;
      TextView tvQuestionComment = rootView.findViewById(id);
      if (tvQuestionComment == null) {
        break missingId;
      }

      id = R.id.tv_question_score;
      TextView tvQuestionScore = rootView.findViewById(id);
      if (tvQuestionScore == null) {
        break missingId;
      }

      id = R.id.tv_reference_answer;
      TextView tvReferenceAnswer = rootView.findViewById(id);
      if (tvReferenceAnswer == null) {
        break missingId;
      }

      id = R.id.tv_reference_answer_text;
      TextView tvReferenceAnswerText = rootView.findViewById(id);
      if (tvReferenceAnswerText == null) {
        break missingId;
      }

      id = R.id.tv_selected_answer;
      TextView tvSelectedAnswer = rootView.findViewById(id);
      if (tvSelectedAnswer == null) {
        break missingId;
      }

      id = R.id.tv_selected_answer_text;
      TextView tvSelectedAnswerText = rootView.findViewById(id);
      if (tvSelectedAnswerText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ItemCardWidgetIncludeAnswerAndAnalysisBinding((ConstraintLayout) rootView,
          binding_includeAi, llAnswer, tvQuestionAnalysis, tvQuestionComment, tvQuestionScore,
          tvReferenceAnswer, tvReferenceAnswerText, tvSelectedAnswer, tvSelectedAnswerText);
    }
    // Reached only through a break. For example, if tv_question_score is absent, id still equals
    // R.id.tv_question_score, and getResourceName turns it into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
