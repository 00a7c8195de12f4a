/*
 * Gives typed access to the eleven views of the video attachment item layout. Besides the common
 * file name, type icon and status views, it holds a PlayerControlView, a ResourcePlayer, a
 * ProgressBar and two BLRelativeLayout containers. inflate builds the tree from
 * item_attachment_video_layout and passes its root to bind. bind resolves each view by id in turn
 * and returns a binding only when all ten child lookups succeed. On the first missing view it
 * throws a NullPointerException naming that id. The root itself must be a BLLinearLayout.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.cloud.player.view.ResourcePlayer;
import com.weldemex.itemcard.R;
import com.weldemex.itemcard.view.PlayerControlView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;

public final class ItemAttachmentVideoLayoutBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is not one of the looked-up children.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final PlayerControlView esPlayerControlView;

  @NonNull
  public final ImageView ivAttachmentType;

  @NonNull
  public final ImageView ivAttachmentVideoPlay;

  @NonNull
  public final ProgressBar pdLoading;

  @NonNull
  public final ResourcePlayer resourcePlayer;

  @NonNull
  public final BLRelativeLayout rlVideoStatus;

  @NonNull
  public final BLRelativeLayout rlVideoView;

  @NonNull
  public final TextView tvAttachmentFileName;

  @NonNull
  public final TextView tvAttachmentVideoFileName;

  @NonNull
  public final TextView tvAttachmentsFileStatus;

  /**
   * Private, so the only way to obtain an instance is bind, which guarantees that every argument
   * is non-null.
   */
  private ItemAttachmentVideoLayoutBinding(@NonNull BLLinearLayout rootView,
      @NonNull PlayerControlView esPlayerControlView, @NonNull ImageView ivAttachmentType,
      @NonNull ImageView ivAttachmentVideoPlay, @NonNull ProgressBar pdLoading,
      @NonNull ResourcePlayer resourcePlayer, @NonNull BLRelativeLayout rlVideoStatus,
      @NonNull BLRelativeLayout rlVideoView, @NonNull TextView tvAttachmentFileName,
      @NonNull TextView tvAttachmentVideoFileName, @NonNull TextView tvAttachmentsFileStatus) {
    this.rootView = rootView;
    this.esPlayerControlView = esPlayerControlView;
    this.ivAttachmentType = ivAttachmentType;
    this.ivAttachmentVideoPlay = ivAttachmentVideoPlay;
    this.pdLoading = pdLoading;
    this.resourcePlayer = resourcePlayer;
    this.rlVideoStatus = rlVideoStatus;
    this.rlVideoView = rlVideoView;
    this.tvAttachmentFileName = tvAttachmentFileName;
    this.tvAttachmentVideoFileName = tvAttachmentVideoFileName;
    this.tvAttachmentsFileStatus = tvAttachmentsFileStatus;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach. The caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the returned View is the layout root itself and not
    // parent. That is what bind needs.
    View root = inflater.inflate(R.layout.item_attachment_video_layout, parent, false);
    // This is the only place parent is used directly, so it must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentVideoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each check that fails leaves this block through break, skipping the return. Only the id of
    // the first absent view is reported, even if later ones are missing too.
    missingId: {
      id = R.id.es_player_control_view;
      // The first lookup in the order. If es_player_control_view is absent, no other view is
      // searched for.
      PlayerControlView esPlayerControlView = rootView.findViewById(id);
      if (esPlayerControlView == null) {
        break missingId;
      }

      id = R.id.iv_attachment_type;
      ImageView ivAttachmentType = rootView.findViewById(id);
      if (ivAttachmentType == null) {
        break missingId;
      }

      id = R.id.iv_attachment_video_play;
      ImageView ivAttachmentVideoPlay = rootView.findViewById(id);
      if (ivAttachmentVideoPlay == null) {
        break missingId;
      }

      id = R.id.pd_loading;
      ProgressBar pdLoading = rootView.findViewById(id);
      if (pdLoading == null) {
        break missingId;
      }

      id = R.id.resource_player;
      // findViewById walks rootView and its descendants and returns the first view with this id,
      // so the nesting inside the layout does not matter.
      ResourcePlayer resourcePlayer = rootView.findViewById(id);
      if (resourcePlayer == null) {
        break missingId;
      }

      id = R.id.rl_video_status;
      BLRelativeLayout rlVideoStatus = rootView.findViewById(id);
      if (rlVideoStatus == null) {
        break missingId;
      }

      id = R.id.rl_video_view;
      BLRelativeLayout rlVideoView = rootView.findViewById(id);
      if (rlVideoView == null) {
        break missingId;
      }

      id = R.id.tv_attachment_file_name;
      TextView tvAttachmentFileName = rootView.findViewById(id);
      if (tvAttachmentFileName == null) {
        break missingId;
      }

      id = R.id.tv_attachment_video_file_name;
      TextView tvAttachmentVideoFileName = rootView.findViewById(id);
      if (tvAttachmentVideoFileName == null) {
        break missingId;
      }

      id = R.id.tv_attachments_file_status;
      TextView tvAttachmentsFileStatus = rootView.findViewById(id);
      if (tvAttachmentsFileStatus == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. Views of the same type, such as the
      // three TextViews, would compile even if swapped.
      return new ItemAttachmentVideoLayoutBinding((BLLinearLayout) rootView, esPlayerControlView,
          ivAttachmentType, ivAttachmentVideoPlay, pdLoading, resourcePlayer, rlVideoStatus,
          rlVideoView, tvAttachmentFileName, tvAttachmentVideoFileName, tvAttachmentsFileStatus);
    }
    // Reached only through a break; id then holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
