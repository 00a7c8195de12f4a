/*
 * Holds the question_head_layout tree: a RelativeLayout root with three TextViews whose ids are
 * question_number, question_score_label and question_type. inflate builds the tree and hands it to
 * bind. bind finds the three views in that order and throws a NullPointerException naming the
 * first id it cannot find, so a returned instance has all three fields set. The lookups search
 * only this root's tree, so an id with the same name in another layout does not affect the result.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class QuestionHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView questionNumber;

  @NonNull
  public final TextView questionScoreLabel;

  @NonNull
  public final TextView questionType;

  /**
   * Private, so bind is the only place that creates an instance, and it does so only after all
   * three views have been found.
   */
  private QuestionHeadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView questionNumber, @NonNull TextView questionScoreLabel,
      @NonNull TextView questionType) {
    this.rootView = rootView;
    this.questionNumber = questionNumber;
    this.questionScoreLabel = questionScoreLabel;
    this.questionType = questionType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root, not the parent, comes back. When attachToParent
    // is true, the parent is added to by hand and must not be null.
    View root = inflater.inflate(R.layout.question_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionHeadLayoutBinding bind(@NonNull View rootView) {
    // Remembers the id of the current lookup for the error message after the block.
    int id;
    missingId: {
      id = R.id.question_number;
      TextView questionNumber = rootView.findViewById(id);
      if (questionNumber == null) {
        break missingId;
      }

      id = R.id.question_score_label;
      TextView questionScoreLabel = rootView.findViewById(id);
      if (questionScoreLabel == null) {
        break missingId;
      }

      id = R.id.question_type;
      TextView questionType = rootView.findViewById(id);
      if (questionType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws before any binding is returned.
      return new QuestionHeadLayoutBinding((RelativeLayout) rootView, questionNumber,
          questionScoreLabel, questionType);
    }
    // For example, if question_number and question_score_label are found but question_type is not,
    // id is R.id.question_type here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
