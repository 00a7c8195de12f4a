/*
 * Binds the include_mine_feature_item2 layout, a LinearLayout root holding two ImageViews and two
 * ConstraintLayout rows, to final fields. Both inflate overloads end in bind, which checks the
 * four IDs in a fixed order and constructs the binding only when all are found. Otherwise it
 * throws a NullPointerException that names the first missing ID.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class IncludeMineFeatureItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout llSettingAndHelp;

  @NonNull
  public final ConstraintLayout rlPhone;

  /**
   * Private; reached only from bind once each of the four views is confirmed non-null.
   */
  private IncludeMineFeatureItem2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhone,
      @NonNull ImageView ivSetting, @NonNull ConstraintLayout llSettingAndHelp,
      @NonNull ConstraintLayout rlPhone) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.ivSetting = ivSetting;
    this.llSettingAndHelp = llSettingAndHelp;
    this.rlPhone = rlPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMineFeatureItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMineFeatureItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root LayoutParams that
    // match the parent, while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.include_mine_feature_item2, parent, false);
    // A true flag with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMineFeatureItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The order of the checks decides the report: if iv_phone and rl_phone are both absent, the
      // message names iv_phone.
      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llSettingAndHelp;
      ConstraintLayout llSettingAndHelp = rootView.findViewById(id);
      if (llSettingAndHelp == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      ConstraintLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      // The LinearLayout cast comes only here, so a root of the wrong type shows up as
      // ClassCastException after all four IDs have resolved.
      return new IncludeMineFeatureItem2Binding((LinearLayout) rootView, ivPhone, ivSetting,
          llSettingAndHelp, rlPhone);
    }
    // Converts the ID left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
