/*
 * Binds the item_my_certificate layout to typed view references: inflate inflates it, and bind
 * looks up eight views by id in a fixed order, stopping at the first absent one with a
 * NullPointerException that names it. The root must be a LinearLayout, but it is cast only when
 * the holder is built, after all eight lookups pass; it has no field of its own apart from
 * rootView. Every reference is final and set once in the private constructor.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMyCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Declared as plain View, so whatever view class carries groupDivider is accepted without a cast
   * failure.
   */
  @NonNull
  public final View groupDivider;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReceiveTime;

  @NonNull
  public final TextView tvShow;

  @NonNull
  public final TextView tvStatus;

  private ItemMyCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull View groupDivider,
      @NonNull RoundedImageView ivCover, @NonNull TextView tvExpireTime, @NonNull TextView tvName,
      @NonNull TextView tvReceiveTime, @NonNull TextView tvShow, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.groupDivider = groupDivider;
    this.ivCover = ivCover;
    this.tvExpireTime = tvExpireTime;
    this.tvName = tvName;
    this.tvReceiveTime = tvReceiveTime;
    this.tvShow = tvShow;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; the attaching step is separate so the root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_my_certificate, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCertificateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run clContent, groupDivider, ivCover, tvExpireTime, tvName, tvReceiveTime, tvShow,
      // tvStatus; if only tvShow is absent, seven lookups run and the message names tvShow while
      // tvStatus is never searched.
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.groupDivider;
      View groupDivider = rootView.findViewById(id);
      if (groupDivider == null) {
        break missingId;
      }

      id = R.id.ivCover;
      // The typed assignment casts the found view, so a view with this id that is not a
      // RoundedImageView throws ClassCastException instead of breaking.
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = rootView.findViewById(id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReceiveTime;
      TextView tvReceiveTime = rootView.findViewById(id);
      if (tvReceiveTime == null) {
        break missingId;
      }

      id = R.id.tvShow;
      TextView tvShow = rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root's type is checked only here, so a non-LinearLayout root with all ids present
      // fails with ClassCastException.
      return new ItemMyCertificateBinding((LinearLayout) rootView, clContent, groupDivider, ivCover,
          tvExpireTime, tvName, tvReceiveTime, tvShow, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
