/*
 * Binds the item_item_bank_in_order layout, exposing its icon, title, price and original-price
 * views as typed fields. Both inflate overloads inflate the layout and then pass the root to bind.
 * bind looks up every child once and throws if any is absent, so a returned object always holds
 * four non-null views.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLConstraintLayout;

public final class ItemItemBankInOrderBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemBankIc;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ItemItemBankInOrderBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivItemBankIc, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivItemBankIc = ivItemBankIc;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItemBankInOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and stays detached, so no parent-specific layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItemBankInOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // always left to the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_item_bank_in_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItemBankInOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming the
    // first missing view, taken in the order written.
    missingId: {
      id = R.id.iv_item_bank_ic;
      ImageView ivItemBankIc = rootView.findViewById(id);
      if (ivItemBankIc == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a BLConstraintLayout. Any other root type fails
      // here with a ClassCastException.
      return new ItemItemBankInOrderBinding((BLConstraintLayout) rootView, ivItemBankIc,
          tvOriginalPrice, tvPrice, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
