/*
 * Wraps the header_thread_detail layout as typed view references. inflate builds the view tree
 * from the layout resource and hands it to bind, which looks up each required child by id and
 * passes them all to the private constructor. Every lookup must succeed, and the first id found
 * missing stops binding with a NullPointerException that names it. The root must be a
 * RelativeLayout, and it fills both getRoot and the rlThread field. All fields are final and set
 * once, so a binding describes one view tree for its whole life.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding class for the layout 'header_thread_detail'
 */
public final class HeaderThreadDetailBinding implements ViewBinding {
  /**
   * The top-level view of the inflated tree, returned by getRoot; bind passes the same object for
   * rlThread, so both fields refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivAudioLength;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivPlayButton;

  @NonNull
  public final ImageView ivTaskPlayButton;

  @NonNull
  public final RoundedImageView ivTaskVideoCover;

  @NonNull
  public final LottieAnimationView ivThreadPostAudio;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPostImages;

  @NonNull
  public final LinearLayout llVideoInfo;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RelativeLayout rlTaskVideo;

  @NonNull
  public final RelativeLayout rlThread;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReplaySum;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvThreadContent;

  @NonNull
  public final TextView tvThreadCreateTime;

  @NonNull
  public final TextView tvVideoDuration;

  /**
   * Private, so instances come only from bind, directly or through inflate, which has already
   * checked every argument against null.
   */
  private HeaderThreadDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivAudioLength,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivPlayButton,
      @NonNull ImageView ivTaskPlayButton, @NonNull RoundedImageView ivTaskVideoCover,
      @NonNull LottieAnimationView ivThreadPostAudio, @NonNull RoundedImageView ivVideoCover,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llPostImages,
      @NonNull LinearLayout llVideoInfo, @NonNull RelativeLayout rlAudio,
      @NonNull RelativeLayout rlTaskVideo, @NonNull RelativeLayout rlThread,
      @NonNull RelativeLayout rlVideo, @NonNull TextView tvNickname, @NonNull TextView tvReplaySum,
      @NonNull TextView tvTaskName, @NonNull TextView tvThreadContent,
      @NonNull TextView tvThreadCreateTime, @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.ivAudioLength = ivAudioLength;
    this.ivAvatar = ivAvatar;
    this.ivPlayButton = ivPlayButton;
    this.ivTaskPlayButton = ivTaskPlayButton;
    this.ivTaskVideoCover = ivTaskVideoCover;
    this.ivThreadPostAudio = ivThreadPostAudio;
    this.ivVideoCover = ivVideoCover;
    this.llContent = llContent;
    this.llPostImages = llPostImages;
    this.llVideoInfo = llVideoInfo;
    this.rlAudio = rlAudio;
    this.rlTaskVideo = rlTaskVideo;
    this.rlThread = rlThread;
    this.rlVideo = rlVideo;
    this.tvNickname = tvNickname;
    this.tvReplaySum = tvReplaySum;
    this.tvTaskName = tvTaskName;
    this.tvThreadContent = tvThreadContent;
    this.tvThreadCreateTime = tvThreadCreateTime;
    this.tvVideoDuration = tvVideoDuration;
  }

  /**
   * Satisfies ViewBinding by returning the same RelativeLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root gets no layout params
   * from a container and is left unattached.
   */
  @NonNull
  public static HeaderThreadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called without a check;
   * with false the caller is in charge of adding the returned root.
   */
  @NonNull
  public static HeaderThreadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type for the root,
    // while false keeps it from attaching, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.header_thread_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate; rootView must be a
   * RelativeLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static HeaderThreadDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below; control reaches the throw no other way. Example: if iv_avatar is absent,
    // id is R.id.iv_avatar when control leaves, and the message names that resource.
    missingId: {
      id = R.id.iv_audio_length;
      // Lookups run in field order, so when several ids are missing only the first in this order
      // is reported.
      TextView ivAudioLength = rootView.findViewById(id);
      if (ivAudioLength == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_play_button;
      ImageView ivPlayButton = rootView.findViewById(id);
      if (ivPlayButton == null) {
        break missingId;
      }

      id = R.id.iv_task_play_button;
      ImageView ivTaskPlayButton = rootView.findViewById(id);
      if (ivTaskPlayButton == null) {
        break missingId;
      }

      id = R.id.iv_task_video_cover;
      RoundedImageView ivTaskVideoCover = rootView.findViewById(id);
      if (ivTaskVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_thread_post_audio;
      LottieAnimationView ivThreadPostAudio = rootView.findViewById(id);
      if (ivThreadPostAudio == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      RoundedImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_post_images;
      LinearLayout llPostImages = rootView.findViewById(id);
      if (llPostImages == null) {
        break missingId;
      }

      id = R.id.ll_video_info;
      LinearLayout llVideoInfo = rootView.findViewById(id);
      if (llVideoInfo == null) {
        break missingId;
      }

      id = R.id.rl_audio;
      RelativeLayout rlAudio = rootView.findViewById(id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.rl_task_video;
      RelativeLayout rlTaskVideo = rootView.findViewById(id);
      if (rlTaskVideo == null) {
        break missingId;
      }

      // rlThread needs no lookup because it is the root itself and cannot be missing, but a root
      // that is not a RelativeLayout throws ClassCastException here, before the ids after this
      // point are checked.
      RelativeLayout rlThread = (RelativeLayout) rootView;

      id = R.id.rl_video;
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_replay_sum;
      TextView tvReplaySum = rootView.findViewById(id);
      if (tvReplaySum == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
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

      // Reached only when all nineteen lookups returned non-null views; the root fills both the
      // rootView and rlThread parameters.
      return new HeaderThreadDetailBinding((RelativeLayout) rootView, ivAudioLength, ivAvatar,
          ivPlayButton, ivTaskPlayButton, ivTaskVideoCover, ivThreadPostAudio, ivVideoCover,
          llContent, llPostImages, llVideoInfo, rlAudio, rlTaskVideo, rlThread, rlVideo, tvNickname,
          tvReplaySum, tvTaskName, tvThreadContent, tvThreadCreateTime, tvVideoDuration);
    }
    // getResourceName turns the numeric id into its resource name for the message and runs only on
    // failure; the label and this local share the name missingId but live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view is reported with the unchecked NullPointerException, so
    // callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
