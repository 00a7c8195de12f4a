/*
 * Binds the activity_base layout, exposing an ESNewIconView, an ESContentLoadingLayout, a
 * RelativeLayout, an androidx Toolbar and a TextView. The LinearLayout root is exposed both
 * through getRoot and as llRoot. inflate builds the tree and passes it to bind. bind looks up the
 * other five views in a fixed order and throws naming the first one missing.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.widget.ESContentLoadingLayout;
import com.weldemex.kuozhi.core.ui.widget.ESNewIconView;

/**
 * This class contains references to views which have ID in layout files.
 */
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ESNewIconView ivBack;

  /**
   * Same object as rootView: bind takes it by casting the root rather than looking it up, so it
   * never triggers the missing-view error.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ESContentLoadingLayout loadingInToolbar;

  @NonNull
  public final RelativeLayout tlToolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityBaseBinding(@NonNull LinearLayout rootView, @NonNull ESNewIconView ivBack,
      @NonNull LinearLayout llRoot, @NonNull ESContentLoadingLayout loadingInToolbar,
      @NonNull RelativeLayout tlToolbarLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llRoot = llRoot;
    this.loadingInToolbar = loadingInToolbar;
    this.tlToolbarLayout = tlToolbarLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root then has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // while still returning the root itself to bind.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      ESNewIconView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // No lookup or null check is done for this one. The cast runs here, before the remaining
      // lookups, so a non-LinearLayout root throws ClassCastException even when later views are
      // also missing.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.loading_in_toolbar;
      ESContentLoadingLayout loadingInToolbar = rootView.findViewById(id);
      if (loadingInToolbar == null) {
        break missingId;
      }

      id = R.id.tl_toolbar_layout;
      RelativeLayout tlToolbarLayout = rootView.findViewById(id);
      if (tlToolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result of findViewById is assigned to the androidx.appcompat Toolbar type, so the
      // layout element with this ID must be that class or a subclass, or a ClassCastException is
      // thrown.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here; rootView and llRoot end up holding the same object.
      return new ActivityBaseBinding((LinearLayout) rootView, ivBack, llRoot, loadingInToolbar,
          tlToolbarLayout, toolbar, tvTitle);
    }
    // If, for example, both tl_toolbar_layout and tv_title are absent, id holds tl_toolbar_layout
    // because the break happened at that earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
