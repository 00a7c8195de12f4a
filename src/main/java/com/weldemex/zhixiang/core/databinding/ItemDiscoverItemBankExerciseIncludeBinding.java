/*
 * Binds an item bank exercise card laid out as a LinearLayout: a rounded cover image, titles, a
 * price with its unit, a hit count, three question item texts and several LinearLayout containers.
 * bind resolves thirteen children by id in a fixed order and also exposes the root as cardview, so
 * callers reach every part through final fields. The first absent child ends binding with an
 * exception naming it, and no partial binding is returned.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDiscoverItemBankExerciseIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind's implicit cast requires the view under card_cover to be a RoundedImageView.
   */
  @NonNull
  public final RoundedImageView cardCover;

  @NonNull
  public final TextView cardTitle;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout cardview;

  @NonNull
  public final LinearLayout llItemList;

  @NonNull
  public final LinearLayout llQuestionPanel;

  @NonNull
  public final LinearLayout llQuestionTitle;

  @NonNull
  public final LinearLayout llayoutMore;

  @NonNull
  public final TextView tvHitNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvQuestionItem1;

  @NonNull
  public final TextView tvQuestionItem2;

  @NonNull
  public final TextView tvQuestionItem3;

  @NonNull
  public final TextView tvTitle;

  private ItemDiscoverItemBankExerciseIncludeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView cardCover, @NonNull TextView cardTitle, @NonNull LinearLayout cardview,
      @NonNull LinearLayout llItemList, @NonNull LinearLayout llQuestionPanel,
      @NonNull LinearLayout llQuestionTitle, @NonNull LinearLayout llayoutMore,
      @NonNull TextView tvHitNum, @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvQuestionItem1, @NonNull TextView tvQuestionItem2,
      @NonNull TextView tvQuestionItem3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.cardTitle = cardTitle;
    this.cardview = cardview;
    this.llItemList = llItemList;
    this.llQuestionPanel = llQuestionPanel;
    this.llQuestionTitle = llQuestionTitle;
    this.llayoutMore = llayoutMore;
    this.tvHitNum = tvHitNum;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvQuestionItem1 = tvQuestionItem1;
    this.tvQuestionItem2 = tvQuestionItem2;
    this.tvQuestionItem3 = tvQuestionItem3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverItemBankExerciseIncludeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only for layout params, with attach always false; addView
   * then attaches on request, so attachToParent true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static ItemDiscoverItemBankExerciseIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_item_bank_exercise_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverItemBankExerciseIncludeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.card_cover;
      // findViewById's generic return is cast implicitly to RoundedImageView, so a view of another
      // class under card_cover throws ClassCastException instead of the missing-view exception.
      RoundedImageView cardCover = rootView.findViewById(id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      // The root cast sits between the card_title and ll_item_list lookups, so a root that is not
      // a LinearLayout fails here only after the first two children were found.
      LinearLayout cardview = (LinearLayout) rootView;

      id = R.id.ll_item_list;
      LinearLayout llItemList = rootView.findViewById(id);
      if (llItemList == null) {
        break missingId;
      }

      id = R.id.ll_question_panel;
      LinearLayout llQuestionPanel = rootView.findViewById(id);
      if (llQuestionPanel == null) {
        break missingId;
      }

      id = R.id.ll_question_title;
      LinearLayout llQuestionTitle = rootView.findViewById(id);
      if (llQuestionTitle == null) {
        break missingId;
      }

      id = R.id.llayout_more;
      LinearLayout llayoutMore = rootView.findViewById(id);
      if (llayoutMore == null) {
        break missingId;
      }

      id = R.id.tv_hit_num;
      TextView tvHitNum = rootView.findViewById(id);
      if (tvHitNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      // The three question items are each required; a layout with only two of them fails at
      // tv_question_item3 even though every other view is present.
      id = R.id.tv_question_item1;
      TextView tvQuestionItem1 = rootView.findViewById(id);
      if (tvQuestionItem1 == null) {
        break missingId;
      }

      id = R.id.tv_question_item2;
      TextView tvQuestionItem2 = rootView.findViewById(id);
      if (tvQuestionItem2 == null) {
        break missingId;
      }

      id = R.id.tv_question_item3;
      TextView tvQuestionItem3 = rootView.findViewById(id);
      if (tvQuestionItem3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDiscoverItemBankExerciseIncludeBinding((LinearLayout) rootView, cardCover,
          cardTitle, cardview, llItemList, llQuestionPanel, llQuestionTitle, llayoutMore, tvHitNum,
          tvPrice, tvPriceUnit, tvQuestionItem1, tvQuestionItem2, tvQuestionItem3, tvTitle);
    }
    // Example: if tv_price and tv_title are both absent, the block breaks at tv_price, the earlier
    // lookup, so id holds R.id.tv_price and the message names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
