/*
 * Binds the item_received_push_card_message layout: a ConstraintLayout root with two image views,
 * two text views and a plain View looked up as v_gap. inflate inflates the layout without
 * attaching it, adds it to the parent when asked and passes it to bind. bind resolves the five
 * children in the order ivImage, ivPushCardIcon, content, title, vGap, and stops at the first
 * absent one. The returned binding keeps the root, cast to ConstraintLayout, for getRoot.
 */
package com.weldemex.aiassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.aiassistant.R;

public final class ItemReceivedPushCardMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivPushCardIcon;

  @NonNull
  public final TextView tvCardContent;

  @NonNull
  public final TextView tvCardTitle;

  /**
   * This field is typed as a plain View, so its lookup cannot fail on type, only on absence.
   */
  @NonNull
  public final View vGap;

  private ItemReceivedPushCardMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivPushCardIcon,
      @NonNull TextView tvCardContent, @NonNull TextView tvCardTitle, @NonNull View vGap) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivPushCardIcon = ivPushCardIcon;
    this.tvCardContent = tvCardContent;
    this.tvCardTitle = tvCardTitle;
    this.vGap = vGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceivedPushCardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceivedPushCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is always the layout's own root, and a parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_received_push_card_message, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceivedPushCardMessageBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, a break leaves it naming the first absent view.
    // If every view except v_gap is present, the message names v_gap.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_push_card_icon;
      AppCompatImageView ivPushCardIcon = rootView.findViewById(id);
      if (ivPushCardIcon == null) {
        break missingId;
      }

      id = R.id.tv_card_content;
      TextView tvCardContent = rootView.findViewById(id);
      if (tvCardContent == null) {
        break missingId;
      }

      id = R.id.tv_card_title;
      TextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.v_gap;
      View vGap = rootView.findViewById(id);
      if (vGap == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all five views are found, and it throws
      // ClassCastException if the root is another type.
      return new ItemReceivedPushCardMessageBinding((ConstraintLayout) rootView, ivImage,
          ivPushCardIcon, tvCardContent, tvCardTitle, vGap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
