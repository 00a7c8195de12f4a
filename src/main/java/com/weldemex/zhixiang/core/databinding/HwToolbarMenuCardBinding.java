/*
 * Binds the views of the hw_toolbar_menu_card layout to typed fields. The inflate overloads create
 * the view tree and hand it to bind, which finds each required child by id and either builds the
 * holder or throws naming the first absent id. The root must be a LinearLayout, and it is
 * reachable both through getRoot and through llRoot.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class HwToolbarMenuCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ESNewIconView ivBack;

  public final ImageView ivCard;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child for
   * it.
   */
  public final LinearLayout llRoot;

  public final RelativeLayout tlToolbarLayout;

  public final Toolbar toolbar;

  public final TextView tvTitle;

  private HwToolbarMenuCardBinding(LinearLayout rootView, ESNewIconView ivBack, ImageView ivCard,
      LinearLayout llRoot, RelativeLayout tlToolbarLayout, Toolbar toolbar, TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCard = ivCard;
    this.llRoot = llRoot;
    this.tlToolbarLayout = tlToolbarLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwToolbarMenuCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwToolbarMenuCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params without adding the
    // view. The add happens below only when requested, and a null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.hw_toolbar_menu_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwToolbarMenuCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, before the remaining
      // lookups run.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tl_toolbar_layout;
      RelativeLayout tlToolbarLayout = rootView.findViewById(id);
      if (tlToolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HwToolbarMenuCardBinding((LinearLayout) rootView, ivBack, ivCard, llRoot,
          tlToolbarLayout, toolbar, tvTitle);
    }
    // id still holds the last id tried, so if iv_card is absent the message ends with the name
    // resolved for it, in the form package:id/iv_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
