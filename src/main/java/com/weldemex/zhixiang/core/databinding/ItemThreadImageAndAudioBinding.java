/*
 * Gives typed access to the eight required child views of the item_thread_image_and_audio layout,
 * which has both an audio group and the ll_post_images container. Each inflate overload creates
 * the tree from that layout and passes it to bind. bind looks the children up by id in a fixed
 * order. It either returns a binding whose fields are all non-null, or it throws for the first
 * child it could not find. The fields are final, so one binding always points at the same views.
 */
package com.weldemex.zhixiang.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.weldemex.zhixiang.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemThreadImageAndAudioBinding implements ViewBinding {
  /**
   * getRoot returns this view. Because bind casts its argument to RelativeLayout, the layout's top
   * element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivAudioLength;

  @NonNull
  public final LottieAnimationView ivPostAudio;

  @NonNull
  public final LinearLayout llPostImages;

  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final TextView tvReplaySum;

  @NonNull
  public final TextView tvThreadAuthor;

  @NonNull
  public final TextView tvThreadContent;

  @NonNull
  public final TextView tvThreadCreateTime;

  /**
   * Only bind calls this, and only after every child has been found.
   */
  private ItemThreadImageAndAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivAudioLength, @NonNull LottieAnimationView ivPostAudio,
      @NonNull LinearLayout llPostImages, @NonNull RoundedImageView rivAvatar,
      @NonNull TextView tvReplaySum, @NonNull TextView tvThreadAuthor,
      @NonNull TextView tvThreadContent, @NonNull TextView tvThreadCreateTime) {
    this.rootView = rootView;
    this.ivAudioLength = ivAudioLength;
    this.ivPostAudio = ivPostAudio;
    this.llPostImages = llPostImages;
    this.rivAvatar = rivAvatar;
    this.tvReplaySum = tvReplaySum;
    this.tvThreadAuthor = tvThreadAuthor;
    this.tvThreadContent = tvThreadContent;
    this.tvThreadCreateTime = tvThreadCreateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static ItemThreadImageAndAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreadImageAndAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never adds the view by itself. A non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_thread_image_and_audio, parent, false);
    // When attachToParent is true the parent must not be null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreadImageAndAudioBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the child that was
    // missing.
    missingId: {
      id = R.id.iv_audio_length;
      TextView ivAudioLength = rootView.findViewById(id);
      if (ivAudioLength == null) {
        break missingId;
      }

      id = R.id.iv_post_audio;
      LottieAnimationView ivPostAudio = rootView.findViewById(id);
      if (ivPostAudio == null) {
        break missingId;
      }

      // The generic findViewById result is cast to the declared type. A view with this id but a
      // different class throws ClassCastException, not the missing-view exception.
      id = R.id.ll_post_images;
      LinearLayout llPostImages = rootView.findViewById(id);
      if (llPostImages == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = rootView.findViewById(id);
      if (rivAvatar == null) {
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

      // Reached only after all eight lookups succeed.
      return new ItemThreadImageAndAudioBinding((RelativeLayout) rootView, ivAudioLength,
          ivPostAudio, llPostImages, rivAvatar, tvReplaySum, tvThreadAuthor, tvThreadContent,
          tvThreadCreateTime);
    }
    // The resource name for id is looked up only on failure, so a successful bind does no name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with iv_post_audio absent, the first lookup passes, the second breaks out, and the
    // message names iv_post_audio.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
