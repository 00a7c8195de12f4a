/*
 * Binds the item_thread_attachment_photo layout: a RelativeLayout top view holding one
 * BLImageView. inflate creates the tree and hands it to bind. bind finds that image by id and
 * either throws a NullPointerException naming it or returns a binding that holds both views.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.noober.background.view.BLImageView;

public final class ItemThreadAttachmentPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLImageView ivThreadTakePhoto;

  private ItemThreadAttachmentPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull BLImageView ivThreadTakePhoto) {
    this.rootView = rootView;
    this.ivThreadTakePhoto = ivThreadTakePhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreadAttachmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadAttachmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so inflate returns the inflated row rather than parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_thread_attachment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains iv_thread_take_photo.
   */
  @NonNull
  public static ItemThreadAttachmentPhotoBinding bind(@NonNull View rootView) {
    // Only one view is required, so a single inline check stands in for a labeled block.
    int id = R.id.iv_thread_take_photo;
    BLImageView ivThreadTakePhoto = rootView.findViewById(id);
    if (ivThreadTakePhoto == null) {
      // Converts the id into its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast fails with ClassCastException if rootView is of a different class.
    return new ItemThreadAttachmentPhotoBinding((RelativeLayout) rootView, ivThreadTakePhoto);
  }
}
