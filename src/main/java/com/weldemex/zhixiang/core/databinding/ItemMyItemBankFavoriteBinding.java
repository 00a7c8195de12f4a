/*
 * Binds the item_my_item_bank_favorite layout to typed view references: inflate inflates it and
 * bind finds btn_item_cancel, rl_main, tv_from, tv_time and tv_title under the root, in that
 * order. The root must be a SwipeItemLayout, cast only once every lookup has passed. The first
 * absent id ends bind with a NullPointerException naming it, so no holder is built with a missing
 * reference.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.widget.SwipeItemLayout;

public final class ItemMyItemBankFavoriteBinding implements ViewBinding {
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final TextView btnItemCancel;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind; all references are final.
   */
  private ItemMyItemBankFavoriteBinding(@NonNull SwipeItemLayout rootView,
      @NonNull TextView btnItemCancel, @NonNull RelativeLayout rlMain, @NonNull TextView tvFrom,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnItemCancel = btnItemCancel;
    this.rlMain = rlMain;
    this.tvFrom = tvFrom;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyItemBankFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyItemBankFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind gets the layout root, not the parent; attaching, with a
    // required non-null parent, follows.
    View root = inflater.inflate(R.layout.item_my_item_bank_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyItemBankFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so the exception after the block names the first one
      // not found.
      id = R.id.btn_item_cancel;
      TextView btnItemCancel = rootView.findViewById(id);
      if (btnItemCancel == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = rootView.findViewById(id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a SwipeItemLayout throws ClassCastException here, after all five ids
      // were found.
      return new ItemMyItemBankFavoriteBinding((SwipeItemLayout) rootView, btnItemCancel, rlMain,
          tvFrom, tvTime, tvTitle);
    }
    // getResourceName renders the id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
