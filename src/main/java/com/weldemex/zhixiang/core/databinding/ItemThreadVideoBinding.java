/*
 * Binds the nine child views of the item_thread_video layout: an ImageView, two RoundedImageView
 * fields, a nested RelativeLayout and five text views. inflate passes the tree to bind, which
 * resolves every ID before handing the references to the private constructor, so callers never see
 * a partly bound object. getRoot returns the outer RelativeLayout passed to bind.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemThreadVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final RoundedImageView rivAvatar;

  /**
   * A RelativeLayout inside the root, found by its own ID, while the root itself comes from the
   * argument to bind.
   */
  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvReplaySum;

  @NonNull
  public final TextView tvThreadAuthor;

  @NonNull
  public final TextView tvThreadContent;

  @NonNull
  public final TextView tvThreadCreateTime;

  @NonNull
  public final TextView tvVideoDuration;

  /**
   * Parameter order must match the call in bind; several parameters share a type, so a swapped
   * pair would still compile but bind the wrong views.
   */
  private ItemThreadVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlayButton,
      @NonNull RoundedImageView ivVideoCover, @NonNull RoundedImageView rivAvatar,
      @NonNull RelativeLayout rlVideo, @NonNull TextView tvReplaySum,
      @NonNull TextView tvThreadAuthor, @NonNull TextView tvThreadContent,
      @NonNull TextView tvThreadCreateTime, @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.ivPlayButton = ivPlayButton;
    this.ivVideoCover = ivVideoCover;
    this.rivAvatar = rivAvatar;
    this.rlVideo = rlVideo;
    this.tvReplaySum = tvReplaySum;
    this.tvThreadAuthor = tvThreadAuthor;
    this.tvThreadContent = tvThreadContent;
    this.tvThreadCreateTime = tvThreadCreateTime;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout parameters; the caller attaches getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so inflate returns this item's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_thread_video, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreadVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in a fixed order and stop at the first null. If only tv_video_duration is
    // absent, all eight earlier lookups succeed and id still holds R.id.tv_video_duration when the
    // break is taken.
    missingId: {
      id = R.id.iv_play_button;
      ImageView ivPlayButton = rootView.findViewById(id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      RoundedImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = rootView.findViewById(id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tv_replay_sum;
      TextView tvReplaySum = rootView.findViewById(id);
      if (tvReplaySum == null) {
        break missingId;
      }

      id = R.id.tv_thread_author;
      TextView tvThreadAuthor = rootView.findViewById(id);
      if (tvThreadAuthor == null) {
        break missingId;
      }

      id = R.id.tv_thread_content;
      TextView tvThreadContent = rootView.findViewById(id);
      if (tvThreadContent == null) {
        break missingId;
      }

      id = R.id.tv_thread_create_time;
      TextView tvThreadCreateTime = rootView.findViewById(id);
      if (tvThreadCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = rootView.findViewById(id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout.
      return new ItemThreadVideoBinding((RelativeLayout) rootView, ivPlayButton, ivVideoCover,
          rivAvatar, rlVideo, tvReplaySum, tvThreadAuthor, tvThreadContent, tvThreadCreateTime,
          tvVideoDuration);
    }
    // Only a break reaches here; the resource name makes the message readable instead of showing a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
