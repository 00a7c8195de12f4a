/*
 * Binds the item_coupons_layout layout, a LinearLayout root with one plain View and four
 * TextViews, to typed fields. The inflate methods create the view tree and forward it to bind,
 * which resolves the children in field order and then calls the private constructor. If any child
 * is absent, bind stops at the first gap and throws NullPointerException naming that ID, so a
 * returned binding always has all five references set.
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

public final class ItemCouponsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvApplicationType;

  @NonNull
  public final TextView tvSelector;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvValidity;

  private ItemCouponsLayoutBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView tvApplicationType, @NonNull TextView tvSelector, @NonNull TextView tvType,
      @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.line = line;
    this.tvApplicationType = tvApplicationType;
    this.tvSelector = tvSelector;
    this.tvType = tvType;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for LayoutParams here; attaching is done by the addView below when
    // requested, and a true flag then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_coupons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.line;
      // No cast is applied because the field is a plain View, so any view class carrying this ID
      // is accepted and only its absence fails.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_application_type;
      TextView tvApplicationType = (TextView) rootView.findViewById(id);
      if (tvApplicationType == null) {
        break missingId;
      }

      id = R.id.tv_selector;
      TextView tvSelector = (TextView) rootView.findViewById(id);
      if (tvSelector == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_validity;
      TextView tvValidity = (TextView) rootView.findViewById(id);
      if (tvValidity == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root class throws ClassCastException here even
      // though every child was found.
      return new ItemCouponsLayoutBinding((LinearLayout) rootView, line, tvApplicationType,
          tvSelector, tvType, tvValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
