/*
 * Binds the item_discover_coupon layout: a DiscoverCouponView root holding a RecyclerView and a
 * title TextView. Either inflate overload builds the tree and passes it to bind, the single place
 * where instances are made. bind resolves recyclerView and then tvCouponTitle, so a binding always
 * carries both views; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverCouponView;

public final class ItemDiscoverCouponBinding implements ViewBinding {
  @NonNull
  private final DiscoverCouponView rootView;

  /**
   * Only exposed here; this binding configures nothing on the RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCouponTitle;

  private ItemDiscoverCouponBinding(@NonNull DiscoverCouponView rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCouponTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCouponTitle = tvCouponTitle;
  }

  @Override
  @NonNull
  public DiscoverCouponView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverCouponBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // A failed lookup exits the block with id still on the view that was not found, e.g.
    // tvCouponTitle when only the title is missing.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCouponTitle;
      TextView tvCouponTitle = rootView.findViewById(id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a DiscoverCouponView.
      return new ItemDiscoverCouponBinding((DiscoverCouponView) rootView, recyclerView,
          tvCouponTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
