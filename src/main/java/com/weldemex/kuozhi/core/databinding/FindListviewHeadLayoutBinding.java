/*
 * Binds a layout whose root is itself the banner view pager, so the binding exposes only that root
 * and has no child fields. bind does no id lookups; it checks for null and casts.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.app.find.widget.ESBannerViewPager;

public final class FindListviewHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final ESBannerViewPager rootView;

  private FindListviewHeadLayoutBinding(@NonNull ESBannerViewPager rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ESBannerViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FindListviewHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached pager; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindListviewHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the pager itself; it is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.find_listview_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindListviewHeadLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null argument into a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new FindListviewHeadLayoutBinding((ESBannerViewPager) rootView);
  }
}
