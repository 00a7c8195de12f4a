/*
 * Binds a layout rooted in a BLLinearLayout that contains an included sub-layout, a share view and
 * three text views. bind checks each required id in order. For the included one it passes the
 * found view to ViewDividingLineBinding.bind, so the field exposes a nested binding rather than a
 * raw view. Any missing id stops the process with a NullPointerException that names it; only a
 * complete set yields an instance.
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
import com.weldemex.zhixiang.core.ui.widget.ESShareView;
import com.noober.background.view.BLLinearLayout;

public final class DialogClassroomBottomMenuBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  /**
   * Nested binding over the included layout's root; its own views are reached through it, not
   * through this class.
   */
  @NonNull
  public final ViewDividingLineBinding shareDividing;

  @NonNull
  public final ESShareView shareView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvShareLabel;

  private DialogClassroomBottomMenuBinding(@NonNull BLLinearLayout rootView,
      @NonNull ViewDividingLineBinding shareDividing, @NonNull ESShareView shareView,
      @NonNull TextView tvCancel, @NonNull TextView tvExit, @NonNull TextView tvShareLabel) {
    this.rootView = rootView;
    this.shareDividing = shareDividing;
    this.shareView = shareView;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.tvShareLabel = tvShareLabel;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClassroomBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root is returned detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassroomBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the check below does it by hand, so true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_classroom_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassroomBottomMenuBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.share_dividing;
      // The included layout is first found as a plain View by its own id, so a missing include is
      // reported like any other missing view.
      View shareDividing = rootView.findViewById(id);
      if (shareDividing == null) {
        break missingId;
      }
      // The nested bind runs before shareView is looked up, so anything it throws surfaces ahead
      // of any later missing id here.
      ViewDividingLineBinding binding_shareDividing = ViewDividingLineBinding.bind(shareDividing);

      id = R.id.shareView;
      ESShareView shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_share_label;
      TextView tvShareLabel = rootView.findViewById(id);
      if (tvShareLabel == null) {
        break missingId;
      }

      // The root is cast to BLLinearLayout only after every lookup succeeds; a root of another
      // type throws ClassCastException here.
      return new DialogClassroomBottomMenuBinding((BLLinearLayout) rootView,
          binding_shareDividing, shareView, tvCancel, tvExit, tvShareLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
