/*
 * Binds the specs layout, whose root view is itself a SimpleInfoView, to typed fields for its five
 * text children. inflate creates the layout and calls bind. bind casts the root, finds each child
 * by id and builds the holder; if a child is absent, it throws a NullPointerException naming the
 * resource of the first one it cannot find.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.study.goods.widget.SimpleInfoView;

public final class IncludeSpecsLayoutBinding implements ViewBinding {
  @NonNull
  private final SimpleInfoView rootView;

  /**
   * Points to the same object as the private root, so simpleInfoView and getRoot() can be used
   * interchangeably.
   */
  @NonNull
  public final SimpleInfoView simpleInfoView;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDisplayPrice;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvStudentNum;

  private IncludeSpecsLayoutBinding(@NonNull SimpleInfoView rootView,
      @NonNull SimpleInfoView simpleInfoView, @NonNull TextView tvDiscount,
      @NonNull TextView tvDisplayPrice, @NonNull TextView tvGoodsTitle,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvStudentNum) {
    this.rootView = rootView;
    this.simpleInfoView = simpleInfoView;
    this.tvDiscount = tvDiscount;
    this.tvDisplayPrice = tvDisplayPrice;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvPriceUnit = tvPriceUnit;
    this.tvStudentNum = tvStudentNum;
  }

  @Override
  @NonNull
  public SimpleInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSpecsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSpecsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens on the next line, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_specs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSpecsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a SimpleInfoView throws a
      // ClassCastException rather than a missing-id error.
      SimpleInfoView simpleInfoView = (SimpleInfoView) rootView;

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_display_price;
      TextView tvDisplayPrice = rootView.findViewById(id);
      if (tvDisplayPrice == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = rootView.findViewById(id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_student_num;
      TextView tvStudentNum = rootView.findViewById(id);
      if (tvStudentNum == null) {
        break missingId;
      }

      return new IncludeSpecsLayoutBinding((SimpleInfoView) rootView, simpleInfoView, tvDiscount,
          tvDisplayPrice, tvGoodsTitle, tvPriceUnit, tvStudentNum);
    }
    // Reached only through a break, with id holding the first absent child; for example,
    // R.id.tv_price_unit if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
