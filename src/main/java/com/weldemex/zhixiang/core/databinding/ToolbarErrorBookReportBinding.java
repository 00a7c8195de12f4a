/*
 * Holds the close icon, toolbar and title text of a toolbar layout rooted at a LinearLayout. bind
 * looks them up in that order and either returns a binding with all three set or throws an
 * exception naming the first absent ID. Both inflate methods produce the view and delegate to
 * bind.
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
 * A view binding class for the layout file `R.layout.toolbar_error_book_report`.
 */
public final class ToolbarErrorBookReportBinding implements ViewBinding {
  /**
   * getRoot returns this with its concrete LinearLayout type, so callers can use layout-specific
   * methods without casting.
   */
  private final LinearLayout rootView;

  public final IconView ivClose;

  public final Toolbar toolbar;

  public final TextView tvTitle;

  private ToolbarErrorBookReportBinding(LinearLayout rootView, IconView ivClose, Toolbar toolbar,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view binding form a layout XML resource file.
   */
  public static ToolbarErrorBookReportBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view binding from a layout XML resource file.
   */
  public static ToolbarErrorBookReportBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false here keeps root pointing at the inflated toolbar; attaching happens on the next line
    // only when asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_error_book_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated view with a view binding class.
   */
  public static ToolbarErrorBookReportBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      IconView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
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

      return new ToolbarErrorBookReportBinding((LinearLayout) rootView, ivClose, toolbar, tvTitle);
    }
    // Reached only through a break. The message carries the resource name held in id, for example
    // the name of R.id.toolbar when the close icon was found but no toolbar was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
