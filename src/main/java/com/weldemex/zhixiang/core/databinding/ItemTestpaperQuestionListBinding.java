/*
 * Binds the item_testpaper_question_list layout: a LinearLayout top view holding three TextViews,
 * for a question's answer, score and type. inflate creates the tree and passes it to bind. bind
 * finds each TextView by id, stops at the first one that is missing with a NullPointerException
 * that names it, and otherwise builds the binding through the private constructor.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemTestpaperQuestionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestionAnswer;

  @NonNull
  public final TextView tvQuestionScore;

  @NonNull
  public final TextView tvQuestionType;

  /**
   * Called only from bind, once all three views are known to be non-null.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestpaperQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams; attaching happens below, so the inflated row and
    // not the parent reaches bind.
    View root = inflater.inflate(R.layout.item_testpaper_question_list, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains the three ids, or the cast in the return fails.
   */
  @NonNull
  public static ItemTestpaperQuestionListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run answer, score, type; with the score and type views both absent, the message names
    // tv_question_score.
    missingId: {
      id = R.id.tv_question_answer;
      TextView tvQuestionAnswer = rootView.findViewById(id);
      if (tvQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question_score;
      TextView tvQuestionScore = rootView.findViewById(id);
      if (tvQuestionScore == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      TextView tvQuestionType = rootView.findViewById(id);
      if (tvQuestionType == null) {
        break missingId;
      }

      return new ItemTestpaperQuestionListBinding((LinearLayout) rootView, tvQuestionAnswer,
          tvQuestionScore, tvQuestionType);
    }
    // Reached only by a break, when id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
