/*
 * Gives typed access to the four child views of the plain attachment item layout, whose root is a
 * BLRelativeLayout. inflate builds the tree from item_attachment_normal_layout and hands its root
 * to bind. bind fills one final field per view, stopping with a NullPointerException at the first
 * id it cannot find.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.itemcard.R;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLRelativeLayout;

public final class ItemAttachmentNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final BLImageView ivAttachmentCheck;

  @NonNull
  public final ImageView ivAttachmentType;

  @NonNull
  public final TextView tvAttachmentFileName;

  @NonNull
  public final TextView tvAttachmentsFileStatus;

  /**
   * Reached only from bind, once all four views are known to be non-null.
   */
  private ItemAttachmentNormalLayoutBinding(@NonNull BLRelativeLayout rootView,
      @NonNull BLImageView ivAttachmentCheck, @NonNull ImageView ivAttachmentType,
      @NonNull TextView tvAttachmentFileName, @NonNull TextView tvAttachmentsFileStatus) {
    this.rootView = rootView;
    this.ivAttachmentCheck = ivAttachmentCheck;
    this.ivAttachmentType = ivAttachmentType;
    this.tvAttachmentFileName = tvAttachmentFileName;
    this.tvAttachmentsFileStatus = tvAttachmentsFileStatus;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither given a parent nor attached, so the caller decides where it goes and
    // supplies its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the root's LayoutParams. It is attached, if at all, by the addView
    // below.
    View root = inflater.inflate(R.layout.item_attachment_normal_layout, parent, false);
    // A null parent together with attachToParent true fails at this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentNormalLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null breaks out with id set to that lookup. For
    // example, an absent tv_attachment_file_name leaves id at R.id.tv_attachment_file_name, and
    // the two views found before it are discarded.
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

      // Passing a root of any other type than BLRelativeLayout fails at this cast with
      // ClassCastException.
      return new ItemAttachmentNormalLayoutBinding((BLRelativeLayout) rootView, ivAttachmentCheck,
          ivAttachmentType, tvAttachmentFileName, tvAttachmentsFileStatus);
    }
    // Turns the numeric id back into its resource name so the exception text names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
