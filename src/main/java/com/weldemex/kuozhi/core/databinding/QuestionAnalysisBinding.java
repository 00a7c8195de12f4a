/*
 * Wraps the question_analysis layout: a RelativeLayout root that holds one ImageView, two
 * LinearLayouts and ten TextViews, all kept as final fields. Both inflate methods build the tree
 * and pass it to bind, which is also usable on an existing tree. bind finds all thirteen children
 * by id, in the alphabetical order of their id names. It stops at the first absent view with a
 * NullPointerException that names the id, so a returned instance never has a null field. Because
 * findViewById searches the whole tree below the root, each child is found wherever it sits,
 * whether inside one of the LinearLayouts or directly under the root.
 */
package com.weldemex.kuozhi.core.databinding;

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

import com.weldemex.kuozhi.core.R;

public final class QuestionAnalysisBinding implements ViewBinding {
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

  /**
   * Private, so an instance exists only after bind has found all thirteen views and passes them in
   * the same order as the fields.
   */
  private QuestionAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivQuestionResult, @NonNull LinearLayout layoutQuestionAnalysis,
      @NonNull LinearLayout layoutQuestionComments, @NonNull TextView questionAnalysis,
      @NonNull TextView questionAnalysisComments, @NonNull TextView questionAnalysisCommentsTitle,
      @NonNull TextView questionAnalysisLabel, @NonNull TextView questionMyAnswer,
      @NonNull TextView questionMyAnswerLabel, @NonNull TextView questionRightAnswer,
      @NonNull TextView questionRightAnswerLabel, @NonNull TextView questionScore,
      @NonNull TextView questionScoreLabel) {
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
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false because LayoutInflater returns the parent instead of the inflated view when
    // it attaches, and bind must receive this layout's own root. The parent, if given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.question_analysis, parent, false);
    if (attachToParent) {
      // This is only reached when attachToParent is true, and then the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionAnalysisBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id that came back null.
    int id;
    missingId: {
      id = R.id.iv_question_result;
      ImageView ivQuestionResult = rootView.findViewById(id);
      if (ivQuestionResult == null) {
        break missingId;
      }

      // The containers are checked like any other view. A layout without either one fails here,
      // even if the text views inside are present.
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

      // The answer, right-answer and score views each have a separate label view, and all of them
      // are required.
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

      // Last in the order, so it is reported only when every earlier id was found.
      id = R.id.question_score_label;
      TextView questionScoreLabel = rootView.findViewById(id);
      if (questionScoreLabel == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      return new QuestionAnalysisBinding((RelativeLayout) rootView, ivQuestionResult,
          layoutQuestionAnalysis, layoutQuestionComments, questionAnalysis,
          questionAnalysisComments, questionAnalysisCommentsTitle, questionAnalysisLabel,
          questionMyAnswer, questionMyAnswerLabel, questionRightAnswer, questionRightAnswerLabel,
          questionScore, questionScoreLabel);
    }
    // For example, if both question_my_answer and question_score are absent, the lookups stop at
    // question_my_answer, so only that id's full resource name appears in the message, and
    // question_score is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
