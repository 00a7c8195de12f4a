/*
 * Gives typed access to the face-account input screen: a LinearLayout root with a login button,
 * password and username fields, and an icon beside the username. inflate loads the layout
 * unattached, adds it to the parent when asked, then calls bind. bind checks btn_login,
 * et_password, et_username and iv_user_drop in that order. It stops at the first one absent and
 * throws a NullPointerException that names it. Callers use the public final fields to wire
 * listeners and read input; the binding holds only references.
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
import com.weldemex.zhixiang.core.ui.widget.ESClearEditText;
import com.weldemex.zhixiang.core.ui.widget.ESConfirmButton;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;

public final class InputFaceAccountActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ESConfirmButton btnLogin;

  @NonNull
  public final ESClearEditText etPassword;

  @NonNull
  public final ESClearEditText etUsername;

  @NonNull
  public final ESNewIconView ivUserDrop;

  private InputFaceAccountActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ESConfirmButton btnLogin, @NonNull ESClearEditText etPassword,
      @NonNull ESClearEditText etUsername, @NonNull ESNewIconView ivUserDrop) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivUserDrop = ivUserDrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFaceAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFaceAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; when it is true, the separate addView call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.input_face_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFaceAccountActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path with id
    // already set.
    missingId: {
      id = R.id.btn_login;
      ESConfirmButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      ESClearEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      ESClearEditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_user_drop;
      ESNewIconView ivUserDrop = rootView.findViewById(id);
      if (ivUserDrop == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded; the root must be a LinearLayout or
      // the cast throws.
      return new InputFaceAccountActivityBinding((LinearLayout) rootView, btnLogin, etPassword,
          etUsername, ivUserDrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
