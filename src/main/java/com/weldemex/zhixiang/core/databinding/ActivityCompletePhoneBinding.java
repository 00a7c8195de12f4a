/*
 * Binds the activity_complete_phone layout, whose LinearLayout root wraps one included layout
 * exposed as a nested CommonNumLayoutBinding. bind succeeds only when the common_num_layout id is
 * present; otherwise it throws a NullPointerException naming that id.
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

public final class ActivityCompletePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding for the included view, not the view itself.
   */
  @NonNull
  public final CommonNumLayoutBinding commonNumLayout;

  private ActivityCompletePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNumLayoutBinding commonNumLayout) {
    this.rootView = rootView;
    this.commonNumLayout = commonNumLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompletePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompletePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_complete_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompletePhoneBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.common_num_layout;
      // Fetched as a plain View so CommonNumLayoutBinding.bind can work on it.
      View commonNumLayout = rootView.findViewById(id);
      if (commonNumLayout == null) {
        break missingId;
      }
      CommonNumLayoutBinding binding_commonNumLayout = CommonNumLayoutBinding.bind(commonNumLayout);

      // The root is cast to LinearLayout only after the include has been found and bound.
      return new ActivityCompletePhoneBinding((LinearLayout) rootView, binding_commonNumLayout);
    }
    // Only this single id can be missing here, so the message always names common_num_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
