/*
 * Inflates the dialog_confirm_select layout, or wraps an already inflated copy, and keeps typed
 * references to its LinearLayout root and eleven child views so callers skip their own lookups.
 * Both inflate overloads end in bind, which resolves each child by ID in a fixed order and builds
 * the instance only when every lookup succeeds. Otherwise it throws a NullPointerException naming
 * the first absent ID.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESFlowRadioGroup;

public final class DialogConfirmSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discount;

  @NonNull
  public final ESFlowRadioGroup rgType;

  @NonNull
  public final LinearLayout rlUp;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvWay;

  private DialogConfirmSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView discount,
      @NonNull ESFlowRadioGroup rgType, @NonNull LinearLayout rlUp, @NonNull TextView tvCancel,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvService, @NonNull TextView tvTask, @NonNull TextView tvValidity,
      @NonNull TextView tvVip, @NonNull TextView tvWay) {
    this.rootView = rootView;
    this.discount = discount;
    this.rgType = rgType;
    this.rlUp = rlUp;
    this.tvCancel = tvCancel;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvService = tvService;
    this.tvTask = tvTask;
    this.tvValidity = tvValidity;
    this.tvVip = tvVip;
    this.tvWay = tvWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false even when attaching, so the parent only supplies layout params for the
   * root, and the inflater returns the root rather than the parent; attaching is then done by
   * addView. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static DialogConfirmSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmSelectBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when a lookup returns null and control
    // breaks out of the labelled block, the code after it names exactly that view; if several
    // views are absent, only the first in this order is reported.
    int id;
    missingId: {
      id = R.id.discount;
      // findViewById searches rootView and its descendants, and the result is cast to TextView on
      // assignment, so a view with this ID but of another type throws ClassCastException instead
      // of the missing-view error.
      TextView discount = rootView.findViewById(id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.rg_type;
      ESFlowRadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rl_up;
      LinearLayout rlUp = rootView.findViewById(id);
      if (rlUp == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = rootView.findViewById(id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = rootView.findViewById(id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_way;
      TextView tvWay = rootView.findViewById(id);
      if (tvWay == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; rootView must itself be a LinearLayout or
      // this cast throws.
      return new DialogConfirmSelectBinding((LinearLayout) rootView, discount, rgType, rlUp,
          tvCancel, tvDiscountPrice, tvOriginalPrice, tvService, tvTask, tvValidity, tvVip, tvWay);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing tv_way
    // view gives a message ending in id/tv_way.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
