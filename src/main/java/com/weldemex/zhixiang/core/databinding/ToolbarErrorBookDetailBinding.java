/*
 * Exposes the close icon, toolbar, filter text and title text of a toolbar layout whose root is a
 * LinearLayout. Instances come only from bind, reached directly or through either inflate
 * overload. bind checks the four IDs in turn and throws at the first missing one, so a caller
 * holding a binding can use every field without null checks.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.assessment.widget.IconView;
import com.weldemex.zhixiang.core.R;

/**
 * A view binding class for the layout file `R.layout.toolbar_error_book_detail`.
 */
public final class ToolbarErrorBookDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IconView ivClose;

  public final Toolbar toolbar;

  public final TextView tvFilter;

  public final TextView tvTitle;

  private ToolbarErrorBookDetailBinding(LinearLayout rootView, IconView ivClose, Toolbar toolbar,
      TextView tvFilter, TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.toolbar = toolbar;
    this.tvFilter = tvFilter;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view binding form a layout XML resource file.
   */
  public static ToolbarErrorBookDetailBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view binding from a layout XML resource file.
   */
  public static ToolbarErrorBookDetailBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned View is this layout's root rather than the parent,
    // which is what bind expects to receive.
    View root = inflater.inflate(R.layout.toolbar_error_book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated view with a view binding class.
   */
  public static ToolbarErrorBookDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      IconView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // findViewById returns the first match searching from the root downward, so that view is the
      // one bound if several share this ID.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This ID is written in camel case, so the layout must declare it exactly as tvFilter or the
      // lookup returns null and bind throws.
      id = R.id.tvFilter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ToolbarErrorBookDetailBinding((LinearLayout) rootView, ivClose, toolbar, tvFilter,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
