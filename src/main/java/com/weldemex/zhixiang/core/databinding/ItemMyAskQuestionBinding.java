/*
 * Binds the item_my_ask_question layout to typed view references: inflate inflates the layout, and
 * bind finds six TextViews under the root and builds the holder through the private constructor.
 * The root must be a LinearLayout and doubles as rlayoutAskQuestionItemLayout. Lookup follows the
 * order tv_content, tv_is_elite, tv_order, tv_review_num, tv_time, tv_type, and the first absent
 * id aborts with a NullPointerException, so no holder exists with a missing view.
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

public final class ItemMyAskQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rlayoutAskQuestionItemLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIsElite;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvReviewNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Fields are final and set only here, so a holder's references never change after bind returns.
   */
  private ItemMyAskQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlayoutAskQuestionItemLayout, @NonNull TextView tvContent,
      @NonNull TextView tvIsElite, @NonNull TextView tvOrder, @NonNull TextView tvReviewNum,
      @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.rlayoutAskQuestionItemLayout = rlayoutAskQuestionItemLayout;
    this.tvContent = tvContent;
    this.tvIsElite = tvIsElite;
    this.tvOrder = tvOrder;
    this.tvReviewNum = tvReviewNum;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAskQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must place getRoot() in
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAskQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation so the returned view is the layout root, which bind needs;
    // attaching, if asked, happens on the next line.
    View root = inflater.inflate(R.layout.item_my_ask_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAskQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting before the lookups means a root of another type fails with ClassCastException, not
      // the missing-view exception.
      LinearLayout rlayoutAskQuestionItemLayout = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so these ids may sit at any depth;
      // a match of another class than TextView throws ClassCastException on assignment.
      id = R.id.tv_is_elite;
      TextView tvIsElite = rootView.findViewById(id);
      if (tvIsElite == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_review_num;
      TextView tvReviewNum = rootView.findViewById(id);
      if (tvReviewNum == null) {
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

      return new ItemMyAskQuestionBinding((LinearLayout) rootView, rlayoutAskQuestionItemLayout,
          tvContent, tvIsElite, tvOrder, tvReviewNum, tvTime, tvType);
    }
    // Reached only by a break, when id holds the first absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
