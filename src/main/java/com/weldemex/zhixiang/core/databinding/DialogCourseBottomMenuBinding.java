/*
 * Binds the dialog_course_bottom_menu layout, whose root is a CoordinatorLayout, to typed
 * references for a RelativeLayout, a RecyclerView and an ESNewIconView. inflate builds the tree
 * without letting the inflater attach it, adds it to the parent when asked, then calls bind. bind
 * checks the three IDs in order and either constructs the binding or throws naming the first
 * absent ID.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class DialogCourseBottomMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout rlBottomMenuLayout;

  @NonNull
  public final RecyclerView rvBottomMenu;

  @NonNull
  public final ESNewIconView tvCloseMenu;

  private DialogCourseBottomMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout rlBottomMenuLayout, @NonNull RecyclerView rvBottomMenu,
      @NonNull ESNewIconView tvCloseMenu) {
    this.rootView = rootView;
    this.rlBottomMenuLayout = rlBottomMenuLayout;
    this.rvBottomMenu = rvBottomMenu;
    this.tvCloseMenu = tvCloseMenu;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_course_bottom_menu, parent, false);
    // Attachment happens before bind, so if bind then throws, the inflated view is already a child
    // of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_bottom_menu_layout;
      RelativeLayout rlBottomMenuLayout = rootView.findViewById(id);
      if (rlBottomMenuLayout == null) {
        break missingId;
      }

      // Lookups run in order, so when rl_bottom_menu_layout is absent too, the error names that ID
      // and this one is never searched.
      id = R.id.rvBottomMenu;
      RecyclerView rvBottomMenu = rootView.findViewById(id);
      if (rvBottomMenu == null) {
        break missingId;
      }

      id = R.id.tv_close_menu;
      ESNewIconView tvCloseMenu = rootView.findViewById(id);
      if (tvCloseMenu == null) {
        break missingId;
      }

      // The cast happens only after all three children are found; a layout whose root is not a
      // CoordinatorLayout fails here with ClassCastException.
      return new DialogCourseBottomMenuBinding((CoordinatorLayout) rootView, rlBottomMenuLayout,
          rvBottomMenu, tvCloseMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
