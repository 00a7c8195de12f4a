/*
 * Gives typed access to the views of layout_question_previous_next: a RelativeLayout root with
 * previous and next panels, their labels, two arrow images and a divider. The inflate overloads
 * inflate the layout and hand the root to bind. bind checks every child in a fixed order and
 * either returns the holder or throws for the first id that is missing.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class LayoutQuestionPreviousNextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final RelativeLayout llPreviousNextPanel;

  @NonNull
  public final RelativeLayout rlNextQuestion;

  @NonNull
  public final RelativeLayout rlPreviousQuestion;

  @NonNull
  public final TextView tvDividingLine;

  /**
   * Declared as ImageView despite its tv prefix. The view with this id must really be an
   * ImageView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvLeftArrow;

  @NonNull
  public final TextView tvNextQuestion;

  @NonNull
  public final TextView tvPreviousQuestion;

  /**
   * Like tvLeftArrow, this is an ImageView, and the layout must declare a compatible view type.
   */
  @NonNull
  public final ImageView tvRightArrow;

  private LayoutQuestionPreviousNextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llPreviousNextPanel, @NonNull RelativeLayout rlNextQuestion,
      @NonNull RelativeLayout rlPreviousQuestion, @NonNull TextView tvDividingLine,
      @NonNull ImageView tvLeftArrow, @NonNull TextView tvNextQuestion,
      @NonNull TextView tvPreviousQuestion, @NonNull ImageView tvRightArrow) {
    this.rootView = rootView;
    this.llPreviousNextPanel = llPreviousNextPanel;
    this.rlNextQuestion = rlNextQuestion;
    this.rlPreviousQuestion = rlPreviousQuestion;
    this.tvDividingLine = tvDividingLine;
    this.tvLeftArrow = tvLeftArrow;
    this.tvNextQuestion = tvNextQuestion;
    this.tvPreviousQuestion = tvPreviousQuestion;
    this.tvRightArrow = tvRightArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionPreviousNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. If attachToParent is true, addView does the attaching,
   * which needs a non-null parent.
   */
  @NonNull
  public static LayoutQuestionPreviousNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_question_previous_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionPreviousNextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id set to the id that was just searched. The code after the
    // block uses that id to build the message.
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails at once with
      // ClassCastException. No break can happen before id is first assigned.
      RelativeLayout llPreviousNextPanel = (RelativeLayout) rootView;

      // Lookups run next, previous, divider, left arrow, next label, previous label, right arrow.
      // With several views missing, only the earliest in this order is reported.
      id = R.id.rl_next_question;
      RelativeLayout rlNextQuestion = rootView.findViewById(id);
      if (rlNextQuestion == null) {
        break missingId;
      }

      id = R.id.rl_previous_question;
      RelativeLayout rlPreviousQuestion = rootView.findViewById(id);
      if (rlPreviousQuestion == null) {
        break missingId;
      }

      id = R.id.tv_dividing_line;
      TextView tvDividingLine = rootView.findViewById(id);
      if (tvDividingLine == null) {
        break missingId;
      }

      id = R.id.tv_left_arrow;
      ImageView tvLeftArrow = rootView.findViewById(id);
      if (tvLeftArrow == null) {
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

      id = R.id.tv_right_arrow;
      ImageView tvRightArrow = rootView.findViewById(id);
      if (tvRightArrow == null) {
        break missingId;
      }

      // rootView and llPreviousNextPanel are cast from the same view, so both fields point to one
      // object.
      return new LayoutQuestionPreviousNextBinding((RelativeLayout) rootView, llPreviousNextPanel,
          rlNextQuestion, rlPreviousQuestion, tvDividingLine, tvLeftArrow, tvNextQuestion,
          tvPreviousQuestion, tvRightArrow);
    }
    // Reached only through a break. The resource name of id, for example package:id/tv_right_arrow
    // when only that view is absent, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
