/*
 * Gives typed access to the seven named child views of item_goods_recommend_layout_grid, under a
 * FrameLayout root. The inflate overloads create the tree and defer to bind, which looks up every
 * child by id in a fixed order and throws on the first absent one, so any holder that is returned
 * has all fields set. Callers then fill the cover image, title, price, unit and discount label
 * through the public fields.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.LabelView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Generated class from view binding for layout <code>item_goods_recommend_layout_grid</code>
 */
public final class ItemGoodsRecommendLayoutGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView cardCover;

  @NonNull
  public final TextView cardPrice;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardUnit;

  @NonNull
  public final FrameLayout flImgContainer;

  @NonNull
  public final LinearLayout llayoutFindCardLayout;

  @NonNull
  public final LabelView lvDiscount;

  private ItemGoodsRecommendLayoutGridBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView cardCover, @NonNull TextView cardPrice,
      @NonNull TextView cardTitle, @NonNull TextView cardUnit, @NonNull FrameLayout flImgContainer,
      @NonNull LinearLayout llayoutFindCardLayout, @NonNull LabelView lvDiscount) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.cardPrice = cardPrice;
    this.cardTitle = cardTitle;
    this.cardUnit = cardUnit;
    this.flImgContainer = flImgContainer;
    this.llayoutFindCardLayout = llayoutFindCardLayout;
    this.lvDiscount = lvDiscount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsRecommendLayoutGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsRecommendLayoutGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching while still letting the parent supply layout
    // parameters; addView below attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_goods_recommend_layout_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsRecommendLayoutGridBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup breaks out of this labelled block on null, and only a complete set of views
    // reaches the return inside it. Example: if card_cover is found but card_price is not, id
    // stays R.id.card_price and the exception names card_price.
    missingId: {
      id = R.id.card_cover;
      // findViewById searches the root and all of its descendants; a view under this id of another
      // type throws ClassCastException instead of breaking.
      RoundedImageView cardCover = rootView.findViewById(id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.card_price;
      TextView cardPrice = rootView.findViewById(id);
      if (cardPrice == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.card_unit;
      TextView cardUnit = rootView.findViewById(id);
      if (cardUnit == null) {
        break missingId;
      }

      id = R.id.flImgContainer;
      FrameLayout flImgContainer = rootView.findViewById(id);
      if (flImgContainer == null) {
        break missingId;
      }

      id = R.id.llayout_find_card_layout;
      LinearLayout llayoutFindCardLayout = rootView.findViewById(id);
      if (llayoutFindCardLayout == null) {
        break missingId;
      }

      id = R.id.lvDiscount;
      LabelView lvDiscount = rootView.findViewById(id);
      if (lvDiscount == null) {
        break missingId;
      }

      // The root cast assumes the layout's root element is a FrameLayout.
      return new ItemGoodsRecommendLayoutGridBinding((FrameLayout) rootView, cardCover, cardPrice,
          cardTitle, cardUnit, flImgContainer, llayoutFindCardLayout, lvDiscount);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
