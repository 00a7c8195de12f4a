/*
 * Binds the item_vip_header layout, a RelativeLayout holding an ESNewIconView arrow, TextViews for
 * the header and a "more" label, and a plain header View. inflate builds the tree and passes it to
 * bind, which finds the four children in order. bind creates the binding only when all four exist.
 * Otherwise it throws a NullPointerException with the first missing id's resource name.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ItemVipHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's ESNewIconView, so the view at esiv_arrow must be that class for the
   * assignment to hold.
   */
  @NonNull
  public final ESNewIconView esivArrow;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvVipHeader;

  /**
   * Declared as plain View, so any view class with id v_header is accepted.
   */
  @NonNull
  public final View vHeader;

  private ItemVipHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ESNewIconView esivArrow,
      @NonNull TextView tvMore, @NonNull TextView tvVipHeader, @NonNull View vHeader) {
    this.rootView = rootView;
    this.esivArrow = esivArrow;
    this.tvMore = tvMore;
    this.tvVipHeader = tvVipHeader;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only drives layout-param creation; attaching is done by addView and requires a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_vip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order is esiv_arrow, tv_more, tv_vip_header, v_header. If tv_vip_header is missing, the
    // arrow and "more" views are found and discarded, and id names tv_vip_header.
    missingId: {
      id = R.id.esiv_arrow;
      ESNewIconView esivArrow = rootView.findViewById(id);
      if (esivArrow == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_vip_header;
      TextView tvVipHeader = rootView.findViewById(id);
      if (tvVipHeader == null) {
        break missingId;
      }

      id = R.id.v_header;
      View vHeader = rootView.findViewById(id);
      if (vHeader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a wrong root type
      // throws ClassCastException here.
      return new ItemVipHeaderBinding((RelativeLayout) rootView, esivArrow, tvMore, tvVipHeader,
          vHeader);
    }
    // id always holds the first unresolved id when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
