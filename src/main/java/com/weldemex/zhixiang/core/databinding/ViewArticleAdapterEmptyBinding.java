/*
 * Binds a layout with a RelativeLayout root that contains a logo ImageView and a TextView, reusing
 * the root itself as the llEmpty field. bind performs two ID lookups, logo first and text second,
 * and builds the binding only when both succeed. Otherwise it throws a NullPointerException that
 * names the missing ID.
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
 * A view binding class for the layout file `R.layout.view_article_adapter_empty`.
 */
public final class ViewArticleAdapterEmptyBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView, so the view with this ID must be an ImageView or a subclass, or the
   * assignment from findViewById fails with ClassCastException.
   */
  public final ImageView ivEmptyLogo;

  public final RelativeLayout llEmpty;

  public final TextView tvEmptyText;

  private ViewArticleAdapterEmptyBinding(RelativeLayout rootView, ImageView ivEmptyLogo,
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
  public static ViewArticleAdapterEmptyBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view binding from a layout XML resource file.
   */
  public static ViewArticleAdapterEmptyBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attaching is left to the next line; a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.view_article_adapter_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated view with a view binding class.
   */
  public static ViewArticleAdapterEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty_logo;
      ImageView ivEmptyLogo = rootView.findViewById(id);
      if (ivEmptyLogo == null) {
        break missingId;
      }

      RelativeLayout llEmpty = (RelativeLayout) rootView;

      id = R.id.tv_empty_text;
      TextView tvEmptyText = rootView.findViewById(id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // rootView appears twice in the result, once as the root and once as llEmpty, because both
      // were taken from the same view.
      return new ViewArticleAdapterEmptyBinding((RelativeLayout) rootView, ivEmptyLogo, llEmpty,
          tvEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
