/*
 * Binds the item_thread_attachment_image layout: a RelativeLayout top view holding a
 * RoundedImageView for the image and an AppCompatImageView used as its delete control. inflate
 * creates the tree and passes it to bind. bind looks up both children by id and throws a
 * NullPointerException naming the first one that is absent, or otherwise constructs the binding.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemThreadAttachmentImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivThreadImage;

  /**
   * A separate view from ivThreadImage, so the two can be given different content and listeners.
   */
  @NonNull
  public final AppCompatImageView ivThreadImageDelete;

  private ItemThreadAttachmentImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivThreadImage,
      @NonNull AppCompatImageView ivThreadImageDelete) {
    this.rootView = rootView;
    this.ivThreadImage = ivThreadImage;
    this.ivThreadImageDelete = ivThreadImageDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreadAttachmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadAttachmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching is done below, so bind gets the inflated row
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_thread_attachment_image, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing both ids; another top-level class fails the final
   * cast.
   */
  @NonNull
  public static ItemThreadAttachmentImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // iv_thread_image is checked first, so if only iv_thread_image_delete is missing, id ends at
    // that second id and the message names it.
    missingId: {
      id = R.id.iv_thread_image;
      RoundedImageView ivThreadImage = rootView.findViewById(id);
      if (ivThreadImage == null) {
        break missingId;
      }

      id = R.id.iv_thread_image_delete;
      AppCompatImageView ivThreadImageDelete = rootView.findViewById(id);
      if (ivThreadImageDelete == null) {
        break missingId;
      }

      return new ItemThreadAttachmentImageBinding((RelativeLayout) rootView, ivThreadImage,
          ivThreadImageDelete);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
