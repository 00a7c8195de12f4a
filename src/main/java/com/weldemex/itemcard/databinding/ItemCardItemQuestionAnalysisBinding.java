/*
 * Binds item_card_item_question_analysis, a RelativeLayout whose descendants are a divider, a
 * result image, a review-label LinearLayout and eight TextViews for marking, answers, score and
 * review text. bind looks up these eleven ids one at a time in a fixed order and stops at the
 * first that is absent; only when all are found does it build the binding. inflate produces the
 * root from the layout and hands it to bind, so both entry points share the same checks.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;

public final class ItemCardItemQuestionAnalysisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods from it without a cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView ivQuestionResult;

  @NonNull
  public final LinearLayout llItemQuestionReviewLabel;

  @NonNull
  public final TextView questionManualMarking;

  @NonNull
  public final TextView questionMyAnswer;

  @NonNull
  public final TextView questionMyAnswerLabel;

  @NonNull
  public final TextView questionRightAnswer;

  @NonNull
  public final TextView questionRightAnswerLabel;

  @NonNull
  public final TextView questionScore;

  @NonNull
  public final TextView questionScoreLabel;

  @NonNull
  public final TextView questionTeacherReview;

  /**
   * Not a separate view: bind stores the root itself here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlItemQuestionChoiceAnalysis;

  /**
   * Receives views already checked non-null by bind; being private, it can only be reached through
   * bind.
   */
  private ItemCardItemQuestionAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerLine, @NonNull ImageView ivQuestionResult,
      @NonNull LinearLayout llItemQuestionReviewLabel, @NonNull TextView questionManualMarking,
      @NonNull TextView questionMyAnswer, @NonNull TextView questionMyAnswerLabel,
      @NonNull TextView questionRightAnswer, @NonNull TextView questionRightAnswerLabel,
      @NonNull TextView questionScore, @NonNull TextView questionScoreLabel,
      @NonNull TextView questionTeacherReview, @NonNull RelativeLayout rlItemQuestionChoiceAnalysis) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ivQuestionResult = ivQuestionResult;
    this.llItemQuestionReviewLabel = llItemQuestionReviewLabel;
    this.questionManualMarking = questionManualMarking;
    this.questionMyAnswer = questionMyAnswer;
    this.questionMyAnswerLabel = questionMyAnswerLabel;
    this.questionRightAnswer = questionRightAnswer;
    this.questionRightAnswerLabel = questionRightAnswerLabel;
    this.questionScore = questionScore;
    this.questionScoreLabel = questionScoreLabel;
    this.questionTeacherReview = questionTeacherReview;
    this.rlItemQuestionChoiceAnalysis = rlItemQuestionChoiceAnalysis;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardItemQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardItemQuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves here only as a source of layout params; attaching, when requested, happens
    // in the next step, so a null parent is accepted as long as attachToParent is false.
    View root = inflater.inflate(R.layout.item_card_item_question_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardItemQuestionAnalysisBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, then checks for null and breaks out; after a break id
    // still holds the failing id, e.g. a missing question_score ends the block with id set to
    // question_score, skipping the lookups for question_score_label and question_teacher_review.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_question_result;
      ImageView ivQuestionResult = rootView.findViewById(id);
      if (ivQuestionResult == null) {
        break missingId;
      }

      id = R.id.ll_item_question_review_label;
      LinearLayout llItemQuestionReviewLabel = rootView.findViewById(id);
      if (llItemQuestionReviewLabel == null) {
        break missingId;
      }

      id = R.id.question_manual_marking;
      TextView questionManualMarking = rootView.findViewById(id);
      if (questionManualMarking == null) {
        break missingId;
      }

      id = R.id.question_my_answer;
      TextView questionMyAnswer = rootView.findViewById(id);
      if (questionMyAnswer == null) {
        break missingId;
      }

      id = R.id.question_my_answer_label;
      TextView questionMyAnswerLabel = rootView.findViewById(id);
      if (questionMyAnswerLabel == null) {
        break missingId;
      }

      id = R.id.question_right_answer;
      TextView questionRightAnswer = rootView.findViewById(id);
      if (questionRightAnswer == null) {
        break missingId;
      }

      id = R.id.question_right_answer_label;
      TextView questionRightAnswerLabel = rootView.findViewById(id);
      if (questionRightAnswerLabel == null) {
        break missingId;
      }

      id = R.id.question_score;
      TextView questionScore = rootView.findViewById(id);
      if (questionScore == null) {
        break missingId;
      }

      id = R.id.question_score_label;
      TextView questionScoreLabel = rootView.findViewById(id);
      if (questionScoreLabel == null) {
        break missingId;
      }

      id = R.id.question_teacher_review;
      TextView questionTeacherReview = rootView.findViewById(id);
      if (questionTeacherReview == null) {
        break missingId;
      }

      // No lookup is needed for this field because the root view is the element it refers to; the
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlItemQuestionChoiceAnalysis = (RelativeLayout) rootView;

      return new ItemCardItemQuestionAnalysisBinding((RelativeLayout) rootView, dividerLine,
          ivQuestionResult, llItemQuestionReviewLabel, questionManualMarking, questionMyAnswer,
          questionMyAnswerLabel, questionRightAnswer, questionRightAnswerLabel, questionScore,
          questionScoreLabel, questionTeacherReview, rlItemQuestionChoiceAnalysis);
    }
    // Reached only through a break; the recorded id becomes a resource name of the form
    // package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
