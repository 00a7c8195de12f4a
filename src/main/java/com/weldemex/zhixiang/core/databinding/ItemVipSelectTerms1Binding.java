/*
 * Holds typed references to the views of the item_vip_select_terms1 layout: a RelativeLayout root,
 * an ImageView, a second RelativeLayout and three TextViews. Callers either call inflate, which
 * builds the layout and then calls bind, or pass an already inflated root straight to bind. bind
 * searches the view tree once per id and keeps only the references it finds, so later code reads
 * these fields instead of searching again.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemVipSelectTerms1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final RelativeLayout rlOptionRoot;

  @NonNull
  public final TextView tvNewCustomerTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTerms;

  /**
   * Private so that instances only come from bind, which has already checked that each argument
   * was found.
   */
  private ItemVipSelectTerms1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChecked,
      @NonNull RelativeLayout rlOptionRoot, @NonNull TextView tvNewCustomerTag,
      @NonNull TextView tvPrice, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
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
  public static ItemVipSelectTerms1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSelectTerms1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always false here because inflating with attach set to true would return the
    // parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.item_vip_select_terms1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSelectTerms1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if only tv_price is
      // absent, the first three succeed, id ends as R.id.tv_price and that id is reported.
      id = R.id.iv_checked;
      ImageView ivChecked = rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so this may be the root itself or a
      // descendant carrying this id.
      id = R.id.rl_option_root;
      RelativeLayout rlOptionRoot = rootView.findViewById(id);
      if (rlOptionRoot == null) {
        break missingId;
      }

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

      // The root must be a RelativeLayout. Any other type makes this cast throw ClassCastException
      // instead of the missing-view error.
      return new ItemVipSelectTerms1Binding((RelativeLayout) rootView, ivChecked, rlOptionRoot,
          tvNewCustomerTag, tvPrice, tvTerms);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
