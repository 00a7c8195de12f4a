/*
 * Binds the views of the item_study_plan layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up each required child by id, casts it, and creates the instance only when every lookup
 * succeeds; otherwise it throws, naming the first id it could not find. The root view itself is
 * used for both the private root and the public rlItem field.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.FlowLayout;

public final class ItemStudyPlanBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; it is the very same object as
   * rlItem.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowLayout flService;

  @NonNull
  public final ImageView ivHot;

  /**
   * This is not a separate child: bind fills it by casting the root, so it and getRoot() always
   * refer to one view.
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
   * Private, so the only way to get an instance is through bind, which passes a non-null value for
   * every argument.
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
    // With a null parent, the inflater has no container to resolve the root's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent build layout parameters for the root without adding
    // it; adding is done just below. If attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.item_study_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPlanBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.fl_service;
      // findViewById checks the root and all its descendants. If a view with this id is not a
      // FlowLayout, the cast throws ClassCastException instead of the missing-id error.
      FlowLayout flService = (FlowLayout) rootView.findViewById(id);
      if (flService == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = (ImageView) rootView.findViewById(id);
      if (ivHot == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException. That happens
      // before the remaining ids are checked.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tv_class_type;
      TextView tvClassType = (TextView) rootView.findViewById(id);
      if (tvClassType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_old;
      TextView tvPriceOld = (TextView) rootView.findViewById(id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = (TextView) rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = (TextView) rootView.findViewById(id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = (TextView) rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = (TextView) rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      return new ItemStudyPlanBinding((RelativeLayout) rootView, flService, ivHot, rlItem,
          tvClassType, tvPrice, tvPriceOld, tvService, tvTask, tvTotalPrice, tvVip);
    }
    // Only reached by a break, so id still holds the lookup that failed. For example, if
    // fl_service and iv_hot exist but tv_class_type does not, the message names tv_class_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
