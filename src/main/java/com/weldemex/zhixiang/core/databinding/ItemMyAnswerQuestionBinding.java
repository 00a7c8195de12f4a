/*
 * Binds the item_my_answer_question layout to typed view references. Both inflate methods inflate
 * the layout and pass its root to bind, which finds six TextViews by id beneath that root and
 * hands them to the private constructor. The root must be a LinearLayout and also fills
 * rlayoutAnswerQuestionItemLayout, so that field and getRoot return the same object. A missing id
 * ends bind with a NullPointerException naming it, so a caller never receives a partly filled
 * holder.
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

public final class ItemMyAnswerQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlayoutAnswerQuestionItemLayout;

  @NonNull
  public final TextView tvContentAnswer;

  @NonNull
  public final TextView tvContentAsk;

  @NonNull
  public final TextView tvContentTxt1;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private so that every instance comes from bind after all six lookups have succeeded.
   */
  private ItemMyAnswerQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlayoutAnswerQuestionItemLayout, @NonNull TextView tvContentAnswer,
      @NonNull TextView tvContentAsk, @NonNull TextView tvContentTxt1, @NonNull TextView tvOrder,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.rlayoutAnswerQuestionItemLayout = rlayoutAnswerQuestionItemLayout;
    this.tvContentAnswer = tvContentAnswer;
    this.tvContentAsk = tvContentAsk;
    this.tvContentTxt1 = tvContentTxt1;
    this.tvOrder = tvOrder;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even when attachToParent is true, because an attaching
    // inflate returns the parent rather than the new root; the parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_my_answer_question, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAnswerQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails with ClassCastException here, before any id is
      // looked up.
      LinearLayout rlayoutAnswerQuestionItemLayout = (LinearLayout) rootView;

      // The id is set before each lookup so that a break leaves it naming the missing view; if
      // tv_content_answer is found but tv_content_ask is not, the message names tv_content_ask and
      // the later four ids are never searched.
      id = R.id.tv_content_answer;
      TextView tvContentAnswer = rootView.findViewById(id);
      if (tvContentAnswer == null) {
        break missingId;
      }

      id = R.id.tv_content_ask;
      TextView tvContentAsk = rootView.findViewById(id);
      if (tvContentAsk == null) {
        break missingId;
      }

      id = R.id.tv_content_txt1;
      TextView tvContentTxt1 = rootView.findViewById(id);
      if (tvContentTxt1 == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemMyAnswerQuestionBinding((LinearLayout) rootView, rlayoutAnswerQuestionItemLayout,
          tvContentAnswer, tvContentAsk, tvContentTxt1, tvOrder, tvTime, tvType);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
