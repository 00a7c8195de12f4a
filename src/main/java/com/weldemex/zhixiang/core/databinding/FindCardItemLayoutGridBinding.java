/*
 * Binds a grid card item layout with a FrameLayout root to twelve typed child views: the cover
 * image and its container frame, count, price, unit and title texts, an inner LinearLayout, a
 * discount label, a certificate icon and live, plan-name and VIP texts. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to the parent, and pass the root to
 * bind. bind resolves the twelve ids in a fixed order and stops at the first one missing. It then
 * throws a NullPointerException naming that id; otherwise it builds the binding with every field
 * set once.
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

public final class FindCardItemLayoutGridBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot as a FrameLayout; it is distinct from
   * flImgContainer, which bind looks up separately.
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
   * A FrameLayout inside the root that is looked up by id; it is not the root itself unless the
   * root carries the flImgContainer id.
   */
  @NonNull
  public final FrameLayout flImgContainer;

  @NonNull
  public final LinearLayout llayoutFindCardLayout;

  /**
   * Typed as the project's LabelView. The view with id lvDiscount must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LabelView lvDiscount;

  /**
   * Declared as RTextView, so the lookup in bind casts to that widget type, not to plain TextView.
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
   * Private; only bind calls it, after all twelve lookups have returned non-null views.
   */
  private FindCardItemLayoutGridBinding(@NonNull FrameLayout rootView,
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
  public static FindCardItemLayoutGridBinding inflate(@NonNull LayoutInflater inflater) {
    // The item returned here is detached, and its root layout attributes are not applied as
    // LayoutParams because there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindCardItemLayoutGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item's FrameLayout as the return value instead of the parent. The parent is
    // used only for LayoutParams unless attachToParent triggers addView, which fails on a null
    // parent.
    View root = inflater.inflate(R.layout.find_card_item_layout_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindCardItemLayoutGridBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a missing view is reported by name.
    int id;
    // The twelve lookups run in the order written, and the first null breaks out with id still
    // naming it. A layout lacking both lvDiscount (eighth) and tvLive (tenth) is reported as
    // missing lvDiscount.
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

      // Ids here mix snake_case and camelCase, and each is looked up under exactly the resource
      // name written, for example R.id.flImgContainer next to R.id.card_unit.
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

      // The value is cast to LabelView at this assignment, so a view of another class with this id
      // throws ClassCastException before the null check runs.
      id = R.id.lvDiscount;
      LabelView lvDiscount = rootView.findViewById(id);
      if (lvDiscount == null) {
        break missingId;
      }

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

      // The FrameLayout cast runs only after all twelve children are found, so a root of another
      // type throws ClassCastException, not the missing-view error.
      return new FindCardItemLayoutGridBinding((FrameLayout) rootView, cardCover, cardNum, cardPrice,
          cardTitle, cardUnit, flImgContainer, llayoutFindCardLayout, lvDiscount, tvCertificateIcon,
          tvLive, tvPlaneName, tvVipFree);
    }
    // The message carries the full resource name in package:id/name form, for instance ending in
    // id/tvPlaneName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
