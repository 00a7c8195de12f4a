/*
 * Holds typed references to the seven ID-carrying views of the activity_about layout, plus its
 * LinearLayout root. inflate builds the tree and hands it to bind. bind looks up each ID in a
 * fixed order and returns a filled binding only when every view is found. Otherwise it throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.weldemex.kuozhi.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.kuozhi.core.R;

/**
 * This class contains references to views which have ID in layout files.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView first;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final RelativeLayout rlAboutSchool;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView tvAboutSchool;

  @NonNull
  public final TextView tvCheckUpdate;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView first,
      @NonNull ImageView ivUpdate, @NonNull RelativeLayout rlAboutSchool,
      @NonNull RelativeLayout rlUpdate, @NonNull TextView second, @NonNull TextView tvAboutSchool,
      @NonNull TextView tvCheckUpdate) {
    this.rootView = rootView;
    this.first = first;
    this.ivUpdate = ivUpdate;
    this.rlAboutSchool = rlAboutSchool;
    this.rlUpdate = rlUpdate;
    this.second = second;
    this.tvAboutSchool = tvAboutSchool;
    this.tvCheckUpdate = tvCheckUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument inflate with no parent and no attaching, so no parent is
    // used to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is the view bind needs; attaching follows by hand when requested.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which is then reported.
    int id;
    // Lookups run in this order and stop at the first null. For example, if both first and
    // iv_update were absent, only first would be reported.
    missingId: {
      id = R.id.first;
      TextView first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.iv_update;
      ImageView ivUpdate = rootView.findViewById(id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.rl_about_school;
      RelativeLayout rlAboutSchool = rootView.findViewById(id);
      if (rlAboutSchool == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = rootView.findViewById(id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.tv_about_school;
      TextView tvAboutSchool = rootView.findViewById(id);
      if (tvAboutSchool == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = rootView.findViewById(id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the cast of the root happens here,
      // after the lookups.
      return new ActivityAboutBinding((LinearLayout) rootView, first, ivUpdate, rlAboutSchool,
          rlUpdate, second, tvAboutSchool, tvCheckUpdate);
    }
    // id still holds the ID that failed because it was declared outside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
