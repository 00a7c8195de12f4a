/*
 * Binds the item_discover_banner layout, whose root is a DiscoverBannerView containing an XBanner
 * carousel and a plain View used as a divider. inflate hands the created tree to bind, which
 * resolves banner and then divideView to build the holder, or throws naming whichever id it could
 * not find first.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverBannerView;
import com.stx.xhb.androidx.XBanner;

public final class ItemDiscoverBannerBinding implements ViewBinding {
  @NonNull
  private final DiscoverBannerView rootView;

  @NonNull
  public final XBanner banner;

  /**
   * Typed only as View, so callers get no widget-specific methods; it is still required, and
   * binding fails if it is missing.
   */
  @NonNull
  public final View divideView;

  private ItemDiscoverBannerBinding(@NonNull DiscoverBannerView rootView, @NonNull XBanner banner,
      @NonNull View divideView) {
    this.rootView = rootView;
    this.banner = banner;
    this.divideView = divideView;
  }

  @Override
  @NonNull
  public DiscoverBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    // When both ids are missing, the message names banner, since it is looked up first.
    missingId: {
      id = R.id.banner;
      XBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.divideView;
      View divideView = rootView.findViewById(id);
      if (divideView == null) {
        break missingId;
      }

      // The root must be a DiscoverBannerView, so bind cannot be pointed at a nested view of this
      // layout.
      return new ItemDiscoverBannerBinding((DiscoverBannerView) rootView, banner, divideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
