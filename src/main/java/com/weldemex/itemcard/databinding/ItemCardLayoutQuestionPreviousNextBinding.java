/*
 * Binds item_card_layout_question_previous_next, whose root BLConstraintLayout doubles as the
 * llPreviousNextPanel field and holds three TextViews: a divider plus previous-question and
 * next-question text views. bind casts the root, resolves the three text views by id and builds
 * the binding; a missing view raises a NullPointerException naming it, and inflate always ends in
 * that same bind call.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemCardLayoutQuestionPreviousNextBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking up a child view.
   */
  @NonNull
  public final BLConstraintLayout llPreviousNextPanel;

  @NonNull
  public final TextView tvDividerLine;

  @NonNull
  public final TextView tvNextQuestion;

  @NonNull
  public final TextView tvPreviousQuestion;

  private ItemCardLayoutQuestionPreviousNextBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout llPreviousNextPanel, @NonNull TextView tvDividerLine,
      @NonNull TextView tvNextQuestion, @NonNull TextView tvPreviousQuestion) {
    this.rootView = rootView;
    this.llPreviousNextPanel = llPreviousNextPanel;
    this.tvDividerLine = tvDividerLine;
    this.tvNextQuestion = tvNextQuestion;
    this.tvPreviousQuestion = tvPreviousQuestion;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardLayoutQuestionPreviousNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardLayoutQuestionPreviousNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_card_layout_question_previous_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardLayoutQuestionPreviousNextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a BLConstraintLayout fails with ClassCastException
      // before any id is checked.
      BLConstraintLayout llPreviousNextPanel = (BLConstraintLayout) rootView;

      // Lookup order is divider, next, previous, so when both tv_next_question and
      // tv_previous_question are absent the message names tv_next_question, the first one checked.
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

      return new ItemCardLayoutQuestionPreviousNextBinding((BLConstraintLayout) rootView,
          llPreviousNextPanel, tvDividerLine, tvNextQuestion, tvPreviousQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
