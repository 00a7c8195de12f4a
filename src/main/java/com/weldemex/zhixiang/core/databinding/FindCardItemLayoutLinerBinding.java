/*
 * Binds a linear-list card item layout with a FrameLayout root to twelve typed children. These are
 * a cover image inside its own frame, title, count, price and unit texts, an inner LinearLayout, a
 * discount LabelView, a certificate RTextView and live, plan-name and VIP texts. Inflation always
 * yields the detached root first and attaches it only on request, then hands it to bind. bind
 * walks the ids in a fixed sequence and aborts at the first absent one with a NullPointerException
 * that names it. A complete set produces a binding whose fields never change afterward.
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
import com.weldemex.zhixiang.core.ui.widget.RTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FindCardItemLayoutLinerBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; the inner frame around the cover is a separate view held in
   * flImgContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView cardCover;

  @NonNull
  public final TextView cardNum;

  @NonNull
  public final TextView cardPrice;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardUnit;

  /**
   * Found by id as a descendant of the root, or as the root itself if the root happens to carry
   * this id, since findViewById checks the view it is called on too.
   */
  @NonNull
  public final FrameLayout flImgContainer;

  @NonNull
  public final LinearLayout llayoutFindCardLayout;

  /**
   * LabelView comes from the project's widget package. The view under id lvDiscount must be of
   * that class, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final LabelView lvDiscount;

  /**
   * The lookup casts to RTextView, so a plain TextView with this id fails the assignment in bind.
   */
  @NonNull
  public final RTextView tvCertificateIcon;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvPlaneName;

  @NonNull
  public final TextView tvVipFree;

  /**
   * Only bind constructs this, and only once every one of the twelve views has been found.
   */
  private FindCardItemLayoutLinerBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView cardCover, @NonNull TextView cardNum, @NonNull TextView cardPrice,
      @NonNull TextView cardTitle, @NonNull TextView cardUnit, @NonNull FrameLayout flImgContainer,
      @NonNull LinearLayout llayoutFindCardLayout, @NonNull LabelView lvDiscount,
      @NonNull RTextView tvCertificateIcon, @NonNull TextView tvLive, @NonNull TextView tvPlaneName,
      @NonNull TextView tvVipFree) {
    this.rootView = rootView;
    this.cardCover = cardCover;
    this.cardNum = cardNum;
    this.cardPrice = cardPrice;
    this.cardTitle = cardTitle;
    this.cardUnit = cardUnit;
    this.flImgContainer = flImgContainer;
    this.llayoutFindCardLayout = llayoutFindCardLayout;
    this.lvDiscount = lvDiscount;
    this.tvCertificateIcon = tvCertificateIcon;
    this.tvLive = tvLive;
    this.tvPlaneName = tvPlaneName;
    this.tvVipFree = tvVipFree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindCardItemLayoutLinerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the returned item is unattached, and the root's layout attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindCardItemLayoutLinerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item's own FrameLayout, which bind requires. The parent is
    // added to only if attachToParent is true, and a null parent then throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.find_card_item_layout_liner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindCardItemLayoutLinerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view is reported by name.
    int id;
    // Each lookup that comes back null leaves the block immediately, with id holding that view's
    // id. With card_price (third) and tvVipFree (twelfth) both missing, the exception names
    // card_price.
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

      id = R.id.card_unit;
      TextView cardUnit = rootView.findViewById(id);
      if (cardUnit == null) {
        break missingId;
      }

      // Resolved under the camelCase resource name flImgContainer, while the views before it use
      // snake_case names such as card_unit.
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

      // The assignment casts the lookup result to RTextView, so a wrong view type here throws
      // ClassCastException ahead of the null check.
      id = R.id.tvCertificateIcon;
      RTextView tvCertificateIcon = rootView.findViewById(id);
      if (tvCertificateIcon == null) {
        break missingId;
      }

      id = R.id.tvLive;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tvPlaneName;
      TextView tvPlaneName = rootView.findViewById(id);
      if (tvPlaneName == null) {
        break missingId;
      }

      id = R.id.tvVipFree;
      TextView tvVipFree = rootView.findViewById(id);
      if (tvVipFree == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point. A root of another type passes all
      // twelve lookups and then throws ClassCastException.
      return new FindCardItemLayoutLinerBinding((FrameLayout) rootView, cardCover, cardNum,
          cardPrice, cardTitle, cardUnit, flImgContainer, llayoutFindCardLayout, lvDiscount,
          tvCertificateIcon, tvLive, tvPlaneName, tvVipFree);
    }
    // getResourceName returns the name in package:id/name form, so the message ends with, for
    // example, id/tvCertificateIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
