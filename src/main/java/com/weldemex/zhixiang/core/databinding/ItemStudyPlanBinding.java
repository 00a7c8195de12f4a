/*
 * Binds the item_study_plan layout, exposing the RelativeLayout root, a FlowLayout, an ImageView,
 * the root again as rlItem, and seven TextViews. Callers inflate through the inflate overloads or
 * pass an existing root to bind. bind resolves the children by id in declaration order and reuses
 * the root for rlItem. It returns a binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id.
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
import com.weldemex.zhixiang.core.ui.widget.FlowLayout;

public final class ItemStudyPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowLayout flService;

  @NonNull
  public final ImageView ivHot;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvClassType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOld;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvVip;

  /**
   * Private, so every instance comes from bind, which never reaches this call with a null
   * argument.
   */
  private ItemStudyPlanBinding(@NonNull RelativeLayout rootView, @NonNull FlowLayout flService,
      @NonNull ImageView ivHot, @NonNull RelativeLayout rlItem, @NonNull TextView tvClassType,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceOld, @NonNull TextView tvService,
      @NonNull TextView tvTask, @NonNull TextView tvTotalPrice, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.flService = flService;
    this.ivHot = ivHot;
    this.rlItem = rlItem;
    this.tvClassType = tvClassType;
    this.tvPrice = tvPrice;
    this.tvPriceOld = tvPriceOld;
    this.tvService = tvService;
    this.tvTask = tvTask;
    this.tvTotalPrice = tvTotalPrice;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. When attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_study_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPlanBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id that was looked up last.
    int id;
    missingId: {
      id = R.id.fl_service;
      // findViewById returns the result cast to the target type. A view with this id but of
      // another class fails here with ClassCastException instead of being reported as missing.
      FlowLayout flService = rootView.findViewById(id);
      if (flService == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        break missingId;
      }

      // Taken from the root without an id lookup, so rlItem can never be the view named in the
      // missing-view message.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      // Lookups continue in declaration order. For example, if tv_price and tv_vip are both
      // missing, only tv_price is reported.
      id = R.id.tv_class_type;
      TextView tvClassType = rootView.findViewById(id);
      if (tvClassType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_old;
      TextView tvPriceOld = rootView.findViewById(id);
      if (tvPriceOld == null) {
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

      id = R.id.tv_total_price;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // Needs the root to be a RelativeLayout; the earlier cast for rlItem already fails with
      // ClassCastException otherwise.
      return new ItemStudyPlanBinding((RelativeLayout) rootView, flService, ivHot, rlItem,
          tvClassType, tvPrice, tvPriceOld, tvService, tvTask, tvTotalPrice, tvVip);
    }
    // Reached only through a break, so id holds the last id looked up, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
