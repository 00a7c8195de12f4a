/*
 * Binds a card item layout rooted in a LinearLayout to six typed child views: cover image, count,
 * price, title, an inner LinearLayout and a total-price text. Either inflate overload inflates the
 * layout without attaching it, optionally adds it to the parent, and passes the root to bind. bind
 * resolves the ids one after another and stops at the first one it cannot find. On that failure it
 * reports the missing resource by name; on success every field is filled once and never
 * reassigned.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class FindCardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView cardCover;

  @NonNull
  public final TextView cardNum;

  @NonNull
  public final TextView cardPrice;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout llayoutFindCardLayout;

  /**
   * Resolved last, so a layout that lacks only this id still pays for the five earlier lookups
   * before bind throws.
   */
  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Only bind calls this, and it passes each view exactly as findViewById returned it.
   */
  private FindCardItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView cardCover, @NonNull TextView cardNum, @NonNull TextView cardPrice,
      @NonNull TextView cardTitle, @NonNull LinearLayout llayoutFindCardLayout,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.cardNum = cardNum;
    this.cardPrice = cardPrice;
    this.cardTitle = cardTitle;
    this.llayoutFindCardLayout = llayoutFindCardLayout;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with false so that it returns the item's root, not the container.
    // Attaching is then done by hand only when requested, and a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.find_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindCardItemLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view is reported by name.
    int id;
    // Lookups run in the order written, and each break leaves the block at once. If card_cover and
    // tv_total_price are both absent, the message names card_cover.
    missingId: {
      id = R.id.card_cover;
      RoundedImageView cardCover = rootView.findViewById(id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.card_num;
      TextView cardNum = rootView.findViewById(id);
      if (cardNum == null) {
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

      id = R.id.llayout_find_card_layout;
      LinearLayout llayoutFindCardLayout = rootView.findViewById(id);
      if (llayoutFindCardLayout == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six children
      // were found.
      return new FindCardItemLayoutBinding((LinearLayout) rootView, cardCover, cardNum, cardPrice,
          cardTitle, llayoutFindCardLayout, tvTotalPrice);
    }
    // getResourceName gives the full name in package:id/name form, so the exception text ends in
    // something like id/card_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
