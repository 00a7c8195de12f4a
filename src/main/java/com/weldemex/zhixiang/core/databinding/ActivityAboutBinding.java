/*
 * Binds activity_about, a LinearLayout holding the rows of the about screen: three RelativeLayout
 * rows, an ESNewIconView, an image view and three TextViews. inflate creates the tree and hands
 * its root to bind, which resolves the eight ids in a fixed order and builds the binding only when
 * all are found. The first id that cannot be found ends the lookup and is named in a
 * NullPointerException, so the fields can always be used without null checks.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ESNewIconView esivMore;

  @NonNull
  public final AppCompatImageView ivUpdate;

  @NonNull
  public final RelativeLayout rlAboutSchool;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final RelativeLayout rlX5Debug;

  @NonNull
  public final TextView tvAboutSchool;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvX5Debug;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ESNewIconView esivMore,
      @NonNull AppCompatImageView ivUpdate, @NonNull RelativeLayout rlAboutSchool,
      @NonNull RelativeLayout rlUpdate, @NonNull RelativeLayout rlX5Debug,
      @NonNull TextView tvAboutSchool, @NonNull TextView tvCheckUpdate, @NonNull TextView tvX5Debug) {
    this.rootView = rootView;
    this.esivMore = esivMore;
    this.ivUpdate = ivUpdate;
    this.rlAboutSchool = rlAboutSchool;
    this.rlUpdate = rlUpdate;
    this.rlX5Debug = rlX5Debug;
    this.tvAboutSchool = tvAboutSchool;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvX5Debug = tvX5Debug;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the one combination that can never reach
    // parent.addView with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root and not the parent;
    // attaching happens by hand just after.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's arguments; when several ids are absent only
      // the first in this order is reported, e.g. if both esiv_more and tv_x5_debug are absent,
      // the message names esiv_more.
      id = R.id.esiv_more;
      ESNewIconView esivMore = rootView.findViewById(id);
      if (esivMore == null) {
        break missingId;
      }

      id = R.id.iv_update;
      AppCompatImageView ivUpdate = rootView.findViewById(id);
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

      id = R.id.rl_x5_debug;
      RelativeLayout rlX5Debug = rootView.findViewById(id);
      if (rlX5Debug == null) {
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

      id = R.id.tv_x5_debug;
      TextView tvX5Debug = rootView.findViewById(id);
      if (tvX5Debug == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast needs the layout's top
      // element to be a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, esivMore, ivUpdate, rlAboutSchool,
          rlUpdate, rlX5Debug, tvAboutSchool, tvCheckUpdate, tvX5Debug);
    }
    // getResourceName turns the numeric id that failed into its full name in package:type/entry
    // form, so the error points to the exact view in the XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
