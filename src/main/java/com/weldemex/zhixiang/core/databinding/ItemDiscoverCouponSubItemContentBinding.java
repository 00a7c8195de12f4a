/*
 * Holds typed references into the item_discover_coupon_sub_item_content layout: a
 * DiscoverCouponSubItemContentView root with an ESCouponPriceView and TextViews for expiry date,
 * limit, name and operate. Its members mirror ItemDiscoverCouponOneItemContentBinding and differ
 * only in the layout resource inflated. All construction goes through bind, which finds each child
 * in turn, casts the root and throws a NullPointerException naming the first id not present. The
 * fields are final and set once, so a binding stays pinned to the tree it was made from.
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

public final class ItemDiscoverCouponSubItemContentBinding implements ViewBinding {
  @NonNull
  private final DiscoverCouponSubItemContentView rootView;

  @NonNull
  public final ESCouponPriceView esCouponPriceView;

  /**
   * An alias for the root, not a separate child; changes made through it affect the same view that
   * getRoot() returns.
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

  private ItemDiscoverCouponSubItemContentBinding(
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
  public static ItemDiscoverCouponSubItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and its layout params from XML are not applied
    // because there is no container to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverCouponSubItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView.
    View root = inflater.inflate(R.layout.item_discover_coupon_sub_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverCouponSubItemContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // If, say, tvLimit is missing, the break happens after id was set to R.id.tvLimit, so the
    // message below names tvLimit even though the earlier views were found.
    missingId: {
      id = R.id.esCouponPriceView;
      ESCouponPriceView esCouponPriceView = rootView.findViewById(id);
      if (esCouponPriceView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up; it needs no null check because rootView has
      // already been used for a lookup without failing.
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

      return new ItemDiscoverCouponSubItemContentBinding((DiscoverCouponSubItemContentView) rootView,
          esCouponPriceView, flContent, tvExpiryDate, tvLimit, tvName, tvOperate);
    }
    // Reached only through a break above, where id holds the id of the failed lookup; that id is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
