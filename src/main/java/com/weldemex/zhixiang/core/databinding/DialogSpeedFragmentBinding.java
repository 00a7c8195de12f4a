/*
 * Binds the dialog_speed_fragment layout, whose BLLinearLayout root is exposed twice: once as
 * getRoot and once as llParent, next to the tvCancel child. Inflate builds the tree and bind
 * checks it, and tvCancel is the only id bind searches for.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLLinearLayout;

public final class DialogSpeedFragmentBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLLinearLayout llParent;

  @NonNull
  public final TextView tvCancel;

  private DialogSpeedFragmentBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLLinearLayout llParent, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false keeps the new root as the return value; attachment, when
    // asked for, is the addView below.
    View root = inflater.inflate(R.layout.dialog_speed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedFragmentBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, so the error can name it.
    int id;
    missingId: {
      // llParent is the root itself, cast rather than looked up, so it can never be reported
      // missing, but a root of any other class throws ClassCastException here.
      BLLinearLayout llParent = (BLLinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogSpeedFragmentBinding((BLLinearLayout) rootView, llParent, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
