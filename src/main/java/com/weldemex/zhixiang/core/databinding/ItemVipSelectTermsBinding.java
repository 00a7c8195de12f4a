/*
 * Binds the item_vip_select_terms layout: an option container plus three TextViews. It follows the
 * same inflate-then-bind path as the variant with a check image. Here, though, the option
 * container is the layout's root rather than a view found by id, so only the three TextViews can
 * be reported missing.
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

public final class ItemVipSelectTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlOptionRoot;

  @NonNull
  public final TextView tvNewCustomerTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTerms;

  private ItemVipSelectTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlOptionRoot, @NonNull TextView tvNewCustomerTag,
      @NonNull TextView tvPrice, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.rlOptionRoot = rlOptionRoot;
    this.tvNewCustomerTag = tvNewCustomerTag;
    this.tvPrice = tvPrice;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSelectTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSelectTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to true would return the parent. So attachment is done separately,
    // and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.item_vip_select_terms, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSelectTermsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The root itself is the option container, so rlOptionRoot and getRoot() return the same
      // object. No id is set for it, and a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout rlOptionRoot = (RelativeLayout) rootView;

      // The first of the three lookups to return null decides the id in the error. For example, a
      // layout lacking both tv_price and tv_terms reports tv_price, because tv_terms is never
      // tried.
      id = R.id.tv_new_customer_tag;
      TextView tvNewCustomerTag = rootView.findViewById(id);
      if (tvNewCustomerTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      return new ItemVipSelectTermsBinding((RelativeLayout) rootView, rlOptionRoot,
          tvNewCustomerTag, tvPrice, tvTerms);
    }
    // id still holds the last id tried, which is the one that was missing. getResourceName expands
    // it to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
