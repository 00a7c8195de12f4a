/*
 * Binds the item_discover_coupon_one_item_content layout, whose root is a
 * DiscoverCouponSubItemContentView holding a coupon price view and four TextViews for expiry date,
 * limit, name and an operate action. bind resolves the children by id in order and fails on the
 * first absent one. The root is exposed twice, through getRoot() and through the flContent field.
 * inflate builds the tree and feeds it to bind, so both entry points enforce the same checks, and
 * the fields and their types match ItemDiscoverCouponSubItemContentBinding, though a different
 * layout is inflated.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverCouponSubItemContentView;
import com.weldemex.zhixiang.core.ui.widget.ESCouponPriceView;

public final class ItemDiscoverCouponOneItemContentBinding implements ViewBinding {
  @NonNull
  private final DiscoverCouponSubItemContentView rootView;

  @NonNull
  public final ESCouponPriceView esCouponPriceView;

  /**
   * Refers to the same object as rootView; it is not looked up by id, so it can never be the cause
   * of a missing-view error.
   */
  @NonNull
  public final DiscoverCouponSubItemContentView flContent;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOperate;

  private ItemDiscoverCouponOneItemContentBinding(
      @NonNull DiscoverCouponSubItemContentView rootView,
      @NonNull ESCouponPriceView esCouponPriceView,
      @NonNull DiscoverCouponSubItemContentView flContent, @NonNull TextView tvExpiryDate,
      @NonNull TextView tvLimit, @NonNull TextView tvName, @NonNull TextView tvOperate) {
    this.rootView = rootView;
    this.esCouponPriceView = esCouponPriceView;
    this.flContent = flContent;
    this.tvExpiryDate = tvExpiryDate;
    this.tvLimit = tvLimit;
    this.tvName = tvName;
    this.tvOperate = tvOperate;
  }

  @Override
  @NonNull
  public DiscoverCouponSubItemContentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverCouponOneItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverCouponOneItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching; the parent only supplies layout params, and addView
    // below attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discover_coupon_one_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverCouponOneItemContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order esCouponPriceView, tvExpiryDate, tvLimit, tvName, tvOperate; the
    // first null decides which id the exception names.
    missingId: {
      id = R.id.esCouponPriceView;
      ESCouponPriceView esCouponPriceView = rootView.findViewById(id);
      if (esCouponPriceView == null) {
        break missingId;
      }

      // flContent is the root itself cast to its type, so no id is set and no null check is
      // needed; if the root is of another type, this cast throws ClassCastException before the
      // remaining lookups run.
      DiscoverCouponSubItemContentView flContent = (DiscoverCouponSubItemContentView) rootView;

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = rootView.findViewById(id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOperate;
      TextView tvOperate = rootView.findViewById(id);
      if (tvOperate == null) {
        break missingId;
      }

      // The rootView and flContent passed here are the same object.
      return new ItemDiscoverCouponOneItemContentBinding((DiscoverCouponSubItemContentView) rootView,
          esCouponPriceView, flContent, tvExpiryDate, tvLimit, tvName, tvOperate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
