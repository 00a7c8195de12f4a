/*
 * Binds the three text views of the item_testpaper_question_list layout, under a LinearLayout
 * root, to typed fields. The inflate overloads create the layout and pass its root to bind. bind
 * looks up the answer, score and type views by id in that order. It returns a binding only when
 * all three are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

public final class ItemTestpaperQuestionListBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast to LinearLayout in bind only after all three children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestionAnswer;

  @NonNull
  public final TextView tvQuestionScore;

  @NonNull
  public final TextView tvQuestionType;

  /**
   * Private, so every instance comes from bind with all three views non-null.
   */
  private ItemTestpaperQuestionListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQuestionAnswer, @NonNull TextView tvQuestionScore,
      @NonNull TextView tvQuestionType) {
    this.rootView = rootView;
    this.tvQuestionAnswer = tvQuestionAnswer;
    this.tvQuestionScore = tvQuestionScore;
    this.tvQuestionType = tvQuestionType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestpaperQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestpaperQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters. If attachToParent is true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.item_testpaper_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestpaperQuestionListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The lookups run in a fixed order, and each one stores its id first, so a break reports the
    // earliest absent view.
    missingId: {
      id = R.id.tv_question_answer;
      TextView tvQuestionAnswer = (TextView) rootView.findViewById(id);
      if (tvQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question_score;
      TextView tvQuestionScore = (TextView) rootView.findViewById(id);
      if (tvQuestionScore == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      TextView tvQuestionType = (TextView) rootView.findViewById(id);
      if (tvQuestionType == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even though every
      // child was found.
      return new ItemTestpaperQuestionListBinding((LinearLayout) rootView, tvQuestionAnswer,
          tvQuestionScore, tvQuestionType);
    }
    // For example, if tv_question_answer is found and tv_question_score is not, the message names
    // tv_question_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
