/*
 * Inflates fragment_find_password_by_mail and gathers its child views into final fields through
 * bind, which both inflate overloads call. Instead of returning a partly filled binding, bind
 * throws a NullPointerException naming the first missing id. The root must be a LinearLayout,
 * because bind casts it to one.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESClearEditText;
import com.weldemex.zhixiang.core.ui.widget.ESConfirmButton;

public final class FragmentFindPasswordByMailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbShowOrHidePassword;

  @NonNull
  public final ESClearEditText etResetPassword;

  @NonNull
  public final ESConfirmButton tvSubmit;

  /**
   * Private, so bind is the only caller, and it calls this only once all three lookups have
   * succeeded.
   */
  private FragmentFindPasswordByMailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbShowOrHidePassword, @NonNull ESClearEditText etResetPassword,
      @NonNull ESConfirmButton tvSubmit) {
    this.rootView = rootView;
    this.cbShowOrHidePassword = cbShowOrHidePassword;
    this.etResetPassword = etResetPassword;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root gets no container layout params.
   */
  @NonNull
  public static FragmentFindPasswordByMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and attaches with addView, so the parent, if any, only
   * supplies layout params. A null parent with attachToParent true throws at addView.
   */
  @NonNull
  public static FragmentFindPasswordByMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_password_by_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindPasswordByMailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // A null result breaks out with id left at that view's id, and views after the first miss are
    // never looked up.
    missingId: {
      id = R.id.cb_show_or_hide_password;
      CheckBox cbShowOrHidePassword = rootView.findViewById(id);
      if (cbShowOrHidePassword == null) {
        break missingId;
      }

      id = R.id.et_reset_password;
      ESClearEditText etResetPassword = rootView.findViewById(id);
      if (etResetPassword == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ESConfirmButton tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentFindPasswordByMailBinding((LinearLayout) rootView, cbShowOrHidePassword,
          etResetPassword, tvSubmit);
    }
    // For example, if et_reset_password is missing, id still holds R.id.et_reset_password and the
    // message ends with id/et_reset_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
