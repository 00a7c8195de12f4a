/*
 * Wraps the menu-button item layout and holds direct references to its icon view and two text
 * views. Callers get an instance from either inflate overload, which inflates the layout and hands
 * the result to bind, or by calling bind on a view tree inflated elsewhere. bind resolves each
 * child once and passes them all to the private constructor, so an instance exists only when every
 * required child was found and later access needs no searching.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ItemCourseMenuButtonBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ESNewIconView ivMenuIcon;

  @NonNull
  public final TextView tvMenuText;

  @NonNull
  public final TextView tvNewFunctionText;

  private ItemCourseMenuButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ESNewIconView ivMenuIcon, @NonNull TextView tvMenuText,
      @NonNull TextView tvNewFunctionText) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuText = tvMenuText;
    this.tvNewFunctionText = tvNewFunctionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so layout params can be built from it; attaching
    // happens separately below, so with attachToParent true the parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.item_course_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseMenuButtonBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_menu_icon;
      ESNewIconView ivMenuIcon = rootView.findViewById(id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      TextView tvMenuText = rootView.findViewById(id);
      if (tvMenuText == null) {
        break missingId;
      }

      id = R.id.tv_new_function_text;
      TextView tvNewFunctionText = rootView.findViewById(id);
      if (tvNewFunctionText == null) {
        break missingId;
      }

      return new ItemCourseMenuButtonBinding((RelativeLayout) rootView, ivMenuIcon, tvMenuText,
          tvNewFunctionText);
    }
    // Reached only through a break, with id still holding the first ID whose lookup returned null;
    // the message carries that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
