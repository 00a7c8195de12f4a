/*
 * Binds the item_thread_attachment_image_show layout: a RelativeLayout top view holding a single
 * RoundedImageView. inflate creates the tree and passes it to bind. bind looks up the image by id
 * and either throws a NullPointerException naming that id or wraps both views in a new binding.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemThreadAttachmentImageShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivThreadImage;

  private ItemThreadAttachmentImageShowBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivThreadImage) {
    this.rootView = rootView;
    this.ivThreadImage = ivThreadImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreadAttachmentImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadAttachmentImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides LayoutParams only; attaching is done by addView, so the row itself reaches
    // bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_thread_attachment_image_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that holds iv_thread_image.
   */
  @NonNull
  public static ItemThreadAttachmentImageShowBinding bind(@NonNull View rootView) {
    // With a single required view there is only one id that can be missing, so it is checked
    // inline without a labeled block.
    int id = R.id.iv_thread_image;
    RoundedImageView ivThreadImage = rootView.findViewById(id);
    if (ivThreadImage == null) {
      // getResourceName gives the package:type/entry form used in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if rootView is not a RelativeLayout.
    return new ItemThreadAttachmentImageShowBinding((RelativeLayout) rootView, ivThreadImage);
  }
}
