/*
 * Wraps the activity_complete_phone_conf layout, whose root is a LinearLayout, and exposes its
 * included confirm layout as a typed child binding so callers need no view lookups. Both inflate
 * overloads build the view tree and hand its root to bind. bind finds the include by id, wraps it
 * in its own binding, and throws if the include is absent.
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

public final class ActivityCompletePhoneConfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by CommonConfirmLayoutBinding.bind from the include's root view, so any view that layout
   * requires must also be present or binding fails there.
   */
  @NonNull
  public final CommonConfirmLayoutBinding commonNumLayout;

  private ActivityCompletePhoneConfBinding(@NonNull LinearLayout rootView,
      @NonNull CommonConfirmLayoutBinding commonNumLayout) {
    this.rootView = rootView;
    this.commonNumLayout = commonNumLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompletePhoneConfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompletePhoneConfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only lends its LayoutParams
    // type to the root, and any attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_complete_phone_conf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompletePhoneConfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_num_layout;
      View commonNumLayout = rootView.findViewById(id);
      if (commonNumLayout == null) {
        break missingId;
      }
      CommonConfirmLayoutBinding binding_commonNumLayout = CommonConfirmLayoutBinding.bind(commonNumLayout);

      return new ActivityCompletePhoneConfBinding((LinearLayout) rootView, binding_commonNumLayout
          );
    }
    // Runs only after the break, when id still holds the id that was not found, and turns it into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
