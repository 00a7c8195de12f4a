/*
 * Wraps the item_discover_open_course layout, whose root is a DiscoverOpenCourseView; no children
 * are bound, so the binding holds just the root for getRoot. inflate creates the view and bind
 * checks and casts it.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.find.widget.DiscoverOpenCourseView;

public final class ItemDiscoverOpenCourseBinding implements ViewBinding {
  @NonNull
  private final DiscoverOpenCourseView rootView;

  private ItemDiscoverOpenCourseBinding(@NonNull DiscoverOpenCourseView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DiscoverOpenCourseView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverOpenCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverOpenCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_open_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverOpenCourseBinding bind(@NonNull View rootView) {
    // Needed because the cast below accepts null; without it a null root would yield a binding
    // whose getRoot returns null despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDiscoverOpenCourseBinding((DiscoverOpenCourseView) rootView);
  }
}
