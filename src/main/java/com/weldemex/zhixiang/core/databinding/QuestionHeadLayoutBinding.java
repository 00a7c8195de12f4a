/*
 * Locates the three required TextViews of the question_head_layout layout and holds them in public
 * fields under a RelativeLayout root. Both inflate overloads inflate the layout and pass its root
 * to bind. bind is the only creator of instances and throws on the first view it cannot find.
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

import com.weldemex.zhixiang.core.R;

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
   * Private; only bind calls it, and only after every lookup has returned non-null.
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
    // attachToRoot stays false, so the returned view is this layout's root, not the parent.
    // Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.question_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionHeadLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.question_number;
      TextView questionNumber = rootView.findViewById(id);
      if (questionNumber == null) {
        break missingId;
      }

      // The lookup is scoped to rootView's subtree. This ID therefore resolves to this layout's
      // view even though QuestionAnalysisBinding looks up the same R.id.question_score_label in
      // its own layout.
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

      // The cast throws ClassCastException when the root passed in is not a RelativeLayout.
      return new QuestionHeadLayoutBinding((RelativeLayout) rootView, questionNumber,
          questionScoreLabel, questionType);
    }
    // id still holds the failing lookup's ID, for example R.id.question_type if only that view is
    // missing. It is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
