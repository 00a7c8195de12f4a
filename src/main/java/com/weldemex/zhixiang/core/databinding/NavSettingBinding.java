/*
 * Binds nav_setting, a bar of three tabs. inflate produces the view and passes it to bind. bind
 * casts the root, resolves the tabs by id and returns the holder, or throws for the first tab id
 * that is missing.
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
import com.weldemex.zhixiang.core.ui.widget.WeldeMexTextBtn;

/**
 * Typed handles to the views of nav_setting. navBottomLayout is the root LinearLayout, and all
 * three tabs must be WeldeMexTextBtn.
 */
public final class NavSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navBottomLayout;

  @NonNull
  public final WeldeMexTextBtn navTabFind;

  @NonNull
  public final WeldeMexTextBtn navTabMine;

  @NonNull
  public final WeldeMexTextBtn navTabStudy;

  private NavSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navBottomLayout,
      @NonNull WeldeMexTextBtn navTabFind, @NonNull WeldeMexTextBtn navTabMine,
      @NonNull WeldeMexTextBtn navTabStudy) {
    this.rootView = rootView;
    this.navBottomLayout = navBottomLayout;
    this.navTabFind = navTabFind;
    this.navTabMine = navTabMine;
    this.navTabStudy = navTabStudy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to resolve layout params while inflating. When attachToParent is true
   * the root is added with addView, so parent must not be null.
   */
  @NonNull
  public static NavSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type throws ClassCastException before
      // the tabs are checked.
      LinearLayout navBottomLayout = (LinearLayout) rootView;

      // Tabs are checked in the order find, mine, study. If several are missing, only the first in
      // that order is named.
      id = R.id.nav_tab_find;
      WeldeMexTextBtn navTabFind = rootView.findViewById(id);
      if (navTabFind == null) {
        break missingId;
      }

      id = R.id.nav_tab_mine;
      WeldeMexTextBtn navTabMine = rootView.findViewById(id);
      if (navTabMine == null) {
        break missingId;
      }

      id = R.id.nav_tab_study;
      WeldeMexTextBtn navTabStudy = rootView.findViewById(id);
      if (navTabStudy == null) {
        break missingId;
      }

      // rootView and navBottomLayout are given the same object, so changes made through either one
      // affect the same view.
      return new NavSettingBinding((LinearLayout) rootView, navBottomLayout, navTabFind, navTabMine,
          navTabStudy);
    }
    // On a break, id is the tab id that was not found, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
