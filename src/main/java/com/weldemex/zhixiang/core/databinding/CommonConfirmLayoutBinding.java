/*
 * Wraps the common_confirm_layout view tree so callers reach its ten child views through typed
 * final fields instead of repeated id lookups. Either inflate overload builds the tree and passes
 * its root to bind. bind looks up every child by id in a fixed order and calls the private
 * constructor only when all ten are found. bind can also be called directly on a tree inflated
 * elsewhere. The fields are set once, so an instance stays tied to one view tree for its whole
 * life.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESClearEditText;
import com.weldemex.zhixiang.core.ui.widget.ESConfirmButton;

public final class CommonConfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbProtocol;

  @NonNull
  public final AppCompatCheckBox cbPwdSwitch;

  @NonNull
  public final ESClearEditText etAuth;

  @NonNull
  public final ESClearEditText etPwd;

  @NonNull
  public final LinearLayout rlAuth;

  /**
   * Found under R.id.tv_confirm but typed as ESConfirmButton, so the view under that id must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ESConfirmButton tvConfirm;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvShow;

  private CommonConfirmLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbProtocol, @NonNull AppCompatCheckBox cbPwdSwitch,
      @NonNull ESClearEditText etAuth, @NonNull ESClearEditText etPwd,
      @NonNull LinearLayout rlAuth, @NonNull ESConfirmButton tvConfirm, @NonNull TextView tvInfo,
      @NonNull TextView tvProtocol, @NonNull TextView tvSend, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.cbPwdSwitch = cbPwdSwitch;
    this.etAuth = etAuth;
    this.etPwd = etPwd;
    this.rlAuth = rlAuth;
    this.tvConfirm = tvConfirm;
    this.tvInfo = tvInfo;
    this.tvProtocol = tvProtocol;
    this.tvSend = tvSend;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params built for that container, but always with
    // attach set to false. The inflater then returns the layout's own root rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.common_confirm_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonConfirmLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are absent the exception names the first
      // one listed here, for example cb_protocol before et_pwd.
      id = R.id.cb_protocol;
      AppCompatCheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cb_pwd_switch;
      AppCompatCheckBox cbPwdSwitch = rootView.findViewById(id);
      if (cbPwdSwitch == null) {
        break missingId;
      }

      id = R.id.et_auth;
      ESClearEditText etAuth = rootView.findViewById(id);
      if (etAuth == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      ESClearEditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.rl_auth;
      LinearLayout rlAuth = rootView.findViewById(id);
      if (rlAuth == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ESConfirmButton tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new CommonConfirmLayoutBinding((LinearLayout) rootView, cbProtocol, cbPwdSwitch,
          etAuth, etPwd, rlAuth, tvConfirm, tvInfo, tvProtocol, tvSend, tvShow);
    }
    // Turns the int id into its resource name in package:type/entry form. A tree holding
    // cb_protocol, cb_pwd_switch and et_auth but lacking et_pwd reports the et_pwd entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
