/*
 * Wraps the inflated question_analysis layout: it looks up thirteen required child views by ID and
 * keeps them in public final fields, so callers reach each view directly instead of searching
 * again. Instances come only from bind. Both inflate overloads call bind after inflating the
 * layout, and bind throws on the first view it cannot find. The root must be a RelativeLayout,
 * because bind casts it. Nothing here sets text or visibility; the views are only located and
 * stored.
 */
package com.weldemex.zhixiang.core.databinding;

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

import com.weldemex.zhixiang.core.R;

public final class QuestionAnalysisBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and handed out through getRoot with its
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQuestionResult;

  @NonNull
  public final LinearLayout layoutQuestionAnalysis;

  @NonNull
  public final LinearLayout layoutQuestionComments;

  @NonNull
  public final TextView questionAnalysis;

  @NonNull
  public final TextView questionAnalysisComments;

  @NonNull
  public final TextView questionAnalysisCommentsTitle;

  @NonNull
  public final TextView questionAnalysisLabel;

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

  private QuestionAnalysisBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivQuestionResult,
      @NonNull LinearLayout layoutQuestionAnalysis, @NonNull LinearLayout layoutQuestionComments,
      @NonNull TextView questionAnalysis, @NonNull TextView questionAnalysisComments,
      @NonNull TextView questionAnalysisCommentsTitle, @NonNull TextView questionAnalysisLabel,
      @NonNull TextView questionMyAnswer, @NonNull TextView questionMyAnswerLabel,
      @NonNull TextView questionRightAnswer, @NonNull TextView questionRightAnswerLabel,
      @NonNull TextView questionScore, @NonNull TextView questionScoreLabel) {
    this.rootView = rootView;
    this.ivQuestionResult = ivQuestionResult;
    this.layoutQuestionAnalysis = layoutQuestionAnalysis;
    this.layoutQuestionComments = layoutQuestionComments;
    this.questionAnalysis = questionAnalysis;
    this.questionAnalysisComments = questionAnalysisComments;
    this.questionAnalysisCommentsTitle = questionAnalysisCommentsTitle;
    this.questionAnalysisLabel = questionAnalysisLabel;
    this.questionMyAnswer = questionMyAnswer;
    this.questionMyAnswerLabel = questionMyAnswerLabel;
    this.questionRightAnswer = questionRightAnswer;
    this.questionRightAnswerLabel = questionRightAnswerLabel;
    this.questionScore = questionScore;
    this.questionScoreLabel = questionScoreLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated view gets no container-derived layout params and stays
    // detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent, if given, only supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.question_analysis, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAnalysisBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A lookup that succeeds falls through toward the return inside the block. A break jumps past
    // the return to the error path, with id still holding the ID that was not found.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names exactly the view that
      // failed. For example, if question_analysis is absent, the three earlier lookups succeed, id
      // ends as R.id.question_analysis, and the later nine views are never searched.
      id = R.id.iv_question_result;
      ImageView ivQuestionResult = rootView.findViewById(id);
      if (ivQuestionResult == null) {
        break missingId;
      }

      id = R.id.layout_question_analysis;
      LinearLayout layoutQuestionAnalysis = rootView.findViewById(id);
      if (layoutQuestionAnalysis == null) {
        break missingId;
      }

      id = R.id.layout_question_comments;
      LinearLayout layoutQuestionComments = rootView.findViewById(id);
      if (layoutQuestionComments == null) {
        break missingId;
      }

      id = R.id.question_analysis;
      TextView questionAnalysis = rootView.findViewById(id);
      if (questionAnalysis == null) {
        break missingId;
      }

      id = R.id.question_analysis_comments;
      TextView questionAnalysisComments = rootView.findViewById(id);
      if (questionAnalysisComments == null) {
        break missingId;
      }

      id = R.id.question_analysis_comments_title;
      TextView questionAnalysisCommentsTitle = rootView.findViewById(id);
      if (questionAnalysisCommentsTitle == null) {
        break missingId;
      }

      id = R.id.question_analysis_label;
      TextView questionAnalysisLabel = rootView.findViewById(id);
      if (questionAnalysisLabel == null) {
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

      // Reached only when all thirteen lookups returned non-null. The cast throws
      // ClassCastException if the given root is not a RelativeLayout, even when every child was
      // found.
      return new QuestionAnalysisBinding((RelativeLayout) rootView, ivQuestionResult,
          layoutQuestionAnalysis, layoutQuestionComments, questionAnalysis,
          questionAnalysisComments, questionAnalysisCommentsTitle, questionAnalysisLabel,
          questionMyAnswer, questionMyAnswerLabel, questionRightAnswer, questionRightAnswerLabel,
          questionScore, questionScoreLabel);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // reads like "Missing required view with ID: <package>:id/question_analysis".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
