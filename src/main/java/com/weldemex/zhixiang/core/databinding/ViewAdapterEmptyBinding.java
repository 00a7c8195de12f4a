/*
 * Wraps a layout made of a RelativeLayout root with a logo image and a text view. bind locates
 * both children by ID, throws an exception naming the first absent one, and reuses the root as
 * llEmpty instead of searching for it. Both inflate overloads end in bind.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

/**
 * A view binding class for the layout file `R.layout.view_adapter_empty`.
 */
public final class ViewAdapterEmptyBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivEmptyLogo;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by ID.
   */
  public final RelativeLayout llEmpty;

  public final TextView tvEmptyText;

  private ViewAdapterEmptyBinding(RelativeLayout rootView, ImageView ivEmptyLogo,
      RelativeLayout llEmpty, TextView tvEmptyText) {
    this.rootView = rootView;
    this.ivEmptyLogo = ivEmptyLogo;
    this.llEmpty = llEmpty;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view binding form a layout XML resource file.
   */
  public static ViewAdapterEmptyBinding inflate(
      LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from XML are not turned into layout params,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view binding from a layout XML resource file.
   */
  public static ViewAdapterEmptyBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_adapter_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated view with a view binding class.
   */
  public static ViewAdapterEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty_logo;
      ImageView ivEmptyLogo = rootView.findViewById(id);
      if (ivEmptyLogo == null) {
        break missingId;
      }

      // Taken straight from the root, so id still holds R.id.iv_empty_logo here. A failure at the
      // next lookup reports tv_empty_text because id is reassigned first.
      RelativeLayout llEmpty = (RelativeLayout) rootView;

      id = R.id.tv_empty_text;
      TextView tvEmptyText = rootView.findViewById(id);
      if (tvEmptyText == null) {
        break missingId;
      }

      return new ViewAdapterEmptyBinding((RelativeLayout) rootView, ivEmptyLogo, llEmpty,
          tvEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
