/*
 * Binds the fragment_mine layout into one holder of fixed references. Its LinearLayout root holds
 * twelve views: four containers, a RoundedImageView, an ESNewIconView, a plain View and five
 * TextViews. Both inflate overloads end in bind, which also accepts a root inflated elsewhere.
 * bind resolves the twelve ids in turn and builds the holder only when all are present; otherwise
 * it throws, naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.ESNewIconView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flUserAvatar;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final ESNewIconView ivUserProfileEdit;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final ConstraintLayout rlUsername;

  @NonNull
  public final ConstraintLayout rlVipInfoPanel;

  /**
   * Typed only as View, so a widget of any class with this id satisfies the lookup, and callers
   * get no narrower type.
   */
  @NonNull
  public final View statusTopView;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipAction;

  @NonNull
  public final TextView tvVipDeadline;

  @NonNull
  public final TextView tvVipInfo;

  /**
   * Private, so bind is the only way to build an instance, and that keeps every field non-null.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout flUserAvatar,
      @NonNull RoundedImageView ivUserAvatar, @NonNull ESNewIconView ivUserProfileEdit,
      @NonNull LinearLayout llVip, @NonNull ConstraintLayout rlUsername,
      @NonNull ConstraintLayout rlVipInfoPanel, @NonNull View statusTopView,
      @NonNull TextView tvSignature, @NonNull TextView tvUsername, @NonNull TextView tvVipAction,
      @NonNull TextView tvVipDeadline, @NonNull TextView tvVipInfo) {
    this.rootView = rootView;
    this.flUserAvatar = flUserAvatar;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserProfileEdit = ivUserProfileEdit;
    this.llVip = llVip;
    this.rlUsername = rlUsername;
    this.rlVipInfoPanel = rlVipInfoPanel;
    this.statusTopView = statusTopView;
    this.tvSignature = tvSignature;
    this.tvUsername = tvUsername;
    this.tvVipAction = tvVipAction;
    this.tvVipDeadline = tvVipDeadline;
    this.tvVipInfo = tvVipInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, narrowed from View by the covariant
    // override.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. Passing true would make the inflater return the parent
    // instead of the layout root, and bind would then cast and search the wrong view, so attaching
    // is done through addView below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Twelve lookups follow in a fixed order. If, say, fl_user_avatar exists but iv_user_avatar
    // does not, the second lookup breaks out with id holding R.id.iv_user_avatar, and the later
    // ten are never tried.
    missingId: {
      id = R.id.fl_user_avatar;
      RelativeLayout flUserAvatar = rootView.findViewById(id);
      if (flUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RoundedImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_profile_edit;
      ESNewIconView ivUserProfileEdit = rootView.findViewById(id);
      if (ivUserProfileEdit == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = rootView.findViewById(id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.rl_username;
      ConstraintLayout rlUsername = rootView.findViewById(id);
      if (rlUsername == null) {
        break missingId;
      }

      id = R.id.rl_vip_info_panel;
      ConstraintLayout rlVipInfoPanel = rootView.findViewById(id);
      if (rlVipInfoPanel == null) {
        break missingId;
      }

      id = R.id.status_top_view;
      View statusTopView = rootView.findViewById(id);
      if (statusTopView == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vip_action;
      TextView tvVipAction = rootView.findViewById(id);
      if (tvVipAction == null) {
        break missingId;
      }

      id = R.id.tv_vip_deadline;
      TextView tvVipDeadline = rootView.findViewById(id);
      if (tvVipDeadline == null) {
        break missingId;
      }

      id = R.id.tv_vip_info;
      TextView tvVipInfo = rootView.findViewById(id);
      if (tvVipInfo == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout; a root of any other type fails here
      // with a ClassCastException even though every child was found.
      return new FragmentMineBinding((LinearLayout) rootView, flUserAvatar, ivUserAvatar,
          ivUserProfileEdit, llVip, rlUsername, rlVipInfoPanel, statusTopView, tvSignature,
          tvUsername, tvVipAction, tvVipDeadline, tvVipInfo);
    }
    // Only reached by a break. The id left over names the failed lookup and is turned into a
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
