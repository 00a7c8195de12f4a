/*
 * Binds the toolbar-view layout: a FrameLayout root holding a MyToolBar and a divider view.
 * inflate builds the tree and calls bind. bind takes the root itself as layoutToolbarView, then
 * looks up toolBar and toolBarDivider by ID in that order. If either is absent, bind throws a
 * NullPointerException carrying the missing ID's resource name.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.MyToolBar;

public final class IncludeToolbarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutToolbarView;

  @NonNull
  public final MyToolBar toolBar;

  @NonNull
  public final View toolBarDivider;

  private IncludeToolbarViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutToolbarView, @NonNull MyToolBar toolBar,
      @NonNull View toolBarDivider) {
    this.rootView = rootView;
    this.layoutToolbarView = layoutToolbarView;
    this.toolBar = toolBar;
    this.toolBarDivider = toolBarDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_toolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarViewBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block, so a root that is not a FrameLayout fails with
    // ClassCastException before any ID lookup.
    FrameLayout layoutToolbarView = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.toolBar;
      MyToolBar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolBarDivider;
      // The divider is typed as a plain View, so any view class carrying this ID satisfies the
      // lookup.
      View toolBarDivider = rootView.findViewById(id);
      if (toolBarDivider == null) {
        break missingId;
      }

      return new IncludeToolbarViewBinding((FrameLayout) rootView, layoutToolbarView, toolBar,
          toolBarDivider);
    }
    // This line is reached only through a break. id then holds toolBarDivider's ID if the toolbar
    // was found, and toolBar's otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
