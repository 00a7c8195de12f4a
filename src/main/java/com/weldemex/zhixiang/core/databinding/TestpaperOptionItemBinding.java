/*
 * Binds an inflated option row, rooted at a RelativeLayout, to its two text views so callers can
 * read them as fields. Every path to an instance runs through bind, which resolves the logo view
 * first and the content view second and stops at the first one it cannot find.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

/**
 * A view binding class for the layout file `R.layout.testpaper_option_item`.
 */
public final class TestpaperOptionItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Looked up as a TextView, so the view under R.id.iv_option_logo must be a TextView or a
   * subclass of it.
   */
  public final TextView ivOptionLogo;

  public final TextView tvOptionContent;

  private TestpaperOptionItemBinding(RelativeLayout rootView, TextView ivOptionLogo,
      TextView tvOptionContent) {
    this.rootView = rootView;
    this.ivOptionLogo = ivOptionLogo;
    this.tvOptionContent = tvOptionContent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view binding form a layout XML resource file.
   */
  public static TestpaperOptionItemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view binding from a layout XML resource file.
   */
  public static TestpaperOptionItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate passes a null parent here, so the root's layout attributes from
    // XML are not resolved against any container.
    View root = inflater.inflate(R.layout.testpaper_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an inflated view with a view binding class.
   */
  public static TestpaperOptionItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_option_logo;
      TextView ivOptionLogo = rootView.findViewById(id);
      if (ivOptionLogo == null) {
        break missingId;
      }

      id = R.id.tv_option_content;
      TextView tvOptionContent = rootView.findViewById(id);
      if (tvOptionContent == null) {
        break missingId;
      }

      return new TestpaperOptionItemBinding((RelativeLayout) rootView, ivOptionLogo,
          tvOptionContent);
    }
    // Reached only after a break; getResourceName turns the failing ID into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
