/*
 * Binds the activity_redeem_code layout, whose root is a LinearLayout, exposing a RedeemEditText,
 * an ImageView and two TextViews as public final fields. inflate builds the tree from the layout
 * and passes it to bind, which looks up et_code, iv_clear_code, tv_apply and tv_code_error in that
 * order. The first id not found stops binding and is reported in a NullPointerException, so a
 * returned instance has all four views present.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.plugin.code.widget.RedeemEditText;

public final class ActivityRedeemCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RedeemEditText etCode;

  @NonNull
  public final ImageView ivClearCode;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCodeError;

  /**
   * Private; bind is the only caller, and it calls only after all four lookups succeeded.
   */
  private ActivityRedeemCodeBinding(@NonNull LinearLayout rootView, @NonNull RedeemEditText etCode,
      @NonNull ImageView ivClearCode, @NonNull TextView tvApply, @NonNull TextView tvCodeError) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.ivClearCode = ivClearCode;
    this.tvApply = tvApply;
    this.tvCodeError = tvCodeError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root; parent is used only to build its
    // layout params.
    View root = inflater.inflate(R.layout.activity_redeem_code, parent, false);
    // A true flag with a null parent throws at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedeemCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id keeps the last id tried; if only tv_code_error is absent, the first three lookups succeed
    // and the message names tv_code_error.
    missingId: {
      id = R.id.et_code;
      RedeemEditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_clear_code;
      ImageView ivClearCode = rootView.findViewById(id);
      if (ivClearCode == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_code_error;
      TextView tvCodeError = rootView.findViewById(id);
      if (tvCodeError == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a tree with these ids under another root
      // class throws ClassCastException.
      return new ActivityRedeemCodeBinding((LinearLayout) rootView, etCode, ivClearCode, tvApply,
          tvCodeError);
    }
    // Reached only after a break; the failed numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
