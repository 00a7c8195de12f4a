/*
 * Wraps the view inflated from item_discover_open_course in a binding whose only reference is that
 * root, typed as DiscoverOpenCourseView. Both inflate overloads end in bind, which checks for null
 * and casts, and no child views are looked up.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.app.find.widget.DiscoverOpenCourseView;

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
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent while leaving the add to the next step.
    View root = inflater.inflate(R.layout.item_discover_open_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverOpenCourseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a DiscoverOpenCourseView, or this cast throws ClassCastException.
    return new ItemDiscoverOpenCourseBinding((DiscoverOpenCourseView) rootView);
  }
}
