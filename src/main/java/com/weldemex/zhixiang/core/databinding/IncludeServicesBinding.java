/*
 * Binds the include_services layout, whose root is a ServicesView, to final fields for one
 * LinearLayout, four RelativeLayout rows, eight TextViews and one ImageView, plus the root itself.
 * The inflate overloads produce that root and pass it to bind, which resolves the IDs in a fixed
 * order and builds the binding only when all succeed. The root is exposed twice, through getRoot
 * and through serviceView, and both hold the same object. A missing ID ends the lookup with a
 * NullPointerException naming it, and a root that is not a ServicesView fails with
 * ClassCastException partway through the lookups.
 */
package com.weldemex.zhixiang.core.databinding;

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

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.goods.widget.ServicesView;

public final class IncludeServicesBinding implements ViewBinding {
  /**
   * Typed as ServicesView so getRoot returns the custom root without a cast.
   */
  @NonNull
  private final ServicesView rootView;

  @NonNull
  public final LinearLayout llItemService;

  @NonNull
  public final RelativeLayout rlCertificate;

  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final RelativeLayout rlSpecs;

  @NonNull
  public final RelativeLayout rlVip;

  /**
   * The same object as rootView: bind assigns it from the root itself rather than from an ID
   * lookup.
   */
  @NonNull
  public final ServicesView serviceView;

  @NonNull
  public final TextView tvCertificateLabel;

  @NonNull
  public final TextView tvCertificateName;

  @NonNull
  public final TextView tvCoursePlanLabel;

  @NonNull
  public final TextView tvCoursePlanName;

  @NonNull
  public final TextView tvServiceLabel;

  @NonNull
  public final TextView tvUsageLabel;

  @NonNull
  public final TextView tvUsageMode;

  /**
   * Despite the tv prefix this field is an ImageView, and bind looks it up as one.
   */
  @NonNull
  public final ImageView tvVipIcon;

  @NonNull
  public final TextView tvVipName;

  /**
   * Private, so bind is the only caller; it stores views that bind has already checked.
   */
  private IncludeServicesBinding(@NonNull ServicesView rootView,
      @NonNull LinearLayout llItemService, @NonNull RelativeLayout rlCertificate,
      @NonNull RelativeLayout rlService, @NonNull RelativeLayout rlSpecs,
      @NonNull RelativeLayout rlVip, @NonNull ServicesView serviceView,
      @NonNull TextView tvCertificateLabel, @NonNull TextView tvCertificateName,
      @NonNull TextView tvCoursePlanLabel, @NonNull TextView tvCoursePlanName,
      @NonNull TextView tvServiceLabel, @NonNull TextView tvUsageLabel,
      @NonNull TextView tvUsageMode, @NonNull ImageView tvVipIcon, @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.llItemService = llItemService;
    this.rlCertificate = rlCertificate;
    this.rlService = rlService;
    this.rlSpecs = rlSpecs;
    this.rlVip = rlVip;
    this.serviceView = serviceView;
    this.tvCertificateLabel = tvCertificateLabel;
    this.tvCertificateName = tvCertificateName;
    this.tvCoursePlanLabel = tvCoursePlanLabel;
    this.tvCoursePlanName = tvCoursePlanName;
    this.tvServiceLabel = tvServiceLabel;
    this.tvUsageLabel = tvUsageLabel;
    this.tvUsageMode = tvUsageMode;
    this.tvVipIcon = tvVipIcon;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public ServicesView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to shape LayoutParams; attaching is done separately below, so root is
    // always the layout root.
    View root = inflater.inflate(R.layout.include_services, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeServicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The order of the checks decides the report: if rl_specs and tv_usage_mode were both
      // absent, rl_specs would be named because it is checked earlier.
      id = R.id.ll_item_service;
      LinearLayout llItemService = rootView.findViewById(id);
      if (llItemService == null) {
        break missingId;
      }

      id = R.id.rl_certificate;
      RelativeLayout rlCertificate = rootView.findViewById(id);
      if (rlCertificate == null) {
        break missingId;
      }

      id = R.id.rl_service;
      RelativeLayout rlService = rootView.findViewById(id);
      if (rlService == null) {
        break missingId;
      }

      id = R.id.rl_specs;
      RelativeLayout rlSpecs = rootView.findViewById(id);
      if (rlSpecs == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = rootView.findViewById(id);
      if (rlVip == null) {
        break missingId;
      }

      // The ServicesView cast happens here, after the five layout lookups and before the TextView
      // lookups. A root of another class therefore throws ClassCastException only when the first
      // five IDs were found; if one of those is missing, the NullPointerException for it comes
      // first.
      ServicesView serviceView = (ServicesView) rootView;

      id = R.id.tv_certificate_label;
      TextView tvCertificateLabel = rootView.findViewById(id);
      if (tvCertificateLabel == null) {
        break missingId;
      }

      id = R.id.tv_certificate_name;
      TextView tvCertificateName = rootView.findViewById(id);
      if (tvCertificateName == null) {
        break missingId;
      }

      id = R.id.tv_course_plan_label;
      TextView tvCoursePlanLabel = rootView.findViewById(id);
      if (tvCoursePlanLabel == null) {
        break missingId;
      }

      id = R.id.tv_course_plan_name;
      TextView tvCoursePlanName = rootView.findViewById(id);
      if (tvCoursePlanName == null) {
        break missingId;
      }

      id = R.id.tv_service_label;
      TextView tvServiceLabel = rootView.findViewById(id);
      if (tvServiceLabel == null) {
        break missingId;
      }

      id = R.id.tv_usage_label;
      TextView tvUsageLabel = rootView.findViewById(id);
      if (tvUsageLabel == null) {
        break missingId;
      }

      id = R.id.tv_usage_mode;
      TextView tvUsageMode = rootView.findViewById(id);
      if (tvUsageMode == null) {
        break missingId;
      }

      id = R.id.tv_vip_icon;
      // Assigned to an ImageView, so a view of another class under tv_vip_icon makes this
      // assignment throw ClassCastException.
      ImageView tvVipIcon = rootView.findViewById(id);
      if (tvVipIcon == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = rootView.findViewById(id);
      if (tvVipName == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root is cast again, giving the same
      // object already held in serviceView.
      return new IncludeServicesBinding((ServicesView) rootView, llItemService, rlCertificate,
          rlService, rlSpecs, rlVip, serviceView, tvCertificateLabel, tvCertificateName,
          tvCoursePlanLabel, tvCoursePlanName, tvServiceLabel, tvUsageLabel, tvUsageMode, tvVipIcon,
          tvVipName);
    }
    // Converts the ID left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
