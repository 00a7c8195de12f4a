/*
 * Inflates fragment_find_password_by_phone and binds its child views to typed fields. Both inflate
 * overloads hand the new root to bind, which looks up each id in a fixed order and calls the
 * private constructor only when every view is found. The first missing id stops the process with a
 * NullPointerException carrying that id's resource name, so callers either get a fully populated
 * binding or an exception.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESClearEditText;
import com.weldemex.zhixiang.core.ui.widget.ESConfirmButton;

/**
 * 通过手机找回密码页面
 */
public final class FragmentFindPasswordByPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbShowOrHidePassword;

  @NonNull
  public final ESClearEditText etPhoneCode;

  @NonNull
  public final ESClearEditText etResetPassword;

  @NonNull
  public final LinearLayout rlAuth;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSmsCode;

  @NonNull
  public final ESConfirmButton tvSubmit;

  private FragmentFindPasswordByPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbShowOrHidePassword, @NonNull ESClearEditText etPhoneCode,
      @NonNull ESClearEditText etResetPassword, @NonNull LinearLayout rlAuth,
      @NonNull TextView tvSend, @NonNull TextView tvSmsCode, @NonNull ESConfirmButton tvSubmit) {
    this.rootView = rootView;
    this.cbShowOrHidePassword = cbShowOrHidePassword;
    this.etPhoneCode = etPhoneCode;
    this.etResetPassword = etResetPassword;
    this.rlAuth = rlAuth;
    this.tvSend = tvSend;
    this.tvSmsCode = tvSmsCode;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Returns the same LinearLayout that bind received, with no lookup involved.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, leaving the root detached and without container layout
   * params.
   */
  @NonNull
  public static FragmentFindPasswordByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation, and addView does the attaching.
   * Passing attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static FragmentFindPasswordByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_password_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindPasswordByPhoneBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Each findViewById result is cast to the declared type on assignment, so a view of the wrong
    // type throws ClassCastException instead of breaking out. A null result breaks out with id set
    // to that view's id.
    missingId: {
      id = R.id.cb_show_or_hide_password;
      CheckBox cbShowOrHidePassword = rootView.findViewById(id);
      if (cbShowOrHidePassword == null) {
        break missingId;
      }

      id = R.id.et_phone_code;
      ESClearEditText etPhoneCode = rootView.findViewById(id);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.et_reset_password;
      ESClearEditText etResetPassword = rootView.findViewById(id);
      if (etResetPassword == null) {
        break missingId;
      }

      id = R.id.rl_auth;
      LinearLayout rlAuth = rootView.findViewById(id);
      if (rlAuth == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_sms_code;
      TextView tvSmsCode = rootView.findViewById(id);
      if (tvSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      ESConfirmButton tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view of the layout is not a LinearLayout.
      return new FragmentFindPasswordByPhoneBinding((LinearLayout) rootView, cbShowOrHidePassword,
          etPhoneCode, etResetPassword, rlAuth, tvSend, tvSmsCode, tvSubmit);
    }
    // For example, if tv_send is missing, the lookups before it have succeeded, id is
    // R.id.tv_send, and the message ends with its resource name id/tv_send.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
