/*
 * Binds the hw_include_empty_data layout, whose root LinearLayout serves as both the root and the
 * emptyDataPage field, so bind does no child lookups.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

/**
 * A view binding class for the layout 'hw_include_empty_data'
 */
public final class HwIncludeEmptyDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyDataPage;

  private HwIncludeEmptyDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyDataPage) {
    this.rootView = rootView;
    this.emptyDataPage = emptyDataPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwIncludeEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwIncludeEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_include_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwIncludeEmptyDataBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is rootView, before any
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout; the same reference
    // then fills both constructor parameters, so getRoot and emptyDataPage return one view.
    LinearLayout emptyDataPage = (LinearLayout) rootView;
    return new HwIncludeEmptyDataBinding(emptyDataPage, emptyDataPage);
  }
}
