/*
 * Holds typed references to the views of the text answer-and-analysis layout, whose root is a
 * LinearLayout. Either inflate overload builds
 * R.layout.item_card_widget_include_text_answer_and_analysis and passes its root to bind. bind
 * looks up nine required ids in a fixed order and turns the include_ai view into its own nested
 * binding before calling the private constructor. If any lookup returns null, bind throws a
 * NullPointerException carrying that id's resource name instead of returning a partial binding.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.weldemex.itemcard.components.response.view.BeanShowingTextView;

public final class ItemCardWidgetIncludeTextAnswerAndAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included layout rather than a plain view; it is the same binding type
   * the other answer-and-analysis layout holds under the same id.
   */
  @NonNull
  public final IncludeAiAnalysisGenerateBinding includeAi;

  @NonNull
  public final AppCompatImageView ivAnswerResult;

  @NonNull
  public final LinearLayout llTvUserAnswer;

  @NonNull
  public final BeanShowingTextView tvQuestionAnalysis;

  @NonNull
  public final TextView tvQuestionComment;

  @NonNull
  public final TextView tvQuestionScore;

  @NonNull
  public final TextView tvRightAnswer;

  @NonNull
  public final TextView tvUserAnswer;

  @NonNull
  public final TextView tvUserAnswerLabel;

  private ItemCardWidgetIncludeTextAnswerAndAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeAiAnalysisGenerateBinding includeAi,
      @NonNull AppCompatImageView ivAnswerResult, @NonNull LinearLayout llTvUserAnswer,
      @NonNull BeanShowingTextView tvQuestionAnalysis, @NonNull TextView tvQuestionComment,
      @NonNull TextView tvQuestionScore, @NonNull TextView tvRightAnswer,
      @NonNull TextView tvUserAnswer, @NonNull TextView tvUserAnswerLabel) {
    this.rootView = rootView;
    this.includeAi = includeAi;
    this.ivAnswerResult = ivAnswerResult;
    this.llTvUserAnswer = llTvUserAnswer;
    this.tvQuestionAnalysis = tvQuestionAnalysis;
    this.tvQuestionComment = tvQuestionComment;
    this.tvQuestionScore = tvQuestionScore;
    this.tvRightAnswer = tvRightAnswer;
    this.tvUserAnswer = tvUserAnswer;
    this.tvUserAnswerLabel = tvUserAnswerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardWidgetIncludeTextAnswerAndAnalysisBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from its layout attributes until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardWidgetIncludeTextAnswerAndAnalysisBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_widget_include_text_answer_and_analysis, parent, false);
    // Attaching is deferred to this step so that inflate always returns the layout's own root.
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardWidgetIncludeTextAnswerAndAnalysisBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. A break leaves it on the failing id, which the code
    // after the labeled block uses for the error message.
    int id;
    missingId: {
      id = R.id.include_ai;
      View includeAi = rootView.findViewById(id);
      if (includeAi == null) {
        break missingId;
      }
      IncludeAiAnalysisGenerateBinding binding_includeAi = IncludeAiAnalysisGenerateBinding.bind(includeAi);

      id = R.id.iv_answer_result;
      AppCompatImageView ivAnswerResult = rootView.findViewById(id);
      if (ivAnswerResult == null) {
        break missingId;
      }

      id = R.id.ll_tv_user_answer;
      LinearLayout llTvUserAnswer = rootView.findViewById(id);
      if (llTvUserAnswer == null) {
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

      id = R.id.tv_right_answer;
      TextView tvRightAnswer = rootView.findViewById(id);
      if (tvRightAnswer == null) {
        break missingId;
      }

      id = R.id.tv_user_answer;
      TextView tvUserAnswer = rootView.findViewById(id);
      if (tvUserAnswer == null) {
        break missingId;
      }

      id = R.id.tv_user_answer_label;
      TextView tvUserAnswerLabel = rootView.findViewById(id);
      if (tvUserAnswerLabel == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, matching the return type of getRoot; a
      // different root type throws ClassCastException.
      return new ItemCardWidgetIncludeTextAnswerAndAnalysisBinding((LinearLayout) rootView,
          binding_includeAi, ivAnswerResult, llTvUserAnswer, tvQuestionAnalysis, tvQuestionComment,
          tvQuestionScore, tvRightAnswer, tvUserAnswer, tvUserAnswerLabel);
    }
    // For example, if the view with R.id.tv_right_answer is absent, the six lookups before it
    // succeed and the break leaves id on that value. The message then names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
