/*
 * Binds the dialog_bottom_agree_privacy layout: a LinearLayout root, exposed also as the parent
 * field, and two TextViews found by id. bind casts the root first, then looks up tv_agree and
 * tv_privacy_policy in order and throws naming the first one missing.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class DialogBottomAgreePrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same view as rootView, not a child; it comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvPrivacyPolicy;

  private DialogBottomAgreePrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parent, @NonNull TextView tvAgree, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.parent = parent;
    this.tvAgree = tvAgree;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAgreePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here is the container argument, not the field of the same name; it supplies layout
    // params and, when attachToParent is true, receives the root in the addView below.
    View root = inflater.inflate(R.layout.dialog_bottom_agree_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAgreePrivacyBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the id of the first missing one is reported.
    int id;
    missingId: {
      // Runs before any id is assigned and needs no null check; if the root is not a LinearLayout
      // the ClassCastException leaves the method before id is ever read.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      return new DialogBottomAgreePrivacyBinding((LinearLayout) rootView, parent, tvAgree,
          tvPrivacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
