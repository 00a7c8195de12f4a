/*
 * Gives typed access to the attachment item view whose root is a plain LinearLayout. The root
 * holds an rlNormalView container among its descendants. inflate builds the tree from
 * item_attachment_view and passes its root to bind. bind looks up five views by id, returns a
 * binding holding them, and throws a NullPointerException naming the first one it cannot find.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLRelativeLayout;

public final class ItemAttachmentViewBinding implements ViewBinding {
  /**
   * Typed as a plain LinearLayout. rlNormalView, by contrast, is found by id among the root and
   * its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLImageView ivAttachmentCheck;

  @NonNull
  public final ImageView ivAttachmentType;

  @NonNull
  public final BLRelativeLayout rlNormalView;

  @NonNull
  public final TextView tvAttachmentFileName;

  @NonNull
  public final TextView tvAttachmentsFileStatus;

  /**
   * Only bind calls this, and it does so after all five lookups return non-null.
   */
  private ItemAttachmentViewBinding(@NonNull LinearLayout rootView,
      @NonNull BLImageView ivAttachmentCheck, @NonNull ImageView ivAttachmentType,
      @NonNull BLRelativeLayout rlNormalView, @NonNull TextView tvAttachmentFileName,
      @NonNull TextView tvAttachmentsFileStatus) {
    this.rootView = rootView;
    this.ivAttachmentCheck = ivAttachmentCheck;
    this.ivAttachmentType = ivAttachmentType;
    this.rlNormalView = rlNormalView;
    this.tvAttachmentFileName = tvAttachmentFileName;
    this.tvAttachmentsFileStatus = tvAttachmentsFileStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. Layout params from the XML root are then not
    // applied by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the layout root and gives it
    // parent-derived LayoutParams before the optional addView.
    View root = inflater.inflate(R.layout.item_attachment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The break targets this label. Reaching the statement after the block means some lookup
    // failed, and id says which.
    missingId: {
      id = R.id.iv_attachment_check;
      BLImageView ivAttachmentCheck = rootView.findViewById(id);
      if (ivAttachmentCheck == null) {
        break missingId;
      }

      id = R.id.iv_attachment_type;
      ImageView ivAttachmentType = rootView.findViewById(id);
      if (ivAttachmentType == null) {
        break missingId;
      }

      id = R.id.rl_normal_view;
      // rl_normal_view is looked up like any other child, so if rootView itself carried this id,
      // findViewById would still return it.
      BLRelativeLayout rlNormalView = rootView.findViewById(id);
      if (rlNormalView == null) {
        break missingId;
      }

      id = R.id.tv_attachment_file_name;
      TextView tvAttachmentFileName = rootView.findViewById(id);
      if (tvAttachmentFileName == null) {
        break missingId;
      }

      id = R.id.tv_attachments_file_status;
      TextView tvAttachmentsFileStatus = rootView.findViewById(id);
      if (tvAttachmentsFileStatus == null) {
        break missingId;
      }

      // A root that is not a LinearLayout, or a subclass of it, makes this cast throw
      // ClassCastException.
      return new ItemAttachmentViewBinding((LinearLayout) rootView, ivAttachmentCheck,
          ivAttachmentType, rlNormalView, tvAttachmentFileName, tvAttachmentsFileStatus);
    }
    // The numeric id is mapped back to its "package:type/entry" name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
