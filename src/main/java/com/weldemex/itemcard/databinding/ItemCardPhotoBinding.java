/*
 * Inflates or wraps the photo card layout and exposes its single image view as a typed field. Both
 * inflate overloads end in bind, which looks the image up by id under the given root. If that view
 * is absent, bind throws a NullPointerException naming the id, so every returned binding holds
 * both the root and the image view.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.noober.background.view.BLImageView;

public final class ItemCardPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLImageView ivThreadTakePhoto;

  /**
   * Private so instances come only from bind, after the lookup has succeeded.
   */
  private ItemCardPhotoBinding(@NonNull RelativeLayout rootView,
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
  public static ItemCardPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the view
    // detached. Attaching is done separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_card_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_thread_take_photo;
      BLImageView ivThreadTakePhoto = rootView.findViewById(id);
      if (ivThreadTakePhoto == null) {
        break missingId;
      }

      return new ItemCardPhotoBinding((RelativeLayout) rootView, ivThreadTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
