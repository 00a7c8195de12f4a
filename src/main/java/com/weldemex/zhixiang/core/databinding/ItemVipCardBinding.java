/*
 * Binds the item_vip_card layout, whose CardView root doubles as the cvVipLevel field. Two images
 * and two texts cover free classroom and free course, plus an icon and texts for name, price and
 * price unit. inflate builds the tree and calls bind, which takes the root itself for cvVipLevel
 * and then finds eight children in a fixed order. bind calls the constructor only when all eight
 * lookups succeed. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class ItemVipCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvVipLevel;

  @NonNull
  public final ImageView ivVipFreeClassroom;

  @NonNull
  public final ImageView ivVipFreeCourse;

  @NonNull
  public final AppCompatImageView ivVipIcon;

  @NonNull
  public final TextView tvVipFreeClassroom;

  @NonNull
  public final TextView tvVipFreeCourse;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView tvVipPriceUnit;

  private ItemVipCardBinding(@NonNull CardView rootView, @NonNull CardView cvVipLevel,
      @NonNull ImageView ivVipFreeClassroom, @NonNull ImageView ivVipFreeCourse,
      @NonNull AppCompatImageView ivVipIcon, @NonNull TextView tvVipFreeClassroom,
      @NonNull TextView tvVipFreeCourse, @NonNull TextView tvVipName,
      @NonNull TextView tvVipPrice, @NonNull TextView tvVipPriceUnit) {
    this.rootView = rootView;
    this.cvVipLevel = cvVipLevel;
    this.ivVipFreeClassroom = ivVipFreeClassroom;
    this.ivVipFreeCourse = ivVipFreeCourse;
    this.ivVipIcon = ivVipIcon;
    this.tvVipFreeClassroom = tvVipFreeClassroom;
    this.tvVipFreeCourse = tvVipFreeCourse;
    this.tvVipName = tvVipName;
    this.tvVipPrice = tvVipPrice;
    this.tvVipPriceUnit = tvVipPriceUnit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachToParent controls the separate
    // addView, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.item_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException immediately. In that case id is never read, because no break has
      // happened yet.
      CardView cvVipLevel = (CardView) rootView;

      // The remaining eight lookups run in this order. For example, if tv_vip_price is absent, six
      // views are found and dropped, and id names tv_vip_price.
      id = R.id.iv_vip_free_classroom;
      ImageView ivVipFreeClassroom = rootView.findViewById(id);
      if (ivVipFreeClassroom == null) {
        break missingId;
      }

      id = R.id.iv_vip_free_course;
      ImageView ivVipFreeCourse = rootView.findViewById(id);
      if (ivVipFreeCourse == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      AppCompatImageView ivVipIcon = rootView.findViewById(id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.tv_vip_free_classroom;
      TextView tvVipFreeClassroom = rootView.findViewById(id);
      if (tvVipFreeClassroom == null) {
        break missingId;
      }

      id = R.id.tv_vip_free_course;
      TextView tvVipFreeCourse = rootView.findViewById(id);
      if (tvVipFreeCourse == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = rootView.findViewById(id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = rootView.findViewById(id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_price_unit;
      TextView tvVipPriceUnit = rootView.findViewById(id);
      if (tvVipPriceUnit == null) {
        break missingId;
      }

      // Passes the root twice: once as rootView and once as cvVipLevel.
      return new ItemVipCardBinding((CardView) rootView, cvVipLevel, ivVipFreeClassroom,
          ivVipFreeCourse, ivVipIcon, tvVipFreeClassroom, tvVipFreeCourse, tvVipName, tvVipPrice,
          tvVipPriceUnit);
    }
    // Only a failed lookup reaches here, and each lookup stores its id before the null check, so
    // id is always the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
