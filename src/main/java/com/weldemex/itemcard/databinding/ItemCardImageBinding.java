/*
 * Binds the item_card_image layout, a RelativeLayout holding a RoundedImageView and an
 * AppCompatImageView found by id. Callers get the binding from inflate, which inflates and
 * optionally attaches the layout before delegating to bind, or call bind directly on an already
 * inflated root; on both paths bind must find both child views or it throws.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCardImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivThreadImage;

  @NonNull
  public final AppCompatImageView ivThreadImageDelete;

  private ItemCardImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivThreadImage, @NonNull AppCompatImageView ivThreadImageDelete) {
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
  public static ItemCardImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardImageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so breaking out of this labeled block leaves it
    // naming the first view not found; e.g. if iv_thread_image exists but iv_thread_image_delete
    // does not, the exception message names iv_thread_image_delete.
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

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemCardImageBinding((RelativeLayout) rootView, ivThreadImage,
          ivThreadImageDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
