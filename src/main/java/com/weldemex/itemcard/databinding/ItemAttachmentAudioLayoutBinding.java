/*
 * Gives typed access to the views of the audio attachment item layout. Either inflate method
 * builds the tree from item_attachment_audio_layout and passes its root to bind. bind looks up ten
 * child views by id and stores them in public final fields, so callers never repeat the lookups.
 * Views are checked in a fixed order, and the first absent one ends the search with a
 * NullPointerException that names it. Because of that check, a returned binding never holds a null
 * view. The root must be a BLLinearLayout, or the cast in bind fails.
 */
package com.weldemex.itemcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.weldemex.cloud.player.view.ResourcePlayer;
import com.weldemex.itemcard.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLRelativeLayout;

public final class ItemAttachmentAudioLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * BLLinearLayout.
   */
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView ivAttachmentType;

  @NonNull
  public final AppCompatImageView ivAudioPlay;

  @NonNull
  public final ResourcePlayer resourcePlayer;

  @NonNull
  public final BLRelativeLayout rlAudioStatus;

  @NonNull
  public final BLRelativeLayout rlAudioView;

  @NonNull
  public final SeekBar sbControllerProgress;

  @NonNull
  public final TextView tvAttachmentFileName;

  @NonNull
  public final TextView tvAttachmentsFileStatus;

  @NonNull
  public final TextView tvAudioFileName;

  @NonNull
  public final TextView tvAudioTime;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The constructor
   * itself checks nothing.
   */
  private ItemAttachmentAudioLayoutBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView ivAttachmentType, @NonNull AppCompatImageView ivAudioPlay,
      @NonNull ResourcePlayer resourcePlayer, @NonNull BLRelativeLayout rlAudioStatus,
      @NonNull BLRelativeLayout rlAudioView, @NonNull SeekBar sbControllerProgress,
      @NonNull TextView tvAttachmentFileName, @NonNull TextView tvAttachmentsFileStatus,
      @NonNull TextView tvAudioFileName, @NonNull TextView tvAudioTime) {
    this.rootView = rootView;
    this.ivAttachmentType = ivAttachmentType;
    this.ivAudioPlay = ivAudioPlay;
    this.resourcePlayer = resourcePlayer;
    this.rlAudioStatus = rlAudioStatus;
    this.rlAudioView = rlAudioView;
    this.sbControllerProgress = sbControllerProgress;
    this.tvAttachmentFileName = tvAttachmentFileName;
    this.tvAttachmentsFileStatus = tvAttachmentsFileStatus;
    this.tvAudioFileName = tvAudioFileName;
    this.tvAudioTime = tvAudioTime;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking for no attach lets LayoutInflater derive the root's LayoutParams
    // from parent. Attaching happens separately below.
    View root = inflater.inflate(R.layout.item_attachment_audio_layout, parent, false);
    // parent is dereferenced only in this branch, so null is accepted only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. A missing id therefore throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentAudioLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // still holding the failed lookup. For example, if iv_audio_play is absent, id equals
    // R.id.iv_audio_play and the message names that entry.
    missingId: {
      id = R.id.iv_attachment_type;
      // findViewById searches rootView and all its descendants and returns the first match, so a
      // layout with a duplicated id binds the first one found.
      ImageView ivAttachmentType = rootView.findViewById(id);
      if (ivAttachmentType == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      AppCompatImageView ivAudioPlay = rootView.findViewById(id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.resource_player;
      ResourcePlayer resourcePlayer = rootView.findViewById(id);
      if (resourcePlayer == null) {
        break missingId;
      }

      id = R.id.rl_audio_status;
      BLRelativeLayout rlAudioStatus = rootView.findViewById(id);
      if (rlAudioStatus == null) {
        break missingId;
      }

      id = R.id.rl_audio_view;
      BLRelativeLayout rlAudioView = rootView.findViewById(id);
      if (rlAudioView == null) {
        break missingId;
      }

      id = R.id.sb_controller_progress;
      SeekBar sbControllerProgress = rootView.findViewById(id);
      if (sbControllerProgress == null) {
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

      id = R.id.tv_audio_file_name;
      TextView tvAudioFileName = rootView.findViewById(id);
      if (tvAudioFileName == null) {
        break missingId;
      }

      id = R.id.tv_audio_time;
      TextView tvAudioTime = rootView.findViewById(id);
      if (tvAudioTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or passed root is not a BLLinearLayout.
      return new ItemAttachmentAudioLayoutBinding((BLLinearLayout) rootView, ivAttachmentType,
          ivAudioPlay, resourcePlayer, rlAudioStatus, rlAudioView, sbControllerProgress,
          tvAttachmentFileName, tvAttachmentsFileStatus, tvAudioFileName, tvAudioTime);
    }
    // getResourceName yields the "package:type/entry" form, so the message ends in something like
    // "id/tv_audio_time". An id unknown to these resources makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
