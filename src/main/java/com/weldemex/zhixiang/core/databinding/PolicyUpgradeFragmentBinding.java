/*
 * Binds the policy-upgrade layout: a RelativeLayout root holding a title, two message texts, a
 * disclaimer text, a bottom LinearLayout, and cancel and confirm TextViews. inflate loads the
 * layout resource and hands it to bind. bind resolves all seven views by id and only then builds
 * the holder, so a holder is never created partly filled. A missing view stops the lookups at that
 * point and raises a NullPointerException carrying that view's resource name.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;

public final class PolicyUpgradeFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final TextView tvDisclaimer2;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSecondMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private PolicyUpgradeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull LinearLayout llBottomBtn, @NonNull TextView tvDisclaimer2,
      @NonNull TextView tvMessage, @NonNull TextView tvSecondMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.llBottomBtn = llBottomBtn;
    this.tvDisclaimer2 = tvDisclaimer2;
    this.tvMessage = tvMessage;
    this.tvSecondMessage = tvSecondMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyUpgradeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached below so that bind receives
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.policy_upgrade_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyUpgradeFragmentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one jumps to the error below.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. If, say, btn_cancel and tv_title are
      // both absent, the error names btn_cancel, because the block is left at the first failure.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btn;
      LinearLayout llBottomBtn = rootView.findViewById(id);
      if (llBottomBtn == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer2;
      TextView tvDisclaimer2 = rootView.findViewById(id);
      if (tvDisclaimer2 == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_second_message;
      TextView tvSecondMessage = rootView.findViewById(id);
      if (tvSecondMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Any other root type throws
      // ClassCastException here, even when all seven views were found.
      return new PolicyUpgradeFragmentBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          llBottomBtn, tvDisclaimer2, tvMessage, tvSecondMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
