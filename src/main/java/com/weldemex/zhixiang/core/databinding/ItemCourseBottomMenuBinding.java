/*
 * Binds the item_course_bottom_menu layout, a ConstraintLayout root holding a single
 * CourseMenuButton. Both inflate methods build the view tree and pass it to bind, which looks up
 * that one button and builds the binding through the private constructor, or throws
 * NullPointerException naming the ID when the button is absent.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.course.widget.CourseMenuButton;

public final class ItemCourseBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CourseMenuButton btnMenu;

  private ItemCourseBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CourseMenuButton btnMenu) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the returned view the menu
    // root itself, even when the caller asks for attaching.
    View root = inflater.inflate(R.layout.item_course_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBottomMenuBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnMenu;
      // Being the only lookup, a failure here always reports btnMenu; a view with this ID of
      // another class throws ClassCastException instead.
      CourseMenuButton btnMenu = (CourseMenuButton) rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      // The view given to bind must itself be a ConstraintLayout, or this cast throws.
      return new ItemCourseBottomMenuBinding((ConstraintLayout) rootView, btnMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
